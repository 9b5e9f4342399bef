package com.zenvenor.texi.driver.host;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google's account picker, the sign-in screen that Google Play services shows on a device (not on
 * this machine): for the account the user picks, it gives the result Intent that the picker hands back to the
 * activity that started GoogleSignInClient's sign-in intent (extras "googleSignInAccount" and
 * "googleSignInStatus", which GoogleSignIn.getSignedInAccountFromIntent reads).
 */
public final class GoogleAccountPicker {

    private GoogleAccountPicker() {
    }

    public static Intent pick(String id, String email, String displayName) {
        try {
            JSONObject account = new JSONObject();
            account.put("id", id);
            account.put("email", email);
            account.put("displayName", displayName);
            account.put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            account.put("obfuscatedIdentifier", id);
            account.put("grantedScopes", new JSONArray().put("email").put("profile"));
            Intent result = new Intent();
            // zaa(String) is the library's own reader of an account's JSON form (the one it stores).
            result.putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

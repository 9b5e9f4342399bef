/*
 * Completes the logout request for MainActivity. A successful reply with a body is passed to
 * AppUtil.redirectByStatus with its status and message, and the sign-out steps run only when that
 * returns true. A status of 0 that redirectByStatus rejects shows the message in a snackbar on
 * tvHeaderLayout. Every path, including a network failure with api_fail_error, ends in
 * activity.showProgress(false, ...).
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the logout reply in MainActivity. On an accepted status it calls LoginManager.getInstance().logOut(), calls signOut when
 * GoogleSignIn.getLastSignedInAccount returns an account, opens SplashActivity, then clears MyApp.session.
 */
class MainLogoutCallback implements Callback<JsonObject> {
    final MainActivity activity;

    MainLogoutCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String error;
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                // Both keys are read with get(...).getAsInt/getAsString, so the body is expected
                // to carry status and message; Gson's get returns null for a missing key.
                int status = body.get("status").getAsInt();
                String message = body.get("message").getAsString();
                // Both true flags are forwarded unchanged, and the boolean result alone decides
                // whether the Facebook logout, Google sign-out, navigation and session clear below
                // run.
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    LoginManager facebookLogin = LoginManager.getInstance();
                    if (facebookLogin != null) {
                        facebookLogin.logOut();
                    }
                    Log.d("MainActivity", "onViewClicked:fb_instance " + facebookLogin);
                    // The Google check runs after the Facebook logout and apart from it, so a
                    // driver with either account, both or neither still reaches SplashActivity.
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this.activity);
                    Log.d("MainActivity", "onViewClicked: " + account);
                    if (account != null) {
                        this.activity.signOut();
                    }
                    Intent intent = new Intent(this.activity, SplashActivity.class);
                    intent.addFlags(335577088);
                    this.activity.startActivity(intent);
                    // startActivity is called before clearSession, so SplashActivity is started
                    // while MyApp.session still holds the old values.
                    MyApp.session.clearSession();
                } else if (status == 0) {
                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, message);
                }
            }
            // Any reply that passes response.isSuccessful(), with or without a body, ends the progress with
            // no error. Otherwise api_response_error is shown.
            error = null;
        } else {
            error = this.activity.getResources().getString(R.string.api_response_error);
        }
        this.activity.showProgress(false, error);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("MainActivity", "onFailure: " + t.toString());
        this.activity.showProgress(false, this.activity.getResources().getString(R.string.api_fail_error));
    }
}

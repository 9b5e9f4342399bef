/*
 * Logs, under the tag "Test", a Base64 SHA digest of each signing certificate of the app's own
 * package. Any failure, including a missing digest algorithm, is logged rather than thrown.
 */
package com.zenvenor.texi.driver.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashKeyPrinter {
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which ends the encoded text with a line break, so the
                // logged key carries a trailing newline.
                final String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i("Test", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (final NoSuchAlgorithmException e) {
            Log.e("Test", "printHashKey()", e);
        } catch (final Exception e) {
            Log.e("Test", "printHashKey()", e);
        }
    }
}

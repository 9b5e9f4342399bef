/*
 * Starts a logout request with the driver id and token read from MyApp.session at call time, and
 * handles its reply in the same class. redirectByStatus decides whether the status is accepted.
 * Otherwise, status 0, an HTTP error or a network failure each show a snackbar on the activity's
 * content view.
 */
package com.zenvenor.texi.driver.activity;

import android.app.Activity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.network.RetrofitClient;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logout entries of the vehicle and document screens, done as Main's drawer does it: the logout
 * request, then on an accepted status the Facebook and Google sign-outs, the splash screen and a
 * cleared session.
 */
class ManageLogoutCallback implements Callback<JsonObject> {
    final Activity activity;

    ManageLogoutCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new callback bound to the given activity, so replies always act on that
     * activity.
     */
    static void logout(Activity activity) {
        RetrofitClient.driverApi().logout(MyApp.session.getDriverId(), MyApp.session.getToken())
                .enqueue(new ManageLogoutCallback(activity));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                // The body must hold both status and message. If either is missing, Gson's get
                // returns null and the chained getAs call throws.
                int status = body.get("status").getAsInt();
                String message = body.get("message").getAsString();
                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    LoginManager.getInstance().logOut();
                    // Google sign-out runs only when a last signed-in account exists, while the
                    // Facebook logOut is always called.
                    if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                        GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail().build()).signOut();
                    }
                    AppUtil.restartToSplash(activity);
                } else if (status == 0) {
                    AppUtil.showSnackbar(activity.findViewById(android.R.id.content), message);
                }
            }
        } else {
            // An HTTP error uses the api_response_error text, unlike onFailure, which uses
            // api_fail_error.
            AppUtil.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.api_response_error));
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppUtil.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.api_fail_error));
    }
}

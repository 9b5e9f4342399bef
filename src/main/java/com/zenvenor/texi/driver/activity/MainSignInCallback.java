package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;

import com.facebook.login.J;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.gson.q;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Handles the reply in MainActivity. On an accepted status it calls J.a().b(), calls signOut when
 * a_2.a returns an account, opens SplashActivity, then clears MyApp.session.
 */
class MainSignInCallback implements d_2<q> {
    final MainActivity activity;

    MainSignInCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(b_2<q> call, E<q> response) {
        MainActivity mainActivity;
        String string;
        if (response.c()) {
            q body = response.a();
            if (body != null) {
                int status = body.a("status").c();
                String message = body.a("message").l();
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    J facebookLogin = J.a();
                    if (facebookLogin != null) {
                        facebookLogin.b();
                    }
                    Log.d("MainActivity", "onViewClicked:fb_instance " + facebookLogin);
                    GoogleSignInAccount account = a_2.a(this.activity);
                    Log.d("MainActivity", "onViewClicked: " + account);
                    if (account != null) {
                        this.activity.signOut();
                    }
                    Intent intent = new Intent(this.activity, SplashActivity.class);
                    intent.addFlags(335577088);
                    this.activity.startActivity(intent);
                    // The session is cleared only after both sign-out steps and the SplashActivity
                    // start.
                    MyApp.session.clearSession();
                } else if (status == 0) {
                    // Status 0 without a redirect shows the message in a snackbar.
                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, message);
                }
            }
            // Any reply that passes response.c(), with or without a body, ends the progress with
            // no error. Otherwise api_response_error is shown.
            mainActivity = this.activity;
            string = null;
        } else {
            mainActivity = this.activity;
            string = mainActivity.getResources().getString(R.string.api_response_error);
        }
        mainActivity.showProgress(false, string);
    }

    @Override
    public void a(b_2<q> call, Throwable t) {
        Log.d("MainActivity", "onFailure: " + t.toString());
        // Network failures use the separate api_fail_error text.
        this.activity.showProgress(false, this.activity.getResources().getString(R.string.api_fail_error));
    }
}

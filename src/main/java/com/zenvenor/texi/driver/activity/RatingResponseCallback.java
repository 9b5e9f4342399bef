package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.q;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Handles the rating reply. progressRating is hidden on every outcome, including a reply that
 * fails the response.c() check and a network failure.
 */
class RatingResponseCallback implements d_2<q> {
    final RatingActivity activity;

    RatingResponseCallback(RatingActivity ratingActivity) {
        this.activity = ratingActivity;
    }

    @Override
    public void a(b_2<q> call, E<q> response) {
        if (response.c()) {
            q body = response.a();
            Log.d("PaymentActivity", "onResponse: " + body);
            if (body != null) {
                int status = body.a("status").c();
                String message = body.a("message").l();
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    Toast.makeText(this.activity, "" + message, 0).show();
                }
                // The dialog becomes cancelable whenever a body arrives, whether or not
                // redirectByStatus accepted it.
                this.activity.successDialog.setCancelable(true);
            }
        } else {
            Log.d("PaymentActivity", "onResponse: " + response);
        }
        this.activity.progressRating.setVisibility(8);
    }

    @Override
    public void a(b_2<q> call, Throwable t) {
        this.activity.progressRating.setVisibility(8);
        Log.d("PaymentActivity", "onFailure:rating " + t.toString());
    }
}

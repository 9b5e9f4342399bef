package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the rating reply. progressRating is hidden on every outcome, including a reply that
 * fails the response.isSuccessful() check and a network failure.
 */
class RatingResponseCallback implements Callback<JsonObject> {
    final RatingActivity activity;

    RatingResponseCallback(RatingActivity ratingActivity) {
        this.activity = ratingActivity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            Log.d("PaymentActivity", "onResponse: " + body);
            if (body != null) {
                int status = body.get("status").getAsInt();
                String message = body.get("message").getAsString();
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    Toast.makeText(this.activity, "" + message, 0).show();
                }
                // The success dialog is shown whenever a body arrives, whether or not
                // redirectByStatus accepted it.
                this.activity.successDialog.setVisible(true);
            }
        } else {
            Log.d("PaymentActivity", "onResponse: " + response);
        }
        this.activity.progressRating.setVisibility(8);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.activity.progressRating.setVisibility(8);
        Log.d("PaymentActivity", "onFailure:rating " + t.toString());
    }
}

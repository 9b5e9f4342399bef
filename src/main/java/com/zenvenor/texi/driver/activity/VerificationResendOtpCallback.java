/*
 * Retrofit callback for the resend-OTP request. A successful body gives its status and message to
 * AppUtil.redirectByStatus, then shows the message in a snackbar on the activity's header. HTTP
 * errors and transport failures hide the progress overlay with an error string instead.
 */
package com.zenvenor.texi.driver.activity;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the resend-OTP reply for VerificationActivity and always ends by hiding its progress
 * overlay.
 */
class VerificationResendOtpCallback implements Callback<JsonObject> {
    final VerificationActivity activity;

    VerificationResendOtpCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                int responseCode = body.get("status").getAsInt();
                String message = body.get("message").getAsString();
                AppUtil.redirectByStatus(activity, responseCode, message, true, true);
                AppUtil.showSnackbar(activity.tvHeaderLayout, message);
            }
            // A successful response with an empty body still hides the overlay, but with no
            // message shown.
            activity.showProgress(false, null);
            return;
        }
        activity.showProgress(false, activity.getResources().getString(R.string.api_response_error));
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
    }
}

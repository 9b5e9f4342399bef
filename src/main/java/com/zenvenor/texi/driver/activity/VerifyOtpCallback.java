/*
 * Handles the server's reply to an OTP verification request for VerificationActivity. A successful
 * HTTP reply with a body is read for an integer status and a string message.
 * AppUtil.redirectByStatus decides whether to go on; if it does, the activity is replaced by
 * ManageVehiclesActivity in a fresh task with the appSetup extra set. Both methods end with
 * showProgress(false, msg); msg is non-null only for an HTTP error or a network failure.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VerifyOtpCallback implements Callback<JsonObject> {
    /**
     * Package-visible so the activity's fields, such as tvHeaderLayout, can be reached from here.
     */
    final VerificationActivity activity;

    VerifyOtpCallback(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String msg;
        if (response.isSuccessful()) {
            JsonObject baseModel = response.body();
            if (baseModel != null) {
                // "status" and "message" are read without checks, so the body must contain both
                // keys.
                int status = baseModel.get("status").getAsInt();
                String message = baseModel.get("message").getAsString();
                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    msg = null;
                    Intent intent = new Intent(activity, ManageVehiclesActivity.class);
                    // Clearing the task means back from ManageVehiclesActivity cannot return to
                    // verification; finish also closes this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("appSetup", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    msg = null;
                    // When redirectByStatus returns false, only status 0 shows the server message
                    // here; other statuses show nothing from this callback.
                    if (status == 0)
                        AppUtil.showSnackbar(activity.tvHeaderLayout, message);
                }
            } else {
                msg = null;
            }
        } else
            msg = activity.getResources().getString(R.string.api_response_error);
        activity.showProgress(false, msg);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network or conversion failures reach here; the progress bar hides and the api_fail_error
        // text goes to showProgress.
        t.printStackTrace();
        activity.showProgress(false,
                activity.getResources().getString(R.string.api_fail_error));
    }
}

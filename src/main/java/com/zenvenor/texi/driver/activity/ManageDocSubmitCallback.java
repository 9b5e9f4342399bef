/*
 * Handles the reply to a document submit request for ManageDocActivity. A successful reply's JSON
 * body is read for an integer status and a string message. If AppUtil.redirectByStatus accepts
 * them, MainActivity starts in a cleared new task. If not and status is 0, the message appears in
 * a snackbar on the header. Every outcome then calls showProgress(false, ...) and hides
 * progressView.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class ManageDocSubmitCallback implements Callback<JsonObject> {

    final ManageDocActivity activity;

    ManageDocSubmitCallback(ManageDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String msg = null;
        Log.d("ManageDocActivity", "onResponse: " + response);
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                Log.d("ManageDocActivity", "onResponse: " + body.toString());
                // Both keys must be present: JsonObject.get returns null for a missing key, and
                // calling getAsInt or getAsString on that null throws NullPointerException.
                int status = body.get("status").getAsInt();
                String message = body.get("message").getAsString();
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // Together these flags clear the existing back stack, so MainActivity becomes
                    // the only activity in its task and Back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                } else if (status == 0) {
                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, message);

                }

            }
        } else {
            msg = activity.getResources().getString(R.string.api_response_error);

        }

        // Runs after acceptance, rejection or an HTTP error alike; msg is non-null only in the
        // HTTP error case.
        activity.showProgress(false, msg);
        this.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        this.activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
        this.activity.progressView.setVisibility(View.GONE);
    }
}

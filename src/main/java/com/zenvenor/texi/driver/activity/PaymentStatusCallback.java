/*
 * Handles the payment-status reply for PaymentActivity, read as a raw JSON object with status and
 * message fields. An accepted status opens the feedback dialog. HTTP errors and network failures
 * are only logged, with no snackbar. The payment progress view is hidden after every reply and
 * failure, so the screen leaves its loading state.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentStatusCallback implements Callback<JsonObject> {
  final PaymentActivity activity;

  PaymentStatusCallback(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    if(response.isSuccessful()) {
      JsonObject jsonResponse = response.body();
      if (jsonResponse != null) {
        Log.d("PaymentActivity", "onResponse: " + jsonResponse.toString());
        // Precondition: the body has both status and message keys, since Gson's get returns null
        // for a missing key.
        int status = jsonResponse.get("status").getAsInt();
        String message = jsonResponse.get("message").getAsString();
        // A true result opens the feedback dialog. Otherwise only status 0 shows the server
        // message, and other statuses show nothing.
        if(AppUtil.redirectByStatus(activity, status, message, true, true)) {
          activity.showFeedbackDialog();
        } else if (status == 0) {
          AppUtil.showSnackbar(activity.tvHeaderLayout, message);
        }
      }
    } else {
      Log.d("PaymentActivity", "onResponse: " + response);
    }
    activity.progressPayment.setVisibility(View.GONE);
  }

  @Override
  public void onFailure(Call<JsonObject> call, Throwable t) {
    Log.d("PaymentActivity", "onFailure: " + t.toString());
    activity.progressPayment.setVisibility(View.GONE);
  }
}

/*
 * Handles the rating reply for PaymentActivity, read as a raw JSON object with status and message
 * fields. When AppUtil.redirectByStatus accepts the status, the success dialog is made visible;
 * otherwise the server message appears in a snackbar. The payment progress view is hidden after
 * every reply, and a network failure also asks the user to retry.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentRatingCallback implements Callback<JsonObject> {
  final PaymentActivity activity;

  PaymentRatingCallback(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    if(response.isSuccessful()) {
      JsonObject jsonResponse = response.body();
      if (jsonResponse != null) {
        Log.d("PaymentActivity", "onResponse: " + jsonResponse.toString());
        // Precondition: the body carries both status and message, because Gson's get returns null
        // for a missing key.
        int status = jsonResponse.get("status").getAsInt();
        String message = jsonResponse.get("message").getAsString();
        if(AppUtil.redirectByStatus(activity, status, message, true, true)) {
          activity.successDialog.setVisible(true);
        } else {
          AppUtil.showSnackbar(activity.tvHeaderLayout, message);
        }
      }
    }
    activity.progressPayment.setVisibility(View.GONE);
  }

  @Override
  public void onFailure(Call<JsonObject> call, Throwable t) {
    activity.progressPayment.setVisibility(View.GONE);
    AppUtil.showSnackbar(activity.tvHeaderLayout, activity.getResources().getString(R.string.please_retry));
    Log.d("PaymentActivity", "onFailure:rating " + t.toString());
  }
}

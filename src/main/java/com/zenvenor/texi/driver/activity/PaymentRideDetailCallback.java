/*
 * Loads the ride receipt for PaymentActivity. A successful reply whose status
 * AppUtil.redirectByStatus accepts goes to bindRideDetails, which fills the screen. HTTP errors
 * and network failures are only logged, and no progress view is changed here.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentRideDetailCallback implements Callback<RideReceipt> {
  final PaymentActivity activity;

  PaymentRideDetailCallback(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RideReceipt> call,
      Response<RideReceipt> response) {
    if(response.isSuccessful()) {
      RideReceipt receiptResponse = response.body();
      if (receiptResponse != null) {
        Log.d("PaymentActivity", "onResponse:RideDetail " + receiptResponse.toString());
        int status = receiptResponse.getStatus();
        String message = receiptResponse.getMessage();
        if(AppUtil.redirectByStatus(activity, status, message, true, true))
          activity.bindRideDetails(receiptResponse);
      }
    } else {
      Log.d("PaymentActivity", "onResponse: " + response);
    }
  }

  @Override
  public void onFailure(Call<RideReceipt> call, Throwable t) {
    Log.d("PaymentActivity", "onFailure: " + t.toString());
  }
}

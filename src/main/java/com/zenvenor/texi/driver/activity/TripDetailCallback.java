/*
 * Receives the ride receipt for TripDetailActivity. When the reply is successful, has a body and
 * passes AppUtil.redirectByStatus, the receipt goes to TripDetailActivity.showRideDetails; failed
 * replies and network errors are only logged.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TripDetailCallback implements Callback<RideReceipt> {
  final TripDetailActivity activity;

  TripDetailCallback(TripDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RideReceipt> call, Response<RideReceipt> response) {
    if (response.isSuccessful()) {
      RideReceipt rideDetail = response.body();
      // A successful reply with an empty body is ignored.
      if (rideDetail != null) {
        Log.d("TripDetailActivity", "onResponse:RideDetail " + rideDetail.toString());
        int status = rideDetail.getStatus();
        String message = rideDetail.getMessage();
        // When redirectByStatus returns false, this callback changes nothing on the screen.
        if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
          TripDetailActivity.showRideDetails(activity, rideDetail);
        }

      }
    } else {
      Log.d("TripDetailActivity", "onResponse: " + response);
    }
  }

  @Override
  public void onFailure(Call<RideReceipt> call, Throwable t) {
    Log.d("TripDetailActivity", "onFailure: " + t.toString());
  }
}

package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.DriverRideStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the server's reply to accepting a ride request.
 */
class NewRideRequestCallback implements Callback<DriverRideStatus> {
    final NewRideRequestActivity activity;

    NewRideRequestCallback(NewRideRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DriverRideStatus> call, Response<DriverRideStatus> response) {
        String error = null;
        if (response.isSuccessful()) {

            DriverRideStatus rideStatus = response.body();
            // A successful reply with an empty body only hides the progress.
            if (rideStatus == null) {
                activity.showProgress(false, null);
                return;
            }

            Log.d("NewRideRequestActivity", "onResponse: " + rideStatus.toString());

            int status = rideStatus.getStatus();
            String message = rideStatus.getMessage();
            // When redirectByStatus returns true, the ride is tracked from here on. A status of 0
            // only shows the message. Any other status leads straight to hiding the progress.
            if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                NewRideRequestActivity.applyAcceptResponse(activity, rideStatus);
            } else if (status == 0) {
                AppUtil.showSnackbar(activity.tvHeaderLayout, message);
            }
        } else {
            // error stays null for any successful reply, so showProgress gets null then.
            error = activity.getResources().getString(R.string.api_response_error);
        }
        activity.showProgress(false, error);
    }

    @Override
    public void onFailure(Call<DriverRideStatus> call, Throwable t) {
        // HTTP errors and network failures both pass false; only the message differs.
        activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
        Log.d("NewRideRequestActivity", "onFailure: " + t.toString());
    }
}

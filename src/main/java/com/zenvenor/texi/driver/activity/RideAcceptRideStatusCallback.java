/*
 * Applies the server's reply to a ride-status request to RideAcceptActivity.
 * AppUtil.redirectByStatus first checks a successful, non-null body. When it returns true, the
 * ride and waypoint statuses are written into the activity and manageRide is called with the ride
 * status. When it returns false, a status of 0 shows the server's message. Every outcome,
 * including an error code and a failed call, hides progressRideAccept.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.DriverRideStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class RideAcceptRideStatusCallback implements Callback<DriverRideStatus> {
    final RideAcceptActivity activity;

    /**
     * @param rideAcceptActivity activity
     */
    RideAcceptRideStatusCallback(RideAcceptActivity rideAcceptActivity) {
        activity = rideAcceptActivity;
    }

    @Override
    public void onResponse(Call<DriverRideStatus> call, Response<DriverRideStatus> response) {
        if (response.isSuccessful()) {
            DriverRideStatus driverRideStatus = response.body();
            // A successful reply with an empty body is skipped without a message, though the
            // progress bar is still hidden below.
            if (driverRideStatus != null) {
                Log.d("RideAcceptActivity", "onResponse: " + driverRideStatus.toString());
                int status = driverRideStatus.getStatus();
                String message = driverRideStatus.getMessage();

                // The status and message decide which branch runs. The two true flags are passed
                // as given.
                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    int rideWayPointStatus = driverRideStatus.getRideWaypointStatus();
                    // requestStatus is stored before updateWaypointStatus runs and is then handed
                    // to manageRide, so both see the server's value.
                    activity.requestStatus = driverRideStatus.getDriverRideStatus();

                    activity.updateWaypointStatus(rideWayPointStatus);
                    Log.d("RideAcceptActivity", "onResponse:rideWayPointStatus " + activity.rideWaypointStatus);
                    Log.d("RideAcceptActivity", "onResponse:rideStatus " + activity.requestStatus);
                    activity.manageRide(activity.requestStatus, false);

                } else {
                    // When redirectByStatus returns false, only status 0 gets a snackbar, and any
                    // other status shows nothing here.
                    if (status == 0) {
                        AppUtil.showSnackbar(activity.tvHeaderLayout, message);
                    }
                }
            }
        } else {
            AppUtil.showSnackbar(activity.tvHeaderLayout, activity.getResources().getString(R.string.please_retry));
            Log.d("RideAcceptActivity", "onResponse: " + response);
        }
        // This sits outside every branch, so the progress bar is hidden after any HTTP reply,
        // whether it succeeded, carried an error or had no body.
        activity.progressRideAccept.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<DriverRideStatus> call, Throwable t) {
        activity.progressRideAccept.setVisibility(View.GONE);
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());

    }
}

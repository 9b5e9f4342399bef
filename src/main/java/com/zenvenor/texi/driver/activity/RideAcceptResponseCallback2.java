package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.DriverRideStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Handles the DriverRideStatus reply for RideAcceptActivity. Every path, including a null body,
 * ends with progressRideAccept hidden.
 */
class RideAcceptResponseCallback2 implements d_2<DriverRideStatus> {
    final RideAcceptActivity activity;

    /**
     * @param rideAcceptActivity activity
     */
    RideAcceptResponseCallback2(RideAcceptActivity rideAcceptActivity) {
        activity = rideAcceptActivity;
    }

    @Override
    public void a(b_2<DriverRideStatus> call, E<DriverRideStatus> response) {
        if (response.c()) {
            DriverRideStatus driverRideStatus = response.a();
            if (driverRideStatus != null) {
                Log.d("RideAcceptActivity", "onResponse: " + driverRideStatus.toString());
                int status = driverRideStatus.getStatus();
                String message = driverRideStatus.getMessage();

                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    int rideWayPointStatus = driverRideStatus.getRideWaypointStatus();
                    // rideStatus is stored before clickActionByRideStatus runs and is then handed
                    // to updateDriverRideStatus, so both see the server's value.
                    activity.rideStatus = driverRideStatus.getDriverRideStatus();

                    activity.clickActionByRideStatus(rideWayPointStatus);
                    Log.d("RideAcceptActivity", "onResponse:rideWayPointStatus " + activity.rideWayPointStatus);
                    Log.d("RideAcceptActivity", "onResponse:rideStatus " + activity.rideStatus);
                    activity.updateDriverRideStatus(activity.rideStatus, false);

                } else {
                    // When redirectByStatus returns false, the message is shown only for status 0.
                    // Other statuses show nothing here.
                    if (status == 0) {
                        AppUtil.showSnackbar(activity.tvHeaderLayout, message);
                    }
                }
            }
        } else {
            AppUtil.showSnackbar(activity.tvHeaderLayout, activity.getResources().getString(R.string.please_retry));
            Log.d("RideAcceptActivity", "onResponse: " + response);
        }
        activity.progressRideAccept.setVisibility(View.GONE);
    }

    @Override
    public void a(b_2<DriverRideStatus> call, Throwable t) {
        // Failures only hide the progress view and log, so the driver sees no message.
        activity.progressRideAccept.setVisibility(View.GONE);
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());

    }
}

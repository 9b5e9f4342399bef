package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.DriverCurrentStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Handles the driver-status reply on the ride-accept screen.
 */
class RideAcceptDriverStatusCallback implements d_2<DriverCurrentStatus> {

    final RideAcceptActivity activity;

    RideAcceptDriverStatusCallback(RideAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DriverCurrentStatus> call, E<DriverCurrentStatus> response) {
        if (response.c()) {
            DriverCurrentStatus ds = response.a();
            if (ds != null) {
                Log.d("RideAcceptActivity", "onResponse:getDriverStatusApiCall " + ds.toString());
                int st = ds.getStatus();
                String msg = ds.getMessage();
                // A true result refreshes the ride state. Status 0 shows the server message
                // instead, and any other status leaves the screen unchanged.
                if (AppUtil.redirectByStatus(this.activity, st, msg, true, true)) {
                    this.activity.refreshRideState(0, false);


                } else if (st == 0) {

                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, msg);
                }


            }
        } else {
            // Replies where c() is false are only logged here.
            Log.d("RideAcceptActivity", "onResponse: " + response);

        }
    }

    @Override
    public void a(b_2<DriverCurrentStatus> call, Throwable t) {
        Log.d("RideAcceptActivity", "onFailure:getDriverStatus " + t.toString());

    }

}

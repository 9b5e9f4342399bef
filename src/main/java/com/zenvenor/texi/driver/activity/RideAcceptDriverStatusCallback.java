/*
 * Handles the driver status reply for RideAcceptActivity. When a successful reply's status and
 * message pass AppUtil.redirectByStatus, it calls manageRide(0, false). When they do not and
 * status is 0, it shows the message in a snackbar on the header. Unsuccessful replies and failed
 * calls are only logged.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.DriverCurrentStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class RideAcceptDriverStatusCallback implements Callback<DriverCurrentStatus> {

    final RideAcceptActivity activity;

    RideAcceptDriverStatusCallback(RideAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DriverCurrentStatus> call, Response<DriverCurrentStatus> response) {
        if (response.isSuccessful()) {
            DriverCurrentStatus driverStatus = response.body();
            if (driverStatus != null) {
                Log.d("RideAcceptActivity", "onResponse:getDriverStatusApiCall " + driverStatus.toString());
                int status = driverStatus.getStatus();
                String msg = driverStatus.getMessage();
                if (AppUtil.redirectByStatus(this.activity, status, msg, true, true)) {
                    // The arguments are fixed; the reply supplies nothing here beyond the status
                    // check.
                    this.activity.manageRide(0, false);


                } else if (status == 0) {

                    AppUtil.showSnackbar(this.activity.tvHeaderLayout, msg);
                }


            }
        } else {
            // Replies where isSuccessful() is false are only logged here.
            Log.d("RideAcceptActivity", "onResponse: " + response);

        }
    }

    @Override
    public void onFailure(Call<DriverCurrentStatus> call, Throwable t) {
        // No UI change on failure, so the screen stays as it was.
        Log.d("RideAcceptActivity", "onFailure:getDriverStatus " + t.toString());

    }

}

/*
 * Decides where the app goes from the splash screen, based on the driver status reply. msg starts
 * as api_response_error, takes the server message when a body arrives, and is cleared when
 * redirectByStatus accepts the status; whatever remains is passed to showSnackbar on the splash
 * icon. An accepted status with a nonzero scheduled request id fetches that ride, while a zero id
 * starts MainActivity in a cleared task. A rejected status of 2 calls handleInvalidSession, and a
 * failed call shows failureDialog unless the activity is finishing.
 */
package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.DriverCurrentStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SplashDriverStatusCallback implements Callback<DriverCurrentStatus> {

    final SplashActivity activity;

    SplashDriverStatusCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DriverCurrentStatus> call, Response<DriverCurrentStatus> response) {
        // An unsuccessful reply or a null body leaves this default in place for the snackbar at
        // the end.
        String msg = this.activity.getString(R.string.api_response_error);
        if (response.isSuccessful()) {
            DriverCurrentStatus driverStatus = response.body();
            if (driverStatus != null) {
                Log.d(SplashActivity.TAG, "onResponse:getDriverStatusApiCall " + driverStatus.toString());
                int status = driverStatus.getStatus();
                msg = driverStatus.getMessage();
                // The last argument is false here, while the other callbacks in this package pass
                // true.
                if (AppUtil.redirectByStatus(this.activity, status, msg, true, false)) {
                    // Cleared so the snackbar call below receives null after an accepted status.
                    msg = null;
                    int requestId = driverStatus.getScheduledRequestId();
                    int flag = driverStatus.getCurrentStatus();
                    // Example: requestId 57 with flag 3 calls fetchRideDetail(57, 3), while a
                    // requestId of 0 goes straight to MainActivity.
                    if (requestId != 0) {
                        Log.d(SplashActivity.TAG, "onResponse: " + requestId + "," + flag);
                        this.activity.fetchRideDetail(requestId, flag);
                    } else {
                        Intent mainIntent = new Intent(activity, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(mainIntent);
                    }
                } else if (status == 2) {
                    this.activity.handleInvalidSession();
                }
            }
        }
        AppUtil.showSnackbar(this.activity.ivSplIcon, msg);
    }

    @Override
    public void onFailure(Call<DriverCurrentStatus> call, Throwable t) {
        Log.d(SplashActivity.TAG, "onFailure:getDriverStatus " + t.toString());
        // The dialog is skipped on a finishing activity, since that activity's window may already
        // be going away.
        if (!activity.isFinishing()) {
            activity.failureDialog.show();
        }
    }

}

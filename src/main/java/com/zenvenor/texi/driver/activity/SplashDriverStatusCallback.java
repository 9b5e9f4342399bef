package com.zenvenor.texi.driver.activity;

import android.content.Intent;
import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.DriverCurrentStatus;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Decides where the app goes after the splash screen, based on the driver's current status.
 */
class SplashDriverStatusCallback implements d_2<DriverCurrentStatus> {

    final SplashActivity activity;

    SplashDriverStatusCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DriverCurrentStatus> call, E<DriverCurrentStatus> response) {
        // msg defaults to the generic error. A body replaces it with the server message, and
        // success clears it to null.
        String msg = this.activity.getString(R.string.api_response_error);
        if (response.c()) {
            DriverCurrentStatus ds = response.a();
            if (ds != null) {
                Log.d(SplashActivity.TAG, "onResponse:getDriverStatusApiCall " + ds.toString());
                int st = ds.getStatus();
                msg = ds.getMessage();
                // The last argument is false here, while the other status callbacks pass true.
                if (AppUtil.redirectByStatus(this.activity, st, msg, true, false)) {
                    msg = null;
                    int requestId = ds.getScheduledRequestId();
                    int flag = ds.getCurrentStatus();
                    // A non-zero scheduled request id reopens that ride with its current status
                    // flag. A value of 0 starts MainActivity in a fresh task instead.
                    if (requestId != 0) {
                        Log.d(SplashActivity.TAG, "onResponse: " + requestId + "," + flag);
                        this.activity.openRide(requestId, flag);
                    } else {
                        Intent mainACtivity = new Intent(activity, MainActivity.class);
                        mainACtivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(mainACtivity);
                    }
                } else if (st == 2) {
                    // Status 2 is passed to handleInvalidSession.
                    this.activity.handleInvalidSession();
                }
            }
        }
        // This runs for every reply. On success msg is null.
        AppUtil.showSnackbar(this.activity.ivSplIcon, msg);
    }

    @Override
    public void a(b_2<DriverCurrentStatus> call, Throwable t) {
        Log.d(SplashActivity.TAG, "onFailure:getDriverStatus " + t.toString());
        // The dialog is skipped while the activity is finishing, because showing a dialog for a
        // finishing activity can fail.
        if (!activity.isFinishing()) {
            activity.failureDialog.show();
        }
    }

}

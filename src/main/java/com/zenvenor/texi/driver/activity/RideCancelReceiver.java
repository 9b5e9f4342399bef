/*
 * Broadcast receiver held by NewRideRequestActivity that reacts to a cancelled request. Only an
 * intent whose extras hold a request_status string acts; any other intent is ignored.
 */
package com.zenvenor.texi.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvenor.texi.driver.util.AppUtil;

class RideCancelReceiver extends BroadcastReceiver {
    final NewRideRequestActivity activity;

    RideCancelReceiver(NewRideRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Log.d("NewRideRequestActivity", "onReceive: " + intent);
            String requestStatus = intent.getExtras().getString("request_status");
            if (requestStatus != null) {
                // The match ignores case, so "Cancelled" and "CANCELLED" both show the activity's
                // prepared dialog and cancel the notification for its scheduledRequestId.
                if (requestStatus.equalsIgnoreCase("cancelled")) {
                    activity.alertDialog.show();
                    AppUtil.cancelNotification(activity, activity.scheduledRequestId);
                }
            }
        }
    }
}

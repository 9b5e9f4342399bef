package com.zenvenor.texi.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvenor.texi.driver.util.AppUtil;

class RideStatusReceiver extends BroadcastReceiver {
        final RideAcceptActivity activity;

        RideStatusReceiver(RideAcceptActivity rideAcceptActivity) {
            super();
            this.activity = rideAcceptActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getExtras() != null) {
                Log.d("RideAcceptActivity", "onReceive: " + intent);
                // Only a rider's cancel (status 6) changes the ride. Other messages (a new request's
                // 1, a pending request's "cancelled" text) leave requestStatus as it is. The timer
                // stop and the notification cancel need an existing timer, but the status update
                // always runs.
                if(intent.getIntExtra("request_status", 0) == 6) {
                    activity.requestStatus = 6;
                    if(this.activity.rideTimer != null) {
                        this.activity.timerStopped = true;
                        activity.rideTimer.stop();
                        AppUtil.cancelAllNotifications(this.activity);
                    }
                    this.activity.manageRide(this.activity.requestStatus, false);
                }
            }

        }
    }

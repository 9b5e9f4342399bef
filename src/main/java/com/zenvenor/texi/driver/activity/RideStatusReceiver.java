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
                // Any broadcast with extras overwrites rideStatus, and the value is 0 when
                // request_status is absent.
                activity.rideStatus = intent.getIntExtra("request_status", 0);
                // Only status 6 goes further. The timer stop and the notification cancel need an
                // existing timer, but the status update always runs.
                if(activity.rideStatus == 6) {
                    if(this.activity.rideTimer != null) {
                        this.activity.timerStopped = true;
                        activity.rideTimer.stop();
                        AppUtil.cancelAllNotifications(this.activity);
                    }
                    this.activity.updateDriverRideStatus(this.activity.rideStatus, false);
                }
            }

        }
    }

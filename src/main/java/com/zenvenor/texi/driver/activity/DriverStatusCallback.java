package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.online.DriverOnlineStatus;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Logs the driver online status reply. progressHome is hidden whether the call succeeds, fails or
 * returns no body.
 */
class DriverStatusCallback implements d_2<DriverOnlineStatus> {
    final MainActivity activity;

    DriverStatusCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(b_2<DriverOnlineStatus> call, E<DriverOnlineStatus> response) {
        // The response is logged before response.c() is checked.
        Log.d("MainActivity", "onResponse: " + response);
        if (response.c()) {
            DriverOnlineStatus body = response.a();
            if (body != null) {
                body.getStatus();
                body.getMessage();
                Log.d("MainActivity", "onResponse: " + body.toString());
            }
        }
        this.activity.progressHome.setVisibility(8);
    }

    @Override
    public void a(b_2<DriverOnlineStatus> call, Throwable t) {
        Log.d("MainActivity", "onFailure:DriverOnlineStatus " + t.toString());
        this.activity.progressHome.setVisibility(8);
    }
}

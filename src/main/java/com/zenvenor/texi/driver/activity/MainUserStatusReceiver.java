/*
 * Broadcast receiver held by MainActivity that logs each intent it receives and the current
 * MyApp.session user status.
 */
package com.zenvenor.texi.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvenor.texi.driver.MyApp;

class MainUserStatusReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainUserStatusReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MainActivity", "onReceive: " + intent);
        Log.d("MainActivity", "onReceive:userStatus " + MyApp.session.getUserStatus());
        // getExtras() is dereferenced directly, so a broadcast sent without extras throws here;
        // request_status defaults to 0.
        intent.getExtras().getInt("request_status", 0);
    }
}

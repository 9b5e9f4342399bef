package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.q;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Reports the outcome of a vehicle update to ManageVehiclesActivity.
 */
class ManageVehiclesUpdateCallback implements d_2<q> {

    final ManageVehiclesActivity activity;

    ManageVehiclesUpdateCallback(ManageVehiclesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<q> call, E<q> response) {
        if (response.c()) {
            q jo = response.a();
            Log.d("ManageVehiclesActivity", "onResponse: " + String.valueOf(response.a()));

            if (jo != null) {
                int st = jo.a("status").c();
                String msg = jo.a("message").l();
                // Success shows the local update_vehicle string. Any other status shows the
                // server's message.
                if (AppUtil.redirectByStatus(this.activity, st, msg, true, true)) {
                    this.activity.showMessage(this.activity.getString(R.string.update_vehicle));
                } else {
                    this.activity.showMessage(msg);
                }
            }
        } else {
            Log.d("ManageVehiclesActivity", "onResponse: " + response);
        }
        // Progress is hidden for every reply, including those where c() is false, which are only
        // logged.
        this.activity.showProgress(false);
    }

    @Override
    public void a(b_2<q> call, Throwable t) {
        Log.d("ManageVehiclesActivity", "onFailure:Add vehicle " + t.toString());

        this.activity.showProgress(false);
    }
}

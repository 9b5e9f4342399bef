/*
 * Receives the reply to a DriverOnlineStatus request for MainActivity. It logs the raw response,
 * and also the body's text when the reply is successful and has a body. Both a reply and a network
 * failure end by calling setVisibility(8) on the activity's progressHome, so that view is updated
 * on every outcome.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.online.DriverOnlineStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DriverStatusCallback implements Callback<DriverOnlineStatus> {
    final MainActivity activity;

    DriverStatusCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<DriverOnlineStatus> call, Response<DriverOnlineStatus> response) {
        // The response is logged before response.isSuccessful() is checked.
        Log.d("MainActivity", "onResponse: " + response);
        if (response.isSuccessful()) {
            DriverOnlineStatus body = response.body();
            if (body != null) {
                body.getStatus();
                body.getMessage();
                Log.d("MainActivity", "onResponse: " + body.toString());
            }
        }
        // This sits outside both checks, so an unsuccessful HTTP status or an empty body still
        // reaches it.
        this.activity.progressHome.setVisibility(8);
    }

    @Override
    public void onFailure(Call<DriverOnlineStatus> call, Throwable t) {
        Log.d("MainActivity", "onFailure:DriverOnlineStatus " + t.toString());
        this.activity.progressHome.setVisibility(8);
    }
}

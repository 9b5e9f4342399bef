/*
 * Reports the outcome of a vehicle update request to ManageVehiclesActivity. For a successful
 * reply with a JSON body, it shows the update_vehicle string when redirectByStatus accepts the
 * status, or the server's message otherwise. A failed call is logged and hides progress without
 * showing a message.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class ManageVehiclesUpdateCallback implements Callback<JsonObject> {

    final ManageVehiclesActivity activity;

    ManageVehiclesUpdateCallback(ManageVehiclesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            Log.d("ManageVehiclesActivity", "onResponse: " + String.valueOf(response.body()));

            if (body != null) {
                // JsonObject.get returns null for an absent key, so a body lacking status or
                // message throws NullPointerException here.
                int status = body.get("status").getAsInt();
                String msg = body.get("message").getAsString();
                // The message shown on acceptance is the app's own update_vehicle string, not the
                // server text in msg.
                if (AppUtil.redirectByStatus(this.activity, status, msg, true, true)) {
                    this.activity.showMessage(this.activity.getString(R.string.update_vehicle));
                } else {
                    this.activity.showMessage(msg);
                }
            }
        } else {
            Log.d("ManageVehiclesActivity", "onResponse: " + response);
        }
        // Progress is hidden for every reply, including those where isSuccessful() is false, which are only
        // logged.
        this.activity.showProgress(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("ManageVehiclesActivity", "onFailure:Add vehicle " + t.toString());

        this.activity.showProgress(false);
    }
}

/*
 * Handles a JsonObject reply for RideAcceptActivity. Only a successful reply whose body has status
 * 1 calls manageRide(0, false). Any other reply, or a network failure, changes nothing apart from
 * a log line.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class RideAcceptCancelCallback implements Callback<JsonObject> {

    final RideAcceptActivity activity;

    RideAcceptCancelCallback(RideAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                // The body must contain status, because Gson's get returns null for a missing key.
                int status = body.get("status").getAsInt();
                if (status == 1) {
                    this.activity.manageRide(0, false);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());
    }

}

package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Logs the location upload reply on every outcome and the throwable on failure. The body is read only
 * when response.isSuccessful() is true.
 */
class RideAcceptLocationCallback implements Callback<JsonObject> {
    final RideAcceptActivity activity;

    RideAcceptLocationCallback(RideAcceptActivity rideAcceptActivity) {
        this.activity = rideAcceptActivity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
        }
        Log.d("RideAcceptActivity", "onResponse: " + response);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());
    }
}

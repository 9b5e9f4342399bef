package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the location update reply. The message field is read only when response.isSuccessful() is true
 * and the body has one.
 */
class MainLocationCallback implements Callback<JsonObject> {
    final MainActivity activity;

    MainLocationCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null && response.body().has("message")) {
            response.body().get("message").getAsString();
        }
        Log.d("MainActivity", "onResponse: " + response);
        // String concatenation logs a null value as the text null.
        Log.d("MainActivity", "onResponse: " + response.body());
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.d("MainActivity", "onFailure: " + t.toString());
    }
}

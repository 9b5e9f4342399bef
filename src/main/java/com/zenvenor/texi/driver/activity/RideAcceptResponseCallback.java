package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.q;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Logs the ride-accept reply on every outcome and the throwable on failure. The body is read only
 * when response.c() is true.
 */
class RideAcceptResponseCallback implements d_2<q> {
    final RideAcceptActivity activity;

    RideAcceptResponseCallback(RideAcceptActivity rideAcceptActivity) {
        this.activity = rideAcceptActivity;
    }

    @Override
    public void a(b_2<q> call, E<q> response) {
        if (response.c()) {
            q body = response.a();
        }
        Log.d("RideAcceptActivity", "onResponse: " + response);
    }

    @Override
    public void a(b_2<q> call, Throwable t) {
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());
    }
}

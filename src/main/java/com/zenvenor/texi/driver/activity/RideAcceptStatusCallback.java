package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.q;

import i.E;
import i.b_2;
import i.d_2;

/**
 * The ride state is refreshed only when the reply body has a status field equal to 1. Anything
 * else is ignored, apart from the failure log.
 */
class RideAcceptStatusCallback implements d_2<q> {

    final RideAcceptActivity activity;

    RideAcceptStatusCallback(RideAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<q> call, E<q> response) {
        if (response.c()) {
            q body = response.a();
            if (body != null) {
                int status = body.a("status").c();
                if (status == 1) {
                    this.activity.refreshRideState(0, false);
                }
            }
        }
    }

    @Override
    public void a(b_2<q> call, Throwable t) {
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());
    }

}

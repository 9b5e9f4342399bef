package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.google.gson.q;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Logs the message reply. The message field is read only when response.c() is true.
 */
class MainMessageCallback implements d_2<q> {
    final MainActivity activity;

    MainMessageCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(b_2<q> call, E<q> response) {
        if (response.c()) {
            response.a().a("message").l();
        }
        Log.d("MainActivity", "onResponse: " + response);
        // String concatenation logs a null value as the text null.
        Log.d("MainActivity", "onResponse: " + response.a());
    }

    @Override
    public void a(b_2<q> call, Throwable t) {
        Log.d("MainActivity", "onFailure: " + t.toString());
    }
}

/*
 * Reacts to a single Dexter permission request on the splash screen. A grant calls
 * refreshLocation, a denial shows AppUtil's permission dialog after one second, and a rationale
 * prompt simply lets the request continue.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Handler;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenvenor.texi.driver.util.AppUtil;

class SplashPermissionListener implements PermissionListener {

    final SplashActivity activity;

    SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // new Handler() with no Looper uses the calling thread's Looper, so this must run on a
        // thread that has one; the delay is 1000 milliseconds.
        new Handler().postDelayed(() -> AppUtil.showPermissionDialog(this.activity, false), 1000);

    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.activity.refreshLocation();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continuing without showing any rationale lets the system permission prompt proceed
        // directly.
        token.continuePermissionRequest();
    }

}

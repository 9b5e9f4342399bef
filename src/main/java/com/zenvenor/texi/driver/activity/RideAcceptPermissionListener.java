/*
 * Reacts to the outcome of a Dexter single-permission request from RideAcceptActivity. A grant
 * calls dialPhone with the number given at construction. A permanent denial shows
 * AppUtil.showPermissionDialog after 100 ms, and a denial that is not permanent does nothing. When
 * a rationale is due, the request simply continues.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Handler;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenvenor.texi.driver.util.AppUtil;

/**
 * Dexter listener for one permission request tied to a stored phone number.
 */
class RideAcceptPermissionListener implements PermissionListener {
    final RideAcceptActivity activity;
    final String phoneNumber;

    RideAcceptPermissionListener(RideAcceptActivity rideAcceptActivity, String phoneNumber) {
        this.activity = rideAcceptActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A grant calls dialPhone with the stored number.
        this.activity.dialPhone(this.phoneNumber);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            new Handler().postDelayed(() -> {
                AppUtil.showPermissionDialog(this.activity, false);
            }, 100);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Dexter waits for the token to be continued or cancelled, so without this call the
        // request would stay pending.
        token.continuePermissionRequest();
    }
}

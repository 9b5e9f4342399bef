package com.zenvenor.texi.driver.activity;

import android.os.Handler;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zenvenor.texi.driver.util.AppUtil;

/**
 * Dexter listener for one permission request tied to a stored action string.
 */
class RideAcceptPermissionListener implements PermissionListener {
    final RideAcceptActivity activity;
    final String action;

    RideAcceptPermissionListener(RideAcceptActivity rideAcceptActivity, String str) {
        this.activity = rideAcceptActivity;
        this.action = str;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A grant calls dialPhone with the stored number.
        this.activity.dialPhone(this.action);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Only a permanent denial opens the permission dialog, 100 ms later on the calling
        // thread's Looper. A plain denial does nothing.
        if (response.isPermanentlyDenied()) {
            new Handler().postDelayed(() -> {
                AppUtil.showPermissionDialog(this.activity, false);
            }, 100);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // The rationale step is skipped by continuing the request at once.
        token.continuePermissionRequest();
    }
}

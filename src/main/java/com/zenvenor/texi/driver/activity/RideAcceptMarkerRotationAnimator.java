package com.zenvenor.texi.driver.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.Marker;

/**
 * MainMarkerRotationAnimator's twin for RideAcceptActivity. Re-posts itself on the handler every
 * 16 ms. activity.animationBlocked stays true until the interpolated fraction reaches 1, then it is
 * reset to false.
 */
class RideAcceptMarkerRotationAnimator implements Runnable {
    final RideAcceptActivity activity;
    final long startTime;
    final Interpolator interpolator;
    final float toRotation;
    final float fromRotation;
    final Marker marker;
    final Handler handler;

    RideAcceptMarkerRotationAnimator(RideAcceptActivity rideAcceptActivity, long startTime, Interpolator interpolator, float toRotation, float fromRotation, Marker marker, Handler handler) {
        this.activity = rideAcceptActivity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.toRotation = toRotation;
        this.fromRotation = fromRotation;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.activity.animationBlocked = true;
        long elapsed = SystemClock.uptimeMillis() - this.startTime;
        // elapsed/1000 gives the interpolator input, so 500 ms elapsed passes 0.5.
        float interpolation = this.interpolator.getInterpolation(elapsed / 1000.0f);
        // Blend from the start rotation towards the target rotation over one second
        float rotation = this.toRotation * interpolation + (1.0f - interpolation) * this.fromRotation;
        // Below -180 degrees the rotation is halved, so -270 is applied as -135.
        this.marker.setRotation(-rotation > 180.0f ? rotation / 2.0f : rotation);
        if (interpolation < 1.0d) {
            this.handler.postDelayed(this, 16);
        } else {
            this.activity.animationBlocked = false;
        }
    }
}

/*
 * Runs one frame of a marker move. Each run places the marker at the interpolated point for the
 * time since startTime, then reposts itself on the same Handler until one second has passed.
 */
package com.zenvenor.texi.driver.util;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

final class MarkerAnimationTask implements Runnable {
    final long startTime;
    final Interpolator interpolator;
    final com.google.android.gms.maps.model.Marker marker;
    final LatLngInterpolator positionInterpolator;
    final LatLng from, to;
    long elapsed;
    float fraction;
    float interpolatedFraction;
    final Handler handler;

    MarkerAnimationTask(final long startTime, final Interpolator interpolator,
                        final com.google.android.gms.maps.model.Marker marker, final LatLngInterpolator positionInterpolator,
                        final LatLng from, final LatLng to, final Handler handler) {
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.marker = marker;
        this.positionInterpolator = positionInterpolator;
        this.from = from;
        this.to = to;
        this.handler = handler;
    }

    @Override
    public void run() {
        elapsed = SystemClock.uptimeMillis() - startTime;
        // animation lasts one second
        fraction = elapsed / 1000.0F;
        interpolatedFraction = interpolator.getInterpolation(fraction);
        marker.setPosition(positionInterpolator.interpolate(interpolatedFraction, from, to));
        if (fraction < 1) {
            // 16 ms is roughly one frame at 60 frames per second.
            handler.postDelayed(this, 16L);
        }
    }
}

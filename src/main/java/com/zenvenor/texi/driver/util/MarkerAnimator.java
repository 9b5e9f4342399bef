/*
 * Starts a one-second eased move of a map marker from its current position to a target along the
 * given path interpolator.
 */
package com.zenvenor.texi.driver.util;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

public class MarkerAnimator {
    public static void animateMarker(final com.google.android.gms.maps.model.Marker marker, final LatLng toPosition,
                                                final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        // The Handler is bound to the calling thread's Looper, so every frame runs on that thread.
        // Call this from a thread that has a Looper, such as the UI thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();

        handler.post(new MarkerAnimationTask(start, interpolator, marker, latLngInterpolator, startPosition, toPosition, handler));
    }
}

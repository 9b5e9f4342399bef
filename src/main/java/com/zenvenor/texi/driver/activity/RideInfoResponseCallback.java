package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.directions.DirectionsResponse;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Hands the directions reply to RideAcceptActivity, then redraws the waypoint markers.
 */
class RideInfoResponseCallback implements d_2<DirectionsResponse> {
    final RideAcceptActivity activity;

    /**
     * @param rideAcceptActivity activity
     */
    RideInfoResponseCallback(RideAcceptActivity rideAcceptActivity) {
        this.activity = rideAcceptActivity;
    }

    @Override
    public void a(b_2<DirectionsResponse> call, E<DirectionsResponse> response) {
        if (response.c()) {
            DirectionsResponse directionsRes = response.a();
            activity.handleRoutesResult(directionsRes);
            // Markers are built from activity.wayPoints after the route result has been handled.
            activity.setWayPointMarkers(activity.wayPoints);
        } else {
            AppUtil.showSnackbar(activity.tvHeaderLayout, activity.getResources().getString(R.string.api_response_error));
        }

    }

    /**
     * Failures are only logged. Unlike an unsuccessful reply, they show no snackbar.
     */
    @Override
    public void a(b_2<DirectionsResponse> call, Throwable t) {

        Log.d("RideAcceptActivity", "onFailure: " + t.toString());
    }
}

/*
 * Handles the Retrofit result of a directions request for RideAcceptActivity. A successful HTTP
 * response gives the parsed body to drawDirections and then adds the stop markers. A response with
 * an error status shows a retry-style snackbar on the activity's header layout. A call that fails
 * outright is only logged.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.directions.DirectionsResponse;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class RideAcceptDirectionsCallback implements Callback<DirectionsResponse> {
    final RideAcceptActivity activity;

    /**
     * @param rideAcceptActivity activity
     */
    RideAcceptDirectionsCallback(RideAcceptActivity rideAcceptActivity) {
        this.activity = rideAcceptActivity;
    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        if (response.isSuccessful()) {
            // Retrofit's body() may be null even on success, and it is passed to drawDirections as
            // it is.
            DirectionsResponse directionsRes = response.body();
            activity.drawDirections(directionsRes);
            // Markers are built from activity.addressList after the route result has been handled.
            activity.addStopMarkers(activity.addressList);
        } else {
            // The error text comes from the app's string resources, not from the server's reply.
            AppUtil.showSnackbar(activity.tvHeaderLayout, activity.getResources().getString(R.string.api_response_error));
        }

    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable t) {

        // Unlike an error status, a failed call shows nothing to the driver.
        Log.d("RideAcceptActivity", "onFailure: " + t.toString());
    }
}

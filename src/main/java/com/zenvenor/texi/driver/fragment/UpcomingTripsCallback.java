/*
 * Applies the upcoming-trips reply to TripsUpcoming_TABFragment by setting its trips field and
 * adapter list. It then shows the empty view when there is nothing to list and hides the progress
 * bar. On failure only the progress bar is hidden.
 */
package com.zenvenor.texi.driver.fragment;

import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.models.rides.TripListResponse;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpcomingTripsCallback implements Callback<TripListResponse> {

    final TripsUpcoming_TABFragment fragment;

    UpcomingTripsCallback(TripsUpcoming_TABFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Call<TripListResponse> tripCall, Response<TripListResponse> response) {
        Log.d("TripsUpcoming", "onResponse: " + response);
        if (response.isSuccessful()) {
            TripListResponse res = response.body();
            if (res != null) {
                int statusCode = res.getStatus();
                String msg = res.getMessage();

                // Trips change only when the status check passes. An unsuccessful reply or a null
                // body keeps the previous value, which starts as null and so also shows the empty
                // view.
                if (AppUtil.redirectByStatus(fragment.getActivity(), statusCode, msg, true, true)) {
                    fragment.trips = res.getTrips();
                    fragment.adapter.setTrips(fragment.trips);
                }
            }
        }

        // show empty view
        if (fragment.trips == null || fragment.trips.size() <= 0) fragment.clLayoutEmptyRecord.setVisibility(View.VISIBLE);

        // Hidden on every path through onResponse, after the empty-view check.
        fragment.progressTripUpcomingData.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<TripListResponse> call, Throwable t) {
        fragment.progressTripUpcomingData.setVisibility(View.GONE);
    }
}

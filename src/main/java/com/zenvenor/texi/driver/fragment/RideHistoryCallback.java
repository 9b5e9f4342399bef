/*
 * Applies the past-trips reply to TripsPast_TABFragment by writing its trips field and adapter
 * list directly, then settles the empty and loading views. On failure only the progress bar is
 * hidden, and the list and empty view stay as they were.
 */
package com.zenvenor.texi.driver.fragment;

import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.models.rides.TripListResponse;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RideHistoryCallback implements Callback<TripListResponse> {

    final TripsPast_TABFragment fragment;

    RideHistoryCallback(TripsPast_TABFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Call<TripListResponse> call, Response<TripListResponse> response) {
        Log.d("TripsPast_TABFragment", "onResponse: " + response + "=>" + response.isSuccessful());
        if (response.isSuccessful()) {
            TripListResponse res = response.body();
            Log.d("TripsPast_TABFragment", "onResponse:RideHistory " + res);
            if (res != null) {
                int statusCode = res.getStatus();
                String msg = res.getMessage();

                // The trips field is replaced only when the status check passes. An unsuccessful
                // reply or a null body keeps the previous list.
                if (AppUtil.redirectByStatus(fragment.getActivity(), statusCode, msg, true, true)) {
                    fragment.trips = res.getTrips();
                    // The adapter shows the same list that a tap indexes, empty or null included.
                    fragment.adapter.setTrips(fragment.trips);
                }
            }
        }

        // show empty view
        if (fragment.trips == null || fragment.trips.size() <= 0) fragment.clLayoutEmptyRecord.setVisibility(View.VISIBLE);

        // Before this, the empty view is made visible when trips is null or has no elements.
        // Because the fragment starts with an empty list, an unsuccessful first reply also shows
        // it. The progress bar is hidden on every path through onResponse.
        fragment.progressTripPastData.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<TripListResponse> call, Throwable t) {
        Log.d("TripsPast_TABFragment","onFailure:RideHistory "+t.toString());
        fragment.progressTripPastData.setVisibility(View.GONE);
    }
}

/*
 * Handles the reply to a ride-detail request from the upcoming-trips tab: a usable body can open
 * the ride-accept screen through the fragment, and the fragment's progress bar is hidden whatever
 * the outcome. The fragment and ride id are fixed at construction, so each request gets its own
 * instance.
 */
package com.zenvenor.texi.driver.fragment;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RideDetailCallback implements Callback<RideReceipt>{

    final int rideId;
    final TripsUpcoming_TABFragment fragment;

    RideDetailCallback(TripsUpcoming_TABFragment fragment, int rideId) {
        this.fragment = fragment;
        this.rideId = rideId;
    }

    @Override
    public void onResponse(Call<RideReceipt> call, Response<RideReceipt> response) {

        String errMessage = null;

        if (response.isSuccessful()) {
            // open ride detail
            RideReceipt details = response.body();
            if (details != null) {
                Log.d("TripsUpcoming", "onResponse: " + details.toString());

                int statusCode = details.getStatus();
                String msg = details.getMessage();
                // When the status check passes, the ride id given at construction, not a value
                // from the body, goes to the next screen with the details.
                if (AppUtil.redirectByStatus(fragment.getActivity(), statusCode, msg, true, true)) {
                    fragment.openRideAccept(rideId, details);
                } else if (fragment.getActivity() != null && statusCode == 0) {
                    AppUtil.showSnackbar(fragment.rvTripsUpcoming, msg);
                }
            }
        } else {
            errMessage = fragment.getResources().getString(R.string.api_response_error);
        }
        // Reached for successful and unsuccessful replies alike, including a null body.
        fragment.showProgress(false, errMessage);
    }

    @Override
    public void onFailure(Call<RideReceipt> call, Throwable t) {
        t.printStackTrace();
        fragment.showProgress(false, fragment.getResources().getString(R.string.api_fail_error));
    }
}

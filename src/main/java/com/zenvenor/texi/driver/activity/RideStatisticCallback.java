/*
 * Fills RideStatisticActivity's statistic views from the ride statistic reply. The body is read
 * without checking isSuccessful(), but Retrofit gives a null body for an unsuccessful HTTP reply,
 * so such replies only hide progress. When redirectByStatus accepts the status, the total,
 * completed and cancelled ride counts and the revenue string are shown. A rejected status of 0
 * shows the message in a snackbar instead.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.models.RideStatistic;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RideStatisticCallback implements Callback<RideStatistic> {

    final RideStatisticActivity activity;

    RideStatisticCallback(RideStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RideStatistic> call, Response<RideStatistic> response) {
        RideStatistic rideStatistic = response.body();
        if (rideStatistic != null) {
            int status = rideStatistic.getStatus();
            String msg = rideStatistic.getMessage();
            if (AppUtil.redirectByStatus(this.activity, status, msg, true, true)) {
                int totalRides = rideStatistic.getTotalRides();
                int completedRides = rideStatistic.getCompletedRides();
                int cancelledRides = rideStatistic.getCancelledRides();
                String totalRevenues = rideStatistic.getTotalRevenues();
                // Prefixing "" turns the int into a String, so setText(CharSequence) is called
                // rather than setText(int), which treats an int as a resource id; for example, 12
                // displays as "12".
                this.activity.tvStatisticTotalRides.setText("" + totalRides);
                this.activity.tvStatisticCompletedRide.setText("" + completedRides);
                this.activity.tvStatisticCancelRide.setText("" + cancelledRides);
                // Revenue is already a String and is shown exactly as received.
                this.activity.tvStatisticRevenuesRide.setText(totalRevenues);
            } else if (status == 0) {
                AppUtil.showSnackbar(this.activity.tvHeaderLayout, msg);
            }
        }
        // Hidden after every reply, including a null body or a rejected status.
        this.activity.progressRideStatistic.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<RideStatistic> call, Throwable t) {
        Log.d("RideStatisticActivity", "onFailure: " + t.toString());
        activity.progressRideStatistic.setVisibility(View.GONE);
    }
}

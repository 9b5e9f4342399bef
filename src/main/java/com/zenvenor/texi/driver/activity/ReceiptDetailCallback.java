package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the ride screen from a RideReceipt on behalf of SplashActivity. firstArg and secondArg
 * pass unchanged to AppUtil.openRideScreen.
 */
class ReceiptDetailCallback implements Callback<RideReceipt> {
    final SplashActivity activity;
    final int firstArg;
    final int secondArg;

    ReceiptDetailCallback(SplashActivity activity, int firstArg, int secondArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onResponse(Call<RideReceipt> call, Response<RideReceipt> response) {
        if (response.isSuccessful()) {
            RideReceipt m = response.body();
            if (m != null) {
                Log.d(SplashActivity.TAG, "onResponse:DriverRideReceiptDetailsModel=> " + m.toString());
                String message = m.getMessage();
                int status = m.getStatus();
                m.getCustomerId();

                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    AppUtil.openRideScreen(activity, m, firstArg, secondArg);
                } else if (status == 0) {
                    AppUtil.showSnackbar(activity.ivSplIcon, message);
                }
            }

        } else {
            // Both failure paths report through a snackbar anchored on the splash icon.
            AppUtil.showSnackbar(activity.ivSplIcon, activity.getResources().getString(R.string.api_response_error));
        }
    }

    @Override
    public void onFailure(Call<RideReceipt> call, Throwable t) {
        Log.d(SplashActivity.TAG, "onFailure: "+t.toString());
        AppUtil.showSnackbar(activity.ivSplIcon, activity.getResources().getString(R.string.api_fail_error));
    }
}

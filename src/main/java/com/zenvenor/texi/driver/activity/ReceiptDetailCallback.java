/*
 * Handles the ride receipt reply for SplashActivity, and every message it shows is anchored on
 * activity.ivSplIcon. An HTTP error shows api_response_error, and a transport failure shows
 * api_fail_error. A successful body with status 0 and a rejected status shows the server's
 * message. A null body or any other rejected status shows nothing.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.ride.RideReceipt;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the ride screen from a RideReceipt on behalf of SplashActivity. requestStatus and requestId
 * pass unchanged to AppUtil.openRideScreen.
 */
class ReceiptDetailCallback implements Callback<RideReceipt> {
    final SplashActivity activity;
    final int requestStatus;
    final int requestId;

    ReceiptDetailCallback(SplashActivity activity, int requestStatus, int requestId) {
        this.activity = activity;
        this.requestStatus = requestStatus;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(Call<RideReceipt> call, Response<RideReceipt> response) {
        if (response.isSuccessful()) {
            RideReceipt receipt = response.body();
            if (receipt != null) {
                Log.d(SplashActivity.TAG, "onResponse:DriverRideReceiptDetailsModel=> " + receipt.toString());
                String message = receipt.getMessage();
                int status = receipt.getStatus();
                receipt.getCustomerId();

                // The ride screen opens only when redirectByStatus returns true for the receipt
                // status.
                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    AppUtil.openRideScreen(activity, receipt, requestStatus, requestId);
                } else if (status == 0) {
                    AppUtil.showSnackbar(activity.ivSplIcon, message);
                }
            }

        } else {
            AppUtil.showSnackbar(activity.ivSplIcon, activity.getResources().getString(R.string.api_response_error));
        }
    }

    @Override
    public void onFailure(Call<RideReceipt> call, Throwable t) {
        Log.d(SplashActivity.TAG, "onFailure: "+t.toString());
        AppUtil.showSnackbar(activity.ivSplIcon, activity.getResources().getString(R.string.api_fail_error));
    }
}

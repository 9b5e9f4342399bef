/*
 * Handles the service type list reply for ManageVehiclesActivity and decides what loads next. When
 * redirectByStatus accepts the status, it stores the services and fills the spinner from index 0
 * if a list came back, then calls loadVehicles in both cases. A rejected status hides progress and
 * shows the message only for status 0. An unsuccessful HTTP reply shows api_response_error and
 * hides progress, and a failed call only logs and hides progress.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.service.ServiceTypeResponse;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class ManageVehiclesServiceTypeCallback implements Callback<ServiceTypeResponse> {

    final ManageVehiclesActivity activity;

    ManageVehiclesServiceTypeCallback(ManageVehiclesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ServiceTypeResponse> call, Response<ServiceTypeResponse> response) {
        if (response.isSuccessful()) {
            ServiceTypeResponse data = response.body();
            // A null body with isSuccessful() true changes nothing, and progress stays as it is.
            if (data != null) {
                Log.d("ManageVehiclesActivity", "onResponse: " + data.toString());
                int status = data.getStatus();
                String msg = data.getMessage();
                if (AppUtil.redirectByStatus(this.activity, status, msg, true, true)) {
                    this.activity.services = data.getServices();
                    if (this.activity.services != null) {
                        // Progress is not hidden on this branch; only the null-list branch below
                        // hides it before loadVehicles runs.
                        this.activity.populateServiceSpinner(this.activity.services, 0);
                    } else {
                        this.activity.showProgress(false);
                    }
                    // Called whether or not a service list arrived, so the vehicle load always
                    // follows an accepted status.
                    this.activity.loadVehicles();
                } else {
                    if (status == 0) {
                        this.activity.showMessage(msg);
                    }
                    this.activity.showProgress(false);
                }
            }
        } else {
            this.activity.showMessage(activity.getString(R.string.api_response_error));
            this.activity.showProgress(false);
            Log.d("ManageVehiclesActivity", "onResponse: " + response);
        }
    }

    @Override
    public void onFailure(Call<ServiceTypeResponse> call, Throwable t) {
        Log.d("ManageVehiclesActivity", "onFailure:ServiceType " + t.toString());
        // Unlike the unsuccessful-reply branch, a failed call shows no message to the user.
        this.activity.showProgress(false);
    }
}

package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.service.ServiceTypeResponse;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Loads service types for ManageVehiclesActivity and then triggers the vehicle load.
 */
class ManageVehiclesServiceTypeCallback implements d_2<ServiceTypeResponse> {

    final ManageVehiclesActivity activity;

    ManageVehiclesServiceTypeCallback(ManageVehiclesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ServiceTypeResponse> call, E<ServiceTypeResponse> response) {
        if (response.c()) {
            ServiceTypeResponse data = response.a();
            // A null body with c() true changes nothing, and progress stays as it is.
            if (data != null) {
                Log.d("ManageVehiclesActivity", "onResponse: " + data.toString());
                int st = data.getStatus();
                String msg = data.getMessage();
                if (AppUtil.redirectByStatus(this.activity, st, msg, true, true)) {
                    // On success loadVehicles runs whether or not services is null. Progress is
                    // hidden here only when there are no services to show.
                    this.activity.services = data.getServices();
                    if (this.activity.services != null) {
                        this.activity.showServices(this.activity.services, 0);
                    } else {
                        this.activity.showProgress(false);
                    }
                    this.activity.loadVehicles();
                } else {
                    // Status 0 shows the server message. Every other unsuccessful status only
                    // hides progress.
                    if (st == 0) {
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
    public void a(b_2<ServiceTypeResponse> call, Throwable t) {
        Log.d("ManageVehiclesActivity", "onFailure:ServiceType " + t.toString());
        this.activity.showProgress(false);
    }
}

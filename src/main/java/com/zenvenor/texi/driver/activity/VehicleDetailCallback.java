/*
 * Fills ManageVehiclesActivity's form from a vehicle detail reply. When AppUtil.redirectByStatus
 * accepts the status, it takes the service id from the service type text and fills the service and
 * seat spinners and the text fields. It ticks each of the two checkboxes whose flag is 1. The
 * progress view is hidden on every path, including a rejected status, a null body and a failed
 * call.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.texi.driver.models.VehicleModel;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class VehicleDetailCallback implements Callback<VehicleModel> {
    final ManageVehiclesActivity activity;

    VehicleDetailCallback(ManageVehiclesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VehicleModel> call, Response<VehicleModel> response) {
        VehicleModel vehicleModel;
        if (response.isSuccessful()) {
            vehicleModel = response.body();
            if (vehicleModel != null) {
                Log.d("ManageVehiclesActivity", "onResponse: " + vehicleModel.toString());
                String message = vehicleModel.getMessage();
                int status = vehicleModel.getStatus();

                if (AppUtil.redirectByStatus(activity, status, message, true, true)) {
                    // success case goes here
                    int handicap = vehicleModel.getHandicap();
                    int childSeat = vehicleModel.getChildSeat();
                    String vehicleType = vehicleModel.getServiceType();
                    String companyName = vehicleModel.getVehicleCompanyName();
                    String modelName = vehicleModel.getModelName();
                    int modelYear = vehicleModel.getModelYear();
                    String vehicleNumber = vehicleModel.getVehiclePlateNo();
                    String color = vehicleModel.getVehicleColor();
                    // The service type is expected as "<number>-<text>". For example, "3-..." sets
                    // selectedService to 3; a plain "3" does too.
                    String[] splitter = vehicleType.split("-");

                    // Splitting "" yields one empty part, so the length test alone would pass. The
                    // trim check keeps an empty or blank type from reaching parseInt, and
                    // selectedService then stays unchanged. A first part that is not plain digits
                    // makes parseInt throw NumberFormatException.
                    if (splitter.length > 0 && vehicleType.trim().length() > 0) {
                        activity.selectedService = Integer.parseInt(splitter[0]);
                    }

                    int noOfSeat = vehicleModel.getNoOfSeat();
                    // selectedService is updated before this call so the spinner can preselect the
                    // parsed service.
                    activity.populateServiceSpinner(activity.services, activity.selectedService);
                    activity.populateSeatSpinner(noOfSeat);

                    activity.tedtCompanyName.setText(companyName);
                    activity.tedtModelName.setText(modelName);
                    // A year of 0 or less leaves the field's text as it was.
                    if (modelYear > 0) activity.tedtModelYear.setText(modelYear + "");
                    activity.tedtVehicleNumber.setText(vehicleNumber);
                    activity.tedtVehicleColor.setText(color);

                    // Boxes are only ever ticked here; a flag other than 1 leaves the current
                    // state.
                    if (handicap == 1) activity.chkBoxManageVehicleHandicapAccess.setChecked(true);
                    if (childSeat == 1)
                        activity.chkBoxManageVehicleChildSeatAccess.setChecked(true);
                }

            }
        } else {
            Log.d("ManageVehiclesActivity", "onResponse: " + response);
        }
        // Runs after both the success and the HTTP error branch.
        activity.showProgress(false);
    }

    @Override
    public void onFailure(Call<VehicleModel> call, Throwable t) {
        Log.d("ManageVehiclesActivity", "onFailure: vehicle detail " + t.toString());
        activity.showProgress(false);
    }
}

/*
 * Handles the reply to the driver document list request for ManageDocActivity. On a successful
 * reply with a body, it passes status and message to AppUtil.redirectByStatus. When that returns
 * true, it stores the document list on the activity, hands it to the adapter and resets
 * selectedDocId to 0. Every outcome ends with showProgress(false, ...).
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.documents.DriverDocListModel;
import com.zenvenor.texi.driver.util.AppUtil;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class ManageDocListCallback implements Callback<DriverDocListModel> {

    final ManageDocActivity activity;

    ManageDocListCallback(ManageDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DriverDocListModel> call, Response<DriverDocListModel> response) {
        String msg = null;
        if (response.isSuccessful()) {
            DriverDocListModel data = response.body();
            if (data != null) {
                Log.d("ManageDocActivity", "onResponse: " + data.toString());
                int status = data.getStatus();
                String message = data.getMessage();
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    // The activity's docs field is replaced first, so the adapter and the activity
                    // hold the same list afterwards.
                    this.activity.docs = data.getDriverDocuments();
                    this.activity.docAdapter.setDocuments(this.activity.docs);
                    this.activity.selectedDocId = 0;
                }
            }
        } else {
            msg = activity.getResources().getString(R.string.api_response_error);

        }

        // This runs for every reply. msg stays null when isSuccessful() was true, so no error text is passed.
        // Otherwise msg carries api_response_error.
        this.activity.showProgress(false, msg);
    }

    @Override
    public void onFailure(Call<DriverDocListModel> call, Throwable t) {
        Log.d("ManageDocActivity", "onFailure: " + t.toString());
        // A failed call passes api_fail_error, which is distinct from the api_response_error used
        // for an unsuccessful HTTP reply.
        this.activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
    }
}

package com.zenvenor.texi.driver.activity;

import android.util.Log;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.models.documents.DriverDocListModel;
import com.zenvenor.texi.driver.util.AppUtil;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Loads the driver's document list into ManageDocActivity.
 */
class ManageDocResponseCallback implements d_2<DriverDocListModel> {

    final ManageDocActivity activity;

    ManageDocResponseCallback(ManageDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DriverDocListModel> call, E<DriverDocListModel> response) {
        String msg = null;
        if (response.c()) {
            DriverDocListModel data = response.a();
            if (data != null) {
                Log.d("ManageDocActivity", "onResponse: " + data.toString());
                int status = data.getStatus();
                String message = data.getMessage();
                // On success the new list replaces docs, goes to the adapter, and the selection
                // resets to 0 along with it.
                if (AppUtil.redirectByStatus(this.activity, status, message, true, true)) {
                    this.activity.docs = data.getDriverDocuments();
                    this.activity.docAdapter.setItems(this.activity.docs);
                    this.activity.selectedDocId = 0;
                }
            }
        } else {
            msg = activity.getResources().getString(R.string.api_response_error);

        }

        // This runs for every reply. msg stays null when c() was true, so no error text is passed.
        // Otherwise msg carries api_response_error.
        this.activity.showProgress(false, msg);
    }

    @Override
    public void a(b_2<DriverDocListModel> call, Throwable t) {
        Log.d("ManageDocActivity", "onFailure: " + t.toString());
        this.activity.showProgress(false, activity.getResources().getString(R.string.api_fail_error));
    }
}

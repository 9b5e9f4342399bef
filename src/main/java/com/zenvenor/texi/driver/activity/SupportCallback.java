/*
 * Fills SupportActivity's list from the support reply and hides its progress view on both response
 * and failure. A successful reply with a body replaces activity.supports and passes that same list
 * to the adapter. An HTTP error or a null body leaves both unchanged.
 */
package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.models.support.SupportModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SupportCallback implements Callback<SupportModel> {
    final SupportActivity activity;

    SupportCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SupportModel> call, Response<SupportModel> response) {
        Log.d("SupportActivity", "onResponse:SupportModel "+response);
        if (response.isSuccessful()){
            SupportModel supportModel=response.body();
            if (supportModel!=null){
                // Assigned before the adapter call so the activity field and the adapter refer to
                // the same list.
                activity.supports=supportModel.getSupportItems();
                activity.adapter.setSupports(activity.supports);
            }
        }
        // Hidden on every response, successful or not.
        activity.progressSupport.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(Call<SupportModel> call, Throwable t) {
        Log.d("SupportActivity", "onFailure:SupportModel "+t.toString());
        activity.progressSupport.setVisibility(View.GONE);
    }
}

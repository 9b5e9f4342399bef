package com.zenvenor.texi.driver.activity;

import android.util.Log;
import android.view.View;

import com.zenvenor.texi.driver.models.support.SupportModel;

import i.E;
import i.b_2;
import i.d_2;

/**
 * Loads support items into SupportActivity.
 */
class SupportCallback implements d_2<SupportModel> {
    final SupportActivity activity;

    SupportCallback(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<SupportModel> call, E<SupportModel> response) {
        Log.d("SupportActivity", "onResponse:SupportModel "+response);
        if (response.c()){
            SupportModel m=response.a();
            if (m!=null){
                // The field and the adapter get the same list, so they stay in step.
                activity.supportItems=m.getSupportItems();
                activity.supportAdapter.setItems(activity.supportItems);
            }
        }
        // The progress view is hidden on every outcome here, including a null body.
        activity.progressSupport.setVisibility(View.GONE);

    }

    @Override
    public void a(b_2<SupportModel> call, Throwable t) {
        Log.d("SupportActivity", "onFailure:SupportModel "+t.toString());
        activity.progressSupport.setVisibility(View.GONE);
    }
}

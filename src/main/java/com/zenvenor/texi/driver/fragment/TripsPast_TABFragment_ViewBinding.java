/*
 * Connects the past-trips fragment's view fields to views in its inflated layout and clears them
 * again on unbind. ButterKnife.bind finds this class from the fragment's class name.
 * findRequiredViewAsType throws when an id is missing or has another view type, so a layout change
 * makes binding fail in onCreateView.
 */
package com.zenvenor.texi.driver.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class TripsPast_TABFragment_ViewBinding implements Unbinder {
    private TripsPast_TABFragment target;

    public TripsPast_TABFragment_ViewBinding(TripsPast_TABFragment target, View source) {
        this.target = target;

        target.rvTrips = Utils.findRequiredViewAsType(source, R.id.rv_tripsPast, "field 'rvTrips'", RecyclerView.class);
        target.progressTripPastData = Utils.findRequiredViewAsType(source, R.id.progress_tripPastData, "field 'progressTripPastData'", ProgressBar.class);
        target.clLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.cl_layout_emptyRecord, "field 'clLayoutEmptyRecord'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TripsPast_TABFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTrips = null;
        target.progressTripPastData = null;
        target.clLayoutEmptyRecord = null;
    }
}

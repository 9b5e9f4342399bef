/*
 * Wires RideStatisticActivity's views from a layout root: the constructor fills six view fields
 * and puts a RideStatisticClickListener on the header back button, and unbind undoes both. It
 * keeps the target and the back button so that unbind can clear them; a second unbind throws.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class RideStatisticActivity_ViewBinding implements Unbinder {
    private RideStatisticActivity target;

    private View btnHeaderBackView;

    @UiThread
    public RideStatisticActivity_ViewBinding(RideStatisticActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
        target.progressRideStatistic = Utils.findRequiredViewAsType(source, R.id.progress_rideStatistic, "field 'progressRideStatistic'", ProgressBar.class);
        target.tvStatisticTotalRides = Utils.findRequiredViewAsType(source, R.id.tv_statisticTotalRides, "field 'tvStatisticTotalRides'", TextView.class);
        target.tvStatisticCompletedRide = Utils.findRequiredViewAsType(source, R.id.tv_statisticCompletedRide, "field 'tvStatisticCompletedRide'", TextView.class);
        target.tvStatisticCancelRide = Utils.findRequiredViewAsType(source, R.id.tv_statisticCancelRide, "field 'tvStatisticCancelRide'", TextView.class);
        target.tvStatisticRevenuesRide = Utils.findRequiredViewAsType(source, R.id.tv_statisticRevenuesRide, "field 'tvStatisticRevenuesRide'", TextView.class);
        // The back button is kept as a plain View for the listener only and is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.btn_header_back, "method 'onClick'");
        btnHeaderBackView = view;
        view.setOnClickListener(new RideStatisticClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        RideStatisticActivity target = this.target;
        // Clearing target first marks the binding as used, so any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderLayout = null;
        target.progressRideStatistic = null;
        target.tvStatisticTotalRides = null;
        target.tvStatisticCompletedRide = null;
        target.tvStatisticCancelRide = null;
        target.tvStatisticRevenuesRide = null;

        // Removing the listener drops its references to this binding and the activity.
        btnHeaderBackView.setOnClickListener(null);
        btnHeaderBackView = null;
    }
}

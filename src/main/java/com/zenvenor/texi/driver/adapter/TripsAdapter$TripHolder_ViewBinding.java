/*
 * Connects the ten views of a trip history row to the fields of a TripsAdapter.TripHolder in
 * ButterKnife's binding form, and disconnects them on unbind. The constructor looks up each view
 * by id inside the row and checks its type. unbind first drops the holder reference, so calling it
 * a second time is rejected.
 */
package com.zenvenor.texi.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class TripsAdapter$TripHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, and null afterwards marks the binding as
     * cleared.
     */
    private TripsAdapter.TripHolder target;

    public TripsAdapter$TripHolder_ViewBinding(TripsAdapter.TripHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent from the row or the view has another
        // type. The quoted field name goes into that error message.
        target.tvHistoryItemServiceType = Utils.findRequiredViewAsType(view, R.id.tv_historyItemServiceType, "field 'tvHistoryItemServiceType'", TextView.class);
        target.tvHistoryItemStatus = Utils.findRequiredViewAsType(view, R.id.tv_historyItemStatus, "field 'tvHistoryItemStatus'", TextView.class);
        target.tvHistoryItemDate = Utils.findRequiredViewAsType(view, R.id.tv_historyItemDate, "field 'tvHistoryItemDate'", TextView.class);
        target.tvHistoryItemTime = Utils.findRequiredViewAsType(view, R.id.tv_historyItemTime, "field 'tvHistoryItemTime'", TextView.class);
        target.tvHistoryItemPrice = Utils.findRequiredViewAsType(view, R.id.tv_historyItemPrice, "field 'tvHistoryItemPrice'", TextView.class);
        target.tvTripHistoryPickUp = Utils.findRequiredViewAsType(view, R.id.tv_tripHistory_PickUp, "field 'tvTripHistoryPickUp'", TextView.class);
        target.tvTripHistoryDestination = Utils.findRequiredViewAsType(view, R.id.tv_tripHistory_Destination, "field 'tvTripHistoryDestination'", TextView.class);
        target.ivHistoryItemStatusIcon = Utils.findRequiredViewAsType(view, R.id.iv_historyItemStatusIcon, "field 'ivHistoryItemStatusIcon'", ImageView.class);
        target.ivHistoryItemServiceTypeIcon = Utils.findRequiredViewAsType(view, R.id.iv_historyItemServiceTypeIcon, "field 'ivHistoryItemServiceTypeIcon'", ImageView.class);
        target.llTripHistoryItemStatus = Utils.findRequiredViewAsType(view, R.id.ll_tripHistoryItemStatus, "field 'llTripHistoryItemStatus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TripsAdapter.TripHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, and the fields are then nulled through the
        // local copy. Any code that reads these holder fields afterwards gets null.
        this.target = null;

        target.tvHistoryItemServiceType = null;
        target.tvHistoryItemStatus = null;
        target.tvHistoryItemDate = null;
        target.tvHistoryItemTime = null;
        target.tvHistoryItemPrice = null;
        target.tvTripHistoryPickUp = null;
        target.tvTripHistoryDestination = null;
        target.ivHistoryItemStatusIcon = null;
        target.ivHistoryItemServiceTypeIcon = null;
        target.llTripHistoryItemStatus = null;
    }
}

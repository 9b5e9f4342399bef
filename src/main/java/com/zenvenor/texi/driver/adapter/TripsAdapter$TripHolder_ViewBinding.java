package com.zenvenor.texi.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.zenvenor.taxi.driver.R;

public class TripsAdapter$TripHolder_ViewBinding implements Unbinder {
    private TripsAdapter.TripHolder target;

    public TripsAdapter$TripHolder_ViewBinding(TripsAdapter.TripHolder target, View view) {
        this.target = target;
        // Each line pairs the layout id with the type the field is declared with in TripHolder.
        target.tvHistoryItemServiceType = c_2.b(view, R.id.tv_historyItemServiceType, "field 'tvHistoryItemServiceType'", TextView.class);
        target.tvHistoryItemStatus = c_2.b(view, R.id.tv_historyItemStatus, "field 'tvHistoryItemStatus'", TextView.class);
        target.tvHistoryItemDate = c_2.b(view, R.id.tv_historyItemDate, "field 'tvHistoryItemDate'", TextView.class);
        target.tvHistoryItemTime = c_2.b(view, R.id.tv_historyItemTime, "field 'tvHistoryItemTime'", TextView.class);
        target.tvHistoryItemPrice = c_2.b(view, R.id.tv_historyItemPrice, "field 'tvHistoryItemPrice'", TextView.class);
        target.tvTripHistoryPickUp = c_2.b(view, R.id.tv_tripHistory_PickUp, "field 'tvTripHistoryPickUp'", TextView.class);
        target.tvTripHistoryDestination = c_2.b(view, R.id.tv_tripHistory_Destination, "field 'tvTripHistoryDestination'", TextView.class);
        target.ivHistoryItemStatusIcon = c_2.b(view, R.id.iv_historyItemStatusIcon, "field 'ivHistoryItemStatusIcon'", ImageView.class);
        target.ivHistoryItemServiceTypeIcon = c_2.b(view, R.id.iv_historyItemServiceTypeIcon, "field 'ivHistoryItemServiceTypeIcon'", ImageView.class);
        target.llTripHistoryItemStatus = c_2.b(view, R.id.ll_tripHistoryItemStatus, "field 'llTripHistoryItemStatus'", LinearLayout.class);
    }

}

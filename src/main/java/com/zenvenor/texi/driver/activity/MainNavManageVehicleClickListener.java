/*
 * Runs a click through ButterKnife's DebouncingOnClickListener, which drops taps that arrive too
 * soon after the last one, then passes the clicked view unchanged to MainActivity.onClick.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainNavManageVehicleClickListener extends DebouncingOnClickListener {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    MainNavManageVehicleClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the activity is used when a click arrives, and the view goes on as it was received.
        this.activity.onClick(view);
    }
}

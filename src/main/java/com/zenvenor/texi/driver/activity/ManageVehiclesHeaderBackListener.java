/*
 * doClick hands the clicked view on unchanged, so ManageVehiclesActivity.onClick must choose the
 * action by that view. The binding field is stored but never read here.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to ManageVehiclesActivity.onClick. ButterKnife's debouncing base suppresses
 * rapid repeat taps.
 */
class ManageVehiclesHeaderBackListener extends DebouncingOnClickListener {
    final ManageVehiclesActivity_ViewBinding binding;
    final ManageVehiclesActivity activity;

    ManageVehiclesHeaderBackListener(ManageVehiclesActivity_ViewBinding binding, ManageVehiclesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

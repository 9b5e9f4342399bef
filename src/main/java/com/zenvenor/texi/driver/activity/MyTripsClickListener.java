/*
 * Click listener that passes each debounced click to MyTripsActivity.onViewClicked;
 * DebouncingOnClickListener drops rapid repeat taps before doClick is reached.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTripsClickListener extends DebouncingOnClickListener {
    final MyTripsActivity_ViewBinding binding;

    final MyTripsActivity activity;

    MyTripsClickListener(MyTripsActivity_ViewBinding binding, MyTripsActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}

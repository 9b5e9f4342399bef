/*
 * Forwards each click on its view to NewRideRequestActivity.onClick. The Butter Knife
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewRideRequestAcceptClickListener extends DebouncingOnClickListener {
    final NewRideRequestActivity_ViewBinding binding;
    final NewRideRequestActivity activity;

    NewRideRequestAcceptClickListener(NewRideRequestActivity_ViewBinding binding, NewRideRequestActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

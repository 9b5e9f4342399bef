/*
 * Forwards clicks to TripDetailActivity.onClick through ButterKnife's DebouncingOnClickListener,
 * which calls doClick only when no click was just handled.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TripDetailClickListener extends DebouncingOnClickListener {

    final TripDetailActivity_ViewBinding binding;
    final TripDetailActivity activity;

    TripDetailClickListener(TripDetailActivity_ViewBinding binding, TripDetailActivity target) {
        super();
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

/*
 * Sends the submit button's clicks to AddCardActivity.onViewClicked, where the view's id selects
 * the card upload. The debouncing base calls doClick rather than onClick directly.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to AddCardActivity.onViewClicked; binding is stored but not read here.
 */
class AddCardSubmitClickListener extends DebouncingOnClickListener {
    final AddCardActivity_ViewBinding binding;

    final AddCardActivity activity;

    AddCardSubmitClickListener(AddCardActivity_ViewBinding binding, AddCardActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}

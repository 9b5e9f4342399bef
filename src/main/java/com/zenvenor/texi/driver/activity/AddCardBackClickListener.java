/*
 * Forwards each click that gets past Butter Knife's debouncing to AddCardActivity.onViewClicked
 * with the clicked view, so quick repeated taps reach the handler once rather than several times.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  AddCardBackClickListener extends DebouncingOnClickListener {
    final AddCardActivity_ViewBinding bindingRef;
    final AddCardActivity activityRef;

     AddCardBackClickListener(AddCardActivity_ViewBinding binding, AddCardActivity activity) {
        bindingRef = binding;
        activityRef = activity;
    }

    @Override public void doClick(View view) {
        activityRef.onViewClicked(view);
    }
}

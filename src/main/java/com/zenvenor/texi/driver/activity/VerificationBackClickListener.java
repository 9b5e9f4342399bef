/*
 * Click listener that sends each click on its view to VerificationActivity.onClick after the
 * Butter Knife debouncing base has filtered repeat clicks. It keeps the given binding and
 * activity.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerificationBackClickListener extends DebouncingOnClickListener {
    final VerificationActivity_ViewBinding binding;
    final VerificationActivity activity;

    VerificationBackClickListener(VerificationActivity_ViewBinding binding, VerificationActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

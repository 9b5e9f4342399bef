/*
 * Bridges one bound view to VerificationActivity: each click that the debouncing base class lets
 * through goes straight to the activity's onClick, so the activity alone decides what the click
 * does.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks to the activity's onClick, with the clicked view unchanged.
 */
class VerificationResendOtpClickListener extends DebouncingOnClickListener {
    final VerificationActivity_ViewBinding binding;
    final VerificationActivity activity;

    VerificationResendOtpClickListener(VerificationActivity_ViewBinding binding, VerificationActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

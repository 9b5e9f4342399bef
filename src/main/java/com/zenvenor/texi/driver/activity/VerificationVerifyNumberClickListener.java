/*
 * Adapter from a bound view to VerificationActivity.onClick; the debounce gate is a static flag in
 * ButterKnife's base class, so it is shared with every other debounced listener rather than kept
 * per view.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the verification screen to the activity's onClick.
 */
class  VerificationVerifyNumberClickListener extends DebouncingOnClickListener {
    final VerificationActivity_ViewBinding bindingRef;
    final VerificationActivity activityRef;

     VerificationVerifyNumberClickListener(VerificationActivity_ViewBinding binding, VerificationActivity activity) {
        bindingRef = binding;
        activityRef = activity;
    }

    @Override public void doClick(View view) {
        activityRef.onClick(view);
    }
}

/*
 * Hands a click on its bound view to PaymentActivity.onClick, which picks the action by the view,
 * while the debouncing base class drops quick repeated clicks.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentClickListener extends DebouncingOnClickListener {
  final PaymentActivity_ViewBinding binding;

  final PaymentActivity activity;

  PaymentClickListener(PaymentActivity_ViewBinding binding, PaymentActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

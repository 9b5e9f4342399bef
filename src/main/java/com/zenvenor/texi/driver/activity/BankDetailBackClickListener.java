/*
 * Passes a click on its bound view to BankDetailActivity.onClick, which picks the action by the
 * view, while the debouncing base class drops quick repeated clicks.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankDetailBackClickListener extends DebouncingOnClickListener {
  final BankDetailActivity_ViewBinding binding;

  final BankDetailActivity activity;

  BankDetailBackClickListener(BankDetailActivity_ViewBinding binding, BankDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

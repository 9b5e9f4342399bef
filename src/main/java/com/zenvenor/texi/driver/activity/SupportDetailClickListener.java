/*
 * Click listener for SupportDetailActivity that receives its view binding and the activity; each
 * click the debouncing base class lets through goes to the activity's onViewClicked with the
 * clicked view.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SupportDetailClickListener extends DebouncingOnClickListener {
  final SupportDetailActivity_ViewBinding binding;

  final SupportDetailActivity activity;

  SupportDetailClickListener(SupportDetailActivity_ViewBinding binding,
      SupportDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}

/*
 * Click listener for SupportActivity that receives its view binding and the activity; each click
 * the debouncing base class accepts passes the clicked view to onViewClicked.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SupportActivityClickListener extends DebouncingOnClickListener {
  final SupportActivity_ViewBinding binding;

  final SupportActivity activity;

  SupportActivityClickListener(SupportActivity_ViewBinding binding, SupportActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}

/*
 * Hands each click on its bound view to ApprovalActivity.onClick, which picks the action by the
 * view, while the debouncing base class drops quick repeated clicks.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApprovalClickListener extends DebouncingOnClickListener {
  final ApprovalActivity_ViewBinding binding;

  final ApprovalActivity activity;

  ApprovalClickListener(ApprovalActivity_ViewBinding binding, ApprovalActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

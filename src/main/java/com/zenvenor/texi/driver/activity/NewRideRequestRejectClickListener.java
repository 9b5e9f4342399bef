/*
 * Routes a click on its bound view to NewRideRequestActivity.onClick, which picks the action by
 * the view, while the debouncing base class drops quick repeated clicks.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewRideRequestRejectClickListener extends DebouncingOnClickListener {
  final NewRideRequestActivity_ViewBinding binding;

  final NewRideRequestActivity activity;

  NewRideRequestRejectClickListener(NewRideRequestActivity_ViewBinding binding,
      NewRideRequestActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

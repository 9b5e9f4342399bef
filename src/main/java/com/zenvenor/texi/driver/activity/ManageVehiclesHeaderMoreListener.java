/*
 * Click listener for ManageVehiclesActivity's header "more" button. The debouncing base class
 * decides whether a click goes through, and doClick then passes the clicked view to the activity's
 * onClick.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageVehiclesHeaderMoreListener extends DebouncingOnClickListener {
  final ManageVehiclesActivity_ViewBinding binding;

  final ManageVehiclesActivity activity;

  ManageVehiclesHeaderMoreListener(ManageVehiclesActivity_ViewBinding binding,
      ManageVehiclesActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

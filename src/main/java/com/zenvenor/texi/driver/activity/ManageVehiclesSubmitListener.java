/*
 * Click listener for ManageVehiclesActivity's submit button. Clicks that the debouncing base class
 * lets through reach the activity's shared onClick along with the clicked view.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageVehiclesSubmitListener extends DebouncingOnClickListener {
  final ManageVehiclesActivity_ViewBinding binding;

  final ManageVehiclesActivity activity;

  ManageVehiclesSubmitListener(ManageVehiclesActivity_ViewBinding binding,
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

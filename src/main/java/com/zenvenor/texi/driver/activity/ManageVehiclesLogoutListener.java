/*
 * Click listener for ManageVehiclesActivity's logout button. Once the debouncing base class
 * accepts a click, doClick passes the view to the same onClick that the other buttons share.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageVehiclesLogoutListener extends DebouncingOnClickListener {
  final ManageVehiclesActivity_ViewBinding binding;

  final ManageVehiclesActivity activity;

  ManageVehiclesLogoutListener(ManageVehiclesActivity_ViewBinding binding,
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

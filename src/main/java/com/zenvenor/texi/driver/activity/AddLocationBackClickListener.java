/*
 * Forwards a click on its bound view to AddLocationActivity.onViewClicked with the view unchanged,
 * after Butter Knife's DebouncingOnClickListener base class has dropped clicks that come in quick
 * succession.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddLocationBackClickListener extends DebouncingOnClickListener {
  final AddLocationActivity_ViewBinding binding;

  final AddLocationActivity activity;

  AddLocationBackClickListener(AddLocationActivity_ViewBinding binding,
      AddLocationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}

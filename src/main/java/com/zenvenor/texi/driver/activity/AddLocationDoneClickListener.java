/*
 * Passes the done button's debounced clicks to AddLocationActivity.onViewClicked. There the done
 * id either returns the picked place or puts an error on the search field.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to onViewClicked, the same target as AddLocationBackClickListener.
 */
class AddLocationDoneClickListener extends DebouncingOnClickListener {
  final AddLocationActivity_ViewBinding binding;

  final AddLocationActivity activity;

  AddLocationDoneClickListener(AddLocationActivity_ViewBinding binding,
      AddLocationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}

/*
 * Passes a click on its bound view to ProfileActivity.onViewClicked, which picks the action by the
 * view, while the debouncing base class drops quick repeated clicks.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileViewClickListener extends DebouncingOnClickListener {
  final ProfileActivity_ViewBinding binding;

  final ProfileActivity activity;

  ProfileViewClickListener(ProfileActivity_ViewBinding binding, ProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}

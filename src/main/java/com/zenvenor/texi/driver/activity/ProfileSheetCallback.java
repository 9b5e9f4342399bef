/*
 * Bottom sheet callback for ProfileActivity whose slide and state handlers are both empty, so
 * attaching it leaves the sheet's behaviour unchanged.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class ProfileSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
  final ProfileActivity activity;

  ProfileSheetCallback(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
  }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {
  }
}

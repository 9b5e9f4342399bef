/*
 * Acts on a Dexter multi-permission result for ProfileActivity. When every permission is granted,
 * it opens the camera if openAfterGrant is true and the gallery if it is false. If any permission
 * is permanently denied, it shows AppUtil's permission dialog after 100 ms; a plain denial does
 * nothing.
 */
package com.zenvenor.texi.driver.activity;

import android.os.Handler;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zenvenor.texi.driver.util.AppUtil;

import java.util.List;

class ProfilePermissionListener implements MultiplePermissionsListener {
  final ProfileActivity activity;

  final boolean openAfterGrant;

  ProfilePermissionListener(ProfileActivity activity, boolean openAfterGrant) {
    this.activity = activity;
    this.openAfterGrant = openAfterGrant;
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport report) {
    if (report.areAllPermissionsGranted()) {
      if (openAfterGrant)
        activity.openCamera();
      else
        activity.openGallery();
    } else if (report.isAnyPermissionPermanentlyDenied()) {
      new Handler()
          .postDelayed(() -> AppUtil.showPermissionDialog(activity, false),100);
    }
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
      PermissionToken token) {
    // Continuing the token lets Dexter show the system prompt again without first showing a
    // rationale.
    token.continuePermissionRequest();
  }
}

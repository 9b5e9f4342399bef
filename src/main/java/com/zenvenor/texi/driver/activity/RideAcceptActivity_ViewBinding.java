/*
 * Binds the ride-accept screen into RideAcceptActivity: header controls, the ride action button,
 * the call-customer area, labels for location, address, estimated time and distance, the
 * customer's photo and name, and a progress bar. Three views take click listeners: header more,
 * ride action and the call-user layout. Each of these is kept in a field so unbind can detach its
 * listener; the rest are plain lookups. unbind nulls every field on the activity, clears the three
 * listeners, and throws if it is called twice.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class RideAcceptActivity_ViewBinding implements Unbinder {
  private RideAcceptActivity target;

  /**
   * Each saved view is non-null only between the constructor and unbind.
   */
  private View moreView;

  private View rideActionView;

  private View callUserView;

  public RideAcceptActivity_ViewBinding(final RideAcceptActivity target, View source) {
    this.target = target;

    View view;
    // The header back button is bound as a field only; no listener is set on it here.
    target.btnHeader_back = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeader_back'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_header_more, "field 'btnHeaderMore' and method 'onClick'");
    // castView checks that the looked-up view is an ImageButton before assigning the field.
    target.btnHeaderMore = Utils.castView(view, R.id.btn_header_more, "field 'btnHeaderMore'", ImageButton.class);
    moreView = view;
    view.setOnClickListener(new RideAcceptMoreClickListener(this, target));
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rideAction, "field 'btnRideAction' and method 'onClick'");
    target.btnRideAction = Utils.castView(view, R.id.btn_rideAction, "field 'btnRideAction'", Button.class);
    rideActionView = view;
    // Each listener is tied to the view it is set on here, and named after it.
    view.setOnClickListener(new RideAcceptActionClickListener(this, target));
    // The whole ConstraintLayout is the tap target, not only the call icon and label bound inside
    // it.
    view = Utils.findRequiredView(source, R.id.lay_driverAcceptCallUser, "field 'layDriverAcceptCallUser' and method 'onClick'");
    target.layDriverAcceptCallUser = Utils.castView(view, R.id.lay_driverAcceptCallUser, "field 'layDriverAcceptCallUser'", ConstraintLayout.class);
    callUserView = view;
    view.setOnClickListener(new RideAcceptCallUserClickListener(this, target));
    // The call icon and call label are plain fields; taps on them count as taps on the enclosing
    // layout.
    target.ivDriverAcceptCall = Utils.findRequiredViewAsType(source, R.id.iv_driverAccept_call, "field 'ivDriverAcceptCall'", ImageView.class);
    target.tvDriverAcceptCall = Utils.findRequiredViewAsType(source, R.id.tv_driverAccept_call, "field 'tvDriverAcceptCall'", TextView.class);
    target.tvDriverAcceptLocation = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptLocation, "field 'tvDriverAcceptLocation'", TextView.class);
    target.tvDriverAcceptLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptLocationAddress, "field 'tvDriverAcceptLocationAddress'", TextView.class);
    target.tvDriverAcceptEST = Utils.findRequiredViewAsType(source, R.id.tv_driverAccept_est, "field 'tvDriverAcceptEST'", TextView.class);
    target.tvDriverAcceptDistance = Utils.findRequiredViewAsType(source, R.id.tv_driverAccept_distance, "field 'tvDriverAcceptDistance'", TextView.class);
    target.ivDriverAcceptUserProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_driverAcceptUserProfilePic, "field 'ivDriverAcceptUserProfilePic'", ImageView.class);
    target.tvDriverAcceptUserName = Utils.findRequiredViewAsType(source, R.id.tv_driverAcceptUserName, "field 'tvDriverAcceptUserName'", TextView.class);
    // The progress bar is the last lookup; any missing id above fails before it is reached.
    target.progressRideAccept = Utils.findRequiredViewAsType(source, R.id.progress_rideAccept, "field 'progressRideAccept'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RideAcceptActivity target = this.target;
    // The first unbind sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeader_back = null;
    target.btnHeaderMore = null;
    target.tvHeaderLayout = null;
    target.btnRideAction = null;
    target.layDriverAcceptCallUser = null;
    target.ivDriverAcceptCall = null;
    target.tvDriverAcceptCall = null;
    target.tvDriverAcceptLocation = null;
    target.tvDriverAcceptLocationAddress = null;
    target.tvDriverAcceptEST = null;
    target.tvDriverAcceptDistance = null;
    target.ivDriverAcceptUserProfilePic = null;
    target.tvDriverAcceptUserName = null;
    target.progressRideAccept = null;

    // The target's own fields are already null at this point, so these saved views are the only
    // way left to remove the listeners.
    moreView.setOnClickListener(null);
    moreView = null;
    rideActionView.setOnClickListener(null);
    rideActionView = null;
    callUserView.setOnClickListener(null);
    callUserView = null;
  }
}

/*
 * Attaches NewRideRequestActivity's header, focus view, request detail text views, divider,
 * multi-stop layout and progress bar to views under the source view. It also hooks the accept and
 * reject buttons to listeners that call the activity's onClick. Lookups throw if a required view
 * is absent or has the wrong type. unbind clears the activity's fields and both listeners, and it
 * throws on a second call.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.custom_views.FocusView;

public class NewRideRequestActivity_ViewBinding implements Unbinder {
  private NewRideRequestActivity target;

  /**
   * The accept and reject buttons are kept only here, not on the activity, so that unbind can
   * detach their listeners.
   */
  private View viewAccept;

  private View viewReject;

  public NewRideRequestActivity_ViewBinding(final NewRideRequestActivity target, View source) {
    this.target = target;

    View view;
    // The header back button is bound as a field but gets no listener; the activity hides it in
    // setupViews.
    target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    // Bound as the FocusView that startCountdown animates.
    target.focusView = Utils.findRequiredViewAsType(source, R.id.fv, "field 'focusView'", FocusView.class);
    target.tvRiderRequestID = Utils.findRequiredViewAsType(source, R.id.tv_riderRequestID, "field 'tvRiderRequestID'", TextView.class);
    target.tvRiderNewReqDistance = Utils.findRequiredViewAsType(source, R.id.tv_riderNewReqDistance, "field 'tvRiderNewReqDistance'", TextView.class);
    target.tvRiderNewReqEST = Utils.findRequiredViewAsType(source, R.id.tv_riderNewReqEST, "field 'tvRiderNewReqEST'", TextView.class);
    target.tvRiderNewReqBookingType = Utils.findRequiredViewAsType(source, R.id.tv_riderNewReqBookingType, "field 'tvRiderNewReqBookingType'", TextView.class);
    target.tvRiderNewReqPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_riderNewReqPaymentMethod, "field 'tvRiderNewReqPaymentMethod'", TextView.class);
    target.tvRiderRequestPickUp = Utils.findRequiredViewAsType(source, R.id.tv_riderRequest_PickUp, "field 'tvRiderRequestPickUp'", TextView.class);
    target.tvRiderRequestDestination = Utils.findRequiredViewAsType(source, R.id.tv_riderRequest_Destination, "field 'tvRiderRequestDestination'", TextView.class);
    target.progressNewRideReq = Utils.findRequiredViewAsType(source, R.id.progress_newRideReq, "field 'progressNewRideReq'", ProgressBar.class);
    // The divider is kept as a plain View, since nothing needs a more specific type for it.
    target.viewNewRideLocationDivider = Utils.findRequiredView(source, R.id.view_newRideLocationDivider1, "field 'viewNewRideLocationDivider'");
    target.llMultiStop = Utils.findRequiredViewAsType(source, R.id.ll_multiStop, "field 'llMultiStop'", LinearLayout.class);
    // Both buttons lead to the same onClick, which tells accept from reject by the view id.
    view = Utils.findRequiredView(source, R.id.btn_riderRequest_Accept, "method 'onClick'");
    viewAccept = view;
    view.setOnClickListener(new NewRideRequestAcceptClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_riderRequest_Reject, "method 'onClick'");
    viewReject = view;
    view.setOnClickListener(new NewRideRequestRejectClickListener(this, target));
  }

  @Override
  public void unbind() {
    NewRideRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call fail at the check above.
    this.target = null;

    target.btnHeaderBack = null;
    target.tvHeaderLayout = null;
    target.focusView = null;
    target.tvRiderRequestID = null;
    target.tvRiderNewReqDistance = null;
    target.tvRiderNewReqEST = null;
    target.tvRiderNewReqBookingType = null;
    target.tvRiderNewReqPaymentMethod = null;
    target.tvRiderRequestPickUp = null;
    target.tvRiderRequestDestination = null;
    target.progressNewRideReq = null;
    target.viewNewRideLocationDivider = null;
    target.llMultiStop = null;

    // Removing the listeners drops the references that lead from the buttons back to the activity
    // through the listener objects.
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
  }
}

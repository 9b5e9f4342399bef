/*
 * Butter Knife binding for TripDetailActivity. The constructor finds each required view in the
 * given tree by id and stores it in the matching activity field, throwing if a view is absent or
 * of the wrong type. It then attaches a TripDetailClickListener to the header back button. unbind
 * undoes this once: it clears the target, nulls every field the constructor set and removes the
 * click listener. A second call throws IllegalStateException.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class TripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks bindings that are already
   * released.
   */
  private TripDetailActivity target;

  /**
   * The back button has no activity field, so this reference is the only way unbind can reach it
   * to remove the listener.
   */
  private View viewHeaderBack;

  public TripDetailActivity_ViewBinding(final TripDetailActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // description is used only in the exception message when the view is missing or has another
    // type.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.ivTripDetailUserPic = Utils.findRequiredViewAsType(source, R.id.iv_tripDetail_UserPic, "field 'ivTripDetailUserPic'", ImageView.class);
    target.tvTripDetailUserName = Utils.findRequiredViewAsType(source, R.id.tv_tripDetailUserName, "field 'tvTripDetailUserName'", TextView.class);
    target.ratingTripDetailUserRate = Utils.findRequiredViewAsType(source, R.id.rating_tripDetailUserRate, "field 'ratingTripDetailUserRate'", RatingBar.class);
    target.tvTripDetailServiceName = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_ServiceName, "field 'tvTripDetailServiceName'", TextView.class);
    target.tvTripDetailTripDate = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_tripDate, "field 'tvTripDetailTripDate'", TextView.class);
    target.tvTripDetailBookingID = Utils.findRequiredViewAsType(source, R.id.tv_tripDetailBookingID, "field 'tvTripDetailBookingID'", TextView.class);
    // The invoice value views bound here receive the formatted fare, time, tax and discount in
    // populateRideDetails.
    target.tvRideInvoiceDistanceFareValue = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_distanceFareValue, "field 'tvRideInvoiceDistanceFareValue'", TextView.class);
    target.tvRideInvoiceTimeTakenValue = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_timeTakenValue, "field 'tvRideInvoiceTimeTakenValue'", TextView.class);
    target.tvRideInvoiceBaseFareValue = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_baseFareValue, "field 'tvRideInvoiceBaseFareValue'", TextView.class);
    target.tvRideInvoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_tip, "field 'tvRideInvoiceTip'", TextView.class);
    target.tvRideInvoiceTipValue = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_tipValue, "field 'tvRideInvoiceTipValue'", TextView.class);
    target.tvRideInvoiceTaxValue = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_taxValue, "field 'tvRideInvoiceTaxValue'", TextView.class);
    target.tvRideInvoiceDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_discountValue, "field 'tvRideInvoiceDiscountValue'", TextView.class);
    target.tvRideInvoicePickUpLocation = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_PickUpLocation, "field 'tvRideInvoicePickUpLocation'", TextView.class);
    target.tvRideInvoiceDestinationLocation = Utils.findRequiredViewAsType(source, R.id.tv_rideInvoice_destinationLocation, "field 'tvRideInvoiceDestinationLocation'", TextView.class);
    target.ivTripDetailPayMethodIcon = Utils.findRequiredViewAsType(source, R.id.iv_tripDetail_payMethodIcon, "field 'ivTripDetailPayMethodIcon'", ImageView.class);
    target.tvTripDetailPayMethodType = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_payMethodType, "field 'tvTripDetailPayMethodType'", TextView.class);
    target.tvTripDetailTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_totalPay, "field 'tvTripDetailTotalPay'", TextView.class);
    target.tvTripDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_status, "field 'tvTripDetailStatus'", TextView.class);
    // rv_address must be bound before initViews sets its layout manager and adapter.
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    // The height of this container sets the camera padding in zoomToRoute, so the layout must hold
    // a RelativeLayout under this id.
    target.layTripDetailMap = Utils.findRequiredViewAsType(source, R.id.lay_tripDetailMap, "field 'layTripDetailMap'", RelativeLayout.class);
    View view;
    // This view is looked up only to attach its click handler, so no cast to a field type is made.
    view = Utils.findRequiredView(source, R.id.btn_header_back, "method 'onClick'");
    viewHeaderBack = view;
    // A listener built with this binding and the target handles the clicks; unbind removes it
    // again through viewHeaderBack.
    view.setOnClickListener(new TripDetailClickListener(this, target));
  }

  @Override
  public void unbind() {
    TripDetailActivity target = this.target;
    // A second unbind finds target null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds these views
    // after unbind.
    target.tvHeaderLayout = null;
    target.ivTripDetailUserPic = null;
    target.tvTripDetailUserName = null;
    target.ratingTripDetailUserRate = null;
    target.tvTripDetailServiceName = null;
    target.tvTripDetailTripDate = null;
    target.tvTripDetailBookingID = null;
    target.tvRideInvoiceDistanceFareValue = null;
    target.tvRideInvoiceTimeTakenValue = null;
    target.tvRideInvoiceBaseFareValue = null;
    target.tvRideInvoiceTip = null;
    target.tvRideInvoiceTipValue = null;
    target.tvRideInvoiceTaxValue = null;
    target.tvRideInvoiceDiscountValue = null;
    target.tvRideInvoicePickUpLocation = null;
    target.tvRideInvoiceDestinationLocation = null;
    target.ivTripDetailPayMethodIcon = null;
    target.tvTripDetailPayMethodType = null;
    target.tvTripDetailTotalPay = null;
    target.tvTripDetailStatus = null;
    target.rv_address = null;
    target.layTripDetailMap = null;

    // The listener is removed from the stored view before the reference is dropped, because
    // afterwards the view can no longer be reached.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}

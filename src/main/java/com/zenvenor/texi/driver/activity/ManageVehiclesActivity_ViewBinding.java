/*
 * Binds ManageVehiclesActivity's header, form inputs, check boxes, spinners, progress layout and
 * buttons to views found under a source view. The four clickable views get listeners that forward
 * to the activity's onClick. The constructor does every lookup at once and throws if a required
 * view is missing or has the wrong type. unbind reverses this by clearing the activity's fields
 * and detaching the listeners, and it may be called only once.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

public class ManageVehiclesActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ManageVehiclesActivity target;

  /**
   * These four view fields hold the clickable views so that unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View viewHeaderBack;

  private View viewHeaderMore;

  private View viewSubmit;

  private View viewLogout;

  public ManageVehiclesActivity_ViewBinding(final ManageVehiclesActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, then cast to the field
    // type, stored, and given its listener.
    View view;
    // The description string only goes into the error that Utils raises when the id is absent; it
    // names both the field and the click method bound here.
    view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeader_back' and method 'onClick'");
    target.btnHeader_back = Utils.castView(view, R.id.btn_header_back, "field 'btnHeader_back'", ImageButton.class);
    viewHeaderBack = view;
    // Each listener receives this binding and the target. All four listeners call the same onClick
    // with the clicked view, so onClick has to tell the buttons apart by id.
    view.setOnClickListener(new ManageVehiclesHeaderBackListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_header_more, "field 'btnHeaderMore' and method 'onClick'");
    target.btnHeaderMore = Utils.castView(view, R.id.btn_header_more, "field 'btnHeaderMore'", ImageButton.class);
    viewHeaderMore = view;
    view.setOnClickListener(new ManageVehiclesHeaderMoreListener(this, target));
    // Views without a listener are looked up and cast in one step, since no raw View needs to be
    // kept for them.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.tedtCompanyName = Utils.findRequiredViewAsType(source, R.id.tedt_CompanyName, "field 'tedtCompanyName'", TextInputEditText.class);
    target.tedtModelName = Utils.findRequiredViewAsType(source, R.id.tedt_modelName, "field 'tedtModelName'", TextInputEditText.class);
    target.tedtModelYear = Utils.findRequiredViewAsType(source, R.id.tedt_modelYear, "field 'tedtModelYear'", TextInputEditText.class);
    target.tedtVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tedt_vehicleNumber, "field 'tedtVehicleNumber'", TextInputEditText.class);
    target.tedtVehicleColor = Utils.findRequiredViewAsType(source, R.id.tedt_vehicleColor, "field 'tedtVehicleColor'", TextInputEditText.class);
    target.chkBoxManageVehicleHandicapAccess = Utils.findRequiredViewAsType(source, R.id.chkBox_manageVehicle_handicapAccess, "field 'chkBoxManageVehicleHandicapAccess'", CheckBox.class);
    target.chkBoxManageVehicleChildSeatAccess = Utils.findRequiredViewAsType(source, R.id.chkBox_manageVehicle_childSeatAccess, "field 'chkBoxManageVehicleChildSeatAccess'", CheckBox.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_manageVehicle_submit, "field 'btnManageVehicleSubmit' and method 'onClick'");
    target.btnManageVehicleSubmit = Utils.castView(view, R.id.btn_manageVehicle_submit, "field 'btnManageVehicleSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new ManageVehiclesSubmitListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_manageVehicle_logout, "field 'btnManageVehicleLogout' and method 'onClick'");
    target.btnManageVehicleLogout = Utils.castView(view, R.id.btn_manageVehicle_logout, "field 'btnManageVehicleLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new ManageVehiclesLogoutListener(this, target));
    target.spnManageVehicleService = Utils.findRequiredViewAsType(source, R.id.spn_manageVehicleService, "field 'spnManageVehicleService'", Spinner.class);
    target.spnManageVehicleNoOfSeat = Utils.findRequiredViewAsType(source, R.id.spn_manageVehicleNoOfSeat, "field 'spnManageVehicleNoOfSeat'", Spinner.class);
  }

  @Override
  public void unbind() {
    ManageVehiclesActivity target = this.target;
    // A null target means unbind has already run; a repeat call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so this binding no longer holds the activity.
    this.target = null;

    target.btnHeader_back = null;
    target.btnHeaderMore = null;
    target.tvHeaderLayout = null;
    target.tedtCompanyName = null;
    target.tedtModelName = null;
    target.tedtModelYear = null;
    target.tedtVehicleNumber = null;
    target.tedtVehicleColor = null;
    target.chkBoxManageVehicleHandicapAccess = null;
    target.chkBoxManageVehicleChildSeatAccess = null;
    target.rlProgress = null;
    target.btnManageVehicleSubmit = null;
    target.btnManageVehicleLogout = null;
    target.spnManageVehicleService = null;
    target.spnManageVehicleNoOfSeat = null;

    // The listeners are removed as well, because each one keeps a reference to the activity and
    // would keep it reachable through the view.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewHeaderMore.setOnClickListener(null);
    viewHeaderMore = null;
  }
}

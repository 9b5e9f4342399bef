/*
 * Connects MainActivity to its layout for ButterKnife. The constructor looks up each required view
 * by id, assigns MainActivity's package-private fields and attaches click listeners, keeping each
 * clickable view in its own field. unbind reverses this: it clears the target fields, detaches
 * every stored listener and drops the references, so the target's null checks in showProgress and
 * onResume then skip their work.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

/**
 * Binds MainActivity's views and click listeners by resource id. ButterKnife.bind(this) in onCreate
 * runs this right after setContentView, before onCreate uses drawerLayout or initViews uses the
 * other fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewHeaderMainVersionCode;

  private View viewNavMyProfile;

  private View viewNavManageDoc;

  private View viewNavManageVehicle;

  private View viewNavTrip;

  private View viewNavRideStatics;

  private View viewNavBankDetail;

  private View viewNavLogout;

  private View viewNavSupport;

  private View viewMainFocus;

  private View viewNavPayment;

  private View viewHeaderBack;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchForActionBar, "field 'switchCompat'", Switch.class);
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.progressHome = Utils.findRequiredViewAsType(source, R.id.progress_home, "field 'progressHome'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.ivNavProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_nav_profilePic, "field 'ivNavProfilePic'", ImageView.class);
    target.tvNavProfileName = Utils.findRequiredViewAsType(source, R.id.tv_nav_profileName, "field 'tvNavProfileName'", TextView.class);
    // Looked up once and then cast, because this view is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.header_mainVersionCode, "field 'headerMainVersionCode' and method 'onClick'");
    target.headerMainVersionCode = Utils.castView(view, R.id.header_mainVersionCode, "field 'headerMainVersionCode'", TextView.class);
    viewHeaderMainVersionCode = view;
    view.setOnClickListener(new MainVersionCodeClickListener(this, target));
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_nav_myProfile, "method 'onClick'");
    viewNavMyProfile = view;
    view.setOnClickListener(new MainNavMyProfileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_manageDoc, "method 'onClick'");
    viewNavManageDoc = view;
    view.setOnClickListener(new MainNavManageDocClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_manageVehicle, "method 'onClick'");
    viewNavManageVehicle = view;
    view.setOnClickListener(new MainNavManageVehicleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_trip, "method 'onClick'");
    viewNavTrip = view;
    view.setOnClickListener(new MainNavTripClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_ride_statics, "method 'onClick'");
    viewNavRideStatics = view;
    view.setOnClickListener(new MainNavRideStatisticsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_bankDetail, "method 'onClick'");
    viewNavBankDetail = view;
    // Bank detail, payment and support share one listener class, while each other clickable view
    // gets its own.
    view.setOnClickListener(new MainActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_payment, "method 'onClick'");
    viewNavPayment = view;
    view.setOnClickListener(new MainActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_support, "method 'onClick'");
    viewNavSupport = view;
    view.setOnClickListener(new MainActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_mainFocus, "method 'onClick'");
    viewMainFocus = view;
    view.setOnClickListener(new MainFocusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lay_nav_logout, "method 'onClick'");
    viewNavLogout = view;
    view.setOnClickListener(new MainNavLogoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_header_back, "method 'onClick'");
    viewHeaderBack = view;
    view.setOnClickListener(new MainHeaderBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws IllegalStateException on a second call instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's fields first, then each stored view's listener, so nothing bound
    // outlives the unbind call.
    target.switchCompat = null;
    target.tvHeaderLayout = null;
    target.progressHome = null;
    target.rlProgress = null;
    target.ivNavProfilePic = null;
    target.tvNavProfileName = null;
    target.headerMainVersionCode = null;
    target.drawerLayout = null;

    viewHeaderMainVersionCode.setOnClickListener(null);
    viewHeaderMainVersionCode = null;
    viewNavMyProfile.setOnClickListener(null);
    viewNavMyProfile = null;
    viewNavManageDoc.setOnClickListener(null);
    viewNavManageDoc = null;
    viewNavManageVehicle.setOnClickListener(null);
    viewNavManageVehicle = null;
    viewNavTrip.setOnClickListener(null);
    viewNavTrip = null;
    viewNavRideStatics.setOnClickListener(null);
    viewNavRideStatics = null;
    viewNavBankDetail.setOnClickListener(null);
    viewNavBankDetail = null;
    viewNavPayment.setOnClickListener(null);
    viewNavPayment = null;
    viewNavSupport.setOnClickListener(null);
    viewNavSupport = null;
    viewMainFocus.setOnClickListener(null);
    viewMainFocus = null;
    viewNavLogout.setOnClickListener(null);
    viewNavLogout = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}

/*
 * Fills RequiredAccInfoActivity's view fields from the layout and attaches click listeners to the
 * submit and header back buttons; unbind clears both. Both buttons are described as bound to
 * onSubmit, which tells them apart by view id. A second unbind throws IllegalStateException.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;

public class RequiredAccInfoActivity_ViewBinding implements Unbinder {
  private RequiredAccInfoActivity target;

  /**
   * Saved clickable views let unbind detach their listeners after the target reference is gone.
   */
  private View submitView;

  private View backView;

  public RequiredAccInfoActivity_ViewBinding(final RequiredAccInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.tedtReqAccInfoNameValue = Utils.findRequiredViewAsType(source, R.id.tedt_reqAccInfoNameValue, "field 'tedtReqAccInfoNameValue'", TextInputEditText.class);
    target.tedtReqAccInfoEmailValue = Utils.findRequiredViewAsType(source, R.id.tedt_reqAccInfoEmailValue, "field 'tedtReqAccInfoEmailValue'", TextInputEditText.class);
    target.tedtReqAccInfoMobileValue = Utils.findRequiredViewAsType(source, R.id.tedt_reqAccInfoMobileValue, "field 'tedtReqAccInfoMobileValue'", TextInputEditText.class);
    // header_reqInfo is the ProgressBar that submitAccountInfo shows while the update request
    // runs.
    target.headerReqInfo = Utils.findRequiredViewAsType(source, R.id.header_reqInfo, "field 'headerReqInfo'", ProgressBar.class);
    target.ccpReqAccInfo = Utils.findRequiredViewAsType(source, R.id.ccp_reqAccInfo, "field 'ccpReqAccInfo'", CountryCodePicker.class);
    // The description names only the method, because the submit button has no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_reqAccInfoSubmit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new RequiredAccInfoSubmitClickListener(this, target));
    // This uses the same onSubmit handler as submit; the btn_header_back case in onSubmit handles
    // it.
    view = Utils.findRequiredView(source, R.id.btn_header_back, "method 'onSubmit'");
    backView = view;
    view.setOnClickListener(new RequiredAccInfoBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    RequiredAccInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLayout = null;
    target.tedtReqAccInfoNameValue = null;
    target.tedtReqAccInfoEmailValue = null;
    target.tedtReqAccInfoMobileValue = null;
    target.headerReqInfo = null;
    target.ccpReqAccInfo = null;

    // Listeners are removed before the saved views are dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

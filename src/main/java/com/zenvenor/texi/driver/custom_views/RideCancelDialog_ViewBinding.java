/*
 * Binds four views inside a RideCancelDialog to its fields with ButterKnife and clears them again
 * on unbind. Utils.findRequiredViewAsType throws if an ID is missing from the source view or the
 * view has another type, so the layout must hold all four views. Each binding can be unbound once;
 * a second unbind throws IllegalStateException.
 */
package com.zenvenor.texi.driver.custom_views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;

public class RideCancelDialog_ViewBinding implements Unbinder {

  private com.zenvenor.texi.driver.custom_views.RideCancelDialog target;

  public RideCancelDialog_ViewBinding(
      com.zenvenor.texi.driver.custom_views.RideCancelDialog target, View source) {
    this.target = target;

    target.tiedtForgotPassword =
        Utils.findRequiredViewAsType(source, R.id.tiedt_forgotPassword, "field 'tiedtForgotPassword'",
            TextInputEditText.class);
    target.tilForgotPassword =
        Utils.findRequiredViewAsType(source, R.id.til_forgot_password, "field 'tilForgotPassword'",
            TextInputLayout.class);
    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_forgotPass, "field 'progressBar'", ProgressBar.class);
    target.ccpForgotPass =
        Utils.findRequiredViewAsType(source, R.id.ccp_forgotPass, "field 'ccpForgotPass'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    com.zenvenor.texi.driver.custom_views.RideCancelDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.tiedtForgotPassword = null;
    target.tilForgotPassword = null;
    target.progressBar = null;
    target.ccpForgotPass = null;
  }
}

/*
 * Fills every view field of RegistrationActivity and attaches a click listener to each of four
 * views: the submit button, the have-account text, the login text and the header back button.
 * unbind reverses all of this. Each clickable view is looked up once, cast into its field, and
 * kept as a raw view so unbind can later remove its listener. The other views, including the
 * refer-code field and the country picker, are plain lookups with no listener. A missing id or
 * wrong view type fails with the quoted field description.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * One field per clickable view; each is non-null only between the constructor and unbind.
   */
  private View backView;

  private View loginView;

  private View haveAccountView;

  private View submitView;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.edtRegFName = Utils.findRequiredViewAsType(source, R.id.edt_regFName, "field 'edtRegFName'", EditText.class);
    target.edtRegLName = Utils.findRequiredViewAsType(source, R.id.edt_regLName, "field 'edtRegLName'", EditText.class);
    target.edtRegEmail = Utils.findRequiredViewAsType(source, R.id.edt_regEmail, "field 'edtRegEmail'", EditText.class);
    target.edtRegPassword = Utils.findRequiredViewAsType(source, R.id.edt_regPassword, "field 'edtRegPassword'", EditText.class);
    target.edtRegConfPassword = Utils.findRequiredViewAsType(source, R.id.edt_regConfPassword, "field 'edtRegConfPassword'", EditText.class);
    target.edtRegPhoneNo = Utils.findRequiredViewAsType(source, R.id.edt_regPhoneNo, "field 'edtRegPhoneNo'", EditText.class);
    target.edtRegReferCode = Utils.findRequiredViewAsType(source, R.id.edt_regReferCode, "field 'edtRegReferCode'", EditText.class);
    target.checkRegAgree = Utils.findRequiredViewAsType(source, R.id.check_regAgree, "field 'checkRegAgree'", CheckBox.class);
    // The description names both the field and the handler, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.btn_regSubmit, "field 'btnRegSubmit' and method 'onViewClicked'");
    target.btnRegSubmit = Utils.castView(view, R.id.btn_regSubmit, "field 'btnRegSubmit'", Button.class);
    submitView = view;
    // Each listener receives this binding and the activity; the four views get four separate
    // listener classes.
    view.setOnClickListener(new RegistrationSubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_regHaveAc, "field 'txtRegHaveAc' and method 'onViewClicked'");
    target.txtRegHaveAc = Utils.castView(view, R.id.txt_regHaveAc, "field 'txtRegHaveAc'", TextView.class);
    haveAccountView = view;
    view.setOnClickListener(new RegistrationHaveAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_regLogin, "field 'txtRegLogin' and method 'onViewClicked'");
    target.txtRegLogin = Utils.castView(view, R.id.txt_regLogin, "field 'txtRegLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new RegistrationLoginClickListener(this, target));
    // The progress bar and the header text are plain lookups; updateLoadingState relies on both
    // being non-null.
    target.progressReg = Utils.findRequiredViewAsType(source, R.id.progress_reg, "field 'progressReg'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onViewClicked'");
    target.btnHeaderBack = Utils.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new RegistrationBackClickListener(this, target));
    // The header text is bound near the end. The activity first reads it in showExitConfirmation,
    // which runs only after this constructor returns, so the order of lookups here does not
    // matter.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.ccpReqAccInfo = Utils.findRequiredViewAsType(source, R.id.ccp_reqAccInfo, "field 'ccpReqAccInfo'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields makes updateLoadingState's null check return early after
    // unbinding.
    target.edtRegFName = null;
    target.edtRegLName = null;
    target.edtRegEmail = null;
    target.edtRegPassword = null;
    target.edtRegConfPassword = null;
    target.edtRegPhoneNo = null;
    target.edtRegReferCode = null;
    target.checkRegAgree = null;
    target.btnRegSubmit = null;
    target.txtRegHaveAc = null;
    target.txtRegLogin = null;
    target.progressReg = null;
    target.btnHeaderBack = null;
    target.tvHeaderLayout = null;
    target.ccpReqAccInfo = null;

    // Each listener is removed before its saved view is dropped, so the views no longer hold
    // listener objects that reference the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    haveAccountView.setOnClickListener(null);
    haveAccountView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

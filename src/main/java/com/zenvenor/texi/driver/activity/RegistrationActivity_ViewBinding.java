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

/**
 * Binds the registration views and gives four views their own listener class, all handled by
 * onViewClicked.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  private View backView;

  private View loginView;

  private View haveAccountView;

  private View submitView;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.edtRegFName = Utils.b(source, R.id.edt_regFName, "field 'edtRegFName'", EditText.class);
    target.edtRegLName = Utils.b(source, R.id.edt_regLName, "field 'edtRegLName'", EditText.class);
    target.edtRegEmail = Utils.b(source, R.id.edt_regEmail, "field 'edtRegEmail'", EditText.class);
    target.edtRegPassword = Utils.b(source, R.id.edt_regPassword, "field 'edtRegPassword'", EditText.class);
    target.edtRegConfPassword = Utils.b(source, R.id.edt_regConfPassword, "field 'edtRegConfPassword'", EditText.class);
    target.edtRegPhoneNo = Utils.b(source, R.id.edt_regPhoneNo, "field 'edtRegPhoneNo'", EditText.class);
    target.edtRegReferCode = Utils.b(source, R.id.edt_regReferCode, "field 'edtRegReferCode'", EditText.class);
    target.checkRegAgree = Utils.b(source, R.id.check_regAgree, "field 'checkRegAgree'", CheckBox.class);
    // Each clickable view is found once, then stored both as the activity field and in this
    // binding for its listener.
    view = Utils.findRequiredView(source, R.id.btn_regSubmit, "field 'btnRegSubmit' and method 'onViewClicked'");
    target.btnRegSubmit = Utils.a(view, R.id.btn_regSubmit, "field 'btnRegSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new RegistrationViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.txt_regHaveAc, "field 'txtRegHaveAc' and method 'onViewClicked'");
    target.txtRegHaveAc = Utils.a(view, R.id.txt_regHaveAc, "field 'txtRegHaveAc'", TextView.class);
    haveAccountView = view;
    view.setOnClickListener(new RegistrationViewClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.txt_regLogin, "field 'txtRegLogin' and method 'onViewClicked'");
    target.txtRegLogin = Utils.a(view, R.id.txt_regLogin, "field 'txtRegLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new RegistrationViewClickListener3(this, target));
    target.progressReg = Utils.b(source, R.id.progress_reg, "field 'progressReg'", ProgressBar.class);
    // Header back is both a field and a click source; onViewClicked sends it, like txt_regLogin,
    // to the exit confirmation.
    view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onViewClicked'");
    target.btnHeaderBack = Utils.a(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new RegistrationViewClickListener4(this, target));
    // Every assignment here finishes before bind returns, so showExitConfirmation in onCreate can
    // use tvHeaderLayout.
    target.tvHeaderLayout = Utils.b(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    // This picker gives the country prefix that registerUser puts before the phone number.
    target.ccpReqAccInfo = Utils.b(source, R.id.ccp_reqAccInfo, "field 'ccpReqAccInfo'", CountryCodePicker.class);
  }
}

/*
 * View binding for VerificationActivity. The constructor looks up seven views in the source layout
 * and stores them in the activity's fields. It also attaches click listeners to the verify button,
 * the back button and the resend text, and keeps those three views so unbind can detach them.
 * unbind clears the activity's fields and the listeners, and may be called only once.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View viewVerifyNumber;

  private View viewHeaderBack;

  private View viewResentOtp;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvVerificationMsg = Utils.findRequiredViewAsType(source, R.id.tv_verification_msg, "field 'tvVerificationMsg'", TextView.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edtVerificationCode'", EditText.class);
    // Each clickable view is looked up once, so the same instance gets the cast field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_verifyNumber, "field 'banVerifyNumber' and method 'onClick'");
    target.banVerifyNumber = Utils.castView(view, R.id.btn_verifyNumber, "field 'banVerifyNumber'", Button.class);
    viewVerifyNumber = view;
    view.setOnClickListener(new VerificationVerifyNumberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onClick'");
    target.btnHeaderBack = Utils.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
    viewHeaderBack = view;
    view.setOnClickListener(new VerificationBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_resentOTP, "field 'tvResentOTP' and method 'onClick'");
    target.tvResentOTP = Utils.castView(view, R.id.tv_resentOTP, "field 'tvResentOTP'", TextView.class);
    viewResentOtp = view;
    view.setOnClickListener(new VerificationResendOtpClickListener(this, target));
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLayout = null;
    target.rlProgress = null;
    target.tvVerificationMsg = null;
    target.edtVerificationCode = null;
    target.banVerifyNumber = null;
    target.btnHeaderBack = null;
    target.tvResentOTP = null;

    // Listeners are removed because each was built with this binding and the activity, and the
    // views would otherwise keep them after unbinding.
    viewVerifyNumber.setOnClickListener(null);
    viewVerifyNumber = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewResentOtp.setOnClickListener(null);
    viewResentOtp = null;
  }
}

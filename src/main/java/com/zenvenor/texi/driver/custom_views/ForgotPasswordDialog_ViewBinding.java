/*
 * Fills ForgotPasswordDialog's field, layout, progress bar and country picker from a source view
 * by id, and nulls them on unbind. Each lookup throws with the quoted field name if the view is
 * missing or has another type. A second unbind throws because the target reference is already
 * gone.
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

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
    private ForgotPasswordDialog target;

    public ForgotPasswordDialog_ViewBinding(ForgotPasswordDialog target, View source) {
        this.target = target;

        target.tiedtForgotPassword = Utils.findRequiredViewAsType(source, R.id.tiedt_forgotPassword, "field 'tiedtForgotPassword'", TextInputEditText.class);
        target.tilForgotPassword = Utils.findRequiredViewAsType(source, R.id.til_forgot_password, "field 'tilForgotPassword'", TextInputLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_forgotPass, "field 'progressBar'", ProgressBar.class);
        target.ccpForgotPass = Utils.findRequiredViewAsType(source, R.id.ccp_forgotPass, "field 'ccpForgotPass'", CountryCodePicker.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so any later unbind fails at the
        // check above.
        this.target = null;

        target.tiedtForgotPassword = null;
        target.tilForgotPassword = null;
        target.progressBar = null;
        target.ccpForgotPass = null;
    }
}

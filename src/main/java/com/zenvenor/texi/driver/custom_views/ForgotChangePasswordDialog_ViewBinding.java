/*
 * Connects ForgotChangePasswordDialog's view fields to views in its inflated layout and clears
 * them again. The constructor looks up each id in the source view and assigns the result to the
 * target's package-visible field; the quoted field name is used in the error if a view is missing
 * or has the wrong type. unbind works once, and a second call throws because the target reference
 * has already been cleared.
 */
package com.zenvenor.texi.driver.custom_views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.taxi.driver.R;

public class ForgotChangePasswordDialog_ViewBinding implements Unbinder {
    private ForgotChangePasswordDialog target;

    public ForgotChangePasswordDialog_ViewBinding(ForgotChangePasswordDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming this field, if the id is absent or the view has a
        // different class.
        target.tiedtEditChangePassOld = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_old, "field 'tiedtEditChangePassOld'", TextInputEditText.class);
        target.tilChangePasswordOld = Utils.findRequiredViewAsType(source, R.id.til_changePassword_old, "field 'tilChangePasswordOld'", TextInputLayout.class);
        target.tiedtEditChangePassNew = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_new, "field 'tiedtEditChangePassNew'", TextInputEditText.class);
        target.tiedtEditChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_confirm, "field 'tiedtEditChangePassConfirm'", TextInputEditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_changePass, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ForgotChangePasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so a repeated unbind hits the check above
        // instead of touching the target.
        this.target = null;

        target.tiedtEditChangePassOld = null;
        target.tilChangePasswordOld = null;
        target.tiedtEditChangePassNew = null;
        target.tiedtEditChangePassConfirm = null;
        target.progressBar = null;
    }
}

/*
 * Binds the dialog's four views from the inflated layout by id and clears them again on unbind.
 * The constructor throws if any id is missing or has the wrong view type, so the layout must keep
 * all four ids. unbind may run only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.zenvenor.texi.driver.custom_views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
    private ChangePasswordDialog target;

    public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
        this.target = target;

        target.tiedtEditChangePassOld = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_old, "field 'tiedtEditChangePassOld'", TextInputEditText.class);
        target.tiedtEditChangePassNew = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_new, "field 'tiedtEditChangePassNew'", TextInputEditText.class);
        target.tiedtEditChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_confirm, "field 'tiedtEditChangePassConfirm'", TextInputEditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_changePass, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ChangePasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields cleared, the dialog's setLoading does nothing, since it checks
        // progressBar first.
        target.tiedtEditChangePassOld = null;
        target.tiedtEditChangePassNew = null;
        target.tiedtEditChangePassConfirm = null;
        target.progressBar = null;
    }

}

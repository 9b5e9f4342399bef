package com.zenvenor.texi.driver.custom_views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

/**
 * Assigns the four view fields of ChangePasswordDialog from the inflated layout by id. Those
 * fields must stay non-private for these assignments to compile.
 */
public class ChangePasswordDialog_ViewBinding implements Unbinder {
    private ChangePasswordDialog target;

    public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
        this.target = target;

        target.tiedtEditChangePassOld = Utils.b(source, R.id.tiedt_editChangePass_old, "field 'tiedtEditChangePassOld'", TextInputEditText.class);
        target.tiedtEditChangePassNew = Utils.b(source, R.id.tiedt_editChangePass_new, "field 'tiedtEditChangePassNew'", TextInputEditText.class);
        target.tiedtEditChangePassConfirm = Utils.b(source, R.id.tiedt_editChangePass_confirm, "field 'tiedtEditChangePassConfirm'", TextInputEditText.class);
        target.progressBar = Utils.b(source, R.id.progress_changePass, "field 'progressBar'", ProgressBar.class);
    }


}

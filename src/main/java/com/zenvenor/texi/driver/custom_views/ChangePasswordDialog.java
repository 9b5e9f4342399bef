/*
 * Shows a three-field change-password dialog and hands the old and new passwords to a
 * ChangePasswordCallback once they pass validation. The constructor inflates the layout, lets
 * ButterKnife fill the field views, and builds the dialog with null button listeners. onShow then
 * replaces those listeners so that a failed check leaves the dialog open. On submit the callback
 * receives the dialog and decides when to close it, and can call setLoading while it works. Cancel
 * reports false and always dismisses.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

public class ChangePasswordDialog implements DialogInterface.OnShowListener {

    /**
     * Optional. When it is null, a valid submit just dismisses the dialog and cancel only
     * dismisses.
     */
    ChangePasswordCallback callback;

    /**
     * These four views are package-private so the view-binding class in this package can assign
     * them.
     */
    TextInputEditText tiedtEditChangePassOld;
    TextInputEditText tiedtEditChangePassNew;
    TextInputEditText tiedtEditChangePassConfirm;
    ProgressBar progressBar;

    AlertDialog.Builder builder;
    AlertDialog dialog;

    private Activity activity;

    public ChangePasswordDialog(Activity activity) {
        this.activity = activity;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.change_password_dialog, null);
        ButterKnife.bind(this, dialogView);
        builder = new AlertDialog.Builder(activity);
        // The null listeners here are placeholders; the real handlers are attached in onShow,
        // because the default handler would close the dialog on any press.
        builder.setPositiveButton(activity.getString(R.string.change), null);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.setView(dialogView);
        builder.setTitle(activity.getString(R.string.change_password));

        dialog = builder.create();
        dialog.setOnShowListener(this);
    }

    /**
     * Checks old, new and confirm in that order and returns false at the first failure, so only
     * one field shows an error at a time. The last step compares new and confirm with equals and
     * puts the mismatch error on the confirm field; for example, "abc1" against "abc2" fails
     * there.
     */
    private boolean validateInputs() {
        String error = activity.getString(R.string.old_pwd_required);
        if (!AppUtil.validateMinLength(tiedtEditChangePassOld, error, true, 0))
            return false;
        error = activity.getString(R.string.new_pwd_required);
        if (!AppUtil.validateMinLength(tiedtEditChangePassNew, error, true, 0))
            return false;
        error = activity.getString(R.string.confirm_password_required);
        if (!AppUtil.validateMinLength(tiedtEditChangePassConfirm, error, true, 0))
            return false;

        String pass = AppUtil.getText(tiedtEditChangePassNew);
        String confirm = AppUtil.getText(tiedtEditChangePassConfirm);
        if (!pass.equals(confirm)) {
            tiedtEditChangePassConfirm.setError(activity.getString(R.string.confirm_pwd_not_match));
            tiedtEditChangePassConfirm.requestFocus();
            return false;
        }
        return true;
    }

    public ChangePasswordDialog setCallback(ChangePasswordCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setVisible(boolean visible) {
        if (dialog != null) {
            if (visible)
                dialog.show();
            else dialog.dismiss();
        }
    }

    /**
     * Does nothing until the views are bound and progressBar is non-null. With reset true it
     * clears all three fields and focuses the old-password field before it toggles the spinner.
     */
    public void setLoading(boolean loading, boolean reset) {
        if (progressBar != null) {
            if (reset) {
                tiedtEditChangePassOld.setText("");
                tiedtEditChangePassNew.setText("");
                tiedtEditChangePassConfirm.setText("");
                tiedtEditChangePassOld.requestFocus();
            }
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton only returns the buttons once the dialog is shown, which is why this wiring
        // runs from onShow and not from the constructor.
        Button dialogPositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Log.d("ChangePasswordDialog", "onShow: ");
        dialogPositiveButton.setOnClickListener(view -> {
            if (validateInputs()) {
                if (callback != null) {
                    String old_pwd = AppUtil.getText(tiedtEditChangePassOld);
                    String new_pwd = AppUtil.getText(tiedtEditChangePassNew);
                    // The dialog stays open here; dismissing it is up to the callback.
                    callback.onSubmit(dialog, old_pwd, new_pwd, true);
                } else dialog.dismiss();
            }
        });

        Button dialogNegativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        dialogNegativeButton.setOnClickListener(view -> {
            if (callback != null) {
                Log.d("ChangePasswordDialog", "onClick: false");
                // Cancel passes null passwords with submit false. The dialog is then dismissed
                // whether or not a callback exists.
                callback.onSubmit(dialog, null, null, false);
            }
            setVisible(false);
        });
    }

    public interface ChangePasswordCallback {
        void onSubmit(AlertDialog dialog, String oldPass, String newPass, boolean submit);

    }

}

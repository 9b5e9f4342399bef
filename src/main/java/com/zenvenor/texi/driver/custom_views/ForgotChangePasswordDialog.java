/*
 * Builds an alert dialog that asks for an OTP, a new password and its confirmation, and hands
 * valid input to a caller-supplied listener. The first field, laid out for the old password, is
 * switched to phone input with an OTP hint. Button handlers are attached in onShow rather than
 * through the builder, so clicking Change does not dismiss the dialog automatically: it stays open
 * when validation fails, and the listener decides when to close it. Without a listener, either
 * button just dismisses.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

public class ForgotChangePasswordDialog implements DialogInterface.OnShowListener {

    private Activity activity;
    TextInputEditText tiedtEditChangePassOld;
    TextInputLayout tilChangePasswordOld;
    TextInputEditText tiedtEditChangePassNew;
    TextInputEditText tiedtEditChangePassConfirm;
    ProgressBar progressBar;
    private View dialogView;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    OnChangePasswordListener callback;

    public ForgotChangePasswordDialog(final Activity activity) {
        this.activity = activity;
        dialogView = LayoutInflater.from(activity).inflate(R.layout.change_password_dialog, null);
        // The view fields are filled from dialogView here, and they must be bound before the
        // setInputType and setHint calls below.
        ButterKnife.bind(this, dialogView);
        builder = new AlertDialog.Builder(activity);
        // The null handlers only create the buttons. Real handlers are attached in onShow so that
        // a click does not dismiss the dialog automatically.
        builder.setPositiveButton(activity.getString(R.string.change), null);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.setView(dialogView);
        builder.setTitle(activity.getString(R.string.change_password));
        alertDialog = builder.create();
        tiedtEditChangePassOld.setInputType(InputType.TYPE_CLASS_PHONE);
        tilChangePasswordOld.setHint(activity.getString(R.string.otp_1234));
        alertDialog.setOnShowListener(this);
    }

    /**
     * This returns false at the first failing check, so later fields are not examined. The
     * confirmation must equal the new password exactly; a mismatch sets an error on the confirm
     * field and focuses it.
     */
    private boolean validateInputs() {
        if (!AppUtil.validateMinLength(tiedtEditChangePassOld, activity.getString(R.string.otp_required), true, 0)) {
            return false;
        }
        if (!AppUtil.validateMinLength(tiedtEditChangePassNew, activity.getString(R.string.new_pwd_required), true, 0)) {
            return false;
        }
        if(!AppUtil.validateMinLength(tiedtEditChangePassConfirm, activity.getString(R.string.confirm_password_required), true, 0)){
            return false;
        }
        if (!AppUtil.getText(tiedtEditChangePassNew).equals(AppUtil.getText(tiedtEditChangePassConfirm))) {
            tiedtEditChangePassConfirm.setError(activity.getString(R.string.confirm_pwd_not_match));
            tiedtEditChangePassConfirm.requestFocus();
            return false;
        }
        return true;
    }

    public View getView() {
        return dialogView;
    }

    public ForgotChangePasswordDialog setListener(OnChangePasswordListener callback) {
        this.callback = callback;
        return this;
    }

    public void show(boolean show) {
        if (alertDialog != null)
            if (show)
                alertDialog.show();
            else
                alertDialog.dismiss();
    }

    /**
     * If the progress bar wasn't bound, nothing happens, not even clearing. Clearing moves focus
     * back to the OTP field.
     */
    public void showProgress(boolean show, boolean clear) {
        if (progressBar != null) {
            if (clear) {
                tiedtEditChangePassOld.setText("");
                tiedtEditChangePassNew.setText("");
                tiedtEditChangePassConfirm.setText("");
                tiedtEditChangePassOld.requestFocus();
            }
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The dialog's buttons are only available once it is shown, which is why the wiring
        // happens here.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Log.d("ChangePasswordDialog", "onShow: ");
        positiveButton.setOnClickListener(this::onChangeClick);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(view -> {
                    if (callback != null) {
                        Log.d("ChangePasswordDialog", "onClick: false");
                        // Cancel reaches the listener with null values and submit false, and the
                        // listener is then responsible for dismissing.
                        callback.onChangePassword(alertDialog, null, null, false);
                    }
                    else
                        alertDialog.dismiss();
                });
    }

    /**
     * Only the OTP and the new password are passed on; the confirmation is used just for
     * validation.
     */
    private void onChangeClick(View view) {
        if (validateInputs()) {
            if (callback != null) {
                String otp = AppUtil.getText(tiedtEditChangePassOld);
                String newpwd = AppUtil.getText(tiedtEditChangePassNew);
                callback.onChangePassword(alertDialog, otp, newpwd, true);
            } else
                alertDialog.dismiss();
        }
    }

    /**
     * This path sets submit to true with both strings filled in for a validated Change click, and
     * the Cancel path sets it to false with both strings null.
     */
    public interface OnChangePasswordListener {
        void onChangePassword(AlertDialog dialog, String otp, String newPassword, boolean submit);

    }
}

/*
 * Alert dialog that asks for a contact number and, on Send, passes it to a listener prefixed with
 * the country code chosen in the picker. Handlers are attached in onShow, so failed validation
 * keeps the dialog open and the listener decides whether to dismiss. Cancel reports a null phone
 * with false. Without a listener, both buttons simply dismiss.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.util.AppUtil;

public class ForgotPasswordDialog implements DialogInterface.OnShowListener {

    TextInputEditText tiedtForgotPassword;
    TextInputLayout tilForgotPassword;
    ProgressBar progressBar;
    CountryCodePicker ccpForgotPass;

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private OnForgotPasswordListener listener=null;

    public ForgotPasswordDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.forgot_password_dialog, null);
        ButterKnife.bind(this, dialogView);
        // The hint is set on both the layout and the field itself.
        tilForgotPassword.setHint(activity.getString(R.string.enter_contact_no));

        builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(activity.getString(R.string.send), null);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.setView(dialogView);
        builder.setTitle(activity.getString(R.string.forgot_password));
        dialog = builder.create();
        dialog.setOnShowListener(this);
        tiedtForgotPassword.setInputType(InputType.TYPE_CLASS_PHONE);
        tiedtForgotPassword.setHint(activity.getString(R.string.enter_contact_no));
    }

    /**
     * After the required check, the text must be longer than 8 characters. For example, "12345678"
     * fails as invalid and "123456789" passes; the country code is not counted.
     */
    private boolean validateInput() {
        if (!AppUtil.validateMinLength(tiedtForgotPassword, "Contact Number Required", true, 0))
            return false;
        if (AppUtil.getText(tiedtForgotPassword).length() <= 8) {
            tiedtForgotPassword.setError("Invalid Contact");
            return false;
        }
        return true;
    }

    public ForgotPasswordDialog setListener(OnForgotPasswordListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(boolean show) {
        if (dialog != null)
            if (show)
                dialog.show();
            else
                dialog.dismiss();
    }

    /**
     * Clearing empties the number field, but only when the progress bar was bound.
     */
    public void showProgress(boolean show, boolean clear) {
        if (progressBar != null) {
            if (clear) tiedtForgotPassword.setText("");
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Log.d("ForgotPasswordDialog", "onShow: ");
        positiveButton.setOnClickListener(view -> {
            if (validateInput()) {
                if (listener != null) {
                    String phone = AppUtil.getText(tiedtForgotPassword);
                    // The prefix from the picker includes the plus sign, so "+1" joined to
                    // "5550001234" gives "+15550001234".
                    phone = ccpForgotPass.getSelectedCountryCodeWithPlus() + phone;
                    listener.onForgotPassword(dialog, phone,true);
                } else
                    dialog.dismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(view -> {
                    if (listener != null) {
                        Log.d("ForgotPasswordDialog", "onClick: false");
                        listener.onForgotPassword(dialog, null,false);
                    }
                    else
                        dialog.dismiss();
                });
    }

    /**
     * This path sets sendEnable to true with the prefixed number for Send, and the Cancel path
     * sets it to false with a null phone.
     */
    public interface OnForgotPasswordListener {
        void onForgotPassword(AlertDialog dialog,String phone,boolean sendEnable);
    }
}

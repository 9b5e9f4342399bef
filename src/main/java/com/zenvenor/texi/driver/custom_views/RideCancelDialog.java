/*
 * Non-cancelable alert dialog that reuses the forgot-password layout to ask for a cancellation
 * reason, hiding the country picker and switching the contact field to plain text. OK checks that
 * the reason isn't blank and passes it to the listener, leaving the dialog open for the listener
 * to close. Cancel dismisses directly without notifying the listener.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.zenvenor.taxi.driver.R;

public class RideCancelDialog implements DialogInterface.OnShowListener {

    TextInputEditText tiedtForgotPassword;
    TextInputLayout tilForgotPassword;
    ProgressBar progressBar;
    CountryCodePicker ccpForgotPass;

    AlertDialog.Builder builder;
    AlertDialog dialog;
    private OnRideCancelListener listener;

    public RideCancelDialog(Activity activity) {
        initDialog(activity);
    }

    private void initDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.cancel_ride));
        View view = LayoutInflater.from(activity).inflate(R.layout.forgot_password_dialog, null);
        ButterKnife.bind(this, view);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so
        // only the two buttons can close it.
        builder.setCancelable(false);
        tilForgotPassword.setHint(activity.getString(R.string.reason));
        tiedtForgotPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(view);
        builder.setPositiveButton(activity.getString(R.string.ok), null);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        ccpForgotPass.setVisibility(View.GONE);
        dialog = builder.create();
        dialog.setOnShowListener(this);
    }

    /**
     * Blank or whitespace-only text sets an error and fails. If the field was never bound, this
     * also returns false.
     */
    private boolean validateReason() {
        boolean isValid = false;
        if (tiedtForgotPassword != null) {
            isValid = tiedtForgotPassword.getText().toString().trim().length() > 0;
            if (!isValid) {
                tiedtForgotPassword.setError("Enter Reason");
            }
        }
        return isValid;
    }

    public RideCancelDialog setListener(OnRideCancelListener rideCancelListener) {
        listener = rideCancelListener;
        return this;
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void show(boolean show) {
        if (dialog == null) {
            return;
        }
        if (show) {
            // Progress is hidden on every show, so a spinner left from an earlier run doesn't
            // reappear.
            showProgress(false);
            dialog.show();
        } else dialog.dismiss();
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(view -> {
            if (validateReason()) {
                // The reason is passed untrimmed, exactly as typed, and this path always sends
                // cancelClicked as true.
                String reason = tiedtForgotPassword.getText().toString();
                if (listener != null) listener.onRideCancel(true, reason);

            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(v -> {
                    // Cancel closes the dialog without calling the listener.
                    dialog.dismiss();
                });
    }


    public interface OnRideCancelListener {
        void onRideCancel(boolean cancelClicked, String reason);
    }
}

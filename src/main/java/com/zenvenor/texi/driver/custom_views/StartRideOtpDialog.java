/*
 * Asks the driver for a ride-start code in a custom-layout framework AlertDialog and reports the
 * result through OtpDialogCallback. Both buttons only call the callback and neither closes the
 * dialog, so the caller hides it with setVisible(false) once it is done.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zenvenor.taxi.driver.R;

public class StartRideOtpDialog {
    private AlertDialog.Builder builder;
    EditText otpInput;
    Button positiveButton, negativeButton;
    OtpDialogCallback callback;
    private AlertDialog dialog;

    public StartRideOtpDialog(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.start_ride_otp_dialog, null);
        otpInput = dialogView.findViewById(R.id.edt_start_rideOTP);
        negativeButton = dialogView.findViewById(R.id.btn_startRideNegative);
        positiveButton = dialogView.findViewById(R.id.btn_startRidePositive);

        positiveButton.setOnClickListener(view -> {
            if (callback != null) {
                // The entry is trimmed but not checked, so a blank entry reaches the callback as
                // "".
                String otp = otpInput.getText().toString().trim();
                callback.onResult(true, otp);
            }
        });

        // Cancel reports confirmed false with an empty code.
        negativeButton.setOnClickListener(view -> {
            if (callback != null)
                callback.onResult(false, "");
        });

        builder.setView(dialogView);
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public StartRideOtpDialog setCallback(OtpDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns this, so showing the dialog can follow setCallback in one chain.
     */
    public StartRideOtpDialog setVisible(boolean visible) {
        if (dialog != null) {
            if (visible)
                dialog.show();
            else dialog.dismiss();
        }
        return this;
    }

    public interface OtpDialogCallback {
        void onResult(boolean confirmed, String otp);
    }
}

/*
 * Shows a non-cancelable message with a single OK button and reports the press to an optional
 * SuccessDialogCallback. setMessage fills the heading and content on the inflated views, and
 * onShow wires the buttons once the dialog exists. OK notifies the callback with true and then
 * always dismisses, so the callback runs while the dialog is still showing.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvenor.taxi.driver.R;

public class SuccessDialog implements DialogInterface.OnShowListener {

    AlertDialog.Builder builder;
    AlertDialog dialog;
    TextView headingView, contentView;
    SuccessDialogCallback callback;

    public SuccessDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.success_dioalog_ui, null);
        headingView = view.findViewById(R.id.tv_successDialogHeading);
        contentView = view.findViewById(R.id.tv_successDialogContent);

        builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(activity.getString(R.string.ok), null);
        builder.setView(view);
        // With cancelable false, a back press or an outside touch does not close it; only OK or
        // setVisible(false) does.
        builder.setCancelable(false);

        dialog = builder.create();
        dialog.setOnShowListener(this);
    }

    public SuccessDialog setCallback(SuccessDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A null argument keeps whatever text that view already has, so either part can be changed on
     * its own.
     */
    public void setMessage(String heading, String content) {
        if (heading != null)
            headingView.setText(heading);
        if (content != null)
            contentView.setText(content);
    }

    public void setVisible(boolean visible) {
        if (dialog != null) {
            if (visible)
                dialog.show();
            else dialog.dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The builder sets no negative button, and the null checks let this code run whatever
        // getButton returns.
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(view -> {
                if (callback != null)
                    callback.onResult(dialog, true);
                dialog.dismiss();
            });
        }

        if (negativeButton != null) {
            negativeButton.setOnClickListener(view -> {
                if (callback != null)
                    callback.onResult(dialog, false);
            });
        }
    }

    public interface SuccessDialogCallback {
        void onResult(AlertDialog dialog, boolean confirmed);
    }

}

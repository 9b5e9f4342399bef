/*
 * Builds a reusable two-button alert from a custom layout; callers set the title and button texts
 * through chained setters and then call show(). init creates the dialog once, and its buttons are
 * plain TextViews wired to separate listener objects that hold this wrapper. The negative listener
 * reads the callback field when clicked, so a callback set after construction still reaches it.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvenor.taxi.driver.R;

public class CustomAlertDialog {
    private Activity activity;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    TextView titleView, messageView;
    /**
     * Package-private so NegativeClickListener can read it, along with dialog, when clicked.
     */
    SimpleDialogCallback callback;
    private TextView positiveButton, negativeButton;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null);
        titleView = dialogView.findViewById(R.id.tv_simple_dialog_title);
        messageView = dialogView.findViewById(R.id.tv_simple_dialog_text);
        positiveButton = dialogView.findViewById(R.id.btn_right_simple_dialog);
        negativeButton = dialogView.findViewById(R.id.btn_left_simple_dialog);
        positiveButton.setOnClickListener(new ButtonClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        builder.setView(dialogView);
        dialog = builder.create();
        Window window = dialog.getWindow();
        // Clears the window background so that only the inflated layout's own drawing shows.
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public CustomAlertDialog setCallback(SimpleDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CustomAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Hiding sets GONE. A later call with visible true changes only the text and does not make the
     * button visible again.
     */
    public CustomAlertDialog setNegativeButton(boolean visible, String text) {
        if (visible)
            negativeButton.setText(text);
        else negativeButton.setVisibility(View.GONE);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public CustomAlertDialog setPositiveButton(boolean visible, String text) {
        if (visible)
            positiveButton.setText(text);
        else positiveButton.setVisibility(View.GONE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface SimpleDialogCallback {
        void onResult(boolean confirmed, AlertDialog dialog);
    }
}

package com.zenvenor.texi.driver.activity;

import androidx.appcompat.app.AlertDialog;

import com.zenvenor.texi.driver.custom_views.CustomAlertDialog;

class MainLogoutDialogListener implements CustomAlertDialog.SimpleDialogCallback {
    final MainActivity activity;
    final CustomAlertDialog alertDialog;

    MainLogoutDialogListener(MainActivity mainActivity, CustomAlertDialog customAlertDialog) {
        this.activity = mainActivity;
        this.alertDialog = customAlertDialog;
    }

    /**
     * The dialog is dismissed on every result. Only a true result (Logout) logs the driver out.
     */
    @Override
    public void onResult(boolean isSuccess, AlertDialog dialog) {
        this.alertDialog.dismiss();
        if (isSuccess) {
            this.activity.requestLogout();
        }
    }
}

/*
 * Wraps a non-cancelable AlertDialog whose positive and negative buttons report true or false to a
 * ConfirmListener and then dismiss the dialog. Each setter returns the instance for chaining, and
 * setMessage and setTitle rebuild the dialog from the builder, so the dialog field points to a new
 * object after each call. Click handlers are attached in onShow, because the buttons can only be
 * fetched once the dialog is showing, and they replace the default click handling.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class ConfirmDialog implements DialogInterface.OnShowListener {
  private ConfirmListener listener;
  private AlertDialog.Builder builder;
  private AlertDialog dialog;

  public ConfirmDialog(Context context) {
    builder = new AlertDialog.Builder(context);
    builder.setTitle("Title");
    builder.setMessage("message");
    // A null listener is enough here because onShow replaces the button's click handling once the
    // button exists.
    builder.setPositiveButton("ok", null);
    builder.setCancelable(false);
    dialog = builder.create();
    dialog.setOnShowListener(this);
  }


  public ConfirmDialog setListener(ConfirmListener listener) {
    this.listener = listener;
    return this;
  }

  public ConfirmDialog setMessage(String message) {
    builder
        .setMessage(message);
    // Builder changes reach only dialogs created afterwards, so the dialog is rebuilt, with its
    // show listener that wires the buttons.
    dialog = builder.create();
    dialog.setOnShowListener(this);
    return this;
  }

  public ConfirmDialog setTitle(String title){
    builder.setTitle(title);
    dialog = builder.create();
    dialog.setOnShowListener(this);
    return this;
  }

  @Override public void onShow(DialogInterface dialogInterface) {
    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    Log.d("ADDService", "onShow: " + button);
    if (button != null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // With no listener the tap neither reports nor dismisses, and the dialog is not
          // cancelable, so a listener should be set before the dialog is shown.
          if (listener != null) {
            listener.onResult(true);
            dialogInterface.dismiss();
          }
        }
      });
    }

    button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    Log.d("ADDService", "onShow: " + button);
    if (button != null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (listener != null) {
            listener.onResult(false);
            dialogInterface.dismiss();
          }
        }
      });
    }
  }

  public interface ConfirmListener {
    void onResult(boolean ok);
  }

}

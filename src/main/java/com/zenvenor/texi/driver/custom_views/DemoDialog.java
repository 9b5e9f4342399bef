/*
 * Builds a non-cancelable dialog from a custom layout whose message ends in a tappable site link
 * and whose home button sets the session's demo-dialog flag and then closes it. initDialog
 * inflates the views first and then calls setLinkText, which needs messageView to be found
 * already. setShowing shows or dismisses the one dialog and returns the instance.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;

public class DemoDialog {
  private AlertDialog.Builder builder;
  private AlertDialog dialog;
  Activity activity;
  private TextView homeButton;
  private TextView messageView;
  public DemoDialog(Activity activity){
    this.activity = activity;
    initDialog(activity);
  }



  private void setLinkText(Activity activity) {
    String link1 = activity.getString(R.string.dialog_message1) + " ";
    String siteLink = activity.getString(R.string.site_link);
    String link2 = " " + activity.getString(R.string.dialog_message2);
    String fullText = link1 + siteLink + link2;

    SpannableString text = new SpannableString(fullText);

    int linkColor = activity.getResources().getColor(R.color.colorPrimary);

    WebsiteLinkSpan linkSpan = new WebsiteLinkSpan(this, activity, linkColor);
    // With link1 of 12 characters and siteLink of 9, the span covers indexes 12 to 21; urlEnd is
    // built from lengths, so it matches indexOf only when siteLink first occurs right after link1.
    int urlStart = fullText.indexOf(siteLink);
    int urlEnd = link1.length() + siteLink.length();

    text.setSpan(linkSpan, urlStart, urlEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    messageView.setText(text);
    // LinkMovementMethod routes taps on the TextView to the span's onClick; without it the link
    // would only look clickable.
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void initDialog(Activity activity) {
    View root = LayoutInflater.from(activity).inflate(R.layout.custom_demo_dialog, null);
    builder = new AlertDialog.Builder(activity);
    builder.setView(root);
    builder.setCancelable(false);
    dialog = builder.create();

    homeButton = root.findViewById(R.id.btn_dialogHome);
    messageView = root.findViewById(R.id.tv_demoDialog_message);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    homeButton.setOnClickListener(view -> {
      MyApp.session.setDemoDialogOpen(true);
      dialog.dismiss();
    });
    setLinkText(activity);
  }

  public DemoDialog setShowing(boolean isShowing){
    if(dialog != null){
      if(isShowing)
        dialog.show();
      else dialog.dismiss();
    }
    return this;
  }
}

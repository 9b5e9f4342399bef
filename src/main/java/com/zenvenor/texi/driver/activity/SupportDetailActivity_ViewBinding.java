/*
 * Butter Knife view binding for SupportDetailActivity. The constructor finds the header back
 * button, header text, detail text and web view in the given view tree and assigns them to the
 * activity, throwing if any view is absent or of the wrong type. unbind reverses this once: it
 * nulls those fields and detaches the click listener, and a second call throws.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class SupportDetailActivity_ViewBinding implements Unbinder {
  private SupportDetailActivity target;

  private View viewHeaderBack;

  public SupportDetailActivity_ViewBinding(final SupportDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception raised when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onViewClicked'");
    target.btnHeaderBack = Utils.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
    // The back button is also kept here so unbind can still remove its listener after the
    // activity's field is nulled.
    viewHeaderBack = view;
    view.setOnClickListener(new SupportDetailClickListener(this, target));
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.tvSupportDetail = Utils.findRequiredViewAsType(source, R.id.tv_supportDetail, "field 'tvSupportDetail'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SupportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails at the check above.
    this.target = null;

    target.btnHeaderBack = null;
    target.tvHeaderLayout = null;
    target.tvSupportDetail = null;
    target.webView = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}

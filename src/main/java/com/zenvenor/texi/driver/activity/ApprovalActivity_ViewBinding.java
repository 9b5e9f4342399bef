/*
 * Gives ApprovalActivity its message view and check button from the layout, and routes the
 * button's clicks to onClick through ApprovalClickListener. unbind reverses this once and throws
 * on a repeat call.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

/**
 * Binds ApprovalActivity's message and button; the button's clicks reach onClick through
 * ApprovalClickListener.
 */
public class ApprovalActivity_ViewBinding implements Unbinder {
  private ApprovalActivity target;

  private View checkView;

  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.tvApprovalMsg = Utils.findRequiredViewAsType(source, R.id.tv_approvalMsg, "field 'tvApprovalMsg'", TextView.class);
    // The button is found once as a View for the listener and then cast for the field. The cast
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_approvalCheck, "field 'btnApprovalCheck' and method 'onClick'");
    target.btnApprovalCheck = Utils.castView(view, R.id.btn_approvalCheck, "field 'btnApprovalCheck'", Button.class);
    checkView = view;
    view.setOnClickListener(new ApprovalClickListener(this, target));
  }

  @Override
  public void unbind() {
    ApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApprovalMsg = null;
    target.btnApprovalCheck = null;

    // Detaching the listener releases its hold on the activity.
    checkView.setOnClickListener(null);
    checkView = null;
  }
}

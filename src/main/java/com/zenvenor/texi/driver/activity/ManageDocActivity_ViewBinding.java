/*
 * Connects the ManageDocActivity layout to the activity. The constructor looks up each view by id,
 * stores it in the activity's fields, and routes clicks on the back, more and submit buttons to
 * the activity's onClick through a debouncing listener. unbind reverses this by nulling the fields
 * and removing those three listeners, and it can run only once.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class ManageDocActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private ManageDocActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewHeaderBack;

  private View viewHeaderMore;

  private View viewManageDocSubmit;

  public ManageDocActivity_ViewBinding(final ManageDocActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeader_back' and method 'onClick'");
    target.btnHeader_back = Utils.castView(view, R.id.btn_header_back, "field 'btnHeader_back'", ImageButton.class);
    viewHeaderBack = view;
    // Every bound click lands in the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_header_more, "field 'btnHeaderMore' and method 'onClick'");
    target.btnHeaderMore = Utils.castView(view, R.id.btn_header_more, "field 'btnHeaderMore'", ImageButton.class);
    viewHeaderMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressDocList = Utils.findRequiredViewAsType(source, R.id.progress_docList, "field 'progressDocList'", ProgressBar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'progressView'", RelativeLayout.class);
    target.rvDocList = Utils.findRequiredViewAsType(source, R.id.rv_docList, "field 'rvDocList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_manageDoc_submit, "field 'btnManageDocSubmit' and method 'onClick'");
    target.btnManageDocSubmit = Utils.castView(view, R.id.btn_manageDoc_submit, "field 'btnManageDocSubmit'", Button.class);
    viewManageDocSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout button is bound without a listener, and ManageDocActivity.onClick has no case for
    // it.
    target.btnManageDocLogout = Utils.findRequiredViewAsType(source, R.id.btn_manageDoc_logout, "field 'btnManageDocLogout'", Button.class);
  }

  @Override
  public void unbind() {
    ManageDocActivity target = this.target;
    // A second call fails instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeader_back = null;
    target.tvHeaderLayout = null;
    target.btnHeaderMore = null;
    target.progressDocList = null;
    target.progressView = null;
    target.rvDocList = null;
    target.btnManageDocSubmit = null;
    target.btnManageDocLogout = null;

    // Removing the listeners stops the views from calling into the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderMore.setOnClickListener(null);
    viewHeaderMore = null;
    viewManageDocSubmit.setOnClickListener(null);
    viewManageDocSubmit = null;
  }
}

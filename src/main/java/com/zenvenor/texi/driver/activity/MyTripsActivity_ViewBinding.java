/*
 * Looks up MyTripsActivity's header title, pager and tab views under the source view, and routes
 * the header back button to onViewClicked through MyTripsClickListener. unbind clears those fields
 * and detaches the listener, and it throws if called twice.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvenor.taxi.driver.R;

public class MyTripsActivity_ViewBinding implements Unbinder {
  private MyTripsActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener; the activity has no field for
   * this button.
   */
  private View viewHeaderBack;

  public MyTripsActivity_ViewBinding(final MyTripsActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_header_back, "method 'onViewClicked'");
    viewHeaderBack = view;
    view.setOnClickListener(new MyTripsClickListener(this, target));
  }

  @Override
  public void unbind() {
    MyTripsActivity target = this.target;
    // A null target marks an unbind that has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLayout = null;
    target.viewPager = null;
    target.tabLayout = null;

    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
  }
}

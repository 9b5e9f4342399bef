/*
 * Wires SupportActivity's back button, header, list and spinner from a layout root, and sends
 * back-button clicks through SupportActivityClickListener; unbind clears the four fields and the
 * listener.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class SupportActivity_ViewBinding implements Unbinder {
    private SupportActivity target;

    private View btnHeaderBackView;

    @UiThread
    public SupportActivity_ViewBinding(final SupportActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the button field and its click listener; castView then checks
        // that the view is an ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onViewClicked'");
        target.btnHeaderBack =
                Utils.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
        btnHeaderBackView = view;
        // The listener is tied to this binding, and unbind removes it below.
        view.setOnClickListener(new SupportActivityClickListener(this, target));
        target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
        target.rvSupport = Utils.findRequiredViewAsType(source, R.id.rv_support, "field 'rvSupport'", RecyclerView.class);
        target.progressSupport = Utils.findRequiredViewAsType(source, R.id.progress_support, "field 'progressSupport'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportActivity target = this.target;
        // A second unbind fails here because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderBack = null;
        target.tvHeaderLayout = null;
        target.rvSupport = null;
        target.progressSupport = null;

        // The saved back-button view lets unbind detach the listener after the activity's field
        // has already been cleared.
        btnHeaderBackView.setOnClickListener(null);
        btnHeaderBackView = null;
    }
}

/*
 * Binds SplashActivity's icon and its two seek bars from the layout root; each lookup throws if
 * its id is missing or has another type. unbind sets them to null and fails on a second call. No
 * listeners are set here; the activity wires the seek bar itself.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ivSplIcon = Utils.findRequiredViewAsType(source, R.id.iv_splIcon, "field 'ivSplIcon'", ImageView.class);
        target.skThumb = Utils.findRequiredViewAsType(source, R.id.sk_thumb, "field 'skThumb'", SeekBar.class);
        target.skSplash = Utils.findRequiredViewAsType(source, R.id.sk_splash, "field 'skSplash'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplIcon = null;
        target.skThumb = null;
        target.skSplash = null;
    }
}

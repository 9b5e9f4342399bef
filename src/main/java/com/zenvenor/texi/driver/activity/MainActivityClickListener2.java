package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards the click to MainActivity.onClick, which tells views apart by the view passed.
 */
class MainActivityClickListener2 extends b_2 {
    final MainActivity activity;
    final MainActivity_ViewBinding binding;

    MainActivityClickListener2(MainActivity_ViewBinding binding, MainActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onClick(view);
    }
}

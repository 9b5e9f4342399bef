package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a(View) to MainActivity.onClick; the binding field is stored but not read here.
 */
class MainViewClickListener6 extends b_2 {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainViewClickListener6(MainActivity_ViewBinding binding, MainActivity mainActivity) {
        super();
        this.binding = binding;
        this.activity = mainActivity;
    }

    @Override
    public void a(View view) {
        this.activity.onClick(view);
    }
}

package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes doClick(View) to MainActivity.onClick; the binding field is stored but not read here.
 */
class MainFocusClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainFocusClickListener(MainActivity_ViewBinding binding, MainActivity mainActivity) {
        super();
        this.binding = binding;
        this.activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}

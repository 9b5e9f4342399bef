package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes doClick(View) to RequiredAccInfoActivity.onSubmit with the same view; binding is stored but
 * never read in this class.
 */
class RequiredAccInfoBackClickListener extends DebouncingOnClickListener {
    final RequiredAccInfoActivity_ViewBinding binding;
    final RequiredAccInfoActivity activity;

    RequiredAccInfoBackClickListener(RequiredAccInfoActivity_ViewBinding requiredAccInfoActivity_ViewBinding, RequiredAccInfoActivity requiredAccInfoActivity) {
        this.binding = requiredAccInfoActivity_ViewBinding;
        this.activity = requiredAccInfoActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSubmit(view);
    }
}

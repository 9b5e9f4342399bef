package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a(View) to RequiredAccInfoActivity.onSubmit with the same view; binding is stored but
 * never read in this class.
 */
class RequiredAccInfoSubmitClickListener extends b_2 {
    final RequiredAccInfoActivity_ViewBinding binding;
    final RequiredAccInfoActivity activity;

    RequiredAccInfoSubmitClickListener(RequiredAccInfoActivity_ViewBinding requiredAccInfoActivity_ViewBinding, RequiredAccInfoActivity requiredAccInfoActivity) {
        this.binding = requiredAccInfoActivity_ViewBinding;
        this.activity = requiredAccInfoActivity;
    }

    @Override
    public void a(View view) {
        this.activity.onSubmit(view);
    }
}

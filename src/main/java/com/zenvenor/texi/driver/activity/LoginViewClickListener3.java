package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a(View) to activity.onViewClicked; the binding field is stored but not read here.
 */
class LoginViewClickListener3 extends b_2 {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginViewClickListener3(LoginActivity_ViewBinding binding, LoginActivity loginActivity) {
        this.binding = binding;
        this.activity = loginActivity;
    }

    @Override
    public void a(View view) {
        this.activity.onViewClicked(view);
    }
}

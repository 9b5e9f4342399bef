package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a(View) to ProfileActivity.onViewClicked; the binding field is stored but never read in
 * this class.
 */
class ProfileViewClickListener4 extends b_2 {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity activity;

    ProfileViewClickListener4(ProfileActivity_ViewBinding binding, ProfileActivity profileActivity) {
        this.binding = binding;
        this.activity = profileActivity;
    }

    @Override
    public void a(View view) {
        this.activity.onViewClicked(view);
    }
}

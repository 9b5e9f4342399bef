package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes doClick(View) to ProfileActivity.onViewClicked; the binding field is stored but never read in
 * this class.
 */
class ProfileViewClickListener22 extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity activity;

    ProfileViewClickListener22(ProfileActivity_ViewBinding binding, ProfileActivity profileActivity) {
        this.binding = binding;
        this.activity = profileActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}

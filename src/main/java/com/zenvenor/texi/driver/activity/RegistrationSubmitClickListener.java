package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes doClick(View) to RegistrationActivity.onViewClicked; binding is stored but never read in this
 * class.
 */
class RegistrationSubmitClickListener extends DebouncingOnClickListener {
 final RegistrationActivity_ViewBinding binding;
 final RegistrationActivity activity;

 RegistrationSubmitClickListener(RegistrationActivity_ViewBinding binding, RegistrationActivity registrationActivity) {
     this.binding = binding;
     this.activity = registrationActivity;
 }

 @Override
 public void doClick(View view) {
     this.activity.onViewClicked(view);
 }
}

package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes doClick(View) to MainActivity.onClick; binding is stored but not read here.
 */
class MainNavLogoutClickListener extends DebouncingOnClickListener {
 final MainActivity_ViewBinding binding;
 final MainActivity activity;

 MainNavLogoutClickListener(MainActivity_ViewBinding binding, MainActivity mainActivity) {
     this.binding = binding;
     this.activity = mainActivity;
 }

 @Override
 public void doClick(View view) {
     this.activity.onClick(view);
 }
}

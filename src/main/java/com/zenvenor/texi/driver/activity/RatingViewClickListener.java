/*
 * A DebouncingOnClickListener that passes the clicked View unchanged to RatingActivity.onClick.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes doClick(View) to RatingActivity.onClick; binding is stored but not read here.
 */
class RatingViewClickListener extends DebouncingOnClickListener {
 final RatingActivity_ViewBinding binding;
 final RatingActivity activity;

 RatingViewClickListener(RatingActivity_ViewBinding binding, RatingActivity ratingActivity) {
     this.binding = binding;
     this.activity = ratingActivity;
 }

 @Override
 public void doClick(View view) {
     // The debouncing superclass calls doClick only for the clicks it lets through, so rapid
     // repeat taps may not reach onClick.
     this.activity.onClick(view);
 }
}

package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Routes a(View) to RatingActivity.onClick; binding is stored but not read here.
 */
class RatingViewClickListener extends b_2 {
 final RatingActivity_ViewBinding binding;
 final RatingActivity activity;

 RatingViewClickListener(RatingActivity_ViewBinding binding, RatingActivity ratingActivity) {
     this.binding = binding;
     this.activity = ratingActivity;
 }

 @Override
 public void a(View view) {
     this.activity.onClick(view);
 }
}

/*
 * Forwards each animation frame to FocusView.setProgress, so the animator must produce Float
 * values; any other value type makes the cast throw ClassCastException.
 */
package com.zenvenor.texi.driver.custom_views;

import android.animation.ValueAnimator;

class FocusViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  final FocusView focusView;

  FocusViewAnimationListener(FocusView focusView) {
    this.focusView = focusView;
  }

  @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
    focusView.setProgress((float) valueAnimator.getAnimatedValue());
  }
}

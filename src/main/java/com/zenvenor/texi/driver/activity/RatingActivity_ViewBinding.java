/*
 * Fills RatingActivity's view fields from the inflated layout and attaches a
 * RatingViewClickListener to the submit button; unbind reverses both. Each findRequiredViewAsType
 * call looks up an id and casts the view, failing with the quoted field description when the view
 * is absent or of the wrong type.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

public class RatingActivity_ViewBinding implements Unbinder {
  private RatingActivity target;

  /**
   * Kept so unbind can still reach the submit button after the target's fields are cleared.
   */
  private View submitView;

  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
    target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
    target.progressRating = Utils.findRequiredViewAsType(source, R.id.progress_rating, "field 'progressRating'", ProgressBar.class);
    target.tedtComment = Utils.findRequiredViewAsType(source, R.id.tedt_comment, "field 'tedtComment'", TextInputEditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_ratingReview_submit, "method 'onClick'");
    submitView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new RatingViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    RatingActivity target = this.target;
    // A second unbind reaches this check, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLayout = null;
    target.btnHeaderBack = null;
    target.progressRating = null;
    target.tedtComment = null;
    target.ratingBar = null;

    // The listener is removed before the reference is dropped, so the button no longer holds it.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

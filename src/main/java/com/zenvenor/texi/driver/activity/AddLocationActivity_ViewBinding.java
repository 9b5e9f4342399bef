/*
 * Fills AddLocationActivity's search field and place list from the layout and gives back and done
 * a listener each, both routed to onViewClicked. unbind nulls those fields, detaches both
 * listeners, and throws if called a second time.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

/**
 * Binds the place search screen: the search field, the suggestion list, and back and done, which
 * both go to onViewClicked.
 */
public class AddLocationActivity_ViewBinding implements Unbinder {
  private AddLocationActivity target;

  private View backView;

  private View doneView;

  public AddLocationActivity_ViewBinding(final AddLocationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is missing or the view has another type, so
    // a layout change fails at once.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_addLocation_search, "field 'edtSearch'", EditText.class);
    target.rvPlaces = Utils.findRequiredViewAsType(source, R.id.rv_addLocation_places, "field 'rvPlaces'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_addLocation_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new AddLocationBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_addLocation_done, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new AddLocationDoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    AddLocationActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvPlaces = null;

    // Listeners are removed so the buttons stop referring to the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}

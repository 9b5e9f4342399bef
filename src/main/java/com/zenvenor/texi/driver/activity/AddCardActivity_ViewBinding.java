/*
 * Connects AddCardActivity's layout views to its fields by id and installs the two click
 * listeners, then undoes all of it in unbind. Each required lookup throws when its id is missing
 * or has the wrong view type, and the error names the field. Both listeners forward to
 * onViewClicked, which switches on the clicked view's id. unbind works once, and a second call
 * throws.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

/**
 * Binds AddCardActivity's views; the back and submit buttons reach onViewClicked.
 */
public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View headerBackView;

    private View submitView;

    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        View view;
        // The back button is found once as a View and then cast for the field. The uncast
        // reference is the one that gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onViewClicked'");
        target.btnHeaderBack = Utils.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
        headerBackView = view;
        view.setOnClickListener(new AddCardBackClickListener(this, target));
        target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
        target.tedtCardNumber = Utils.findRequiredViewAsType(source, R.id.tedt_card_number, "field 'tedtCardNumber'", TextInputEditText.class);
        target.tedtCardMonth = Utils.findRequiredViewAsType(source, R.id.tedt_card_month, "field 'tedtCardMonth'", TextInputEditText.class);
        target.tedtCardYear = Utils.findRequiredViewAsType(source, R.id.tedt_card_year, "field 'tedtCardYear'", TextInputEditText.class);
        target.tedtCardCvv = Utils.findRequiredViewAsType(source, R.id.tedt_card_cvv, "field 'tedtCardCvv'", TextInputEditText.class);
        target.progressPayment = Utils.findRequiredViewAsType(source, R.id.progress_payment, "field 'progressPayment'", ProgressBar.class);
        // The submit button gets no activity field, only a click handler.
        view = Utils.findRequiredView(source, R.id.btn_addCard_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new AddCardSubmitClickListener(this, target));
    }

    @Override
    public void unbind() {
        AddCardActivity target = this.target;
        // Clearing target first makes a second unbind fail here rather than null the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderBack = null;
        target.tvHeaderLayout = null;
        target.tedtCardNumber = null;
        target.tedtCardMonth = null;
        target.tedtCardYear = null;
        target.tedtCardCvv = null;
        target.progressPayment = null;

        // Removing the listeners drops their references to the activity and to this binding.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}

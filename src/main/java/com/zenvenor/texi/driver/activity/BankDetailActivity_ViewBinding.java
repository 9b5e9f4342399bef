/*
 * Attaches BankDetailActivity's view fields and click handling to an inflated layout in the
 * ButterKnife binding pattern. The constructor looks up each required view by id in source, casts
 * it to the field's type and stores it on the target. The back and submit buttons also get
 * listeners built from this binding and the target. unbind reverses all of this: it clears every
 * field it set, detaches both listeners and drops its own references, and a second call throws
 * IllegalStateException.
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

public class BankDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; unbind uses null here to detect a
	 * repeated call.
	 */
	private BankDetailActivity target;

	private View headerBackView;

	/**
	 * The submit button has no field on the activity, so this reference is the only way unbind can
	 * reach it to detach its listener.
	 */
	private View submitView;

	public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method that need this view, and ButterKnife's
		// Utils puts it in the error it raises when the id is absent from the layout.
		view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeader_back' and method 'onClick'");
		target.btnHeader_back = Utils.castView(view, R.id.btn_header_back, "field 'btnHeader_back'", ImageButton.class);
		headerBackView = view;
		view.setOnClickListener(new BankDetailBackClickListener(this, target));
		target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
		target.tedtBackDetailAcNo = Utils.findRequiredViewAsType(source, R.id.tedt_backDetail_acNo, "field 'tedtBackDetailAcNo'", TextInputEditText.class);
		target.tedtBackDetailAcHolderName = Utils.findRequiredViewAsType(source, R.id.tedt_backDetail_AcHolderName, "field 'tedtBackDetailAcHolderName'", TextInputEditText.class);
		target.tedtBackDetailBankName = Utils.findRequiredViewAsType(source, R.id.tedt_backDetail_BankName, "field 'tedtBackDetailBankName'", TextInputEditText.class);
		target.tedtBackDetailBankLocation = Utils.findRequiredViewAsType(source, R.id.tedt_backDetail_bankLocation, "field 'tedtBackDetailBankLocation'", TextInputEditText.class);
		target.tedtBackDetailPaymentEmail = Utils.findRequiredViewAsType(source, R.id.tedt_backDetail_paymentEmail, "field 'tedtBackDetailPaymentEmail'", TextInputEditText.class);
		target.tedtBackDetailBIC_SWIFT_CODE = Utils.findRequiredViewAsType(source, R.id.tedt_backDetail_BIC_SWIFT_CODE, "field 'tedtBackDetailBIC_SWIFT_CODE'", TextInputEditText.class);
		target.progressBankDetail = Utils.findRequiredViewAsType(source, R.id.progress_bankDetail, "field 'progressBankDetail'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.btn_bankDetail_submit, "method 'onClick'");
		submitView = view;
		view.setOnClickListener(new BankDetailSubmitClickListener(this, target));
	}

	@Override
	public void unbind() {
		BankDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference before the fields means a later unbind call hits the null check
		// above instead of clearing twice.
		this.target = null;

		target.btnHeader_back = null;
		target.tvHeaderLayout = null;
		target.tedtBackDetailAcNo = null;
		target.tedtBackDetailAcHolderName = null;
		target.tedtBackDetailBankName = null;
		target.tedtBackDetailBankLocation = null;
		target.tedtBackDetailPaymentEmail = null;
		target.tedtBackDetailBIC_SWIFT_CODE = null;
		target.progressBankDetail = null;

		// The saved view references are used here because the activity's own button field was
		// already set to null above.
		headerBackView.setOnClickListener(null);
		headerBackView = null;
		submitView.setOnClickListener(null);
		submitView = null;
	}
}

package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

/**
 * Assigns BankDetailActivity's view fields from source and attaches its click handlers.
 */
public class BankDetailActivity_ViewBinding implements Unbinder {
	private BankDetailActivity target;

	private View headerBackView;

	private View submitView;

	public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source) {
		this.target = target;

		View view;
		// The back button view fills the btnHeader_back field and also takes the click listener.
		// headerBackView keeps a reference to it.
		view = c_2.a(source, R.id.btn_header_back, "field 'btnHeader_back' and method 'onClick'");
		target.btnHeader_back = c_2.a(view, R.id.btn_header_back, "field 'btnHeader_back'", ImageButton.class);
		headerBackView = view;
		view.setOnClickListener(new BankDetailBackClickListener(this, target));
		target.tvHeaderLayout = c_2.b(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
		target.tedtBackDetailAcNo = c_2.b(source, R.id.tedt_backDetail_acNo, "field 'tedtBackDetailAcNo'", TextInputEditText.class);
		target.tedtBackDetailAcHolderName = c_2.b(source, R.id.tedt_backDetail_AcHolderName, "field 'tedtBackDetailAcHolderName'", TextInputEditText.class);
		target.tedtBackDetailBankName = c_2.b(source, R.id.tedt_backDetail_BankName, "field 'tedtBackDetailBankName'", TextInputEditText.class);
		target.tedtBackDetailBankLocation = c_2.b(source, R.id.tedt_backDetail_bankLocation, "field 'tedtBackDetailBankLocation'", TextInputEditText.class);
		target.tedtBackDetailPaymentEmail = c_2.b(source, R.id.tedt_backDetail_paymentEmail, "field 'tedtBackDetailPaymentEmail'", TextInputEditText.class);
		target.tedtBackDetailBIC_SWIFT_CODE = c_2.b(source, R.id.tedt_backDetail_BIC_SWIFT_CODE, "field 'tedtBackDetailBIC_SWIFT_CODE'", TextInputEditText.class);
		target.progressBankDetail = c_2.b(source, R.id.progress_bankDetail, "field 'progressBankDetail'", ProgressBar.class);
		// The submit button has no field on the activity. Only submitView holds it, and its clicks
		// reach onClick through BankDetailSubmitClickListener.
		view = c_2.a(source, R.id.btn_bankDetail_submit, "method 'onClick'");
		submitView = view;
		view.setOnClickListener(new BankDetailSubmitClickListener(this, target));
	}
}

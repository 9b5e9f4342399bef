package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to RideAcceptActivity.onClick. The binding is kept but not read.
 */
class RideAcceptSubmitClickListener extends b_2 {
	final RideAcceptActivity_ViewBinding binding;

	final RideAcceptActivity activity;

	RideAcceptSubmitClickListener(RideAcceptActivity_ViewBinding binding, RideAcceptActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void a(View p0) {
		this.activity.onClick(p0);
	}
}

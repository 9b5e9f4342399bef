package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to RideStatisticActivity.onClick. The binding is kept but not read.
 */
class RideStatisticClickListener extends b_2 {
	final RideStatisticActivity_ViewBinding binding;

	final RideStatisticActivity activity;

	RideStatisticClickListener(RideStatisticActivity_ViewBinding binding, RideStatisticActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void a(View p0) {
		this.activity.onClick(p0);
	}
}

/*
 * Sends a debounced click to RideStatisticActivity.onClick, which handles it according to the view
 * id; the binding field is kept but not read.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RideStatisticClickListener extends DebouncingOnClickListener {
	final RideStatisticActivity_ViewBinding binding;

	final RideStatisticActivity activity;

	RideStatisticClickListener(RideStatisticActivity_ViewBinding binding, RideStatisticActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}
}

/*
 * Relays a debounced click on the "more" view to RideAcceptActivity.onClick, which decides by id;
 * the binding reference is held but not read.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RideAcceptMoreClickListener extends DebouncingOnClickListener {
	final RideAcceptActivity_ViewBinding binding;

	final RideAcceptActivity activity;

	RideAcceptMoreClickListener(RideAcceptActivity_ViewBinding binding, RideAcceptActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}
}

/*
 * Forwards a click on a bound view to MainActivity.onClick; DebouncingOnClickListener drops rapid
 * repeat clicks before doClick runs.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityClickListener extends DebouncingOnClickListener {
	final MainActivity_ViewBinding binding;

	final MainActivity activity;

	MainActivityClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}
}

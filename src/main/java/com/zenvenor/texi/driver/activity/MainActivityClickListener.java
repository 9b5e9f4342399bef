package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to MainActivity.onClick. The binding is stored but not read here.
 */
class MainActivityClickListener extends b_2 {
	final MainActivity_ViewBinding binding;

	final MainActivity activity;

	MainActivityClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void a(View p0) {
		this.activity.onClick(p0);
	}
}

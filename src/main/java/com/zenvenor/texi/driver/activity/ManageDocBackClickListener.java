package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards every click to ManageDocActivity.onClick. The binding is kept but not read.
 */
class ManageDocBackClickListener extends b_2 {
	final ManageDocActivity_ViewBinding binding;

	final ManageDocActivity activity;

	ManageDocBackClickListener(ManageDocActivity_ViewBinding binding, ManageDocActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void a(View p0) {
		this.activity.onClick(p0);
	}
}

/*
 * Passes a debounced click from the bound back view to ManageDocActivity.onClick, which tells
 * views apart by id; the binding field is stored but never read.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageDocBackClickListener extends DebouncingOnClickListener {
	final ManageDocActivity_ViewBinding binding;

	final ManageDocActivity activity;

	ManageDocBackClickListener(ManageDocActivity_ViewBinding binding, ManageDocActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onClick(view);
	}
}

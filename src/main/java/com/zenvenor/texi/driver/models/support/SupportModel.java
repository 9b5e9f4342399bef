package com.zenvenor.texi.driver.models.support;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of support-pages. supportItems stays null when absent.
 */
public class SupportModel {

	@SerializedName("support_pages")
	private List<SupportItem> supportItems;

	public List<SupportItem> getSupportItems(){
		return supportItems;
	}
}

package com.zenvenor.texi.driver.models.support;

import com.google.gson.annotations.SerializedName;

/**
 * One support page: the title listed, the page name and its HTML detail.
 */
public class SupportItem {

	@SerializedName("title")
	private String title;

	@SerializedName("page")
	private String page;

	@SerializedName("detail")
	private String detail;

	public String getDetail(){
		return detail;
	}

	public String getPage(){
		return page;
	}

	public String getTitle(){
		return title;
	}
}

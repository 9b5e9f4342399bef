/*
 * Gson fills the one field from the key secondary_text; it stays null when that key is missing.
 */
package com.zenvenor.texi.driver.models.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The structured_formatting of a prediction.
 */
public class PlaceDetail {

	@SerializedName("secondary_text")
	@Expose
	private String secondaryText;

	public String getSecondaryText() {
		return secondaryText;
	}
}

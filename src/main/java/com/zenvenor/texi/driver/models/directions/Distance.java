/*
 * Gson target for a distance object, holding a display text and a numeric value.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Distance{

	@SerializedName("text")
	@Expose
	private String text;
	@SerializedName("value")
	@Expose
	private Integer value;


	/**
	 * The value is a boxed Integer, so it is null when the value key is absent and unboxing it
	 * would throw.
	 */
	public Integer getValue() {
		return value;
	}
}

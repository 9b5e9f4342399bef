/*
 * Wraps a place's location object; getLocation returns null when the JSON has none.
 */
package com.zenvenor.texi.driver.models.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceGeometry {

	@SerializedName("location")
	@Expose
	private PlaceLocation location;

	public PlaceLocation getLocation() {
		return location;
	}
}

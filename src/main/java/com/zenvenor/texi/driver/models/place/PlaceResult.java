/*
 * Holds the geometry of a Place Details result; getGeometry returns null when geometry is absent.
 */
package com.zenvenor.texi.driver.models.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceResult {

	@SerializedName("geometry")
	@Expose
	private PlaceGeometry geometry;

	public PlaceGeometry getGeometry() {
		return geometry;
	}
}

/*
 * Latitude and longitude in degrees from the keys lat and lng; a missing key leaves its double at
 * zero.
 */
package com.zenvenor.texi.driver.models.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceLocation {

	@SerializedName("lat")
	@Expose
	private double lat;
	@SerializedName("lng")
	@Expose
	private double lng;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}

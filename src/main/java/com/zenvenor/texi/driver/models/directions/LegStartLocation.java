/*
 * Latitude and longitude of a leg's start point; both stay null when absent.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LegStartLocation{

	@SerializedName("lat")
	@Expose
	private Double lat;
	@SerializedName("lng")
	@Expose
	private Double lng;


}

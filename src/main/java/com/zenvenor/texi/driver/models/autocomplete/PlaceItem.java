/*
 * Gson maps description, place_id and structured_formatting onto the three fields; any missing key
 * leaves its field null.
 */
package com.zenvenor.texi.driver.models.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete prediction.
 */
public class PlaceItem {

	@SerializedName("description")
	@Expose
	private String name;
	@SerializedName("place_id")
	@Expose
	private String placeId;
	/**
	 * The nested object is parsed into PlaceDetail, which keeps only secondary_text.
	 */
	@SerializedName("structured_formatting")
	@Expose
	private PlaceDetail detail;

	public String getName() {
		return name;
	}

	public String getPlaceId() {
		return placeId;
	}

	public PlaceDetail getDetail() {
		return detail;
	}
}

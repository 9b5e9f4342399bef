/*
 * Gson envelope for Place Autocomplete; each entry of predictions becomes a PlaceItem, and an
 * empty array gives an empty list.
 */
package com.zenvenor.texi.driver.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.texi.driver.models.autocomplete.PlaceItem;

import java.util.List;

/**
 * Place Autocomplete reply. Null when "predictions" is absent.
 */
public class PlaceSearchResponse {

	@SerializedName("predictions")
	@Expose
	private List<PlaceItem> places;

	public List<PlaceItem> getPlaces() {
		return places;
	}
}

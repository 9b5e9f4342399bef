package com.zenvenor.texi.driver.models.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Place Details reply. Null when "result" is absent.
 */
public class PlaceDetailResponse {

	@SerializedName("result")
	@Expose
	private PlaceResult result;

	public PlaceResult getResult() {
		return result;
	}
}

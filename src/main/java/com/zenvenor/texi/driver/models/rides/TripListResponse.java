/*
 * Gson envelope of the ride-history call: the server's status and message beside the list of
 * trips; status reads zero and message null when absent.
 */
package com.zenvenor.texi.driver.models.rides;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of ride-history. trips stays null when absent.
 */
public class TripListResponse {

	@SerializedName("trips")
	private List<Trip> trips;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public String getMessage(){
		return message;
	}

	public int getStatus(){
		return status;
	}

	public List<Trip> getTrips(){
		return trips;
	}
}

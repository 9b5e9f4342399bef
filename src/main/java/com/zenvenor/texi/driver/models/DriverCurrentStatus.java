/*
 * Carries a driver's current state as parsed by Gson, mapping each snake_case JSON key onto an int
 * or String field. Missing numeric keys stay 0, so a caller cannot tell an absent id from a real
 * zero.
 */
package com.zenvenor.texi.driver.models;

import com.google.gson.annotations.SerializedName;

public class DriverCurrentStatus {

	@SerializedName("scheduled_request_id")
	private int scheduledRequestId;

	@SerializedName("ride_waypoint_status")
	private int rideWaypointStatus;

	@SerializedName("current_status")
	private int currentStatus;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public int getCurrentStatus(){
		return currentStatus;
	}

	public String getMessage(){
		return message;
	}

	public int getScheduledRequestId(){
		return scheduledRequestId;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Null message prints as null, and each int prints as its decimal value inside quotes.
	 */
	@Override
 	public String toString(){
		return 
			"DriverCurrentStatus{" + 
			"scheduled_request_id = '" + scheduledRequestId + '\'' + 
			",ride_waypoint_status = '" + rideWaypointStatus + '\'' + 
			",current_status = '" + currentStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

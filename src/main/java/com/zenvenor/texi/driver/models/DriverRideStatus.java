/*
 * Decodes a ride status reply with Gson. Each field takes the value of the JSON key in its
 * annotation, and numeric keys that are absent default to 0.
 */
package com.zenvenor.texi.driver.models;

import com.google.gson.annotations.SerializedName;

public class DriverRideStatus {

	@SerializedName("scheduled_request_id")
	private int scheduledRequestId;

	@SerializedName("driver_ride_status")
	private int driverRideStatus;

	@SerializedName("message")
	private String message;

	@SerializedName("ride_waypoint_status")
	private int rideWaypointStatus;

	@SerializedName("status")
	private int status;

	/**
	 * Declared int, so a JSON value with a fraction such as 12.5 makes Gson fail the whole parse
	 * with a syntax error rather than round it.
	 */
	@SerializedName("cost_per_km")
	private int costPerKm;

	public int getCostPerKm() {
		return costPerKm;
	}

	public int getDriverRideStatus(){
		return driverRideStatus;
	}

	public String getMessage(){
		return message;
	}

	public int getRideWaypointStatus(){
		return rideWaypointStatus;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"DriverRideStatus{" + 
			"scheduled_request_id = '" + scheduledRequestId + '\'' + 
			",driver_ride_status = '" + driverRideStatus + '\'' + 
			",message = '" + message + '\'' + 
			",ride_waypoint_status = '" + rideWaypointStatus + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

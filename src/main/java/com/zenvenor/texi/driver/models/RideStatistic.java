/*
 * Holds a driver's ride totals as decoded by Gson from the annotated JSON keys. Counts are ints
 * that default to 0 when absent. total_revenues stays a String, so any arithmetic needs the caller
 * to parse it and handle null or non-numeric text.
 */
package com.zenvenor.texi.driver.models;

import com.google.gson.annotations.SerializedName;

public class RideStatistic {

	@SerializedName("completed_rides")
	private int completedRides;

	@SerializedName("total_rides")
	private int totalRides;

	/**
	 * Kept as text, so a value like 120.50 keeps its formatting exactly as the JSON wrote it.
	 */
	@SerializedName("total_revenues")
	private String totalRevenues;

	@SerializedName("message")
	private String message;

	@SerializedName("driver_status")
	private String driverStatus;

	@SerializedName("status")
	private int status;

	@SerializedName("cancelled_rides")
	private int cancelledRides;

	public int getCancelledRides(){
		return cancelledRides;
	}

	public int getCompletedRides(){
		return completedRides;
	}

	public String getMessage(){
		return message;
	}

	public String getTotalRevenues(){
		return totalRevenues;
	}

	public int getTotalRides(){
		return totalRides;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"RideStatistic{" + 
			"completed_rides = '" + completedRides + '\'' + 
			",total_rides = '" + totalRides + '\'' + 
			",total_revenues = '" + totalRevenues + '\'' + 
			",message = '" + message + '\'' + 
			",driver_status = '" + driverStatus + '\'' + 
			",status = '" + status + '\'' + 
			",cancelled_rides = '" + cancelledRides + '\'' + 
			"}";
		}
}

/*
 * Gson model of a ride-history row; Gson sets the private fields by reflection from the
 * SerializedName keys, and the getters only read them. Missing numbers read as zero and missing
 * strings as null, so a caller cannot assume that date, time or either address is present.
 */
package com.zenvenor.texi.driver.models.rides;

import com.google.gson.annotations.SerializedName;

/**
 * One row of ride-history. status is the text shown on the row, for example "Completed".
 */
public class Trip {

	/**
	 * The row's own id, kept apart from scheduledRequestId, which comes from its own key.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("scheduled_request_id")
	private int scheduledRequestId;

	@SerializedName("service_type")
	private String serviceType;

	@SerializedName("service_icon")
	private String serviceIcon;

	@SerializedName("status")
	private String status;

	@SerializedName("date")
	private String date;

	@SerializedName("time")
	private String time;

	/**
	 * "yyyy-MM-dd HH:mm:ss", as TripsUpcoming_TABFragment parses it.
	 */
	@SerializedName("scheduled_date_time")
	private String scheduledDateTime;

	@SerializedName("pickup_address")
	private String pickUp;

	@SerializedName("destination_address")
	private String destination;

	/**
	 * A double, so a price sent with decimals keeps them; zero when the key is absent.
	 */
	@SerializedName("price")
	private double price;

	public String getDate(){
		return date;
	}

	public String getDestination(){
		return destination;
	}

	public int getId(){
		return id;
	}

	public String getPickUp(){
		return pickUp;
	}

	public double getPrice(){
		return price;
	}

	public String getScheduledDateTime(){
		return scheduledDateTime;
	}

	public int getScheduledRequestId(){
		return scheduledRequestId;
	}

	public String getServiceIcon(){
		return serviceIcon;
	}

	public String getServiceType(){
		return serviceType;
	}

	public String getStatus(){
		return status;
	}

	public String getTime(){
		return time;
	}
}

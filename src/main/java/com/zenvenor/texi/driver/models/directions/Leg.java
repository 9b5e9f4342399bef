/*
 * Gson target for one leg of a route, carrying its total distance and duration plus the steps
 * whose polylines make up the path. Only distance, duration and steps can be read; the address,
 * location and waypoint fields are filled by Gson but have no getters.
 */
package com.zenvenor.texi.driver.models.directions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leg{

	@SerializedName("distance")
	@Expose
	private Distance distance;
	@SerializedName("duration")
	@Expose
	private Duration duration;
	@SerializedName("end_address")
	@Expose
	private String endAddress;
	@SerializedName("end_location")
	@Expose
	private LegEndLocation endLocation;
	@SerializedName("start_address")
	@Expose
	private String startAddress;
	@SerializedName("start_location")
	@Expose
	private LegStartLocation startLocation;

	@SerializedName("steps")
	@Expose
	private List<Step> steps = null;
	@SerializedName("traffic_speed_entry")
	@Expose
	private List<Object> trafficSpeedEntry = null;
	@SerializedName("via_waypoint")
	@Expose
	private List<Object> viaWaypoint = null;

	public Distance getDistance(){
		return distance;
	}

	public Duration getDuration(){
		return duration;
	}

	/**
	 * Returns null when the leg JSON has no steps key, while an empty array gives an empty list.
	 */
	public List<Step> getSteps(){
		return steps;
	}
}

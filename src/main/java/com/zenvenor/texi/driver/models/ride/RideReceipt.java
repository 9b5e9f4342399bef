/*
 * Gson target for a ride's details and receipt: customer identity and rating, pickup times, the
 * stops in addressList, and the money fields for estimate, subtotal, discount, tax and tip. Every
 * field is read through a plain getter and nothing is computed here, so any totals must already be
 * in the JSON. Implementing Serializable lets an instance travel through Java serialization, which
 * also needs each AddressListItem it holds to be serializable. Numeric fields are primitives, so
 * absent keys give 0.
 */
package com.zenvenor.texi.driver.models.ride;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RideReceipt implements Serializable {

	@SerializedName("image")
	private String image;

	@SerializedName("ride_id")
	private String rideId;

	/**
	 * The int status, the string ride_status and ride_waypoint_status are separate keys with their
	 * own getters, and no link between them is kept.
	 */
	@SerializedName("ride_waypoint_status")
	private int rideWaypointStatus;

	/**
	 * Estimate, subtotal, discount, tax and tip are independent doubles with no relation enforced.
	 * For example, a subtotal of 10.0 and a tax of 1.0 are stored as given, and no total is
	 * derived from them.
	 */
	@SerializedName("estimate_price")
	private double estimatePrice;

	@SerializedName("discount")
	private double discount;

	@SerializedName("tax")
	private double tax;

	@SerializedName("message")
	private String message;

	/**
	 * Pickup_dt and pickup_date_time are two distinct keys with separate getters, both kept as raw
	 * strings without parsing.
	 */
	@SerializedName("pickup_dt")
	private String pickupDt;

	@SerializedName("provider_accept_timeout")
	private int providerAcceptTimeout;

	@SerializedName("ride_type")
	private int rideType;

	@SerializedName("customer_id")
	private int customerId;

	/**
	 * Customer_rating is a float, unlike the double money fields, so a rating is stored only to
	 * single precision.
	 */
	@SerializedName("customer_rating")
	private float customerRating;

	@SerializedName("customer_contact_number")
	private String customerContactNumber;

	@SerializedName("customer_first_name")
	private String customerFirstName;

	@SerializedName("customer_last_name")
	private String customerLastName;

	@SerializedName("service_type")
	private String serviceType;

	@SerializedName("cost_per_km")
	private double costPerKm;

	/**
	 * Gson fills this from the address_list array in JSON order. It stays null when the key is
	 * absent, so getAddressList callers must check before iterating.
	 */
	@SerializedName("address_list")
	private List<AddressListItem> addressList;

	@SerializedName("subtotal")
	private double subtotal;

	/**
	 * Total_distance and estimated_time are strings, so any arithmetic on them needs parsing by
	 * the caller.
	 */
	@SerializedName("total_distance")
	private String totalDistance;

	@SerializedName("pickup_date_time")
	private String pickupDateTime;

	@SerializedName("tip")
	private double tip;

	@SerializedName("payment")
	private String payment;

	@SerializedName("status")
	private int status;

	@SerializedName("estimated_time")
	private String estimatedTime;

	@SerializedName("ride_status")
	private String rideStatus;

	public List<AddressListItem> getAddressList(){
		return addressList;
	}

	public double getCostPerKm(){
		return costPerKm;
	}

	public String getCustomerContactNumber(){
		return customerContactNumber;
	}

	public String getCustomerFirstName(){
		return customerFirstName;
	}

	public int getCustomerId(){
		return customerId;
	}

	public String getCustomerLastName(){
		return customerLastName;
	}

	public float getCustomerRating(){
		return customerRating;
	}

	public double getDiscount(){
		return discount;
	}

	public double getEstimatePrice(){
		return estimatePrice;
	}

	public String getEstimatedTime(){
		return estimatedTime;
	}

	public String getImage(){
		return image;
	}

	public String getMessage(){
		return message;
	}

	public String getPayment(){
		return payment;
	}

	public String getPickupDt(){
		return pickupDt;
	}

	public String getPickupDateTime(){
		return pickupDateTime;
	}

	public int getProviderAcceptTimeout(){
		return providerAcceptTimeout;
	}

	public String getRideId(){
		return rideId;
	}

	public String getRideStatus(){
		return rideStatus;
	}

	public int getRideType(){
		return rideType;
	}

	public int getRideWaypointStatus(){
		return rideWaypointStatus;
	}

	public String getServiceType(){
		return serviceType;
	}

	public int getStatus(){
		return status;
	}

	public double getSubtotal(){
		return subtotal;
	}

	public double getTax(){
		return tax;
	}

	public double getTip(){
		return tip;
	}

	public String getTotalDistance(){
		return totalDistance;
	}

	/**
	 * The printed label is DriverRideReceiptDetailsModel, not the class name. Customer_id,
	 * customer_contact_number and ride_type are not printed, and addressList is rendered through
	 * each AddressListItem's own toString.
	 */
	@Override
 	public String toString(){
		return 
			"DriverRideReceiptDetailsModel{" + 
			"image = '" + image + '\'' + 
			",ride_id = '" + rideId + '\'' + 
			",estimate_price = '" + estimatePrice + '\'' + 
			",discount = '" + discount + '\'' + 
			",tax = '" + tax + '\'' + 
			",message = '" + message + '\'' + 
			",provider_accept_timeout = '" + providerAcceptTimeout + '\'' + 
			",customer_rating = '" + customerRating + '\'' + 
			",service_type = '" + serviceType + '\'' + 
			",cost_per_km = '" + costPerKm + '\'' + 
			",address_list = '" + addressList + '\'' + 
			",subtotal = '" + subtotal + '\'' + 
			",total_distance = '" + totalDistance + '\'' + 
			",pickup_date_time = '" + pickupDateTime + '\'' + 
			",pickup_dt = '" + pickupDt + '\'' + 
			",tip = '" + tip + '\'' + 
			",payment = '" + payment + '\'' + 
			",customer_First_Name = '" + customerFirstName + '\'' + 
			",customer_Last_Name = '" + customerLastName + '\'' + 
			",status = '" + status + '\'' + 
			",estimated_time = '" + estimatedTime + '\'' + 
			",ride_status = '" + rideStatus + '\'' + 
			",ride_waypoint_status = '" + rideWaypointStatus + '\'' + 
			"}";
		}
}

/*
 * One stop of a ride, with its address text, latitude and longitude, carried in RideReceipt's
 * address list. It is Serializable so that a RideReceipt holding it can pass through Java
 * serialization. Lat and lng are primitives and read 0.0 when missing.
 */
package com.zenvenor.texi.driver.models.ride;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressListItem implements Serializable {

	@SerializedName("address")
	private String address;

	@SerializedName("lng")
	private double lng;

	@SerializedName("lat")
	private double lat;

	public String getAddress(){
		return address;
	}

	public double getLat(){
		return lat;
	}

	public double getLng(){
		return lng;
	}

	@Override
 	public String toString(){
		return 
			"AddressListItem{" + 
			"address = '" + address + '\'' + 
			",lng = '" + lng + '\'' + 
			",lat = '" + lat + '\'' + 
			"}";
		}
}

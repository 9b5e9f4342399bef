/*
 * Maps service_type_id and service_name through Gson; a missing id reads as zero, so zero cannot
 * be told apart from absent.
 */
package com.zenvenor.texi.driver.models.services;

import com.google.gson.annotations.SerializedName;

/**
 * One service type offered to drivers.
 */
public class VehicleService {

	@SerializedName("service_type_id")
	private int serviceId;

	@SerializedName("service_name")
	private String serviceName;

	public int getServiceId(){
		return serviceId;
	}

	public String getServiceName(){
		return serviceName;
	}
}

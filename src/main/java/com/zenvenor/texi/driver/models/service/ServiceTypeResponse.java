/*
 * Gson envelope of the service-type call: the service_types array becomes a list of VehicleService
 * beside status and message; status reads zero and message null when absent.
 */
package com.zenvenor.texi.driver.models.service;

import com.google.gson.annotations.SerializedName;
import com.zenvenor.texi.driver.models.services.VehicleService;

import java.util.List;

/**
 * Gson response of service-type. services stays null when absent.
 */
public class ServiceTypeResponse {

	@SerializedName("service_types")
	private List<VehicleService> services;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public String getMessage(){
		return message;
	}

	public List<VehicleService> getServices(){
		return services;
	}

	public int getStatus(){
		return status;
	}
}

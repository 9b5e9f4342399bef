/*
 * Describes a driver's vehicle as returned by the server and decoded by Gson. Each field is filled
 * from its annotated JSON key and left null or 0 when the key is missing. Descriptive fields are
 * Strings, while seat counts, model year, handicap and child seat are ints, so the JSON must
 * supply whole numbers for them.
 */
package com.zenvenor.texi.driver.models;

import com.google.gson.annotations.SerializedName;

public class VehicleModel {

	@SerializedName("service_type")
	private String serviceType;

	@SerializedName("vehicle_color")
	private String vehicleColor;

	@SerializedName("vehicle_plate_no")
	private String vehiclePlateNo;

	@SerializedName("no_of_seat")
	private int noOfSeat;

	@SerializedName("model_name")
	private String modelName;

	@SerializedName("vehicle_company_name")
	private String vehicleCompanyName;

	/**
	 * Declared int, so a JSON boolean such as true here makes Gson fail the parse instead of
	 * mapping it to 1.
	 */
	@SerializedName("handicap")
	private int handicap;

	@SerializedName("model_year")
	private int modelYear;

	@SerializedName("message")
	private String message;

	@SerializedName("child_seat")
	private int childSeat;

	@SerializedName("status")
	private int status;

	public int getChildSeat(){
		return childSeat;
	}

	public int getHandicap(){
		return handicap;
	}

	public String getMessage(){
		return message;
	}

	public String getModelName(){
		return modelName;
	}

	public int getModelYear(){
		return modelYear;
	}

	public int getNoOfSeat(){
		return noOfSeat;
	}

	public String getServiceType(){
		return serviceType;
	}

	public int getStatus(){
		return status;
	}

	public String getVehicleColor(){
		return vehicleColor;
	}

	public String getVehicleCompanyName(){
		return vehicleCompanyName;
	}

	public String getVehiclePlateNo(){
		return vehiclePlateNo;
	}

	/**
	 * Lists fields in declaration order, with every value quoted.
	 */
	@Override
 	public String toString(){
		return 
			"VehicleModel{" + 
			"service_type = '" + serviceType + '\'' + 
			",vehicle_color = '" + vehicleColor + '\'' + 
			",vehicle_plate_no = '" + vehiclePlateNo + '\'' + 
			",no_of_seat = '" + noOfSeat + '\'' + 
			",model_name = '" + modelName + '\'' + 
			",vehicle_company_name = '" + vehicleCompanyName + '\'' + 
			",handicap = '" + handicap + '\'' + 
			",model_year = '" + modelYear + '\'' + 
			",message = '" + message + '\'' + 
			",child_seat = '" + childSeat + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

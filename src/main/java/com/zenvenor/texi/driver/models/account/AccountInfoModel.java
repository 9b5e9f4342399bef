/*
 * Gson holder for the driver's account details plus the reply's status and message; Gson fills the
 * private fields by reflection through the SerializedName keys, and the getters only read them
 * back.
 */
package com.zenvenor.texi.driver.models.account;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response of driver-contect-email. status reads 0 when absent, and the Strings stay null.
 */
public class AccountInfoModel {

	/**
	 * Only first_name is mapped, so no last name is available from this model.
	 */
	@SerializedName("first_name")
	private String name;

	@SerializedName("country_code")
	private String countryCode;

	@SerializedName("email")
	private String email;

	@SerializedName("contact_no")
	private String mobile;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public String getCountryCode(){
		return countryCode;
	}

	public String getEmail(){
		return email;
	}

	public String getMessage(){
		return message;
	}

	public String getMobile(){
		return mobile;
	}

	public String getName(){
		return name;
	}

	public int getStatus(){
		return status;
	}
}

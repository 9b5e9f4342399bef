/*
 * Gson target for a driver profile reply, with name, contact, image, home and work addresses,
 * pickup area and driving experience. Coordinates arrive as strings. The id, country, city,
 * status, year and month fields are primitive ints, so they read as 0 when the JSON omits them or
 * sends null. Getters cover only part of the fields. Home and work data, id, invite code and
 * emergency contact are visible only through toString.
 */
package com.zenvenor.texi.driver.models.profile;

import com.google.gson.annotations.SerializedName;

public class EditProfile{

	@SerializedName("image")
	private String image;

	@SerializedName("home_long")
	private String homeLong;

	@SerializedName("work_lat")
	private String workLat;

	@SerializedName("message")
	private String message;

	@SerializedName("home_address")
	private String homeAddress;

	@SerializedName("phone")
	private String phone;

	@SerializedName("home_lat")
	private String homeLat;

	@SerializedName("work_address")
	private String workAddress;

	@SerializedName("work_long")
	private String workLong;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("last_name")
	private String lastName;

	/**
	 * The JSON key is id while the Java name is userId. The mapping depends only on the
	 * annotation, so the field can be renamed as long as the annotation stays.
	 */
	@SerializedName("id")
	private int userId;

	@SerializedName("invite_code")
	private String inviteCode;

	@SerializedName("email")
	private String email;

	@SerializedName("country_id")
	private int countryId;

	@SerializedName("status")
	private int status;

	@SerializedName("city_id")
	private int cityId;

	@SerializedName("emergency_contact")
	private String emergencyContact;

	@SerializedName("pickup_area")
	private String pickupArea;

	@SerializedName("driving_exp")
	private String drivingExp;

	/**
	 * Year and month are ints, so a missing key leaves 0, and callers cannot tell it apart from a
	 * real zero.
	 */
	@SerializedName("year")
	private int year;

	@SerializedName("month")
	private int month;

	public int getCityId(){
		return cityId;
	}

	public int getCountryId(){
		return countryId;
	}

	public String getEmail(){
		return email;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getImage(){
		return image;
	}

	public String getLastName(){
		return lastName;
	}

	public String getMessage(){
		return message;
	}

	public String getPhone(){
		return phone;
	}

	public int getStatus(){
		return status;
	}

	public String getPickupArea(){
		return pickupArea;
	}

	public String getDrivingExp(){
		return drivingExp;
	}

	public int getYear(){
		return year;
	}

	public int getMonth(){
		return month;
	}

	/**
	 * Prints the keys in JSON naming, except that first and last name are capitalised. It leaves
	 * out pickup_area, driving_exp, year and month. Numbers are wrapped in single quotes like
	 * strings, so an id of 7 prints as id = '7'.
	 */
	@Override
 	public String toString(){
		return 
			"EditProfile{" + 
			"image = '" + image + '\'' + 
			",home_long = '" + homeLong + '\'' + 
			",work_lat = '" + workLat + '\'' + 
			",message = '" + message + '\'' + 
			",home_address = '" + homeAddress + '\'' + 
			",phone = '" + phone + '\'' + 
			",home_lat = '" + homeLat + '\'' + 
			",work_address = '" + workAddress + '\'' + 
			",work_long = '" + workLong + '\'' + 
			",First_Name = '" + firstName + '\'' + 
			",Last_Name = '" + lastName + '\'' + 
			",id = '" + userId + '\'' + 
			",invite_code = '" + inviteCode + '\'' + 
			",email = '" + email + '\'' + 
			",country_id = '" + countryId + '\'' + 
			",status = '" + status + '\'' + 
			",city_id = '" + cityId + '\'' + 
			",emergency_contact = '" + emergencyContact + '\'' + 
			"}";
		}
}

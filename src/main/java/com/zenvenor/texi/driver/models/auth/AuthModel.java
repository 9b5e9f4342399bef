/*
 * Holds a driver's sign-in or profile response decoded by Gson. Each field takes the value of the
 * JSON key named in its annotation. Strings default to null and ints to 0 when a key is missing,
 * so user_verified, approval_status and status read 0 both for an explicit zero and for an absent
 * key. Coordinates and rating arrive as Strings and must be parsed before any arithmetic.
 */
package com.zenvenor.texi.driver.models.auth;

import com.google.gson.annotations.SerializedName;

public class AuthModel {

	@SerializedName("image")
	private String image;

	@SerializedName("user_verified")
	private int userVerified;

	@SerializedName("message")
	private String message;

	/**
	 * Holds the token text exactly as sent. getAccessToken returns null if the response omitted
	 * it, so check it before use.
	 */
	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("home_address")
	private String homeAddress;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("home_lat")
	private String homeLat;

	@SerializedName("work_address")
	private String workAddress;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("contact_no")
	private String contactNo;

	@SerializedName("work_long")
	private String workLong;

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

	@SerializedName("approval_status")
	private int approvalStatus;

	@SerializedName("country_code")
	private String countryCode;

	/**
	 * Kept as a String, so the caller must parse a value such as 4.5. It is null when the key is
	 * missing.
	 */
	@SerializedName("rating")
	private String rating;

	public String getAccessToken(){
		return accessToken;
	}

	public int getCityId(){
		return cityId;
	}

	public String getContactNo(){
		return contactNo;
	}

	public int getCountryId(){
		return countryId;
	}

	public String getEmail(){
		return email;
	}

	public String getEmergencyContact(){
		return emergencyContact;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getImage(){
		return image;
	}

	public String getInviteCode(){
		return inviteCode;
	}

	public String getLastName(){
		return lastName;
	}

	public String getMessage(){
		return message;
	}

	public int getStatus(){
		return status;
	}

	public int getUserId(){
		return userId;
	}

	public int getUserVerified(){
		return userVerified;
	}

	public int getApprovalStatus(){
		return approvalStatus;
	}

	public String getCountryCode(){
		return countryCode;
	}

	public String getRating(){
		return rating;
	}

	/**
	 * Concatenates fields in a fixed order, with null Strings shown as null.
	 */
	@Override
 	public String toString(){
		return 
			"AuthModel{" + 
			"image = '" + image + '\'' + 
			",user_verified = '" + userVerified + '\'' + 
			",message = '" + message + '\'' + 
			",access_token = '" + accessToken + '\'' + 
			",home_address = '" + homeAddress + '\'' + 
			",user_id = '" + userId + '\'' + 
			",home_lat = '" + homeLat + '\'' + 
			",work_address = '" + workAddress + '\'' + 
			",contact_no = '" + contactNo + '\'' + 
			",work_long = '" + workLong + '\'' + 
			",First_Name = '" + firstName + '\'' + 
			",Last_Name = '" + lastName + '\'' + 
			",work_long = '" + workLong + '\'' + 
			",invite_code = '" + inviteCode + '\'' + 
			",email = '" + email + '\'' + 
			",country_id = '" + countryId + '\'' + 
			",status = '" + status + '\'' + 
			",city_id = '" + cityId + '\'' + 
			",emergency_contact = '" + emergencyContact + '\'' + 
			"}";
		}
}

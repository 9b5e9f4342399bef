/*
 * Holds an online status response parsed by Gson into an online_status int, a message and a status
 * code. Each is 0 or null when its key is missing.
 */
package com.zenvenor.texi.driver.models.online;

import com.google.gson.annotations.SerializedName;

public class DriverOnlineStatus {

	@SerializedName("online_status")
	private int onlineStatus;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	public String getMessage(){
		return message;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"DriverOnlineStatus{" + 
			"online_status = '" + onlineStatus + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

/*
 * Models a saved card response parsed by Gson. Month, year and CVV are Strings, so a value sent as
 * the string "05" keeps its leading zero, and nothing here checks format or range.
 */
package com.zenvenor.texi.driver.models;

import com.google.gson.annotations.SerializedName;

public class PaymentCard {

	@SerializedName("card_number")
	private String cardNumber;

	@SerializedName("month")
	private String month;

	@SerializedName("year")
	private String year;

	@SerializedName("message")
	private String message;

	@SerializedName("CVV_Number")
	private String cvvNumber;

	@SerializedName("status")
	private int status;

	public String getCvvNumber(){
		return cvvNumber;
	}

	public String getCardNumber(){
		return cardNumber;
	}

	public String getMessage(){
		return message;
	}

	public String getMonth(){
		return month;
	}

	public String getYear(){
		return year;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Concatenates every field in declaration order, with null Strings shown as null.
	 */
	@Override
 	public String toString(){
		return 
			"PaymentCard{" + 
			"card_number = '" + cardNumber + '\'' + 
			",month = '" + month + '\'' + 
			",year = '" + year + '\'' + 
			",message = '" + message + '\'' + 
			",cVV_Number = '" + cvvNumber + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

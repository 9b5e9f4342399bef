/*
 * Holds a bank payout response decoded by Gson. Each field is filled from the JSON key named in
 * its @SerializedName, so a Java field can be renamed freely, but changing an annotation string
 * breaks the mapping. Keys missing from the payload leave Strings null and status at 0. No setters
 * or constructor exist, so values come only from deserialization.
 */
package com.zenvenor.texi.driver.models;

import com.google.gson.annotations.SerializedName;

public class BankDetail {

	@SerializedName("account_number")
	private String accountNumber;

	@SerializedName("payment_email")
	private String paymentEmail;

	@SerializedName("BIC_code")
	private String bicCode;

	@SerializedName("account_holder_name")
	private String accountHolderName;

	@SerializedName("bank_name")
	private String bankName;

	@SerializedName("message")
	private String message;

	@SerializedName("driver_status")
	private String driverStatus;

	@SerializedName("bank_location")
	private String bankLocation;

	@SerializedName("status")
	private int status;

	public String getAccountHolderName(){
		return accountHolderName;
	}

	public String getAccountNumber(){
		return accountNumber;
	}

	public String getBicCode(){
		return bicCode;
	}

	public String getBankLocation(){
		return bankLocation;
	}

	public String getBankName(){
		return bankName;
	}

	public String getMessage(){
		return message;
	}

	public String getPaymentEmail(){
		return paymentEmail;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Builds a debug string by concatenation. Null fields print as the text null, and the int
	 * status is quoted like the strings, e.g. status = '0'.
	 */
	@Override
 	public String toString(){
		return 
			"BankDetail{" + 
			"account_number = '" + accountNumber + '\'' + 
			",payment_email = '" + paymentEmail + '\'' + 
			",bIC_code = '" + bicCode + '\'' + 
			",account_holder_name = '" + accountHolderName + '\'' + 
			",bank_name = '" + bankName + '\'' + 
			",message = '" + message + '\'' + 
			",driver_status = '" + driverStatus + '\'' + 
			",bank_location = '" + bankLocation + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

/*
 * Wraps the document list response. Gson decodes the array under the hyphenated key
 * driver_documents-list into DriverDocumentsListItem objects, each with a nested Documents value.
 */
package com.zenvenor.texi.driver.models.documents;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverDocListModel {

	@SerializedName("message")
	private String message;

	@SerializedName("driver_status")
	private String driverStatus;

	@SerializedName("status")
	private int status;

	@SerializedName("driver_documents-list")
	private List<DriverDocumentsListItem> driverDocuments;

	/**
	 * Returns null, not an empty list, when the key is absent, so iterate only after a null check.
	 */
	public List<DriverDocumentsListItem> getDriverDocuments(){
		return driverDocuments;
	}

	public String getMessage(){
		return message;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"DriverDocListModel{" + 
			"message = '" + message + '\'' + 
			",driver_status = '" + driverStatus + '\'' + 
			",status = '" + status + '\'' + 
			",driver_documents-list = '" + driverDocuments + '\'' + 
			"}";
		}
}

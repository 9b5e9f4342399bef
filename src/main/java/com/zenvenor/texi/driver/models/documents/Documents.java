/*
 * Describes one driver document nested inside a DriverDocumentsListItem. Gson fills the id, a
 * status String and a file reference String from the annotated keys, leaving 0 or null when they
 * are missing.
 */
package com.zenvenor.texi.driver.models.documents;

import com.google.gson.annotations.SerializedName;

public class Documents {

	@SerializedName("document_detail_id")
	private int documentDetailId;

	@SerializedName("document_status")
	private String documentStatus;

	@SerializedName("document_file")
	private String documentFile;

	public String getDocumentFile(){
		return documentFile;
	}

	public String getDocumentStatus(){
		return documentStatus;
	}

	@Override
 	public String toString(){
		return 
			"Documents{" + 
			"document_detail_id = '" + documentDetailId + '\'' + 
			",document_status = '" + documentStatus + '\'' + 
			",document_file = '" + documentFile + '\'' + 
			"}";
		}
}

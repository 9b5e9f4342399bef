/*
 * Pairs a document's id and name with the nested Documents record Gson builds from the documents
 * object. That reference is null when the JSON omits it or sends null.
 */
package com.zenvenor.texi.driver.models.documents;

import com.google.gson.annotations.SerializedName;

public class DriverDocumentsListItem {

	@SerializedName("document_name")
	private String documentName;

	@SerializedName("documents")
	private Documents documents;

	@SerializedName("document_id")
	private int documentId;

	public int getDocumentId(){
		return documentId;
	}

	public String getDocumentName(){
		return documentName;
	}

	public Documents getDocuments(){
		return documents;
	}

	@Override
 	public String toString(){
		return 
			"DriverDocumentsListItem{" + 
			"document_name = '" + documentName + '\'' + 
			",documents = '" + documents + '\'' + 
			",document_id = '" + documentId + '\'' + 
			"}";
		}
}

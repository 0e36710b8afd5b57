/*
 * Gives read-only access to a search result's group tag and editable flag.
 */
package com.sollazo.imanage.xml.response;

public interface ISearchListRecord {
	public String getRecordsBelongTo();
	
	public String getEditable();
}

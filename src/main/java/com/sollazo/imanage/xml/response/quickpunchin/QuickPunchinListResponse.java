/*
 * Binds the records list of a punch-in list response to QuickPunchinListRecord entries and exposes
 * it through the getRecords override from XmlListResponse.
 */
package com.sollazo.imanage.xml.response.quickpunchin;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class QuickPunchinListResponse extends XmlListResponse{
	/**
	 * There is no setter, so only the XML reader fills this field. It stays null when the response
	 * has no records element.
	 */
	@ElementList(name = "records", required = false)
    private List<QuickPunchinListRecord> _records;

	@Override
	public List<QuickPunchinListRecord> getRecords() {
		return _records;
	}

}

/*
 * Parses a retValue response whose records element, which must be present, holds PartyRecord
 * entries exposed through the getRecords override from XmlListResponse.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PartyListResponse extends XmlListResponse {
	@ElementList(name = "records")
	private List<PartyRecord> _records;
	
	@Override
	public List<PartyRecord> getRecords() {
		return _records;
	}
	
	public void setRecords(List<PartyRecord> value) {
		_records = value;
	}
}

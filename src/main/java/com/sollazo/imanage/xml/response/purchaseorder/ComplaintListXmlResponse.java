/*
 * Reads a <retValue> reply into a list of ComplaintRecord rows taken from its <records> element.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ComplaintListXmlResponse extends XmlResponse {

	/**
	 * Unlike most lists here, required keeps its default, so a reply without <records> makes the
	 * read fail rather than leaving null.
	 */
	@ElementList(name="records")
	private List<ComplaintRecord> _records;
	public List<ComplaintRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<ComplaintRecord> complaintRecords) {
		_records = complaintRecords;
	}
}

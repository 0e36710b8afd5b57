/*
 * Wraps a retValue reply that lists business trip summaries: entries inside a records wrapper are
 * parsed as BusinessTripItem, and a separate recordsBelongTo element is kept as text. Both are
 * optional, so a missing wrapper leaves the list null rather than empty.
 */
package com.sollazo.imanage.xml.response.businesstrip;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripListResponse extends XmlResponse {
	@ElementList(name = "records", required = false)
	private List<BusinessTripItem> _records;

	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;

	/**
	 * @return the records
	 */
	public List<BusinessTripItem> getRecords() {
		// Returns the parsed list itself, so callers share it with this response.
		return _records;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<BusinessTripItem> records) {
		this._records = records;
	}

	/**
	 * @return the recordsBelongTo
	 */
	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}

	/**
	 * @param recordsBelongTo
	 *            the recordsBelongTo to set
	 */
	public void setRecordsBelongTo(String recordsBelongTo) {
		this._recordsBelongTo = recordsBelongTo;
	}

}

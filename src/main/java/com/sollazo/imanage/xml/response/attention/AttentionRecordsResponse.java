/*
 * "retValue" reply whose records are AttentionRecord groups directly, without the enclosing
 * categories. getRecords returns the typed list, or null when the records element is absent.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AttentionRecordsResponse extends XmlListResponse {
	@ElementList(name = "records", required = false)
	private List<AttentionRecord> _records;

	@Override
	public List<AttentionRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<AttentionRecord> records) {
		_records = records;
	}

}

/*
 * "retValue" reply holding a list of AttentionCategory records, the top of the category, group and
 * item nesting. getRecords returns null when the records element is missing.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AttentionListResponse extends XmlListResponse {
	@ElementList(name = "records", required = false)
	private List<AttentionCategory> _records;

	@Override
	public List<AttentionCategory> getRecords() {
		return _records;
	}

	public void setRecords(List<AttentionCategory> records) {
		_records = records;
	}

}

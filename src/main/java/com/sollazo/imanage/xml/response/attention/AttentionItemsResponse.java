/*
 * "retValue" reply whose records element is a flat list of AttentionItem. getRecords overrides the
 * base accessor with that typed list and returns null when the element is absent.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AttentionItemsResponse extends XmlListResponse {
	@ElementList(name = "records", required = false)
	private List<AttentionItem> _records;

	@Override
	public List<AttentionItem> getRecords() {
		return _records;
	}

	public void setRecords(List<AttentionItem> records) {
		_records = records;
	}

}

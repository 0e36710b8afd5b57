/*
 * Reads a <retValue> reply whose optional <records> wrapper holds ExecutiveAttentionInfo entries;
 * the rest of the reply is handled by XmlResponse.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ExecutiveAttentionResponse extends XmlResponse {
	
	/**
	 * Stays null, not an empty list, when the reply has no records element.
	 */
	@ElementList(name = "records", required = false)
	private List<ExecutiveAttentionInfo> _records;

	public List<ExecutiveAttentionInfo> getRecords() {
		return _records;
	}

	public void setRecords(List<ExecutiveAttentionInfo> records) {
		this._records = records;
	}
	

}

/*
 * Reads a <retValue> reply that may carry a <records> list of PMOProject entries, a single
 * <record> read as PMOProjectInfo, or both, since each is optional and read independently.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PMOProjectResponse extends XmlResponse{

	@ElementList(name = "records", required = false)
	private List<PMOProject> _records;
	
	/**
	 * When present, this record holds its own projects list, separate from _records above.
	 */
	@Element(name = "record", required = false)
	private PMOProjectInfo _record;

	public List<PMOProject> getRecords() {
		return _records;
	}
	
	public void setRecords(List<PMOProject> records) {
		this._records = records;
	}
	
	public PMOProjectInfo getRecord() {
		return _record;
	}

	public void setRecord(PMOProjectInfo record) {
		this._record = record;
	}
}

/*
 * Adapts a PMO list reply to BaseSearchListResponse by pulling the list-wide recordsBelongTo and
 * editable values from its nested PMOListRecord.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.xml.response.BaseSearchListResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PMOListResponse extends BaseSearchListResponse {
	
	@Element(name = "record", required = false)
	private PMOListRecord _record;

	public PMOListRecord getRecord() {
		return _record;
	}
	
	public void setRecord(PMOListRecord _pmoListRecord) {
		this._record = _pmoListRecord;
	}

	/**
	 * Both overrides yield null when the reply had no record element, so a missing record reads
	 * the same as a missing value.
	 */
	@Override
	public String getRecordsBelongTo() {
		return _record == null ? null : _record.getRecordsBelongTo();
	}
	
	@Override
	public String getEditable() {
		return _record == null ? null : _record.getEditable();
	}
}

/*
 * Wraps a retValue project list reply holding an optional ProjectListRecord and a top-level
 * recordsBelongTo element.
 */
package com.sollazo.imanage.xml.response.project;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ProjectListResponse extends XmlResponse {
	@Element(name="recordsBelongTo",required=false)
	private String _recordsBelongTo;
	@Element(name="record",required=false)
	private ProjectListRecord _record;
	
	/**
	 * Reads recordsBelongTo from the nested record, not from this class's own field, and returns
	 * null when no record was parsed. The value stored by setRecordsBelongTo is not what this
	 * getter reads.
	 */
	public String getRecordsBelongTo() {
		return _record == null ? null :_record.getRecordsBelongTo();
	}
	public void setRecordsBelongTo(String recordsBelongTo) {
		this._recordsBelongTo = recordsBelongTo;
	}
	public ProjectListRecord getRecord() {
		return _record;
	}
	public void setRecord(ProjectListRecord record) {
		this._record = record;
	}
	
	
}

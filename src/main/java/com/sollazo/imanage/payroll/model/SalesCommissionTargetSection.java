/*
 * One section of the sales commission target list: its header name and its records.
 */
package com.sollazo.imanage.payroll.model;

import com.sollazo.imanage.xml.response.payroll.SalesCommissionTargetRecord;

import java.util.List;

public class SalesCommissionTargetSection {

	private String sectionName1;
	private List<SalesCommissionTargetRecord> records;

	public String getSectionName1() {
		return sectionName1;
	}

	public void setSectionName1(String sectionName1) {
		this.sectionName1 = sectionName1;
	}

	public List<SalesCommissionTargetRecord> getRecords() {
		return records;
	}

	public void setRecords(List<SalesCommissionTargetRecord> records) {
		this.records = records;
	}
}

/*
 * Wraps a <retValue> response whose single optional <record> child is read as an ExpenseInfo.
 * getRecord returns null when that child is missing.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ExpenseInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private ExpenseInfo _record;

	public ExpenseInfo getRecord() {
		return _record;
	}

	public void setRecord(ExpenseInfo record) {
		_record = record;
	}
}

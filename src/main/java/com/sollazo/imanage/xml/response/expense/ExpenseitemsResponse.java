/*
 * Wraps one optional ExpenseitemsRecord under a retValue root element. getRecord returns null when
 * the response carries no record element.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ExpenseitemsResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private ExpenseitemsRecord _record;

	public ExpenseitemsRecord getRecord() {
		return _record;
	}

	public void setRecord(ExpenseitemsRecord record) {
		this._record = record;
	}

}

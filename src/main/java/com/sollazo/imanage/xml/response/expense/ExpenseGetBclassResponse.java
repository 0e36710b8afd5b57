/*
 * Maps a retValue root with one optional record element into an ExpenseBclassRecord, and getRecord
 * returns null when that element is missing.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ExpenseGetBclassResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private ExpenseBclassRecord _record;

	public ExpenseBclassRecord getRecord() {
		return _record;
	}

	public void setRecord(ExpenseBclassRecord record) {
		this._record = record;
	}
}

/*
 * Maps a retValue root holding one optional record element into an ExpenseAttachmentInfoRecord,
 * which getRecord returns, or null when the element is absent.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ExpenseAttachmentInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private ExpenseAttachmentInfoRecord _record;

	public ExpenseAttachmentInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(ExpenseAttachmentInfoRecord record) {
		this._record = record;
	}
}

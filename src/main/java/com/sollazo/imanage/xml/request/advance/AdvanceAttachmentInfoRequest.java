/*
 * Sends one optional expenseId as reqValue XML; while the id stays null, Simple XML writes the
 * root element with no expenseId child.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvanceAttachmentInfoRequest extends XmlRequest {
	@Element(name="expenseId",required=false)
	private String _expenseId;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

}

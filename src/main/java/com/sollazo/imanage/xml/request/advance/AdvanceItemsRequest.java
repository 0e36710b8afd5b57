/*
 * Pairs one expenseId with a list of AdvancecostchildItem entries in a reqValue XML list request
 * written by Simple XML.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.advance.AdvancecostchildItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvanceItemsRequest extends XmlListRequest {
	@Element(name="expenseId",required=false)
	private String _expenseId;
	
	/**
	 * Goes out as an expenseItems1 wrapper with one child per item; a null list omits it, and the
	 * setter keeps the caller's list itself.
	 */
	@ElementList(name="expenseItems1",required=false)
	private List<AdvancecostchildItem> _expenseItems1;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public List<AdvancecostchildItem> getExpenseItems1() {
		return _expenseItems1;
	}

	public void setExpenseItems1(List<AdvancecostchildItem> expenseItems1) {
		this._expenseItems1 = expenseItems1;
	}

}

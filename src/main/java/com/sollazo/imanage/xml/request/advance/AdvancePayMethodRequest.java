/*
 * Sends an expenseId with a list of AdvancePayItem payment entries as reqValue XML through Simple
 * XML.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.advance.AdvancePayItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvancePayMethodRequest extends XmlListRequest {
	@Element(name="expenseId",required=false)
	private String _expenseId;
	
	/**
	 * Written as a payItems element wrapping one child per AdvancePayItem; the setter stores the
	 * given list itself, and a null list leaves the element out.
	 */
	@ElementList(name="payItems",required=false)
	private List<AdvancePayItem> _payItems;

	public List<AdvancePayItem> getPayItems() {
		return _payItems;
	}

	public void setPayItems(List<AdvancePayItem> payItems) {
		this._payItems = payItems;
	}

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

}

/*
 * Holds the optional itemType and payoutId values of a list request, which Simple XML maps to and
 * from a reqValue element. Both are Strings, and a field left null produces no element when
 * written.
 */
package com.sollazo.imanage.xml.request.payroll;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PayrollInfoRequest extends XmlListRequest {

	@Element(name = "itemType", required = false)
	private String _itemType;

	@Element(name = "payoutId", required = false)
	private String _payoutId;

	public String getItemType() {
		return _itemType;
	}

	public void setItemType(String itemType) {
		_itemType = itemType;
	}

	public String getPayoutId() {
		return _payoutId;
	}

	public void setPayoutId(String payoutId) {
		_payoutId = payoutId;
	}

}

/*
 * Wraps a single supplier contract cost item returned in a retValue response, so the shared
 * item-detail screen can display it through the BusinessBaseModelHelper interface.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.approval.ApprovalCommonItemDetailActivity;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SupplierContractCostItemResponse extends XmlResponse implements ApprovalCommonItemDetailActivity.BusinessBaseModelHelper {
	
	@Element(name = "record", required = false)
	private SupplierContractCostItem _record;
	
	public SupplierContractCostItem getRecord() {
		return _record;
	}

	public void setRecord(SupplierContractCostItem record) {
		this._record = record;
	}

	/**
	 * Hands back the parsed record unchanged; it is null when the record element was absent.
	 */
	@Override
	public BusinessBaseModel getBusinessBaseModel() {
		return _record;
	}
	
}

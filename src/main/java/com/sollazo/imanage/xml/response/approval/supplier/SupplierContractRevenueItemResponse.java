/*
 * Wraps a single supplier contract revenue item from a retValue response, so the shared
 * item-detail screen can show it through BusinessBaseModelHelper.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.approval.ApprovalCommonItemDetailActivity;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SupplierContractRevenueItemResponse extends XmlResponse implements ApprovalCommonItemDetailActivity.BusinessBaseModelHelper {
	
	@Element(name = "record", required = false)
	private SupplierContractRevenueItem _record;
	
	public SupplierContractRevenueItem getRecord() {
		return _record;
	}


	public void setRecord(SupplierContractRevenueItem record) {
		this._record = record;
	}


	/**
	 * Returns the parsed record as is, which is null when the response lacked a record element.
	 */
	@Override
	public BusinessBaseModel getBusinessBaseModel() {
		return _record;
	}
	
}

/*
 * Wraps the retValue root of a single payment-term reply around one PurchaseOrderPayTermInfo
 * record. If the record element is missing, getRecord returns null.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * 新建付款条件
 */
@Root(name="retValue")
public class PurchaseOrderPayTermInfoRespone  extends XmlResponse{

	
	@Element(name="record",required=false)
	private PurchaseOrderPayTermInfo _record;


	public PurchaseOrderPayTermInfo getRecord() {
		return _record;
	}


	public void setRecord(PurchaseOrderPayTermInfo record) {
		_record = record;
	}
}

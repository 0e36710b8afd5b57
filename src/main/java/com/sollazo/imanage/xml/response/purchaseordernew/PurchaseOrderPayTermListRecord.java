/*
 * Maps one row of the payment-term table: a record element carrying id, description, date, rate
 * and amount as optional text. It is the element type of the records list in
 * PurchaseOrderPayTermListResponse. It holds only a subset of the fields in
 * PurchaseOrderPayTermInfo, so edit flags, currency and method are not available per row.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * 采购订单付款条件 表格部分
 */
@Root(name="record")
public class PurchaseOrderPayTermListRecord extends BusinessBaseModel{

	
	@Element(name="termId",required=false)
	@ImanageAPIDescription(des="ID")
	private String _termId;
	
	@Element(name="description",required=false)
	@ImanageAPIDescription(des="描述")
	private String _description;
	
	@Element(name="payDate",required=false)
	@ImanageAPIDescription(des="日期")
	private String _payDate;
	
	/**
	 * Rate and amount arrive unparsed, and either may be null when its element is absent.
	 */
	@Element(name="payRate",required=false)
	@ImanageAPIDescription(des="付款比例")
	private String _payRate;
	
	@Element(name="payAmount",required=false)
	@ImanageAPIDescription(des="付款金额")
	private String _payAmount;

	public String getTermId() {
		return _termId;
	}

	public void setTermId(String termId) {
		_termId = termId;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getPayDate() {
		return _payDate;
	}

	public void setPayDate(String payDate) {
		_payDate = payDate;
	}

	public String getPayRate() {
		return _payRate;
	}

	public void setPayRate(String payRate) {
		_payRate = payRate;
	}

	public String getPayAmount() {
		return _payAmount;
	}

	public void setPayAmount(String payAmount) {
		_payAmount = payAmount;
	}

	/**
	 * Always returns null, because rows carry no name value.
	 */
	public String getName() 
	{
		return null;
	}
	
}

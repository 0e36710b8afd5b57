/*
 * Holds one payment-term record read from XML, the single record element inside
 * PurchaseOrderPayTermInfoRespone, with every element optional and kept as text. Setters let code
 * fill a record too. Nothing here checks or converts the values, so any numeric or boolean meaning
 * is left to callers, and a missing element simply leaves its field null.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * 新建付款条件
 *
 */
@Root(name="record")
public class PurchaseOrderPayTermInfo extends BusinessBaseModel{

	
	@Element(name="termId",required=false)
	@ImanageAPIDescription(des="ID")
	private String _termId;
	
	@Element(name="description",required=false)
	@ImanageAPIDescription(des="描述")
	private String _description;
	
	@Element(name="payRate",required=false)
	@ImanageAPIDescription(des="付款比例")
	private String _payRate;
	

	@Element(name="payAmount",required=false)
	@ImanageAPIDescription(des="付款金额")
	private String _payAmount;
	
	@Element(name="payDate",required=false)
	@ImanageAPIDescription(des="日期")
	private String _payDate;
	
	@Element(name="currency",required=false)
	@ImanageAPIDescription(des="货币")
	private String _currency;
	
	
	@Element(name="currencyId",required=false)
	@ImanageAPIDescription(des="货币ID")
	private String _currencyId;

	
	/**
	 * Order total that a Rate method bases the amount on, according to the method description. It
	 * is stored unparsed like the rest.
	 */
	@Element(name="totalCost",required=false)
	@ImanageAPIDescription(des="订单金额")
	private String _totalCost;
	
	@Element(name="schePayDate",required=false)
	@ImanageAPIDescription(des="财务计划付款日期")
	private String _schePayDate;
	
	/**
	 * Final-payment flag kept as text. An absent element leaves it null, so callers must check for
	 * null before comparing it with a literal.
	 */
	@Element(name="isFinal",required=false)
	@ImanageAPIDescription(des="是否是尾款")
	private String _isFinal;
	
	/**
	 * Text flag that its description expects to be true or false. Boolean.parseBoolean would read
	 * null or any other text as false, so treat an absent value with care.
	 */
	@Element(name="editAllowed",required=false)
	@ImanageAPIDescription(des="编辑权限 字符串 true or false")
	private String _editAllowed;
	
	/**
	 * Selects what the payment is based on: Rate for a share of the order total, or Amount for a
	 * fixed sum, according to its description. The class accepts any text, so nothing stops a
	 * value outside these two.
	 */
	@Element(name="method",required=false)
	@ImanageAPIDescription(des="金额基于（Rate订单金额比例 Amount固定金额）")
	private String _method;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	public String getIsFinal() {
		return _isFinal;
	}

	public void setIsFinal(String isFinal) {
		_isFinal = isFinal;
	}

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

	public String getMethod() {
		return _method;
	}

	public void setMethod(String method) {
		_method = method;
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

	public String getSchePayDate() {
		return _schePayDate;
	}

	public void setSchePayDate(String schePayDate) {
		_schePayDate = schePayDate;
	}

	public String getTotalCost() {
		return _totalCost;
	}

	public void setTotalCost(String totalCost) {
		_totalCost = totalCost;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String currency) {
		_currency = currency;
	}

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String currencyId) {
		_currencyId = currencyId;
	}

	/**
	 * Always returns null, so these records never expose a name value.
	 */
	public String getName() {
		return null;
	}

}

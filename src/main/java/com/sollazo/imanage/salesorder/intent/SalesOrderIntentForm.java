/*
 * Carries the values the sales order info screen receives: a quotation id, whether items are added
 * by scanning along with the scanned items, whether serial numbers are supported, and the currency
 * id and name.
 */
package com.sollazo.imanage.salesorder.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.salesorder.SalesOrderInfoActivity;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.util.List;

/**
 * 销售订单 意图定义
 * 
 */
public class SalesOrderIntentForm extends BaseIntentForm {

	private java.lang.String quotationId;

	/**
	 * Defaults to false, so scanning stays off unless setAddByScan is called.
	 */
	private boolean isAddByScan = false; // 是否扫描添加产品项

	private List<SalesOrderItemInfo> scanItemList;

	private boolean isSerialNoEnable = false; // 是否支持序列号

	/**
	 * Public, so callers can set these directly as well as through the getters and setters.
	 */
	public String currencyId;
	public String currencyName;

	public SalesOrderIntentForm(String pageType) {
		super(pageType);
	}

	/**
	 * Ignores pageType and always returns SalesOrderInfoActivity, so every page type opens the
	 * same screen.
	 */
	@Override
	protected Class SwitchIntentActivity(String pageType) {

		return SalesOrderInfoActivity.class;
	}

	public String getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(String quotationId) {
		this.quotationId = quotationId;
	}

	public boolean isAddByScan() {
		return isAddByScan;
	}

	public void setAddByScan(boolean isAddByScan) {
		this.isAddByScan = isAddByScan;
	}

	public boolean isSerialNoEnable() {
		return isSerialNoEnable;
	}

	public void setSerialNoEnable(boolean isSerialNoEnable) {
		this.isSerialNoEnable = isSerialNoEnable;
	}

	public List<SalesOrderItemInfo> getScanItemList() {
		return scanItemList;
	}

	public void setScanItemList(List<SalesOrderItemInfo> scanItemList) {
		this.scanItemList = scanItemList;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

}

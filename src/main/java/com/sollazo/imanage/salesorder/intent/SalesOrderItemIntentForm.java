/*
 * Carries sales order item data to SalesOrderItemInfoActivity: the item list with a position, the
 * currency id, and a company id, object id and object item id with their types.
 */
package com.sollazo.imanage.salesorder.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.salesorder.SalesOrderItemInfoActivity;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.util.List;

/**
 * 销售订单项 意图定义
 */
public class SalesOrderItemIntentForm extends BaseIntentForm {

	/**
	 * The setter stores the caller's list reference as given, without copying it.
	 */
	private List<SalesOrderItemInfo> salesOrderItemInfoList;

	/**
	 * An Integer, so it stays null until setPosition is called; unboxing it to int before then
	 * throws NullPointerException.
	 */
	private Integer position;

	/**
	 * Public, so it can be read or set directly as well as through getCurrencyId and
	 * setCurrencyId.
	 */
	public String currencyId;

	private String _companyId; // 公司ID

	private String _objId;

	private String _objType; // 对象类型

	private String _objItemId; // 对象主键ID

	private String _objItemType; // 对象主键ID的 对象类型

	public SalesOrderItemIntentForm(String pageType) {
		super(pageType);
	}

	/**
	 * Returns SalesOrderItemInfoActivity for every pageType.
	 */
	@Override
	protected Class SwitchIntentActivity(String pageType) {

		return SalesOrderItemInfoActivity.class;
	}

	public List<SalesOrderItemInfo> getSalesOrderItemInfoList() {
		return salesOrderItemInfoList;
	}

	public void setSalesOrderItemInfoList(List<SalesOrderItemInfo> salesOrderItemInfoList) {
		this.salesOrderItemInfoList = salesOrderItemInfoList;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public String getCompanyId() {
		return _companyId;
	}

	public void setCompanyId(String companyId) {
		_companyId = companyId;
	}

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String objId) {
		_objId = objId;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		_objType = objType;
	}

	public String getObjItemId() {
		return _objItemId;
	}

	public void setObjItemId(String objItemId) {
		_objItemId = objItemId;
	}

	public String getObjItemType() {
		return _objItemType;
	}

	public void setObjItemType(String objItemType) {
		_objItemType = objItemType;
	}

}

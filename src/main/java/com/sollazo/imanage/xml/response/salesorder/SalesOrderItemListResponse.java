/*
 * Maps a <retValue> reply that lists a sales order's line items together with order-wide values
 * such as edit permission, serial-number switch, total cost, currency, company and object types.
 * The items come from a <records> element as SalesOrderItemInfo entries, and everything else is an
 * optional String left null when absent. getRecords overrides the XmlListResponse method, so code
 * that works through that base type receives these items. Nothing here totals, filters or
 * validates the list, and the stored list itself is returned rather than a copy.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesOrderItemListResponse extends XmlListResponse {
	/**
	 * Same element name as SalesOrderInfo's buttonKey, but filled from this reply and never
	 * synchronized with the header object.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;
	
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	/**
	 * Order-wide switch text; each SalesOrderItemInfo also has its own _qiProductSerialNoEnable,
	 * and the two are read independently.
	 */
	@Element(name = "serialNoEnable", required = false)
	private String _serialNoEnable;
	
	/**
	 * Optional, so a reply with no <records> element leaves this null rather than an empty list;
	 * callers iterating getRecords must check for null.
	 */
	@ElementList(name = "records", required = false)
	private List<SalesOrderItemInfo> _records;
	
	/**
	 * Taken from the reply as text and never summed from the item records, so it may not agree
	 * with a total computed from them.
	 */
	@Element(name = "qiTotalCost", required = false)
	private String _qiTotalCost;
	
	@Element(name = "currencyName", required = false)
	private String _currencyName;
	
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	
	@Element(name = "companyId", required = false)
	private String _companyId;
	
	/**
	 * Kept as text and not interpreted here.
	 */
	@Element(name = "objType", required = false)
	private String _objType;
	
	@Element(name = "objItemType", required = false)
	private String _objItemType;

	/**
	 * @return the _records
	 */
	@Override
	public List<SalesOrderItemInfo> getRecords() {
		// Returns the stored list reference, so changes made through it, such as marking items
		// added or deleted, change this response's contents.
		return _records;
	}

	/**
	 * @param records the _records to set
	 */
	public void setRecords(List<SalesOrderItemInfo> records) {
		this._records = records;
	}

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}

	/**
	 * @param editAllowed the _editAllowed to set
	 */
	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	/**
	 * @return the _serialNoEnable
	 */
	public String getSerialNoEnable() {
		return _serialNoEnable;
	}

	/**
	 * @param serialNoEnable the _serialNoEnable to set
	 */
	public void setSerialNoEnable(String serialNoEnable) {
		this._serialNoEnable = serialNoEnable;
	}

	/**
	 * @return the _qiTotalCost
	 */
	public String getQiTotalCost() {
		return _qiTotalCost;
	}

	/**
	 * @param qiTotalCost the _qiTotalCost to set
	 */
	public void setQiTotalCost(String qiTotalCost) {
		this._qiTotalCost = qiTotalCost;
	}

	/**
	 * @return the _buttonKey
	 */
	public String getButtonKey() {
		return _buttonKey;
	}

	/**
	 * @param buttonKey the _buttonKey to set
	 */
	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}
	
	/**
	 * @return the _currencyName
	 */
	public String getCurrencyName() {
		return _currencyName;
	}

	/**
	 * @param currencyName the _currencyName to set
	 */
	public void setCurrencyName(String currencyName) {
		this._currencyName = currencyName;
	}

	/**
	 * @return the _currencyId
	 */
	public String getCurrencyId() {
		return _currencyId;
	}

	/**
	 * @param currencyId the _currencyId to set
	 */
	public void setCurrencyId(String currencyId) {
		this._currencyId = currencyId;
	}

	/**
	 * @return the _companyId
	 */
	public String getCompanyId() {
		return _companyId;
	}

	/**
	 * @param companyId the _companyId to set
	 */
	public void setCompanyId(String companyId) {
		this._companyId = companyId;
	}
	
	/**
	 * @return the _objType
	 */
	public String getObjType() {
		return _objType;
	}

	/**
	 * @param objType the _objType to set
	 */
	public void setObjType(String objType) {
		this._objType = objType;
	}

	/**
	 * @return the _objItemType
	 */
	public String getObjItemType() {
		return _objItemType;
	}

	/**
	 * @param objItemType the _objItemType to set
	 */
	public void setObjItemType(String objItemType) {
		this._objItemType = objItemType;
	}

}

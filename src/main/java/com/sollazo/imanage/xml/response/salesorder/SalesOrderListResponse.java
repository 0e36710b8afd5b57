/*
 * Maps the <retValue> reply that lists sales orders, pairing the SalesOrderListRecord rows under
 * <records> with list-wide values such as edit permission, response groups, serial-number switch,
 * currency and company. Every field is optional, so missing elements leave nulls, including the
 * list itself. getRecords overrides XmlListResponse so code working through that base type gets
 * the rows. The values are stored as received, and none are derived from the rows or checked
 * against them.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesOrderListResponse extends XmlListResponse {
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	/**
	 * Paired with _quotationRespGroups as ids and display text; the two are mapped separately and
	 * their alignment is not checked.
	 */
	@Element(name = "quotationRespGroupIds", required = false)
	private String _quotationRespGroupIds;
	
	@Element(name = "quotationRespGroups", required = false)
	private String _quotationRespGroups;
	
	@Element(name = "serialNoEnable", required = false)
	private String _serialNoEnable;
	
	/**
	 * Optional, so a reply without <records> leaves this null instead of an empty list; callers of
	 * getRecords must check for null.
	 */
	@ElementList(name = "records", required = false)
	private List<SalesOrderListRecord> _records;
	
	@Element(name = "currencyName", required = false)
	private String _currencyName;
	
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	
	@Element(name = "companyId", required = false)
	private String _companyId;

	/**
	 * @return the _records
	 */
	@Override
	public List<SalesOrderListRecord> getRecords() {
		// Returns the stored list reference itself, so changes made through it alter this
		// response's rows.
		return _records;
	}

	/**
	 * @param records the _records to set
	 */
	public void setRecords(List<SalesOrderListRecord> records) {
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
	 * @return the _quotationRespGroupIds
	 */
	public String getQuotationRespGroupIds() {
		return _quotationRespGroupIds;
	}

	/**
	 * @param quotationRespGroupIds the _quotationRespGroupIds to set
	 */
	public void setQuotationRespGroupIds(String quotationRespGroupIds) {
		this._quotationRespGroupIds = quotationRespGroupIds;
	}

	/**
	 * @return the _quotationRespGroups
	 */
	public String getQuotationRespGroups() {
		return _quotationRespGroups;
	}

	/**
	 * @param quotationRespGroups the _quotationRespGroups to set
	 */
	public void setQuotationRespGroups(String quotationRespGroups) {
		this._quotationRespGroups = quotationRespGroups;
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

}

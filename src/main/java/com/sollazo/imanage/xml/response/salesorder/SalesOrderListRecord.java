/*
 * Holds one row of a sales-order list, read from a <record> element inside
 * SalesOrderListResponse's <records>. It shares several element names with SalesOrderInfo
 * (quotationId, idNumber, quotationDate, quotationRespGroups, quotationSaleResp), but it is a
 * separate, smaller type, and the two are never converted or compared here. All fields are
 * optional Strings that stay null when their element is missing.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SalesOrderListRecord extends BusinessBaseModel {
	/**
	 * Same element name as the header's quotationId, so it holds the same kind of value and is the
	 * natural key for fetching a SalesOrderInfo.
	 */
	@Element(name = "quotationId", required = false)
	private String _quotationId;
	
	@Element(name = "idNumber", required = false)
	private String _idNumber;
	
	@Element(name = "quotationDate", required = false)
	private String _quotationDate;
	
	@Element(name = "quotationRespGroups", required = false)
	private String _quotationRespGroups;
	
	@Element(name = "quotationSaleResp", required = false)
	private String _quotationSaleResp;
	
	/**
	 * Amount kept as text exactly as sent; it is not parsed or recomputed from line items.
	 */
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;
	
	/**
	 * Raw status text; SalesOrderInfo exposes statusDisplay instead, and no mapping between the
	 * two exists here.
	 */
	@Element(name = "status", required = false)
	private String _status;
	
	/**
	 * Only the currency name is mapped for a row; the id comes at list level in
	 * SalesOrderListResponse.
	 */
	@Element(name = "currencyName", required = false)
	private String _currencyName;

	/**
	 * @return the _quotationId
	 */
	public String getQuotationId() {
		return _quotationId;
	}

	/**
	 * @param quotationId the _quotationId to set
	 */
	public void setQuotationId(String quotationId) {
		this._quotationId = quotationId;
	}

	/**
	 * @return the _idNumber
	 */
	public String getIdNumber() {
		return _idNumber;
	}

	/**
	 * @param idNumber the _idNumber to set
	 */
	public void setIdNumber(String idNumber) {
		this._idNumber = idNumber;
	}

	/**
	 * @return the _quotationDate
	 */
	public String getQuotationDate() {
		return _quotationDate;
	}

	/**
	 * @param quotationDate the _quotationDate to set
	 */
	public void setQuotationDate(String quotationDate) {
		this._quotationDate = quotationDate;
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
	 * @return the _quotationSaleResp
	 */
	public String getQuotationSaleResp() {
		return _quotationSaleResp;
	}

	/**
	 * @param quotationSaleResp the _quotationSaleResp to set
	 */
	public void setQuotationSaleResp(String quotationSaleResp) {
		this._quotationSaleResp = quotationSaleResp;
	}

	/**
	 * @return the _totalAmount
	 */
	public String getTotalAmount() {
		return _totalAmount;
	}

	/**
	 * @param totalAmount the _totalAmount to set
	 */
	public void setTotalAmount(String totalAmount) {
		this._totalAmount = totalAmount;
	}
	
	/**
	 * @return the _status
	 */
	public String getStatus() {
		return _status;
	}

	/**
	 * @param status the _status to set
	 */
	public void setStatus(String status) {
		this._status = status;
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
	 * Always returns null, so getName via BusinessBaseModel gives null for list rows.
	 */
	@Override
	public String getName() {
		return null;
	}

}

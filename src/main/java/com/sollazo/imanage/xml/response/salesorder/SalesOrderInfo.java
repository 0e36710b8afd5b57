/*
 * Holds the header of one quotation or sales order, read from a single <record> element by Simple
 * XML through the element names in the @Element annotations. All sixteen fields are optional
 * Strings, so any missing element simply leaves its field null, and no value is parsed, validated
 * or derived from another. Several values come in pairs of display text and ids (response groups,
 * clients, car type), and both halves are stored exactly as received. SalesOrderInfoRespone wraps
 * one instance. The getters and setters only read and write the fields, so a setter can be used to
 * overwrite a value after parsing.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SalesOrderInfo extends BusinessBaseModel {
	@Element(name = "quotationId", required = false)
	private String _quotationId;
	
	@Element(name = "idNumber", required = false)
	private String _idNumber;
	
	/**
	 * Stored as the raw string from the XML; no date parsing happens here, so format handling is
	 * left to the caller.
	 */
	@Element(name = "quotationDate", required = false)
	private String _quotationDate;
	
	/**
	 * Display text paired with _quotationRespGroupIds; the two are filled independently from
	 * separate elements and are never kept in step with each other by this class.
	 */
	@Element(name = "quotationRespGroups", required = false)
	private String _quotationRespGroups;
	
	@Element(name = "quotationRespGroupIds", required = false)
	private String _quotationRespGroupIds;
	
	@Element(name = "quotationSaleResp", required = false)
	private String _quotationSaleResp;
	
	@Element(name = "clientPhone", required = false)
	private String _clientPhone;
	
	/**
	 * Paired with _quotationClientIds in the same way as the response-group fields; the code does
	 * not check that the two lists line up.
	 */
	@Element(name = "quotationClients", required = false)
	private String _quotationClients;
	
	@Element(name = "quotationClientIds", required = false)
	private String _quotationClientIds;
	
	/**
	 * Text and id for the car type arrive as separate elements, _vipCarType and _vipCarTypeId, and
	 * may be present or absent independently.
	 */
	@Element(name = "vipCarType", required = false)
	private String _vipCarType;
	
	@Element(name = "vipCarTypeId", required = false)
	private String _vipCarTypeId;
	
	@Element(name = "vipLevel", required = false)
	private String _vipLevel;
	
	@Element(name = "clientRemark", required = false)
	private String _clientRemark;
	
	/**
	 * Kept as a String rather than a boolean, so the caller decides which text values mean true; a
	 * missing element leaves it null.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	/**
	 * Stored verbatim; this class gives the value no meaning and does nothing with it beyond get
	 * and set.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;
	
	/**
	 * Stored as the status text the reply carries; no status code is mapped or translated here.
	 */
	@Element(name = "statusDisplay", required = false)
	private String _statusDisplay;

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
	 * @return the _clientPhone
	 */
	public String getClientPhone() {
		return _clientPhone;
	}

	/**
	 * @param clientPhone the _clientPhone to set
	 */
	public void setClientPhone(String clientPhone) {
		this._clientPhone = clientPhone;
	}
	
	/**
	 * @return the _clientRemark
	 */
	public String getClientRemark() {
		return _clientRemark;
	}

	/**
	 * @param clientRemark the _clientRemark to set
	 */
	public void setClientRemark(String clientRemark) {
		this._clientRemark = clientRemark;
	}

	/**
	 * @return the _quotationClients
	 */
	public String getQuotationClients() {
		return _quotationClients;
	}

	/**
	 * @param quotationClients the _quotationClients to set
	 */
	public void setQuotationClients(String quotationClients) {
		this._quotationClients = quotationClients;
	}

	/**
	 * @return the _quotationClientIds
	 */
	public String getQuotationClientIds() {
		return _quotationClientIds;
	}

	/**
	 * @param quotationClientIds the _quotationClientIds to set
	 */
	public void setQuotationClientIds(String quotationClientIds) {
		this._quotationClientIds = quotationClientIds;
	}
	
	/**
	 * @return the _vipCarType
	 */
	public String getVipCarType() {
		return _vipCarType;
	}

	/**
	 * @param vipCarType the _vipCarType to set
	 */
	public void setVipCarType(String vipCarType) {
		this._vipCarType = vipCarType;
	}

	/**
	 * @return the _vipCarTypeId
	 */
	public String getVipCarTypeId() {
		return _vipCarTypeId;
	}

	/**
	 * @param vipCarTypeId the _vipCarTypeId to set
	 */
	public void setVipCarTypeId(String vipCarTypeId) {
		this._vipCarTypeId = vipCarTypeId;
	}

	/**
	 * @return the _vipLevel
	 */
	public String getVipLevel() {
		return _vipLevel;
	}

	/**
	 * @param vipLevel the _vipLevel to set
	 */
	public void setVipLevel(String vipLevel) {
		this._vipLevel = vipLevel;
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
	 * @return the _statusDisplay
	 */
	public String getStatusDisplay() {
		return _statusDisplay;
	}

	/**
	 * @param statusDisplay the _statusDisplay to set
	 */
	public void setStatusDisplay(String statusDisplay) {
		this._statusDisplay = statusDisplay;
	}

	/**
	 * Always returns null, so getName via BusinessBaseModel never yields a label for this record.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	
	
}

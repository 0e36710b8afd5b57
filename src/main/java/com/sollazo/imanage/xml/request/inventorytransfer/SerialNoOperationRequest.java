/*
 * Bundles the data for a single serial number operation. It covers the product, the owning object
 * and object item with their types, a cited object, warehouse and storage locations, batch and the
 * serial itself, plus extra values such as a received id and a shipped quantity. Simple XML maps
 * each field to an optional child of a reqValue root. Since every field starts null and nothing is
 * required, only the setters a caller uses produce elements. No method validates or combines
 * values, and each getter and setter touches only its own field.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:SerialNoOperationRequest</p>  
 * <p>Description: 序列号操作请求类</p>  
 */
@Root(name = "reqValue")
public class SerialNoOperationRequest extends XmlRequest {

	/**
	 * The object, object item and cited object are each given as an id string with a matching type
	 * string, mirroring the filter fields of SerialNoListRequest.
	 */
	@Element(name = "productId", required = false)
	private String _productId = null;
	@Element(name = "objId", required = false)
	private String _objId = null;
	@Element(name = "objType", required = false)
	private String _objType = null;
	@Element(name = "objItemId", required = false)
	private String _objItemId = null;
	@Element(name = "objItemType", required = false)
	private String _objItemType = null;
	@Element(name = "citedObjType", required = false)
	private String _citedObjType = null;
	@Element(name = "citedObjId", required = false)
	private String _citedObjId = null;
	@Element(name = "wareHouseLocId", required = false)
	private String _wareHouseLocId = null;
	@Element(name = "storageLocId", required = false)
	private String _storageLocId = null;
	@Element(name = "batchNo", required = false)
	private String _batchNo = null;
	/**
	 * serialNo and serialNoId are independent elements; setting one leaves the other untouched,
	 * and neither is derived from the other here.
	 */
	@Element(name = "serialNo", required = false)
	private String _serialNo = null;
	@Element(name = "serialNoId", required = false)
	private String _serialNoId = null;
	/**
	 * Taken as one opaque string; if it carries several selections, the caller fixes their
	 * separator, since nothing here splits it.
	 */
	@Element(name = "selectsvalue", required = false)
	private String _selectsvalue = null;
	@Element(name = "otherNo", required = false)
	private String _otherNo = null;
	@Element(name = "rcvId", required = false)
	private String _rcvId = null;
	/**
	 * The shipped quantity is text, not a number, so no range or sign check happens before it is
	 * sent.
	 */
	@Element(name = "actShippedQuantity", required = false)
	private String _actShippedQuantity = null;
	/**
	 * searchId and searchType repeat the id-plus-type pattern and are independent of objId and
	 * objType; both pairs may be set in the same request.
	 */
	@Element(name = "searchId", required = false)
	private String _searchId = null;
	@Element(name = "searchType", required = false)
	private String _searchType = null;
	@Element(name = "companyId  ", required = false)
	private String _companyId = null;

	public SerialNoOperationRequest() {

	}
	

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String value) {
		this._productId = value;
	}

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String value) {
		this._objId = value;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String value) {
		this._objType = value;
	}

	public String getObjItemId() {
		return _objItemId;
	}

	public void setObjItemId(String value) {
		this._objItemId = value;
	}

	public String getObjItemType() {
		return _objItemType;
	}

	public void setObjItemType(String value) {
		this._objItemType = value;
	}

	public String getCitedObjType() {
		return _citedObjType;
	}

	public void setCitedObjType(String value) {
		this._citedObjType = value;
	}

	public String getCitedObjId() {
		return _citedObjId;
	}

	public void setCitedObjId(String value) {
		this._citedObjId = value;
	}

	public String getWareHouseLocId() {
		return _wareHouseLocId;
	}

	public void setWareHouseLocId(String value) {
		this._wareHouseLocId = value;
	}

	public String getStorageLocId() {
		return _storageLocId;
	}

	public void setStorageLocId(String value) {
		this._storageLocId = value;
	}

	public String getBatchNo() {
		return _batchNo;
	}

	public void setBatchNo(String value) {
		this._batchNo = value;
	}

	public String getSerialNo() {
		return _serialNo;
	}

	public void setSerialNo(String value) {
		this._serialNo = value;
	}

	public String getSerialNoId() {
		return _serialNoId;
	}

	public void setSerialNoId(String value) {
		this._serialNoId = value;
	}

	public String getSelectsvalue() {
		return _selectsvalue;
	}

	public void setSelectsvalue(String value) {
		this._selectsvalue = value;
	}

	public String getOtherNo() {
		return _otherNo;
	}

	public void setOtherNo(String value) {
		this._otherNo = value;
	}

	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		this._rcvId = value;
	}

	public String getActShippedQuantity() {
		return _actShippedQuantity;
	}

	public void setActShippedQuantity(String value) {
		this._actShippedQuantity = value;
	}

	public String getSearchId() {
		return _searchId;
	}

	public void setSearchId(String value) {
		this._searchId = value;
	}

	public String getSearchType() {
		return _searchType;
	}

	public void setSearchType(String value) {
		this._searchType = value;
	}

	public String getCompanyId() {
		return _companyId;
	}

	public void setCompanyId(String value) {
		this._companyId = value;
	}
	
	

}

/*
 * Describes a filter for listing serial numbers, all mapped to optional children of a reqValue
 * root. The filter can combine a product, the object and object item that own the serials, a cited
 * object, location, batch and company. It extends XmlListRequest, so paging-style settings come
 * from the parent and this class adds only criteria. Every value is a String that defaults to
 * null, and null values are left out when Simple XML writes the request, so a caller narrows the
 * search only through the setters it calls.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title: SerialNoListRequest</p>  
 * <p>Description: 获取序列号列表请求类</p>  
  */
@Root(name = "reqValue")
public class SerialNoListRequest extends XmlListRequest {

	@Element(name = "serialNo ", required = false)
	private String _serialNo = null;
	@Element(name = "productId", required = false)
	private String _productId = null;
	/**
	 * Ids and their type codes come in pairs (objId with objType, objItemId with objItemType);
	 * nothing here requires both members of a pair to be set together.
	 */
	@Element(name = "objId", required = false)
	private String _objId = null;
	@Element(name = "objType", required = false)
	private String _objType = null;
	@Element(name = "objItemId", required = false)
	private String _objItemId = null;
	@Element(name = "objItemType", required = false)
	private String _objItemType = null;
	/**
	 * The cited object pair follows the same id-plus-type pattern, kept as separate strings with
	 * no link enforced between them.
	 */
	@Element(name = "citedObjId", required = false)
	private String _citedObjId = null;
	@Element(name = "citedObjType", required = false)
	private String _citedObjType = null;
	/**
	 * Warehouse location and storage location are separate optional filters, each given as an id
	 * string.
	 */
	@Element(name = "wareHouseLocId", required = false)
	private String _wareHouseLocId = null;
	@Element(name = "storageLocId", required = false)
	private String _storageLocId = null;
	@Element(name = "companyId", required = false)
	private String _companyId = null;
	@Element(name = "batchNo", required = false)
	private String _batchNo = null;
	/**
	 * searchId and searchType form another id-and-type pair; both are optional and unchecked.
	 */
	@Element(name = "searchId", required = false)
	private String _searchId = null;
	@Element(name = "searchType", required = false)
	private String _searchType = null;
	
	
	public SerialNoListRequest() {

	}
	

	
	public String getSerialNo() {
		return _serialNo;
	}

	public void setSerialNo(String value) {
		this._serialNo = value;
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

	public String getCitedObjId() {
		return _citedObjId;
	}

	public void setCitedObjId(String value) {
		this._citedObjId = value;
	}

	public String getCitedObjType() {
		return _citedObjType;
	}

	public void setCitedObjType(String value) {
		this._citedObjType = value;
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

	public String getCompanyId() {
		return _companyId;
	}
	public void setCompanyId(String value){
		this._companyId = value;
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

}

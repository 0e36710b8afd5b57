/*
 * Request body that looks up a product serial number together with the object and item it belongs
 * to and the company, warehouse and storage location context. Ten optional string fields map
 * one-to-one to child elements of reqValue, and unset ones stay null and are not written. No
 * ImanageAPIDescription annotations appear here, so only the element names describe the fields.
 * Getters and setters read and write the fields directly, with no validation or defaults.
 */
package com.sollazo.imanage.xml.request.salesorder;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProductSerialNoInfoRequest extends XmlRequest
{
	@Element(name = "companyId", required = false)
	private String _companyId;
	/**
	 * objId and objType, and likewise objItemId and objItemType, are independent fields; nothing
	 * here requires one half of a pair when the other is set.
	 */
	@Element(name = "objId", required = false)
	private String _objId;
	@Element(name = "objItemId", required = false)
	private String _objItemId;
	@Element(name = "objItemType", required = false)
	private String _objItemType;
	@Element(name = "objType", required = false)
	private String _objType;
	@Element(name = "productId", required = false)
	private String _productId;
	@Element(name = "serialNo", required = false)
	private String _serialNo;
	@Element(name = "storageLocId", required = false)
	private String _storageLocId;
	/**
	 * Kept as an ID string; no currency conversion or lookup happens in this class.
	 */
	@Element(name = "toCurrencyId", required = false)
	private String _toCurrencyId;
	@Element(name = "wareHouseLocId", required = false)
	private String _wareHouseLocId;

	public String getSerialNo()
	{
		return _serialNo;
	}

	public void setSerialNo(String value)
	{
		this._serialNo = value;
	}

	public String getCompanyId()
	{
		return _companyId;
	}

	public void setCompanyId(String value)
	{
		this._companyId = value;
	}

	public String getWareHouseLocId()
	{
		return _wareHouseLocId;
	}

	public void setWareHouseLocId(String value)
	{
		this._wareHouseLocId = value;
	}

	public String getStorageLocId()
	{
		return _storageLocId;
	}

	public void setStorageLocId(String value)
	{
		this._storageLocId = value;
	}

	public String getToCurrencyId()
	{
		return _toCurrencyId;
	}

	public void setToCurrencyId(String value)
	{
		this._toCurrencyId = value;
	}

	public String getProductId()
	{
		return _productId;
	}

	public void setProductId(String value)
	{
		this._productId = value;
	}

	public String getObjId()
	{
		return _objId;
	}

	public void setObjId(String value)
	{
		this._objId = value;
	}

	public String getObjType()
	{
		return _objType;
	}

	public void setObjType(String value)
	{
		this._objType = value;
	}

	public String getObjItemId()
	{
		return _objItemId;
	}

	public void setObjItemId(String value)
	{
		this._objItemId = value;
	}

	public String getObjItemType()
	{
		return _objItemType;
	}

	public void setObjItemType(String value)
	{
		this._objItemType = value;
	}
}

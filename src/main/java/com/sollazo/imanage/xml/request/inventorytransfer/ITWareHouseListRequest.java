/*
 * Holds the filter values for a paged lookup of storage location stock for a product, serialized
 * under a reqValue root through Simple XML annotations. It extends XmlListRequest, so list-related
 * settings come from that parent and this class adds only the search criteria. All bound elements
 * are optional and stored as plain strings, so unset filters are left out of the XML instead of
 * being sent empty.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title: ITWareHouseListRequest</p>  
 * <p>Description: 根据产品id获取库位信息</p>  
  */
@Root(name = "reqValue")
public class ITWareHouseListRequest extends XmlListRequest {

	@Element(name = "warehouseLoc", required = false)
	private String _warehouseLoc = null;
	@Element(name = "productId", required = false)
	private String _productId = null;
	@Element(name = "companyId", required = false)
	private String _companyId = null;
	@Element(name = "storageLocIdStr", required = false)
	private String _storageLocIdStr = null;//库位id
	private String _storageLocName = null;//库位名称
	@Element(name = "batchNo", required = false)
	private String _batchNo = null;//批次号
	/**
	 * The warranty start and end dates travel as unparsed strings, so their format and order are
	 * whatever the caller supplies.
	 */
	@Element(name = "warrantyPeriodDate", required = false)
	private String _warrantyPeriodDate = null;
	@Element(name = "warrantyPeriodEndDate", required = false)
	private String _warrantyPeriodEndDate = null;

	public ITWareHouseListRequest() {

	}
	
	public String getProductId() {
		return _productId;
	}

	public void setProductId(String value) {
		this._productId = value;
	}

	public String getCompanyId() {
		return _companyId;
	}

	public void setCompanyId(String value) {
		this._companyId = value;
	}

	public String getWarehouseLoc() {
		return _warehouseLoc;
	}

	public void setWarehouseLoc(String value) {
		this._warehouseLoc = value;
	}

	public String getStorageLocIdStr() {
		return _storageLocIdStr;
	}

	public void setStorageLocIdStr(String value) {
		this._storageLocIdStr = value;
	}

	public String getBatchNo() {
		return _batchNo;
	}

	public void setBatchNo(String value) {
		this._batchNo = value;
	}





	public String getWarrantyPeriodDate() {
		return _warrantyPeriodDate;
	}

	public void setWarrantyPeriodDate(String value) {
		this._warrantyPeriodDate = value;
	}

	public String getWarrantyPeriodEndDate() {
		return _warrantyPeriodEndDate;
	}

	public void setWarrantyPeriodEndDate(String value) {
		this._warrantyPeriodEndDate = value;
	}

	public String getStorageLocName() {
		return _storageLocName;
	}

	public void setStorageLocName(String value) {
		this._storageLocName = value;
	}

}

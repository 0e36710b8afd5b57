/*
 * Holds one supplier offer read from an XML <supplier> element inside a quote approval record's
 * suppliers list. All values are optional strings taken as sent, so a supplier may lack its id,
 * price or any other field, and each getter can return null. Nothing here converts the price or
 * ties it to the unit and currency; callers combine them.
 */
package com.sollazo.imanage.xml.response.quoteapproval;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="supplier")
public class QuoteApprovalSupplierItem implements Serializable{
	/**
	 * The annotation name must match the incoming element exactly as written. A different spelling
	 * here would stop the value from being read, and because the element is optional the field
	 * would then stay null with no error.
	 */
	@Element(name = "isSecleted", required = false)
    private String _isSecleted;
	
	@Element(name = "supplierName", required = false)
    private String _supplierName;
	
	@Element(name = "supplierId", required = false)
    private String _supplierId;
	
	@Element(name = "displayStatus", required = false)
    private String _displayStatus;
	
	/**
	 * Price, unit and currency arrive as separate optional elements, so a price can be present
	 * without the unit or currency needed to interpret it.
	 */
	@Element(name = "unitPrice", required = false)
    private String _unitPrice;
	
	@Element(name = "unit", required = false)
    private String _unit;
	
	@Element(name = "currency", required = false)
    private String _currency;
	
	@Element(name = "base", required = false)
    private String _base;
	
	@Element(name = "remark", required = false)
    private String _remark;
	
	public String getIsSecleted() {
		return _isSecleted;
	}
	public void setIsSecleted(String isSecleted) {
		this._isSecleted = isSecleted;
	}
	public String getSupplierName() {
		return _supplierName;
	}
	public void setSupplierName(String supplierName) {
		this._supplierName = supplierName;
	}
	public String getSupplierId() {
		return _supplierId;
	}
	public void setSupplierId(String supplierId) {
		this._supplierId = supplierId;
	}
	public String getDisplayStatus() {
		return _displayStatus;
	}
	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}
	public String getUnitPrice() {
		return _unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this._unitPrice = unitPrice;
	}
	public String getUnit() {
		return _unit;
	}
	public void setUnit(String unit) {
		this._unit = unit;
	}
	public String getCurrency() {
		return _currency;
	}
	public void setCurrency(String currency) {
		this._currency = currency;
	}
	public String getBase() {
		return _base;
	}
	public void setBase(String base) {
		this._base = base;
	}
	public String getRemark() {
		return _remark;
	}
	public void setRemark(String remark) {
		this._remark = remark;
	}
}

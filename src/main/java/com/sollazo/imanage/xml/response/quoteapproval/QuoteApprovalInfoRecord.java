/*
 * Holds one product row of a quote approval response, read from an XML <record> element together
 * with a nested list of supplier offers. The Simple XML framework fills the fields directly, and
 * every element is optional, so any field, including suppliers, may be null. Prices and quantities
 * stay as text, and nothing here compares or totals them. These rows make up the records list of
 * QuoteApprovalInfoResponse, and each row's suppliers are QuoteApprovalSupplierItem entries.
 */
package com.sollazo.imanage.xml.response.quoteapproval;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class QuoteApprovalInfoRecord extends BusinessBaseModel{
	/**
	 * Read for each row, separately from the element of the same name on
	 * QuoteApprovalInfoResponse. The two values are independent, and nothing here reconciles them.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	@Element(name = "productId", required = false)
	private String _productId;
	
	@Element(name = "productName", required = false)
	private String _productName;
	
	@Element(name = "specifications", required = false)
	private String _specifications;
	
	/**
	 * Each price and quantity below is a separate optional string, so a row may carry some and
	 * lack others. Parse them with null and format checks.
	 */
	@Element(name = "controlPrice", required = false)
	private String _controlPrice;
	
	@Element(name = "requiredQty", required = false)
	private String _requiredQty;
	
	@Element(name = "inventoryRequestedQty", required = false)
	private String _inventoryRequestedQty;
	
	@Element(name = "standardPrice", required = false)
	private String _standardPrice;
	
	@Element(name = "unitListPrice", required = false)
	private String _unitListPrice;
	
	@Element(name = "requestedQty", required = false)
	private String _requestedQty;
	
	/**
	 * The button keys are held only as text; nothing in this class acts on them.
	 */
	@Element(name = "showButtonKey", required = false)
	private String _showButtonKey;
	
	@Element(name = "selectButtonKey", required = false)
	private String _selectButtonKey;
	
	/**
	 * Nested list of supplier elements for this row. An absent list means null, not an empty list,
	 * so check before iterating.
	 */
	@ElementList(name = "suppliers", required = false)
    private List<QuoteApprovalSupplierItem> _suppliers;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		this._productId = productId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		this._productName = productName;
	}

	public String getSpecifications() {
		return _specifications;
	}

	public void setSpecifications(String specifications) {
		this._specifications = specifications;
	}

	public String getControlPrice() {
		return _controlPrice;
	}

	public void setControlPrice(String controlPrice) {
		this._controlPrice = controlPrice;
	}

	public String getRequiredQty() {
		return _requiredQty;
	}

	public void setRequiredQty(String requiredQty) {
		this._requiredQty = requiredQty;
	}

	public String getInventoryRequestedQty() {
		return _inventoryRequestedQty;
	}

	public void setInventoryRequestedQty(String inventoryRequestedQty) {
		this._inventoryRequestedQty = inventoryRequestedQty;
	}

	public String getStandardPrice() {
		return _standardPrice;
	}

	public void setStandardPrice(String standardPrice) {
		this._standardPrice = standardPrice;
	}

	public String getUnitListPrice() {
		return _unitListPrice;
	}

	public void setUnitListPrice(String unitListPrice) {
		this._unitListPrice = unitListPrice;
	}

	public String getRequestedQty() {
		return _requestedQty;
	}

	public void setRequestedQty(String requestedQty) {
		this._requestedQty = requestedQty;
	}

	public String getShowButtonKey() {
		return _showButtonKey;
	}

	public void setShowButtonKey(String showButtonKey) {
		this._showButtonKey = showButtonKey;
	}

	public String getSelectButtonKey() {
		return _selectButtonKey;
	}

	public void setSelectButtonKey(String selectButtonKey) {
		this._selectButtonKey = selectButtonKey;
	}

	public List<QuoteApprovalSupplierItem> getSuppliers() {
		return _suppliers;
	}

	public void setSuppliers(List<QuoteApprovalSupplierItem> suppliers) {
		this._suppliers = suppliers;
	}

	/**
	 * Always returns null, so callers using the base type's getName get no name from this record.
	 */
	@Override
	public String getName() {
		return null;
	}
}

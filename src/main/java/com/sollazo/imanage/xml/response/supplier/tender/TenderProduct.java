/*
 * Maps a tender `<product>` element to and from XML through Simple XML annotations on private
 * fields, while exposing plain getters and setters to the rest of the app. Every element is
 * optional and held as a String, so prices, quantities, counts and times arrive exactly as written
 * in the XML, with no parsing or checking. It extends BusinessBaseModel, and its getName override
 * supplies nothing.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name must match the element tag the server sends, or Simple XML will not bind this
 * class when reading a product.
 */
@Root(name = "product") 
public class TenderProduct extends BusinessBaseModel {

	/**
	 * With required = false, a missing element leaves the field null instead of making
	 * deserialization fail, so every getter here can return null.
	 */
	@Element(name = "productId", required = false)
    private String _productId;
    
	@Element(name = "productName", required = false)
    private String _productName;
    
	/**
	 * Both prices are kept as text, and nothing here checks that totalPrice equals unitPrice times
	 * quantity; callers must parse them before doing any arithmetic.
	 */
	@Element(name = "totalPrice", required = false)
    private String _totalPrice;
    
	@Element(name = "unitPrice", required = false)
    private String _unitPrice;
    
	@Element(name = "description", required = false)
    private String _description;
    
	@Element(name = "deliveryTime", required = false)
    private String _deliveryTime;
    
	@Element(name = "targetDeliveryAndAcceptanceTime", required = false)
    private String _targetDeliveryAndAcceptanceTime;
    
	/**
	 * quantityRequired and quantity are separate elements with separate fields, and nothing keeps
	 * them in step.
	 */
	@Element(name = "quantityRequired", required = false)
    private String _quantityRequired;
    
	@Element(name = "quantity", required = false)
    private String _quantity;
    
	@Element(name = "itemId", required = false)
    private String _itemId;
    
	/**
	 * The comment counts are strings, so a caller needs Integer.parseInt to compare them, and that
	 * call throws on null or non-numeric text.
	 */
	@Element(name = "requestorCommentCount", required = false)
    private String _requestorCommentCount;
    
	@Element(name = "supplierCommentCount", required = false)
    private String _supplierCommentCount;
    
	@Element(name = "currency", required = false)
    private String _currency;
    
	@Element(name = "unit", required = false)
    private String _unit;
    
	@Element(name = "ppItemId", required = false)
    private String _ppItemId;;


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
    public String getTotalPrice() {
        return _totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this._totalPrice = totalPrice;
    }
    public String getUnitPrice() {
        return _unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this._unitPrice = unitPrice;
    }
    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }
    public String getDeliveryTime() {
        return _deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this._deliveryTime = deliveryTime;
    }
    public String getTargetDeliveryAndAcceptanceTime() {
        return _targetDeliveryAndAcceptanceTime;
    }

    public void setTargetDeliveryAndAcceptanceTime(String targetDeliveryAndAcceptanceTime) {
        this._targetDeliveryAndAcceptanceTime = targetDeliveryAndAcceptanceTime;
    }
    public String getQuantityRequired() {
        return _quantityRequired;
    }

    public void setQuantityRequired(String quantityRequired) {
        this._quantityRequired = quantityRequired;
    }
    public String getQuantity() {
        return _quantity;
    }

    public void setQuantity(String quantity) {
        this._quantity = quantity;
    }
    public String getItemId() {
        return _itemId;
    }

    public void setItemId(String itemId) {
        this._itemId = itemId;
    }
    public String getRequestorCommentCount() {
        return _requestorCommentCount;
    }

    public void setRequestorCommentCount(String requestorCommentCount) {
        this._requestorCommentCount = requestorCommentCount;
    }
    public String getSupplierCommentCount() {
        return _supplierCommentCount;
    }

    public void setSupplierCommentCount(String supplierCommentCount) {
        this._supplierCommentCount = supplierCommentCount;
    }
    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }
    public String getUnit() {
        return _unit;
    }

    public void setUnit(String unit) {
        this._unit = unit;
    }
    public String getPpItemId() {
        return _ppItemId;
    }

    public void setPpItemId(String ppItemId) {
        this._ppItemId = ppItemId;
    }
	/**
	 * This overrides the BusinessBaseModel method and always returns null, so any shared code that
	 * reads a product's name gets null rather than the product name.
	 */
	@Override
	public String getName() {
		return null;
	}
}

/*
 * Holds one product line of a purchase plan, bound by Simple XML from a record element, with every
 * value as optional text. As a BusinessBaseModel it reports the product name through getName, and
 * PurchasePlanProductInfoResponse reads a single one of these from its reply.
 */
package com.sollazo.imanage.xml.response.purchase;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 采购申请产品列表
 *
 */
@Root(name="record")
public class PurchasePlanProductInfoRecord extends BusinessBaseModel{
    /**
     * editAllowed is text, so callers decide which strings mean the line may be edited.
     */
    @Element(name="editAllowed",required=false)
    private String _editAllowed;
    @Element(name="recordId",required=false)
    private String _recordId;
    @Element(name="productId",required=false)
    private String _productId;
    @Element(name="productName",required=false)
    private String _productName;
    /**
     * Quantity and unit are separate strings. The quantity is not parsed, so a caller must convert
     * it and handle null or malformed text.
     */
    @Element(name="productQuantity",required=false)
    private String _productQuantity;
    @Element(name="productUnit",required=false)
    private String _productUnit;

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getRecordId() {
        return _recordId;
    }

    public void setRecordId(String recordId) {
        this._recordId = recordId;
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

    public String getProductQuantity() {
        return _productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this._productQuantity = productQuantity;
    }

    public String getProductUnit() {
        return _productUnit;
    }

    public void setProductUnit(String productUnit) {
        this._productUnit = productUnit;
    }

	/**
	 * Returns null whenever productName was absent from the reply.
	 */
	@Override
	public String getName() {
		return this._productName;
	}
}

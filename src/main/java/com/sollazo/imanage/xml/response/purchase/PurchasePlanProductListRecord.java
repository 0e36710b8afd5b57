/*
 * Holds one product row of a purchase plan as Simple XML reads it from a <record> element. Each
 * child element is bound straight to a private field, and the getters and setters only expose that
 * field to callers. Every value, quantities and amounts included, stays as the raw text of the
 * element, so callers parse numbers themselves.
 */
package com.sollazo.imanage.xml.response.purchase;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class PurchasePlanProductListRecord implements Serializable {
	
	/**
	 * Simple XML matches element names exactly, case included. With required=false a missing
	 * <recordId> leaves the field null instead of failing the read, and the same holds for every
	 * field below.
	 */
	@Element(name="recordId", required=false)
	private String _recordId;
	public String getRecordId() {
		return _recordId;
	}
	public void setRecordId(String recordId) {
		_recordId = recordId;
	}
	
	@Element(name="productId", required=false)
	private String _productId;
	public String getProductId() {
		return _productId;
	}
	public void setProductId(String productId) {
		_productId = productId;
	}
	
	@Element(name="productName", required=false)
	private String _productName;
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String productName) {
		_productName = productName;
	}
	
	@Element(name="productNo", required=false)
	private String _productNo;
	public String getProductNo() {
		return _productNo;
	}
	public void setProductNo(String productNo) {
		_productNo = productNo;
	}
	
	/**
	 * Kept as text, so a quantity such as "12.5" is returned unchanged, and an absent element
	 * gives null, not zero.
	 */
	@Element(name="productQuantity", required=false)
	private String _productQuantity;
	public String getProductQuantity() {
		return _productQuantity;
	}
	public void setProductQuantity(String productQuantity) {
		_productQuantity = productQuantity;
	}
	
	@Element(name="productUnit", required=false)
	private String _productUnit;
	public String getProductUnit() {
		return _productUnit;
	}
	public void setProductUnit(String productUnit) {
		_productUnit = productUnit;
	}
	
	/**
	 * Amount and currency are separate elements, and nothing here pairs or checks them.
	 */
	@Element(name="costAmount", required=false)
	private String _costAmount;
	public String getCostAmount() {
		return _costAmount;
	}
	public void setCostAmount(String costAmount) {
		_costAmount = costAmount;
	}
	
	@Element(name="costCurrency", required=false)
	private String _costCurrency;
	public String getCostCurrency() {
		return _costCurrency;
	}
	public void setCostCurrency(String costCurrency) {
		_costCurrency = costCurrency;
	}
}

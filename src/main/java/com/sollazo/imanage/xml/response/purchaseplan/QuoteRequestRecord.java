/*
 * Holds one quote request entry read from an XML <record> element. Every element is optional, so
 * absent data leaves the matching field null. The class extends BusinessBaseModel, and its only
 * logic is the getName override. All other values, deadlines and times included, stay as unparsed
 * text. These records populate the list in QuoteRequestListXmlResponse.
 */
package com.sollazo.imanage.xml.response.purchaseplan;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class QuoteRequestRecord extends BusinessBaseModel{
	
	@Element(name = "quickQuoteKey", required = false)
	private String _quickQuoteKey;
	
	@Element(name = "quickQuoteName", required = false)
	private String _quickQuoteName;
	
	/**
	 * Bound as one text element rather than an ElementList, so whatever the server puts here is
	 * taken as a single string.
	 */
	@Element(name = "products", required = false)
	private String _products;
	
	@Element(name = "quoteDeadline", required = false)
	private String _quoteDeadline;
	
	@Element(name = "deliveryTime", required = false)
	private String _deliveryTime;
	
	@Element(name = "isFreeQuantity", required = false)
	private String _isFreeQuantity;
	
	@Element(name = "isRead", required = false)
	private String _isRead;
	
	/**
	 * The XML element name differs from the field and accessor names. The annotation is what binds
	 * it, so renaming the field or accessors keeps parsing intact, while changing the annotation
	 * name breaks it.
	 */
	@Element(name = "isShowMinuteInDNATime", required = false)
	private String _isShowTime;
	
	
	public String getQuickQuoteKey() {
		return _quickQuoteKey;
	}
	public void setQuickQuoteKey(String quickQuoteKey) {
		this._quickQuoteKey = quickQuoteKey;
	}
	public String getQuickQuoteName() {
		return _quickQuoteName;
	}
	public void setQuickQuoteName(String quickQuoteName) {
		this._quickQuoteName = quickQuoteName;
	}
	public String getProducts() {
		return _products;
	}
	public void setProducts(String products) {
		this._products = products;
	}
	public String getQuoteDeadline() {
		return _quoteDeadline;
	}
	public void setQuoteDeadline(String quoteDeadline) {
		this._quoteDeadline = quoteDeadline;
	}
	public String getDeliveryTime() {
		return _deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this._deliveryTime = deliveryTime;
	}
	public String getIsFreeQuantity() {
		return _isFreeQuantity;
	}
	public void setIsFreeQuantity(String isFreeQuantity) {
		this._isFreeQuantity = isFreeQuantity;
	}
	public String getIsRead() {
		return _isRead;
	}
	public void setIsRead(String isRead) {
		this._isRead = isRead;
	}
	/**
	 * Always returns null, so any code that reaches this record through the base type's getName
	 * must handle a null name.
	 */
	@Override
	public String getName() {
		return null;
	}
	public String getIsShowTime() {
		return _isShowTime;
	}
	public void setIsShowTime(String isShowTime) {
		this._isShowTime = isShowTime;
	}

}

/*
 * Holds one quoted item read from an XML <record> element by the Simple XML framework, which fills
 * the private fields directly through their @Element annotations rather than through the setters.
 * Every value is kept as the raw text from the response, including prices, quantities and dates,
 * so callers parse and format it themselves. Instances are the entries of the records list in
 * QuoteListItemXmlResponse. The class is Serializable, so a record can be passed on as a whole.
 */
package com.sollazo.imanage.xml.response.purchaseplan;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class QuoteItemRecord implements Serializable{
	/**
	 * Required by default. A record missing itemKey, itemName, quickQuoteKey or compareId makes
	 * the whole read fail instead of yielding a record with null values.
	 */
	@Element(name = "itemKey")
    private String _itemKey;
	
	@Element(name = "itemName")
    private String _itemName;
	
	@Element(name = "quickQuoteKey")
    private String _quickQuoteKey;
	
	/**
	 * From here on most elements are optional. An absent element leaves its field null, so getters
	 * can return null and callers must check before parsing.
	 */
	@Element(name = "currencyName",  required = false)
    private String _currencyName;
	
	@Element(name = "unitPrice",  required = false)
    private String _unitPrice;
	
	/**
	 * Read and stored only as text; this class does not apply it to any other field.
	 */
	@Element(name = "showQuantityDecimalNum",  required = false)
    private String _showQuantityDecimalNum;
	
	/**
	 * Each quantity has its own unit element, and each value is read independently, so a quantity
	 * may arrive without its unit or the reverse.
	 */
	@Element(name = "totalQuantity",  required = false)
    private String _totalQuantity;
	
	@Element(name = "totalQuantityUnit",  required = false)
    private String _totalQuantityUnit;
	
	@Element(name = "quantity",  required = false)
    private String _quantity;
	
	@Element(name = "quantityUnit",  required = false)
    private String _quantityUnit;
	
	@Element(name = "freeQuantity",  required = false)
    private String _freeQuantity;
	
	@Element(name = "freeQuantityUnit",  required = false)
    private String _freeQuantityUnit;
	
	/**
	 * The date stays in whatever text form the server sends; nothing here parses it.
	 */
	@Element(name = "deliverDate",  required = false)
    private String _deliverDate;
	
	/**
	 * Required like the keys above, unlike its neighbours. A response lacking it cannot be read at
	 * all unless this annotation gains required = false.
	 */
	@Element(name = "compareId")
    private String _compareId;
	
	@Element(name = "imgUrl",  required = false)
    private String _imgUrl;
	
	@Element(name = "remark",  required = false)
    private String _remark;
	
	@Element(name = "description",  required = false)
    private String _description;
	
	/**
	 * Each isShow flag sits next to the value it pairs with, but both are plain optional strings
	 * read independently. The flag does not control whether the value is present.
	 */
	@Element(name = "isShowRanking",  required = false)
    private String _isShowRanking;
	
	@Element(name = "ranking",  required = false)
    private String _ranking;
	
	@Element(name = "isShowLowestQuotation",  required = false)
    private String _isShowLowestQuotation;
	
	@Element(name = "lowestQuotation",  required = false)
    private String _lowestQuotation;
	
	@Element(name = "isShowBenchmarkQuotation",  required = false)
    private String _isShowBenchmarkQuotation;
	
	@Element(name = "benchmarkQuotation",  required = false)
    private String _benchmarkQuotation;
	
	@Element(name = "isShowOtherQuotation",  required = false)
    private String _isShowOtherQuotation;
	
	@Element(name = "otherQuotation",  required = false)
    private String _otherQuotation;
	
	/**
	 * The XML reader fills the fields directly, so these accessors only matter to code working
	 * with a record after parsing. Writing a record out with Simple while a required field is null
	 * fails.
	 */
	public String getItemKey() {
		return _itemKey;
	}
	public void setItemKey(String itemKey) {
		this._itemKey = itemKey;
	}
	public String getItemName() {
		return _itemName;
	}
	public void setItemName(String itemName) {
		this._itemName = itemName;
	}
	public String getQuickQuoteKey() {
		return _quickQuoteKey;
	}
	public void setQuickQuoteKey(String quickQuoteKey) {
		this._quickQuoteKey = quickQuoteKey;
	}
	public String getCurrencyName() {
		return _currencyName;
	}
	public void setCurrencyName(String currencyName) {
		this._currencyName = currencyName;
	}
	public String getUnitPrice() {
		return _unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this._unitPrice = unitPrice;
	}
	public String getShowQuantityDecimalNum() {
		return _showQuantityDecimalNum;
	}
	public void setShowQuantityDecimalNum(String showQuantityDecimalNum) {
		this._showQuantityDecimalNum = showQuantityDecimalNum;
	}
	public String getTotalQuantity() {
		return _totalQuantity;
	}
	public void setTotalQuantity(String totalQuantity) {
		this._totalQuantity = totalQuantity;
	}
	public String getTotalQuantityUnit() {
		return _totalQuantityUnit;
	}
	public void setTotalQuantityUnit(String totalQuantityUnit) {
		this._totalQuantityUnit = totalQuantityUnit;
	}
	public String getQuantity() {
		return _quantity;
	}
	public void setQuantity(String quantity) {
		this._quantity = quantity;
	}
	public String getQuantityUnit() {
		return _quantityUnit;
	}
	public void setQuantityUnit(String quantityUnit) {
		this._quantityUnit = quantityUnit;
	}
	public String getFreeQuantity() {
		return _freeQuantity;
	}
	public void setFreeQuantity(String freeQuantity) {
		this._freeQuantity = freeQuantity;
	}
	public String getFreeQuantityUnit() {
		return _freeQuantityUnit;
	}
	public void setFreeQuantityUnit(String freeQuantityUnit) {
		this._freeQuantityUnit = freeQuantityUnit;
	}
	public String getDeliverDate() {
		return _deliverDate;
	}
	public void setDeliverDate(String deliverDate) {
		this._deliverDate = deliverDate;
	}
	public String getCompareId() {
		return _compareId;
	}
	public void setCompareId(String compareId) {
		this._compareId = compareId;
	}
	public String getImgUrl() {
		return _imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this._imgUrl = imgUrl;
	}
	public String getRemark() {
		return _remark;
	}
	public void setRemark(String remark) {
		this._remark = remark;
	}
	public String getDescription() {
		return _description;
	}
	public void setDescription(String description) {
		this._description = description;
	}
	public String getIsShowRanking() {
		return _isShowRanking;
	}
	public void setIsShowRanking(String isShowRanking) {
		this._isShowRanking = isShowRanking;
	}
	public String getRanking() {
		return _ranking;
	}
	public void setRanking(String ranking) {
		this._ranking = ranking;
	}
	public String getIsShowLowestQuotation() {
		return _isShowLowestQuotation;
	}
	public void setIsShowLowestQuotation(String isShowLowestQuotation) {
		this._isShowLowestQuotation = isShowLowestQuotation;
	}
	public String getLowestQuotation() {
		return _lowestQuotation;
	}
	public void setLowestQuotation(String lowestQuotation) {
		this._lowestQuotation = lowestQuotation;
	}
	public String getIsShowBenchmarkQuotation() {
		return _isShowBenchmarkQuotation;
	}
	public void setIsShowBenchmarkQuotation(String isShowBenchmarkQuotation) {
		this._isShowBenchmarkQuotation = isShowBenchmarkQuotation;
	}
	public String getBenchmarkQuotation() {
		return _benchmarkQuotation;
	}
	public void setBenchmarkQuotation(String benchmarkQuotation) {
		this._benchmarkQuotation = benchmarkQuotation;
	}
	public String getIsShowOtherQuotation() {
		return _isShowOtherQuotation;
	}
	public void setIsShowOtherQuotation(String isShowOtherQuotation) {
		this._isShowOtherQuotation = isShowOtherQuotation;
	}
	public String getOtherQuotation() {
		return _otherQuotation;
	}
	public void setOtherQuotation(String otherQuotation) {
		this._otherQuotation = otherQuotation;
	}

}

/*
 * Holds the values for updating one standing-offer item, which Simple XML writes as a reqValue
 * element after the XmlRequest fields. Only itemID and standingOfferSupplierID are mandatory.
 * Every other element is optional and is left out of the XML when its field is null. All values,
 * the price included, travel as plain strings, so their format is whatever the caller sets.
 */
package com.sollazo.imanage.xml.request.standingoffer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class UpdateStandingOfferItemRequest extends XmlRequest {

    /**
     * This uses the element name itemID, while StockCheck-free StandingOfferItemRequest maps its
     * item field to requestID.
     */
    @Element(name = "itemID")
    private String _itemID;

    @Element(name = "currencyName", required=false)
    private String  _currencyName;

    /**
     * The price is kept as text rather than a number, so no parsing or rounding happens here.
     */
    @Element(name = "unitPrice", required=false)
    private String _unitPrice;

    @Element(name = "standingOfferSupplierID")
    private String _standingOfferSupplierID;

    @Element(name = "remark", required=false)
    private String _remark;

    /**
     * This is stored as a String rather than a boolean; nothing converts it on set or get.
     */
    @Element(name = "isPartInfo", required=false)
    private String _isPartInfo;

    @Element(name="mobileId", required=false)
    private String _mobileId;

    @Element(name="userFirstWord", required=false)
    private String _userFirstWord;

    public String getItemID() {
        return _itemID;
    }

    public void setItemID(String itemID) {
        _itemID = itemID;
    }

    public String getCurrencyName() {
        return _currencyName;
    }

    public void setCurrencyName(String currencyName) {
        _currencyName = currencyName;
    }

    public String getUnitPrice() {
        return _unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        _unitPrice = unitPrice;
    }

    public String getStandingOfferSupplierID() {
        return _standingOfferSupplierID;
    }

    public void setStandingOfferSupplierID(String standingOfferSupplierID) {
        _standingOfferSupplierID = standingOfferSupplierID;
    }

    public String getMobileId() {
        return _mobileId;
    }

    public void setMobileId(String mobileId) {
        _mobileId = mobileId;
    }

    public String getUserFirstWord() {
        return _userFirstWord;
    }

    public void setUserFirstWord(String userFirstWord) {
        _userFirstWord = userFirstWord;
    }

    public String getRemark() {
        return _remark;
    }

    public void setRemark(String remark) {
        _remark = remark;
    }

    public String getIsPartInfo() {
        return _isPartInfo;
    }

    public void setIsPartInfo(String isPartInfo) {
        _isPartInfo = isPartInfo;
    }
}

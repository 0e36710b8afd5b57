/*
 * Holds the identifiers for looking up one standing-offer item. Simple XML writes it as a reqValue
 * element on top of the XmlRequest fields. The accessors only store and return strings, without
 * validating or converting them.
 */
package com.sollazo.imanage.xml.request.standingoffer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StandingOfferItemRequest extends XmlRequest {

    /**
     * The Java field is called item ID, but the XML element is named requestID; renaming either
     * one changes what is sent.
     */
    @Element(name = "requestID")
    private String _itemID;

    /**
     * Without required=false, Simple XML treats this element as mandatory, so it must be set
     * before serialising.
     */
    @Element(name = "standingOfferSupplierID")
    private String _standingOfferSupplierID;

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
}

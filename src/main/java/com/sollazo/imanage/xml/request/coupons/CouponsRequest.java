/*
 * Sends one optional rewardId text element under a reqValue root. The field and accessors spell it
 * rewardID, but only the annotation's name reaches the XML.
 */
package com.sollazo.imanage.xml.request.coupons;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CouponsRequest extends XmlRequest {
    @Element(name = "rewardId", required = false)
    private String _rewardID;

    public String getRewardID() {
        return _rewardID;
    }

    public void setRewardID(String value) {
        this._rewardID = value;
    }
}

/*
 * Adds one optional rewardSubTypeId text element to an XmlListRequest body rooted at reqValue;
 * when the field is null, Simple leaves the element out.
 */
package com.sollazo.imanage.xml.request.coupons;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CouponsListRequest extends XmlListRequest {
    @Element(name = "rewardSubTypeId", required = false)
    private String _rewardSubTypeId;

    public String getRewardSubTypeId() {
        return _rewardSubTypeId;
    }

    public void setRewardSubTypeId(String value) {
        this._rewardSubTypeId = value;
    }
}

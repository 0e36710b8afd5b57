/*
 * Holds planId and recordId under a reqValue XML root to point at one product line of a purchase
 * plan. Both are optional strings, so a null id is left out rather than rejected. The layout
 * matches the product delete request.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanProductInfoRequest extends XmlRequest {

    @Element(name = "planId", required = false)
    private String _planId;//": "PLAN_ID", //采购申请计划ID
    @Element(name = "recordId", required = false)
    private String _recordId;//": "RECORDID" //产品明细ID

    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String planId) {
        _planId = planId;
    }

    public String getRecordId() {
        return _recordId;
    }

    public void setRecordId(String recordId) {
        _recordId = recordId;
    }
}

/*
 * Holds one optional planId under a reqValue XML root. Its layout matches
 * PurchasePlanInfoDeleteRequest, so the class alone marks this as the info call.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanInfoRequest extends XmlRequest {

    @Element(name = "planId", required = false)
    private String _planId;//": "PLAN_ID" //采购申请计划ID

    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String planId) {
        _planId = planId;
    }
}

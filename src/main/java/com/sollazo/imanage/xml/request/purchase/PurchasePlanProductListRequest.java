/*
 * Adds one optional planId filter to whatever XmlListRequest carries, under a reqValue XML root.
 * When planId is null the element is left out of the list query.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanProductListRequest extends XmlListRequest {

    @Element(name = "planId", required = false)
    private String _planId;//": "PLAN_ID" //采购申请计划ID

    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String planId) {
        _planId = planId;
    }
}

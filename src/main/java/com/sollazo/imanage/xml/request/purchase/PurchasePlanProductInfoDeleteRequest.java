/*
 * Holds planId and recordId under a reqValue XML root to point at one product line of a purchase
 * plan. Both elements are optional, so a missing id is not caught here and just drops out of the
 * body. The shape matches PurchasePlanProductInfoRequest.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanProductInfoDeleteRequest extends XmlRequest {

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

/*
 * Holds one product line of a purchase plan: the plan id, the line's recordId, the product id and
 * a quantity. It writes them with Simple XML under a reqValue root beside whatever XmlRequest
 * adds. Every element is optional and every value is a string, so nothing is checked or converted
 * before sending.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanProductNewOrUpdateRequest extends XmlRequest {

    @Element(name = "planId", required = false)
    private String _planId;//": "PLAN_ID", //采购申请计划ID
    @Element(name = "recordId", required = false)
    private String _recordId;//": "RECORDID", //产品明细ID
    @Element(name = "productId", required = false)
    private String _productId;//": "PRODUCT_ID", //产品ID
    /**
     * The quantity is text, not a number. A value such as "2.5", "-1" or "" is written verbatim,
     * and a null one is left out of the XML.
     */
    @Element(name = "productQuantity", required = false)
    private String _productQuantity;//": "PRODUCT_QUANTITY" //数量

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

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String productId) {
        _productId = productId;
    }

    public String getProductQuantity() {
        return _productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        _productQuantity = productQuantity;
    }
}

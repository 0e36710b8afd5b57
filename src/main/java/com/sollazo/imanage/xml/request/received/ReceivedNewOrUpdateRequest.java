/*
 * Carries every header field of a received record for a create-or-update call, as optional strings
 * under a reqValue root. The class never decides between create and update itself. It only holds
 * receivedId alongside owner, number, date, source inventory, responsible people, group, order and
 * related record. Null fields are omitted from the XML. Only the annotated fields shape the
 * element layout, so the order of the getters and setters has no effect.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedNewOrUpdateRequest extends XmlRequest {

    /**
     * receivedId is optional like the rest. Whether a null value means a new record is up to the
     * receiver, not this class.
     */
    @Element(name = "receivedId", required = false)
    private String _receivedId;

    @Element(name = "ownerId", required = false)
    private String _ownerId;

    @Element(name = "receivedNo", required = false)
    private String _receivedNo;

    @Element(name = "receivedDate", required = false)
    private String _receivedDate;

    /**
     * Stored as a string id like every other field, with no lookup or check here.
     */
    @Element(name = "productRcvFromInventoryId", required = false)
    private String _productRcvFromInventoryId;

    /**
     * Each Resps field is one string, so this class holds no list of people, only whatever text
     * the caller sets.
     */
    @Element(name = "receivedResps", required = false)
    private String _receivedResps;

    @Element(name = "receivedGroup", required = false)
    private String _receivedGroup;

    @Element(name = "orderId", required = false)
    private String _orderId;

    /**
     * relatedReceivedId is a second id separate from receivedId, and nothing here checks that the
     * two differ.
     */
    @Element(name = "relatedReceivedId", required = false)
    private String _relatedReceivedId;

    @Element(name = "depotCheckResps", required = false)
    private String _depotCheckResps;

    @Element(name = "supervisionResps", required = false)
    private String _supervisionResps;

    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String value) {
        this._receivedId = value;
    }

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String value) {
        this._ownerId = value;
    }

    public String getReceivedNo() {
        return _receivedNo;
    }

    public void setReceivedNo(String value) {
        this._receivedNo = value;
    }

    public String getReceivedDate() {
        return _receivedDate;
    }

    public void setReceivedDate(String value) {
        this._receivedDate = value;
    }

    public String getReceivedResps() {
        return _receivedResps;
    }

    public void setReceivedResps(String value) {
        this._receivedResps = value;
    }

    public String getReceivedGroup() {
        return _receivedGroup;
    }

    public void setReceivedGroup(String value) {
        this._receivedGroup = value;
    }

    public String getOrderId() {
        return _orderId;
    }

    public void setOrderId(String value) {
        this._orderId = value;
    }

    public String getRelatedReceivedId() {
        return _relatedReceivedId;
    }

    public void setRelatedReceivedId(String value) {
        this._relatedReceivedId = value;
    }

    public String getDepotCheckResps() {
        return _depotCheckResps;
    }

    public void setDepotCheckResps(String value) {
        this._depotCheckResps = value;
    }

    public String getSupervisionResps() {
        return _supervisionResps;
    }

    public void setSupervisionResps(String value) {
        this._supervisionResps = value;
    }

    public String getProductRcvFromInventoryId() {
        return _productRcvFromInventoryId;
    }

    public void setProductRcvFromInventoryId(String value) {
        this._productRcvFromInventoryId = value;
    }

}

/*
 * Wraps the "retValue" root of a product-list reply for an inventory transfer. The reply carries a
 * list of ITProductListRecord rows plus reply-level flags and an ApprovalAboutInformation block.
 * The flags are plain strings, and every element is optional, so each getter can return null.
 * getRecords fulfils the list contract of XmlListResponse with the typed rows, which lets shared
 * list-handling code reach them without casting.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ITProductListResponse extends XmlListResponse {

    /**
     * The records are read from a wrapping "records" element, and each child becomes an
     * ITProductListRecord. The field stays null when that element is absent, so callers must
     * null-check it before iterating.
     */
    @ElementList(name = "records", required = false)
    private List<ITProductListRecord> _records;

    @Element(name = "addAllowed", required = false)
    private String _addAllowed;

    /**
     * addAllowed and isApproved are held as raw text, and interpreting them is left to the caller.
     */
    @Element(name = "isApproved", required = false)
    private String _isApproved;

    @Element(name = "moreReceivingGroup", required = false)
    private String _moreReceivingGroup;

    /**
     * This approval block is the same type as the one in InventoryTransferInfoRecord. Here it is
     * filled only from this reply's XML.
     */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    public ITProductListResponse() {
    }


    /**
     * Gets the _addAllowed value for this persistent object
     */
    public String getAddAllowed() {
        return _addAllowed;
    }

    /**
     * Sets the _addAllowed value for this persistent object
     */
    public void setAddAllowed(String value) {
        this._addAllowed = value;
    }

    /**
     * Gets the _isApproved value for this persistent object
     */
    public String getIsApproved() {
        return _isApproved;
    }

    /**
     * Sets the _isApproved value for this persistent object
     */
    public void setIsApproved(String value) {
        this._isApproved = value;

    }

    /**
     * Gets the _moreReceivingGroup value for this persistent object
     */
    public String getMoreReceivingGroup() {
        return _moreReceivingGroup;
    }

    /**
     * Sets the _moreReceivingGroup value for this persistent object
     */
    public void setMoreReceivingGroup(String value) {
        this._moreReceivingGroup = value;

    }

    /**
     * Gets the _approvalAboutInformation value for this persistent object
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    /**
     * Sets the _approvalAboutInformation value for this persistent object
     */
    public void setApprovalAboutInformation(ApprovalAboutInformation value) {
        this._approvalAboutInformation = value;

    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * response.
     */
    @Override
    public List<ITProductListRecord> getRecords() {
        return _records;
    }

    /**
     * Stores the caller's list reference directly. Later edits to that list therefore show through
     * getRecords.
     */
    public void setRecords(List<ITProductListRecord> records) {
        this._records = records;
    }
}

/*
 * A charter attachment record: an ApprovalAboutInformation block plus an items list of CharterItem
 * entries, each read from an item child. It carries the same two fields as
 * ProjectCharterInfoRecord but none of the approval workflow fields, and both may be null when
 * their elements are absent.
 */
package com.sollazo.imanage.xml.response.charter;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ProjectCharterAttachmentRecord extends BusinessBaseModel {
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;
    @ElementList(name = "items", required = false)
    private List<CharterItem> _items;

    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalaboutinformation) {
        this._approvalAboutInformation = approvalaboutinformation;
    }

    public List<CharterItem> getItems() {
        return _items;
    }

    public void setItems(List<CharterItem> items) {
        this._items = items;
    }

    @Override
    public String getName() {
        // Always returns null; names live on the individual CharterItem entries.
        return null;
    }
}

/*
 * One item element in a project charter record, with a name, a description and an optional
 * attachments list of Attachment entries. Unlike the sibling record types, getName here returns
 * the mapped name element, so it is null only when that element is absent.
 */
package com.sollazo.imanage.xml.response.charter;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class CharterItem extends BusinessBaseModel {
    @Element(name = "name", required = false)
    private String _name;

    @Element(name = "description", required = false)
    private String _description;

    /**
     * Entry element names come from Attachment's own mapping, and a missing attachments element
     * leaves this field null.
     */
    @ElementList(name = "attachments", required = false)
    private List<Attachment> _attachments;

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public void setName(String name) {
        this._name = name;
    }

    @Override
    public String getName() {
        return _name;
    }

    public List<Attachment> getAttachments() {
        return _attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this._attachments = attachments;
    }
}

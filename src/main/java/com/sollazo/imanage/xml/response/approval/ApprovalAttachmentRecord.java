/*
 * Holds the record element of an approval attachment reply, carried by ApprovalAttachmentResponse.
 * It holds an approval id, an edit-allowed value, a nested ApprovalAboutInformation block and a
 * list of Attachment entries. Simple XML fills it during parsing, and since every part is
 * optional, any of the four may be null after a read.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ApprovalAttachmentRecord extends BusinessBaseModel
{

    @Element(name = "approvalId",required = false)
    private String _approvalId;

    @Element(name = "editAllowed",required = false)
    private String _editAllowed;

    /**
     * Parsed as a nested object from the approvalAboutInformation element, which matches the root
     * name that ApprovalAboutInformation declares.
     */
    @Element(name = "approvalAboutInformation",required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * Attachment children sit inside an attachments wrapper; a missing wrapper leaves this field
     * null, not an empty list.
     */
    @ElementList(name = "attachments",required = false)
    private List<Attachment> _attachments;

    public String getApprovalId()
    {
        return _approvalId;
    }

    public void setApprovalId(String approvalId)
    {
        _approvalId = approvalId;
    }

    public String getEditAllowed()
    {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed)
    {
        _editAllowed = editAllowed;
    }

    public ApprovalAboutInformation getApprovalAboutInformation()
    {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation)
    {
        _approvalAboutInformation = approvalAboutInformation;
    }

    public List<Attachment> getAttachments()
    {
        return _attachments;
    }

    public void setAttachments(List<Attachment> attachments)
    {
        _attachments = attachments;
    }

    /**
     * Returns null as the name.
     */
    @Override
    public String getName()
    {
        return null;
    }

}

/*
 * Binds an approvalInformation element with a multi-stage flag and the title and body of a prompt
 * described as shown after an approval is withdrawn or rejected. All three stay plain strings and
 * are null when absent. ApprovalMsgXmlResponse2 exposes an instance of this type through
 * getApprovalInformation.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@ImanageAPIDescription(des = "审批相关信息")
@Root(name = "approvalInformation")
public class ApprovalInformation extends BusinessBaseModel
{

    /**
     * Kept as the raw string from the XML; nothing here turns it into a boolean.
     */
    @ImanageAPIDescription(des = "是否是有多个阶段")
    @Element(name = "isMultiStage",required = false)
    private String _isMultiStage;

    @ImanageAPIDescription(des = "撤回或者否决后提示信息的内容")
    @Element(name = "promptComment",required = false)
    private String _promptComment;

    @ImanageAPIDescription(des = "撤回或者否决后提示信息的title")
    @Element(name = "promptTitle",required = false)
    private String _promptTitle;

    public String getPromptTitle()
    {
        return _promptTitle;
    }

    public void setPromptTitle(String promptTitle)
    {
        _promptTitle = promptTitle;
    }

    public String getPromptComment()
    {
        return _promptComment;
    }

    public void setPromptComment(String promptComment)
    {
        _promptComment = promptComment;
    }

    public String getIsMultiStage()
    {
        return _isMultiStage;
    }

    public void setIsMultiStage(String isMultiStage)
    {
        _isMultiStage = isMultiStage;
    }

    /**
     * Returns null for the model name.
     */
    @Override
    public String getName()
    {
        return null;
    }

}

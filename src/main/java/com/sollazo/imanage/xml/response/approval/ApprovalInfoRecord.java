/*
 * Holds the record element of an approval info reply, carried by ApprovalInfoResponse. It records
 * who submitted the approval, when and with what comment, plus a button key. It also has prompt
 * fields described as shown after an approval is rejected, withdrawn or adjusted, and the list of
 * approval phases. Every element is optional and kept as a raw string or list, so a reply may fill
 * only some of them and the rest stay null. isShowPrompt is stored apart from the title and
 * comment; nothing here ties them together, so each getter returns whatever the reply held.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ApprovalInfoRecord extends BusinessBaseModel
{

    @ImanageAPIDescription(des = "审批提交人")
    @Element(name = "submitUser",required = false)
    private String _submitUser;

    /**
     * The submit time is the string as sent; no date parsing happens here, so its format depends
     * on the sender.
     */
    @ImanageAPIDescription(des = "审批提交时间")
    @Element(name = "submitTime",required = false)
    private String _submitTime;

    @ImanageAPIDescription(des = "审批提交注释")
    @Element(name = "submitComment",required = false)
    private String _submitComment;

    @ImanageAPIDescription(des = "提交人可操作的按钮标识")
    @Element(name = "buttonKey",required = false)
    private String _buttonKey;

    /**
     * The flag string is left as sent; this class sets no default, so a missing element reads as
     * null.
     */
    @ImanageAPIDescription(des = "是否需要显示否决，撤回，调整后相关的信息")
    @Element(name = "isShowPrompt",required = false)
    private String _isShowPrompt;

    @ImanageAPIDescription(des = "审批否决，撤回，调整后需要显示的title")
    @Element(name = "promptTitle",required = false)
    private String _promptTitle;

    @ImanageAPIDescription(des = "审批否决，撤回，调整后需要显示的内容")
    @Element(name = "promptComment",required = false)
    private String _promptComment;

    /**
     * Each phase child binds as ApprovalPhase, whose own approver list nests one level deeper. A
     * missing phaseList wrapper leaves this field null.
     */
    @ImanageAPIDescription(des = "审批列表")
    @ElementList(name = "phaseList",required = false)
    private List<ApprovalPhase> _phaseList;

    public String getSubmitUser()
    {
        return _submitUser;
    }

    public void setSubmitUser(String submitUser)
    {
        _submitUser = submitUser;
    }

    public String getSubmitTime()
    {
        return _submitTime;
    }

    public void setSubmitTime(String submitTime)
    {
        _submitTime = submitTime;
    }

    public String getSubmitComment()
    {
        return _submitComment;
    }

    public void setSubmitComment(String submitComment)
    {
        _submitComment = submitComment;
    }

    public String getButtonKey()
    {
        return _buttonKey;
    }

    public void setButtonKey(String buttonKey)
    {
        _buttonKey = buttonKey;
    }

    public String getIsShowPrompt()
    {
        return _isShowPrompt;
    }

    public void setIsShowPrompt(String isShowPrompt)
    {
        _isShowPrompt = isShowPrompt;
    }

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

    public List<ApprovalPhase> getPhaseList()
    {
        return _phaseList;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setPhaseList(List<ApprovalPhase> phaseList)
    {
        _phaseList = phaseList;
    }

    /**
     * The name is always null for this record.
     */
    @Override
    public String getName()
    {
        return null;
    }

}

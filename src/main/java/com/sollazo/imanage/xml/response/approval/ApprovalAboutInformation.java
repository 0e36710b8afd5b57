/*
 * Holds the optional approvalAboutInformation element nested in an approval attachment record,
 * made of a button key and a show-tag flag, both plain strings. The ImanageAPIDescription
 * annotations carry description text alongside the Simple XML bindings that do the mapping.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@ImanageAPIDescription(des = "审批tab辅助信息")
@Root(name = "approvalAboutInformation")
public class ApprovalAboutInformation extends BusinessBaseModel
{

    @ImanageAPIDescription(des = "提交人可操作当前单的按钮值")
    @Element(name = "buttonKey",required = false)
    private String _buttonKey;

    /**
     * The flag stays a String exactly as sent and is null if the element is absent, so callers
     * decide how to treat a missing value.
     */
    @ImanageAPIDescription(des = "是否显示审批Tag 从来没有提交过审批的不显示，其他为显示")
    @Element(name = "isShowApprovalTag",required = false)
    private String _isShowApprovalTag;

    public String getButtonKey()
    {
        return _buttonKey;
    }

    public void setButtonKey(String buttonKey)
    {
        _buttonKey = buttonKey;
    }

    public String getIsShowApprovalTag()
    {
        return _isShowApprovalTag;
    }

    public void setIsShowApprovalTag(String isShowApprovalTag)
    {
        _isShowApprovalTag = isShowApprovalTag;
    }

    /**
     * Always returns null in place of a model name.
     */
    @Override
    public String getName()
    {
        return null;
    }

}

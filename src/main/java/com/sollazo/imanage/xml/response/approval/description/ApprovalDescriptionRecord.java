/*
 * Holds the descriptive settings of one approval screen, parsed from a record element: a title,
 * its description, whether input is mandatory, a comment, and whether rejecting back to a
 * predecessor is allowed. Every element is optional, so any field may be null after parsing.
 */
package com.sollazo.imanage.xml.response.approval.description;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Other record classes use the same root name, so the declared field type in the enclosing
 * response decides which class Simple XML builds.
 */
@Root(name = "record")
public class ApprovalDescriptionRecord extends BusinessBaseModel {

    /**
     * 标题指定(显示名称)
     */
    @ImanageAPIDescription(des = "标题名称")
    @Element(name = "titleName", required = false)
    private String _titleName;

    /**
     * 标题说明
     */
    @ImanageAPIDescription(des = "标题描述")
    @Element(name = "titleDescription", required = false)
    private String _titleDescription;

    /**
     * 是否必填
     */
    @ImanageAPIDescription(des = "是否必填 true(必填) false(非必填)")
    @Element(name = "isMandatory", required = false)
    private String _isMandatory;

    /**
     * 注释原因
     */
    @ImanageAPIDescription(des = "注释或者原因")
    @Element(name = "comment", required = false)
    private String _comment;
    /**
     * 是否需要手机加上否决的选项
     */
    @ImanageAPIDescription(des = "是否需要手机加上否决的选项(否决到申请人，否决到前置审批人)")
    @Element(name = "isAllowedReject2Predecessor", required = false)
    private String _isAllowedReject2Predecessor;

    public String getTitleName() {
        return _titleName;
    }

    public void setTitleName(String _titleName) {
        this._titleName = _titleName;
    }

    public String getTitleDescription() {
        return _titleDescription;
    }

    public void setTitleDescription(String _titleDescription) {
        this._titleDescription = _titleDescription;
    }

    /**
     * The flag is kept as text; its API description says it carries "true" or "false", and nothing
     * here converts or checks the value.
     */
    public String getIsMandatory() {
        return _isMandatory;
    }

    public void setIsMandatory(String _isMandatory) {
        this._isMandatory = _isMandatory;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String _noticeReason) {
        this._comment = _noticeReason;
    }

    /**
     * Like isMandatory, this is a text flag, and it is never parsed into a boolean in this class.
     */
    public String getIsAllowedReject2Predecessor() {
        return _isAllowedReject2Predecessor;
    }

    public void setIsAllowedReject2Predecessor(String _sendBackToPredecessor) {
        this._isAllowedReject2Predecessor = _sendBackToPredecessor;
    }

    /**
     * Always null, because this model has no name of its own.
     */
    @Override
    public String getName() {
        return null;
    }

}

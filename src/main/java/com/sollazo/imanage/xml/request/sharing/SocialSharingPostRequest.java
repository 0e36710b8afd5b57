/*
 * Gathers the content of a new social sharing post for serialization as reqValue XML. This covers
 * its share and group values, temporary attachment and picture ids, an optional display window,
 * and linked client, strategy and project ids. Fields are filled one by one through the setters,
 * and no value is checked, converted or derived here. Any field left null is left out of the XML.
 */
package com.sollazo.imanage.xml.request.sharing;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SocialSharingPostRequest extends XmlRequest {

    /**
     * shareContent is written as set; Simple XML escapes markup characters in text, so the caller
     * does not need to.
     */
    @Element(name = "shareContent", required = false)
    private String _shareContent;

    @Element(name = "shareType", required = false)
    private String _shareType;

    @Element(name = "groupId", required = false)
    private String _groupId;

    /**
     * tempAttachmentIds and tempPictureIds are single strings, so any ids must be joined by the
     * caller; the class does not inspect them.
     */
    @Element(name = "tempAttachmentIds", required = false)
    private String _tempAttachmentIds;

    @Element(name = "tempPictureIds", required = false)
    private String _tempPictureIds;

    /**
     * isShowTimeRange, startDate and endDate are independent fields. Setting the flag neither
     * requires nor clears the dates, and dates that are set are sent whatever the flag holds.
     */
    @Element(name = "isShowTimeRange", required = false)
    private String _isShowTimeRange;

    @Element(name = "startDate", required = false)
    private String _startDate;

    @Element(name = "endDate", required = false)
    private String _endDate;

    /**
     * isDisappeared is text rather than a boolean, so the string the caller chooses is written
     * unchanged.
     */
    @Element(name = "isDisappeared", required = false)
    private String _isDisappeared;

    /**
     * These three id strings use the same element names as the filter fields of
     * SocialSharingListRequest.
     */
    @Element(name = "clientIds", required = false)
    private String _clientIds;

    @Element(name = "strategyIds", required = false)
    private String _strategyIds;

    @Element(name = "projectIds", required = false)
    private String _projectIds;

    public String getShareContent() {
        return _shareContent;
    }

    public void setShareContent(String value) {
        _shareContent = value;
    }

    public String getShareType() {
        return _shareType;
    }

    public void setShareType(String value) {
        _shareType = value;
    }

    public String getGroupId() {
        return _groupId;
    }

    public void setGroupId(String value) {
        _groupId = value;
    }

    public String getTempAttachmentIds() {
        return _tempAttachmentIds;
    }

    public void setTempAttachmentIds(String value) {
        _tempAttachmentIds = value;
    }

    public String getTempPictureIds() {
        return _tempPictureIds;
    }

    public void setTempPictureIds(String value) {
        _tempPictureIds = value;
    }

    public String getIsShowTimeRange() {
        return _isShowTimeRange;
    }

    public void setIsShowTimeRange(String value) {
        _isShowTimeRange = value;
    }

    public String getStartDate() {
        return _startDate;
    }

    public void setStartDate(String value) {
        _startDate = value;
    }

    public String getEndDate() {
        return _endDate;
    }

    public void setEndDate(String value) {
        _endDate = value;
    }

    public String getIsDisappeared() {
        return _isDisappeared;
    }

    public void setIsDisappeared(String value) {
        _isDisappeared = value;
    }

    public String getClientIds() {
        return _clientIds;
    }

    public void setClientIds(String value) {
        _clientIds = value;
    }

    public String getStrategyIds() {
        return _strategyIds;
    }

    public void setStrategyIds(String value) {
        _strategyIds = value;
    }

    public String getProjectIds() {
        return _projectIds;
    }

    public void setProjectIds(String value) {
        _projectIds = value;
    }
}

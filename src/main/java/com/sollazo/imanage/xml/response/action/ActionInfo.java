/*
 * Holds the detail of one action as read from an XML response. Simple XML annotations bind each
 * private field to a child element of a <record> element, and every element is optional. Parsing
 * fills the fields, ActionInfoResponse wraps the result, and callers read it through plain
 * getters; setters matter only when code builds or edits an instance itself. Text values, dates
 * and times included, stay as strings, while three flags become Boolean objects. Apart from
 * storage, the only behaviour is the getName override, which returns null.
 */
package com.sollazo.imanage.xml.response.action;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * 沟通信息 表单区域
 */
@Root(name = "record")
public class ActionInfo extends BusinessBaseModel {
    @ImanageAPIDescription(des = "Id")
	@Element(name = "actionId", required = false)
	private String _actionId;
    
    /**
     * These four owner fields use the same element names as in ActionRecord, so a list entry and
     * its detail view carry matching owner data.
     */
    @ImanageAPIDescription(des = "所属类型ID")
	@Element(name = "ownerId", required = false)
	private String _ownerId ;
    
    @ImanageAPIDescription(des = "名称")
 	@Element(name = "actionName", required = false)
 	private String _actionName ;
    
    @ImanageAPIDescription(des = "所属 type:用于公用列表所属类型判断")
	@Element(name = "ownerType", required = false)
	private String _ownerType ;
    
    @ImanageAPIDescription(des = "所属 例：具体沟通名称")
	@Element(name = "ownerName", required = false)
	private String _ownerName ;
    
    @ImanageAPIDescription(des = "所属类型名称 例：沟通")
	@Element(name = "ownerTypeName", required = false)
	private String _ownerTypeName ;
    
    @ImanageAPIDescription(des = "描述")
	@Element(name = "description", required = false)
	private String _description ;
    
    /**
     * The linked-object fields (objId, linkName, linkRespBy, linkEndDate) and the plain
     * responsibleBy and endDate are stored independently. Nothing here picks one set over the
     * other by objType, so callers must choose which pair to show.
     */
    @ImanageAPIDescription(des = "行动类型Key")
	@Element(name = "objType", required = false)
	private String _objType ;
    
    @ImanageAPIDescription(des = "行动类型KEYID-链接到的对象")
	@Element(name = "objId", required = false)
	private String _objId ;
    
    @ImanageAPIDescription(des = "行动类型名称")
	@Element(name = "objTypeName", required = false)
	private String _objTypeName ;
    
    @ImanageAPIDescription(des = "链接到的对象名称")
	@Element(name = "linkName", required = false)
	private String _linkName ;
    
    /**
     * Boolean wrappers stay null when the element is absent, so a null here is distinct from
     * false. Unboxing it directly, as in if (getNonProjectResources()), throws a
     * NullPointerException on such a response.
     */
    @ImanageAPIDescription(des = "非项目资源")
	@Element(name = "nonProjectResources", required = false)
	private Boolean _nonProjectResources ;
    
    @ImanageAPIDescription(des = "有链接对象时的负责人")
	@Element(name = "linkRespBy", required = false)
	private String _linkRespBy ;
    
    /**
     * Dates and times are kept as raw text and are neither parsed nor validated here. Any
     * comparison between them is a string comparison unless the caller converts them first.
     */
    @ImanageAPIDescription(des = "有链接对象时的计划完成日期")
	@Element(name = "linkEndDate", required = false)
	private String _linkEndDate ;
    
    @ImanageAPIDescription(des = "负责人（行动类型：其他 ）")
	@Element(name = "responsibleBy", required = false)
	private String _responsibleBy ;
    
    @ImanageAPIDescription(des = "计划完成日期（行动类型：其他")
	@Element(name = "endDate", required = false)
	private String _endDate ;
    
    /**
     * The same null rule applies: the value is null when the element is missing, not false.
     */
    @ImanageAPIDescription(des = "是否成功")
	@Element(name = "actionSuccessful", required = false)
	private Boolean _actionSuccessful ;
    
    /**
     * The required and actual start and finish times are separate strings with no ordering check,
     * so a finish before a start passes through unchanged.
     */
    @ImanageAPIDescription(des = "需要开始时间")
	@Element(name = "requiredStartTime", required = false)
	private String _requiredStartTime ;
    
    @ImanageAPIDescription(des = "需要完成时间")
	@Element(name = "requiredFinishTime", required = false)
	private String _requiredFinishTime ;
    
    @ImanageAPIDescription(des = "实际开始时间")
	@Element(name = "actualStartTime", required = false)
	private String _actualStartTime ;
    
    @ImanageAPIDescription(des = "实际完成时间")
	@Element(name = "actualFinishTime", required = false)
	private String _actualFinishTime ;
    
    @ImanageAPIDescription(des = "需要到场服务")
	@Element(name = "onsiteRequiredDate", required = false)
	private String _onsiteRequiredDate ;
    
    @ImanageAPIDescription(des = "期望首次回应")
	@Element(name = "initResponsedDate", required = false)
	private String _initResponsedDate ;
    
    @ImanageAPIDescription(des = "实际到场服务 、实际首次回应")
	@Element(name = "actualSiteOrInitialTime", required = false)
	private String _actualSiteOrInitialTime ;
    
    @ImanageAPIDescription(des = "注释")
	@Element(name = "reason", required = false)
	private String _reason ;
    
    @ImanageAPIDescription(des = "状态")
	@Element(name = "status", required = false)
	private String _status ;
    
    @ImanageAPIDescription(des = "显示状态")
	@Element(name = "displayStatus", required = false)
	private String _displayStatus ;
    
    /**
     * Callers that gate editing on this flag need an explicit rule for null, since an absent
     * element yields null rather than false.
     */
    @ImanageAPIDescription(des = "编辑权限")
	@Element(name = "editAllowed", required = false)
	private Boolean _editAllowed ;
    
    @ImanageAPIDescription(des = "")
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;
    
	/**
	 * The framework writes the annotated fields directly during parsing, so the setters are never
	 * called for parsed data. Checks added to a setter will not apply to values read from XML;
	 * validate after reading instead.
	 */
	public String getActionId() {
		return _actionId;
	}


	public void setActionId(String _actionId) {
		this._actionId = _actionId;
	}


	public String getObjTypeName() {
		return _objTypeName;
	}


	public void setObjTypeName(String _objTypeName) {
		this._objTypeName = _objTypeName;
	}


	public String getActionName() {
		return _actionName;
	}


	public void setActionName(String _actionName) {
		this._actionName = _actionName;
	}


	public String getOwnerId() {
		return _ownerId;
	}


	public void setOwnerId(String _ownerId) {
		this._ownerId = _ownerId;
	}


	public String getOwnerType() {
		return _ownerType;
	}


	public void setOwnerType(String _ownerType) {
		this._ownerType = _ownerType;
	}


	public String getOwnerName() {
		return _ownerName;
	}


	public void setOwnerName(String _ownerName) {
		this._ownerName = _ownerName;
	}


	public String getOwnerTypeName() {
		return _ownerTypeName;
	}


	public void setOwnerTypeName(String _ownerTypeName) {
		this._ownerTypeName = _ownerTypeName;
	}


	public String getDescription() {
		return _description;
	}


	public void setDescription(String _description) {
		this._description = _description;
	}


	public String getObjType() {
		return _objType;
	}


	public void setObjType(String _objType) {
		this._objType = _objType;
	}


	public String getObjId() {
		return _objId;
	}


	public void setObjId(String _objId) {
		this._objId = _objId;
	}


	public String getLinkName() {
		return _linkName;
	}


	public void setLinkName(String _linkName) {
		this._linkName = _linkName;
	}


	public Boolean getNonProjectResources() {
		return _nonProjectResources;
	}


	public void setNonProjectResources(Boolean _nonProjectResources) {
		this._nonProjectResources = _nonProjectResources;
	}


	public String getLinkRespBy() {
		return _linkRespBy;
	}


	public void setLinkRespBy(String _linkRespBy) {
		this._linkRespBy = _linkRespBy;
	}


	public String getLinkEndDate() {
		return _linkEndDate;
	}


	public void setLinkEndDate(String _linkEndDate) {
		this._linkEndDate = _linkEndDate;
	}


	public String getResponsibleBy() {
		return _responsibleBy;
	}


	public void setResponsibleBy(String _responsibleBy) {
		this._responsibleBy = _responsibleBy;
	}


	public String getEndDate() {
		return _endDate;
	}


	public void setEndDate(String _endDate) {
		this._endDate = _endDate;
	}


	public Boolean getActionSuccessful() {
		return _actionSuccessful;
	}


	public void setActionSuccessful(Boolean _actionSuccessful) {
		this._actionSuccessful = _actionSuccessful;
	}


	public String getRequiredStartTime() {
		return _requiredStartTime;
	}


	public void setRequiredStartTime(String _requiredStartTime) {
		this._requiredStartTime = _requiredStartTime;
	}


	public String getRequiredFinishTime() {
		return _requiredFinishTime;
	}


	public void setRequiredFinishTime(String _requiredFinishTime) {
		this._requiredFinishTime = _requiredFinishTime;
	}


	public String getActualStartTime() {
		return _actualStartTime;
	}


	public void setActualStartTime(String _actualStartTime) {
		this._actualStartTime = _actualStartTime;
	}


	public String getActualFinishTime() {
		return _actualFinishTime;
	}


	public void setActualFinishTime(String _actualFinishTime) {
		this._actualFinishTime = _actualFinishTime;
	}


	public String getOnsiteRequiredDate() {
		return _onsiteRequiredDate;
	}


	public void setOnsiteRequiredDate(String _onsiteRequiredDate) {
		this._onsiteRequiredDate = _onsiteRequiredDate;
	}


	public String getInitResponsedDate() {
		return _initResponsedDate;
	}


	public void setInitResponsedDate(String _initResponsedDate) {
		this._initResponsedDate = _initResponsedDate;
	}


	public String getActualSiteOrInitialTime() {
		return _actualSiteOrInitialTime;
	}


	public void setActualSiteOrInitialTime(String _actualSiteOrInitialTime) {
		this._actualSiteOrInitialTime = _actualSiteOrInitialTime;
	}


	public String getReason() {
		return _reason;
	}


	public void setReason(String _reason) {
		this._reason = _reason;
	}


	public String getStatus() {
		return _status;
	}


	public void setStatus(String _status) {
		this._status = _status;
	}


	public String getDisplayStatus() {
		return _displayStatus;
	}


	public void setDisplayStatus(String _displayStatus) {
		this._displayStatus = _displayStatus;
	}


	public Boolean getEditAllowed() {
		return _editAllowed;
	}


	public void setEditAllowed(Boolean _editAllowed) {
		this._editAllowed = _editAllowed;
	}


	public String getButtonKey() {
		return _buttonKey;
	}


	public void setButtonKey(String _buttonKey) {
		this._buttonKey = _buttonKey;
	}


	/**
	 * Always returns null, whatever _actionName holds, unlike ActionRecord.getName, which returns
	 * the action name.
	 */
	@Override
	public String getName() {
		return null;
	}

    
}

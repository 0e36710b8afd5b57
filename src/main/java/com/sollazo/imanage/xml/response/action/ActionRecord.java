/*
 * Holds one entry of a shared action list, bound by Simple XML annotations to a <record> element
 * inside ActionListResponse's records list. It shares owner, link, status and button fields with
 * ActionInfo but adds primary-association names and an action type. Unlike ActionInfo, it keeps
 * its flags as strings and returns the action name from getName. All elements are optional, and
 * each missing one leaves its field null.
 */
package com.sollazo.imanage.xml.response.action;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 *  公用 沟通列表  record
 *
 */
@Root(name = "record")
public class ActionRecord extends BusinessBaseModel {
    @ImanageAPIDescription(des = "行动id")
    @Element(name = "actionId", required = false)
    private String _actionId;
    
    @ImanageAPIDescription(des = "所属类型ID")
	@Element(name = "ownerId", required = false)
	private String _ownerId ;
    
    @ImanageAPIDescription(des = "行动名称")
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
    
    
    /**
     * The primary-association name and type name exist only on list entries; ActionInfo has no
     * matching fields, so they are lost when moving from list to detail.
     */
    @ImanageAPIDescription(des = "主要关联 例：具体外部机构名称")
	@Element(name = "priAssociationName", required = false)
	private String _priAssociationName ;
    
    @ImanageAPIDescription(des = "主要关联类型名称 例：外部机构")
	@Element(name = "priAssociationTypeName", required = false)
	private String _priAssociationTypeName ;
    
    @ImanageAPIDescription(des = "行动类型")
	@Element(name = "actionType", required = false)
	private String _actionType ;
    
    @ImanageAPIDescription(des = "链接到 名称")
	@Element(name = "linkName", required = false)
	private String _linkName ;
    
    /**
     * Held as text, not a Boolean. Boolean.parseBoolean on this value gives false both for null
     * and for any text other than true (ignoring case), so a null or unexpected value reads as
     * false.
     */
    @ImanageAPIDescription(des = "非项目资源 true or false")
	@Element(name = "nonProjectResources", required = false)
	private String _nonProjectResources ;
     
    @ImanageAPIDescription(des = "负责人")
	@Element(name = "responsibleBy", required = false)
	private String _responsibleBy ;
    
    /**
     * A list entry has a single endDate, kept as raw text, while ActionInfo separates a
     * linked-object end date from this one.
     */
    @ImanageAPIDescription(des = "计划完成日期")
	@Element(name = "endDate", required = false)
	private String _endDate ;
    
    @ImanageAPIDescription(des = "状态")
	@Element(name = "status", required = false)
	private String _status ;
    
    @ImanageAPIDescription(des = "显示状态")
	@Element(name = "displayStatus", required = false)
	private String _displayStatus ;
    
    /**
     * The same text handling applies: editing rights are false under Boolean.parseBoolean unless
     * the text is true.
     */
    @ImanageAPIDescription(des = "编辑权限 true or false")
	@Element(name = "editAllowed", required = false)
	private String _editAllowed ;
    
    @ImanageAPIDescription(des = "按钮标识值")
	@Element(name = "buttonKey", required = false)
	private String _buttonKey ;
    
    
    /**
     * Read by the same element name as ActionInfo's objTypeName, so both classes parse it
     * identically.
     */
    @ImanageAPIDescription(des = "")
	@Element(name = "objTypeName", required = false)
	private String _objTypeName ;
    
    

    
	/**
	 * The accessors only read and write fields; parsing sets the fields directly and never calls
	 * these setters.
	 */
	public String getActionId() {
		return _actionId;
	}

	public void setActionId(String _actionId) {
		this._actionId = _actionId;
	}

	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String _ownerId) {
		this._ownerId = _ownerId;
	}

	public String getActionName() {
		return _actionName;
	}
	
	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String _ownerType) {
		this._ownerType = _ownerType;
	}
	
	public void setActionName(String _actionName) {
		this._actionName = _actionName;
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

	public String getPriAssociationName() {
		return _priAssociationName;
	}

	public void setPriAssociationName(String _priAssociationName) {
		this._priAssociationName = _priAssociationName;
	}

	public String getPriAssociationTypeName() {
		return _priAssociationTypeName;
	}

	public void setPriAssociationTypeName(String _priAssociationTypeName) {
		this._priAssociationTypeName = _priAssociationTypeName;
	}

	public String getActionType() {
		return _actionType;
	}

	public void setActionType(String _actionType) {
		this._actionType = _actionType;
	}

	public String getLinkName() {
		return _linkName;
	}

	public void setLinkName(String _linkName) {
		this._linkName = _linkName;
	}

	public String getNonProjectResources() {
		return _nonProjectResources;
	}

	public void setNonProjectResources(String _nonProjectResources) {
		this._nonProjectResources = _nonProjectResources;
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

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String _buttonKey) {
		this._buttonKey = _buttonKey;
	}

	public String getObjTypeName() {
		return _objTypeName;
	}

	public void setObjTypeName(String _objTypeName) {
		this._objTypeName = _objTypeName;
	}

	/**
	 * Returns _actionName, so the result is null whenever the actionName element was absent from
	 * the record.
	 */
	@Override
	public String getName() {
		return _actionName;
	}


}

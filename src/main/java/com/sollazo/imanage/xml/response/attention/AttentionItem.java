/*
 * One "item" inside an AttentionRecord's items list, describing a single object with its id, name,
 * parent, pending marker, approval status and type. objId and objName are required elements, and
 * the rest are optional. parentCategory has no XML mapping, so it stays null after parsing until
 * caller code sets it.
 */
package com.sollazo.imanage.xml.response.attention;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class AttentionItem implements Serializable {

	/**
	 * These elements lack required=false, so an item missing objId or objName makes the whole
	 * response fail to parse.
	 */
	@Element(name = "objId")
	private String _objId;
	@Element(name = "objName")
	private String _objName;
	@Element(name = "parentType", required = false)
	private String _parentType;
	@Element(name = "parentName", required = false)
	private String _parentName;
	@Element(name = "pending", required = false)
	private String _pending;
	/**
	 * Not read from XML; it stays null until set through setParentCategory.
	 */
	private String _parentCategory;

	/**
	 * approvalStatus and approvalStatusVal are read from separate elements and kept independently;
	 * nothing here keeps them consistent.
	 */
	@Element(name = "approvalStatus", required = false)
	private String _approvalStatus;

	@Element(name = "approvalStatusVal", required = false)
	private String _approvalStatusVal;

	@Element(name = "objType", required = false)
	private String _objType;

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String objId) {
		_objId = objId;
	}

	public String getObjName() {
		return _objName;
	}

	public void setObjName(String objName) {
		_objName = objName;
	}

	public String getParentType() {
		return _parentType;
	}

	public void setParentType(String parentType) {
		_parentType = parentType;
	}

	public String getParentName() {
		return _parentName;
	}

	public void setParentName(String parentName) {
		_parentName = parentName;
	}

	public String getPending() {
		return _pending;
	}

	public void setPending(String pending) {
		_pending = pending;
	}

	public String getParentCategory() {
		return _parentCategory;
	}

	public void setParentCategory(String parentCategory) {
		_parentCategory = parentCategory;
	}

	public String getApprovalStatusVal() {
		return _approvalStatusVal;
	}

	public void setApprovalStatusVal(String approvalStatusVal) {
		this._approvalStatusVal = approvalStatusVal;
	}

	public String getApprovalStatus() {
		return _approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this._approvalStatus = approvalStatus;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		this._objType = objType;
	}

}

/*
 * Maps a "section" XML element, the top of this package's tree, onto a holder that Simple XML
 * fills. Reading a section also reads its nested lists: extendValues become ExtendValue objects
 * with their own options and others, layouts become Layout objects, and attachments come from the
 * attachment package. Every element is optional, so any scalar or list may be null after parsing.
 * All scalars here, including ids, the order value and the yes/no-style flags, are kept as strings
 * with no conversion.
 */
package com.sollazo.imanage.xml.response.section;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "section")
public class Section extends BusinessBaseModel {

	@ImanageAPIDescription(des = "分组Id")
	@Element(name = "sectionId", required = false)
	private String _sectionId;

	@ImanageAPIDescription(des = "所属类型")
	@Element(name = "ownerType", required = false)
	private String _ownerType;

	/**
	 * A String here, while Layout reads OwnerId as an Integer, so an owner id such as "42" from a
	 * section must be parsed before it can match a layout's 42.
	 */
	@ImanageAPIDescription(des = "所属Id")
	@Element(name = "ownerId", required = false)
	private String _ownerId;

	@ImanageAPIDescription(des = "分组名称")
	@Element(name = "sectionName", required = false)
	private String _sectionName;

	/**
	 * Kept as text, so ordering sections by this value puts "10" before "2" unless it is converted
	 * first.
	 */
	@ImanageAPIDescription(des = "分组排序")
	@Element(name = "sectionOrd", required = false)
	private String _sectionOrd;

	@ImanageAPIDescription(des = "临时所属Id")
	@Element(name = "tempOwnerId", required = false)
	private String _tempOwnerId;

	/**
	 * This flag, editAllowed and isChildObject are raw text with no boolean conversion; null means
	 * the element was missing.
	 */
	@ImanageAPIDescription(des = "能否上传附件")
	@Element(name = "uploadAttachment", required = false)
	private String _uploadAttachment;

	/**
	 * A single id held on the section itself, separate from the fieldValueId carried by each
	 * ExtendValue in the list below.
	 */
	@ImanageAPIDescription(des = "子对象数据记录Id")
	@Element(name = "extendValueId", required = false)
	private String _extendValueId;

	/**
	 * Read from an "extendValues" wrapper element; a missing wrapper leaves null rather than an
	 * empty list, so check before looping.
	 */
	@ImanageAPIDescription(des = "自定义字段值列表")
	@ElementList(name = "extendValues", required = false)
	private List<ExtendValue> _extendValues;

	@ImanageAPIDescription(des = "附件列表")
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;

	@ImanageAPIDescription(des = "分组能否编辑")
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	@ImanageAPIDescription(des = "是否为子对象")
	@Element(name = "isChildObject", required = false)
	private String _isChildObject;

	/**
	 * Layouts and extendValues are separate lists with no link held in code; both carry a field
	 * id, which is the only key these classes share.
	 */
	@ImanageAPIDescription(des = "子对象布局列表")
	@ElementList(name = "layouts", required = false)
	private List<Layout> _layouts;

	/**
	 * @return the _sectionId
	 */
	public String getSectionId() {
		return _sectionId;
	}

	/**
	 * @param sectionId
	 *            the _sectionId to set
	 */
	public void setSectionId(String sectionId) {
		this._sectionId = sectionId;
	}

	/**
	 * @return the _ownerType
	 */
	public String getOwnerType() {
		return _ownerType;
	}

	/**
	 * @param ownerType
	 *            the _ownerType to set
	 */
	public void setOwnerType(String ownerType) {
		this._ownerType = ownerType;
	}

	/**
	 * @return the _ownerId
	 */
	public String getOwnerId() {
		return _ownerId;
	}

	/**
	 * @param ownerId
	 *            the _ownerId to set
	 */
	public void setOwnerId(String ownerId) {
		this._ownerId = ownerId;
	}

	/**
	 * @return the _sectionName
	 */
	public String getSectionName() {
		return _sectionName;
	}

	/**
	 * @param sectionName
	 *            the _sectionName to set
	 */
	public void setSectionName(String sectionName) {
		this._sectionName = sectionName;
	}

	/**
	 * @return the _sectionOrd
	 */
	public String getSectionOrd() {
		return _sectionOrd;
	}

	/**
	 * @param sectionOrd
	 *            the _sectionOrd to set
	 */
	public void setSectionOrd(String sectionOrd) {
		this._sectionOrd = sectionOrd;
	}

	/**
	 * @return the _tempOwnerId
	 */
	public String getTempOwnerId() {
		return _tempOwnerId;
	}

	/**
	 * @param tempOwnerId
	 *            the _tempOwnerId to set
	 */
	public void setTempOwnerId(String tempOwnerId) {
		this._tempOwnerId = tempOwnerId;
	}

	/**
	 * @return the _uploadAttachment
	 */
	public String getUploadAttachment() {
		return _uploadAttachment;
	}

	/**
	 * @param uploadAttachment
	 *            the _uploadAttachment to set
	 */
	public void setUploadAttachment(String uploadAttachment) {
		this._uploadAttachment = uploadAttachment;
	}

	/**
	 * @return the _extendValues
	 */
	public List<ExtendValue> getExtendValues() {
		return _extendValues;
	}

	/**
	 * @param extendValues
	 *            the _extendValues to set
	 */
	public void setExtendValues(List<ExtendValue> extendValues) {
		// Keeps the caller's list reference rather than a copy, so edits to that list also change
		// this section.
		this._extendValues = extendValues;
	}

	/**
	 * @return the _attachments
	 */
	public List<Attachment> getAttachments() {
		return _attachments;
	}

	/**
	 * @param attachments
	 *            the _attachments to set
	 */
	public void setAttachments(List<Attachment> attachments) {
		this._attachments = attachments;
	}

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}

	/**
	 * @param editAllowed
	 *            the _editAllowed to set
	 */
	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	/**
	 * @return the _isChildObject
	 */
	public String getIsChildObject() {
		return _isChildObject;
	}

	/**
	 * @param isChildObject
	 *            the _isChildObject to set
	 */
	public void setIsChildObject(String isChildObject) {
		this._isChildObject = isChildObject;
	}

	/**
	 * @return the _extendValueId
	 */
	public String getExtendValueId() {
		return _extendValueId;
	}

	/**
	 * @param extendValueId
	 *            the _extendValueId to set
	 */
	public void setExtendValueId(String extendValueId) {
		this._extendValueId = extendValueId;
	}

	/**
	 * @return the _layouts
	 */
	public List<Layout> getLayouts() {
		return _layouts;
	}

	/**
	 * @param layouts
	 *            the _layouts to set
	 */
	public void setLayouts(List<Layout> layouts) {
		this._layouts = layouts;
	}

	/**
	 * Always returns null; the section's name is available from getSectionName instead.
	 */
	@Override
	public String getName() {
		return null;
	}

}

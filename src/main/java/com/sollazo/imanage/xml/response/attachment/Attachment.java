/*
 * Holds one attachment both as an XML element read from a response and as a row of a local
 * database table, so the same object can be parsed and then stored. Fields tagged only for the
 * database (id, owner, section, local-processing and local-flag columns) are never filled by the
 * XML reader and must be set by the caller before saving. Fields tagged only for XML are not
 * persisted. Most values, including size, time and flags, are kept as raw strings with no parsing
 * or checks here.
 */
package com.sollazo.imanage.xml.response.attachment;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@DatabaseTable(tableName = "common_attachment_table")
@Root(name = "attachment")
public class Attachment implements Serializable {

	/**
	 * Primary key of the table. It is not read from XML, so it stays null after parsing and must
	 * be assigned by the caller; two attachments with the same value map to the same row.
	 */
	@DatabaseField(columnName = "Id", id = true)
	private Integer _id;
	/**
	 * Owner type and owner id together record which object a stored attachment belongs to. Both
	 * come only from caller code, never from XML.
	 */
	@DatabaseField(columnName = "OwnerType")
	private String _ownerType;
	@DatabaseField(columnName = "OwnerId")
	private String _ownerId;
	@DatabaseField(columnName = "SectionId")
	private String _sectionId;
	@DatabaseField(columnName = "LocFileProcId")
	private String _locFileProcId;

	/**
	 * Stored as a string, not a boolean, so any comparison against it must match the exact text
	 * the caller wrote.
	 */
	@DatabaseField(columnName = "IsLocalAttachment")
	private String _isLocalAttachment;

	/**
	 * From here on, each field is mapped to an optional XML element, and all but the last two are
	 * also mapped to a column. A missing element leaves the field null, and it is saved as a null
	 * column value.
	 */
	@Element(name = "attachmentId", required = false)
	@ImanageAPIDescription(des = "附件Id")
	@DatabaseField(columnName = "AttachmentId")
	private String _attachmentId;

	@Element(name = "attachmentName", required = false)
	@ImanageAPIDescription(des = "附件名称")
	@DatabaseField(columnName = "AttachmentName")
	private String _attachmentName;

	@Element(name = "fileName", required = false)
	@DatabaseField(columnName = "FileName")
	@ImanageAPIDescription(des = "文件名称")
	private String _fileName;

	@Element(name = "uploadedBy", required = false)
	@DatabaseField(columnName = "UploadedBy")
	@ImanageAPIDescription(des = "上传人")
	private String _uploadedBy;

	@Element(name = "uploadedTime", required = false)
	@DatabaseField(columnName = "UploadedTime")
	@ImanageAPIDescription(des = "上传时间")
	private String _uploadedTime;

	@Element(name = "downloadLink", required = false)
	@DatabaseField(columnName = "DownloadLink")
	@ImanageAPIDescription(des = "下载路径")
	private String _downloadLink;

	@Element(name = "attachmentResp", required = false)
	@DatabaseField(columnName = "AttachmentResp")
	private String _attachmentResp;

	/**
	 * Size is kept as the text the server sent. Callers that need a number have to parse it and
	 * handle missing or non-numeric values.
	 */
	@Element(name = "attachmentSize", required = false)
	@DatabaseField(columnName = "AttachmentSize")
	@ImanageAPIDescription(des = "文件大小")
	private String _attachmentSize;

	/**
	 * Both permission flags are strings, so their meaning depends on the exact values the server
	 * sends. A missing element gives null, which callers must treat explicitly.
	 */
	@Element(name = "downloadForbidden", required = false)
	@DatabaseField(columnName = "DownloadForbidden")
	@ImanageAPIDescription(des = "是否禁止下载")
	private String _downloadForbidden;

	@Element(name = "canDelete", required = false)
	@DatabaseField(columnName = "CanDelete")
	@ImanageAPIDescription(des = "能否删除")
	private String _canDelete;

	@Element(name = "description", required = false)
	@DatabaseField(columnName = "Description")
	@ImanageAPIDescription(des = "描述")
	private String _description;

	@Element(name = "location", required = false)
	@DatabaseField(columnName = "Location")
	@ImanageAPIDescription(des = "外部文件位置")
	private String _location;

	/**
	 * Read from XML only and has no column, so an attachment saved and then reloaded from the
	 * table does not keep this value.
	 */
	@Element(name = "imgUrlForIos", required = false)
	@ImanageAPIDescription(des = "图片路径(IOS端使用,Android不需要该字端)")
	private String _imgUrlForIos;
	
	/**
	 * Neither mapped to XML nor stored in the table. It holds only what caller code sets through
	 * its accessors, and it is lost on reload from the database.
	 */
	private String CustominformationDescribeText;

	public Integer getId() {
		return _id;
	}

	public void setId(Integer id) {
		_id = id;
	}

	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String ownerType) {
		_ownerType = ownerType;
	}

	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String ownerId) {
		_ownerId = ownerId;
	}

	public String getSectionId() {
		return _sectionId;
	}

	public void setSectionId(String sectionId) {
		_sectionId = sectionId;
	}

	public String getLocFileProcId() {
		return _locFileProcId;
	}

	public void setLocFileProcId(String locFileProcId) {
		_locFileProcId = locFileProcId;
	}

	public String getIsLocalAttachment() {
		return _isLocalAttachment;
	}

	public void setIsLocalAttachment(String isLocalAttachment) {
		_isLocalAttachment = isLocalAttachment;
	}

	public String getAttachmentId() {
		return _attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		_attachmentId = attachmentId;
	}

	public String getAttachmentName() {
		return _attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		_attachmentName = attachmentName;
	}

	public String getFileName() {
		return _fileName;
	}

	public void setFileName(String fileName) {
		_fileName = fileName;
	}

	public String getUploadedBy() {
		return _uploadedBy;
	}

	public void setUploadedBy(String uploadedBy) {
		_uploadedBy = uploadedBy;
	}

	public String getUploadedTime() {
		return _uploadedTime;
	}

	public void setUploadedTime(String uploadedTime) {
		_uploadedTime = uploadedTime;
	}

	public String getDownloadLink() {
		return _downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		_downloadLink = downloadLink;
	}

	public String getAttachmentResp() {
		return _attachmentResp;
	}

	public void setAttachmentResp(String attachmentResp) {
		_attachmentResp = attachmentResp;
	}

	public String getAttachmentSize() {
		return _attachmentSize;
	}

	public void setAttachmentSize(String attachmentSize) {
		_attachmentSize = attachmentSize;
	}

	public String getDownloadForbidden() {
		return _downloadForbidden;
	}

	public void setDownloadForbidden(String downloadForbidden) {
		_downloadForbidden = downloadForbidden;
	}

	public String getCanDelete() {
		return _canDelete;
	}

	public void setCanDelete(String canDelete) {
		_canDelete = canDelete;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String location) {
		_location = location;
	}

	public String getCustominformationDescribeText() {
		return CustominformationDescribeText;
	}

	public void setCustominformationDescribeText(
			String custominformationDescribeText) {
		CustominformationDescribeText = custominformationDescribeText;
	}

}

/*
 * Maps one <attachment> element of a business trip item. It holds the attachment's id, display
 * name, file name, uploader, upload time and download link, all optional strings that stay null
 * when absent. BusinessTripItem holds a list of these.
 */
package com.sollazo.imanage.xml.response.approval.businesstrip;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "attachment")
public class AttachmentInfo extends BusinessBaseModel {

	/**
	 * The attachment name serves as the model name, so getName returns null when <attachmentName>
	 * is missing, even if fileName is present.
	 */
	@Override
	public String getName() {
		return _attachmentName;
	}

	@Element(name = "attachmentId", required = false)
	private String _attachmentId;

	@Element(name = "attachmentName", required = false)
	private String _attachmentName;

	@Element(name = "fileName", required = false)
	private String _fileName;

	@Element(name = "uploadedBy", required = false)
	private String _uploadedBy;

	/**
	 * Upload time is kept as the raw string from the XML, unparsed.
	 */
	@Element(name = "uploadedTime", required = false)
	private String _uploadedTime;

	/**
	 * The link is stored exactly as given; nothing here builds or checks it.
	 */
	@Element(name = "downloadLink", required = false)
	private String _downloadLink;

	public String getAttachmentId() {
		return _attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this._attachmentId = attachmentId;
	}

	public String getAttachmentName() {
		return _attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this._attachmentName = attachmentName;
	}

	public String getFileName() {
		return _fileName;
	}

	public void setFileName(String fileName) {
		this._fileName = fileName;
	}

	public String getUploadedBy() {
		return _uploadedBy;
	}

	public void setUploadedBy(String uploadedBy) {
		this._uploadedBy = uploadedBy;
	}

	public String getUploadedTime() {
		return _uploadedTime;
	}

	public void setUploadedTime(String uploadedTime) {
		this._uploadedTime = uploadedTime;
	}

	public String getDownloadLink() {
		return _downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this._downloadLink = downloadLink;
	}

}

/*
 * Reads a "retValue" response carrying an attachment upload's outcome: a temporary id and the
 * final attachment id. Both are optional text and stay null when absent.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Attachment upload response
 *
 */
@Root(name = "retValue")
public class AttachmentUploadResponse extends XmlResponse {

	/**
	 * The XML element is "tempOwnerId", while the field and accessors say attachmentTmpId, so the
	 * two names must be kept in step by hand.
	 */
	@Element(name = "tempOwnerId", required = false)
	private String _attachmentTmpId;
	@Element(name = "attachmentId", required = false)
	private String _attachmentId;

	public String getAttachmentTmpId() {
		return _attachmentTmpId;
	}

	public void setAttachmentTmpId(String attachmentTmpId) {
		_attachmentTmpId = attachmentTmpId;
	}

	public String getAttachmentId() {
		return _attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		_attachmentId = attachmentId;
	}
}

/*
 * Holds the single temporary attachment id found under a "record" element, kept as text. getName
 * always returns null, so this model gives no display name.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Attachment upload record
 *
 */
@Root(name = "record")
public class AttachmentUpload extends BusinessBaseModel {

	@Element(name = "attachmentTmpId", required = false)
	private String _attachmentTmpId;

	public String getAttachmentTmpId() {
		return _attachmentTmpId;
	}

	public void setAttachmentTmpId(String attachmentTmpId) {
		_attachmentTmpId = attachmentTmpId;
	}

	@Override
	public String getName() {
		return null;
	}

}

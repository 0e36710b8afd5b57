/*
 * Attachment entry that Simple XML writes inside the attachments lists of the comment and
 * document-submit requests. It carries only an optional description and attachmentTmpId, and a
 * null one is left out of the XML.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class Attachment  extends BusinessBaseModel {
	
	/**
	 * Always returns null, whatever the fields hold.
	 */
	@Override
	public String getName() {
		return null;
	}
	@Element(required=false,name="description")
	private String _description;	
	@Element(required=false,name="attachmentTmpId")
	private String _attachmentTmpId;
	public String getDescription() {
		return _description;
	}
	public void setDescription(String description) {
		_description = description;
	}
	public String getAttachmentTmpId() {
		return _attachmentTmpId;
	}
	public void setAttachmentTmpId(String attachmentTmpId) {
		_attachmentTmpId = attachmentTmpId;
	}

}

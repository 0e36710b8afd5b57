/*
 * Holds one record from a reply about a business-trip detail's files: the detail id, its list of
 * Attachment objects and an edit flag, all filled from XML by the Simple XML framework. Every
 * element is optional, so any that is missing leaves its field null.
 * BusinessTripNewDetailAttachResponse carries one of these as its record.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Business Trip New detail file list
 *
 */
@Root(name = "record")
public class BusinessTripNewDetailAttachItem extends BusinessBaseModel
{
	/**
	 * Bound by the element name given in the annotation, not by the Java field name, so renaming
	 * the field does not change what it reads.
	 */
	@Element(name = "detailId", required = false)
	private String _detailId;
	/**
	 * The attachments arrive wrapped in an <attachments> element; when that element is absent the
	 * field stays null rather than becoming an empty list, so callers must check for null before
	 * iterating.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	/**
	 * Kept as raw text; nothing here turns it into a boolean.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * @return the _detailId
	 */
	public String getDetailId()
	{
		return _detailId;
	}

	/**
	 * @param detailId
	 *            the detailId to set
	 */
	public void setDetailId(String detailId)
	{
		_detailId = detailId;
	}

	/**
	 * @return the _attachments
	 */
	public List<Attachment> getAttachments()
	{
		return _attachments;
	}

	/**
	 * @param attachments
	 *            the attachments to set
	 */
	public void setAttachments(List<Attachment> attachments)
	{
		_attachments = attachments;
	}

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed()
	{
		return _editAllowed;
	}

	/**
	 * @param editAllowed
	 *            the editAllowed to set
	 */
	public void setEditAllowed(String editAllowed)
	{
		_editAllowed = editAllowed;
	}

	/**
	 * Always returns null, so this record gives no name to code that asks BusinessBaseModel for
	 * one.
	 */
	@Override
	public String getName()
	{
		return null;
	}

}

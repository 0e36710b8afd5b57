/*
 * Holds one record element describing a bclass for AdvanceGetBclassResponse: its id, full name and
 * the isOrgRequried flag. All three are optional strings copied verbatim from the XML.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AdvanceBclassRecord extends BusinessBaseModel {
	@Element(name = "fullName", required = false)
	private String _fullName;
	@Element(name = "bclassId", required = false)
	private String _bclassId;
	/**
	 * Kept as the raw text the server sends; nothing here turns it into a boolean.
	 */
	@Element(name = "isOrgRequried", required = false)
	private String _isOrgRequried;

	public String getFullName() {
		return _fullName;
	}

	public void setFullName(String fullName) {
		_fullName = fullName;
	}

	public String getBclassId() {
		return _bclassId;
	}

	public void setBclassId(String bclassId) {
		_bclassId = bclassId;
	}

	public String getIsOrgRequried() {
		return _isOrgRequried;
	}

	public void setIsOrgRequried(String isOrgRequried) {
		_isOrgRequried = isOrgRequried;
	}

	/**
	 * Always null, so this record gives the base model no name.
	 */
	@Override
	public String getName() {
		return null;
	}
}

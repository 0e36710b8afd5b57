/*
 * Maps one record element carrying a bclassId, a fullName and an isOrgRequried flag, each optional
 * and kept as text. The isOrgRequried element name is matched literally during parsing, so
 * changing that annotation value would stop the field from being read.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ExpenseBclassRecord extends BusinessBaseModel {

	@Element(name = "bclassId", required = false)
	private String _bclassId;

	@Element(name = "fullName", required = false)
	private String _fullName;

	@Element(name = "isOrgRequried", required = false)
	private String _isOrgRequried;

	public String getFullName() {
		return _fullName;
	}

	public void setFullName(String fullName) {
		this._fullName = fullName;
	}

	public String getBclassId() {
		return _bclassId;
	}

	public void setBclassId(String bclassId) {
		this._bclassId = bclassId;
	}

	public String getIsOrgRequried() {
		return _isOrgRequried;
	}

	public void setIsOrgRequried(String isOrgRequried) {
		this._isOrgRequried = isOrgRequried;
	}

	/**
	 * Always null, so fullName is not exposed through getName.
	 */
	@Override
	public String getName() {
		return null;
	}

}

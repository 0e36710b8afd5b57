/*
 * Parses a menu element that gives an object type and name, plus a default category and a default
 * subcategory. Each of these has an id, a name and an enable value. Every field is an optional
 * string that Simple XML sets directly, so an omitted element leaves null.
 */
package com.sollazo.imanage.xml.response.timesheet;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "menu")
public class TimeSheetAddMenu implements Serializable {
	/**
	 * objType and objName are passed through untouched; nothing here relates them to the category
	 * fields.
	 */
	@Element(name = "objType", required = false)
	private String _objType;

	@Element(name = "objName", required = false)
	private String _objName;

	/**
	 * Default category id and name are separate fields. The setters do not keep them in step, so
	 * code that changes one should also change the other.
	 */
	@Element(name = "defCategoryId", required = false)
	private String _defCategoryId;

	@Element(name = "defCategoryName", required = false)
	private String _defCategoryName;

	/**
	 * Enable values are text rather than booleans, so their meaning depends on how callers test
	 * the string.
	 */
	@Element(name = "defCategoryEnable", required = false)
	private String _defCategoryEnable;

	/**
	 * The three subcategory fields mirror the three category fields one for one.
	 */
	@Element(name = "defSubCategoryId", required = false)
	private String _defSubCategoryId;

	@Element(name = "defSubCategoryName", required = false)
	private String _defSubCategoryName;

	@Element(name = "defSubCategoryEnable", required = false)
	private String _defSubCategoryEnable;

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String mObeType) {
		this._objType = mObeType;
	}

	public String getObjName() {
		return _objName;
	}

	public void setObjName(String mObjName) {
		this._objName = mObjName;
	}

	public String getDefCategoryId() {
		return _defCategoryId;
	}

	public void setDefCategoryId(String mDefCategoryId) {
		this._defCategoryId = mDefCategoryId;
	}

	public String getDefCategoryName() {
		return _defCategoryName;
	}

	public void setDefCategoryName(String mDefCategoryName) {
		this._defCategoryName = mDefCategoryName;
	}

	public String getDefCategoryEnable() {
		return _defCategoryEnable;
	}

	public void setDefCategoryEnable(String mDefCategoryEnable) {
		this._defCategoryEnable = mDefCategoryEnable;
	}

	public String getDefSubCategoryId() {
		return _defSubCategoryId;
	}

	public void setDefSubCategoryId(String mDefSubCategoryId) {
		this._defSubCategoryId = mDefSubCategoryId;
	}

	public String getDefSubCategoryName() {
		return _defSubCategoryName;
	}

	public void setDefSubCategoryName(String mDefSubCategoryName) {
		this._defSubCategoryName = mDefSubCategoryName;
	}

	public String getDefSubCategoryEnable() {
		return _defSubCategoryEnable;
	}

	public void setDefSubCategoryEnable(String mDefSubCategoryEnable) {
		this._defSubCategoryEnable = mDefSubCategoryEnable;
	}
}

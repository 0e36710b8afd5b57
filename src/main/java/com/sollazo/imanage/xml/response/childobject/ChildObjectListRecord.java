/*
 * Serializable row of a child-object list, bound from a "record" element with section id and name,
 * an extend value id, an edit flag and a list of Other entries. All five elements are optional, so
 * any tag absent from the reply leaves its field null.
 */
package com.sollazo.imanage.xml.response.childobject;

import com.sollazo.imanage.xml.response.object.Other;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ChildObjectListRecord implements Serializable{
	@Element(name = "sectionId", required = false)
	private String _sectionId;
	@Element(name = "sectionName", required = false)
	private String _sectionName;
	@Element(name = "extendValueId", required = false)
	private String _extendValueId;
	/**
	 * The flag is kept as raw text; nothing here turns it into a boolean, so callers compare the
	 * string themselves.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	/**
	 * "others" is a wrapping list of Other entries; a missing wrapper gives null, not an empty
	 * list, and the getter returns the list itself.
	 */
	@ElementList(name = "others", required = false)
	private List<Other> _others;
	public String getSectionId() {
		return _sectionId;
	}
	public void setSectionId(String _sectionId) {
		this._sectionId = _sectionId;
	}
	public String getSectionName() {
		return _sectionName;
	}
	public void setSectionName(String _sectionName) {
		this._sectionName = _sectionName;
	}
	public String getExtendValueId() {
		return _extendValueId;
	}
	public void setExtendValueId(String _extendValueId) {
		this._extendValueId = _extendValueId;
	}
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}
	public List<Other> getOthers() {
		return _others;
	}
	public void setOthers(List<Other> _others) {
		this._others = _others;
	}
}

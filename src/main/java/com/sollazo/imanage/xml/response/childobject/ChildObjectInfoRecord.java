/*
 * Binds one child-object "record" element of an XML reply to a model that also extends
 * BusinessBaseModel. Simple XML fills the annotated fields directly by element name, so changing
 * an annotation name breaks the binding while renaming a Java field does not. Every element is
 * optional, so any tag missing from the reply leaves its field null.
 */
package com.sollazo.imanage.xml.response.childobject;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ChildObjectInfoRecord extends BusinessBaseModel{
	@Element(name = "parentExtendValueId", required = false)
	private String _parentExtendValueId;
	@Element(name = "extendValueId", required = false)
	private String _extendValueId;
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name="sectionId",required=false)
	private String _sectionId;
	/**
	 * "sections" is read as a wrapping element with one entry per Section; a missing wrapper
	 * leaves the list null rather than empty, and the getter hands back this same list object.
	 */
	@ElementList(name="sections",required=false)
	private List<Section> _sections;
	@Element(name="sectionName",required=false)
	private String _sectionName;
	public String getParentExtendValueId() {
		return _parentExtendValueId;
	}
	public void setParentExtendValueId(String _parentExtendValueId) {
		this._parentExtendValueId = _parentExtendValueId;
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
	public String getSectionId() {
		return _sectionId;
	}
	public void setSectionId(String _sectionId) {
		this._sectionId = _sectionId;
	}
	public List<Section> getSections() {
		return _sections;
	}
	public void setSections(List<Section> _sections) {
		this._sections = _sections;
	}
	public String getSectionName() {
		return _sectionName;
	}
	public void setSectionName(String _sectionName) {
		this._sectionName = _sectionName;
	}
	/**
	 * Always returns null, because no name element is bound for this record.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}

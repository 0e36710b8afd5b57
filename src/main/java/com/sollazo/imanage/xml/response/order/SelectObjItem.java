/*
 * Represents one selectable object with an id, a name and its parent's id and name, read from a
 * record element by Simple XML and exposed through the RecordWithParent getters. Objects come
 * either from XML, where each optional element fills its field, or from code through the
 * constructors and setters.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.xml.RecordWithParent;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SelectObjItem implements RecordWithParent, Serializable {

	/**
	 * Id and Name are capitalized while parentId and parentName are not; each annotation string
	 * must match the XML exactly or that field stays null.
	 */
	@Element(name = "Id", required = false)
	private String _id;

	@Element(name = "Name", required = false)
	private String _name;

	@Element(name = "parentId", required = false)
	private String _parentId;

	@Element(name = "parentName", required = false)
	private String _parentName;

	public SelectObjItem() {
		super();
	}

	/**
	 * Sets only id and name, leaving parentId and parentName null, so an entry built this way
	 * reports no parent through the interface getters.
	 */
	public SelectObjItem(String id, String name) {
		super();
		_id = id;
		_name = name;
	}

	@Override
	public String getId() {
		return _id;
	}

	public void setId(String value) {
		_id = value;
	}

	@Override
	public String getName() {
		return _name;
	}

	public void setName(String value) {
		_name = value;
	}

	/**
	 * @return the _parentId
	 */
	@Override
	public String getParentId() {
		return _parentId;
	}

	/**
	 * @param _parentId
	 *            the _parentId to set
	 */
	public void setParentId(String _parentId) {
		this._parentId = _parentId;
	}

	/**
	 * @return the _parentName
	 */
	@Override
	public String getParentName() {
		return _parentName;
	}

	/**
	 * @param _parentName
	 *            the _parentName to set
	 */
	public void setParentName(String _parentName) {
		this._parentName = _parentName;
	}
}

/*
 * Maps a link XML element with optional id and name children through Simple XML; getName returns
 * the parsed name, or null when the element lacked it.
 */
package com.sollazo.imanage.sharing.bean;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "link")
public class SharingLinkBean extends BusinessBaseModel {
	@Element(name = "id", required = false)
	private String _id;
	@Element(name = "name", required = false)
	private String _name;
	@Override
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}
}

/*
 * One "dashUserOption" element with an id, name, type, spliter flag and selected flag, all kept as
 * strings.
 */
package com.sollazo.imanage.xml.response.attention;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "dashUserOption")
public class DashUserListItem implements Serializable {

	private static final long serialVersionUID = -3850878875717720166L;
	/**
	 * All five elements are required, so an option missing any of them, even isSpliter or
	 * selected, makes the whole response fail to parse.
	 */
	@Element(name = "id")
	private String _id;
	@Element(name = "name")
	private String _name;
	@Element(name = "type")
	private String _type;
	/**
	 * isSpliter and selected are strings, so callers must compare against the server's exact text;
	 * no boolean conversion happens here.
	 */
	@Element(name = "isSpliter")
	private String _isSpliter;
	@Element(name = "selected")
	private String _selected;

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		_type = type;
	}

	public String getIsSpliter() {
		return _isSpliter;
	}

	public void setIsSpliter(String isSpliter) {
		_isSpliter = isSpliter;
	}

	public String getSelected() {
		return _selected;
	}

	public void setSelected(String selected) {
		_selected = selected;
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

}

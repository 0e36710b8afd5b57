/*
 * Represents one record of an object list: fixed id, name and parentId tags plus a list of Other
 * name/value entries. getMap turns those entries into a key-value map through ViewUtil every time
 * it is called.
 */
package com.sollazo.imanage.xml.response.object;

import com.sollazo.imanage.util.ViewUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ObjectRecord implements Serializable {
	private static final long serialVersionUID = 1738750190917568264L;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String parentId) {
		this._parentId = parentId;
	}

	public List<Other> getOthers() {
		return _others;
	}

	public void setOthers(List<Other> others) {
		this._others = others;
	}

	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "parentId", required = false)
	private String _parentId;

	@ElementList(name = "others", required = false)
	private List<Other> _others;

	// 生成key-value的HashMap
	public Map<String, String> getMap() {
		// The map is rebuilt on every call and replaces the previous _map, so edits made to an
		// earlier returned map are not carried over. If ViewUtil returns null, an empty HashMap is
		// returned instead, so callers never get null.
		_map = ViewUtil.getValueMakeOthersToMap(getOthers());
		if (_map == null) {
			_map = new HashMap<String, String>();
		}
		return _map;
	}

	private Map<String, String> _map;
}

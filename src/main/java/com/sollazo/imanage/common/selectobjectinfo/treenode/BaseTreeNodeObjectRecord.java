/*
 * Holds one tree node parsed from an XML record element: its id, its parent's id and a display
 * name. Each is optional, so any may be null after parsing. The TreeNode annotations mark which
 * field serves as node id, parent id and label.
 */
package com.sollazo.imanage.common.selectobjectinfo.treenode;

import com.sollazo.imanage.common.treenode.TreeNodeId;
import com.sollazo.imanage.common.treenode.TreeNodeLabel;
import com.sollazo.imanage.common.treenode.TreeNodePid;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class BaseTreeNodeObjectRecord implements Serializable {

	/**
	 * With required = false, a record without this element still parses and leaves the field null.
	 */
	@TreeNodeId
	@Element(name = "id", required = false)
	private String _id;

	@TreeNodePid
	@Element(name = "parentId", required = false)
	private String _parentId;

	@TreeNodeLabel
	@Element(name = "name", required = false)
	private String _name;

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String _parentId) {
		this._parentId = _parentId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

}

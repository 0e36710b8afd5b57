/*
 * Maps one record element into id, parentId and name strings, each optional in the XML. Besides
 * the XML mapping, the three fields carry TreeNodeId, TreeNodePid and TreeNodeLabel markers, so
 * the same object also describes a node, its parent link and its label.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.treenode.TreeNodeId;
import com.sollazo.imanage.common.treenode.TreeNodeLabel;
import com.sollazo.imanage.common.treenode.TreeNodePid;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class KnowledgeClassifyRecord implements Serializable{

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

	public void setId(String id) {
		this._id = id;
	}

	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String parentId) {
		this._parentId = parentId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}
}

/*
 * One node of a tree shown by TreeListViewAdapter: its id and parent id (the record's
 * @TreeNodeId and @TreeNodePid values), its label, and its links to the parent and children,
 * which TreeHelper sets. The level is the number of ancestors; the icon shows whether a branch is
 * open or closed, and a leaf has none. Nodes are handed back to callers in intents, so they are
 * Serializable.
 */
package com.sollazo.imanage.common.treenode;

import com.sollazo.imanage.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Node implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private int pId;
	private String name;
	private boolean isExpand = false;
	private boolean isSelected = false;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();

	public Node(int id, int pId, String name) {
		this.id = id;
		this.pId = pId;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * The drawable for the row's open/closed mark; 0 (no image) for a leaf.
	 */
	public int getIcon() {
		if (isLeaf()) {
			return 0;
		}
		return isExpand ? R.drawable.icon_field_arrow_down : R.drawable.icon_field_arrow_right;
	}

	/**
	 * The names from the root down to this node, joined by "-", e.g. "Cost-Travel-Hotel".
	 */
	public String getNodePathString() {
		return parent == null ? name : parent.getNodePathString() + "-" + name;
	}
}

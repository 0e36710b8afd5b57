/*
 * Turns a list of records into tree nodes for TreeListViewAdapter. Each record's fields marked
 * @TreeNodeId, @TreeNodePid and @TreeNodeLabel are read by reflection (ids as text, turned into
 * numbers; an id that is not a number counts as -1). A node whose parent id matches no other
 * node is a root. The nodes come back depth first (each parent followed by its children, in the
 * records' order), with the given ids marked selected; all branches start closed.
 */
package com.sollazo.imanage.common.treenode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeHelper {

	public static <T> List<Node> getSortedNodes(List<T> datas, List<Integer> selectedIds)
			throws IllegalArgumentException, IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		Map<Integer, Node> nodeMap = new HashMap<Integer, Node>();
		if (datas != null) {
			for (T t : datas) {
				int id = -1, pId = -1;
				String label = null;
				for (Field f : t.getClass().getDeclaredFields()) {
					if (f.getAnnotation(TreeNodeId.class) != null) {
						f.setAccessible(true);
						id = toInt(f.get(t));
					} else if (f.getAnnotation(TreeNodePid.class) != null) {
						f.setAccessible(true);
						pId = toInt(f.get(t));
					} else if (f.getAnnotation(TreeNodeLabel.class) != null) {
						f.setAccessible(true);
						Object value = f.get(t);
						label = value == null ? "" : value.toString();
					}
				}
				Node node = new Node(id, pId, label);
				node.setSelected(selectedIds != null && selectedIds.contains(id));
				nodes.add(node);
				nodeMap.put(id, node);
			}
		}
		List<Node> roots = new ArrayList<Node>();
		for (Node node : nodes) {
			Node parent = nodeMap.get(node.getpId());
			if (parent != null && parent != node) {
				node.setParent(parent);
				parent.getChildren().add(node);
			} else {
				roots.add(node);
			}
		}
		List<Node> result = new ArrayList<Node>();
		for (Node root : roots) {
			addNode(result, root);
		}
		return result;
	}

	private static void addNode(List<Node> result, Node node) {
		result.add(node);
		for (Node child : node.getChildren()) {
			addNode(result, child);
		}
	}

	/**
	 * The nodes to show: roots, and nodes whose every ancestor is open.
	 */
	public static List<Node> filterVisibleNode(List<Node> nodes) {
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes) {
			if (node.isRoot() || isParentExpand(node)) {
				result.add(node);
			}
		}
		return result;
	}

	private static boolean isParentExpand(Node node) {
		Node parent = node.getParent();
		return parent == null || (parent.isExpand() && isParentExpand(parent));
	}

	private static int toInt(Object value) {
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}

/*
 * Holds process-wide static lists of layout entries and field ids for the library, catalogue and
 * document screens, each split into info and privilege layouts, with parent-folder privilege
 * layouts for catalogues and documents. All start empty and are shared mutable state, so whatever
 * fills them is seen by every reader. Only _baseInfoLayooutfieldId is a Vector with synchronized
 * methods; the ArrayLists have no locking.
 */
package com.sollazo.imanage.document.model;

import com.sollazo.imanage.common.model.CommonLayOut;

import java.util.ArrayList;
import java.util.Vector;

public class LayoutCache {

	public static ArrayList<CommonLayOut> _library_info_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<CommonLayOut> _library_privilege_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<String> _library_layout_fieldIds = new ArrayList<String>();
	public static ArrayList<CommonLayOut> _catelog_info_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<CommonLayOut> _catelog_privilege_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<CommonLayOut> _catelog_parentFolder_privilege_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<String> _catelog_layout_fieldIds = new ArrayList<String>();
	public static ArrayList<CommonLayOut> _document_info_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<CommonLayOut> _document_privilege_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<CommonLayOut> _document_parentFolder_privilege_layouts = new ArrayList<CommonLayOut>();
	public static ArrayList<String> _document_layout_fieldIds = new ArrayList<String>();
	public static Vector<String> _baseInfoLayooutfieldId = new Vector<String>();
}

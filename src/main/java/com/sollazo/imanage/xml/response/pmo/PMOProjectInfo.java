/*
 * Holds a list of PMOProject entries plus an editability flag for that whole list, read from one
 * <record> element.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.StringUtil;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PMOProjectInfo extends BusinessBaseModel {

	@ElementList(name = "projects", required = false)
	private List<PMOProject> _projects;
	
	@Element(name = "isEditable", required = false)
	private String _isEditable;
	
	/**
	 * Converts the raw text through StringUtil.toBoolean with false as the second argument, so
	 * callers get a boolean instead of the string.
	 */
	public boolean isEditable() {
		return StringUtil.toBoolean(_isEditable, false);
	}
	
	public List<PMOProject> getProjects() {
		return _projects;
	}

	public void setProjects(List<PMOProject> projects) {
		this._projects = projects;
	}

	@Override
	public String getName() {
		return null;
	}

}

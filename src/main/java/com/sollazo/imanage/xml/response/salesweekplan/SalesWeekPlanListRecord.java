/*
 * Holds the short summary of one week plan shown in a list: its ID, number, subject, assignees and
 * display status. The Simple XML framework fills these text fields and leaves any missing one
 * null. None of the values is parsed or validated here.
 */
package com.sollazo.imanage.xml.response.salesweekplan;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the record root name with SalesWeekPlanInfo but maps only a few summary fields. With a
 * strict root, any extra element in a list entry that is not mapped here or in the superclass
 * would make the read fail.
 */
@Root(name = "record")
public class SalesWeekPlanListRecord extends BusinessBaseModel {

	/**
	 * ID
	 */
	@Element(name = "planId", required = false)
	private String _planId;

	/**
	 * Plan ID Number
	 */
	@Element(name = "planNo", required = false)
	private String _planNo;

	/**
	 * Theme
	 */
	@Element(name = "planSubjectLabel", required = false)
	private String _planSubjectLabel;

	/**
	 * 当前周分配员工名称
	 */
	@Element(name = "resps", required = false)
	private String _resps;

	/**
	 * 当前周分配员工ID
	 */
	@Element(name = "respGroups", required = false)
	private String _respGroups;

	/**
	 * plan display status
	 */
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	public String getPlanId() {
		return _planId;
	}

	public void setPlanId(String planId) {
		_planId = planId;
	}

	public String getPlanNo() {
		return _planNo;
	}

	public void setPlanNo(String planNo) {
		_planNo = planNo;
	}

	public String getPlanSubjectLabel() {
		return _planSubjectLabel;
	}

	public void setPlanSubjectLabel(String planSubjectLabel) {
		_planSubjectLabel = planSubjectLabel;
	}

	public String getResps() {
		return _resps;
	}

	public void setResps(String resps) {
		_resps = resps;
	}

	public String getRespGroups() {
		return _respGroups;
	}

	public void setRespGroups(String respGroups) {
		_respGroups = respGroups;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		_displayStatus = displayStatus;
	}

	/**
	 * Always returns null, so shared code that reads a name from this model must handle null.
	 */
	@Override
	public String getName() {
		return null;
	}
}

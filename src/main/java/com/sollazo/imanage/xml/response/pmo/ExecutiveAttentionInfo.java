/*
 * Maps one <record> element of an executive-attention reply onto a plain value holder whose fields
 * are all optional strings, so an absent element leaves the matching field null. Values are kept
 * exactly as the XML text gives them; schedule, cost and qualityControl are not parsed or checked
 * here.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ExecutiveAttentionInfo extends BusinessBaseModel {

	@Element(name = "recordId", required = false)
	private String _recordId;
	
	@Element(name = "projectName", required = false)
	private String _projectName;
	
	@Element(name = "schedule", required = false)
	private String _schedule;
	
	@Element(name = "cost", required = false)
	private String _cost;
	
	@Element(name = "qualityControl", required = false)
	private String _qualityControl;

	/**
	 * Reports the project name as the model's name, so code that labels any BusinessBaseModel
	 * through getName shows _projectName.
	 */
	@Override
	public String getName() {
		return _projectName;
	}

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	public String getProjectName() {
		return _projectName;
	}

	public void setProjectName(String projectName) {
		this._projectName = projectName;
	}

	public String getSchedule() {
		return _schedule;
	}

	public void setSchedule(String schedule) {
		this._schedule = schedule;
	}

	public String getCost() {
		return _cost;
	}

	public void setCost(String cost) {
		this._cost = cost;
	}

	public String getQualityControl() {
		return _qualityControl;
	}

	public void setQualityControl(String qualityControl) {
		this._qualityControl = qualityControl;
	}
}

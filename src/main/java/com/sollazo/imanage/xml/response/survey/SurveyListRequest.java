/*
 * Builds the `<reqValue>` body of a survey-list request on top of XmlListRequest, which carries
 * the page asked for, adding five optional string filters. Callers set only the filters they
 * need, and a field left null is written without its element.
 */
package com.sollazo.imanage.xml.response.survey;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SurveyListRequest extends XmlListRequest{
	/**
	 * Every filter is optional, so an empty request (all fields null) serializes to a `<reqValue>`
	 * with no child elements.
	 */
	@Element(name = "surveyName", required = false)
	private String _surveyName;
	
	@Element(name = "actor", required = false)
	private String _actor;
	
	/**
	 * The dates are plain strings, and no format is enforced here, so the caller must supply
	 * whatever form the receiving side expects.
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;
	
	@Element(name = "status", required = false)
	private String _status;
	
	@Element(name = "endDate", required = false)
	private String _endDate;

	public String getSurveyName() {
		return _surveyName;
	}

	public void setSurveyName(String _surveyName) {
		this._surveyName = _surveyName;
	}

	public String getActor() {
		return _actor;
	}

	public void setActor(String _actor) {
		this._actor = _actor;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String _startDate) {
		this._startDate = _startDate;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String _endDate) {
		this._endDate = _endDate;
	}
}

/*
 * Binds one `<record>` summary row of a survey list reply, with optional string fields for the id,
 * name, description, image URL, read flag and end time.
 */
package com.sollazo.imanage.xml.response.survey;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SurveyRecord implements Serializable {
	@Element(name = "surveyId", required = false)
	private String _surveyId;
	
	@Element(name = "description", required = false)
	private String _description;
	
	@Element(name = "surveyName", required = false)
	private String _surveyName;

	public String getSurveyId() {
		return _surveyId;
	}

	public void setSurveyId(String _id) {
		this._surveyId = _id;
	}

	public String getSurveyName() {
		return _surveyName;
	}

	public void setSurveyName(String _name) {
		this._surveyName = _name;
	}

	public String getImgUrl() {
		return _imgUrl;
	}

	public void setImgUrl(String _imgUrl) {
		this._imgUrl = _imgUrl;
	}

	/**
	 * isRead is text rather than a Boolean, so callers must compare the string itself.
	 */
	public String getIsRead() {
		return _isRead;
	}

	public void setIsRead(String _status) {
		this._isRead = _status;
	}

	public String getEndTime() {
		return _endTime;
	}

	public void setEndTime(String _endTime) {
		this._endTime = _endTime;
	}

	/**
	 * These are the only accessors for _description, so any code that needs the description must
	 * use this spelling.
	 */
	public String getDescrption() {
		return _description;
	}

	public void setDescrption(String _description) {
		this._description = _description;
	}

	/**
	 * These fields are declared below the accessors, but because Simple XML maps by annotation,
	 * their position has no effect.
	 */
	@Element(name = "imgUrl", required = false)
	private String _imgUrl;
	
	@Element(name = "isRead", required = false)
	private String _isRead;
	
	@Element(name = "endTime", required = false)
	private String _endTime;

}

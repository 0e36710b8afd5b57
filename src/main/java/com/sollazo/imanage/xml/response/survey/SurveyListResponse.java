/*
 * Reads a `<retValue>` survey-list reply into a list of SurveyRecord summaries, on top of the
 * common XmlResponse fields.
 */
package com.sollazo.imanage.xml.response.survey;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SurveyListResponse extends XmlResponse{
	/**
	 * If the records element is absent the list stays null, not empty, so callers must check for
	 * null before iterating.
	 */
	@ElementList(name = "records", required = false)
	private List<SurveyRecord> _records;

	public List<SurveyRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<SurveyRecord> _records) {
		this._records = _records;
	}
}

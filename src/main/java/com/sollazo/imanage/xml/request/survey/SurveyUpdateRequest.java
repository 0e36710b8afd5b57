/*
 * Survey answer submission whose root element is survey, not reqValue, holding the surveyId, the
 * answered questions and a suggestion.
 */
package com.sollazo.imanage.xml.request.survey;

import com.sollazo.imanage.xml.request.XmlRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="survey")
public class SurveyUpdateRequest extends XmlRequest {
	

	/**
	 * Required, unlike most fields here: Simple XML fails to write the request when surveyId is
	 * null and fails to read it when the element is missing.
	 */
	@Element(name="surveyId")
	private String _surveyId;

	public String getSurveyId() {
		return _surveyId;
	}

	public void setSurveyId(String surveyId) {
		_surveyId = surveyId;
	}

	@ElementList(required=false,name="questions")
	private ArrayList<SurveyQuestionResp> _questions;
	
	public List<SurveyQuestionResp> getQuestions() {
		return _questions;
	}

	/**
	 * Takes an ArrayList because the field is declared as one, while the getter exposes it as a
	 * List.
	 */
	public void setQuestions(ArrayList<SurveyQuestionResp> questions) {
		_questions = questions;
	}
	
	/**
	 * Also required, so callers must set it before the request is written.
	 */
	@Element(name="suggestion")
	private String _suggestion;

	public String getSuggestion() {
		return _suggestion;
	}

	public void setSuggestion(String suggestion) {
		_suggestion = suggestion;
	}
}

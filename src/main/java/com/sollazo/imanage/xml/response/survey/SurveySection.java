/*
 * Binds one `<section>` of a survey page, with its id and name and its questions in document
 * order. It sits between SurveyPageResponse and SurveyQuestion in the parsed tree.
 */
package com.sollazo.imanage.xml.response.survey;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "section")
public class SurveySection implements Serializable{
	@Element(name = "sectionId", required = false)
	private String _sectionId;
	
	@Element(name = "sectionName", required = false)
	private String _sectionName;
	
	public String getSectionId() {
		return _sectionId;
	}

	public void setSectionId(String _id) {
		this._sectionId = _id;
	}

	public String getSectionName() {
		return _sectionName;
	}

	public void setSectionName(String _name) {
		this._sectionName = _name;
	}

	public List<SurveyQuestion> getQuestions() {
		return _questions;
	}

	public void setQuestions(List<SurveyQuestion> _questions) {
		this._questions = _questions;
	}

	/**
	 * The list is null when the questions element is missing, so a section with no questions
	 * element must be null-checked before iterating.
	 */
	@ElementList(name = "questions", required = false)
	private List<SurveyQuestion> _questions;

}

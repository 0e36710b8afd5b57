/*
 * Reads a full survey page from a `<retValue>` reply on top of XmlResponse. The survey's own
 * metadata sits in flat string fields, and the content nests as sections, each holding
 * SurveyQuestion objects, with those holding SurveyListItem choices. Attachments are a separate
 * list. Every element is optional, so any field or list may be null after parsing.
 */
package com.sollazo.imanage.xml.response.survey;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SurveyPageResponse extends XmlResponse{
	
	/**
	 * Each `<section>` inside `<sections>` becomes a SurveySection; the list stays null rather
	 * than empty when the element is missing.
	 */
	@ElementList(name = "sections", required = false)
	private List<SurveySection> _sections;
	
	@Element(name = "surveyId", required = false)
	private String _surveyId;
	
	@Element(name = "surveyName", required = false)
	private String _surveyName;

	@Element(name = "description", required = false)
	private String _description;
	
	@Element(name = "participant", required = false)
	private String _participant;
	
	/**
	 * anonymous is read as a String while editAllowed is a Boolean, so the two flags need
	 * different checks in callers.
	 */
	@Element(name = "anonymous", required = false)
	private String _anonymous;
	
	/**
	 * Both setAttachment and setAttachments below assign this same field, so either one replaces
	 * the list.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	
	/**
	 * This is a Boolean wrapper, so it is null when the element is absent, and unboxing it
	 * straight into a boolean would throw NullPointerException.
	 */
	@Element(name = "editAllowed", required = false)
	private Boolean _editAllowed;
	
	@Element(name = "commentOrSuggestion", required = false)
	private String _commentOrSuggestion;
	
	@Element(name = "surveyOrigin", required = false)
	private String _surveyOrigin;
	
	@Element(name = "surveyOriginType", required = false)
	private String _surveyOriginType;
	
	/**
	 * startDate and endDate are kept as raw text, and no date format is checked here.
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;
	
	@Element(name = "endDate", required = false)
	private String _endDate;
	
	@Element(name = "hint", required = false)
	private String _hint;

	public List<SurveySection> getSections() {
		return _sections;
	}

	public void setSections(List<SurveySection> _sections) {
		this._sections = _sections;
	}

	public String getSurveyId() {
		return _surveyId;
	}

	public void setSurveyId(String _surveyId) {
		this._surveyId = _surveyId;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	public String getParticipant() {
		return _participant;
	}

	public void setParticipant(String _participant) {
		this._participant = _participant;
	}

	public String getAnonymous() {
		return _anonymous;
	}

	public void setAnonymous(String _anonymous) {
		this._anonymous = _anonymous;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	/**
	 * This is identical to setAttachments further down; both overwrite _attachments.
	 */
	public void setAttachment(List<Attachment> _attachments) {
		this._attachments = _attachments;
	}

	public Boolean getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(Boolean _editAllowed) {
		this._editAllowed = _editAllowed;
	}

	public String getCommentOrSuggestion() {
		return _commentOrSuggestion;
	}

	public void setCommentOrSuggestion(String _commentOrSuggestion) {
		this._commentOrSuggestion = _commentOrSuggestion;
	}

	public String getSurveyOrigin() {
		return _surveyOrigin;
	}

	public void setSurveyOrigin(String _surveyOrigin) {
		this._surveyOrigin = _surveyOrigin;
	}

	public String getSurveyOriginType() {
		return _surveyOriginType;
	}

	public void setSurveyOriginType(String _surveyOriginType) {
		this._surveyOriginType = _surveyOriginType;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String _startDate) {
		this._startDate = _startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String _endDate) {
		this._endDate = _endDate;
	}

	public String getHint() {
		return _hint;
	}

	public void setHint(String _hint) {
		this._hint = _hint;
	}

	public void setAttachments(List<Attachment> _attachments) {
		this._attachments = _attachments;
	}

	public String getSurveyName() {
		return _surveyName;
	}

	public void setSurveyName(String _surveyName) {
		this._surveyName = _surveyName;
	}
}

/*
 * One answered survey question, written under the element name question when placed in the
 * questions list of SurveyUpdateRequest. It pairs a questionId with an answer value and a
 * free-text desc, all optional strings that are omitted when null.
 */
package com.sollazo.imanage.xml.request.survey;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="question")
public class SurveyQuestionResp {

	@Element(name="questionId", required=false)
	private String _questionId;

	public String getQuestionId() {
		return _questionId;
	}

	public void setQuestionId(String questionId) {
		_questionId = questionId;
	}

	@Element(required=false,name="answerValue")
	private String _answerValue;
	

	@Element(required=false,name="desc")
	private String _desc;

	public String getAnswerValue() {
		return _answerValue;
	}

	public void setAnswerValue(String answerValue) {
		_answerValue = answerValue;
	}

	public String getDesc() {
		return _desc;
	}

	public void setDesc(String desc) {
		_desc = desc;
	}
	
}

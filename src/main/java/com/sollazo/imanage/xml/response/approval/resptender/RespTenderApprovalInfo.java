/*
 * Maps one response-to-tender element from an approval reply onto a plain bean through Simple XML
 * field annotations, so the serializer reads and writes the private fields directly, and the
 * getters and setters exist for application code. Every element is optional: a missing tag leaves
 * its field null, and nothing here checks or converts values, so figures such as revenue, cost,
 * margin and rate stay as raw text. Two nested steps, an attachment list, an approval information
 * block and a button key hang off it. The response wrapper in this package reaches them through
 * its record to answer submit, approval and button queries.
 */
package com.sollazo.imanage.xml.response.approval.resptender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.tender.TenderStep;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="responseToTenderInfo")
public class RespTenderApprovalInfo  extends BusinessBaseModel {
	/**
	 * Because required is false on each element, Simple leaves the field null rather than failing
	 * when the tag is absent, so callers of every getter must allow for null.
	 */
	@Element(name="name",required=false)
	private String _name;
	@Element(name="responsiblePersons",required=false)
	private String  _responsiblePersons;
	@Element(name="strategyName",required=false)
	private String _strategyName;
	/**
	 * The money and ratio values from expectRevenue through gpRate are kept as unparsed strings,
	 * so any arithmetic or formatting needs the caller to parse them and to handle null or
	 * malformed text.
	 */
	@Element(name="expectRevenue",required=false)
	private String _expectRevenue;
	@Element(name="submitUser",required=false)
	private String _submitUser;
	/**
	 * Kept as the text from the XML with no date parsing, so ordering or comparing times is left
	 * to callers.
	 */
	@Element(name="submitTime",required=false)
	private String _submitTime;
	@Element(name="submitComment",required=false)
	private String _submitComment;
	@Element(name="currency",required=false)
	private String _currency;
	@Element(name="requestFor",required=false)
	private String _requestFor;
	@Element(name="purpose",required=false)
	private String _purpose;
	@Element(name="commission",required=false)
	private String _commission;
	@Element(name="cost",required=false)
	private String _cost;
	@Element(name="totalMargin",required=false)
	private String _totalMargin;
	@Element(name="gpRate",required=false)
	private String _gpRate;
	/**
	 * Both steps use the same TenderStep type and differ only by their element name.
	 */
	@Element(name="documentPreparation",required=false)
	private TenderStep _documentPreparation;
	@Element(name="responseDocument",required=false)
	private TenderStep _responseDocument;
	
	/**
	 * ElementList without inline wraps the items in a responsePres container element, and when
	 * that container is absent the list stays null rather than empty.
	 */
	@ElementList(name="responsePres",required = false)
	private List<Attachment> _attachments;
	@Element(name="approvalInformation",required = false)
	private ApprovalInformation _approvalInformation;
	
	/**
	 * Read by the response wrapper's getBottonKey, which turns a missing record or info into an
	 * empty string but passes a null key from here through unchanged.
	 */
	@Element(name="buttonKey",required = false)
    private String _buttonKey;

	/**
	 * Overrides the base model's name with the parsed name element, which may be null.
	 */
	@Override
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String responsiblePersons) {
		_responsiblePersons = responsiblePersons;
	}

	public String getStrategyName() {
		return _strategyName;
	}

	public void setStrategyName(String strategyName) {
		_strategyName = strategyName;
	}

	public String getExpectRevenue() {
		return _expectRevenue;
	}

	public void setExpectRevenue(String expectRevenue) {
		_expectRevenue = expectRevenue;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String submitUser) {
		_submitUser = submitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String submitTime) {
		_submitTime = submitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String submitComment) {
		_submitComment = submitComment;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String currency) {
		_currency = currency;
	}

	public String getRequestFor() {
		return _requestFor;
	}

	public void setRequestFor(String requestFor) {
		_requestFor = requestFor;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		_purpose = purpose;
	}

	public String getCommission() {
		return _commission;
	}

	public void setCommission(String commission) {
		_commission = commission;
	}

	public String getCost() {
		return _cost;
	}

	public void setCost(String cost) {
		_cost = cost;
	}

	public String getTotalMargin() {
		return _totalMargin;
	}

	public void setTotalMargin(String totalMargin) {
		_totalMargin = totalMargin;
	}

	public String getGpRate() {
		return _gpRate;
	}

	public void setGpRate(String gpRate) {
		_gpRate = gpRate;
	}

	public TenderStep getDocumentPreparation() {
		return _documentPreparation;
	}

	public void setDocumentPreparation(TenderStep documentPreparation) {
		_documentPreparation = documentPreparation;
	}

	public TenderStep getResponseDocument() {
		return _responseDocument;
	}

	public void setResponseDocument(TenderStep responseDocument) {
		_responseDocument = responseDocument;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		_attachments = attachments;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		_approvalInformation = approvalInformation;
	}
    
	public String getButtonKey() {
    	return _buttonKey;
    }

    public void setButtonKey(String buttonKey) {
    	_buttonKey = buttonKey;
    }
	
	
	
}

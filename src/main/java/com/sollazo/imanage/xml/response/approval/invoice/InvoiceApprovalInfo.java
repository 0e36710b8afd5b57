/*
 * Holds the fields of an invoice approval that the Simple XML framework reads from an "invoice"
 * element. Each child element maps onto a private field with a plain getter and setter. Every
 * mapping is optional, so a missing child leaves its field null rather than failing the parse. All
 * values stay as text, including the total amount and the submit time; only the nested approval
 * information is a structured object. InvoiceRecord holds one of these, and
 * InvoiceApprovalResponse reads the submit details, button key and approval information from it.
 */
package com.sollazo.imanage.xml.response.approval.invoice;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "invoice")
public class InvoiceApprovalInfo extends BusinessBaseModel {

	/**
	 * Each field is optional in the XML; when the element is absent the field stays null and its
	 * getter returns null.
	 */
	@Element(name = "client", required=false)
    private String _client;
	
	public String getClient(){
		return _client;
	}
	
	public void setClient(String value){
		_client = value;
	}
	
	@Element(name = "contract", required=false)
    private String _contract;
	
	public String getContract(){
		return _contract;
	}
	
	public void setContract(String value){
		_contract = value;
	}
	
	@Element(name = "responsiblePersons", required=false)
    private String _responsiblePersons;
	
	public String getResponsiblePersons(){
		return _responsiblePersons;
	}
	
	public void setResponsiblePersons(String value){
		_responsiblePersons = value;
	}
	
	@Element(name = "revenueBookTo", required=false)
    private String _revenueBookTo;
	
	public String getRevenueBookTo(){
		return _revenueBookTo;
	}
	
	public void setRevenueBookTo(String value){
		_revenueBookTo = value;
	}
	
	@Element(name = "revenueClassification", required=false)
    private String _revenueClassification;
	
	public String getRevenueClassification(){
		return _revenueClassification;
	}
	
	public void setRevenueClassification(String value){
		_revenueClassification = value;
	}
	
	/**
	 * Kept as the raw element text, so callers that need a number must parse it themselves.
	 */
	@Element(name = "totalAmount", required=false)
    private String _totalAmount;
	
	public String getTotalAmount(){
		return _totalAmount;
	}
	
	public void setTotalAmount(String value){
		_totalAmount = value;
	}
	
	@Element(name = "submitUser", required=false)
    private String _submitUser;
	
	public String getSubmitUser(){
		return _submitUser;
	}
	
	public void setSubmitUser(String value){
		_submitUser = value;
	}
	
	@Element(name = "submitTime", required=false)
    private String _submitTime;
	
	public String getSubmitTime(){
		return _submitTime;
	}
	
	public void setSubmitTime(String value){
		_submitTime = value;
	}
	
	@Element(name = "submitComment", required=false)
    private String _submitComment;
	
	public String getSubmitComment(){
		return _submitComment;
	}
	
	public void setSubmitComment(String value){
		_submitComment = value;
	}
	
	@Element(name = "contractLabel", required=false)
    private String _contractLabel;
	
	public String getContractLabel(){
		return _contractLabel;
	}
	
	public void setContractLabel(String value){
		_contractLabel = value;
	}
	
	/**
	 * Nested element deserialized as an ApprovalInformation object instead of text; null when
	 * absent.
	 */
	@Element(name = "approvalInformation", required=false)
    private ApprovalInformation _approvalInformation;
	
	public ApprovalInformation getApprovalInformation(){
		return _approvalInformation;
	}
	
	public void setApprovalInformation(ApprovalInformation value){
		_approvalInformation = value;
	}
	
	@Element(name = "buttonKey", required=false)
    private String _buttonKey;
	
	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String _buttonKey) {
		this._buttonKey = _buttonKey;
	}

	/**
	 * Returns null for this type rather than a name.
	 */
	@Override
	public String getName() {
		return null;
	}

}

/*
 * Maps the invoiceInfo element of a received invoice approval reply onto a bean through Simple XML
 * field annotations. Every element is optional, so an absent tag leaves its field null rather than
 * failing the read. Dates, amounts, and the person and group fields are kept as raw strings, with
 * no parsing or splitting. ReceivedInvoiceRecord holds one instance, and ReceivedInvoiceResponse
 * reads its submit details, button key and approval information through the getters here.
 */
package com.sollazo.imanage.xml.response.approval.receivedinvoice;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name matches the element name ReceivedInvoiceRecord expects for its invoiceInfo field.
 */
@Root(name="invoiceInfo")
public class ReceivedInvoiceInfo extends BusinessBaseModel{
    
	/**
	 * The id is kept as text, so lookups or comparisons on it are string comparisons.
	 */
	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "invoiceFrom", required = false)
	private String _invoiceFrom;    
        
    @Element(name = "invoice", required = false)
    private String _invoice;
    
    /**
     * Persons and groups are single text values, not lists, so several names stay inside one
     * string exactly as sent.
     */
    @Element(name = "responsiblePersons", required = false)
    private String _responsiblePersons;
    
    @Element(name = "responsibleGroups", required = false)
    private String _responsibleGroups;

    /**
     * The received, due and invoiced dates are not parsed, so their format is whatever the reply
     * sends and no ordering between them is checked.
     */
    @Element(name = "receivedDate", required = false)
    private String _receivedDate;
    
    @Element(name = "dueDate", required = false)
    private String _dueDate;
    
    @Element(name = "invoiceNumber", required = false)
    private String _invoiceNumber;

    @Element(name = "invoicedDate", required = false)
    private String _invoicedDate;
    
    /**
     * The final amount and total are separate strings; neither is computed from the products list
     * or checked against it.
     */
    @Element(name = "finalAmount", required = false)
    private String _finalAmount;
    
    @Element(name = "assistingGroups", required = false)
    private String _assistingGroups;
    
    @Element(name = "assistingPersons", required = false)
    private String _assistingPersons;
    
    @Element(name = "supplierContract", required = false)
    private String _supplierContract;
    
    @Element(name = "purchaseOrder", required = false)
    private String _purchaseOrder;
    
    @Element(name = "total", required = false)
    private String _total;
    
    /**
     * Wrapped list: a products element whose children become Product entries; a missing wrapper
     * leaves null, not an empty list.
     */
    @ElementList(name = "products", required = false)
    private List<Product> _products;
    
    /**
     * Submit user, time and comment reach callers through the matching ReceivedInvoiceResponse
     * overrides, which return null when the record or this info is missing.
     */
    @Element(name = "submitUser", required = false)
    private String _submitUser;
    
    @Element(name = "submitTime", required = false)
    private String _submitTime;
    
    @Element(name = "submitComment", required = false)
    private String _submitComment;
    
    /**
     * Returned by ReceivedInvoiceResponse.getApprovalInformation as the approval details for the
     * whole reply.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;   
    
    /**
     * Read by ReceivedInvoiceResponse.getBottonKey, which passes null through when this tag is
     * absent but the info element exists.
     */
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;    
    
	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getInvoiceFrom() {
		return _invoiceFrom;
	}

	public void setInvoiceFrom(String invoiceFrom) {
		this._invoiceFrom = invoiceFrom;
	}
    
	public String getInvoice() {
		return _invoice;
	}

	public void setInvoice(String invoice) {
		this._invoice = invoice;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String responsiblePersons) {
		this._responsiblePersons = responsiblePersons;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getReceivedDate() {
		return _receivedDate;
	}

	public void setReceivedDate(String receivedDate) {
		this._receivedDate = receivedDate;
	}

	public String getDueDate() {
		return _dueDate;
	}

	public void setDueDate(String dueDate) {
		this._dueDate = dueDate;
	}

	public String getInvoiceNumber() {
		return _invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this._invoiceNumber = invoiceNumber;
	}

	public String getInvoicedDate() {
		return _invoicedDate;
	}

	public void setInvoicedDate(String invoicedDate) {
		this._invoicedDate = invoicedDate;
	}

	public String getFinalAmount() {
		return _finalAmount;
	}

	public void setFinalAmount(String finalAmount) {
		this._finalAmount = finalAmount;
	}

	public String getAssistingGroups() {
		return _assistingGroups;
	}

	public void setAssistingGroups(String assistingGroups) {
		this._assistingGroups = assistingGroups;
	}

	public String getAssistingPersons() {
		return _assistingPersons;
	}

	public void setAssistingPersons(String assistingPersons) {
		this._assistingPersons = assistingPersons;
	}

	public String getPurchaseOrder() {
		return _purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this._purchaseOrder = purchaseOrder;
	}

	public String getTotal() {
		return _total;
	}

	public void setTotal(String total) {
		this._total = total;
	}

	public List<Product> getProducts() {
		return _products;
	}

	public void setProducts(List<Product> products) {
		_products = products;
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

	/**
	 * Maps the optional supplierContract element like the other text fields, even though its
	 * accessors sit apart from them.
	 */
	public String getSupplierContract() {
		return _supplierContract;
	}

	public void setSupplierContract(String supplierContract) {
		_supplierContract = supplierContract;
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

	/**
	 * Always returns null; this bean gives no name of its own for the BusinessBaseModel method.
	 */
	@Override
	public String getName() {
		return null;
	}	
}

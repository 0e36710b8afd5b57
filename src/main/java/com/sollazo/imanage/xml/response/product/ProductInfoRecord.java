/*
 * Maps one product record element of an XML reply onto a bean that the Simple XML framework fills
 * field by field. Each annotated field binds to the child element of the same name. Every binding
 * is optional, so a missing element leaves its field null instead of failing the parse. Scalar
 * values stay as raw text, so prices, discounts, weights and settings reach callers unparsed.
 * Approval data arrive as a nested ApprovalInformation object and a list of ApprovalPhase entries.
 * ProductInfoResponse holds one of these under its record element, and the accessors only read and
 * replace the bound fields.
 */
package com.sollazo.imanage.xml.response.product;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * ProjectInfo and ProjectRequestInfo use the same root name record. When this class is nested in a
 * reply, the declared type of the enclosing field picks the class, and the element name in that
 * field's annotation is the one matched.
 */
@Root(name="record")
public class ProductInfoRecord extends BusinessBaseModel {
	/**
	 * Values are kept as the exact text sent. For example, a record holding only an id element of
	 * 7 yields "7" from getId() and null from every other getter.
	 */
	@Element(name="id",required=false)
	private String _id;
	@Element(name="partNumber",required=false)
	private String _partNumber;
	@Element(name="name",required=false)
	private String _name;
	@Element(name="barCode",required=false)
	private String _barCode;
	@Element(name="activation",required=false)
	private String _activation;
	@Element(name="forSale",required=false)
	private String _forSale;
	/**
	 * Settings such as forSale and producedByUs are strings rather than booleans, so callers
	 * compare text and must allow for null when the element was left out.
	 */
	@Element(name="producedByUs",required=false)
	private String _producedByUs;
	@Element(name="allowToPurchase",required=false)
	private String _allowToPurchase;
	@Element(name="allowStandingOffer",required=false)
	private String _allowStandingOffer;
	@Element(name="productOwner",required=false)
	private String _productOwner;
	@Element(name="type",required=false)
	private String _type;
	@Element(name="allowDiscount",required=false)
	private String _allowDiscount;
	@Element(name="unitOfMeasure",required=false)
	private String _unitOfMeasure;
	@Element(name="unitOfMeasureId",required=false)
	private String _unitOfMeasureId;
	@Element(name="packingUnit",required=false)
	private String _packingUnit;
	@Element(name="packingNumber",required=false)
	private String _packingNumber;
	/**
	 * Weight, size and packing values are strings too, so any arithmetic needs parsing by the
	 * caller after a null check.
	 */
	@Element(name="grossWeight",required=false)
	private String _grossWeight;
	@Element(name="packingSize",required=false)
	private String _packingSize;
	@Element(name="suppliers",required=false)
	private String _suppliers;
	/**
	 * Price, discount, cost and quote figures are also text. No method here derives one from
	 * another, so totalCost is whatever the reply carried and not a sum of the other fields.
	 */
	@Element(name="purchaseListPrice",required=false)
	private String _purchaseListPrice;
	@Element(name="ourDiscount",required=false)
	private String _ourDiscount;
	@Element(name="cost",required=false)
	private String cost;
	@Element(name="benchmarkUnitPrice",required=false)
	private String _benchmarkUnitPrice;
	@Element(name="saleListPrice",required=false)
	private String _saleListPrice;
	@Element(name="clientDiscount",required=false)
	private String _clientDiscount;
	@Element(name="quote",required=false)
	private String _quote;
	@Element(name="totalCost",required=false)
	private String _totalCost;
	@Element(name="submitUser",required=false)
	private String _submitUser;
	@Element(name="submitTime",required=false)
	private String _submitTime;
	@Element(name="submitComment",required=false)
	private String _submitComment;
	/**
	 * Parsed as a nested object rather than text, and null when the element is missing.
	 */
	@Element(name="approvalInformation",required=false)
	private ApprovalInformation _approvalInformation;
	/**
	 * Expects a phaseList wrapper element whose children become ApprovalPhase entries. When the
	 * wrapper is absent the list stays null rather than empty, so callers iterating it must test
	 * for null first.
	 */
	@ElementList(name="phaseList",required=false)
	private List<ApprovalPhase> _approvalPhaseList;
	@Element(name="autoGen",required=false)
	private String _autoGen;
	
	/**
	 * Simple writes the annotated fields directly, so these setters play no part in parsing.
	 * Getters return the field as is, and setters replace it without copying or checks; they
	 * matter only for code that builds or changes a record by hand.
	 */
	public String getId() {
		return _id;
	}
	public void setId(String id) {
		this._id = id;
	}
	public String getPartNumber() {
		return _partNumber;
	}
	public void setPartNumber(String partNumber) {
		this._partNumber = partNumber;
	}
	public String getBarCode() {
		return _barCode;
	}
	public void setBarCode(String barCode) {
		this._barCode = barCode;
	}
	public String getActivation() {
		return _activation;
	}
	public void setActivation(String activation) {
		this._activation = activation;
	}
	public String getForSale() {
		return _forSale;
	}
	public void setForSale(String forSale) {
		this._forSale = forSale;
	}
	public String getProducedByUs() {
		return _producedByUs;
	}
	public void setProducedByUs(String producedByUs) {
		this._producedByUs = producedByUs;
	}
	public String getAllowToPurchase() {
		return _allowToPurchase;
	}
	public void setAllowToPurchase(String allowToPurchase) {
		this._allowToPurchase = allowToPurchase;
	}
	public String getAllowStandingOffer() {
		return _allowStandingOffer;
	}
	public void setAllowStandingOffer(String allowStandingOffer) {
		this._allowStandingOffer = allowStandingOffer;
	}
	public String getProductOwner() {
		return _productOwner;
	}
	public void setProductOwner(String productOwner) {
		this._productOwner = productOwner;
	}
	public String getType() {
		return _type;
	}
	public void setType(String type) {
		this._type = type;
	}
	
	public String getAllowDiscount() {
		return _allowDiscount;
	}
	public void setAllowDiscount(String allowDiscount) {
		this._allowDiscount = allowDiscount;
	}
	public String getUnitOfMeasure() {
		return _unitOfMeasure;
	}
	public void setUnitOfMeasure(String unitOfMeasure) {
		this._unitOfMeasure = unitOfMeasure;
	}
	public String getUnitOfMeasureId() {
		return _unitOfMeasureId;
	}
	public void setUnitOfMeasureId(String unitOfMeasureId) {
		this._unitOfMeasureId = unitOfMeasureId;
	}
	public String getPackingUnit() {
		return _packingUnit;
	}
	public void setPackingUnit(String packingUnit) {
		this._packingUnit = packingUnit;
	}
	public String getPackingNumber() {
		return _packingNumber;
	}
	public void setPackingNumber(String packingNumber) {
		this._packingNumber = packingNumber;
	}
	public String getGrossWeight() {
		return _grossWeight;
	}
	public void setGrossWeight(String grossWeight) {
		this._grossWeight = grossWeight;
	}
	public String getPackingSize() {
		return _packingSize;
	}
	public void setPackingSize(String packingSize) {
		this._packingSize = packingSize;
	}
	public String getSuppliers() {
		return _suppliers;
	}
	public void setSuppliers(String suppliers) {
		this._suppliers = suppliers;
	}
	public String getPurchaseListPrice() {
		return _purchaseListPrice;
	}
	public void setPurchaseListPrice(String purchaseListPrice) {
		this._purchaseListPrice = purchaseListPrice;
	}
	public String getOurDiscount() {
		return _ourDiscount;
	}
	public void setOurDiscount(String ourDiscount) {
		this._ourDiscount = ourDiscount;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getBenchmarkUnitPrice() {
		return _benchmarkUnitPrice;
	}
	public void setBenchmarkUnitPrice(String benchmarkUnitPrice) {
		this._benchmarkUnitPrice = benchmarkUnitPrice;
	}
	public String getSaleListPrice() {
		return _saleListPrice;
	}
	public void setSaleListPrice(String saleListPrice) {
		this._saleListPrice = saleListPrice;
	}
	public String getClientDiscount() {
		return _clientDiscount;
	}
	public void setClientDiscount(String clientDiscount) {
		this._clientDiscount = clientDiscount;
	}
	public String getQuote() {
		return _quote;
	}
	public void setQuote(String quote) {
		this._quote = quote;
	}
	public String getTotalCost() {
		return _totalCost;
	}
	public void setTotalCost(String totalCost) {
		this._totalCost = totalCost;
	}
	public String getSubmitUser() {
		return _submitUser;
	}
	public void setSubmitUser(String submitUser) {
		this._submitUser = submitUser;
	}
	public String getSubmitTime() {
		return _submitTime;
	}
	public void setSubmitTime(String submitTime) {
		this._submitTime = submitTime;
	}
	public String getSubmitComment() {
		return _submitComment;
	}
	public void setSubmitComment(String submitComment) {
		this._submitComment = submitComment;
	}
	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}
	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}
	/**
	 * Returns the list object itself, so changes a caller makes to it show up in this record.
	 */
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		this._approvalPhaseList = approvalPhaseList;
	}
	public String getAutoGen() {
		return _autoGen;
	}
	public void setAutoGen(String autoGen) {
		this._autoGen = autoGen;
	}
	public void setName(String name) {
		this._name = name;
	}
	/**
	 * Overrides the base model's getName with the value of the name element, so code handling
	 * BusinessBaseModel values receives the product's name, or null if the element was absent.
	 */
	@Override
	public String getName() {
		return _name;
	}
	
	
}

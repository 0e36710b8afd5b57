/*
 * Carries the single record of an advance's expense details: charge and non-charge targets,
 * per-kind enabled flags, totals, repayment figures, edit and bursar permissions, purpose,
 * approval information and the nested expense items. Simple XML reads each optional element into
 * its private field and leaves null where the reply has none. AdvanceitemsResponse exposes the
 * result through getRecord. Totals such as totalTE, totalExpense and payBackAmount arrive
 * ready-made as strings, and nothing here recomputes them from the expense items, so they are
 * exactly what the reply states.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AdvanceitemsRecord extends BusinessBaseModel {

	@Override
	public String getName() {
		return null;
	}
	
	@Element(name = "chargeToType", required = false)
	private String _chargeToType;

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		_chargeToType = chargeToType;
	}
	
	/**
	 * Paired with chargeToType above, but the two are stored independently. Either one may be null
	 * while the other is set.
	 */
	@Element(name = "chargeToId", required = false)
	private String _chargeToId;

	public String getChargeToId() {
		return _chargeToId;
	}

	public void setChargeToId(String chargeToId) {
		_chargeToId = chargeToId;
	}
	
	@Element(name = "nonChargeToType", required = false)
	private String _nonChargeToType;

	public String getNonChargeToType() {
		return _nonChargeToType;
	}

	public void setNonChargeToType(String nonChargeToType) {
		_nonChargeToType = nonChargeToType;
	}
	
	@Element(name = "nonChargeToId", required = false)
	private String _nonChargeToId;

	public String getNonChargeToId() {
		return _nonChargeToId;
	}

	public void setNonChargeToId(String nonChargeToId) {
		_nonChargeToId = nonChargeToId;
	}
	
	/**
	 * teEnabled, pcEnabled and oeEnabled are flag strings, one per element. Nothing here relates
	 * them to totalTE, totalPurchase and totalOE, which arrive as separate values.
	 */
	@Element(name = "teEnabled", required = false)
	private String _teEnabled;

	public String getTeEnabled() {
		return _teEnabled;
	}

	public void setTeEnabled(String teEnabled) {
		_teEnabled = teEnabled;
	}
	
	@Element(name = "pcEnabled", required = false)
	private String _pcEnabled;

	public String getPcEnabled() {
		return _pcEnabled;
	}

	public void setPcEnabled(String pcEnabled) {
		_pcEnabled = pcEnabled;
	}
	
	@Element(name = "oeEnabled", required = false)
	private String _oeEnabled;

	public String getOeEnabled() {
		return _oeEnabled;
	}

	public void setOeEnabled(String oeEnabled) {
		_oeEnabled = oeEnabled;
	}
	
	@Element(name = "isDefaultBillable", required = false)
	private String _isDefaultBillable;

	public String getIsDefaultBillable() {
		return _isDefaultBillable;
	}

	public void setIsDefaultBillable(String isDefaultBillable) {
		_isDefaultBillable = isDefaultBillable;
	}

	// Mapped for deserialization only; no accessors
	@Element(name = "isNotNullBClass", required = false)
	private String _isNotNullBClass;

	/**
	 * Differs from isNotNullBClass above only in spelling and case. XML element names are matched
	 * exactly, so each field receives only the element spelled like its annotation, and only this
	 * field has accessors.
	 */
	@Element(name = "notNullBclass", required = false)
	private String _notNullBclass;

	public String getNotNullBclass() {
		return _notNullBclass;
	}

	public void setNotNullBclass(String notNullBclass) {
		_notNullBclass = notNullBclass;
	}
	
	@Element(name = "totalTE", required = false)
	private String _totalTE;

	public String getTotalTE() {
		return _totalTE;
	}

	public void setTotalTE(String totalTE) {
		_totalTE = totalTE;
	}
	@Element(name = "totalPurchase", required = false)
	private String _totalPurchase;

	public String getTotalPurchase() {
		return _totalPurchase;
	}

	public void setTotalPurchase(String totalPurchase) {
		_totalPurchase = totalPurchase;
	}
	
	@Element(name = "totalOE", required = false)
	private String _totalOE;

	public String getTotalOE() {
		return _totalOE;
	}

	public void setTotalOE(String totalOE) {
		_totalOE = totalOE;
	}
	
	/**
	 * Charged and non-charged amounts are stored as sent. No code here checks that the two add up
	 * to totalExpense.
	 */
	@Element(name = "chargeToAmount", required = false)
	private String _chargeToAmount;

	public String getChargeToAmount() {
		return _chargeToAmount;
	}

	public void setChargeToAmount(String chargeToAmount) {
		_chargeToAmount = chargeToAmount;
	}
	
	@Element(name = "nonChargeToAmount", required = false)
	private String _nonChargeToAmount;

	public String getNonChargeToAmount() {
		return _nonChargeToAmount;
	}

	public void setNonChargeToAmount(String nonChargeToAmount) {
		_nonChargeToAmount = nonChargeToAmount;
	}
	
	@Element(name = "totalExpense", required = false)
	private String _totalExpense;

	public String getTotalExpense() {
		return _totalExpense;
	}

	public void setTotalExpense(String totalExpense) {
		_totalExpense = totalExpense;
	}
	
	/**
	 * The advance, pay-back and reimbursement amounts are independent strings. Any arithmetic link
	 * between them is neither derived nor enforced here.
	 */
	@Element(name = "expenseAdvance", required = false)
	private String _expenseAdvance;

	public String getExpenseAdvance() {
		return _expenseAdvance;
	}

	public void setExpenseAdvance(String expenseAdvance) {
		_expenseAdvance = expenseAdvance;
	}
	
	@Element(name = "payBackAmount", required = false)
	private String _payBackAmount;

	public String getPayBackAmount() {
		return _payBackAmount;
	}

	public void setPayBackAmount(String payBackAmount) {
		_payBackAmount = payBackAmount;
	}
	
	@Element(name = "reimbursement", required = false)
	private String _reimbursement;

	public String getReimbursement() {
		return _reimbursement;
	}

	public void setReimbursement(String reimbursement) {
		_reimbursement = reimbursement;
	}
	
	/**
	 * Permission flag text. The same element also appears on AdvancespiltcostRecord, and each
	 * record keeps its own copy.
	 */
	@Element(name = "canModifyBursar", required = false)
	private String _canModifyBursar;

	public String getCanModifyBursar() {
		return _canModifyBursar;
	}

	public void setCanModifyBursar(String canModifyBursar) {
		_canModifyBursar = canModifyBursar;
	}

	
	/**
	 * Wrapper element whose children are read as AdvancecostchildItem objects. It is null when the
	 * wrapper is absent, so loops over getExpenseItems need a null check.
	 */
	@ElementList(name = "expenseItems", required = false)
	private List<AdvancecostchildItem> _expenseItems;

	public List<AdvancecostchildItem> getExpenseItems() {
		return _expenseItems;
	}

	public void setExpenseItems(List<AdvancecostchildItem> expenseItems) {
		_expenseItems = expenseItems;
	}

	@Element(name = "expenseId", required = false)
	private String _expenseId;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		_expenseId = expenseId;
	}
	
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	/**
	 * Kept as one string despite the plural name. Splitting it into separate types is left to the
	 * caller.
	 */
	@Element(name = "expenseItemTypes", required = false)
	private String _expenseItemTypes;

	public String getExpenseItemTypes() {
		return _expenseItemTypes;
	}

	public void setExpenseItemTypes(String expenseItemTypes) {
		_expenseItemTypes = expenseItemTypes;
	}
	
	@Element(name = "purpose", required = false)
	private String _purpose;

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		_purpose = purpose;
	}
	
	/**
	 * Nested element read using the ApprovalAboutInformation mapping. It is null when the reply
	 * omits it.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(
			ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}

}

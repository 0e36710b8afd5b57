/*
 * Maps the <retValue> root of a purchase plan product list reply: flags and totals as text, an
 * optional nested approval block, and a <records> wrapper whose <record> children become
 * PurchasePlanProductListRecord objects. It extends XmlListResponse and supplies its getRecords,
 * so code written against that base can walk the rows. Every member is optional, so any absent
 * piece reads as null.
 */
package com.sollazo.imanage.xml.response.purchase;

import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class PurchasePlanProductListResponse extends XmlListResponse {

	/**
	 * Kept as the raw element text; no conversion to boolean happens here.
	 */
	@Element(name="addAllowed", required=false)
	private String _addAllowed;
	public String getAddAllowed() {
		return _addAllowed;
	}
	public void setAddAllowed(String addAllowed) {
		_addAllowed = addAllowed;
	}
	@Element(name="haveProduct", required=false)
	private String _haveProduct;
	public String getHaveProduct() {
		return _haveProduct;
	}
	public void setHaveProduct(String haveProduct) {
		_haveProduct = haveProduct;
	}
	/**
	 * The total comes from the reply as text; it is not summed from the rows' costAmount values.
	 */
	@Element(name="totalAmount", required=false)
	private String _totalAmount;
	public String getTotalAmount() {
		return _totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		_totalAmount = totalAmount;
	}
	@Element(name="totalCurrency", required=false)
	private String _totalCurrency;
	public String getTotalCurrency() {
		return _totalCurrency;
	}
	public void setTotalCurrency(String totalCurrency) {
		_totalCurrency = totalCurrency;
	}
	
	@Element(name="approvalAboutInformation", required=false)
	private ApprovalAboutInformation _approvalAboutInformation;
	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}
	public void setApprovalAboutInformation(
			ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}
	
	@ElementList(name="records", required=false)
	private List<PurchasePlanProductListRecord> _records;
	/**
	 * Returns the stored list itself, so a caller's changes to it show here; null when <records>
	 * was absent.
	 */
	@Override
	public List<PurchasePlanProductListRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<PurchasePlanProductListRecord> purchasePlanProductListRecords) {
		_records = purchasePlanProductListRecords;
	}
}

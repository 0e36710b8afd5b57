/*
 * Maps the single record element of a received-header reply onto a bean through the Simple XML
 * framework: scalar fields take the text of their same-named child elements, and two wrapper
 * elements become lists of ReceivedApprover. ReceivedInfoResponse holds one of these as its
 * record. Every flag, id and date stays an unparsed string, and any absent element leaves its
 * field null.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.received.model.ReceivedApprover;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ReceivedInfoRecord extends BusinessBaseModel {
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "receivedId", required = false)
	private String _receivedId;
	/**
	 * receivedNo and storage number each come with two flag strings, auto-generation and
	 * mandatory; this record only carries the flags and neither generates a number nor checks that
	 * one is present.
	 */
	@Element(name = "receivedNo", required = false)
	private String _receivedNo;
	@Element(name = "receivedNoAutoGen", required = false)
	private String _receivedNoAutoGen;
	@Element(name = "receivedNoIsMandatory", required = false)
	private String _receivedNoIsMandatory;
	@Element(name = "storageNoAutoGen", required = false)
	private String _storageNoAutoGen;
	@Element(name = "storageNoIsMandatory", required = false)
	private String _storageNoIsMandatory;
	/**
	 * The date stays raw element text, so any format the XML sends passes through unparsed.
	 */
	@Element(name = "receivedDate", required = false)
	private String _receivedDate;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	@Element(name = "receivedResps", required = false)
	private String _receivedResps;
	@Element(name = "receivedGroup", required = false)
	private String _receivedGroup;
	/**
	 * Order, related received and product source each come as an id and a display name side by
	 * side; the two are independent strings, so setting one leaves the other unchanged.
	 */
	@Element(name = "orderId", required = false)
	private String _orderId;
	@Element(name = "orderName", required = false)
	private String _orderName;
	@Element(name = "relatedReceivedId", required = false)
	private String _relatedReceivedId;
	@Element(name = "relatedReceivedName", required = false)
	private String _relatedReceivedName;
	/**
	 * These Resps values are single strings, held apart from the approver lists below; nothing
	 * here keeps the two forms consistent.
	 */
	@Element(name = "depotCheckResps", required = false)
	private String _depotCheckResps;
	@Element(name = "supervisionResps", required = false)
	private String _supervisionResps;
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;
	/**
	 * Both approver lists are non-inline, so entries must sit inside a wrapper element of the
	 * given name; a missing wrapper leaves the list null rather than empty, and callers must check
	 * for null before iterating.
	 */
	@ElementList(name = "depotApproverList", required = false)
	private List<ReceivedApprover> _depotApproverList;
	@ElementList(name = "supervisionApproverList", required = false)
	private List<ReceivedApprover> _supervisionApproverList;
	@Element(name = "deliveryResps", required = false)
	private String _deliveryResps;
	@Element(name = "productRcvFromInventoryId", required = false)
	private String _productRcvFromInventoryId;
	@Element(name = "productRcvFromInventoryName", required = false)
	private String _productRcvFromInventoryName;
	
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	public String getReceivedId() {
		return _receivedId;
	}
	public void setReceivedId(String receivedId) {
		_receivedId = receivedId;
	}
	public String getReceivedNo() {
		return _receivedNo;
	}
	public void setReceivedNo(String receivedNo) {
		_receivedNo = receivedNo;
	}
	public String getReceivedNoAutoGen() {
		return _receivedNoAutoGen;
	}
	public void setReceivedNoAutoGen(String receivedNoAutoGen) {
		_receivedNoAutoGen = receivedNoAutoGen;
	}
	public String getReceivedNoIsMandatory() {
		return _receivedNoIsMandatory;
	}
	public void setReceivedNoIsMandatory(String receivedNoIsMandatory) {
		_receivedNoIsMandatory = receivedNoIsMandatory;
	}
	public String getStorageNoAutoGen() {
		return _storageNoAutoGen;
	}
	public void setStorageNoAutoGen(String storageNoAutoGen) {
		_storageNoAutoGen = storageNoAutoGen;
	}
	public String getStorageNoIsMandatory() {
		return _storageNoIsMandatory;
	}
	public void setStorageNoIsMandatory(String storageNoIsMandatory) {
		_storageNoIsMandatory = storageNoIsMandatory;
	}
	public String getReceivedDate() {
		return _receivedDate;
	}
	public void setReceivedDate(String receivedDate) {
		_receivedDate = receivedDate;
	}
	public String getDisplayStatus() {
		return _displayStatus;
	}
	public void setDisplayStatus(String displayStatus) {
		_displayStatus = displayStatus;
	}
	public String getReceivedResps() {
		return _receivedResps;
	}
	public void setReceivedResps(String receivedResps) {
		_receivedResps = receivedResps;
	}
	public String getReceivedGroup() {
		return _receivedGroup;
	}
	public void setReceivedGroup(String receivedGroup) {
		_receivedGroup = receivedGroup;
	}
	public String getOrderId() {
		return _orderId;
	}
	public void setOrderId(String orderId) {
		_orderId = orderId;
	}
	public String getOrderName() {
		return _orderName;
	}
	public void setOrderName(String orderName) {
		_orderName = orderName;
	}
	public String getRelatedReceivedId() {
		return _relatedReceivedId;
	}
	public void setRelatedReceivedId(String relatedReceivedId) {
		_relatedReceivedId = relatedReceivedId;
	}
	public String getRelatedReceivedName() {
		return _relatedReceivedName;
	}
	public void setRelatedReceivedName(String relatedReceivedName) {
		_relatedReceivedName = relatedReceivedName;
	}
	public String getDepotCheckResps() {
		return _depotCheckResps;
	}
	public void setDepotCheckResps(String depotCheckResps) {
		_depotCheckResps = depotCheckResps;
	}
	public String getSupervisionResps() {
		return _supervisionResps;
	}
	public void setSupervisionResps(String supervisionResps) {
		_supervisionResps = supervisionResps;
	}
	public String getButtonKey() {
		return _buttonKey;
	}
	public void setButtonKey(String buttonKey) {
		_buttonKey = buttonKey;
	}
	public List<ReceivedApprover> getDepotApproverList() {
		return _depotApproverList;
	}
	public void setDepotApproverList(List<ReceivedApprover> depotApproverList) {
		_depotApproverList = depotApproverList;
	}
	public List<ReceivedApprover> getSupervisionApproverList() {
		return _supervisionApproverList;
	}
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getSupervisionApproverList.
	 */
	public void setSupervisionApproverList(
			List<ReceivedApprover> supervisionApproverList) {
		_supervisionApproverList = supervisionApproverList;
	}
	
	
	public String getDeliveryResps() {
		return _deliveryResps;
	}
	public void setDeliveryResps(String deliveryResps) {
		_deliveryResps = deliveryResps;
	}
	
	public String getProductRcvFromInventoryId() {
		return _productRcvFromInventoryId;
	}
	public void setProductRcvFromInventoryId(String productRcvFromInventoryId) {
		_productRcvFromInventoryId = productRcvFromInventoryId;
	}
	public String getProductRcvFromInventoryName() {
		return _productRcvFromInventoryName;
	}
	public void setProductRcvFromInventoryName(String productRcvFromInventoryName) {
		_productRcvFromInventoryName = productRcvFromInventoryName;
	}
	/**
	 * Returns null for every instance.
	 */
	@Override
	public String getName() {
		return null;
	}
	

}

/*
 * Carries every header field of a transfer for a create-or-update call, serialized by Simple XML
 * as children of a reqValue root. The same class serves both operations, and nothing in it decides
 * which one applies; it only holds moveId alongside the other values. Every element is optional
 * and typed as String, so ids, dates and group names all pass through as text, and any field left
 * null is skipped when the object is written.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:InventoryTransferNewOrUpdateRequest</p>  
 * <p>Description: 新建或更新物品调拨请求类</p>  
 */
@Root(name = "reqValue")
public class InventoryTransferNewOrUpdateRequest extends XmlRequest {

	/**
	 * The class has no separate flag for create versus update, so the only difference between the
	 * two kinds of call is whether this value is present.
	 */
	@Element(name = "moveId", required = false)
	private String _moveId = null;
	@Element(name = "moveName", required = false)
	private String _moveName = null;
	@Element(name = "moveCode", required = false)
	private String _moveCode = null;
	@Element(name = "description", required = false)
	private String _description = null;
	/**
	 * The respGroupStr, responsibleStr, deliverRespStr and inboundRespStr elements each take a
	 * single string; if several entries are packed into one, the caller sets the joining format,
	 * since nothing here splits or validates them.
	 */
	@Element(name = "respGroupStr", required = false)
	private String _respGroupStr = null;
	@Element(name = "responsibleStr", required = false)
	private String _responsibleStr = null;
	@Element(name = "purchaseReqId", required = false)
	private String _purchaseReqId = null;
	@Element(name = "deliverRespStr", required = false)
	private String _deliverRespStr = null;
	/**
	 * moveDate and moveToDate are kept as unparsed text, so this class enforces neither their
	 * format nor their order relative to each other.
	 */
	@Element(name = "moveDate", required = false)
	private String _moveDate = null;
	@Element(name = "inboundRespStr", required = false)
	private String _inboundRespStr = null;
	@Element(name = "moveToDate", required = false)
	private String _moveToDate = null;
	/**
	 * Stored as a string like the rest, so any flag-like value it holds is whatever text the
	 * caller writes.
	 */
	@Element(name = "moreReceivingGroup", required = false)
	private String _moreReceivingGroup = null;
	@Element(name = "shippingGroupName", required = false)
	private String _shippingGroupName = null;
	@Element(name = "receivingGroupName", required = false)
	private String _receivingGroupName = null;
	
	/**
	 * The default approver group id and the approvers string are independent optional elements;
	 * setting one does not fill or clear the other.
	 */
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId = null;

	@Element(name = "approvers", required = false)
	private String _approvers = null;

	public InventoryTransferNewOrUpdateRequest() {

	}
	

	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		this._moveId = value;
	}

	public String getMoveName() {
		return _moveName;
	}

	public void setMoveName(String value) {
		this._moveName = value;
	}

	public String getMoveCode() {
		return _moveCode;
	}

	public void setMoveCode(String value) {
		this._moveCode = value;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String value) {
		this._description = value;
	}

	public String getRespGroupStr() {
		return _respGroupStr;
	}

	public void setRespGroupStr(String value) {
		this._respGroupStr = value;
	}

	public String getResponsibleStr() {
		return _responsibleStr;
	}

	public void setResponsibleStr(String value) {
		this._responsibleStr = value;
	}

	public String getPurchaseReqId() {
		return _purchaseReqId;
	}

	public void setPurchaseReqId(String value) {
		this._purchaseReqId = value;
	}

	public String getDeliverRespStr() {
		return _deliverRespStr;
	}

	public void setDeliverRespStr(String value) {
		this._deliverRespStr = value;
	}

	public String getMoveDate() {
		return _moveDate;
	}

	public void setMoveDate(String value) {
		this._moveDate = value;
	}

	public String getInboundRespStr() {
		return _inboundRespStr;
	}

	public void setInboundRespStr(String value) {
		this._inboundRespStr = value;
	}

	public String getMoveToDate() {
		return _moveToDate;
	}

	public void setMoveToDate(String value) {
		this._moveToDate = value;
	}

	public String getMoreReceivingGroup() {
		return _moreReceivingGroup;
	}

	public void setMoreReceivingGroup(String value) {
		this._moreReceivingGroup = value;
	}

	public String getShippingGroupName() {
		return _shippingGroupName;
	}

	public void setShippingGroupName(String value) {
		this._shippingGroupName = value;
	}

	public String getReceivingGroupName() {
		return _receivingGroupName;
	}

	public void setReceivingGroupName(String value) {
		this._receivingGroupName = value;
	}


	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String value) {
		this._defaultApproverGroupId = value;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String value) {
		this._approvers = value;
	}

}

/*
 * Holds the values for a business-trip list request: trip id, type, status, creator, a creation
 * time window, topic and an isFirst marker. Simple XML writes each as an optional child of a
 * reqValue root, built on the list-request base. A value left null produces no element at all, so
 * a fresh instance serializes to a reqValue with none of these children.
 */
package com.sollazo.imanage.xml.request.businesstrip;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取业务出差列表信息
 *
 */
@Root(name = "reqValue")
public class BusinessTripListRequest extends XmlListRequest {

	@Element(name = "businessTripID", required = false)
	private String _businessTripID;

	@Element(name = "businessTripType", required = false)
	private String _businessTripType;

	@Element(name = "status", required = false)
	private String _status;
	
	@Element(name = "createdBy", required = false)
	private String _createdBy;
	
	/**
	 * The start and finish are independent strings. Nothing checks that the start comes before the
	 * finish or that either one parses as a time.
	 */
	@Element(name = "createStartTime", required = false)
	private String _createStartTime;

	@Element(name = "createFinishTime", required = false)
	private String _createFinishTime;

	@Element(name = "topic", required = false)
	private String _topic;

	/**
	 * isFirst is kept as a string rather than a boolean, so whatever text the caller sets is sent
	 * as is.
	 */
	@Element(name = "isFirst", required = false)
	private String _isFirst;

	public String getBusinessTripID() {
		return _businessTripID;
	}

	public void setBusinessTripID(String _businessTripID) {
		this._businessTripID = _businessTripID;
	}

	public String getBusinessTripType() {
		return _businessTripType;
	}

	public void setBusinessTripType(String _businessTripType) {
		this._businessTripType = _businessTripType;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String _createdBy) {
		this._createdBy = _createdBy;
	}

	public String getCreateStartTime() {
		return _createStartTime;
	}

	public void setCreateStartTime(String _createStartTime) {
		this._createStartTime = _createStartTime;
	}

	public String getCreateFinishTime() {
		return _createFinishTime;
	}

	public void setCreateFinishTime(String _createFinishTime) {
		this._createFinishTime = _createFinishTime;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String _topic) {
		this._topic = _topic;
	}

	public String getIsFirst() {
		return _isFirst;
	}

	public void setIsFirst(String isFirst) {
		this._isFirst = isFirst;
	}
}

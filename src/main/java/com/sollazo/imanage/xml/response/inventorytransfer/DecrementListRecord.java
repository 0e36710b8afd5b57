/*
 * Binds one row of an rcv list from a record element: id, name, number, date and two status
 * fields. All are optional strings that stay null when their tag is absent. DecrementListResponse
 * holds these rows, and getName labels each one by rcvName.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name= "record")
public class DecrementListRecord extends BusinessBaseModel {

	/**
	 *id
	 */
	@Element(name= "rcvId", required = false)
	private String _rcvId;
	/**
	 *  name
	 */
	@Element(name= "rcvName", required = false)
	private String _rcvName;
	/**
	 * No
	 */
	@Element(name= "rcvNo", required = false)
	private String _rcvNo;
	/**
	 * 日期
	 */
	@Element(name= "rcvDate", required = false)
	private String _rcvDate;
	/**
	 * 状态
	 */
	@Element(name= "status", required = false)
	private String _status;
	/**
	 * 显示状态
	 */
	@Element(name= "displayStatus", required = false)
	private String _displayStatus;

	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String _rcvId) {
		this._rcvId = _rcvId;
	}

	public String getRcvName() {
		return _rcvName;
	}

	public void setRcvName(String _rcvName) {
		this._rcvName = _rcvName;
	}

	public String getRcvNo() {
		return _rcvNo;
	}

	public void setRcvNo(String _rcvNo) {
		this._rcvNo = _rcvNo;
	}

	public String getRcvDate() {
		return _rcvDate;
	}

	public void setRcvDate(String _rcvDate) {
		this._rcvDate = _rcvDate;
	}

	/**
	 * status and displayStatus are separate tags; this class never derives one from the other, so
	 * they may differ or either may be null.
	 */
	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String _displayStatus) {
		this._displayStatus = _displayStatus;
	}

	/**
	 * Returns rcvName, so the label is null when that tag was missing.
	 */
	@Override
	public String getName() {
		return _rcvName;
	}

}

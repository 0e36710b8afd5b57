/*
 * Holds the header data of one purchase order, parsed by Simple XML from a <PO> root element or
 * from the po child of POinfoRecord. Each of the fourteen fields is an optional string, so any
 * missing tag leaves its getter returning null. Flags, status codes, people, times and currency
 * all arrive as raw text, with no parsing, defaults or cross-field checks here.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * PO本体详情
 *
 */

@Root(name = "PO")
public class POinfo extends BusinessBaseModel {

	/**
	 * 订单ID
	 */
	@Element(name = "poId", required = false)
	private String _poId;

	/**
	 * 订单名字
	 */
	@Element(name = "poName", required = false)
	private String _poName;

	/**
	 * 表示是否可以收货
	 */
	@Element(name = "poAllowConfirm", required = false)
	private String _poAllowConfirm;

	/**
	 * 当前订单的内部状态
	 */
	@Element(name = "poStatus", required = false)
	private String _poStatus;

	/**
	 * 当前订单的显示状态名字
	 */
	@Element(name = "poStatusDisplayName", required = false)
	private String _poStatusDisplayName;

	/**
	 * 负责的PM
	 */
	@Element(name = "poResponseUser", required = false)
	private String _poResponseUser;

	/**
	 * 负责的PM组
	 */
	@Element(name = "poResponseGroup", required = false)
	private String _poResponseGroup;

	/**
	 * 发送时间
	 */
	@Element(name = "poSentTime", required = false)
	private String _poSentTime;
	
	/**
	 * 收货人
	 */
	@Element(name = "poReceiver", required = false)
	private String _poReceiver;

	/**
	 * 下单时间
	 */
	@Element(name = "poOrderTime", required = false)
	private String _poOrderTime;

	/**
	 * 供应商信息
	 */
	@Element(name = "poSupplier", required = false)
	private String _poSupplier;

	/**
	 * 币种
	 */
	@Element(name = "poCurrency", required = false)
	private String _poCurrency;

	/**
	 * 送货时间
	 */
	@Element(name = "poEstimatedDeliveryDate", required = false)
	private String _poEstimatedDeliveryDate;

	/**
	 * 负责人信息
	 */
	@Element(name = "poContactPerson", required = false)
	private String _poContactPerson;


	/**
	 * The confirm flag stays a string, so callers must compare its text themselves; null means the
	 * tag was absent.
	 */
	public String getPoAllowConfirm() {
		return _poAllowConfirm;
	}

	public void setPoAllowConfirm(String poAllowConfirm) {
		this._poAllowConfirm = poAllowConfirm;
	}

	public String getPoId() {
		return _poId;
	}

	public void setPoId(String poId) {
		this._poId = poId;
	}

	public String getPoName() {
		return _poName;
	}

	public void getPoName(String poName) {
		this._poName = poName;
	}

	/**
	 * poStatus holds the internal status value while poStatusDisplayName holds the text shown for
	 * it. They are read independently, so this class does not keep them in step.
	 */
	public String getPoStatus() {
		return _poStatus;
	}

	public void setPoStatus(String poStatus) {
		this._poStatus = poStatus;
	}

	public String getPoStatusDisplayName() {
		return _poStatusDisplayName;
	}

	public void setPoStatusDisplayName(String poStatusDisplayName) {
		this._poStatusDisplayName = poStatusDisplayName;
	}

	/**
	 * Responsible user and group come from separate tags; either can be present without the other.
	 */
	public String getPoResponseUser() {
		return _poResponseUser;
	}

	public void setPoResponseUser(String poResponseUser) {
		this._poResponseUser = poResponseUser;
	}

	public String getPoResponseGroup() {
		return _poResponseGroup;
	}

	public void setPoResponseGroup(String poResponseGroup) {
		this._poResponseGroup = poResponseGroup;
	}

	/**
	 * Sent, order and estimated delivery times are raw strings with no assumed date format, so
	 * comparing or sorting them needs parsing by the caller.
	 */
	public String getPoSentTime() {
		return _poSentTime;
	}

	public void setPoSentTime(String poSentTime) {
		this._poSentTime = poSentTime;
	}
    
	public String getPoReceiver() {
		return _poReceiver;
	}

	public void setPoReceiver(String poReceiver) {
		this._poReceiver = poReceiver;
	}
	
	public String getPoOrderTime() {
		return _poOrderTime;
	}

	public void setPoOrderTime(String poOrderTime) {
		this._poOrderTime = poOrderTime;
	}
	
	public String getPoSupplier() {
		return _poSupplier;
	}

	public void setPoSupplier(String poSupplier) {
		this._poSupplier = poSupplier;
	}

	/**
	 * Currency is stored apart from any amount; the prices in POItemRecord and the total in
	 * POItems carry no currency of their own.
	 */
	public String getPoCurrency() {
		return _poCurrency;
	}

	public void setPoCurrency(String poCurrency) {
		this._poCurrency = poCurrency;
	}
	
	public String getPoEstimatedDeliveryDate() {
		return _poEstimatedDeliveryDate;
	}

	public void setPoEstimatedDeliveryDate(String poEstimatedDeliveryDate) {
		this._poEstimatedDeliveryDate = poEstimatedDeliveryDate;
	}
	
	public String getPoContactPerson() {
		return _poContactPerson;
	}

	public void setPoContactPerson(String poContactPerson) {
		this._poContactPerson = poContactPerson;
	}
	
	/**
	 * Returns null for every order; no name is built from poName or any other field.
	 */
	@Override
	public String getName() {
		return null;
	}

}

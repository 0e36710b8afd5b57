/*
 * The result of a premium calculation, mapped to a "record" element. It holds three totals as
 * strings and an optional list of Premium lines, each of which reads its own "item" element. Every
 * element is optional, so a missing one leaves its field null. That includes the list, so callers
 * must null-check getItems() before iterating.
 */
package com.sollazo.imanage.common.activity.computepremium.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 保险费用总计实体
 */
@Root(name="record")
public class TotalPremium implements Serializable {

	private static final long serialVersionUID = -5087834209318331441L;

	@Element(name="premiumTotalAmount",required = false)
	private String _premiumTotalAmount;// 保费总金额
	
	@Element(name="fixchargeAmount",required = false)
	private String _fixchargeamount;// 固定保费总金额
	
	@Element(name="totalAmount",required = false)
	private String _totalamount;// 保费总计金额
	
	/**
	 * Not marked inline, so Simple XML expects the Premium entries wrapped inside one "items"
	 * element.
	 */
	@ElementList(name="items",required = false)
	private List<Premium> _items;
	
	/**
	 * Returns the stored list itself, so changes made by the caller also change this record.
	 */
	public List<Premium> getItems() {
		return _items;
	}

	public void setItems(List<Premium> _items) {
		this._items = _items;
	}

	public String getPremiumTotalAmount() {
		return _premiumTotalAmount;
	}

	public void setPremiumTotalAmount(String _premiumTotalAmount) {
		this._premiumTotalAmount = _premiumTotalAmount;
	}

	public String getFixchargeamount() {
		return _fixchargeamount;
	}

	public void setFixchargeamount(String _fixchargeamount) {
		this._fixchargeamount = _fixchargeamount;
	}

	public String getTotalamount() {
		return _totalamount;
	}

	public void setTotalamount(String _totalamount) {
		this._totalamount = _totalamount;
	}
}

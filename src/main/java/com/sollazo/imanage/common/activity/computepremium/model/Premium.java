/*
 * One line item of a premium calculation: a product id, a quantity, a premium rate and a premium
 * amount. Simple XML maps it to and from an "item" element. Every child element is optional, so a
 * missing element leaves its field null. All values are kept as text, so callers must parse them
 * before doing any arithmetic.
 */
package com.sollazo.imanage.common.activity.computepremium.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="item")
public class Premium implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 2266460249241948411L;

	@Element(name="itemId",required = false)
	private String _itemId;// 产品id

	@Element(name="amount",required = false)
	private String _amount;// 产品数量

	@Element(name="premiumsRate",required = false)
	private String _premiumsRate;// 保费比率

	@Element(name="premiumMoney",required = false)
	private String _premiumMoney;// 保费

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}

	public String getAmount() {
		return _amount;
	}

	public void setAmount(String _amount) {
		this._amount = _amount;
	}

	public String getPremiumsRate() {
		return _premiumsRate;
	}

	public void setPremiumsRate(String _premiumsRate) {
		this._premiumsRate = _premiumsRate;
	}

	public String getPremiumMoney() {
		return _premiumMoney;
	}

	public void setPremiumMoney(String _premiumMoney) {
		this._premiumMoney = _premiumMoney;
	}
}

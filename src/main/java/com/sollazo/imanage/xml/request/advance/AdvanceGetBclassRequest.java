/*
 * Builds a reqValue XML list request with user, category and charge-to filters, each an optional
 * String that Simple XML omits when null. chargeToType, chargeToId and chargeTos pass through as
 * plain text, and nothing here checks them against each other.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvanceGetBclassRequest extends XmlListRequest {
	@Element(name="userId",required=false)
	private String _userId;

	@Element(name="categoryId",required=false)
	private String _categoryId;

	@Element(name="chargeToType",required=false)
	private String _chargeToType;

	@Element(name="chargeToId",required=false)
	private String _chargeToId;

	/**
	 * chargeTos is a single String element rather than an ElementList, so several values have to
	 * be packed into one text value before the request is sent.
	 */
	@Element(name="chargeTos",required=false)
	private String _chargeTos;

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String userId) {
		this._userId = userId;
	}

	public String getCategoryId() {
		return _categoryId;
	}

	public void setCategoryId(String categoryId) {
		this._categoryId = categoryId;
	}

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		this._chargeToType = chargeToType;
	}

	public String getChargeToId() {
		return _chargeToId;
	}

	public void setChargeToId(String chargeToId) {
		this._chargeToId = chargeToId;
	}

	public String getChargeTos() {
		return _chargeTos;
	}

	public void setChargeTos(String chargeTos) {
		this._chargeTos = chargeTos;
	}

}

/*
 * Holds one additionalTax element from a tax-information response as four optional string fields
 * that Simple XML sets directly through their annotations. It is the entry type of the
 * additionalTaxs list in TaxInfoRecord.
 */
package com.sollazo.imanage.xml.response.tax;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "additionalTax")
public class AdditionalTaxItem extends BusinessBaseModel {

	/**
	 * Amounts and rates stay as unparsed strings, so any arithmetic needs the caller to parse them
	 * first. An absent element leaves its field null.
	 */
	@Element(name = "taxId", required = false)
	private String _taxId;
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;
	@Element(name = "taxRate", required = false)
	private String _taxRate;
	@Element(name = "taxAmount", required = false)
	private String _taxAmount;

	public String getTaxId() {
		return _taxId;
	}

	public void setTaxId(String mTaxId) {
		this._taxId = mTaxId;
	}

	public String getTotalAmount() {
		return _totalAmount;
	}

	public void setTotalAmount(String mTotalAmount) {
		this._totalAmount = mTotalAmount;
	}

	public String getTaxRate() {
		return _taxRate;
	}

	public void setTaxRate(String mTaxRate) {
		this._taxRate = mTaxRate;
	}

	public String getTaxAmount() {
		return _taxAmount;
	}

	public void setTaxAmount(String mTaxAmount) {
		this._taxAmount = mTaxAmount;
	}

	/**
	 * Always returns null, so callers of getName must handle null for this type.
	 */
	@Override
	public String getName() {
		return null;
	}
}

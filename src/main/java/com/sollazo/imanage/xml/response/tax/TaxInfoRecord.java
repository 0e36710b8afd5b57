/*
 * Holds the single record of a tax-information response: the tax type, a default rate, a
 * decimal-digits value, two totals, and the lists of SalesTaxItem and AdditionalTaxItem entries.
 * TaxInfoResponse wraps it under a retValue root. Simple XML fills every field from the element
 * with the matching name and leaves absent ones null.
 */
package com.sollazo.imanage.xml.response.tax;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class TaxInfoRecord extends BusinessBaseModel {
	
	@Element(name = "taxType", required = false)
	private String _taxType;
	/**
	 * The element names spell defalut exactly as written, and the getters and setters keep that
	 * spelling. These three values are read only if the incoming XML uses the same name strings.
	 */
	@Element(name = "defalutTaxRateName", required = false)
	private String _defalutTaxRateName;
	@Element(name = "defalutTaxRateId", required = false)
	private String _defalutTaxRateId;
	@Element(name = "defalutTaxRate", required = false)
	private String _defalutTaxRate;
	/**
	 * Kept as a string, so a caller that rounds amounts has to parse it first.
	 */
	@Element(name = "decimalDigits", required = false)
	private String _decimalDigits;
	/**
	 * Both totals come from the response as text and are not recomputed from the item lists here.
	 */
	@Element(name = "salesTaxsAmount", required = false)
	private String _salesTaxsAmount;
	@Element(name = "additionalTaxsAmount", required = false)
	private String _additionalTaxsAmount;
	/**
	 * Each list sits inside a wrapper element, salesTaxs or additionalTaxs, and its children are
	 * named by the Root name of the item class. When the wrapper is missing, the field stays null
	 * rather than becoming an empty list, so callers must check for null before iterating.
	 */
	@ElementList(name = "salesTaxs", required = false)
	private List<SalesTaxItem> _salesTaxs = null;
	@ElementList(name = "additionalTaxs", required = false)
	private List<AdditionalTaxItem> _additionalTaxs = null;
	
	public String getTaxType() {
		return _taxType;
	}

	public void setTaxType(String mTaxType) {
		this._taxType = mTaxType;
	}

	public String getDefalutTaxRateName() {
		return _defalutTaxRateName;
	}

	public void setDefalutTaxRateName(String mDefalutTaxRateName) {
		this._defalutTaxRateName = mDefalutTaxRateName;
	}

	public String getDefalutTaxRateId() {
		return _defalutTaxRateId;
	}

	public void setDefalutTaxRateId(String mDefalutTaxRateId) {
		this._defalutTaxRateId = mDefalutTaxRateId;
	}

	public String getDefalutTaxRate() {
		return _defalutTaxRate;
	}

	public void setDefalutTaxRate(String mDefalutTaxRate) {
		this._defalutTaxRate = mDefalutTaxRate;
	}

	public String getDecimalDigits() {
		return _decimalDigits;
	}

	public void setDecimalDigits(String mDecimalDigits) {
		this._decimalDigits = mDecimalDigits;
	}

	public String getSalesTaxsAmount() {
		return _salesTaxsAmount;
	}

	public void setSalesTaxsAmount(String mSalesTaxsAmount) {
		this._salesTaxsAmount = mSalesTaxsAmount;
	}

	public String getAdditionalTaxsAmount() {
		return _additionalTaxsAmount;
	}

	public void setAdditionalTaxsAmount(String mAdditionalTaxsAmount) {
		this._additionalTaxsAmount = mAdditionalTaxsAmount;
	}
	
	public List<SalesTaxItem> getSalesTaxs() {
		return _salesTaxs;
	}

	public void setSalesTaxs(List<SalesTaxItem> _salesTaxs) {
		this._salesTaxs = _salesTaxs;
	}
	
	public List<AdditionalTaxItem> getAdditionalTaxs() {
		return _additionalTaxs;
	}

	public void setAdditionalTaxs(List<AdditionalTaxItem> _additionalTaxs) {
		this._additionalTaxs = _additionalTaxs;
	}

	/**
	 * Always returns null for this record.
	 */
	@Override
	public String getName() {
		return null;
	}
}

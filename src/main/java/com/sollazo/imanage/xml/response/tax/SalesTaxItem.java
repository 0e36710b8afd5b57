/*
 * Maps one salesTax element onto ten optional string fields; it is the entry type of the salesTaxs
 * list in TaxInfoRecord. Simple XML sets the fields directly through their annotations, so the
 * getters and setters serve only application code. Any element missing from the XML leaves its
 * field null.
 */
package com.sollazo.imanage.xml.response.tax;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "salesTax")
public class SalesTaxItem extends BusinessBaseModel {

	@Element(name = "taxId", required = false)
	private String _taxId;
	/**
	 * Calculation method and type arrive as raw codes; nothing here checks or converts them.
	 */
	@Element(name = "calcMethod", required = false)
	private String _calcMethod;
	@Element(name = "calcType", required = false)
	private String _calcType;
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;
	@Element(name = "baseAmount", required = false)
	private String _baseAmount;
	@Element(name = "taxRateName", required = false)
	private String _taxRateName;

	/**
	 * The parser matches the element names in the annotations, not the Java field names. Renaming
	 * a field is harmless, but changing a name string stops that value from being read.
	 */
	@Element(name = "taxRateId", required = false)
	private String _taxRateId;
	@Element(name = "taxRate", required = false)
	private String _taxRate;
	@Element(name = "taxAmount", required = false)
	private String _taxAmount;
	/**
	 * Optional like the rest; a response without a description leaves this null.
	 */
	@Element(name = "description",required = false)
	private String _description;

	public String getTaxId() {
		return _taxId;
	}

	public void setTaxId(String mTaxId) {
		this._taxId = mTaxId;
	}

	public String getCalcMethod() {
		return _calcMethod;
	}

	public void setCalcMethod(String mCalcMethod) {
		this._calcMethod = mCalcMethod;
	}

	public String getCalcType() {
		return _calcType;
	}

	public void setCalcType(String mCalcType) {
		this._calcType = mCalcType;
	}

	public String getTotalAmount() {
		return _totalAmount;
	}

	public void setTotalAmount(String mTotalAmount) {
		this._totalAmount = mTotalAmount;
	}

	public String getBaseAmount() {
		return _baseAmount;
	}

	public void setBaseAmount(String mBaseAmount) {
		this._baseAmount = mBaseAmount;
	}

	public String getTaxRateName() {
		return _taxRateName;
	}

	public void setTaxRateName(String mTaxRateName) {
		this._taxRateName = mTaxRateName;
	}

	public String getTaxRateId() {
		return _taxRateId;
	}

	public void setTaxRateId(String mTaxRateId) {
		this._taxRateId = mTaxRateId;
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
	
	public String getDescription() {
		return _description;
	}

	public void setDescription(String mDescription) {
		this._description = mDescription;
	}
	

	/**
	 * Always returns null for this type.
	 */
	@Override
	public String getName() {
		return null;
	}
}

/*
 * Record returned after a tax update, carrying only the taxIds element as one unsplit string.
 */
package com.sollazo.imanage.xml.response.tax;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class TaxUpdateRecord extends BusinessBaseModel {

	@Element(name = "taxIds", required = false)
	private String _taxIds;
	
	public String getTaxIds() {
		return _taxIds;
	}

	public void setTaxIds(String mTaxIds) {
		this._taxIds = mTaxIds;
	}
	
	/**
	 * Always returns null for this record.
	 */
	@Override
	public String getName() {
		return null;
	}
}

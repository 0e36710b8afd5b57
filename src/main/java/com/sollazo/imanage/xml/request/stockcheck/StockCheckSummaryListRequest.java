/*
 * Carries the optional filters of a stock-check summary list request, which Simple XML binds to a
 * root element named reqValue alongside any members inherited from XmlListRequest.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StockCheckSummaryListRequest extends XmlListRequest { 
	/**
	 * Every field is optional to the binder. A null value is left out when writing, and an absent
	 * element leaves the field null, so readers must test each of the three for null.
	 */
	@Element(name="stockCheckId", required=false)
	private String _stockCheckId;
	
	@Element(name="summaryType", required=false)
	private String _summaryType;
	
	@Element(name="storageLocId", required=false)
	private String _storageLocId;
	
	public String getStockCheckId() {
		return _stockCheckId;
	}

	public void setStockCheckId(String stockCheckId) {
		this._stockCheckId = stockCheckId;
	}

	public String getSummaryType() {
		return _summaryType;
	}

	public void setSummaryType(String summaryType) {
		this._summaryType = summaryType;
	}

	public String getStorageLocId() {
		return _storageLocId;
	}

	public void setStorageLocId(String storageLocId) {
		this._storageLocId = storageLocId;
	}
}

/*
 * Maps a <totalTax> response that holds two optional lists of Tax items, regular and extra, plus
 * three String totals. Nothing here computes the totals or checks them against the items; they are
 * kept as received, and absent elements leave their fields null.
 */
package com.sollazo.imanage.common.activity.computetax.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "totalTax")
public class TotalTax implements Serializable{

	private static final long serialVersionUID = -8662278287017239788L;

	
	@ElementList(name="taxItems", required = false)
	private List<Tax> _taxItems;
	
	@ElementList(name="extraTaxItems", required = false)
	private List<Tax> _extraTaxItems;
	
	/**
	 * This child element shares the name totalTax with the class's root element but is a separate
	 * element inside it.
	 */
	@Element(name="totalTax", required = false)
	private String _totalTax;
	
	@Element(name="totalExtraTax", required = false)
	private String _totalExtraTax;
	
	@Element(name="totalAllTax", required = false)
	private String _totalAllTax;


	public List<Tax> getTaxItems() {
		return _taxItems;
	}

	public void setTaxItems(List<Tax> taxItems) {
		this._taxItems = taxItems;
	}

	public List<Tax> getExtraTaxItems() {
		return _extraTaxItems;
	}

	public void setExtraTaxItems(List<Tax> extraTaxItems) {
		this._extraTaxItems = extraTaxItems;
	}

	public String getTotalTax() {
		return this._totalTax;
	}

	public void setTotalTax(String value) {
		this._totalTax = value;
	}

	public String getTotalExtraTax() {
		return this._totalExtraTax;
	}

	public void setTotalExtraTax(String value) {
		this._totalExtraTax = value;
	}

	public String getTotalAllTax() {
		return this._totalAllTax;
	}

	public void setTotalAllTax(String value) {
		this._totalAllTax = value;
	}
	
}

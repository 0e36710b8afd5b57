/*
 * Holds one tax type entry with an id, a type name and a rate, all optional String elements read
 * by Simple XML. TaxTypeListResponse collects these in its records list, and this class has no
 * @Root annotation of its own.
 */
package com.sollazo.imanage.common.activity.computetax.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * 税金类型对象model
 */
public class TaxType implements Serializable {

	private static final long serialVersionUID = -1264434661570868921L;

	/**
	 * ID
	 */
	@Element(name="id", required = false)
	private String _id;
	/**
	 * 类型
	 */
	@Element(name="typename", required = false)
	private String _typename;
	/**
	 * 区域税率
	 */
	@Element(name="taxRate", required = false)
	private String _taxRate;
	
	
	public String getId() {
		return this._id;
	}

	public void setId(String value) {
		this._id = value;
	}
	

	public String getTypename() {
		return this._typename;
	}

	public void setTypename(String value) {
		this._typename = value;
	}
	

	public String getTaxRate() {
		return this._taxRate;
	}

	public void setTaxRate(String value) {
		this._taxRate = value;
	}
	
}

/*
 * Maps a <retValue> response, adding to XmlResponse an optional <records> list of TaxType entries;
 * the field has no initializer, so an absent list leaves getRecords returning null.
 */
package com.sollazo.imanage.common.activity.computetax.model;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 税金类型列表对象model
 */
@Root(name = "retValue")
public class TaxTypeListResponse extends XmlResponse {

	private static final long serialVersionUID = -7987733487027768084L;

	/**
	 * 列表对象
	 */
	@ElementList(name="records", required = false)
	private List<TaxType> _records;
	
	public List<TaxType> getRecords() {
		return this._records;
	}

	public void setRecords(List<TaxType> records) {
		this._records = records;
	}
	
}

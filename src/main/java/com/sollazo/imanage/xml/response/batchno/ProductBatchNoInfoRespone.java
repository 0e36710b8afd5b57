/*
 * Wraps the retValue reply for a batch lookup and holds at most one optional record child, parsed
 * into ProductBatchNoInfoRecord; when that element is absent, getRecord returns null.
 */
package com.sollazo.imanage.xml.response.batchno;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProductBatchNoInfoRespone extends XmlResponse {
	@Element(name = "record", required = false)
	private ProductBatchNoInfoRecord _record;

	/**
	 * @return the record
	 */
	public ProductBatchNoInfoRecord getRecord() {
		return _record;
	}

	/**
	 * @param record
	 *            the record to set
	 */
	public void setRecord(ProductBatchNoInfoRecord record) {
		_record = record;
	}


}

/*
 * Wraps a retValue reply whose single optional record element is parsed into a ProductInfoRecord.
 * When that element is absent, getRecord() returns null.
 */
package com.sollazo.imanage.xml.response.product;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ProductInfoResponse extends XmlResponse {
	@Element(name="record",required = false)
	private ProductInfoRecord record;

	public ProductInfoRecord getRecord() {
		return record;
	}

	public void setRecord(ProductInfoRecord record) {
		this.record = record;
	}
	
}

/*
 * Wraps custom form category records in the records list under retValue. A missing records element
 * leaves the list null, so callers must check before iterating.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CustomFormCateResponse extends XmlResponse {
	@ElementList(name = "records", required = false)
	private List<CustomFormCateRecord> records;

	public List<CustomFormCateRecord> getRecords() {
		return records;
	}

	public void setRecords(List<CustomFormCateRecord> records) {
		this.records = records;
	}
}

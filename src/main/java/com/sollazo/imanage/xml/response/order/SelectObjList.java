/*
 * Wraps a retValue response whose records wrapper holds SelectObjItem entries; getRecords
 * overrides the XmlListResponse accessor, so code using that base type reaches them, and returns
 * null when records is absent.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SelectObjList extends XmlListResponse {

	@ElementList(name = "records", required = false)
	private List<SelectObjItem> _record;

	@Override
	public List<SelectObjItem> getRecords() {
		return _record;
	}

	public void setRecord(List<SelectObjItem> s) {
		_record = s;
	}

}

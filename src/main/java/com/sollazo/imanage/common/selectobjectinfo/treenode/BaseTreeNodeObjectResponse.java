/*
 * Parses a retValue XML element into a list of tree node records, which getRecords returns as the
 * list result.
 */
package com.sollazo.imanage.common.selectobjectinfo.treenode;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BaseTreeNodeObjectResponse extends XmlListResponse {

	/**
	 * If the records element is missing, this stays null and getRecords returns null.
	 */
	@ElementList(name = "records", required = false)
	private List<BaseTreeNodeObjectRecord> _records;

	@Override
	public List<BaseTreeNodeObjectRecord> getRecords() {
		return _records;
	}

}

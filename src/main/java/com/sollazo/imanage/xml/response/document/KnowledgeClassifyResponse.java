/*
 * Reads the records wrapper of a retValue root into KnowledgeClassifyRecord items, returned by the
 * getRecords override.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class KnowledgeClassifyResponse extends XmlListResponse {

	/**
	 * No setter exists, so only parsing fills this list, and it stays null when records is absent.
	 */
	@ElementList(name = "records", required = false)
	private List<KnowledgeClassifyRecord> _records;

	@Override
	public List<KnowledgeClassifyRecord> getRecords() {
		return _records;
	}
}

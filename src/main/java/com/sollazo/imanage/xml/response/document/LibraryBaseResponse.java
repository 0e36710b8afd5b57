/*
 * Maps a retValue root carrying an optional isEdit flag and a records wrapper of LibraryBaseRecord
 * items.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LibraryBaseResponse extends XmlResponse {

	@Element(name = "isEdit", required = false)
	private String _isEdit;

	/**
	 * Converts the raw isEdit text through StringUtil.toBoolean, passing false as the fallback
	 * value.
	 */
	public boolean isEdit() {
		return StringUtil.toBoolean(_isEdit, false);
	}

	@ElementList(name = "records", required = false)
	private List<LibraryBaseRecord> _records;

	public List<LibraryBaseRecord> getRecords() {
		return _records;
	}
}

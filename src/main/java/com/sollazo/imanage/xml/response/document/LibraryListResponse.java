/*
 * Maps a retValue root with a records wrapper of LibraryListItem entries and an optional isEdit
 * flag, the same layout as LibraryBaseResponse with a different item type.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LibraryListResponse extends XmlResponse {

	@ElementList(name = "records", required = false)
	private List<LibraryListItem> _records;

	public List<LibraryListItem> getRecords() {
		return _records;
	}

	@Element(name = "isEdit", required = false)
	private String _isEdit;

	/**
	 * Goes through StringUtil.toBoolean with false as the fallback argument.
	 */
	public boolean isEdit() {
		return StringUtil.toBoolean(_isEdit, false);
	}
}

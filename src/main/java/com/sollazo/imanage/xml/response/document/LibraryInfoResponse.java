/*
 * Maps a retValue root holding a single optional record element into one LibraryInfo, and
 * getRecord returns null when that element is absent.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LibraryInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private LibraryInfo _record;

	public LibraryInfo getRecord() {
		return _record;
	}

	public void setRecord(LibraryInfo record) {
		this._record = record;
	}
}

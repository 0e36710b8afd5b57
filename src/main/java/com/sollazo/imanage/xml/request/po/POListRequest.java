/*
 * Holds the optional searchCriteria text and poType filter of a purchase order list query as a
 * reqValue XML element. Both are free strings that Simple XML leaves null when absent.
 */
package com.sollazo.imanage.xml.request.po;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class POListRequest extends XmlListRequest {
	@Element(name = "searchCriteria", required = false)
	private String _searchCriteria;

	@Element(name = "poType", required = false)
	private String _poType;

	public String getSearchCriteria() {
		return _searchCriteria;
	}

	public void setSearchCriteria(String searchCriteria) {
		_searchCriteria = searchCriteria;
	}

	public String getPoType() {
		return _poType;
	}

	public void setPoType(String poType) {
		_poType = poType;
	}

}

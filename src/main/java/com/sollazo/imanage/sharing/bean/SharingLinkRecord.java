/*
 * Maps a linkRecord element through Simple XML: an optional linkType string plus an optional links
 * list whose entries are read as SharingLinkBean link elements. When either one is absent its
 * field stays null, so getLinks can return null.
 */
package com.sollazo.imanage.sharing.bean;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "linkRecord")
public class SharingLinkRecord extends BusinessBaseModel {
	
	@Element(name = "linkType", required = false)
	private String _linkType;
	@ElementList(name = "links", required = false)
	private List<SharingLinkBean> _links;
	@Override
	public String getName() {
		return null;
	}
	public String getLinkType() {
		return _linkType;
	}
	public void setLinkType(String linkType) {
		this._linkType = linkType;
	}
	public List<SharingLinkBean> getLinks() {
		return _links;
	}
	public void setLinks(List<SharingLinkBean> links) {
		this._links = links;
	}
	
}

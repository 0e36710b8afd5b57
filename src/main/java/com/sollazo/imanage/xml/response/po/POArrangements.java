/*
 * Maps a POArrangements element: order and plan counts as strings, plus an items list of
 * POArrangementItem entries. Missing tags, including the items wrapper, leave their fields null.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "POArrangements")
public class POArrangements implements Serializable {
	@Element(name = "orderNum", required = false)
    private String _orderNum;
	
	@Element(name = "planNum", required = false)
    private String _planNum;
	
	@Element(name = "planSentDate", required = false)
    private String _planSentDate;
	
	/**
	 * The field and its accessors are spelled itmes while the XML wrapper tag is items. Code
	 * reading the list must call getItmes.
	 */
	@ElementList(name = "items", required = false)
	private List<POArrangementItem> _itmes;

	public String getOrderNum() {
		return _orderNum;
	}

	public void setOrderNum(String _orderNum) {
		this._orderNum = _orderNum;
	}

	public String getPlanNum() {
		return _planNum;
	}

	public void setPlanNum(String _planNum) {
		this._planNum = _planNum;
	}

	public List<POArrangementItem> getItmes() {
		return _itmes;
	}

	public void setItmes(List<POArrangementItem> _itmes) {
		this._itmes = _itmes;
	}
}

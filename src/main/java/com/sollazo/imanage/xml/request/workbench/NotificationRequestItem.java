/*
 * Maps one record element of a notification request: an optional type and an optional search time,
 * with the time kept as plain text and never parsed here.
 */
package com.sollazo.imanage.xml.request.workbench;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class NotificationRequestItem {

	//类型
	@Element(name="type",required=false)
	private String _type;
	
	//搜索时间
	@Element(name="searchTime",required=false)
	private String _searchTime;

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		this._type = type;
	}

	public String getSearchTime() {
		return _searchTime;
	}

	public void setSearchTime(String searchTime) {
		this._searchTime = searchTime;
	} 
	
}

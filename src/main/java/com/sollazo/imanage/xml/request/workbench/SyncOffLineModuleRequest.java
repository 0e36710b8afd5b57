/*
 * Requests offline module sync data under reqValue by giving the sync type, the object type to
 * sync and the last update time. All three are optional strings, and the time is passed through as
 * text, so its format must match what the server expects.
 */
package com.sollazo.imanage.xml.request.workbench;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SyncOffLineModuleRequest extends XmlRequest {
	
	@Element(name="synType",required=false)
	private String _synType;
	
	@Element(name="synObjectType",required=false)
	private String _synObjectType;
	
	@Element(name="lastUpdateTime",required=false)
	private String _lastUpdateTime;

	public String getSynType() {
		return _synType;
	}

	public void setSynType(String synType) {
		this._synType = synType;
	}

	public String getSynObjectType() {
		return _synObjectType;
	}

	public void setSynObjectType(String synObjectType) {
		this._synObjectType = synObjectType;
	}

	public String getLastUpdateTime() {
		return _lastUpdateTime;
	}

	/**
	 * Does no parsing or validation; the stored text is written to the XML exactly as given.
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this._lastUpdateTime = lastUpdateTime;
	}
	
	

}

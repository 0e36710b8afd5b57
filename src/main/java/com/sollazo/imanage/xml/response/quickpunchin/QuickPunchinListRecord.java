/*
 * Holds one punch-in entry read from an XML <record> element into private fields by the Simple XML
 * framework. Each field is optional and kept as raw text. An entry can therefore arrive with any
 * subset of values, even without an id, so callers must null-check each getter. These records fill
 * the list returned by QuickPunchinListResponse.
 */
package com.sollazo.imanage.xml.response.quickpunchin;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class QuickPunchinListRecord implements Serializable{
	@Element(name = "imgUrl", required = false)
    private String _imgUrl;
	
	@Element(name = "punchInContext", required = false)
    private String _punchInContext;
	
	@Element(name = "clientName", required = false)
    private String _clientName;
	
	@Element(name = "punchInTypeName", required = false)
    private String _punchInTypeName;
	
	/**
	 * The time is stored as the server's text; no parsing or time zone handling happens here.
	 */
	@Element(name = "punchInTime", required = false)
    private String _punchInTime;
	
	@Element(name = "punchInAddress", required = false)
    private String _punchInAddress;
	
	/**
	 * Optional like the rest, so a record with no punchInId still reads successfully. Code that
	 * uses this value as a key must handle null.
	 */
	@Element(name = "punchInId", required = false)
    private String _punchInId;
	
	/**
	 * A separate element from imgUrl, read independently, so either, both or neither may be
	 * present.
	 */
	@Element(name = "imgUrlIos", required = false)
    private String _imgUrlIos;

	public String getImgUrl() {
		return _imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this._imgUrl = imgUrl;
	}

	public String getPunchInContext() {
		return _punchInContext;
	}

	public void setPunchInContext(String punchInContext) {
		this._punchInContext = punchInContext;
	}

	public String getClientName() {
		return _clientName;
	}

	public void setClientName(String clientName) {
		this._clientName = clientName;
	}

	public String getPunchInTypeName() {
		return _punchInTypeName;
	}

	public void setPunchInTypeName(String punchInTypeName) {
		this._punchInTypeName = punchInTypeName;
	}

	public String getPunchInTime() {
		return _punchInTime;
	}

	public void setPunchInTime(String punchInTime) {
		this._punchInTime = punchInTime;
	}

	public String getPunchInAddress() {
		return _punchInAddress;
	}

	public void setPunchInAddress(String punchInAddress) {
		this._punchInAddress = punchInAddress;
	}

	public String getPunchInId() {
		return _punchInId;
	}

	public void setPunchInId(String punchInId) {
		this._punchInId = punchInId;
	}

	public String getImgUrlIos() {
		return _imgUrlIos;
	}

	public void setImgUrlIos(String imgUrlIos) {
		this._imgUrlIos = imgUrlIos;
	}
	
}

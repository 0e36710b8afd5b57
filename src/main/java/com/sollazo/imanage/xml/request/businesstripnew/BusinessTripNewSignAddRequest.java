/*
 * Records a punch-in as optional string elements of a reqValue root for Simple XML: an object id
 * and type, plus the user, time, address and coordinates. Setters only store values. Nothing here
 * captures a location or the current time by itself, so any field the caller skips is omitted from
 * the XML.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewSignAddRequest extends XmlListRequest {

	/* Business Attributes */
	@Element(required=false, name="latitude")
    private String _latitude;
	/**
	 * Latitude and longitude are kept as strings, so no numeric range or format is enforced here.
	 * Whatever text the caller sets is sent as it is.
	 */
	@Element(required=false, name="longitude")
    private String _longitude;
	@Element(required=false, name="objId")
    private String _objId;
	@Element(required=false, name="objType")
    private String _objType;
	@Element(required=false, name="punchInAddress")
	private String _punchInAddress;
	@Element(required=false, name="punchInTime")
	private String _punchInTime;
	@Element(required=false, name="punchInUserId")
    private String _punchInUserId;

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String objId) {
		this._objId = objId;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		this._objType = objType;
	}

	public String getLongitude() {
		return _longitude;
	}

	public void setLongitude(String longitude) {
		this._longitude = longitude;
	}

	public String getLatitude() {
		return _latitude;
	}

	public void setLatitude(String latitude) {
		this._latitude = latitude;
	}

	public String getPunchInTime() {
		return _punchInTime;
	}

	public void setPunchInTime(String punchInTime) {
		this._punchInTime = punchInTime;
	}

	public String getPunchInUserId() {
		return _punchInUserId;
	}

	public void setPunchInUserId(String punchInUserId) {
		this._punchInUserId = punchInUserId;
	}

	public String getPunchInAddress() {
		return _punchInAddress;
	}

	public void setPunchInAddress(String punchInAddress) {
		this._punchInAddress = punchInAddress;
	}

}

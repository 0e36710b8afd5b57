/*
 * Holds one punch-in entry parsed from a record element by Simple XML. Every value is kept as the
 * raw element text and is left null when its element is missing. PunchInListResponse fills a list
 * of these from its records element, and Serializable lets an entry pass through Java
 * serialization.
 */
package com.sollazo.imanage.xml.response.punchin;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class PunchInRecord implements Serializable{
	@Element(name="punchInID",required=false)
	private String _punchInID;
	@Element(name="punchInComment",required=false)
	private String _punchInComment;
	@Element(name="respPerson",required=false)
	private String _respPerson;
	/**
	 * The time is stored as sent, with no date parsing or format check.
	 */
	@Element(name="punchInTime",required=false)
	private String _punchInTime;
	/**
	 * 图片信息
	 */
	@Element(name="picLink",required=false)
	private String _picLink;
	/**
	 * A second picture link, bound from its own picLink_ios element; the two links are stored
	 * independently and neither is derived from the other.
	 */
	@Element(name="picLink_ios",required=false)
	private String _picLink_ios;
	@Element(name="address",required=false)
	private String _address;
	/**
	 * Longitude and latitude stay strings: they must be parsed to numbers before use, and null
	 * means the element was absent.
	 */
	@Element(name="longitude",required=false)
	private String _longitude;
	@Element(name="latitude",required=false)
	private String _latitude;

	public String getPunchInID() {
		return _punchInID;
	}

	public void setPunchInID(String _punchInID) {
		this._punchInID = _punchInID;
	}

	public String getPunchInComment() {
		return _punchInComment;
	}

	public void setPunchInComment(String _punchInComment) {
		this._punchInComment = _punchInComment;
	}

	public String getRespPerson() {
		return _respPerson;
	}

	public void setRespPerson(String _respPerson) {
		this._respPerson = _respPerson;
	}
	public String getPunchInTime() {
		return _punchInTime;
	}

	public void setPunchInTime(String _punchInTime) {
		this._punchInTime = _punchInTime;
	}

	public String getPicLink() {
		return _picLink;
	}

	public void setPicLink(String _picLink) {
		this._picLink = _picLink;
	}

	public String getPicLink_ios() {
		return _picLink_ios;
	}

	public void setPicLink_ios(String _picLink_ios) {
		this._picLink_ios = _picLink_ios;
	}

	public String getAddress() {
		return _address;
	}

	public void setAddress(String _address) {
		this._address = _address;
	}

	public String getLongitude() {
		return _longitude;
	}

	public void setLongitude(String _longitude) {
		this._longitude = _longitude;
	}

	public String getLatitude() {
		return _latitude;
	}

	public void setLatitude(String _latitude) {
		this._latitude = _latitude;
	}
}

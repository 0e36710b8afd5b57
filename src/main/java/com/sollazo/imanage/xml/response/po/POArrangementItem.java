/*
 * Holds one POArangement element from a purchase-order arrangement reply, mapped by Simple XML:
 * each annotated field takes the text of the child tag of the same name, and the getters and
 * setters pass it through unchanged. Every element is optional, so a tag missing from the reply
 * leaves its field null instead of failing the parse. POArrangements collects these objects in its
 * items list.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "POArangement")
public class POArrangementItem implements Serializable{

	/**
	 * Tag names must match the sender's spelling exactly, for example arangementId and
	 * arangeSentDate, or the field simply stays null.
	 */
	@Element(name = "arangementId", required = false)
    private String _arangementId;
	
	@Element(name = "arrangementName", required = false)
    private String _arrangementName;
	
	@Element(name = "arrangementStatus", required = false)
    private String _arrangementStatus;
	
	@Element(name = "arrangementStatusDisplayName", required = false)
    private String _arrangementStatusDisplayName;
	
	@Element(name = "arangeSentDate", required = false)
    private String _arrageSentDate;

	public String getArangementId() {
		return _arangementId;
	}

	public void setArangementId(String _arangementId) {
		this._arangementId = _arangementId;
	}

	public String getArrangementName() {
		return _arrangementName;
	}

	public void setArrangementName(String _arrangementName) {
		this._arrangementName = _arrangementName;
	}

	public String getArrangementStatus() {
		return _arrangementStatus;
	}

	public void setArrangementStatus(String _arrangementStatus) {
		this._arrangementStatus = _arrangementStatus;
	}

	public String getArrangementStatusDisplayName() {
		return _arrangementStatusDisplayName;
	}

	public void setArrangementStatusDisplayName(String _arrangementStatusDisplayName) {
		this._arrangementStatusDisplayName = _arrangementStatusDisplayName;
	}

	public String getArrageSentDate() {
		return _arrageSentDate;
	}

	public void setArrageSentDate(String _arrageSentDate) {
		this._arrageSentDate = _arrageSentDate;
	}
}

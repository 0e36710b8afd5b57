/*
 * Represents one <record> element of a standing-offer list reply, read by Simple XML into optional
 * String fields. A missing child leaves its field null. Dates and the read marker are stored as
 * the reply's text; nothing here parses, compares or validates them.
 */
package com.sollazo.imanage.xml.response.standingoffer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StandingOfferListRecord extends BusinessBaseModel {
	@Element(name="standingOfferID", required = false)
	private String _standingOfferID;
	@Element(name="standingOfferName", required = false)
	private String _standingOfferName;
	@Element(name="standingOfferAbstract", required = false)
	private String _standingOfferAbstract;
	/**
	 * The deadline and the closing date come from separate elements and are bound independently.
	 * Neither is derived from the other or checked against it.
	 */
	@Element(name="standingOfferDeadline", required = false)
	private String _standingOfferDeadline;
	@Element(name="standingOfferSupplierID", required = false)
	private String _standingOfferSupplierID;
	@Element(name="standingOfferClosingDate", required = false)
	private String _standingOfferClosingDate;
	/**
	 * The read marker is raw text. Code that treats it as a boolean must decide which strings mean
	 * read, because no conversion happens here.
	 */
	@Element(name="isRead", required = false)
	private String _isRead;
	
	public String getStandingOfferID() {
		return _standingOfferID;
	}
	public void setStandingOfferID(String _standingOfferID) {
		this._standingOfferID = _standingOfferID;
	}
	public String getStandingOfferName() {
		return _standingOfferName;
	}
	public void setStandingOfferName(String _standingOfferName) {
		this._standingOfferName = _standingOfferName;
	}
	public String getStandingOfferAbstract() {
		return _standingOfferAbstract;
	}
	public void setStandingOfferAbstract(String _standingOfferAbstract) {
		this._standingOfferAbstract = _standingOfferAbstract;
	}
	public String getStandingOfferDeadline() {
		return _standingOfferDeadline;
	}
	public void setStandingOfferDeadline(String _standingOfferDeadline) {
		this._standingOfferDeadline = _standingOfferDeadline;
	}
	
	/**
	 * Always returns null, whatever standingOfferName holds; that value is exposed only through
	 * getStandingOfferName.
	 */
	@Override
	public String getName() {
		return null;
	}
	public String getIsRead() {
		return _isRead;
	}
	public void setIsRead(String _isRead) {
		this._isRead = _isRead;
	}
	public String getStandingOfferSupplierID() {
		return _standingOfferSupplierID;
	}
	public void setStandingOfferSupplierID(String _standingOfferSupplierID) {
		this._standingOfferSupplierID = _standingOfferSupplierID;
	}
	public String getStandingOfferClosingDate() {
		return _standingOfferClosingDate;
	}
	public void setStandingOfferClosingDate(String _standingOfferClosingDate) {
		this._standingOfferClosingDate = _standingOfferClosingDate;
	}
	
}

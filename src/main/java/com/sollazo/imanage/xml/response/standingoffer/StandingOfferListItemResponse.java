/*
 * Binds a <retValue> reply whose optional <records> wrapper holds entries, each read as a
 * StandingOfferListItemRecord. When the wrapper is absent, getRecord returns null rather than an
 * empty list.
 */
package com.sollazo.imanage.xml.response.standingoffer;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StandingOfferListItemResponse extends XmlResponse {
	@ElementList(name="records", required = false)
	private List<StandingOfferListItemRecord> _record;

	public List<StandingOfferListItemRecord> getRecord() {
		return _record;
	}

	public void setRecord(List<StandingOfferListItemRecord> _record) {
		this._record = _record;
	}
}

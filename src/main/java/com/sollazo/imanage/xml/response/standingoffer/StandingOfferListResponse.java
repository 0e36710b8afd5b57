/*
 * Binds a <retValue> reply whose optional <records> wrapper holds entries, each read as a
 * StandingOfferListRecord. When the wrapper is absent, getRecord returns null rather than an empty
 * list.
 */
package com.sollazo.imanage.xml.response.standingoffer;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StandingOfferListResponse extends XmlResponse {
	@ElementList(name="records", required = false)
	private List<StandingOfferListRecord> _record;

	public List<StandingOfferListRecord> getRecord() {
		return _record;
	}

	public void setRecord(List<StandingOfferListRecord> _record) {
		this._record = _record;
	}
}

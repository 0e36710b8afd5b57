/*
 * Binds a retValue XML element whose single optional record child is read into a
 * ClnClaimAllocInfo, on top of the shared XmlResponse base.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.company.model.ClnClaimAllocInfo;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ClnClaimAllocInfoResponse extends XmlResponse {
	private static final long serialVersionUID = -3558852952517855366L;
	
	/**
	 * Stays null when the response carries no record element, so callers of getRecord must allow
	 * for null.
	 */
	@Element(name = "record", required = false)
  private ClnClaimAllocInfo _record;

	public ClnClaimAllocInfo getRecord() {
		return _record;
	}

	public void setRecord(ClnClaimAllocInfo _record) {
		this._record = _record;
	}
}

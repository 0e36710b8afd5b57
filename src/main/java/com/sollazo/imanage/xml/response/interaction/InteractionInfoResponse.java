/*
 * Maps a retValue root carrying one optional record element onto an InteractionRecord, adding it
 * to the fields inherited from XmlResponse.
 */
package com.sollazo.imanage.xml.response.interaction;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class InteractionInfoResponse extends XmlResponse
{
	@Element(name = "record", required = false)
	private InteractionRecord _record;

	public InteractionRecord getRecord()
	{
		return _record;
	}

	public void setRecord(InteractionRecord record)
	{
		this._record = record;
	}
}

/*
 * Maps a retValue response root that holds one optional record element onto an
 * ExpensespiltcostRecord, on top of whatever XmlResponse already carries.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ExpensespiltcostResponse extends XmlResponse
{
	@Element(name = "record", required = false)
	private ExpensespiltcostRecord _record;

	public ExpensespiltcostRecord getRecord()
	{
		return _record;
	}

	public void setRecord(ExpensespiltcostRecord record)
	{
		this._record = record;
	}
}

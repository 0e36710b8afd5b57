/*
 * Wraps a "retValue" reply holding at most one LeaveInfo "record"; getRecord is null when the
 * element is missing, so callers must check before reading.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LeaveInfoResponse extends XmlResponse{

	@Element(name = "record", required = false)
	private LeaveInfo _record;

	public LeaveInfo getRecord(){
		return _record;		
	}
	
	public void setRecord(LeaveInfo s){
		_record = s;
	}
}

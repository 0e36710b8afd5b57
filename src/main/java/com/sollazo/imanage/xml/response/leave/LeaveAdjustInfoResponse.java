/*
 * Wraps the "retValue" root of an adjustment-detail reply around one optional LeaveAdjustInfo
 * record; getRecord returns null when the reply has no record element.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LeaveAdjustInfoResponse extends XmlResponse{
	@Element(name = "record", required = false)
	private LeaveAdjustInfo _record;

	public LeaveAdjustInfo getRecord(){
		return _record;		
	}
	
	public void setRecord(LeaveAdjustInfo s){
		_record = s;
	}
}

/*
 * Binds a member element's userId and userName into a BusinessBaseModel subtype; PartyRecord reads
 * its member lists as these objects.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "member")
public class MemberRecord extends BusinessBaseModel {

	@Element(name = "userId", required = false)
	private String _userId;
	
	@Element(name = "userName", required = false)
	private String _userName;
	
	public String getUserId() {
		return _userId;
	}
	public void setUserId(String value) {
		_userId = value;
	}
	
	public String getUserName() {
		return _userName;
	}
	public void setUserName(String value){
		_userName = value;
	}
	
	
	
	/**
	 * Returns null whatever userName holds, so the user name is reachable only through
	 * getUserName.
	 */
	@Override
	public String getName() {
		return null;
	}

}

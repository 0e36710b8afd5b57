/*
 * Wraps one user record under reqValue for the contact create, update and delete calls, and holds
 * the relative endpoint paths for those three operations.
 */
package com.sollazo.imanage.xml.request.user;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.user.UserRecord;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class UserRequest extends XmlRequest{
	
	/**
	 * Each path fixes both the method and userType=Contact in its query string. These fields are
	 * public and not final, so any code can reassign them.
	 */
	public static String  URL_CREATE_CONTACT="m/mUser.do?method=createUser&userType=Contact";
	
	public static String  URL_DELETE_CONTACT="m/mUser.do?method=deleteUser&userType=Contact";
	
	public static String  URL_UPDATE_CONTACT="m/mUser.do?method=updateUser&userType=Contact";
	
	//用户
	@Element(name="record")
	private UserRecord _record;

	public UserRecord getRecord() {
		return _record;
	}

	public void setRecord(UserRecord record) {
		this._record = record;
	}

	

}

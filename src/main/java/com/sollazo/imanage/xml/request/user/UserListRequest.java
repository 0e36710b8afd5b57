/*
 * Holds the filters for a user list query: an owning object id, a user type, a login name and an
 * organization type to exclude. Each is written as an optional child of reqValue, next to the
 * fields inherited from XmlListRequest. Callers set only the filters they need, and any filter
 * left null is omitted from the XML.
 */
package com.sollazo.imanage.xml.request.user;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class UserListRequest extends XmlListRequest{
	
	//对象Id
	@Element(name="sebelongs",required=false)
	private String _seBeLongs;
	
	//userType 
	@Element(name="userType",required=false)
	private String _userType;
	
	//登录名
	@Element(name="seLogin",required=false)
	private String _seLogin;
	
	//排除的组织类型
	@Element(name="excludeOrgType",required=false)
	private String _excludeOrgType;

	/**
	 * The XML element for this value is the all lowercase sebelongs, not the accessor's spelling.
	 */
	public String getSeBeLongs() {
		return _seBeLongs;
	}

	public void setSeBeLongs(String seBeLongs) {
		this._seBeLongs = seBeLongs;
	}

	public String getUserType() {
		return _userType;
	}

	public void setUserType(String userType) {
		this._userType = userType;
	}

	public String getSeLogin() {
		return _seLogin;
	}

	public void setSeLogin(String seLogin) {
		this._seLogin = seLogin;
	}

	public String getExcludeOrgType() {
		return _excludeOrgType;
	}

	public void setExcludeOrgType(String excludeOrgType) {
		this._excludeOrgType = excludeOrgType;
	}
 
	
	
	
	
	
	

	
}

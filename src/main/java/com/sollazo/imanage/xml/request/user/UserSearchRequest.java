/*
 * Holds the name and phone text typed into a user search as a plain BusinessBaseModel with no XML
 * mapping, and its getName always returns null.
 */
package com.sollazo.imanage.xml.request.user;

import com.sollazo.imanage.common.model.BusinessBaseModel;

public class UserSearchRequest extends BusinessBaseModel{
	private String _userName;
	private String _userPhone;
	@Override
	public String getName() {
		return null;
	}
	/**
	 * @return the _userName
	 */
	public String getUserName() {
		return _userName;
	}
	/**
	 * @param userName the _userName to set
	 */
	public void setUserName(String userName) {
		this._userName = userName;
	}
	/**
	 * @return the _userPhone
	 */
	public String getUserPhone() {
		return _userPhone;
	}
	/**
	 * @param userPhone the _userPhone to set
	 */
	public void setUserPhone(String userPhone) {
		this._userPhone = userPhone;
	}
	

	/**
	 * Sets both fields to empty strings rather than null, so the getters return empty text after a
	 * reset until a setter stores a new value.
	 */
	public void clearData() {
		this._userName = "";
		this._userPhone = ""; 
	}
}

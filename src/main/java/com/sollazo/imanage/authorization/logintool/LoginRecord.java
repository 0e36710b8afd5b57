/*
 * One saved login (user name, password, login time "y-M-d;H:m") in loginMessages.xml. Two records
 * are equal when their user names are equal, so a list finds, replaces and removes a user's
 * record by name.
 */
package com.sollazo.imanage.authorization.logintool;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class LoginRecord {
	@Element(name = "userName", required = false)
	private String userName;

	@Element(name = "userPwd", required = false)
	private String userPwd;

	@Element(name = "loginTime", required = false)
	private String loginTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LoginRecord)) return false;
		String other = ((LoginRecord) o).userName;
		return userName == null ? other == null : userName.equals(other);
	}

	@Override
	public int hashCode() {
		return userName == null ? 0 : userName.hashCode();
	}
}

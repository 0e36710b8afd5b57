/*
 * Simple XML root for a loginMessages element holding an optional list of login records named
 * recored; the list stays null when that element is absent.
 */
package com.sollazo.imanage.authorization.logintool;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "loginMessages")
public class LoginMessages {
	@ElementList(name = "recored", required = false)
	List<LoginRecord> recored;

	public List<LoginRecord> getRecored() {
		return recored;
	}

	public void setRecored(List<LoginRecord> recored) {
		this.recored = recored;
	}

}

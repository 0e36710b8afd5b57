/*
 * One responsiblePerson entry inside a responsiblePersons list, pairing a userName with a userId.
 * Both come straight from optional child elements and may be null.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "responsiblePerson")
public class CalendarResponsiblePerson extends BusinessBaseModel {
	@Element(name = "userName", required = false)
	private String _userName;
	@Element(name = "userId", required = false)
	private String _userId;

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String _userName) {
		this._userName = _userName;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String _userId) {
		this._userId = _userId;
	}

	/**
	 *
	 * @return null
     */
	@Override
	public String getName() {
		// Always returns null even though userName is mapped; use getUserName for the person's
		// name.
		return null;
	}
}

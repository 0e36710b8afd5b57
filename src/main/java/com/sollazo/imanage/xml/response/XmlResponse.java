/*
 * Base for responses rooted at retValue, holding the required status element that every subclass
 * inherits, and its getName always returns null. Subclasses add their own payload fields next to
 * status.
 */
package com.sollazo.imanage.xml.response;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * body 返回信息
 */
@Root(name = "retValue")
public class XmlResponse extends BusinessBaseModel {

	@Element(name = "status")
	private Status _status;

	/**
	 * @return the _status
	 */
	public Status getStatus() {
		return _status;
	}

	/**
	 * @param status
	 *            the _status to set
	 */
	public void setStatus(Status status) {
		this._status = status;
	}

	@Override
	public String getName() {
		return null;
	}

}

/*
 * Maps one error element with an optional code and an optional message, both strings, and
 * implements Serializable. Status collects these elements in its errors list and builds its
 * messages from them.
 */
package com.sollazo.imanage.xml.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "error")
public class Error implements Serializable {

	@Element(name = "errorCode", required = false)
	private String _errorCode;

	/**
	 * When this is null, Status.getMessage appends the text null in its place and getMessageList
	 * adds a null entry.
	 */
	@Element(name = "errorMsg", required = false)
	private String _errorMsg;

	/**
	 * @return the _errorMsg
	 */
	public String getErrorMsg() {
		return _errorMsg;
	}

	/**
	 * @param errorMsg
	 *            the _errorMsg to set
	 */
	public void setErrorMsg(String errorMsg) {
		this._errorMsg = errorMsg;
	}

	/**
	 * @return the _errorCode
	 */
	public String getErrorCode() {
		return _errorCode;
	}

	/**
	 * @param errorCode
	 *            the _errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this._errorCode = errorCode;
	}

}

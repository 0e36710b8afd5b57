/*
 * Maps one note element, a warning code and its message, both optional. The ImanageAPIDescription
 * annotations attach descriptive labels next to the Simple XML mapping, and Status holds these
 * notes in its notes list.
 */
package com.sollazo.imanage.xml.response;

import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "note")
public class Note implements Serializable {

	@ImanageAPIDescription(des = "警告标识")
	@Element(name = "noteCode", required = false)
	private String _noteCode;

	@ImanageAPIDescription(des = "警告提示")
	@Element(name = "noteMsg", required = false)
	private String _noteMsg;

	public String getNoteCode() {
		return _noteCode;
	}

	public void setNoteCode(String noteCode) {
		this._noteCode = noteCode;
	}

	public String getNoteMsg() {
		return _noteMsg;
	}

	public void setNoteMsg(String noteMsg) {
		this._noteMsg = noteMsg;
	}

}

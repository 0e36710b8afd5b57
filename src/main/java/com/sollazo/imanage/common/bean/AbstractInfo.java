/*
 * Serializable holder pairing a title with a message; both are set by the constructor and can be
 * replaced through the setters.
 */
package com.sollazo.imanage.common.bean;

import java.io.Serializable;

public class AbstractInfo implements Serializable{
	
	private String _title;
	private String _msg;

	public AbstractInfo(String title,String msg){
		this._title = title;
		this._msg = msg;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String _title) {
		this._title = _title;
	}

	public String getMsg() {
		return _msg;
	}

	public void setMsg(String _msg) {
		this._msg = _msg;
	}

	
}

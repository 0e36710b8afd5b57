/*
 * Maps the status element that every response carries: paging numbers, a required status code, a
 * server sync time, and optional lists of errors and notes. Page numbers and times stay as
 * strings, and converting them is left to callers. getMessage and getMessageList turn the errors
 * list into text, one joined into a single string and one as a list. Both treat a null or empty
 * list as meaning no errors, but they return different things in that case.
 */
package com.sollazo.imanage.xml.response;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Response 返回信息
 */
@Root(name = "status")
public class Status extends BusinessBaseModel{

	/**
	 * 总页数
	 */
	@Element(name = "totalPage", required = false)
	private String _totalPage;

	/**
	 * 请求页数
	 */
	@Element(name = "reqPageNo", required = false)
	private String _reqPageNo;

	/**
	 * 返回状态码
	 */
	@Element(name = "statusCode")
	private String _statusCode;

	/**
	 * 服务器更新时间
	 */
	@Element(name = "synTime", required = false)
	private String _synTime;

	@ElementList(name = "errors", required = false)
	private List<Error> _errors;

	@ElementList(name = "notes", required = false)
	private List<Note> _notes;

	/**
	 * @return the _totalPage
	 */
	public String getTotalPage() {
		return _totalPage;
	}

	/**
	 * @param totalPage
	 *            the _totalPage to set
	 */
	public void setTotalPage(String totalPage) {
		this._totalPage = totalPage;
	}

	/**
	 * @return the _reqPageNo
	 */
	public String getReqPageNo() {
		return _reqPageNo;
	}

	/**
	 * @param reqPageNo
	 *            the _reqPageNo to set
	 */
	public void setReqPageNo(String reqPageNo) {
		this._reqPageNo = reqPageNo;
	}

	/**
	 * @return the _statusCode
	 */
	public String getStatusCode() {
		return _statusCode;
	}

	/**
	 * @param statusCode
	 *            the _statusCode to set
	 */
	public void setStatusCode(String statusCode) {
		this._statusCode = statusCode;
	}

	/**
	 * 获取错误详细原因
	 * 
	 * @return 以";"分隔的错误信息，无错误时为空字符串
	 */
	public String getMessage() {
		// For example, errors with the messages a and b give a;b, and a single error with the
		// message a gives a with no separator.
		if (_errors != null && !_errors.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (Error item : _errors) {
				// Adding the separator only after the first message has been written avoids a
				// leading semicolon.
				if (sb.length() > 0) {
					sb.append(";");
				}
				// StringBuffer appends a null message as the literal text null.
				sb.append(item.getErrorMsg());
			}

			return sb.toString();
		}
		return "";
	}
	
	/**
	 * 获取错误详细原因
	 * 
	 * @return 错误信息列表，无错误时为null
	 */
	public List<String> getMessageList() {
		// Unlike getMessage, this returns null when there are no errors, so callers must check for
		// null before iterating.
		if (_errors != null && !_errors.isEmpty()) {
			List<String> msgs = new ArrayList<String>();
			for (Error item : _errors) {
				// Null messages are kept as null entries, so the list always has one entry for
				// each error.
				msgs.add(item.getErrorMsg());
			}

			return msgs;
		}
		return null;
	}

	/**
	 * @return the _errors
	 */
	public List<Error> getErrors() {
		// Returns the live list, so changes made by callers alter what getMessage and
		// getMessageList report.
		return _errors;
	}

	/**
	 * @param errors
	 *            the _errors to set
	 */
	public void setErrors(List<Error> errors) {
		this._errors = errors;
	}

	/**
	 * @return the _synTime
	 */
	public String getSynTime() {
		return _synTime;
	}

	/**
	 * @param synTime
	 *            the _synTime to set
	 */
	public void setSynTime(String synTime) {
		this._synTime = synTime;
	}

	/**
	 * @return the _notes
	 */
	public List<Note> getNotes() {
		return _notes;
	}

	/**
	 * @param notes
	 *            the _notes to set
	 */
	public void setNotes(List<Note> notes) {
		this._notes = notes;
	}

	@Override
	public String getName() {
		return null;
	}
}

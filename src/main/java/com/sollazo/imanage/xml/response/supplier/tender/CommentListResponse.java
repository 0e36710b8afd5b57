/*
 * Wraps a "retValue" response whose only payload is the optional "datas" element, read into
 * CommentListData. getDatas returns null when that element is missing.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Comment list response
 *
 */
@Root(name = "retValue")
public class CommentListResponse extends XmlResponse {

	@Element(name = "datas", required = false)
	private CommentListData _datas;

	public CommentListData getDatas() {
		return _datas;
	}

	public void setDatas(CommentListData datas) {
		_datas = datas;
	}
}

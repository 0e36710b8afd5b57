/*
 * Groups the "records" list of CommentItem with an isEdit flag under a "datas" element. It
 * implements Serializable instead of extending BusinessBaseModel.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Comment list data
 *
 */
@Root(name = "datas")
public class CommentListData implements Serializable {

	/**
	 * isEdit is kept as text, so callers decide which values count as true.
	 */
	@Element(name = "isEdit", required = false)
	private String _isEdit;
	@ElementList(name = "records", required = false)
	private List<CommentItem> _records;

	public List<CommentItem> getRecords() {
		return _records;
	}

	public void setRecords(List<CommentItem> records) {
		_records = records;
	}

	public String getIsEdit() {
		return _isEdit;
	}

	public void setIsEdit(String isEdit) {
		_isEdit = isEdit;
	}
}

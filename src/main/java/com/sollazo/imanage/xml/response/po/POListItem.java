/*
 * Represents one row of the purchase order list, parsed from a <record> element into five optional
 * string fields; POListResponse collects these rows. A missing tag leaves its field null.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 表示Po列表的条目
 *
 */
@Root(name = "record")
public class POListItem implements Serializable
{
	//region Inner Field

	@Element(name = "poName", required = false)
	private String _poName;

	/**
	 * The id is text and may be null if the poId tag is missing.
	 */
	@Element(name = "poId", required = false)
	private String _poId;

	/**
	 * Summary text of the order's items as sent in the response, kept unchanged.
	 */
	@Element(name = "itemsDescription", required = false)
	private String _itemsDescription;
	
	/**
	 * poStatus carries the status value and poStatusDisplayName the text meant for display. Both
	 * are read separately, and this class does no mapping between them.
	 */
	@Element(name = "poStatus", required = false)
	private String _status;
	
	@Element(name = "poStatusDisplayName", required = false)
	private String _statusDisplayName;
	//endregion

	//region Getters and Setters

	public String getPoId() {
		return _poId;
	}

	public void setPoId(String poId) {
		this._poId = poId;
	}

	/**
	 * 获取PO的名字
	 * @return the _poName
	 */
	public String getPoName() {
		return _poName;
	}

	/**
	 * 设置PO的名字
	 * @param poName the _poName to set
	 */
	public void setPoName(String poName) {
		this._poName = poName;
	}

	/**
	 * 获取描述
	 * @return the _itemsDescription
	 */
	public String getItemsDescription() {
		return _itemsDescription;
	}

	/**
	 * 设置描述
	 * @param itemsDescription the _itemsDescription to set
	 */
	public void setItemsDescription(String itemsDescription) {
		this._itemsDescription = itemsDescription;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getStatusDisplayName() {
		return _statusDisplayName;
	}

	public void setStatusDisplayName(String statusDisplayName) {
		this._statusDisplayName = statusDisplayName;
	}
	//endregion

}

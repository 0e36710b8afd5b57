/*
 * Collects the search criteria for a paged list of transfers and maps them to child elements of a
 * reqValue root through Simple XML. Paging and other list settings are inherited from
 * XmlListRequest. Each criterion here is an optional string, so only the filters a caller sets end
 * up in the request.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:InventoryTransferListRequest</p>  
 * <p>Description: 物品调拨搜索请求类</p>  
 */
@Root(name = "reqValue")
public class InventoryTransferListRequest extends XmlListRequest {

	@Element(name = "moveName", required = false)
	private String _moveName = null;
	@Element(name = "moveCode", required = false)
	private String _moveCode = null;
	@Element(name = "responsibleStr", required = false)
	private String _responsibleStr = null;
	@Element(name = "companyId", required = false)
	private String _companyId = null;
	private String _companyName = null;
	/**
	 * The date range bounds are sent as the raw strings given; nothing here checks that start
	 * comes before end.
	 */
	@Element(name = "startDate", required = false)
	private String _startDate = null;
	@Element(name = "endDate", required = false)
	private String _endDate = null;
	@Element(name = "status", required = false)
	private String _status = null;

	public InventoryTransferListRequest() {

	}
	

	public String getMoveName() {
		return _moveName;
	}

	public void setMoveName(String value) {
		this._moveName = value;
	}

	public String getMoveCode() {
		return _moveCode;
	}

	public void setMoveCode(String value) {
		this._moveCode = value;
	}

	public String getResponsibleStr() {
		return _responsibleStr;
	}

	public void setResponsibleStr(String value) {
		this._responsibleStr = value;
	}

	public String getCompanyId() {
		return _companyId;
	}

	public void setCompanyId(String value) {
		this._companyId = value;
	}

	public String getCompanyName() {
		return _companyName;
	}

	public void setCompanyName(String value) {
		this._companyName = value;
	}
	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String value) {
		this._startDate = value;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String value) {
		this._endDate = value;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String value) {
		this._status = value;
	}

}

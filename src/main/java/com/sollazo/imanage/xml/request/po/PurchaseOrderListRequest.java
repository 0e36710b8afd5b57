/*
 * Collects the optional search filters for listing purchase orders in a reqValue XML element bound
 * by Simple XML. The filters are order name and number, responsible people, quotation suppliers, a
 * date range and a status.
 */
package com.sollazo.imanage.xml.request.po;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchaseOrderListRequest extends XmlListRequest{
	@Element(name = "orderName", required = false)
	private String _orderName;

	@Element(name = "orderNo", required = false)
	private String _orderNo;
	
	/**
	 * purchaseOrderResps and quotationSuppliers are single strings even though their names are
	 * plural, so the caller decides how any list is encoded.
	 */
	@Element(name = "purchaseOrderResps", required = false)
	private String _purchaseOrderResps;

	@Element(name = "quotationSuppliers", required = false)
	private String _quotationSuppliers;

	/**
	 * dateFrom and dateTo are unparsed text. Nothing checks their format or that dateFrom is not
	 * after dateTo, and either may be omitted, which leaves that field null.
	 */
	@Element(name = "dateFrom", required = false)
	private String _dateFrom;

	@Element(name = "dateTo", required = false)
	private String _dateTo;

	@Element(name = "status", required = false)
	private String _status;

	public String getOrderName() {
		return _orderName;
	}

	public void setOrderName(String orderName) {
		_orderName = orderName;
	}

	public String getOrderNo() {
		return _orderNo;
	}

	public void setOrderNo(String orderNo) {
		_orderNo = orderNo;
	}

	public String getPurchaseOrderResps() {
		return _purchaseOrderResps;
	}

	public void setPurchaseOrderResps(String purchaseOrderResps) {
		_purchaseOrderResps = purchaseOrderResps;
	}

	public String getQuotationSuppliers() {
		return _quotationSuppliers;
	}

	public void setQuotationSuppliers(String quotationSuppliers) {
		_quotationSuppliers = quotationSuppliers;
	}

	public String getDateFrom() {
		return _dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		_dateFrom = dateFrom;
	}

	public String getDateTo() {
		return _dateTo;
	}

	public void setDateTo(String dateTo) {
		_dateTo = dateTo;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

}

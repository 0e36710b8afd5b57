/*
 * Carries the filter criteria for listing purchase orders as a reqValue XML element handled by
 * Simple XML. It extends XmlListRequest rather than XmlRequest, the base that the list-style
 * requests in this package use. All criteria are optional Strings that default to null, so any
 * filter left unset is simply not written into the request.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Like the single-order request, this serializes under reqValue, so the two can only be told apart
 * by the class chosen when reading.
 */
@Root(name="reqValue")
public class PurchaseOrderListRequest extends XmlListRequest{
	/**
	 * 订单日期迟于
	 */
	@ImanageAPIDescription(des = "订单日期迟于")
	@Element(name = "dateFrom",required = false)
		private String _dateFrom = null;
		/**
		 * dateFrom and dateTo are two independent strings; nothing here checks that the From date
		 * is not after the To date, or that either one parses as a date.
		 */
		public String getDateFrom() {
			return _dateFrom;
		}
		public void setDateFrom(String value) {
			_dateFrom = value;
		}
	/**
	 * 订单日期早于
	 */
	@ImanageAPIDescription(des = "订单日期早于")
	@Element(name = "dateTo",required = false)
		private String _dateTo = null;
		public String getDateTo() {
			return _dateTo;
		}
		public void setDateTo(String value) {
			_dateTo = value;
		}
	/**
	 * 名称
	 */
	@ImanageAPIDescription(des = "名称")
	@Element(name = "orderName",required = false)
		private String _orderName = null;
		public String getOrderName() {
			return _orderName;
		}
		public void setOrderName(String value) {
			_orderName = value;
		}
	/**
	 * 采购订单号
	 */
	@ImanageAPIDescription(des = "采购订单号")
	@Element(name = "orderNo",required = false)
		private String _orderNo = null;
		public String getOrderNo() {
			return _orderNo;
		}
		public void setOrderNo(String value) {
			_orderNo = value;
		}
	/**
	 * 负责人
	 */
	@ImanageAPIDescription(des = "负责人")
	@Element(name = "purchaseOrderResps",required = false)
		private String _purchaseOrderResps = null;
		public String getPurchaseOrderResps() {
			return _purchaseOrderResps;
		}
		public void setPurchaseOrderResps(String value) {
			_purchaseOrderResps = value;
		}
	/**
	 * 状态
	 */
	@ImanageAPIDescription(des = "状态")
	@Element(name = "status",required = false)
		private String _status = null;
		/**
		 * status is free text, and this class does not define the set of accepted status values.
		 */
		public String getStatus() {
			return _status;
		}
		public void setStatus(String value) {
			_status = value;
		}
	/**
	 * 供应商
	 */
	@ImanageAPIDescription(des = "供应商")
	@Element(name = "quotationSuppliers",required = false)
		private String _quotationSuppliers = null;
		public String getQuotationSuppliers() {
			return _quotationSuppliers;
		}
		public void setQuotationSuppliers(String value) {
			_quotationSuppliers = value;
		}
}

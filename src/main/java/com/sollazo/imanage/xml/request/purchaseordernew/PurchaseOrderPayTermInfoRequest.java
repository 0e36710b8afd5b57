/*
 * Describes a single payment term of a purchase order, keyed by orderId and termId, as a reqValue
 * XML element bound by Simple XML. Every field is an optional String left null until it is set,
 * and null fields are dropped when serializing. The class only stores values. It does no
 * arithmetic between rate, amount and dates, and it does not check that they agree.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class PurchaseOrderPayTermInfoRequest extends XmlRequest{
	/**
	 * 订单ID
	 */
	@ImanageAPIDescription(des = "订单ID")
	@Element(name = "orderId",required = false)
		private String _orderId = null;
		public String getOrderId() {
			return _orderId;
		}
		public void setOrderId(String value) {
			_orderId = value;
		}
	/**
	 * ID
	 */
	@ImanageAPIDescription(des = "ID")
	@Element(name = "termId",required = false)
		private String _termId = null;
		public String getTermId() {
			return _termId;
		}
		public void setTermId(String value) {
			_termId = value;
		}
	/**
	 * 描述
	 */
	@ImanageAPIDescription(des = "描述")
	@Element(name = "description",required = false)
		private String _description = null;
		public String getDescription() {
			return _description;
		}
		public void setDescription(String value) {
			_description = value;
		}
	/**
	 * 日期
	 */
	@ImanageAPIDescription(des = "日期")
	@Element(name = "payDate",required = false)
		private String _payDate = null;
		public String getPayDate() {
			return _payDate;
		}
		public void setPayDate(String value) {
			_payDate = value;
		}
	/**
	 * 金额基于（Rate订单金额比例 Amount固定金额）
	 */
	@ImanageAPIDescription(des = "金额基于（Rate订单金额比例 Amount固定金额）")
	@Element(name = "method",required = false)
		private String _method = null;
		/**
		 * method chooses how the payment is sized: its description names Rate, a share of the
		 * order amount, and Amount, a fixed sum. The class neither restricts the value to those
		 * two nor clears the field that is not used.
		 */
		public String getMethod() {
			return _method;
		}
		public void setMethod(String value) {
			_method = value;
		}
	/**
	 * 付款比例
	 */
	@ImanageAPIDescription(des = "付款比例")
	@Element(name = "payRate",required = false)
		private String _payRate = null;
		/**
		 * payRate and payAmount are both kept whatever method holds, so a request can carry both,
		 * and nothing in this class picks one over the other.
		 */
		public String getPayRate() {
			return _payRate;
		}
		public void setPayRate(String value) {
			_payRate = value;
		}
	/**
	 * 付款金额
	 */
	@ImanageAPIDescription(des = "付款金额")
	@Element(name = "payAmount",required = false)
		private String _payAmount = null;
		public String getPayAmount() {
			return _payAmount;
		}
		public void setPayAmount(String value) {
			_payAmount = value;
		}
	/**
	 * 财务计划付款日期
	 */
	@ImanageAPIDescription(des = "财务计划付款日期")
	@Element(name = "schePayDate",required = false)
		private String _schePayDate = null;
		/**
		 * schePayDate is a separate field from payDate and is never derived from it.
		 */
		public String getSchePayDate() {
			return _schePayDate;
		}
		public void setSchePayDate(String value) {
			_schePayDate = value;
		}
}

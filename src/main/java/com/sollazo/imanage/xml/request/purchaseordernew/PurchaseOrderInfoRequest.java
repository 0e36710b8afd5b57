/*
 * Holds the header fields of one purchase order as a request body that Simple XML writes as, or
 * reads from, a reqValue element. Each private field is bound directly by its @Element annotation,
 * so serialization reads and writes the fields themselves, and the paired getters and setters only
 * give Java code access to them. Every field is an optional String that starts as null. An element
 * missing from incoming XML leaves its field null, and a null field is left out when writing. No
 * method converts, checks or links the values, so ids, dates and flags pass through exactly as the
 * caller sets them.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name reqValue is shared with every other request class in this package, so the XML
 * alone does not say which class produced it; the reader has to choose the class to deserialize
 * into.
 */
@Root(name="reqValue")
public class PurchaseOrderInfoRequest extends XmlRequest{
	/**
	 * 订单ID
	 */
	@ImanageAPIDescription(des = "订单ID")
	@Element(name = "orderId",required = false)
		private String _orderId = null;
		/**
		 * Returns the order id as raw text; null means no orderId element was read and none was
		 * set.
		 */
		public String getOrderId() {
			return _orderId;
		}
		public void setOrderId(String value) {
			// Passing null removes orderId from the next serialized output, since optional fields
			// that are null are skipped.
			_orderId = value;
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
	 * 订单编号
	 */
	@ImanageAPIDescription(des = "订单编号")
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
		/**
		 * purchaseOrderResps, like purchaseOrderApprovers and linkMen, is held as one String
		 * rather than a list, so if several people are meant, the caller decides how they are
		 * packed into that text.
		 */
		public String getPurchaseOrderResps() {
			return _purchaseOrderResps;
		}
		public void setPurchaseOrderResps(String value) {
			_purchaseOrderResps = value;
		}
	/**
	 * 负责内部机构Id
	 */
	@ImanageAPIDescription(des = "负责内部机构Id")
	@Element(name = "respGroupIds",required = false)
		private String _respGroupIds = null;
		/**
		 * respGroupIds and respGroups are separate elements, and no code keeps them in step:
		 * setting one never changes the other.
		 */
		public String getRespGroupIds() {
			return _respGroupIds;
		}
		public void setRespGroupIds(String value) {
			_respGroupIds = value;
		}
	/**
	 * 法人实体Id
	 */
	@ImanageAPIDescription(des = "法人实体ID")
	@Element(name = "legalEntityId",required = false)
		private String _legalEntityId = null;
		public String getLegalEntityId() {
			return _legalEntityId;
		}
		public void setLegalEntityId(String value) {
			_legalEntityId = value;
		}
	/**
	 * 类型ID
	 */
	@ImanageAPIDescription(des = "类型ID")
	@Element(name = "typeId",required = false)
		private String _typeId = null;
		public String getTypeId() {
			return _typeId;
		}
		public void setTypeId(String value) {
			_typeId = value;
		}
	/**
	 * 审批人列表ID
	 */
	@ImanageAPIDescription(des = "审批人列表ID")
	@Element(name = "defaultApproverGroupId",required = false)
		private String _defaultApproverGroupId = null;
		public String getDefaultApproverGroupId() {
			return _defaultApproverGroupId;
		}
		public void setDefaultApproverGroupId(String value) {
			_defaultApproverGroupId = value;
		}
	/**
	 * 审批人
	 */
	@ImanageAPIDescription(des = "审批人")
	@Element(name = "purchaseOrderApprovers",required = false)
		private String _purchaseOrderApprovers = null;
		public String getPurchaseOrderApprovers() {
			return _purchaseOrderApprovers;
		}
		public void setPurchaseOrderApprovers(String value) {
			_purchaseOrderApprovers = value;
		}
	/**
	 * 供应商id
	 */
	@ImanageAPIDescription(des = "供应商id")
	@Element(name = "quotationSupplierIds",required = false)
		private String _quotationSupplierIds = null;
		/**
		 * quotationSupplierIds and quotationSuppliers are likewise independent fields; filling one
		 * does not fill or check the other.
		 */
		public String getQuotationSupplierIds() {
			return _quotationSupplierIds;
		}
		public void setQuotationSupplierIds(String value) {
			_quotationSupplierIds = value;
		}
	/**
	 * 联系人
	 */
	@ImanageAPIDescription(des = "联系人")
	@Element(name = "linkMen",required = false)
		private String _linkMen = null;
		public String getLinkMen() {
			return _linkMen;
		}
		public void setLinkMen(String value) {
			_linkMen = value;
		}
	/**
	 * 订单日期
	 */
	@ImanageAPIDescription(des = "订单日期")
	@Element(name = "backDate",required = false)
		private String _backDate = null;
		/**
		 * backDate is stored as given, and no date format is enforced here, so whoever writes the
		 * XML and whoever reads it must agree on one.
		 */
		public String getBackDate() {
			return _backDate;
		}
		public void setBackDate(String value) {
			_backDate = value;
		}
	/**
	 * 货币ID
	 */
	@ImanageAPIDescription(des = "货币ID")
	@Element(name = "currencyId",required = false)
		private String _currencyId = null;
		public String getCurrencyId() {
			return _currencyId;
		}
		public void setCurrencyId(String value) {
			_currencyId = value;
		}
	/**
	 * 需求时间
	 */
	@ImanageAPIDescription(des = "需求时间")
	@Element(name = "deliveryDate",required = false)
		private String _deliveryDate = null;
		public String getDeliveryDate() {
			return _deliveryDate;
		}
		public void setDeliveryDate(String value) {
			_deliveryDate = value;
		}
	/**
	 * 承担费用的内部机构
	 */
	@ImanageAPIDescription(des = "承担费用的内部机构")
	@Element(name = "chargeGroup",required = false)
		private String _chargeGroup = null;
		public String getChargeGroup() {
			return _chargeGroup;
		}
		public void setChargeGroup(String value) {
			_chargeGroup = value;
		}
	/**
	 * 费用分类ID
	 */
	@ImanageAPIDescription(des = "费用分类ID")
	@Element(name = "bclassId",required = false)
		private String _bclassId = null;
		public String getBclassId() {
			return _bclassId;
		}
		public void setBclassId(String value) {
			_bclassId = value;
		}
	/**
	 * 负责内部机构
	 */
	@ImanageAPIDescription(des = "负责内部机构")
	@Element(name = "respGroups",required = false)
		private String _respGroups = null;
		public String getRespGroups() {
			return _respGroups;
		}
		public void setRespGroups(String value) {
			_respGroups = value;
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
	/**
	 * 是否过往订单
	 */
	@ImanageAPIDescription(des = "是否过往订单")
	@Element(name = "backDateOrder",required = false)
		private String _backDateOrder = null;
		/**
		 * backDateOrder is a yes/no value carried as a String, not a boolean, so whatever text the
		 * caller sets is written unchanged.
		 */
		public String getBackDateOrder() {
			return _backDateOrder;
		}
		public void setBackDateOrder(String value) {
			_backDateOrder = value;
		}
}

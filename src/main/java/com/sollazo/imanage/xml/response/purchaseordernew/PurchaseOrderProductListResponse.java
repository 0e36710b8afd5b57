/*
 * Reads the retValue reply for a purchase order's product list: the rows under records, plus
 * order-wide values that apply to the list as a whole. These values include permission flags for
 * adding products and for editing the calculations, tax settings, shipping, material cost and
 * total, the quoting suppliers and the approval details. Every value is optional text, so absent
 * elements leave fields null and any numeric or boolean meaning is left to callers. The class
 * never recomputes the total from its parts.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 
 * 采购订单产品列表
 *
 */
@Root(name="retValue")
public class PurchaseOrderProductListResponse extends XmlResponse{
	
	
	
	/**
	 * Each entry in the records wrapper becomes a PurchaseOrderProductItem, and an absent wrapper
	 * leaves this null. The accessors are named getRecord and setRecord in the singular, even
	 * though they handle the whole list.
	 */
	@ElementList(name="records",required = false)
	private List<PurchaseOrderProductItem> _record;
	
	/**
	 * Text flag for whether products not supplied by the listed suppliers may be chosen, according
	 * to its description.
	 */
	@ImanageAPIDescription(des="是否允许查询非供应商产品")
	@Element(name="isCanChoNotSupOfPro",required=false)
	private String _isCanChoNotSupOfPro;
	
	/**
	 * These are two separate flags: editAllowed governs the calculation fields below the list, and
	 * addAllowed governs adding products. One may be true while the other is false.
	 */
	@ImanageAPIDescription(des="权限 true or false (是否允许编辑产品列表下面的计算)")
	@Element(name="editAllowed",required=false)
	private String _editAllowed;
	
	@ImanageAPIDescription(des="权限 是否允许增加产品")
	@Element(name="addAllowed",required=false)
	private String _addAllowed;
	
	
	@ImanageAPIDescription(des="是否包含销售税")
	@Element(name="isIncludeTax",required=false)
	private String _isIncludeTax;

	
	@ImanageAPIDescription(des="计算税")
	@Element(name="tax",required=false)
	private String _tax;
	
	/**
	 * Shipping, total and material cost are separate strings, and nothing here checks that the
	 * total matches the other amounts.
	 */
	@ImanageAPIDescription(des="运输费")
	@Element(name="shipping",required=false)
	private String _shipping;
	
	@ImanageAPIDescription(des="合计")
	@Element(name="totalCost",required=false)
	private String _totalCost;
	
	/**
	 * Supplier ids and supplier names each arrive as one string rather than a list. This class
	 * does not split them into entries.
	 */
	@ImanageAPIDescription(des="供应商Id")
	@Element(name="quotationSupplierIds",required=false)
	private String _quotationSupplierIds;
	
	@ImanageAPIDescription(des="供应商名字")
	@Element(name="quotationSuppliers",required=false)
	private String _quotationSuppliers;
	
	
	@Element(name="approvalAboutInformation",required=false)
	private ApprovalAboutInformation  _approvalAboutInformation;
	
	@ImanageAPIDescription(des="是否是公共税")
	@Element(name="isPublicTax",required=false)
	private String _isPublicTax;
	
	@ImanageAPIDescription(des="产品材料费用")
	@Element(name="materialCost",required=false)
	private String _materialCost;

	public List<PurchaseOrderProductItem> getRecord() {
		return _record;
	}

	public void setRecord(List<PurchaseOrderProductItem> record) {
		_record = record;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	public String getAddAllowed() {
		return _addAllowed;
	}

	public void setAddAllowed(String addAllowed) {
		_addAllowed = addAllowed;
	}


	public String getIsIncludeTax() {
		return _isIncludeTax;
	}

	public void setIsIncludeTax(String isIncludeTax) {
		_isIncludeTax = isIncludeTax;
	}

	public String getTax() {
		return _tax;
	}

	public void setTax(String tax) {
		_tax = tax;
	}

	public String getShipping() {
		return _shipping;
	}

	public void setShipping(String shipping) {
		_shipping = shipping;
	}

	public String getTotalCost() {
		return _totalCost;
	}

	public void setTotalCost(String totalCost) {
		_totalCost = totalCost;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(
			ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}

	public String getQuotationSupplierIds() {
		return _quotationSupplierIds;
	}

	public void setQuotationSupplierIds(String quotationSupplierIds) {
		_quotationSupplierIds = quotationSupplierIds;
	}

	public String getQuotationSuppliers() {
		return _quotationSuppliers;
	}

	public void setQuotationSuppliers(String quotationSuppliers) {
		_quotationSuppliers = quotationSuppliers;
	}

	public String getIsPublicTax() {
		return _isPublicTax;
	}

	public void setIsPublicTax(String isPublicTax) {
		_isPublicTax = isPublicTax;
	}

	public String getMaterialCost() {
		return _materialCost;
	}

	public void setMaterialCost(String materialCost) {
		_materialCost = materialCost;
	}

	public String getIsCanChoNotSupOfPro() {
		return _isCanChoNotSupOfPro;
	}

	public void setIsCanChoNotSupOfPro(String isCanChoNotSupOfPro) {
		this._isCanChoNotSupOfPro = isCanChoNotSupOfPro;
	}


	
}

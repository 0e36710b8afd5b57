/*
 * Reads a retValue reply that lists a purchase order's payment terms, together with one edit flag
 * and approval details shared by every row. Each entry of the records wrapper becomes a
 * PurchaseOrderPayTermListRecord. The flag and the approval data sit beside the list, not inside
 * the rows, so one value applies to the whole table.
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
 * 采购订单付款条件
 */
@Root(name="retValue")
public class PurchaseOrderPayTermListResponse extends XmlResponse{
	
	/**
	 * An absent records element leaves this null rather than an empty list, so check for null
	 * before iterating.
	 */
	@ElementList(name="records",required = false)
	private List<PurchaseOrderPayTermListRecord> _records;
	
	@Element(name="editAllowed", required = false)
	@ImanageAPIDescription(des="编辑权限")
	private String _editAllowed;
	
	@Element(name="approvalAboutInformation",required=false)
	private ApprovalAboutInformation  _approvalAboutInformation;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	public List<PurchaseOrderPayTermListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<PurchaseOrderPayTermListRecord> records) {
		_records = records;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(
			ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}
}

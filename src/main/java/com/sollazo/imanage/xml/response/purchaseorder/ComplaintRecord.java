/*
 * Binds one complaint <record> to text fields. Every element is optional, so missing ones read as
 * null, and values are never parsed or checked here.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ComplaintRecord extends BusinessBaseModel {

	/**
	 * Always returns null, so this row supplies no name through the BusinessBaseModel method.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	@Element(name="PoNo", required=false)
	private String _poNo;
	public String getPoNo() {
		return _poNo;
	}
	public void setPoNo(String poNo) {
		_poNo = poNo;
	}
	
	@Element(name="ProductDeliveryNo", required=false)
	private String _productDeliveryNo;
	public String getProductDeliveryNo() {
		return _productDeliveryNo;
	}
	public void setProductDeliveryNo(String productDeliveryNo) {
		_productDeliveryNo = productDeliveryNo;
	}
	
	@Element(name="PoName", required=false)
	private String _poName;
	public String getPoName() {
		return _poName;
	}
	public void setPoName(String poName) {
		_poName = poName;
	}
	
	@Element(name="ProductName", required=false)
	private String _productName;
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String productName) {
		_productName = productName;
	}
	
	/**
	 * The XML names use the Complain prefix while the fields and accessors use other spellings.
	 * Renaming a field is harmless, but the annotation name must match the reply exactly, case
	 * included.
	 */
	@Element(name="ComplainReason", required=false)
	private String _complaintReason;
	public String getComplaintReason() {
		return _complaintReason;
	}
	public void setComplaintReason(String complaintReason) {
		_complaintReason = complaintReason;
	}
	
	@Element(name="ComplainPerson", required=false)
	private String _compalintPerson;
	public String getCompalintPerson() {
		return _compalintPerson;
	}
	public void setCompalintPerson(String compalintPerson) {
		_compalintPerson = compalintPerson;
	}
	
	/**
	 * The date stays as the text the reply sends; no format is imposed or checked.
	 */
	@Element(name="ComplainDate", required=false)
	private String _compalaintDate;
	public String getCompalaintDate() {
		return _compalaintDate;
	}
	public void setCompalaintDate(String compalaintDate) {
		_compalaintDate = compalaintDate;
	}
	/**
	 * Kept as text, not a boolean, so callers compare the string value themselves.
	 */
	@Element(name="IsRead", required=false)
	private String _isRead;
	public String getIsRead() {
		return _isRead;
	}
	public void setIsRead(String isRead) {
		_isRead = isRead;
	}
	
	
}

/*
 * Query for a paged custom form list. The filters below are added to XmlListRequest's paging
 * fields under the same reqValue root. Only non-null filters reach the XML, so a caller sets just
 * the criteria it needs. Multi-valued filters such as approvers are single delimited strings
 * rather than lists, while extra field criteria travel as a list of ExtendValue pairs.
 */
package com.sollazo.imanage.xml.request.CustomForm;

import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.request.XmlListRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CustomFormListRequest extends XmlListRequest {

	/**
	 * Optional form type filter; unlike in CustomFormTypeRequest it may be left null.
	 */
	@Element(name = "formTypeId", required = false)
	private String formTypeId;
	// 表单ID(可以不填)
	@Element(name = "formId", required = false)
	private String formId;
	// 表单编号 可模糊
	@Element(name = "formNo", required = false)
	private String formNo;
	// 表单名称 可模糊
	@Element(name = "formName", required = false)
	private String formName;
	// 审批人ID以分隔符分隔
	@Element(name = "approvers", required = false)
	private String approvers;
	// 责任人ID以分隔符分隔
	@Element(name = "resps", required = false)
	private String resps;
	// 责任组ID以分隔符分隔
	@Element(name = "respGroups", required = false)
	private String responsibleGroups;
	// 状态
	@Element(name = "status", required = false)
	private String status;
	// 是否我发起的。Y/N。
	/*
	 * Y拥有者是自己 N 拥有者不是自己
	 */
	@Element(name = "isFirst", required = false)
	private String isFirst;
	// 扩展字段
	@ElementList(name = "extendValues", required = false)
	List<ExtendValue> extendValueList;

	public String getFormTypeId() {
		return formTypeId;
	}

	public void setFormTypeId(String formTypeId) {
		this.formTypeId = formTypeId;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getFormNo() {
		return formNo;
	}

	public void setFormNo(String formNo) {
		this.formNo = formNo;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getApprovers() {
		return approvers;
	}

	public void setApprovers(String approvers) {
		this.approvers = approvers;
	}

	public String getResps() {
		return resps;
	}

	public void setResps(String resps) {
		this.resps = resps;
	}

	/**
	 * The Java name differs from the XML element respGroups; the wire name comes only from the
	 * annotation on the field, not from this accessor.
	 */
	public String getResponsibleGroups() {
		return responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this.responsibleGroups = responsibleGroups;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public List<ExtendValue> getExtendValueList() {
		return extendValueList;
	}

	/**
	 * Keeps the caller's list without copying. When non-null, Simple XML writes it as an
	 * extendValues element wrapping one extendValue entry per pair, and a null list is left out.
	 */
	public void setExtendValueList(List<ExtendValue> extendValueList) {
		this.extendValueList = extendValueList;
	}
}

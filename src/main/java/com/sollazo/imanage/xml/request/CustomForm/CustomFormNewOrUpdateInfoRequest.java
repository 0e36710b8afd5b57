/*
 * Body for creating or updating a custom form, serialized under reqValue. One class serves both
 * cases: formId is read differently for a new form and for an update, and sections may be omitted
 * on creation. Every element is optional for Simple XML, so nothing in the mapping forces formId,
 * formNo or description to be present, and a null field simply drops out of the XML. It extends
 * XmlRequest directly, so it has no paging fields.
 */
package com.sollazo.imanage.xml.request.CustomForm;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CustomFormNewOrUpdateInfoRequest extends XmlRequest {
	@Element(name = "formTypeId", required = false)
	private String formTypeId;
	// *新建时合成机构ID，更新时为表单ID
	@Element(name = "formId", required = false)
	private String formId;
	// *表单编号
	@Element(name = "formNo", required = false)
	private String formNo;
	// 表单名称
	@Element(name = "formName", required = false)
	private String formName;
	// 审核人(用分隔符隔开)
	@Element(name = "approvers", required = false)
	private String approvers;
	// 责任人
	@Element(name = "resps", required = false)
	private String resps;
	// 责任组
	@Element(name = "respGroups", required = false)
	private String respGroups;
	// 默认审批组Id
	@Element(name = "defaultApproverGroupId", required = false)
	private String defaultApproverGroupId;
	// 期望完成时间
	@Element(name = "expectFD", required = false)
	private String expectFD;

	/**
	 * Stored and serialized independently of linkedId; nothing here requires the two to be set
	 * together.
	 */
	@Element(name = "linkedObjectType", required = false)
	private String _linkedObjectType;

	@Element(name = "linkedId", required = false)
	private String _linkedId;
	// 表单内容, 新建时可以不传递
	@ElementList(name = "sections", required = false)
	private List<Section> sections;

	// *表单的描述
	@Element(name = "description", required = false)
	private String _description;

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getFormNo() {
		return formNo;
	}

	public void setFormNo(String formNo) {
		this.formNo = formNo;
	}

	public String getResps() {
		return resps;
	}

	public void setResps(String resps) {
		this.resps = resps;
	}

	public String getRespGroups() {
		return respGroups;
	}

	public void setRespGroups(String respGroups) {
		this.respGroups = respGroups;
	}

	public String getExpectFD() {
		return expectFD;
	}

	public void setExpectFD(String expectFD) {
		this.expectFD = expectFD;
	}

	public String getDefaultApproverGroupId() {
		return defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		this.defaultApproverGroupId = defaultApproverGroupId;
	}

	public String getApprovers() {
		return approvers;
	}

	public void setApprovers(String approvers) {
		this.approvers = approvers;
	}

	public String getFormTypeId() {
		return formTypeId;
	}

	public void setFormTypeId(String formTypeId) {
		this.formTypeId = formTypeId;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter what is serialized; Simple
	 * XML wraps the entries in a sections element, each written by Section's own mapping.
	 */
	public List<Section> getSections() {
		return sections;
	}

	/**
	 * Keeps the caller's list without copying; passing null leaves the sections element out, as
	 * the field comment allows for a new form.
	 */
	public void setSections(List<Section> sections) {
		this.sections = sections;
	}

	public String getLinkedObjectType() {
		return _linkedObjectType;
	}

	public void setLinkedObjectType(String linkedObjectType) {
		this._linkedObjectType = linkedObjectType;
	}

	public String getLinkedId() {
		return _linkedId;
	}

	public void setLinkedId(String linkedId) {
		this._linkedId = linkedId;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}
}

/*
 * Request carrying only a form type id. The element is required, so Simple XML fails when reading
 * XML without it or when writing it while it is null.
 */
package com.sollazo.imanage.xml.request.CustomForm;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CustomFormTypeRequest extends XmlRequest {

	// 表单类型ID(必填)
	@Element(name = "formTypeId", required = true)
	private String formTypeId;

	public String getFormTypeId() {
		return formTypeId;
	}

	public void setFormTypeId(String formTypeId) {
		this.formTypeId = formTypeId;
	}
}

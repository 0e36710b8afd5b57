/*
 * Names one custom form in reqValue XML, for reading or deleting it, with the common request
 * fields (mobile id and the like) that NetWorkUtil.setCommonArgument4Request fills; null values
 * are left out of the output.
 */
package com.sollazo.imanage.xml.request.CustomForm;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CustomFormInfoRequest extends XmlListRequest {
	@Element(name = "formId", required = false)
	private String formId;

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}
}

/*
 * List request for custom form categories that adds an optional name filter to the paging fields
 * inherited from XmlListRequest, under the same reqValue root.
 */
package com.sollazo.imanage.xml.request.CustomForm;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CustomFormCateListRequest extends XmlListRequest {

	// 名称
	@Element(name = "name", required = false)
	private String _name;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}
}

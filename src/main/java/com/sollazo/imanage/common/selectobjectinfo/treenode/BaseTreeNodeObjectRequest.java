/*
 * Empty request sent under the root element reqValue; all of its content and behaviour come from
 * XmlListRequest.
 */
package com.sollazo.imanage.common.selectobjectinfo.treenode;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class BaseTreeNodeObjectRequest extends XmlListRequest {

	public BaseTreeNodeObjectRequest() {
		super();

	}

}

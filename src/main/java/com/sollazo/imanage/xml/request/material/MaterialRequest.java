/*
 * Wraps two optional identifiers, a bill material id and a material id, into a reqValue XML
 * request. Each is a string set on its own, and one left null is dropped from the serialized
 * output.
 */
package com.sollazo.imanage.xml.request.material;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class MaterialRequest extends XmlListRequest {
	
	@Element(name = "billMaterialId", required = false)
	private String _billMaterialId;
	
	@Element(name = "materialId", required = false)
	private String _materialId;

	public String getBillMaterialId() {
		return _billMaterialId;
	}

	public void setBillMaterialId(String _billMaterialId) {
		this._billMaterialId = _billMaterialId;
	}

	public String getMaterialId() {
		return _materialId;
	}

	public void setMaterialId(String _materialId) {
		this._materialId = _materialId;
	}
}

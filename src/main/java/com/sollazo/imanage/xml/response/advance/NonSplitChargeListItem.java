/*
 * Holds one nonSplitCharge element: the id, type, name, value and order text of a charge-to
 * object, all as optional strings that Simple XML fills. No value is parsed, so sorting by
 * chargeTosOrder must convert the text first. Compared as strings, 10 sorts before 9.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "nonSplitCharge")
public class NonSplitChargeListItem extends BusinessBaseModel {
	private static final long serialVersionUID = 6542725334064104945L;

	@Override
	public String getName() {
		return null;
	}

	@Element(name = "ctObjId", required = false)
	private String _ctObjId;

	public String getCtObjId() {
		return _ctObjId;
	}

	public void setCtObjId(String ctObjId) {
		_ctObjId = ctObjId;
	}


	@Element(name = "chargeTosOrder", required = false)
	private String _chargeTosOrder;

	public String getChargeTosOrder() {
		return _chargeTosOrder;
	}

	public void setChargeTosOrder(String chargeTosOrder) {
		_chargeTosOrder = chargeTosOrder;
	}
	@Element(name = "ctObjType", required = false)
	private String _ctObjType;

	public String getCtObjType() {
		return _ctObjType;
	}

	public void setCtObjType(String ctObjType) {
		_ctObjType = ctObjType;
	}
	
	@Element(name = "ctObjName", required = false)
	private String _ctObjName;

	public String getCtObjName() {
		return _ctObjName;
	}

	public void setCtObjName(String ctObjName) {
		_ctObjName = ctObjName;
	}

	@Element(name = "ctObjValue", required = false)
	private String _ctObjValue;

	public String getCtObjValue() {
		return _ctObjValue;
	}

	public void setCtObjValue(String ctObjValue) {
		_ctObjValue = ctObjValue;
	}
}

/*
 * Holds one nonSplitCharge XML element as five optional text fields, which Simple XML reads and
 * writes straight through the annotated private fields. Every value stays the raw String from the
 * XML. Nothing here parses or checks chargeTosOrder or ctObjValue, so callers that need numbers or
 * an ordering must convert them themselves.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "nonSplitCharge")
public class NonSplitChargeListItem extends BusinessBaseModel
{
	/**
	 * Every element is optional: a missing tag leaves its field null instead of failing the whole
	 * parse, and the getters hand that null back unchanged.
	 */
	@Element(name = "ctObjId", required = false)
	private String _ctObjId;

	@Element(name = "chargeTosOrder", required = false)
	private String _chargeTosOrder;

	@Element(name = "ctObjType", required = false)
	private String _ctObjType;

	@Element(name = "ctObjName", required = false)
	private String _ctObjName;

	@Element(name = "ctObjValue", required = false)
	private String _ctObjValue;

	private static final long serialVersionUID = 6542725334064104945L;

	public String getCtObjId()
	{
		return _ctObjId;
	}

	public void setCtObjId(String ctObjId)
	{
		this._ctObjId = ctObjId;
	}

	public String getChargeTosOrder()
	{
		return _chargeTosOrder;
	}

	public void setChargeTosOrder(String chargeTosOrder)
	{
		this._chargeTosOrder = chargeTosOrder;
	}

	public String getCtObjType()
	{
		return _ctObjType;
	}

	public void setCtObjType(String ctObjType)
	{
		this._ctObjType = ctObjType;
	}

	public String getCtObjName()
	{
		return _ctObjName;
	}

	public void setCtObjName(String ctObjName)
	{
		this._ctObjName = ctObjName;
	}

	public String getCtObjValue()
	{
		return _ctObjValue;
	}

	public void setCtObjValue(String ctObjValue)
	{
		this._ctObjValue = ctObjValue;
	}

	/**
	 * Returns null for every instance, so code that shows or sorts BusinessBaseModel items by name
	 * gets nothing from this type.
	 */
	@Override
    public String getName()
    {
		return null;
    }
}

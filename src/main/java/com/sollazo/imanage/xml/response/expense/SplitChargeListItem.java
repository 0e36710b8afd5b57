/*
 * Holds one splitCharge XML element with the same five optional text fields as a non-split charge,
 * bound by Simple XML through the private fields. The only difference is the root tag name. Values
 * are kept as raw strings with no parsing or validation, so converting chargeTosOrder or
 * ctObjValue is left to callers.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "splitCharge")
public class SplitChargeListItem extends BusinessBaseModel
{
	/**
	 * Each element may be missing; its field then stays null and the getter returns null rather
	 * than an empty string.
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
	 * Always returns null, so this item supplies no name through the BusinessBaseModel contract.
	 */
	@Override
    public String getName()
    {
		return null;
    }
}

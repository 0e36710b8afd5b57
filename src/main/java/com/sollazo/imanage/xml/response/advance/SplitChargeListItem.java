/*
 * Binds one splitCharge element of a Simple XML response to five optional strings: a charge order
 * value and the id, name, type and value of a ctObj. All values are kept as raw strings with no
 * parsing or checks, and each is null when its element is missing, so callers must test before
 * converting.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "splitCharge")
public class SplitChargeListItem extends BusinessBaseModel
{
    private static final long serialVersionUID = 6542725334064104945L;

    /**
     * The annotation name sets the XML tag, not the Java field name, so renaming the field does no
     * harm but changing the name stops the binding.
     */
    @Element(name = "chargeTosOrder",required = false)
    private String _chargeTosOrder;

    @Element(name = "ctObjId",required = false)
    private String _ctObjId;

    @Element(name = "ctObjName",required = false)
    private String _ctObjName;

    @Element(name = "ctObjType",required = false)
    private String _ctObjType;

    @Element(name = "ctObjValue",required = false)
    private String _ctObjValue;

    public String getCtObjId()
    {
        return _ctObjId;
    }

    public void setCtObjId(String ctObjId)
    {
        _ctObjId = ctObjId;
    }

    public String getChargeTosOrder()
    {
        return _chargeTosOrder;
    }

    public void setChargeTosOrder(String chargeTosOrder)
    {
        _chargeTosOrder = chargeTosOrder;
    }

    public String getCtObjType()
    {
        return _ctObjType;
    }

    public void setCtObjType(String ctObjType)
    {
        _ctObjType = ctObjType;
    }

    public String getCtObjName()
    {
        return _ctObjName;
    }

    public void setCtObjName(String ctObjName)
    {
        _ctObjName = ctObjName;
    }

    public String getCtObjValue()
    {
        return _ctObjValue;
    }

    public void setCtObjValue(String ctObjValue)
    {
        _ctObjValue = ctObjValue;
    }

    /**
     * Overrides the BusinessBaseModel name with null, so any code asking this model for a name
     * gets null.
     */
    @Override
    public String getName()
    {
        return null;
    }
}

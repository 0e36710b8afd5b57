/*
 * Maps one item element inside a purchase plan's item list. Every value, including quantity, total
 * cost and the acceptance times, is held as raw text, so arithmetic and date handling are left to
 * callers. All elements are optional, so any getter may return null when the source omits that
 * element; the accessors only read and write the fields.
 */
package com.sollazo.imanage.xml.response.approval.pp;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PurchasePlanItem extends BusinessBaseModel
{
    /**
     * Returned by getName to satisfy BusinessBaseModel.
     */
    @Element(name = "name" ,required = false)
    private String _name;

    @Element(name = "requestingGroup" ,required = false)
    private String _requestingGroup;

    @Element(name = "requestor" ,required = false)
    private String _requestor;

    /**
     * Quantity and totalCost are strings; summing them against the parent's totalAmount needs
     * explicit parsing, and nothing here checks that they agree.
     */
    @Element(name = "quantity" ,required = false)
    private String _quantity;

    @Element(name = "totalCost" ,required = false)
    private String _totalCost;

    /**
     * Target and actual acceptance times are not compared anywhere in this class; both stay
     * exactly as received.
     */
    @Element(name = "targetAcceptanceTime" ,required = false)
    private String _targetAcceptanceTime;

    @Element(name = "actualAcceptanceTime" ,required = false)
    private String _actualAcceptanceTime;

    /**
     * Suppliers arrive as a single text element rather than a list of entries.
     */
    @Element(name = "suppliers" ,required = false)
    private String _suppliers;

    /**
     * The purchase order and supplier contract are referenced by name only, not by nested objects.
     */
    @Element(name = "purchaseOrderName" ,required = false)
    private String _purchaseOrderName;

    @Element(name = "supplierContractName" ,required = false)
    private String _supplierContractName;
    
    /**
     * Identifier from the itemId element, kept separate from the name field that getName returns.
     */
    @Element(name = "itemId" ,required = false)
    private String _itemId;

    @Override
    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        this._name = name;
    }

    public String getRequestingGroup()
    {
        return _requestingGroup;
    }

    public void setRequestingGroup(String requestingGroup)
    {
        this._requestingGroup = requestingGroup;
    }

    public String getRequestor()
    {
        return _requestor;
    }

    public void setRequestor(String requestor)
    {
        this._requestor = requestor;
    }

    public String getQuantity()
    {
        return _quantity;
    }

    public void setQuantity(String quantity)
    {
        this._quantity = quantity;
    }

    public String getTotalCost()
    {
        return _totalCost;
    }

    public void setTotalCost(String totalCost)
    {
        this._totalCost = totalCost;
    }

    public String getTargetAcceptanceTime()
    {
        return _targetAcceptanceTime;
    }

    public void setTargetAcceptanceTime(String targetAcceptanceTime)
    {
        this._targetAcceptanceTime = targetAcceptanceTime;
    }

    public String getActualAcceptanceTime()
    {
        return _actualAcceptanceTime;
    }

    public void setActualAcceptanceTime(String actualAcceptanceTime)
    {
        this._actualAcceptanceTime = actualAcceptanceTime;
    }

    public String getSuppliers()
    {
        return _suppliers;
    }

    public void setSuppliers(String suppliers)
    {
        this._suppliers = suppliers;
    }

    public String getPurchaseOrderName()
    {
        return _purchaseOrderName;
    }

    public void setPurchaseOrderName(String purchaseOrderName)
    {
        this._purchaseOrderName = purchaseOrderName;
    }

    public String getSupplierContractName()
    {
        return _supplierContractName;
    }

    public void setSupplierContractName(String supplierContractName)
    {
        this._supplierContractName = supplierContractName;
    }

    public String getItemId()
    {
        return _itemId;
    }

    public void setItemId(String itemId)
    {
        this._itemId = itemId;
    }
    
}

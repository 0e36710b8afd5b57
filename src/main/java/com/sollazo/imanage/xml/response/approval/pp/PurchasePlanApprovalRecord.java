/*
 * Maps one record element of a purchase-plan approval response. Every value, including dates and
 * the quotation, stays as the raw element text; nothing here parses or checks it. Simple XML fills
 * the fields by reflection, and the getters and setters only read and write them. Nested data
 * comes through PurchasePlanApprovalItems for the line items and a list of Approver objects for
 * the structured approvers.
 */
package com.sollazo.imanage.xml.response.approval.pp;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PurchasePlanApprovalRecord extends BusinessBaseModel
{
    /**
     * All plain text fields from here to group are optional, so an absent element leaves its field
     * null rather than failing the parse.
     */
    @Element(name = "name" ,required = false)
    private String _name;

    @Element(name = "status" ,required = false)
    private String _status;

    @Element(name = "type" ,required = false)
    private String _type;

    @Element(name = "currencyName" ,required = false)
    private String _currencyName;

    @Element(name = "responsiblePersons" ,required = false)
    private String _responsiblePersons;

    @Element(name = "responsibleGroups" ,required = false)
    private String _responsibleGroups;

    @Element(name = "startDate" ,required = false)
    private String _startDate;

    @Element(name = "finishedDate" ,required = false)
    private String _finishedDate;
    
    @Element(name = "id" ,required = false)
    private String _iD;
    
    @Element(name = "quotation" ,required = false)
    private String _quotation;
    
    @Element(name = "deliveryDate" ,required = false)
    private String _deliveryDate;
    
    @Element(name = "group" ,required = false)
    private String _group;
    
    /**
     * Unlike the fields above, approverNames is required by default, so a record without it makes
     * Simple XML reject the whole response.
     */
    @Element(name = "approverNames")
    private String _approvers;
    
    /**
     * Also required: a record with no items element fails to parse, so after a successful read
     * this is non-null unless a setter clears it.
     */
    @Element(name = "items")
    private PurchasePlanApprovalItems _items;
    
    /**
     * Structured approver entries from the approvers wrapper; optional, and separate from the
     * approverNames text, so nothing here keeps the two consistent.
     */
    @ElementList(name = "approvers" ,required = false)
    private List<Approver> _approversList;

    /**
     * Meets BusinessBaseModel's name contract with the record's name element.
     */
    @Override
    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        this._name = name;
    }

    public String getStatus()
    {
        return _status;
    }

    public void setStatus(String status)
    {
        this._status = status;
    }

    public String getType()
    {
        return _type;
    }

    public void setType(String type)
    {
        this._type = type;
    }

    public String getCurrencyName()
    {
        return _currencyName;
    }

    public void setCurrencyName(String currencyName)
    {
        this._currencyName = currencyName;
    }

    public String getResponsiblePersons()
    {
        return _responsiblePersons;
    }

    public void setResponsiblePersons(String responsiblePersons)
    {
        this._responsiblePersons = responsiblePersons;
    }

    public String getResponsibleGroups()
    {
        return _responsibleGroups;
    }

    public void setResponsibleGroups(String responsibleGroups)
    {
        this._responsibleGroups = responsibleGroups;
    }

    public String getStartDate()
    {
        return _startDate;
    }

    public void setStartDate(String startDate)
    {
        this._startDate = startDate;
    }

    public String getFinishedDate()
    {
        return _finishedDate;
    }

    public void setFinishedDate(String finishedDate)
    {
        this._finishedDate = finishedDate;
    }

    public String getID()
    {
        return _iD;
    }

    public void setID(String iD)
    {
        this._iD = iD;
    }

    public String getQuotation()
    {
        return _quotation;
    }

    public void setQuotation(String quotation)
    {
        this._quotation = quotation;
    }

    public String getDeliveryDate()
    {
        return _deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate)
    {
        this._deliveryDate = deliveryDate;
    }

    public String getGroup()
    {
        return _group;
    }

    public void setGroup(String group)
    {
        this._group = group;
    }

    /**
     * Returns the approverNames text, not the list; getApproversList gives the Approver objects.
     */
    public String getApprovers()
    {
        return _approvers;
    }

    public void setApprovers(String approvers)
    {
        this._approvers = approvers;
    }

    public PurchasePlanApprovalItems getItems()
    {
        return _items;
    }

    /**
     * Setting items here bypasses the parse-time requirement, so null can be stored.
     */
    public void setItems(PurchasePlanApprovalItems items)
    {
        this._items = items;
    }

    public List<Approver> getApproversList()
    {
        return _approversList;
    }

    public void setApproversList(List<Approver> approversList)
    {
        this._approversList = approversList;
    }
    
}

/*
 * Holds four string search criteria, _name, _dispalyStatus, _responsibleGroups and _managers, each
 * with a plain getter and setter and null until set; implementing Serializable lets the whole bean
 * be written with Java serialization, so every field added here must be serializable too.
 */
package com.sollazo.imanage.pmo.model;

import java.io.Serializable;

public class SearchBean implements Serializable
{
    private String _name;
    
    private String _dispalyStatus;
    
    private String _responsibleGroups;
    
    private String _managers;
    
    public String getName()
    {
        return _name;
    }
    
    public void setName(String name)
    {
        this._name = name;
    }
    
    public String getDispalyStatus()
    {
        return _dispalyStatus;
    }
    
    public void setDispalyStatus(String dispalyStatus)
    {
        this._dispalyStatus = dispalyStatus;
    }
    
    public String getResponsibleGroups()
    {
        return _responsibleGroups;
    }
    
    public void setResponsibleGroups(String responsibleGroups)
    {
        this._responsibleGroups = responsibleGroups;
    }
    
    public String getManagers()
    {
        return _managers;
    }
    
    public void setManagers(String managers)
    {
        this._managers = managers;
    }
    
}

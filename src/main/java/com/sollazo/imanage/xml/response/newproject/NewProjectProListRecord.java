/*
 * Holds the body of a project list reply: two header values and the list of NewProjectProItem rows
 * read from an items wrapper element. All three are optional, so an empty or partial reply still
 * parses.
 */
package com.sollazo.imanage.xml.response.newproject;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class NewProjectProListRecord implements Serializable{
    @Element(name = "recordsBelongTo", required = false)
    private String 		 _recordsBelongTo;
    @Element(name = "editAllowed", required = false)
    private String 		 _editAllowed;

    /**
     * Without inline set, Simple expects the entries inside an items wrapper element; when that
     * wrapper is missing the list stays null rather than empty, so callers must check for null
     * before iterating.
     */
    @ElementList(name = "items", required = false)
    private List<NewProjectProItem> _items;

    public String getRecordsBelongTo() {
        return _recordsBelongTo;
    }

    public void setRecordsBelongTo(String recordsBelongTo) {
        _recordsBelongTo = recordsBelongTo;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }

    public List<NewProjectProItem> getItems() {
        return _items;
    }

    public void setItems(List<NewProjectProItem> items) {
        _items = items;
    }
}

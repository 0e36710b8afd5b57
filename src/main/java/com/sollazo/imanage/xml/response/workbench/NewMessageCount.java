/*
 * Holds one moduleName and newMessage pair from a record XML element; these are the entries of
 * NewMessageCountResponse.
 */
package com.sollazo.imanage.xml.response.workbench;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作台图标数量
 */

@Root(name = "record")
public class NewMessageCount extends BusinessBaseModel{

    @Element(name = "moduleName", required = false)
    private String _moduleName;

    /**
     * The count arrives as text and is kept as a String; nothing here parses it as a number, and a
     * missing element leaves it null.
     */
    @Element(name = "newMessage", required = false)
    private String _newMessage;

    public String getModuleName() {
        return _moduleName;
    }

    public void setModuleName(String moduleName) {
        this._moduleName = moduleName;
    }

    public String getNewMessage() {
        return _newMessage;
    }

    public void setNewMessage(String newMessage) {
        this._newMessage = newMessage;
    }

    @Override
    public String getName() {
        return null;
    }
}

/*
 * Holds the privilege settings of one named item read from XML. These are the view-modify and
 * view-only privileges granted directly, plus the same two taken from the parent folder. The
 * fields and element names repeat the privilege subset of CatelogInfo and DocumentInfo, but this
 * class shares no type with them beyond BusinessBaseModel. A change to those element names
 * therefore has to be repeated in each class. Every element is optional and kept as raw text.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class DocumentPriviege extends BusinessBaseModel {

    @Element(name = "accessPrivilegeViewModify",required = false)
    private String _accessPrivilegeViewModify;

    @Element(name = "accessPrivilegeViewOnly",required = false)
    private String _accessPrivilegeViewOnly;

    @Element(name = "name",required = false)
    private String _name;

    /**
     * Parent-folder privileges are kept apart from the direct ones and are never combined in this
     * class.
     */
    @Element(name = "privilegeFromParentFolderViewModify",required = false)
    private String _privilegeFromParentFolderViewModify;

    @Element(name = "privilegeFromParentFolderViewOnly",required = false)
    private String _privilegeFromParentFolderViewOnly;

    /**
     * Returns the parsed name element, unlike the record types whose getName is always null.
     */
    @Override
    public String getName() {
        return _name;
    }

    public String getAccessPrivilegeViewModify() {
        return _accessPrivilegeViewModify;
    }

    public void setAccessPrivilegeViewModify(String accessPrivilegeViewModify) {
        _accessPrivilegeViewModify = accessPrivilegeViewModify;
    }

    public String getAccessPrivilegeViewOnly() {
        return _accessPrivilegeViewOnly;
    }

    public void setAccessPrivilegeViewOnly(String accessPrivilegeViewOnly) {
        _accessPrivilegeViewOnly = accessPrivilegeViewOnly;
    }

    public String getPrivilegeFromParentFolderViewModify() {
        return _privilegeFromParentFolderViewModify;
    }

    public void setPrivilegeFromParentFolderViewModify(String privilegeFromParentFolderViewModify) {
        _privilegeFromParentFolderViewModify = privilegeFromParentFolderViewModify;
    }

    public String getPrivilegeFromParentFolderViewOnly() {
        return _privilegeFromParentFolderViewOnly;
    }

    public void setPrivilegeFromParentFolderViewOnly(String privilegeFromParentFolderViewOnly) {
        _privilegeFromParentFolderViewOnly = privilegeFromParentFolderViewOnly;
    }

    public void setName(String name) {
        _name = name;
    }
}

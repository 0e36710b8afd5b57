/*
 * Holds the descriptive and privilege properties of one entry read from XML: name, description,
 * default knowledge classification, and four privilege strings. The privileges are split into
 * view-modify and view-only, each given both directly and as taken from the parent folder. The
 * class has no @Root, so its element name comes from the field that embeds it, such as record in
 * CatelogInfoResponse. All children are optional strings that stay null when missing, and nothing
 * here interprets the privilege values.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class CatelogInfo extends BusinessBaseModel {

    /**
     * Direct and parent-folder privileges stay in separate fields and are never merged here, so a
     * caller needing both must read both pairs.
     */
    @Element(name = "accessPrivilegeViewModify", required = false)
    private String _accessPrivilegeViewModify;

    @Element(name = "accessPrivilegeViewOnly", required = false)
    private String _accessPrivilegeViewOnly;

    @Element(name = "defaultKnowledgeClassification", required = false)
    private String _defaultKnowledgeClassification;

    @Element(name = "description", required = false)
    private String _description;

    @Element(name = "name", required = false)
    private String _name;

    @Element(name = "privilegeFromParentFolderViewModify", required = false)
    private String _privilegeFromParentFolderViewModify;

    @Element(name = "privilegeFromParentFolderViewOnly", required = false)
    private String _privilegeFromParentFolderViewOnly;

    /**
     * Unlike the record types that return null, this returns the parsed name element, so
     * BusinessBaseModel name lookups work for this entry.
     */
    @Override
    public String getName() {
        return _name;
    }

    public String getDefaultKnowledgeClassification() {
        return _defaultKnowledgeClassification;
    }

    public void setDefaultKnowledgeClassification(String defaultKnowledgeClassification) {
        _defaultKnowledgeClassification = defaultKnowledgeClassification;
    }

    public String getAccessPrivilegeViewModify() {
        return _accessPrivilegeViewModify;
    }

    public void setAccessPrivilegeViewModify(String accessPrivilegeViewModify) {
        _accessPrivilegeViewModify = accessPrivilegeViewModify;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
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

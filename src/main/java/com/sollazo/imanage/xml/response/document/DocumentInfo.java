/*
 * Holds the metadata of one document read from XML. This covers names, file details, path and
 * download link, check-in and check-out state, knowledge classification, a notification setting,
 * and the same four privilege strings as CatelogInfo. Simple XML fills the private fields straight
 * from optional child elements and leaves each null when its element is missing. The edit and
 * deleted flags are read only through isEdit and isDelete, which pass the stored text to
 * StringUtil.toBoolean with false as the second argument; every other value is returned as raw
 * text.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.StringUtil;

import org.simpleframework.xml.Element;

public class DocumentInfo extends BusinessBaseModel {

    @Element(name = "accessPrivilegeViewModify", required = false)
    private String _accessPrivilegeViewModify;

    @Element(name = "accessPrivilegeViewOnly", required = false)
    private String _accessPrivilegeViewOnly;

    /**
     * The element is named authod, and the annotation must keep that exact spelling to bind to the
     * reply.
     */
    @Element(name = "authod", required = false)
    private String _authod;

    @Element(name = "checkedOutBy", required = false)
    private String _checkedOutBy;

    @Element(name = "defaultKnowledgeClassification", required = false)
    private String _defaultKnowledgeClassification;

    /**
     * Only a getter exists for this field, so in Java it is read-only and its value comes solely
     * from the parsed XML.
     */
    @Element(name = "defaultKnowledgeClassificationIds", required = false)
    private String _defaultKnowledgeClassificationIds;

    @Element(name = "description", required = false)
    private String _description;

    @Element(name = "documentPath", required = false)
    private String _documentPath;

    /**
     * The element is downLoadLink with a capital L, while the Java name is downloadLink; the
     * parser matches the annotation's name, not the field's.
     */
    @Element(name = "downLoadLink", required = false)
    private String _downloadLink;

    /**
     * Size is kept as text; no unit or number parsing happens here.
     */
    @Element(name = "fileSize", required = false)
    private String _fileSize;

    @Element(name = "filename", required = false)
    private String _filename;

    /**
     * Unlike the edit and deleted flags, this one has no boolean helper; getIsCheckedOut returns
     * the raw string for callers to test.
     */
    @Element(name = "isCheckedOut", required = false)
    private String _isCheckedOut;

    /**
     * Neither this field nor _isEdit has a setter, so both are set only by parsing and read only
     * through isDelete and isEdit.
     */
    @Element(name = "isDeleted", required = false)
    private String _isDeleted;

    @Element(name = "isEdit", required = false)
    private String _isEdit;

    @Element(name = "keyWord", required = false)
    private String _keyWord;

    @Element(name = "lastCheckedIn", required = false)
    private String _lastCheckedIn;

    @Element(name = "name", required = false)
    private String _name;

    /**
     * Stored as raw text like the other flags, with no boolean conversion applied.
     */
    @Element(name = "notifyMeWhenANewVersionIsCheckedIn", required = false)
    private String _notifyMeWhenANewVersionIsCheckedIn;

    @Element(name = "privilegeFromParentFolderViewModify", required = false)
    private String _privilegeFromParentFolderViewModify;

    @Element(name = "privilegeFromParentFolderViewOnly", required = false)
    private String _privilegeFromParentFolderViewOnly;

    /**
     * Passes the raw isEdit text and false to StringUtil.toBoolean. When the element was absent,
     * the field is null, and that null is what gets passed.
     */
    public boolean isEdit() {
        return StringUtil.toBoolean(_isEdit, false);
    }

    /**
     * Reads the _isDeleted field despite the shorter method name, converting it the same way as
     * isEdit, with false as the second argument.
     */
    public boolean isDelete() {
        return StringUtil.toBoolean(_isDeleted, false);
    }

    /**
     * Returns the parsed name element, so base-model name lookups see the document's name rather
     * than null.
     */
    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getAuthod() {
        return _authod;
    }

    public void setAuthod(String authod) {
        _authod = authod;
    }

    public String getKeyWord() {
        return _keyWord;
    }

    public void setKeyWord(String keyWord) {
        _keyWord = keyWord;
    }

    public String getDefaultKnowledgeClassification() {
        return _defaultKnowledgeClassification;
    }

    public void setDefaultKnowledgeClassification(String defaultKnowledgeClassification) {
        _defaultKnowledgeClassification = defaultKnowledgeClassification;
    }

    public String getFilename() {
        return _filename;
    }

    public void setFilename(String filename) {
        _filename = filename;
    }

    public String getFileSize() {
        return _fileSize;
    }

    public void setFileSize(String fileSize) {
        _fileSize = fileSize;
    }

    public String getDocumentPath() {
        return _documentPath;
    }

    public void setDocumentPath(String documentPath) {
        _documentPath = documentPath;
    }

    public String getLastCheckedIn() {
        return _lastCheckedIn;
    }

    public void setLastCheckedIn(String lastCheckedIn) {
        _lastCheckedIn = lastCheckedIn;
    }

    public String getCheckedOutBy() {
        return _checkedOutBy;
    }

    public void setCheckedOutBy(String checkedOutBy) {
        _checkedOutBy = checkedOutBy;
    }

    public String getNotifyMeWhenANewVersionIsCheckedIn() {
        return _notifyMeWhenANewVersionIsCheckedIn;
    }

    public void setNotifyMeWhenANewVersionIsCheckedIn(String notifyMeWhenANewVersionIsCheckedIn) {
        _notifyMeWhenANewVersionIsCheckedIn = notifyMeWhenANewVersionIsCheckedIn;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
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

    public String getDownloadLink() {
        return _downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        _downloadLink = downloadLink;
    }

    public String getIsCheckedOut() {
        return _isCheckedOut;
    }

    public void setIsCheckedOut(String isCheckedOut) {
        _isCheckedOut = isCheckedOut;
    }

    public String getDefaultKnowledgeClassificationIds() {
        return _defaultKnowledgeClassificationIds;
    }
}

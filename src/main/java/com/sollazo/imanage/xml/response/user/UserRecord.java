/*
 * Holds one user entry read from a record XML element, with every field optional and kept as the
 * raw string from the XML. The two list fields are replaced by copying into lists the record owns.
 * getId and getName expose userId and userName to code that works with any Record.
 */
package com.sollazo.imanage.xml.response.user;

import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.Record;
import com.sollazo.imanage.xml.response.company.CompanyMemberRecord;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 用户纪录
 *
 */
@Root(name = "record")
public class UserRecord implements Record {
    /**
     * Every element in this class is optional: an absent element leaves its field null, so any
     * getter may return null.
     */
    @Element(name = "userId", required = false)
    private String _userId;

    @Element(name = "userName", required = false)
    private String _userName;

    @Element(name = "firstName", required = false)
    private String _firstName;

    @Element(name = "middleName", required = false)
    private String _middleName;

    @Element(name = "lastName", required = false)
    private String _lastName;

    @Element(name = "gender", required = false)
    private String _gender;

    @Element(name = "title", required = false)
    private String _title;

    @Element(name = "email", required = false)
    private String _email;

    @Element(name = "directLine", required = false)
    private String _directLine;

    @Element(name = "phone", required = false)
    private String _phone;

    @Element(name = "cellPhone", required = false)
    private String _cellPhone;

    @Element(name = "cellPhone2", required = false)
    private String _cellPhone2;

    @Element(name = "userType", required = false)
    private String _userType;

    /**
     * Stored as the raw XML text; nothing in this class converts it to a boolean.
     */
    @Element(name = "readOnly", required = false)
    private String _readOnly;

    /**
     * Also raw text; no date parsing happens in this class.
     */
    @Element(name = "createTime", required = false)
    private String _createTime;

    /**
     * Filled from the extendValues element by the XML reader or by setExtendValues; it stays null
     * until one of them runs.
     */
    @ElementList(name = "extendValues", required = false)
    private ArrayList<ExtendValue> _extendValues;

    @Element(name = "ts", required = false)
    private String _ts;

    /**
     * Same lifecycle as extendValues: null until the XML supplies a companyMembers element or
     * setCompanyMembers is called.
     */
    @ElementList(name = "companyMembers", required = false)
    private ArrayList<CompanyMemberRecord> _companyMembers;

    /**
     * Held as one string, not as a list like companyMembers; this class does not split it.
     */
    @Element(name = "respCompanys", required = false)
    private String _respCompanys;

    @Element(name = "isForcedUpdate", required = false)
    private String _isForcedUpdate;

    @Element(name = "belongCompanys", required = false)
    private String _belongCompanys;

    @Element(name = "imageUrl", required = false)
    private String _imageUrl;

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        _userId = userId;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        _userName = userName;
    }

    public String getFirstName() {
        return _firstName;
    }

    public void setFirstName(String firstName) {
        _firstName = firstName;
    }

    public String getMiddleName() {
        return _middleName;
    }

    public void setMiddleName(String middleName) {
        _middleName = middleName;
    }

    public String getLastName() {
        return _lastName;
    }

    public void setLastName(String lastName) {
        _lastName = lastName;
    }

    public String getGender() {
        return _gender;
    }

    public void setGender(String gender) {
        _gender = gender;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getEmail() {
        return _email;
    }

    public void setEmail(String email) {
        _email = email;
    }

    public String getDirectLine() {
        return _directLine;
    }

    public void setDirectLine(String directLine) {
        _directLine = directLine;
    }

    public String getPhone() {
        return _phone;
    }

    public void setPhone(String phone) {
        _phone = phone;
    }

    public String getCellPhone() {
        return _cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        _cellPhone = cellPhone;
    }

    public String getCellPhone2() {
        return _cellPhone2;
    }

    public void setCellPhone2(String cellPhone2) {
        _cellPhone2 = cellPhone2;
    }

    public String getUserType() {
        return _userType;
    }

    public void setUserType(String userType) {
        _userType = userType;
    }

    public String getReadOnly() {
        return _readOnly;
    }

    public void setReadOnly(String readOnly) {
        _readOnly = readOnly;
    }

    public String getCreateTime() {
        return _createTime;
    }

    public void setCreateTime(String createTime) {
        _createTime = createTime;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this record; null when
     * nothing was loaded or set.
     */
    public List<ExtendValue> getExtendValues() {
        return _extendValues;
    }

    /**
     * Copies the given elements into the record's own list, creating that list on first use, so
     * later changes to the caller's list do not reach this record.
     */
    public void setExtendValues(List<ExtendValue> extendValues) {
        // A new list is created only when parsing left the field null; an existing list is reused.
        if (_extendValues == null) {
            _extendValues = new ArrayList<ExtendValue>();
        }
        if (extendValues == _extendValues) {
            return;
        }
        // Clearing first makes the call replace the contents rather than append: setting [a, b]
        // after [x] leaves exactly [a, b].
        _extendValues.clear();
        // A null argument makes ArrayList.addAll throw NullPointerException after the clear, which
        // leaves the list empty.
        _extendValues.addAll(extendValues);
    }

    public String getTs() {
        return _ts;
    }

    public void setTs(String ts) {
        _ts = ts;
    }

    public List<CompanyMemberRecord> getCompanyMembers() {
        return _companyMembers;
    }

    /**
     * Same copy-and-replace behaviour as setExtendValues, applied to the company member list.
     */
    public void setCompanyMembers(List<CompanyMemberRecord> companyMembers) {
        if (_companyMembers == null) {
            _companyMembers = new ArrayList<CompanyMemberRecord>();
        }
        if (companyMembers == _companyMembers) {
            return;
        }
        _companyMembers.clear();
        _companyMembers.addAll(companyMembers);
    }

    public String getRespCompanys() {
        return _respCompanys;
    }

    public void setRespCompanys(String respCompanys) {
        _respCompanys = respCompanys;
    }

    public String getIsForcedUpdate() {
        return _isForcedUpdate;
    }

    public void setIsForcedUpdate(String isForcedUpdate) {
        _isForcedUpdate = isForcedUpdate;
    }

    public String getBelongCompanys() {
        return _belongCompanys;
    }

    public void setBelongCompanys(String belongCompanys) {
        _belongCompanys = belongCompanys;
    }

    public String getImageUrl() {
        return _imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        _imageUrl = imageUrl;
    }

    /**
     * Satisfies Record by reporting userId as the identifier, so a null userId gives a null id.
     */
    @Override
    public String getId() {
        return getUserId();
    }

    /**
     * Likewise reports userName as the Record name.
     */
    @Override
    public String getName() {
        return getUserName();
    }
}

/*
 * Maps one row of the users table through ORMLite annotations and carries the person's company
 * links in memory. Every annotated field maps to the column it names, with UserId as the primary
 * key. The company member list has no annotation, so UserProcess writes it to the company_members
 * table separately, in the same transaction that saves the user. UserProcess sets the
 * LocalOperation and ModifyTime fields when it changes a row locally. The overrides at the end
 * expose the id, name, type and sync fields to the ISynchroBox interface.
 */
package com.sollazo.imanage.user.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.synchrobox.model.ISynchroBox;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * UserProcess also queries this table by raw SQL using these same column names, so renaming a
 * columnName here also breaks those queries.
 */
@DatabaseTable(tableName = "users")
public class User extends BusinessBaseModel implements ISynchroBox {
    /**
     * Primary key. UserProcess fills it with a tmp_ number when a user is added without one, and
     * company member rows point back to it through their own UserId.
     */
    @DatabaseField(columnName="UserId",id=true)
    private String _userId;
    @DatabaseField(columnName="UserName")
    private String _userName;
    /**
     * Sort key for contact lists: every cursor query in UserProcess orders by this column first
     * and only then by the name.
     */
    @DatabaseField(columnName="NameIndex")
    private String _nameIndex;
    @DatabaseField(columnName="FirstName")
    private String _firstName;
    @DatabaseField(columnName="MiddleName")
    private String _middleName;
    @DatabaseField(columnName="LastName")
    private String _lastName;
    @DatabaseField(columnName="Gender")
    private String _gender;
    // 外部联系人职位
    @DatabaseField(columnName="Title")
    private String _title;
    // 内部人员职位
    @DatabaseField(columnName="InternalTitle")
    private String _internalTitle;
    @DatabaseField(columnName="Email")
    private String _email;
    @DatabaseField(columnName="DirectLine")
    private String _directLine;
    @DatabaseField(columnName="Phone")
    private String _phone;
    @DatabaseField(columnName="CellPhone")
    private String _cellPhone;
    @DatabaseField(columnName="CellPhone2")
    private String _cellPhone2;
    /**
     * Queries compare this with the exact literals Contact, External and Internal, so spelling and
     * case decide which lists and which title a user gets.
     */
    @DatabaseField(columnName="UserType")
    private String _userType;
    @DatabaseField(columnName="RespCompanys")
    private String _respCompanys;
    @DatabaseField(columnName="BelongCompanys")
    private String _belongCompanys;
    @DatabaseField(columnName="ReadOnly")
    private boolean _readOnly;
    @DatabaseField(columnName="CreateTime")
    private String _createTime;
    @DatabaseField(columnName="IsMarked")
    private boolean _isMarked;
    @DatabaseField(columnName="SyncMsg")
    private String _syncMsg;
    @DatabaseField(columnName="SyncTime")
    private String _syncTime;
    @DatabaseField(columnName="TS")
    private String _ts;
    @DatabaseField(columnName="ModifyTime")
    private String _modifyTime;
    /**
     * Any non-null value marks a local change awaiting sync. The value Del marks a row deleted
     * locally: it stays in the table but is hidden from the contact queries.
     */
    @DatabaseField(columnName="LocalOperation")
    private String _localOperation;
    @DatabaseField(columnName="ImageUrl")
    private String _imageUrl;

    /**
     * Not a column, so ORMLite neither stores nor loads it with the user, and it stays null until
     * set. UserProcess writes these rows itself and re-links their UserId when it assigns a
     * temporary id.
     */
    private List<CompanyMembers> _companyMembers;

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

    public String getNameIndex() {
        return _nameIndex;
    }

    public void setNameIndex(String nameIndex) {
        _nameIndex = nameIndex;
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

    public String getInternalTitle() {
        return _internalTitle;
    }

    public void setInternalTitle(String internalTitle) {
        _internalTitle = internalTitle;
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

    public String getRespCompanys() {
        return _respCompanys;
    }

    public void setRespCompanys(String respCompanys) {
        _respCompanys = respCompanys;
    }

    public String getBelongCompanys() {
        return _belongCompanys;
    }

    public void setBelongCompanys(String belongCompanys) {
        _belongCompanys = belongCompanys;
    }

    public boolean isReadOnly() {
        return _readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        _readOnly = readOnly;
    }

    public String getCreateTime() {
        return _createTime;
    }

    public void setCreateTime(String createTime) {
        _createTime = createTime;
    }

    public boolean isMarked() {
        return _isMarked;
    }

    public void setMarked(boolean marked) {
        _isMarked = marked;
    }

    /**
     * Part of the ISynchroBox contract, as are the modify time and local operation getters below.
     */
    @Override
    public String getSyncMsg() {
        return _syncMsg;
    }

    public void setSyncMsg(String syncMsg) {
        _syncMsg = syncMsg;
    }

    public String getSyncTime() {
        return _syncTime;
    }

    public void setSyncTime(String syncTime) {
        _syncTime = syncTime;
    }

    public String getTs() {
        return _ts;
    }

    public void setTs(String ts) {
        _ts = ts;
    }

    @Override
    public String getModifyTime() {
        return _modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        _modifyTime = modifyTime;
    }

    @Override
    public String getLocalOperation() {
        return _localOperation;
    }

    public void setLocalOperation(String localOperation) {
        _localOperation = localOperation;
    }

    public String getImageUrl() {
        return _imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        _imageUrl = imageUrl;
    }

    /**
     * The display name for the interface is the user name alone, not built from the first, middle
     * and last name fields.
     */
    @Override
    public String getName() {
        return _userName;
    }

    public List<CompanyMembers> getCompanyMembers() {
        return _companyMembers;
    }

    public void setCompanyMembers(List<CompanyMembers> companyMembers) {
        this._companyMembers = companyMembers;
    }

    /**
     * Joins the distinct company names of the member list with commas in first-seen order, so
     * members named A, B, A give "A,B". A null or empty list gives an empty string.
     */
    public String getRespStr() {
        StringBuilder companyStr = new StringBuilder();
        String comName;
        // The separate list tracks names already added, so the duplicate check compares whole
        // names rather than searching the built text.
        List<String> comNameList = new ArrayList<String>();
        if (_companyMembers != null && !_companyMembers.isEmpty()) {
            for (CompanyMembers member : _companyMembers) {
                comName = member.getCompanyName();
                // 重复名字排除
                if (comNameList.contains(comName)) {
                    continue;
                }
                // Appending the comma only before the second and later names keeps a leading comma
                // out of the result.
                if (companyStr.length() > 0) {
                    companyStr.append(",");
                }
                comNameList.add(comName);
                companyStr.append(comName);
            }
        }
        return companyStr.toString();
    }

    /**
     * Internal users show their internal title and every other type shows the external title. The
     * user type must be set before calling, because equals is called on the field itself.
     */
    public String getTitleStr() {
        if (_userType.equals("Internal")) {
            return _internalTitle;
        } else {
            return _title;
        }
    }

    /**
     * The primary key doubles as the interface id.
     */
    @Override
    public String getId() {
        return getUserId();
    }

    /**
     * The sync type is the raw user type string, with no mapping.
     */
    @Override
    public String getType() {
        return getUserType();
    }
}

/*
 * Stores one link between a company and a user in the company_members table. MemberType tells
 * member links and contact links apart using the two constants. Each row carries the company name
 * and user name beside their ids, and ContactType further classifies the link.
 */
package com.sollazo.imanage.company.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 获取公司中联系人，成员之间的关系
 */
@DatabaseTable(tableName = "company_members")
public class CompanyMembers implements Serializable {
    /**COMPANY 成员 */
    public static final String MEMBER_TYPE_MEMBER= "Member";
    /**COMPANY 联系人 */
    public static final String MEMBER_TYPE_CONTACT= "Contact";
    
    /**
     * Integer primary key; it is also the only value that equals compares.
     */
    @DatabaseField(columnName = "Id", id = true)
    private Integer _id;
    /**companyId*/
    @DatabaseField(columnName = "CompanyId")
    private String _companyId;
    /**Company 名称*/
    @DatabaseField(columnName = "CompanyName")
    private String _companyName;
    /**用户ID*/
    @DatabaseField(columnName = "UserId")
    private String _userId;
    /**用户姓名*/
    @DatabaseField(columnName = "UserName")
    private String _userName;
    /**MEMBER类型*/
    @DatabaseField(columnName = "MemberType")
    private String _memberType;
    /**CONTACT类型*/
    @DatabaseField(columnName = "ContactType")
    private String _contactType;
    
    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        this._companyId = companyId;
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(String companyName) {
        this._companyName = companyName;
    }
    
    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        this._userId = userId;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        this._userName = userName;
    }

    public String getMemberType() {
        return _memberType;
    }

    public void setMemberType(String memberType) {
        this._memberType = memberType;
    }

    public String getContactType() {
        return _contactType;
    }

    public void setContactType(String contactType) {
        this._contactType = contactType;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o){
            // Returns true when both references point to the same object, before any field is
            // read.
            return true;//判断地址是否相等
        }
        // The instanceof test is also false for null, so a null argument never reaches the id
        // comparison.
        if (!(o instanceof CompanyMembers)){//判断对象类型是否相等
            return false; 
        }
        // Equality rests on Id alone. Two rows with the same Id but different users or types
        // compare equal, and list methods such as contains or remove match on that basis.
        CompanyMembers model = (CompanyMembers) o;
        /**只需要判断Id就可以了 */
        return this.getId() != null && this.getId().equals(model.getId());
    }

    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }
    
}

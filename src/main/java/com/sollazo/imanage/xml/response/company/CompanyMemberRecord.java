/*
 * Describes one link between a company and a user, read from a companyMember element by Simple
 * XML; CompanyDelRecord gathers these in its companyMembers list. The six fields are optional
 * strings with plain accessors, and the class builds on BusinessBaseModel, overriding getName.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "companyMember")
public class CompanyMemberRecord extends BusinessBaseModel {

	@Element(name = "companyId", required = false)
	private String _companyId;

	@Element(name = "companyName", required = false)
	private String _companyName;

	/**
	 * userId and userName are independent fields; setting one never updates the other.
	 */
	@Element(name = "userId", required = false)
	private String _userId;

	@Element(name = "userName", required = false)
	private String _userName;

	/**
	 * Both type fields are kept as raw text; this class assigns no meaning to their values.
	 */
	@Element(name = "memberType", required = false)
	private String _memberType;

	@Element(name = "contactType", required = false)
	private String _contactType;

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return this._userId;
	}


	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this._userId = userId;
	}


	/**
	 * @return the companyId
	 */
	public String getCompanyId() {
		return this._companyId;
	}


	public String getCompanyName() {
		return _companyName;
	}

	public void setCompanyName(String companyName) {
		this._companyName = companyName;
	}

	/**
	 * @param companyId the companyId to set
	 */
	public void setCompanyId(String companyId) {
		this._companyId = companyId;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this._userName = userName;
	}

	/**
	 * @return the memberType
	 */
	public String getMemberType() {
		return _memberType;
	}

	/**
	 * @param memberType the memberType to set
	 */
	public void setMemberType(String memberType) {
		this._memberType = memberType;
	}

	/**
	 * @return the contactType
	 */
	public String getContactType() {
		return _contactType;
	}

	/**
	 * @param contactType the contactType to set
	 */
	public void setContactType(String contactType) {
		this._contactType = contactType;
	}

	/**
	 * Always returns null rather than the user or company name, so code that labels a member by
	 * getName gets nothing; getUserName and getCompanyName hold the names.
	 */
	@Override
	public String getName() {
		return null;
	}


}

/*
 * Maps one company "record" element from an XML response onto fields using Simple XML annotations.
 * The fields cover company names and alternate names, address and contact details, classification
 * ids with their display names, member and extend-value lists, a Users list and a nested
 * CompanyRecord. Every element is optional, so an element missing from the input leaves its field
 * null after parsing. Only the users list and the nested company have accessors in this class; the
 * other fields are read and written only by the serializer through the annotations.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.response.user.UserRecord;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CompanyResponseRecord {
	/**
	 * Elements without a name attribute bind by the Java field name, so renaming any of these
	 * fields changes which XML element it reads and writes.
	 */
	@Element(required = false)
	private String companyId;
	@Element(required = false)
	private String companyName;
	@Element(required = false)
	private String companyNameEN;
	@Element(required = false)
	private String alternativeName1;
	@Element(required = false)
	private String alternativeName2;
	@Element(required = false)
	private String alternativeName3;
	@Element(required = false)
	private String companyNameCN;
	@Element(required = false)
	private String companyNameTW;
	@Element(required = false)
	private String reportToId;
	@Element(required = false)
	private String responsibleGroupId;
	@Element(required = false)
	private String gradeId;
	@Element(required = false)
	private String clientType;
	@Element(required = false)
	private String companyType;
	@Element(required = false)
	private String currencyId;
	@Element(required = false)
	private String companyNo;
	@Element(required = false)
	private String legalEntity;
	@Element(required = false)
	private String terId;
	@Element(required = false)
	private String address1;
	@Element(required = false)
	private String address2;
	@Element(required = false)
	private String countryId;
	@Element(required = false)
	private String provinceId;
	@Element(required = false)
	private String cityId;
	@Element(required = false)
	private String postCode;
	@Element(required = false)
	private String phone;
	@Element(required = false)
	private String fax;
	@Element(required = false)
	private String industryIds;
	@Element(required = false)
	private String webSite;
	@Element(required = false)
	private String email;
	@Element(required = false)
	private String isForcedUpdate;
	/**
	 * Parsed as a list of CompanyMemberRecord entries; when the companyMembers element is absent
	 * the field stays null rather than holding an empty list.
	 */
	@ElementList(name = "companyMembers", required = false)
	private ArrayList<CompanyMemberRecord> companyMembers;
	@ElementList(name = "extendValues", required = false)
	private ArrayList<ExtendValue> extendValues;
	/**
	 * Binds the element named industries, not industry; here the name attribute decides the match,
	 * so this field can be renamed safely but the attribute cannot.
	 */
	@Element(name = "industries", required = false)
	private String industry;
	@Element(required = false)
	private String gradeName;
	@Element(required = false)
	private String currencyName;
	@Element(required = false)
	private String provinceName;
	@Element(required = false)
	private String countryName;
	@Element(required = false)
	private String cityName;
	@Element(required = false)
	private String createTime;
	@Element(required = false)
	private String responsibleGroupName;
	@Element(required = false)
	private String terName;
	@Element(required = false)
	private String hasCompanyMember;

	@Element(required = false)
	private String ts;

	@Element(required = false)
	private String readOnly;

	/**
	 * Read from the element named Users with a capital letter; XML element names are
	 * case-sensitive, so an element spelled users would not bind here.
	 */
	@ElementList(required = false, name="Users")
	private ArrayList<UserRecord> users;

	/**
	 * The nested CompanyRecord comes from the capitalised Company element and is null when that
	 * element is absent.
	 */
	@Element(required = false, name = "Company")
	private CompanyRecord company;

	/**
	 * @return the users
	 */
	public ArrayList<UserRecord> getUsers() {
		// Returns null when the response had no Users element, so callers must check before
		// iterating.
		return users;
	}

	/**
	 * @return the company
	 */
	public CompanyRecord getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(CompanyRecord company) {
		// Stores the given reference as is, with no check; passing null clears the nested company.
		this.company = company;
	}

	/**
	 * @param users the users to set
	 */
	public void setUsers(ArrayList<UserRecord> users) {
		// Keeps the caller's list itself, so later changes to that list show through this record.
		this.users = users;
	}
}

/*
 * Carries one company as a record element under the records list of CompanyDelListResponse, mapped
 * by Simple XML. Almost every field is an optional string copied verbatim from its same-named
 * child element, with two nested lists: extendValues of ExtendValue entries and companyMembers of
 * CompanyMemberRecord entries. The class fulfils the Record interface by forwarding getId to
 * getCompanyId and getName to getCompanyName. Scalar setters simply assign, while the two list
 * setters copy the caller's elements into a list the record owns, creating that list on first use.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.Record;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple XML uses this name for each entry in the enclosing records list, so renaming it changes
 * the tag that list reads.
 */
@Root(name="record")
public class CompanyDelRecord implements Record {

	/**
	 * Serves as the record's ID through getId; when the XML omits it the field stays null and
	 * getId returns null as well.
	 */
	@Element(name = "companyId", required = false)
	private String _companyId;
	
	@Element(name = "companyName", required = false)
	private String _companyName;
	
	/**
	 * Each ID here has a matching name field (currency, reportTo, country, province, city, ter,
	 * grade, responsibleGroup); the two are read separately and nothing keeps them consistent.
	 */
	@Element(name = "currencyId", required = false)
	private String _currencyId;

	@Element(name = "currencyName", required = false)
	private String _currencyName;
	
	@Element(name = "companyType", required = false)
	private String _companyType;
	
	/**
	 * Spelled saleRep both in the XML and in the accessors, unlike the salesRep element of
	 * ClnClaimAllocItem.
	 */
	@Element(name = "saleRep", required = false)
	private String _saleRep;
	
	@Element(name = "reportToId", required = false)
	private String _reportToId;

	@Element(name = "reportToName", required = false)
	private String _reportToName;
	
	/**
	 * A single string, not a list; any separator inside it is kept as written and never split
	 * here.
	 */
	@Element(name = "industryIds", required = false)
	private String _industryIds;

	/**
	 * Flag-like values such as this one, readOnly, isForcedUpdate and hasCompanyMember stay as raw
	 * text; no boolean conversion happens in this class, so callers compare the strings
	 * themselves.
	 */
	@Element(name = "isClient", required = false)
	private String _isClient;
	
	@Element(name = "alternativeName1", required = false)
	private String _alternativeName1;
	
	@Element(name = "alternativeName2", required = false)
	private String _alternativeName2;
	
	@Element(name = "alternativeName3", required = false)
	private String _alternativeName3;

	/**
	 * Stored and returned unchanged; this class never compares or updates ts.
	 */
	@Element(name = "ts", required = false)
	private String _ts;

	@Element(name = "clientType", required = false)
	private String _clientType;
	
	@Element(name = "countryId", required = false)
	private String _countryId;
	
	@Element(name = "countryName", required = false)
	private String _countryName;
	
	@Element(name = "provinceId", required = false)
	private String _provinceId;
	
	@Element(name = "provinceName", required = false)
	private String _provinceName;
	
	@Element(name = "cityId", required = false)
	private String _cityId;
	
	@Element(name = "cityName", required = false)
	private String _cityName;
	
	@Element(name = "postCode", required = false)
	private String _postCode;

	/**
	 * Like the rest, legalEntity and publicCompanyPool are kept verbatim, with no check against
	 * any list of allowed values.
	 */
	@Element(name = "legalEntity", required = false)
	private String _legalEntity;

	@Element(name = "publicCompanyPool", required = false)
	private String _publicCompanyPool;

	/**
	 * Declared as ArrayList while the accessors use List; the setter keeps that type by copying
	 * into an ArrayList instead of storing the argument. Null when the element is missing and the
	 * setter was never called.
	 */
	@ElementList(name = "extendValues", required = false)
	private ArrayList<ExtendValue> _extendValues;
	
	@Element(name = "email", required = false)
	private String _email;

	@Element(name = "companyNo", required = false)
	private String _companyNo;

	/**
	 * Filled with one CompanyMemberRecord per companyMember child; stays null if the XML has no
	 * companyMembers element, so getCompanyMembers can return null.
	 */
	@ElementList(name = "companyMembers", required = false)
	private ArrayList<CompanyMemberRecord> _companyMembers;

	/**
	 * Read independently of companyMembers, so its value need not match whether that list is
	 * empty.
	 */
	@Element(name = "hasCompanyMember", required = false)
	private String _hasCompanyMember;

	@Element(name = "address1", required = false)
	private String _address1;

	@Element(name = "address2", required = false)
	private String _address2;

	@Element(name = "phone", required = false)
	private String _phone;

	@Element(name = "fax", required = false)
	private String _fax;
	
	/**
	 * The XML element is industries but the field and accessors say industry; a rename must keep
	 * the annotation name or the value stops being read.
	 */
	@Element(name = "industries", required = false)
	private String _industry;
	
	@Element(name = "terId", required = false)
	private String _terId;

	@Element(name = "terName", required = false)
	private String _terName;
	
	/**
	 * Three localized names sit beside companyName; getName uses only companyName and never these.
	 */
	@Element(name = "companyNameCN", required = false)
	private String _companyNameCN;

	@Element(name = "companyNameTW", required = false)
	private String _companyNameTW;
	
	@Element(name = "companyNameEN", required = false)
	private String _companyNameEN;

	@Element(name = "gradeId", required = false)
	private String _gradeId;
	
	@Element(name = "gradeName", required = false)
	private String _gradeName;
	
	@Element(name = "webSite", required = false)
	private String _webSite;

	/**
	 * The responsible group's ID and name map to separate elements, so a response may send one
	 * without the other and the record keeps whichever arrived.
	 */
	@Element(name = "responsibleGroupId", required = false)
	private String _responsibleGroupId;

	@Element(name = "responsibleGroupName", required = false)
	private String _responsibleGroupName;

	@Element(name = "readOnly", required = false)
	private String _readOnly;

	@Element(name = "isForcedUpdate", required = false)
	private String _isForcedUpdate;

	/**
	 * Kept as an unparsed string, so no date format is checked on read or on set.
	 */
	@Element(name = "createTime", required = false)
	private String _createTime;


	/**
	 * @return the companyNo
	 */
	public String getCompanyNo() {
		return _companyNo;
	}

	/**
	 * @param companyNo the companyNo to set
	 */
	public void setCompanyNo(String companyNo) {
		this._companyNo = companyNo;
	}


	/**
	 * @return the responsibleGroupId
	 */
	public String getResponsibleGroupId() {
		return _responsibleGroupId;
	}

	/**
	 * @param responsibleGroupId the responsibleGroupId to set
	 */
	public void setResponsibleGroupId(String responsibleGroupId) {
		this._responsibleGroupId = responsibleGroupId;
	}

	/**
	 * @return the industry
	 */
	public String getIndustry() {
		return _industry;
	}


	/**
	 * @param industry the industry to set
	 */
	public void setIndustry(String industry) {
		this._industry = industry;
	}


	/**
	 * @return the address1
	 */
	public String getAddress1() {
		return _address1;
	}


	/**
	 * @param address1 the address1 to set
	 */
	public void setAddress1(String address1) {
		this._address1 = address1;
	}


	/**
	 * @return the address2
	 */
	public String getAddress2() {
		return _address2;
	}


	/**
	 * @param address2 the address2 to set
	 */
	public void setAddress2(String address2) {
		this._address2 = address2;
	}


	/**
	 * @return the phone
	 */
	public String getPhone() {
		return _phone;
	}


	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this._phone = phone;
	}


	/**
	 * @return the fax
	 */
	public String getFax() {
		return _fax;
	}


	/**
	 * @param fax the fax to set
	 */
	public void setFax(String fax) {
		this._fax = fax;
	}


	/**
	 * @return the email
	 */
	public String getEmail() {
		return _email;
	}


	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this._email = email;
	}


	/**
	 * @return the companyType
	 */
	public String getCompanyType() {
		return _companyType;
	}


	/**
	 * @param companyType the companyType to set
	 */
	public void setCompanyType(String companyType) {
		this._companyType = companyType;
	}


	/**
	 * @return the terId
	 */
	public String getTerId() {
		return _terId;
	}


	/**
	 * @param terId the terId to set
	 */
	public void setTerId(String terId) {
		this._terId = terId;
	}


	/**
	 * @return the terName
	 */
	public String getTerName() {
		return _terName;
	}


	/**
	 * @param terName the terName to set
	 */
	public void setTerName(String terName) {
		this._terName = terName;
	}


	/**
	 * @return the readOnly
	 */
	public String getReadOnly() {
		return _readOnly;
	}


	/**
	 * @param readOnly the readOnly to set
	 */
	public void setReadOnly(String readOnly) {
		this._readOnly = readOnly;
	}


	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return _createTime;
	}


	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this._createTime = createTime;
	}


	/**
	 * @return the companyNameCN
	 */
	public String getCompanyNameCN() {
		return _companyNameCN;
	}


	/**
	 * @param companyNameCN the companyNameCN to set
	 */
	public void setCompanyNameCN(String companyNameCN) {
		this._companyNameCN = companyNameCN;
	}


	/**
	 * @return the companyNameTW
	 */
	public String getCompanyNameTW() {
		return _companyNameTW;
	}


	/**
	 * @param companyNameTW the companyNameTW to set
	 */
	public void setCompanyNameTW(String companyNameTW) {
		this._companyNameTW = companyNameTW;
	}


	/**
	 * @return the companyNameEN
	 */
	public String getCompanyNameEN() {
		return _companyNameEN;
	}


	/**
	 * @param companyNameEN the companyNameEN to set
	 */
	public void setCompanyNameEN(String companyNameEN) {
		this._companyNameEN = companyNameEN;
	}


	/**
	 * Satisfies Record by delegating to getCompanyId, so both always return the same value.
	 */
	@Override
	public String getId() {
		return getCompanyId();
	}
	
	public String getCompanyId() {
		return _companyId;
	}

	/**
	 * Setters on this class never validate input; a null or empty ID is stored and later returned
	 * by getId unchanged.
	 */
	public void setCompanyId(String _companyId) {
		this._companyId = _companyId;
	}
	
	
	/**
	 * Returns companyName alone; a null or empty companyName is not replaced by companyNameEN or
	 * an alternative name.
	 */
	@Override
	public String getName() {
		return getCompanyName();
	}

	public String getCompanyName() {
		return _companyName;
	}

	public void setCompanyName(String _companyName) {
		this._companyName = _companyName;
	}


	/**
	 * @return the alternativeName1
	 */
	public String getAlternativeName1() {
		return _alternativeName1;
	}


	/**
	 * @param alternativeName the alternativeName1 to set
	 */
	public void setAlternativeName1(String alternativeName) {
		// Writes only alternativeName1; the three alternative names are independent slots.
		this._alternativeName1 = alternativeName;
	}

	public String getAlternativeName2() {
		return _alternativeName2;
	}

	public void setAlternativeName2(String alternativeName2) {
		this._alternativeName2 = alternativeName2;
	}
	

	/**
	 * @return the alternativeName3
	 */
	public String getAlternativeName3() {
		return _alternativeName3;
	}

	/**
	 * @param alternativeName3 the alternativeName3 to set
	 */
	public void setAlternativeName3(String alternativeName3) {
		this._alternativeName3 = alternativeName3;
	}

	/**
	 * @return the industryIds
	 */
	public String getIndustryIds() {
		return _industryIds;
	}

	/**
	 * @param industryIds the industryIds to set
	 */
	public void setIndustryIds(String industryIds) {
		this._industryIds = industryIds;
	}


	/**
	 * @return the reportToId
	 */
	public String getReportToId() {
		return _reportToId;
	}

	/**
	 * @param reportToId the reportToId to set
	 */
	public void setReportToId(String reportToId) {
		this._reportToId = reportToId;
	}


	/**
	 * @return the currencyId
	 */
	public String getCurrencyId() {
		return _currencyId;
	}


	/**
	 * @param currencyId the currencyId to set
	 */
	public void setCurrencyId(String currencyId) {
		this._currencyId = currencyId;
	}


	/**
	 * @return the currencyName
	 */
	public String getCurrencyName() {
		return _currencyName;
	}


	/**
	 * @param currencyName the currencyName to set
	 */
	public void setCurrencyName(String currencyName) {
		this._currencyName = currencyName;
	}


	/**
	 * @return the webSite
	 */
	public String getWebSite() {
		return _webSite;
	}

	/**
	 * @param webSite the webSite to set
	 */
	public void setWebSite(String webSite) {
		this._webSite = webSite;
	}

	/**
	 * @return the countryId
	 */
	public String getCountryId() {
		return _countryId;
	}


	/**
	 * @param countryId the countryId to set
	 */
	public void setCountryId(String countryId) {
		this._countryId = countryId;
	}


	/**
	 * @return the countryName
	 */
	public String getCountryName() {
		return _countryName;
	}


	/**
	 * @param countryName the countryName to set
	 */
	public void setCountryName(String countryName) {
		this._countryName = countryName;
	}


	/**
	 * @return the provinceId
	 */
	public String getProvinceId() {
		return _provinceId;
	}


	/**
	 * @param provinceId the provinceId to set
	 */
	public void setProvinceId(String provinceId) {
		this._provinceId = provinceId;
	}


	/**
	 * @return the provinceName
	 */
	public String getProvinceName() {
		return _provinceName;
	}

	/**
	 * @param provinceName the provinceName to set
	 */
	public void setProvinceName(String provinceName) {
		this._provinceName = provinceName;
	}


	/**
	 * @return the cityId
	 */
	public String getCityId() {
		return _cityId;
	}


	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(String cityId) {
		this._cityId = cityId;
	}


	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return _cityName;
	}


	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this._cityName = cityName;
	}


	/**
	 * @return the postCode
	 */
	public String getPostCode() {
		return _postCode;
	}

	/**
	 * @param postCode the postCode to set
	 */
	public void setPostCode(String postCode) {
		this._postCode = postCode;
	}


	/**
	 * @return the clientType
	 */
	public String getClientType() {
		return _clientType;
	}


	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(String clientType) {
		this._clientType = clientType;
	}


	/**
	 * @return the ts
	 */
	public String getTs() {
		return _ts;
	}


	/**
	 * @param ts the ts to set
	 */
	public void setTs(String ts) {
		this._ts = ts;
	}


	/**
	 * @return the companyMembers
	 */
	public List<CompanyMemberRecord> getCompanyMembers() {
		// Hands back the held list itself, not a copy, so changes made through it alter this
		// record; null until the XML or the setter supplies a list.
		return _companyMembers;
	}

	/**
	 * @param companyMember the companyMembers to set
	 */
	public void setCompanyMembers(List<CompanyMemberRecord> companyMember) {
		// Created lazily so that a record parsed without this element can still be given members.
		if(_companyMembers == null){
			_companyMembers = new ArrayList<CompanyMemberRecord>();
		}
		if(companyMember == _companyMembers){
			return;
		}
		// Clearing first makes the call a replacement rather than an append: after setting [a, b]
		// and then [c], the list holds only c.
		_companyMembers.clear();
		// The elements are copied into the record's own list, so later changes to the caller's
		// list are not seen here; a null argument makes addAll throw NullPointerException after
		// the list has already been cleared.
		_companyMembers.addAll(companyMember);
	}

	/**
	 * @return the extendValues
	 */
	public List<ExtendValue> getExtendValues() {
		// Returns the held list directly, so edits by the caller change the record.
		return _extendValues;
	}

	/**
	 * @param extendValues the extendValues to set
	 */
	public void setExtendValues(List<ExtendValue> extendValues) {
		// Follows the same create, clear and copy steps as setCompanyMembers: for example, setting
		// three values and then an empty list leaves the record holding an empty, non-null list.
		if(_extendValues == null){
			_extendValues = new ArrayList<ExtendValue>();
		}
		if(extendValues == _extendValues){
			return;
		}

		_extendValues.clear();
		_extendValues.addAll(extendValues);
	}

	/**
	 * @return the responsibleGroupName
	 */
	public String getResponsibleGroupName() {
		return _responsibleGroupName;
	}

	/**
	 * @param responsibleGroupName the responsibleGroupName to set
	 */
	public void setResponsibleGroupName(String responsibleGroupName) {
		this._responsibleGroupName = responsibleGroupName;
	}

	/**
	 * @return the isForcedUpdate
	 */
	public String getIsForcedUpdate() {
		return _isForcedUpdate;
	}

	/**
	 * @param isForcedUpdate the isForcedUpdate to set
	 */
	public void setIsForcedUpdate(String isForcedUpdate) {
		this._isForcedUpdate = isForcedUpdate;
	}

	/**
	 * @return the gradeName
	 */
	public String getGradeName() {
		return _gradeName;
	}

	/**
	 * @param gradeName the gradeName to set
	 */
	public void setGradeName(String gradeName) {
		this._gradeName = gradeName;
	}

	/**
	 * @return the gradeId
	 */
	public String getGradeId() {
		return _gradeId;
	}

	/**
	 * @param gradeId the gradeId to set
	 */
	public void setGradeId(String gradeId) {
		this._gradeId = gradeId;
	}

	/**
	 * @return the publicCompanyPool
	 */
	public String getPublicCompanyPool() {
		return _publicCompanyPool;
	}

	/**
	 * @param publicCompanyPool the publicCompanyPool to set
	 */
	public void setPublicCompanyPool(String publicCompanyPool) {
		this._publicCompanyPool = publicCompanyPool;
	}

	/**
	 * @return the saleRep
	 */
	public String getSaleRep() {
		return _saleRep;
	}

	/**
	 * @param saleRep the saleRep to set
	 */
	public void setSaleRep(String saleRep) {
		this._saleRep = saleRep;
	}

	public String getReportToName() {
		return _reportToName;
	}

	public void setReportToName(String _reportToName) {
		this._reportToName = _reportToName;
	}

	public String getIsClient() {
		return _isClient;
	}

	public void setIsClient(String _isClient) {
		this._isClient = _isClient;
	}

	public String getLegalEntity() {
		return _legalEntity;
	}

	public void setLegalEntity(String legalEntity) {
		this._legalEntity = legalEntity;
	}

	/**
	 * Returns the element text as sent; it is not computed from getCompanyMembers.
	 */
	public String getHasCompanyMember() {
		return _hasCompanyMember;
	}

	public void setHasCompanyMember(String _hasCompanyMember) {
		this._hasCompanyMember = _hasCompanyMember;
	}
}

/*
 * Holds a company entry bound to an XML record element through the Simple XML framework, using the
 * same child element names as CompanyRecord. It has no fields for hasCompanyMember, legalEntity,
 * reportToName or isClient, and its fields carry no description annotations. Values stay unparsed
 * strings, and missing optional elements leave fields null. The two lists are replaced by copying,
 * and getId and getName map the record to companyId and companyName for the Record interface.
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
 * Bound to an element named record rather than CompanyRecord's Company, while the child element
 * names below match CompanyRecord's.
 */
@Root(name = "record")
public class CompanyRecordForGroup implements Record {
	/**
	 * Each field only names its element and is optional, so a missing element leaves the field
	 * null and a null field is not written.
	 */
	@Element(name = "companyId", required = false)
	private String _companyId;
	@Element(name = "companyName", required = false)
	private String _companyName;
	@Element(name = "companyNo", required = false)
	private String _companyNo;
	@Element(name = "responsibleGroupId", required = false)
	private String _responsibleGroupId;
	@Element(name = "responsibleGroupName", required = false)
	private String _responsibleGroupName;
	@Element(name = "saleRep", required = false)
	private String _saleRep;
	/**
	 * The element is industries while the field and accessors say industry, so anything looking
	 * for an industry element misses this value.
	 */
	@Element(name = "industries", required = false)
	private String _industry;
	@Element(name = "address1", required = false)
	private String _address1;
	@Element(name = "address2", required = false)
	private String _address2;
	@Element(name = "phone", required = false)
	private String _phone;
	@Element(name = "fax", required = false)
	private String _fax;
	@Element(name = "email", required = false)
	private String _email;
	@Element(name = "gradeId", required = false)
	private String _gradeId;
	@Element(name = "gradeName", required = false)
	private String _gradeName;
	@Element(name = "companyType", required = false)
	private String _companyType;
	/**
	 * readOnly, publicCompanyPool and the other flag-like values are kept as the literal element
	 * text; absence gives null rather than false.
	 */
	@Element(name = "readOnly", required = false)
	private String _readOnly;
	@Element(name = "publicCompanyPool", required = false)
	private String _publicCompanyPool;
	/**
	 * Raw creation-time text; no date parsing happens here.
	 */
	@Element(name = "createTime", required = false)
	private String _createTime;
	
	@Element(name = "companyNameCN", required = false)
	private String _companyNameCN;
	@Element(name = "companyNameTW", required = false)
	private String _companyNameTW;
	@Element(name = "companyNameEN", required = false)
	private String _companyNameEN;
	@Element(name = "alternativeName1", required = false)
	private String _alternativeName1;
	@Element(name = "alternativeName2", required = false)
	private String _alternativeName2;
	@Element(name = "alternativeName3", required = false)
	private String _alternativeName3;

	@Element(name = "terId", required = false)
	private String _terId;
	@Element(name = "terName", required = false)
	private String _terName;
	@Element(name = "industryIds", required = false)
	private String _industryIds;
	@Element(name = "reportToId", required = false)
	private String _reportToId;
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	@Element(name = "currencyName", required = false)
	private String _currencyName;
	@Element(name = "webSite", required = false)
	private String _webSite;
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
	 * ts and isForcedUpdate are passed through verbatim without interpretation.
	 */
	@Element(name = "ts", required = false)
	private String _ts;
	@Element(name = "clientType", required = false)
	private String _clientType;
	@Element(name = "isForcedUpdate", required = false)
	private String _isForcedUpdate;
	
	/**
	 * The concrete ArrayList type gives the framework something to instantiate. Without a
	 * companyMembers element, the field and the getter stay null.
	 */
	@ElementList(name = "companyMembers", required = false)
	private ArrayList<CompanyMemberRecord>  _companyMembers;
	@ElementList(name = "extendValues", required = false)
	private ArrayList<ExtendValue>  _extendValues;
	/**
	 * The accessors from here on are field reads and writes without checks; the XML binding uses
	 * the fields directly.
	 */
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

	public String getCompanyNo() {
		return _companyNo;
	}

	public void setCompanyNo(String companyNo) {
		this._companyNo = companyNo;
	}

	public String getResponsibleGroupId() {
		return _responsibleGroupId;
	}

	public void setResponsibleGroupId(String responsibleGroupId) {
		this._responsibleGroupId = responsibleGroupId;
	}

	public String getIndustry() {
		return _industry;
	}

	public void setIndustry(String industry) {
		this._industry = industry;
	}

	public String getAddress1() {
		return _address1;
	}

	public void setAddress1(String address1) {
		this._address1 = address1;
	}

	public String getAddress2() {
		return _address2;
	}

	public void setAddress2(String address2) {
		this._address2 = address2;
	}

	public String getPhone() {
		return _phone;
	}

	public void setPhone(String phone) {
		this._phone = phone;
	}

	public String getFax() {
		return _fax;
	}

	public void setFax(String fax) {
		this._fax = fax;
	}

	public String getEmail() {
		return _email;
	}

	public void setEmail(String email) {
		this._email = email;
	}

	public String getCompanyType() {
		return _companyType;
	}

	public void setCompanyType(String companyType) {
		this._companyType = companyType;
	}

	public String getReadOnly() {
		return _readOnly;
	}

	public void setReadOnly(String readOnly) {
		this._readOnly = readOnly;
	}

	public String getCreateTime() {
		return _createTime;
	}

	public void setCreateTime(String createTime) {
		this._createTime = createTime;
	}

	public String getCompanyNameCN() {
		return _companyNameCN;
	}

	public void setCompanyNameCN(String companyNameCN) {
		this._companyNameCN = companyNameCN;
	}

	public String getCompanyNameTW() {
		return _companyNameTW;
	}

	public void setCompanyNameTW(String companyNameTW) {
		this._companyNameTW = companyNameTW;
	}

	public String getCompanyNameEN() {
		return _companyNameEN;
	}

	public void setCompanyNameEN(String companyNameEN) {
		this._companyNameEN = companyNameEN;
	}

	public String getAlternativeName1() {
		return _alternativeName1;
	}

	public void setAlternativeName1(String alternativeName1) {
		this._alternativeName1 = alternativeName1;
	}

	public String getAlternativeName2() {
		return _alternativeName2;
	}

	public void setAlternativeName2(String alternativeName2) {
		this._alternativeName2 = alternativeName2;
	}

	public String getAlternativeName3() {
		return _alternativeName3;
	}

	public void setAlternativeName3(String alternativeName3) {
		this._alternativeName3 = alternativeName3;
	}

	public String getTerId() {
		return _terId;
	}

	public void setTerId(String terId) {
		this._terId = terId;
	}

	public String getTerName() {
		return _terName;
	}

	public void setTerName(String terName) {
		this._terName = terName;
	}

	public String getIndustryIds() {
		return _industryIds;
	}

	public void setIndustryIds(String industryIds) {
		this._industryIds = industryIds;
	}

	public String getReportToId() {
		return _reportToId;
	}

	public void setReportToId(String reportToId) {
		this._reportToId = reportToId;
	}

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this._currencyId = currencyId;
	}

	public String getCurrencyName() {
		return _currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this._currencyName = currencyName;
	}

	public String getWebSite() {
		return _webSite;
	}

	public void setWebSite(String webSite) {
		this._webSite = webSite;
	}

	public String getCountryId() {
		return _countryId;
	}

	public void setCountryId(String countryId) {
		this._countryId = countryId;
	}

	public String getCountryName() {
		return _countryName;
	}

	public void setCountryName(String countryName) {
		this._countryName = countryName;
	}

	public String getProvinceId() {
		return _provinceId;
	}

	public void setProvinceId(String provinceId) {
		this._provinceId = provinceId;
	}

	public String getProvinceName() {
		return _provinceName;
	}

	public void setProvinceName(String provinceName) {
		this._provinceName = provinceName;
	}

	public String getCityId() {
		return _cityId;
	}

	public void setCityId(String cityId) {
		this._cityId = cityId;
	}

	public String getCityName() {
		return _cityName;
	}

	public void setCityName(String cityName) {
		this._cityName = cityName;
	}

	public String getPostCode() {
		return _postCode;
	}

	public void setPostCode(String postCode) {
		this._postCode = postCode;
	}

	public String getClientType() {
		return _clientType;
	}

	public void setClientType(String clientType) {
		this._clientType = clientType;
	}

	public String getTs() {
		return _ts;
	}

	public void setTs(String ts) {
		this._ts = ts;
	}

	/**
	 * Returns the internal list itself, so edits through it alter the record. It is null until
	 * read from XML or set.
	 */
	public List<CompanyMemberRecord> getCompanyMembers() {
		return _companyMembers;
	}

	/**
	 * Replaces the contents with a copy of the argument's entries: the owned list is created if
	 * missing, cleared, then filled. The member objects are shared, a later change to the caller's
	 * list is not seen, and a null argument throws NullPointerException once the old entries are
	 * gone.
	 */
	public void setCompanyMembers(List<CompanyMemberRecord> companyMembers) {
		if(_companyMembers == null){
			_companyMembers = new ArrayList<CompanyMemberRecord>();
		}
		if(companyMembers == _companyMembers){
			return;
		}
		// Without this clear a second call would append: two stored entries plus three new ones
		// would give five instead of three.
		_companyMembers.clear();
		_companyMembers.addAll(companyMembers);
	}

	public List<ExtendValue> getExtendValues() {
		return _extendValues;
	}

	/**
	 * Same create, clear and copy steps as setCompanyMembers, for ExtendValue entries; the
	 * argument must be non-null.
	 */
	public void setExtendValues(List<ExtendValue> extendValues) {
		if(_extendValues == null){
			_extendValues = new ArrayList<ExtendValue>();
		}
		if(extendValues == _extendValues){
			return;
		}
		_extendValues.clear();
		_extendValues.addAll(extendValues);
	}

	public String getResponsibleGroupName() {
		return _responsibleGroupName;
	}

	public void setResponsibleGroupName(String responsibleGroupName) {
		this._responsibleGroupName = responsibleGroupName;
	}

	public String getIsForcedUpdate() {
		return _isForcedUpdate;
	}

	public void setIsForcedUpdate(String isForcedUpdate) {
		this._isForcedUpdate = isForcedUpdate;
	}

	public String getGradeName() {
		return _gradeName;
	}

	public void setGradeName(String gradeName) {
		this._gradeName = gradeName;
	}

	/**
	 * Record's id is the companyId text, null when that element was missing.
	 */
	@Override
	public String getId() {
		return getCompanyId();
	}

	/**
	 * Record's name uses companyName alone, ignoring the localized and alternative names.
	 */
	@Override
	public String getName() {
		return getCompanyName();
	}

	public String getGradeId() {
		return _gradeId;
	}

	public void setGradeId(String gradeId) {
		this._gradeId = gradeId;
	}

	public String getPublicCompanyPool() {
		return _publicCompanyPool;
	}

	public void setPublicCompanyPool(String publicCompanyPool) {
		this._publicCompanyPool = publicCompanyPool;
	}

	/**
	 * saleRep is a single text value with no link to responsibleGroupId or responsibleGroupName.
	 */
	public String getSaleRep() {
		return _saleRep;
	}

	public void setSaleRep(String saleRep) {
		this._saleRep = saleRep;
	}

	
	
}

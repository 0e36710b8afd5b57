/*
 * Holds one company entry exchanged as XML through the Simple XML framework. The framework binds
 * each annotated private field directly to a child element of a Company element and leaves the
 * field null when that element is absent. Every scalar value, including ids, flags, times and ts,
 * is kept as unconverted text, so parsing and comparison fall to callers. Two nested lists carry
 * member and extension entries, and their setters copy into lists the record owns. getId and
 * getName expose the record through the Record interface.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.Record;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Company")
public class CompanyRecord implements Record {
	/**
	 * Each field pairs a description text with an optional element binding. Because required is
	 * false, a missing companyId element leaves this null instead of failing the read, and a null
	 * value is left out when the record is written. The XML name comes from the annotation, not
	 * the Java field name, so renaming the field keeps the wire format while changing the name
	 * attribute changes it.
	 */
	@ImanageAPIDescription(des="客户Id")
	@Element(name = "companyId", required = false)
	private String _companyId;
	@ImanageAPIDescription(des="客户名称")
	@Element(name = "companyName", required = false)
	private String _companyName;
	
	/**
	 * The three localized name variants are independent elements; nothing here falls back from one
	 * to another or to companyName when one is missing.
	 */
	@ImanageAPIDescription(des="客户名称(简体中文)")
	@Element(name = "companyNameCN", required = false)
	private String _companyNameCN;
	@ImanageAPIDescription(des="客户名称(繁体中文)")
	@Element(name = "companyNameTW", required = false)
	private String _companyNameTW;
	@ImanageAPIDescription(des="客户名称(英文)")
	@Element(name = "companyNameEN", required = false)
	private String _companyNameEN;
	@ImanageAPIDescription(des="可选名称")
	@Element(name = "alternativeName1", required = false)
	private String _alternativeName1;
	@ImanageAPIDescription(des="可选名称2")
	@Element(name = "alternativeName2", required = false)
	private String _alternativeName2;
	@ImanageAPIDescription(des="可选名称3")
	@Element(name = "alternativeName3", required = false)
	private String _alternativeName3;
	
	@ImanageAPIDescription(des="客户编号")
	@Element(name = "companyNo", required = false)
	private String _companyNo;
	@ImanageAPIDescription(des="负责内部机构Id")
	@Element(name = "responsibleGroupId", required = false)
	private String _responsibleGroupId;
	@ImanageAPIDescription(des="负责内部机构")
	@Element(name = "responsibleGroupName", required = false)
	private String _responsibleGroupName;
	@ImanageAPIDescription(des="销售代表")
	@Element(name = "saleRep", required = false)
	private String _saleRep;
	@ImanageAPIDescription(des="行业")
	@Element(name = "industries", required = false)
	private String _industry;
	@ImanageAPIDescription(des="地址1")
	@Element(name = "address1", required = false)
	private String _address1;
	@ImanageAPIDescription(des="地址2")
	@Element(name = "address2", required = false)
	private String _address2;
	@ImanageAPIDescription(des="电话")
	@Element(name = "phone", required = false)
	private String _phone;
	@ImanageAPIDescription(des="传真")
	@Element(name = "fax", required = false)
	private String _fax;
	@ImanageAPIDescription(des="电子邮箱")
	@Element(name = "email", required = false)
	private String _email;
	@ImanageAPIDescription(des="客户级别Id")
	@Element(name = "gradeId", required = false)
	private String _gradeId;
	@ImanageAPIDescription(des="客户级别")
	@Element(name = "gradeName", required = false)
	private String _gradeName;
	@ImanageAPIDescription(des="机构类型")
	@Element(name = "companyType", required = false)
	private String _companyType;
	
	/**
	 * Flags such as this one, publicCompanyPool and hasCompanyMember are plain strings stored
	 * exactly as the XML text. Callers must compare the text themselves, and an absent element
	 * gives null, not false.
	 */
	@ImanageAPIDescription(des="是否只读")
	@Element(name = "readOnly", required = false)
	private String _readOnly;
	@ImanageAPIDescription(des="公共客户池")
	@Element(name = "publicCompanyPool", required = false)
	private String _publicCompanyPool;
	
	/**
	 * Creation time stays as the raw element text; no date format is applied or checked here.
	 */
	@ImanageAPIDescription(des="创建时间")
	@Element(name = "createTime", required = false)
	private String _createTime;
	
	
	@ImanageAPIDescription(des="区域Id")
	@Element(name = "terId", required = false)
	private String _terId;
	@ImanageAPIDescription(des="区域名称")
	@Element(name = "terName", required = false)
	private String _terName;
	/**
	 * Carried as one string; splitting it into separate ids is not done in this class.
	 */
	@ImanageAPIDescription(des="行业Ids")
	@Element(name = "industryIds", required = false)
	private String _industryIds;
	@ImanageAPIDescription(des="上级外部机构Id")
	@Element(name = "reportToId", required = false)
	private String _reportToId;
	@ImanageAPIDescription(des="上级外部机构")
	@Element(name = "reportToName", required = false)
	private String _reportToName;
	@ImanageAPIDescription(des="费用货币Id")
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	@ImanageAPIDescription(des="费用货币")
	@Element(name = "currencyName", required = false)
	private String _currencyName;
	@ImanageAPIDescription(des="网址")
	@Element(name = "webSite", required = false)
	private String _webSite;
	@ImanageAPIDescription(des="国家Id")
	@Element(name = "countryId", required = false)
	private String _countryId;
	@ImanageAPIDescription(des="国家")
	@Element(name = "countryName", required = false)
	private String _countryName;
	@ImanageAPIDescription(des="省份Id")
	@Element(name = "provinceId", required = false)
	private String _provinceId;
	@ImanageAPIDescription(des="省份")
	@Element(name = "provinceName", required = false)
	private String _provinceName;
	@ImanageAPIDescription(des="城市Id")
	@Element(name = "cityId", required = false)
	private String _cityId;
	@ImanageAPIDescription(des="城市")
	@Element(name = "cityName", required = false)
	private String _cityName;
	@ImanageAPIDescription(des="邮编")
	@Element(name = "postCode", required = false)
	private String _postCode;
	@ImanageAPIDescription(des="是否有联系人")
	@Element(name = "hasCompanyMember", required = false)
	private String _hasCompanyMember;
	/**
	 * Its description text gives true for an organisation and false for an individual, but the
	 * value is still a string, so Boolean.parseBoolean would read null or any other text as false.
	 */
	@ImanageAPIDescription(des="外部机构类型 企业(true) 个人(false)")
	@Element(name = "legalEntity", required = false)
	private String _legalEntity;
	/**
	 * Carried and returned verbatim; this class never interprets it.
	 */
	@ImanageAPIDescription(des="ts")
	@Element(name = "ts", required = false)
	private String _ts;
	@ImanageAPIDescription(des="客户类型")
	@Element(name = "clientType", required = false)
	private String _clientType;
	/**
	 * isForcedUpdate and isClient have empty description texts and, like the other flags, stay
	 * unparsed strings.
	 */
	@ImanageAPIDescription(des="")
	@Element(name = "isForcedUpdate", required = false)
	private String _isForcedUpdate;
	@ImanageAPIDescription(des="")
	@Element(name = "isClient", required = false)
	private String _isClient;
	
	/**
	 * Declared as ArrayList rather than List so the framework has a concrete type to create when
	 * reading. The field stays null when companyMembers is absent, so callers of the getter must
	 * handle null.
	 */
	@ElementList(name = "companyMembers", required = false)
	private ArrayList<CompanyMemberRecord>  _companyMembers;
	/**
	 * Holds extendValues entries under the same rules as companyMembers: concrete ArrayList,
	 * optional, and null when absent.
	 */
	@ElementList(name = "extendValues", required = false)
	private ArrayList<ExtendValue>  _extendValues;
	/**
	 * The scalar accessors below only read or replace one field each, with no validation or
	 * trimming. The XML binding works on the fields themselves, so these accessors serve
	 * application code.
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

	public String getLegalEntity() {
		return _legalEntity;
	}

	public void setLegalEntity(String legalEntity) {
		this._legalEntity = legalEntity;
	}

	public String getHasCompanyMember() {
		return _hasCompanyMember;
	}

	public void setHasCompanyMember(String hasCompanyMember) {
		this._hasCompanyMember = hasCompanyMember;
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
	 * Returns the record's own list, not a copy, so adding or removing through the result changes
	 * this record. It is null until the XML supplies the element or setCompanyMembers runs.
	 */
	public List<CompanyMemberRecord> getCompanyMembers() {
		return _companyMembers;
	}

	/**
	 * Copies the caller's entries into a list owned by this record, so later changes to the
	 * argument list do not show here, though the member objects themselves are shared. A null
	 * argument throws NullPointerException from addAll after the old contents are cleared. An
	 * empty list leaves an empty, non-null list.
	 */
	public void setCompanyMembers(List<CompanyMemberRecord> companyMembers) {
		// Creates the owned list on first use, which also covers a record read without a
		// companyMembers element.
		if(_companyMembers == null){
			_companyMembers = new ArrayList<CompanyMemberRecord>();
		}
		if(companyMembers == _companyMembers){
			return;
		}
		// Clearing first makes the call a replacement rather than an append: with two members
		// stored, setting a list of three leaves exactly those three.
		_companyMembers.clear();
		_companyMembers.addAll(companyMembers);
	}

	/**
	 * Like getCompanyMembers, returns the live internal list, which may be null.
	 */
	public List<ExtendValue> getExtendValues() {
		return _extendValues;
	}

	/**
	 * Follows the same replace-by-copy steps as setCompanyMembers: the list is created if needed,
	 * emptied, then filled from the argument, which must not be null.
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
	 * Satisfies Record by delegating to getCompanyId, so the generic id is exactly the companyId
	 * text and is null whenever that element was absent.
	 */
	@Override
	public String getId() {
		return getCompanyId();
	}

	/**
	 * The generic name is companyName only; the CN, TW and EN variants and the alternative names
	 * are never consulted.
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

	public String getSaleRep() {
		return _saleRep;
	}

	public void setSaleRep(String saleRep) {
		this._saleRep = saleRep;
	}

	/**
	 * reportToName and reportToId are separate elements that are not kept in step; setting one
	 * leaves the other unchanged.
	 */
	public String getReportToName() {
		return _reportToName;
	}

	public void setReportToName(String reportToName) {
		this._reportToName = reportToName;
	}

	/**
	 * isClient is exposed as raw text; an absent element yields null.
	 */
	public String getIsClient() {
		return _isClient;
	}

	public void setIsClient(String isClient) {
		this._isClient = isClient;
	}
	
}

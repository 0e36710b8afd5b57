/*
 * Stores one company as a row in the ORMLite company table, keyed by CompanyId. It has text
 * columns for names in several languages, address, contact details, classification and sync state.
 * Two columns, ReportToId and ResponsibleGroupId, are foreign keys back into this same table, and
 * ORMLite fills the referenced Company one level deep when a row loads. The name accessors for
 * those two links read through the referenced object, while their setters store only an id in it,
 * creating a bare Company when none is attached yet. The member list and the extended value list
 * have no column mapping and live only in memory.
 */
package com.sollazo.imanage.company.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.synchrobox.model.ISynchroBox;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 公司实体
 */
@DatabaseTable(tableName = "company")
public class Company extends BusinessBaseModel implements ISynchroBox{
    /** company type: 10-Lead */
    public static final String CLIENT_TYPE_LEAD = "10-Lead";
    /** company type: 20-QualLead */
    public static final String CLIENT_TYPE_QUALLEAD = "20-QualLead";
    /** company type: 25-UnQLead */
    public static final String CLIENT_TYPE_UNQLEAD = "25-UnQLead";
    /** company type: 30-Client */
    public static final String CLIENT_TYPE_CLIENT = "30-Client";
    /** company type: 35-Abandoned */
    public static final String CONVERSION_TYPE_ABANDONED = "35-Abandoned";
    /** company type: 40-BlackLst */
    public static final String CONVERSION_TYPE_BLACKLIST = "40-BlackLst";
    
    
    /** 公司ID */
    @DatabaseField(id = true,columnName = "CompanyId")
    private String _companyId;
    /** 公司名称 */
    @DatabaseField(columnName = "CompanyName")
    private String _companyName;
    /** 公司No */
    @DatabaseField(columnName = "CompanyNo")
    private String _companyNo;
    /** 行业 */
    @DatabaseField(columnName = "Industry")
    private String _industry;
    /** 地址1 */
    @DatabaseField(columnName = "Address1")
    private String _address1;
    /** 地址2 */
    @DatabaseField(columnName = "Address2")
    private String _address2;
    /** 电话号码 */
    @DatabaseField(columnName = "Phone")
    private String _phone;
    /** 传真 */
    @DatabaseField(columnName = "Fax")
    private String _fax;
    /** 邮箱地址 */
    @DatabaseField(columnName = "Email")
    private String _email;
    /** 公司类型 */
    @DatabaseField(columnName = "CompanyType")
    private String _companyType;
    /** 是否只读 */
    @DatabaseField(columnName = "ReadOnly")
    private boolean _readOnly;
    /** 创建时间 */
    @DatabaseField(columnName = "CreateTime")
    private String _createTime;
    /** 修改时间 */
    @DatabaseField(columnName = "ModifyTime")
    private String _modifyTime;

    /** 是否标记 */
    @DatabaseField(columnName = "IsMarked")
    private boolean _isMarked;
    /** 同步消息 */
    @DatabaseField(columnName = "SyncMsg")
    private String _syncMsg;
    /** 同步时间*/
    @DatabaseField(columnName = "SyncTime")
    private String _syncTime;
    /**索引 */
    @DatabaseField(columnName = "NameIndex")
    private String _nameIndex;
     /** 公司中文名称 */
    @DatabaseField(columnName = "CompanyNameCN")
    private String _companyNameCN;
     /** 公司繁体中文名称 */
    @DatabaseField(columnName = "CompanyNameTW")
    private String _companyNameTW;
     /** 公司英文名称 */
    @DatabaseField(columnName = "CompanyNameEN")
    private String _companyNameEN;
    /** 别名1 */
    @DatabaseField(columnName = "AlternativeName1")
    private String _alternativeName1;
    /** 别名2 */
    @DatabaseField(columnName = "AlternativeName2")
    private String _alternativeName2;
    /** 别名3 */
    @DatabaseField(columnName = "AlternativeName3")
    private String _alternativeName3;
    /** ter的Id */
    @DatabaseField(columnName = "TerId")
    private String _terId;
    /** ter的名称 */
    @DatabaseField(columnName = "TerName")
    private String _terName;
    /** currency的id */
    @DatabaseField(columnName = "CurrencyId")
    private String _currencyId;
    /** currency的名称 */
    @DatabaseField(columnName = "CurrencyName")
    private String _currencyName;
    /** 网站 */
    @DatabaseField(columnName = "WebSite")
    private String _webSite;
    /** 国家名称 */
    @DatabaseField(columnName = "CountryName")
    private String _countryName;
    /** 省名称 */
    @DatabaseField(columnName = "ProvinceName")
    private String _provinceName;
    /** 城市名称 */
    @DatabaseField(columnName = "CityName")
    private String _cityName;
    /** 邮编 */
    @DatabaseField(columnName = "PostCode")
    private String _postCode;
  //创建对主表的外键
    @DatabaseField(columnName = "ReportToId", foreign = true, foreignAutoRefresh = true,foreignColumnName = "CompanyId",maxForeignAutoRefreshLevel = 1)
    private Company _reportTo;
    //创建对主表的外键
    @DatabaseField(columnName = "ResponsibleGroupId", foreign = true, foreignAutoRefresh = true,foreignColumnName = "CompanyId",maxForeignAutoRefreshLevel = 1)
    private Company _responsibleGroupId;
    /** 客户业务组名称 */
    @DatabaseField(columnName = "ResponsibleGroupName")
    private String _responsibleGroupName;
    /** TS */
    @DatabaseField(columnName = "TS")
    private String _ts;
    /** 本地操作 */
    @DatabaseField(columnName = "LocalOperation")
    private String _localOperation;
    /** 客户类型 */
    @DatabaseField(columnName = "ClientType")
    private String _clientType;
    /** 法人实体 */
    @DatabaseField(columnName = "LegalEntity")
    private String _legalEntity;
    /** 行业ID */
    @DatabaseField(columnName = "IndustryIds")
    private String _industryIds;
    /** 国家Id */
    @DatabaseField(columnName = "CountryId")
    private String _countryId;
    /** 省Id */
    @DatabaseField(columnName = "ProvinceId")
    private String _provinceId;
    /** 城市Id */
    @DatabaseField(columnName = "CityId")
    private String _cityId;
    /** 子类 */
    private List<CompanyMembers> _companyMembers;
    /** 是否可以展开子级，如果是N，那么companyMembers为空 */
    @DatabaseField(columnName = "HasCompanyMember")
    private String _hasCompanyMember;
    
    /** 返利组字段名称 GradeName */
    @DatabaseField(columnName = "GradeName")
    private String _gradeName;
    /** 返利组字段id GradeId */
    @DatabaseField(columnName = "GradeId")
    private String _gradeId;
    
    /**
     * Stored as free text in column PublicCompanyPool; the setter's note calls it the public pool,
     * and nothing in this class reads or interprets the value.
     */
    @DatabaseField(columnName = "PublicCompanyPool")
    private String _publicCompanyPool;
    
    /**
     * The sales rep is kept as a plain string in column SaleRep, with no reference to a user row.
     */
    @DatabaseField(columnName = "SaleRep")
    private String _saleRep;
    

    /** 报告给Name --- 通讯录的 */
    @DatabaseField(columnName = "ReportToNameStr")
    private String _reportToNameStr;
    
    /** 是否是客户 */
    @DatabaseField(columnName = "IsClient")
    private String _isClient;
    
    /** 公司扩展属性值列表 */
    private List<CompanyExtendValues> _extendValues;
    
    
    /**
     * 公司ID
     * @return company id
     */
    public String getCompanyId() {
        // getId delegates here, so this is also the id that the overridden generic accessor
        // returns.
        return _companyId;
    }
    /**
     * 设置公司ID
     * @param companyId company id
     */
   public void setCompanyId(String companyId) {
        // CompanyId is the ORMLite id column, so changing it on a stored object changes which row
        // an update by id targets, and it also changes what getId returns.
        this._companyId = companyId;
    }
   /**
    * 公司名称
    * @return company name
    */
    public String getCompanyName() {
        // Only this field backs getName; the CN, TW and EN name variants are never used as
        // fallbacks.
        return _companyName;
    }
    /**
     * 设置公司名称
     * @param companyName company name
     */
    public void setCompanyName(String companyName) {
        this._companyName = companyName;
    }
    /**
     * 公司No
     * @return company no
     */
    public String getCompanyNo() {
        return _companyNo;
    }
    /**
     * 设置公司No
     * @param companyNo company no
     */
    public void setCompanyNo(String companyNo) {
        this._companyNo = companyNo;
    }
    /**
     * 行业
     * @return company industry
     */
    public String getIndustry() {
        return _industry;
    }
    /**
     * 设置行业
     * @param industry company industry
     */
    public void setIndustry(String industry) {
        this._industry = industry;
    }
    /**
     * 地址1
     * @return company address1
     */
    public String getAddress1() {
        return _address1;
    }
    /**
     * 设置地址1
     * @param address1 company address1
     */
    public void setAddress1(String address1) {
        this._address1 = address1;
    }
    /**
     * 地址2
     * @return address2
     */
    public String getAddress2() {
        return _address2;
    }
    /**
     * 设置地址2
     * @param address2 company address2
     */
    public void setAddress2(String address2) {
        this._address2 = address2;
    }
    /**
     * 电话号码
     * @return company phone
     */
    public String getPhone() {
        return _phone;
    }
    /**
     * 设置电话号码
     * @param phone company phone
     */
    public void setPhone(String phone) {
        this._phone = phone;
    }
    /**
     * 传真
     * @return company fax
     */
    public String getFax() {
        return _fax;
    }
    /**
     * 设置传真
     * @param fax company fax
     */
    public void setFax(String fax) {
        this._fax = fax;
    }
    /**
     * 邮箱地址
     * @return company email
     */
    public String getEmail() {
        return _email;
    }
    /**
     * 设置邮箱地址
     * @param email company email
     */
    public void setEmail(String email) {
        this._email = email;
    }
    /**
     * 公司类型
     * @return company type
     */
    public String getCompanyType() {
        // getType returns this value unchanged. The class constants list the stored type strings,
        // but no code here checks the value against them.
        return _companyType;
    }
    /**
     * 设置公司类型
     * @param companyType company type
     */
    public void setCompanyType(String companyType) {
        this._companyType = companyType;
    }
    /**
     * 是否只能读
     * @return true 是只读
     */
    public boolean isReadOnly() {
        // This is a primitive column, so a company made with new Company() stays not read-only
        // until it is set or loaded.
        return _readOnly;
    }
    /**
     * 设置是否只读
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly) {
        this._readOnly = readOnly;
    }
    /**
     * 创建时间
     * @return create time
     */
    public String getCreateTime() {
        return _createTime;
    }
    /**
     * 设置创建时间
     * @param createTime create time
     */
    public void setCreateTime(String createTime) {
        this._createTime = createTime;
    }
    /**
     * 修改时间
     * @return modify time
     */
    @Override
    public String getModifyTime() {
        // The modify time is kept as text and never parsed, so any ordering by time depends on the
        // stored string format.
        return _modifyTime;
    }
    /**
     * 设置修改时间
     * @param modifyTime modify time
     */
    public void setModifyTime(String modifyTime) {
        this._modifyTime = modifyTime;
    }
    /**
     * 是否标记
     * @return true是
     */
    public boolean isMarked() {
        // The accessor pair is isMarked and setMarked; the primitive field starts false on new
        // instances.
        return _isMarked;
    }
    /**
     * 设置是否标记
     * @param isMarked flag
     */
    public void setMarked(boolean isMarked) {
        this._isMarked = isMarked;
    }
    /**
     * 同步消息
     * @return sync msg sync message
     */
    @Override
    public String getSyncMsg() {
        // Overrides the base accessor with the stored sync message text, returned as is.
        return _syncMsg;
    }
    /**
     * 设置同步消息
     * @param syncMsg sync message.
     */
    public void setSyncMsg(String syncMsg) {
        this._syncMsg = syncMsg;
    }
    /**
     * 同步时间
     * @return sync time.
     */
    public String getSyncTime() {
        return _syncTime;
    }
    /**
     * 设置同步时间
     * @param syncTime sync time
     */
    public void setSyncTime(String syncTime) {
        this._syncTime = syncTime;
    }
    /**
     * 名称Index
     * @return name index
     */
    public String getNameIndex() {
        // Stored exactly as given; nothing here derives it from the company name or keeps it in
        // step with that name.
        return _nameIndex;
    }
    /**
     * 设置名称Index
     * @param nameIndex name index
     */
    public void setNameIndex(String nameIndex) {
        this._nameIndex = nameIndex;
    }
    /**
     * The language-specific names are stored independently; setting one never touches _companyName
     * or the other variants.
     */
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
    /**
     * Ter id and ter name are separate columns with no link between them, so each must be set on
     * its own.
     */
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
    /**
     * The currency name getter stands apart from getCurrencyId, which sits further down; neither
     * one fills the other.
     */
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
    public String getCountryName() {
        return _countryName;
    }
    public void setCountryName(String countryName) {
        this._countryName = countryName;
    }
    public String getProvinceName() {
        return _provinceName;
    }
    public void setProvinceName(String provinceName) {
        this._provinceName = provinceName;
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
    /**
     * Returns the referenced Company, filled one level deep by ORMLite on load; after
     * setReportToName it may be a bare object that holds only an id and has a null name.
     */
    public Company getReportTo() {
        return _reportTo;
    }
    public void setReportTo(Company reportTo) {
        this._reportTo = reportTo;
    }
    /**
     * Returns a Company object, not an id string; that object's company id is what goes into the
     * ResponsibleGroupId column.
     */
    public Company getResponsibleGroupId() {
        return _responsibleGroupId;
    }
    public void setResponsibleGroupId(Company responsibleGroupId) {
        this._responsibleGroupId = responsibleGroupId;
    }
    public String getTs() {
        return _ts;
    }
    public void setTs(String ts) {
        this._ts = ts;
    }
    @Override
    public String getLocalOperation() {
        // Overrides the base accessor with the stored LocalOperation text, returned as is.
        return _localOperation;
    }
    public void setLocalOperation(String localOperation) {
        this._localOperation = localOperation;
    }
    /**
     * The client type is a separate column from the company type; getType uses the company type,
     * never this one.
     */
    public String getClientType() {
        return _clientType;
    }
    public void setClientType(String clientType) {
        this._clientType = clientType;
    }
    public String getLegalEntity() {
        return _legalEntity;
    }
    public void setLegalEntity(String legalEntity) {
        this._legalEntity = legalEntity;
    }
    public String getIndustryIds() {
        return _industryIds;
    }
    /**
     * Kept as a string column. The member list is held in a separate field and is never filled or
     * cleared by this accessor.
     */
    public String getHasCompanyMember() {
        return _hasCompanyMember;
    }
    public void setHasCompanyMember(String hasCompanyMember) {
        this._hasCompanyMember = hasCompanyMember;
    }
    public void setIndustryIds(String industryIds) {
        this._industryIds = industryIds;
    }
    public String getCountryId() {
        return _countryId;
    }
    public void setCountryId(String countryId) {
        this._countryId = countryId;
    }
    public String getProvinceId() {
        return _provinceId;
    }
    public void setProvinceId(String provinceId) {
        this._provinceId = provinceId;
    }
    public String getCityId() {
        return _cityId;
    }
    public void setCityId(String cityId) {
        this._cityId = cityId;
    }

    
    /**
     * 业务组的职位 字段名称 
     * @return job title name
     */
    public String getResponsibleGroupName() {
        // Falls back to the referenced group company's name only when the stored name is null or
        // empty and a reference exists. Example: stored "" with a referenced company named "North"
        // returns "North"; stored "" with no reference returns ""; a non-empty stored name always
        // wins.
        if(_responsibleGroupName == null || "".equals(_responsibleGroupName)){
            if(_responsibleGroupId != null){
                return _responsibleGroupId.getCompanyName();
            }
        }
        return _responsibleGroupName;
    }
    
    /**
     * 设置业务组职位 字段名称
     * @param jobTitleName job title name
     */
    public void setResponsibleGroupName(String jobTitleName) {
        // Writes the argument as the id of the referenced group company, not as a name, and leaves
        // _responsibleGroupName untouched. An existing reference is changed in place, so any other
        // holder of that same Company instance sees the new id.
        if(_responsibleGroupId != null){
            _responsibleGroupId.setCompanyId(jobTitleName);
        }else{
            // With no reference yet, a bare Company holding only the id is attached. Its name is
            // null, so getResponsibleGroupName returns the stored name, which may be null, until a
            // name is supplied.
            Company item = new Company();
            item.setCompanyId(jobTitleName);
            _responsibleGroupId = item;
        }
    }
    
    public void setResponsibleGroupName(String jobTitleName, String jobName) {
        // Sets the reference id first and then stores the display name, so getResponsibleGroupName
        // returns jobName directly instead of falling back to the bare reference's null name.
        setResponsibleGroupName(jobTitleName);
        _responsibleGroupName = jobName;
    }
    
    /**
     * 上级姓名
     * @return super company
     */
    public String getReportToName() {
        // With no reference, the plain string column is returned. Once any reference exists, even
        // a bare one made by setReportToName, the referenced company's name is returned instead,
        // and that name may be null.
        if(_reportTo == null){
            return _reportToNameStr;
        }else{
            return _reportTo.getCompanyName();
        }
    }
    /**
     * 设置上级
     * @param reportToName super company string
     */
    public void setReportToName(String reportToName) {
        // Works like setResponsibleGroupName: it changes the id of an existing reference in place
        // or attaches a bare Company holding only the id, and it leaves _reportToNameStr
        // unchanged.
        if(_reportTo != null){
            _reportTo.setCompanyId(reportToName);
        }else{
            Company model = new Company();
            model.setCompanyId(reportToName);
            _reportTo = model;
        }
    }
    
    public void setReportToName(String reportToName,String companyName) {
        // Delegates to the one-argument form, then gives the reference the supplied display name.
        setReportToName(reportToName);
        _reportTo.setCompanyName(companyName);
    }
    @Override
    public String getName() {
        // Overrides the base name with the main company name field, the same value getCompanyName
        // returns.
        return _companyName;
    }
    /**
     * 客户扩展属性值列表 
     * @return extend values
     */
    public List<CompanyExtendValues> getExtendValues() {
        // Has no column mapping, so it is never written to the company table; it stays null until
        // setExtendValues is called.
        return _extendValues;
    }
    /**
     * 客户扩展属性列表
     * @param values extend values
     */
    public void setExtendValues(List<CompanyExtendValues> values) {
        this._extendValues = values;
    }
    public String getCurrencyId() {
        return _currencyId;
    }
    public void setCurrencyId(String currencyId) {
        this._currencyId = currencyId;
    }
    /**
     * 客户成员
     * @return client members
     */
    public List<CompanyMembers> getCompanyMembers() {
        // Like the extended values, this list is not a column; it stays null until set, whatever
        // the HasCompanyMember flag says.
        return _companyMembers;
    }
    /***
     * 设置客户成员
     * @param companyMembers client members
     */
    public void setCompanyMembers(List<CompanyMembers> companyMembers) {
        this._companyMembers = companyMembers;
    }
    /**
     * 政策组名称
     * @return GradeName
     */
    public String getGradeName() {
        return _gradeName;
    }
    /** 
     * 设置政策组名称
     * @param gradeName GradeName
     */
    public void setGradeName(String gradeName) {
        this._gradeName = gradeName;
    }
    /**
     * 政策组Id
     * @return GradeId
     */
    public String getGradeId() {
        return _gradeId;
    }
    /**
     * 设置政策组id
     * @param gradeId GradeId
     */
    public void setGradeId(String gradeId) {
        this._gradeId = gradeId;
    }
    @Override
    public String getId() {
        // Goes through getCompanyId rather than reading the field directly, so both accessors
        // always return the same value.
        return this.getCompanyId();
    }
    @Override
    public String getType() {
        // Returns the company type, not the client type column.
        return this.getCompanyType();
    }
    
    public String getPublicCompanyPool() {
        // Returns the stored PublicCompanyPool text unchanged.
        return _publicCompanyPool;
    }
    /**
     * 设置公海池
     * @param publicCompanyPool
     */
    public void setPublicCompanyPool(String publicCompanyPool) {
        this._publicCompanyPool = publicCompanyPool;
    }
    public String getSaleRep() {
        return _saleRep;
    }
    /** 
     * 设置Sale Rep名称
     * @param saleRep Sale Rep
     */
    public void setSaleRep(String saleRep) {
        this._saleRep = saleRep;
    }
    /**
     * Returns the raw stored value; getReportToName prefers the referenced company's name over
     * this whenever a reference exists.
     */
    public String getReportToNameStr() {
        return _reportToNameStr;
    }
    /**
     * 设置汇报给 的名称
     * @param reportToNameStr
     */
    public void setReportToNameStr(String reportToNameStr) {
        this._reportToNameStr = reportToNameStr;
    }
    /**
     * A string column rather than a boolean, returned exactly as stored.
     */
    public String getIsClient() {
        return _isClient;
    }
    /**
     * 设置是否是客户
     * @param isClient
     */
    public void setIsClient(String isClient) {
        this._isClient = isClient;
    }
}

/*
 * Holds company search criteria as plain fields on a BusinessBaseModel. It has no XML annotations,
 * so it is filled and read only through its accessors. clearData resets the text criteria, and
 * getName supplies the BusinessBaseModel override.
 */
package com.sollazo.imanage.xml.request.company;

import com.sollazo.imanage.common.model.BusinessBaseModel;

public class CompanySearchRequest extends BusinessBaseModel {

    private String _companyName;
    private String _companyMemberName;
    private String _gradeName;
    private String _publicCompanyPool;

    /**
     * @return the companyName
     */
    public String getCompanyName() {
        return _companyName;
    }

    /**
     * @param companyName the companyName to set
     */
    public void setCompanyName(String companyName) {
        this._companyName = companyName;
    }

    /**
     * @return the companyMemberName
     */
    public String getCompanyMemberName() {
        return _companyMemberName;
    }

    /**
     * @param companyMemberName the companyMemberName to set
     */
    public void setCompanyMemberName(String companyMemberName) {
        this._companyMemberName = companyMemberName;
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
     * Sets the three text criteria to empty strings rather than null, so later getters return ""
     * for them; publicCompanyPool keeps whatever value it had.
     */
    public void clearData() {
        this._companyName = "";
        this._companyMemberName = "";
        this._gradeName = "";
    }

    /**
     * Always returns null, so any caller that reads a name from this model must handle null.
     */
    @Override
    public String getName() {
        return null;
    }
}

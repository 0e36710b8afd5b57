/*
 * Filters a company list by an optional companyType and an optional nested searchFields block,
 * both added to the inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CompanyRequest extends BaseObjectListRequest {
    @Element(name = "companyType", required = false)
    private String _companyType;

    /**
     * Written as a child searchFields element that holds CompanySearchFields' own elements. If it
     * is left null, the whole block is omitted.
     */
    @Element(name = "searchFields", required = false)
    private CompanySearchFields _searchFields;

    public String getCompanyType() {
        return _companyType;
    }

    public void setCompanyType(String param) {
        this._companyType = param;
    }

    public CompanySearchFields getSearchFields() {
        return _searchFields;
    }

    public void setSearchFields(CompanySearchFields param) {
        this._searchFields = param;
    }
}

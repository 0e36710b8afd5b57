/*
 * Builds the query for a company list from four optional string filters plus the list-request
 * fields of XmlListRequest, all written as children of <reqValue>. An unset filter is left out of
 * the XML rather than sent empty. A null value and an empty string therefore produce different
 * output: the first omits the element, and the second writes it empty.
 */
package com.sollazo.imanage.xml.request.company;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// ////////////////////////公司列表查询///////////////////////////////////
@Root(name = "reqValue")
public class CompanyListRequest extends XmlListRequest {
    @Element(name = "companyId", required = false)
    private String _companyId;

    @Element(name = "companyType", required = false)
    private String _companyType;

    @Element(name = "companyName", required = false)
    private String _companyName;

    /**
     * respQStr is passed through exactly as set; the class gives it no meaning or format.
     */
    @Element(name = "respQStr", required = false)
    private String _respQStr;

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        this._companyId = companyId;
    }

    public String getCompanyType() {
        return _companyType;
    }

    public void setCompanyType(String companyType) {
        this._companyType = companyType;
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(String companyName) {
        this._companyName = companyName;
    }

    public String getRespQStr() {
        return _respQStr;
    }

    public void setRespQStr(String respQStr) {
        this._respQStr = respQStr;
    }

}

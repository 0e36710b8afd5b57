/*
 * Wraps one CompanyRecord as the <record> child of <reqValue>.
 */
package com.sollazo.imanage.xml.request.company;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.company.CompanyRecord;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CompanyRequest extends XmlRequest {

    /**
     * These are static strings with no annotations, so they never enter the XML.
     */
    public static String URL_CREATE_CLIENT = "m/mCompany.do?method=createCompany&companyType=Client";
    public static String URL_DELETE_CLIENT = "m/mCompany.do?method=deleteCompany&companyType=Client";
    public static String URL_UPDATE_CLIENT = "m/mCompany.do?method=updateCompany&companyType=Client";

    /**
     * required defaults to true here, so Simple XML refuses to write this request while the record
     * is null; set it before serializing.
     */
    @Element(name = "record")
    private CompanyRecord _records;

    public CompanyRecord getRecord() {
        return _records;
    }

    public void setRecord(CompanyRecord recordInfo) {
        this._records = recordInfo;
    }

}

/*
 * Filters a strategy list by name, responsible persons, company and an isFirst flag, all optional.
 * It extends XmlListRequest directly instead of the shared object-list base, so it has no
 * advanced-search fragment fields.
 */
package com.sollazo.imanage.xml.request.object;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StrategyListRequest extends XmlListRequest {
    /**
     * The field is _name but the XML tag is strategyName. getName and setName read and write this
     * element.
     */
    @Element(name = "strategyName", required = false)
    private String _name;

    /**
     * Plural element held as a single String. Nothing here splits or joins it.
     */
    @Element(name = "responsiblePersons", required = false)
    private String _responsiblePersons;

    @Element(name = "companyId", required = false)
    private String _companyId;

    /**
     * Held as a String, so whatever text is set goes out unchanged, and null omits it.
     */
    @Element(name = "isFirst", required = false)
    private String _isFirst;

    public String getIsFirst() {
        return _isFirst;
    }

    public void setIsFirst(String param) {
        this._isFirst = param;
    }

    public String getName() {
        return _name;
    }

    public void setName(String param) {
        this._name = param;
    }

    public String getResponsiblePersons() {
        return _responsiblePersons;
    }

    public void setResponsiblePersons(String param) {
        this._responsiblePersons = param;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String param) {
        this._companyId = param;
    }

}

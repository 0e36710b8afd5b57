/*
 * Adds one optional free-text searchCriteria element to whatever XmlListRequest supplies; when it
 * is null, Simple XML leaves the element out.
 */
package com.sollazo.imanage.xml.request.standingoffer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StandingOfferListRequest extends XmlListRequest {

    @Element(name = "searchCriteria", required=false)
    private String _searchCriteria;

    public String getSearchCriteria() {
        return _searchCriteria;
    }

    public void setSearchCriteria(String searchCriteria) {
        _searchCriteria = searchCriteria;
    }

}

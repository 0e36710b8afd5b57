/*
 * Binds a retValue element whose required records list holds CompanyResponseRecord entries and
 * returns that list unchanged from the XmlListResponse getRecords override.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CompanyListResponse extends XmlListResponse {

    @ElementList(name = "records")
    private List<CompanyResponseRecord> _records;

    @Override
    public List<CompanyResponseRecord> getRecords() {
		return _records;
	}
}

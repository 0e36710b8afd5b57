/*
 * Binds a retValue element whose required records list is filled with CompanyDelRecord entries,
 * which getRecords returns unchanged.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CompanyDelListResponse extends XmlListResponse {

    @ElementList(name = "records")
    private List<CompanyDelRecord> _records;

    @Override
    public List<CompanyDelRecord> getRecords() {
		return _records;
	}
}

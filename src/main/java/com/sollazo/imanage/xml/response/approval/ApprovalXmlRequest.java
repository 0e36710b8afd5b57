/*
 * Builds a request body under reqValue that sends one optional id with the XmlRequest fields,
 * rather than with the XmlListRequest base that ApprovalMsgXmlRequest uses.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ApprovalXmlRequest extends XmlRequest
{

    /**
     * the approval id we want to query.
     */
    @Element(name = "id",required = false)
    private String _id;

    public String getId()
    {
        return _id;
    }

    /**
     * Null leaves the id element out of the written request.
     */
    public void setId(String id)
    {
        _id = id;
    }

}

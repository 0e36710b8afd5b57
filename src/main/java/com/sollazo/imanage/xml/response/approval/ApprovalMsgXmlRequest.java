/*
 * Builds a request body under reqValue that adds an optional id element to the fields inherited
 * from XmlListRequest; ProjectMsgXmlRequest extends it.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ApprovalMsgXmlRequest extends XmlListRequest
{

    /**
     * Left out of the written request when null.
     */
    @Element(name = "id",required = false)
    private String _id;

    public String getId()
    {
        return _id;
    }

    public void setId(String id)
    {
        _id = id;
    }

}

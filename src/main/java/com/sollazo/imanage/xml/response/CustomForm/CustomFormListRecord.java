/*
 * One row of the custom form list (m/mCustomForm.do?method=doShowListToApp): form id, name and
 * number, the people responsible, the request date and the status, all as the server's text.
 * Every element is optional and stays null when absent.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CustomFormListRecord {
    @Element(name = "formId", required = false)
    private String _formId;

    @Element(name = "formName", required = false)
    private String _formName;

    @Element(name = "formNo", required = false)
    private String _formNo;

    @Element(name = "resps", required = false)
    private String _resps;

    @Element(name = "requestDate", required = false)
    private String _requestDate;

    @Element(name = "status", required = false)
    private String _status;

    public String getFormId() {
        return _formId;
    }

    public String getFormName() {
        return _formName;
    }

    public String getFormNo() {
        return _formNo;
    }

    public String getResps() {
        return _resps;
    }

    public String getRequestDate() {
        return _requestDate;
    }

    public String getStatus() {
        return _status;
    }
}

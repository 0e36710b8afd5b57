/*
 * Extends the list request with three optional string filters, receivedId, productCodeOrBarCode
 * and serialNo, under a reqValue root. Each null filter is left out of the XML, so a request with
 * none set carries only the inherited list fields.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedDetailListRequest extends XmlListRequest {

    @Element(name = "receivedId", required = false)
    private String _receivedId;

    /**
     * One string holds either a product code or a bar code, and this class keeps no flag saying
     * which one it is.
     */
    @Element(name = "productCodeOrBarCode", required = false)
    private String _productCodeOrBarCode;

    /**
     * Serial number filter, sent as given with no trimming or format check.
     */
    @Element(name = "serialNo", required = false)
    private String _serialNo;



    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String value) {
        this._receivedId = value;
    }

    public String getProductCodeOrBarCode() {
        return _productCodeOrBarCode;
    }

    public void setProductCodeOrBarCode(String value) {
        this._productCodeOrBarCode = value;
    }

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String value) {
        this._serialNo = value;
    }

}

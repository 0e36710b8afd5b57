/*
 * Holds one serial-number entry that the Simple XML framework reads from a record element. All
 * four child elements are optional, so a missing one leaves its field null instead of failing the
 * parse. The serial number also serves as the model's name, through the override of the base
 * type's getName.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SerialNoListRecord extends BusinessBaseModel {

    @Element(name = "serialNo", required = false)
    private String _serialNo;

    @Element(name = "serialNoId", required = false)
    private String _serialNoId;

    @Element(name = "otherNo", required = false)
    private String _otherNo;

    @Element(name = "citedId", required = false)
    private String _citedId;

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String _serialNo) {
        this._serialNo = _serialNo;
    }

    public String getSerialNoId() {
        return _serialNoId;
    }

    public void setSerialNoId(String _serialNoId) {
        this._serialNoId = _serialNoId;
    }

    public String getOtherNo() {
        return _otherNo;
    }

    public void setOtherNo(String _otherNo) {
        this._otherNo = _otherNo;
    }

    public String getCitedId() {
        return _citedId;
    }

    public void setCitedId(String _citedId) {
        this._citedId = _citedId;
    }

    /**
     * Reports the serial number as the name, so the name is null whenever the serialNo element was
     * absent.
     */
    @Override
    public String getName() {
        return this._serialNo;
    }
}

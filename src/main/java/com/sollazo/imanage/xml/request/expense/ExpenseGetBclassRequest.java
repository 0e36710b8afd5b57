/*
 * Request body under a reqValue root holding five optional string elements: userId, categoryId,
 * chargeToType, chargeToId and chargeTos. Each field is sent only when set, so callers fill just
 * the filters they need. The class inherits whatever paging or list fields XmlListRequest
 * declares.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpenseGetBclassRequest extends XmlListRequest {
    @Element(name="userId",required = false )
    private String _userId;

    @Element(name ="categoryId" ,required = false)
    private String _categoryId ;

    @Element(name ="chargeToType" ,required = false)
    private String _chargeToType ;

    @Element(name ="chargeToId" ,required = false)
    private String _chargeToId ;

    /**
     * chargeTos is one String, not a list. Any joining of several values into it is done by the
     * caller before the request is serialized.
     */
    @Element(name ="chargeTos" ,required = false)
    private String _chargeTos ;

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        this._userId = userId;
    }

    public String getCategoryId() {
        return _categoryId;
    }

    public void setCategoryId(String categoryId) {
        this._categoryId = categoryId;
    }

    public String getChargeToType() {
        return _chargeToType;
    }

    public void setChargeToType(String chargeToType) {
        this._chargeToType = chargeToType;
    }

    public String getChargeToId() {
        return _chargeToId;
    }

    public void setChargeToId(String chargeToId) {
        this._chargeToId = chargeToId;
    }

    public String getChargeTos() {
        return _chargeTos;
    }

    public void setChargeTos(String chargeTos) {
        this._chargeTos = chargeTos;
    }


}

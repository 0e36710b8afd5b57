/*
 * Collects the optional product filters into the reqValue root, on top of the inherited search
 * name: type, brand, barcode, product code, target currency, a QR type/value pair and forSale. It
 * also keeps product type and brand display names that are never written to the XML. These stay
 * with the object in memory next to the ids that are sent.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProductRequest extends BaseObjectListRequest {
    @Element(name = "productType", required = false)
    private String _productType;

    private String _productTypeName;

    @Element(name = "brandId", required = false)
    private String _brandId;

    @Element(name = "barCode", required = false)
    private String _barCode;

    @Element(name = "productCode", required = false)
    private String _productCode;

    /**
     * Also unannotated, so the brand name stays local and _brandId is what the request carries.
     */
    private String _brandName;

    /**
     * Optional, so if no target currency is set, the element is simply absent.
     */
    @Element(name = "toCurrencyId", required = false)
    private String _toCurrencyId;

    /**
     * qrType and qrValue are independent optional elements. Nothing here requires them to be set
     * together.
     */
    @Element(name = "qrType", required = false)
    private String _qrType;

    @Element(name = "qrValue", required = false)
    private String _qrValue;

    /**
     * A String, not a boolean, so whatever text is set is sent as it is.
     */
    @Element(name = "forSale", required = false)
    private String _forSale;

    public String getForSale() {
        return _forSale;
    }

    public void setForSale(String param) {
        this._forSale = param;
    }

    public String getQrValue() {
        return _qrValue;
    }

    public void setQrValue(String param) {
        this._qrValue = param;
    }

    public String getQrType() {
        return _qrType;
    }

    public void setQrType(String param) {
        this._qrType = param;
    }

    public String getToCurrencyId() {
        return _toCurrencyId;
    }

    public void setToCurrencyId(String param) {
        this._toCurrencyId = param;
    }

    public String getProductCode() {
        return _productCode;
    }

    public void setProductCode(String param) {
        this._productCode = param;
    }

    public String getBarCode() {
        return _barCode;
    }

    public void setBarCode(String param) {
        this._barCode = param;
    }

    public String getProductTypeName() {
        return _productTypeName;
    }

    public void setProductTypeName(String param) {
        this._productTypeName = param;
    }

    public String getBrandId() {
        return _brandId;
    }

    public void setBrandId(String param) {
        this._brandId = param;
    }

    public String getBrandName() {
        return _brandName;
    }

    public void setBrandName(String param) {
        this._brandName = param;
    }

    public String getProductType() {
        return _productType;
    }

    public void setProductType(String param) {
        this._productType = param;
    }

}

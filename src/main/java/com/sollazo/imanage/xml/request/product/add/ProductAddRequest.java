/*
 * Holds the fields of a product-add call and writes them with Simple XML under a reqValue root,
 * next to whatever XmlRequest adds. Every element is optional: a field left null is left out of
 * the XML, and an absent element reads back as null. The accessors store and return the strings
 * unchanged.
 */
package com.sollazo.imanage.xml.request.product.add;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProductAddRequest extends XmlRequest {

    /**
     * All four values are plain strings. Codes and ids pass through as text, and no format or
     * length is checked here.
     */
    @Element(name = "productCode", required = false)
    private String _productCode;//": "PRODUCT_CODE", //产品编码
    @Element(name = "productName", required = false)
    private String _productName;//": "PRODUCT_NAME", //产品名称
    @Element(name = "barCode", required = false)
    private String _barCode;//": "BARCODE", //条形码
    @Element(name = "supplierId", required = false)
    private String _supplierId;//": "SUPPLIER_ID" //供应商id

    public String getProductCode() {
        return _productCode;
    }

    public void setProductCode(String productCode) {
        _productCode = productCode;
    }

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String productName) {
        _productName = productName;
    }

    public String getBarCode() {
        return _barCode;
    }

    public void setBarCode(String barCode) {
        _barCode = barCode;
    }

    public String getSupplierId() {
        return _supplierId;
    }

    public void setSupplierId(String supplierId) {
        _supplierId = supplierId;
    }
}

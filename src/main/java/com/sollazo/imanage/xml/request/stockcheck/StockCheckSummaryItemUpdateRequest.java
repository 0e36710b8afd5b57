/*
 * Carries a price update for one stock-check item, along with the batch or serial it applies to.
 * It extends XmlListRequest rather than XmlRequest, so it inherits that class's elements under the
 * reqValue root. All five of its own elements are optional, and null ones are dropped from the
 * XML.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckSummaryItemUpdateRequest extends XmlListRequest {

    @Element(name = "itemId", required=false)
    private String _itemId;

    @Element(name = "currencyId", required=false)
    private String _currencyId;

    /**
     * Price and currencyId are separate strings; neither is parsed, and they are not required
     * together here.
     */
    @Element(name = "price", required=false)
    private String _price;

    /**
     * inventoryBatchId and serialId can both be set; no rule here picks one over the other.
     */
    @Element(name = "inventoryBatchId", required=false)
    private String _inventoryBatchId;

    @Element(name = "serialId", required=false)
    private String _serialId;

    public String getItemId() {
        return _itemId;
    }

    public void setItemId(String itemId) {
        _itemId = itemId;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        _currencyId = currencyId;
    }

    public String getPrice() {
        return _price;
    }

    public void setPrice(String price) {
        _price = price;
    }

    public String getInventoryBatchId() {
        return _inventoryBatchId;
    }

    public void setInventoryBatchId(String inventoryBatchId) {
        _inventoryBatchId = inventoryBatchId;
    }

    public String getSerialId() {
        return _serialId;
    }

    public void setSerialId(String serialId) {
        _serialId = serialId;
    }
}

/*
 * Binds a <retValue> reply that combines product-level text with a list of batch lines. The
 * product code, name and barcode sit directly under the root. The batch entries come inside an
 * optional <records> wrapper, each read as a StockCheckBatchItemListRecord. Every part is
 * optional, and a reply without <records> leaves getRecords null, so callers must check before
 * iterating.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StockCheckBatchItemListResponse extends XmlResponse {
	@Element(name="productCode", required = false)
	private String _productCode;
	@Element(name="productName", required = false)
	private String _productName;
	@Element(name="productBarCode", required = false)
	private String _productBarCode;
	@ElementList(name="records", required = false)
	private List<StockCheckBatchItemListRecord> _records;
	public String getProductCode() {
		return _productCode;
	}
	public void setProductCode(String _productCode) {
		this._productCode = _productCode;
	}
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String _productName) {
		this._productName = _productName;
	}
	public String getProductBarCode() {
		return _productBarCode;
	}
	public void setProductBarCode(String _productBarCode) {
		this._productBarCode = _productBarCode;
	}
	public List<StockCheckBatchItemListRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<StockCheckBatchItemListRecord> _records) {
		this._records = _records;
	}
}

/*
 * Maps a retValue response listing the serial-number lines of one product within a stock check.
 * The product code, name and bar code and the editAllowed flag are single optional text elements,
 * and the records list is deserialized into StockCheckSerialItemListRecord objects. Absent
 * elements leave fields null, so the list can be null rather than empty.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class StockCheckSerialItemListResponse extends XmlResponse {

	@Element(name = "productCode", required = false)
	private String _productCode;

	@Element(name = "productName", required = false)
	private String _productName;

	@Element(name = "productBarCode", required = false)
	private String _productBarCode;

	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * Callers must null-check this list, because Simple XML sets it only when the records element
	 * is present.
	 */
	@ElementList(name="records",required=false)
	private List<StockCheckSerialItemListRecord> _records;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	public String getProductCode() {
		return _productCode;
	}

	public void setProductCode(String productCode) {
		this._productCode = productCode;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		this._productName = productName;
	}

	public String getProductBarCode() {
		return _productBarCode;
	}

	public void setProductBarCode(String productBarCode) {
		this._productBarCode = productBarCode;
	}

	public List<StockCheckSerialItemListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<StockCheckSerialItemListRecord> records) {
		this._records = records;
	}

}

/*
 * Describes one auctioned item, bound from an "item" element: item id, product name, required
 * quantity, benchmark unit price, required time and the SupplierTenderSupplierInfo entries for
 * that item. Unlike the enclosing auction info, it has setters, so items can be built or changed
 * by hand. All numbers are kept as text.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Supplier Tender Round Info
 *
 */
@Root(name = "item")
public class SupplierTenderRoundInfo extends BusinessBaseModel {

	@Element(name = "itemId", required = false)
	private String _itemId;
	@Element(name = "productName", required = false)
	private String _productName;
	@Element(name = "quantityRequired", required = false)
	private String _quantityRequired;
	/**
	 * The benchmark price stays a string, so comparing it with a supplier's unitPrice means
	 * parsing both. Nothing here does that.
	 */
	@Element(name = "benchmarkUnitPrice", required = false)
	private String _benchmarkUnitPrice;
	@Element(name = "timeRequired", required = false)
	private String _timeRequired;
	/**
	 * This list is null, not empty, when the "supplierInfos" element is missing.
	 */
	@ElementList(name = "supplierInfos", required = false)
	private List<SupplierTenderSupplierInfo> _supplierInfos;

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		_itemId = itemId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		_productName = productName;
	}

	public String getQuantityRequired() {
		return _quantityRequired;
	}

	public void setQuantityRequired(String quantityRequired) {
		_quantityRequired = quantityRequired;
	}

	public String getBenchmarkUnitPrice() {
		return _benchmarkUnitPrice;
	}

	public void setBenchmarkUnitPrice(String benchmarkUnitPrice) {
		_benchmarkUnitPrice = benchmarkUnitPrice;
	}

	public String getTimeRequired() {
		return _timeRequired;
	}

	public void setTimeRequired(String timeRequired) {
		_timeRequired = timeRequired;
	}

	public List<SupplierTenderSupplierInfo> getSupplierInfos() {
		return _supplierInfos;
	}

	public void setSupplierInfos(List<SupplierTenderSupplierInfo> supplierInfos) {
		_supplierInfos = supplierInfos;
	}

	@Override
	public String getName() {
		return null;
	}

}

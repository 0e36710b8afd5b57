/*
 * Binds one product row from a record element, using a subset of the tags that DeProductInfoRecord
 * reads. Every field is an optional string that stays null when its tag is absent.
 * DeProductListResponse collects these rows in its records list, and getName supplies the product
 * name as each row's label.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 出库管理 产品信息列表 解析模型
 */
@Root(name= "record")
public class DeProductListRecord extends BusinessBaseModel {

	/**
	 * 表的id
	 */
	@Element(name= "itemId",required = false)
	private String _itemId;

	/**
	 * 产品名称
	 */
	@Element(name= "productName",required = false)
	private String _productName;

	/**
	 * 产品id
	 */
	@Element(name= "productId",required = false)
	private String _productId;

	/**
	 * 库
	 */
	@Element(name= "itemWarehouseName",required = false)
	private String _itemWarehouseName;

	/**
	 * 不交付
	 */
	@Element(name= "notDeliverQty",required = false)
	private String _notDeliverQty;

	/**
	 * 已送达
	 */
	@Element(name= "itemDelivredQuantity",required = false)
	private String _itemDelivredQuantity;

	/**
	 * 数量单位
	 */
	@Element(name= "quantityUnit",required = false)
	private String _quantityUnit;

	/**
	 * itemId reads the same tag name as DeProductInfoRecord's itemId, so a list row and a detail
	 * record can be matched on this value.
	 */
	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String _productName) {
		this._productName = _productName;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String _productId) {
		this._productId = _productId;
	}

	public String getItemWarehouseName() {
		return _itemWarehouseName;
	}

	public void setItemWarehouseName(String _itemWarehouseName) {
		this._itemWarehouseName = _itemWarehouseName;
	}

	/**
	 * Quantities stay text; parse before comparing or summing, and expect null when the tag was
	 * absent.
	 */
	public String getNotDeliverQty() {
		return _notDeliverQty;
	}

	public void setNotDeliverQty(String _notDeliverQty) {
		this._notDeliverQty = _notDeliverQty;
	}

	/**
	 * The tag spelling itemDelivredQuantity must match the incoming element exactly, or this field
	 * is left null.
	 */
	public String getItemDelivredQuantity() {
		return _itemDelivredQuantity;
	}

	public void setItemDelivredQuantity(String _itemDelivredQuantity) {
		this._itemDelivredQuantity = _itemDelivredQuantity;
	}

	public String getQuantityUnit() {
		return _quantityUnit;
	}

	public void setQuantityUnit(String _quantityUnit) {
		this._quantityUnit = _quantityUnit;
	}

	/**
	 * Returns the same field as getProductName, so the label is null whenever the productName tag
	 * was absent.
	 */
	@Override
	public String getName() {
		return _productName;
	}
}

/*
 * Holds one line item of a sales order from a <record> element, with every value an optional
 * String mapped by Simple XML. Price, quantity and client cost stay as text here;
 * SalesOrderItemUpdateInfo.convertToUpdateItem turns price and quantity into numeric strings when
 * an item is sent back. Three extra in-memory flags mark the item as added, modified or deleted.
 * They carry no @Element annotation, so Simple XML does not read them from the reply, and each
 * setter clears all three before it sets its own, so at most one flag is ever true.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SalesOrderItemInfo extends BusinessBaseModel {
	@Element(name = "itemId", required = false)
	private String _itemId;
	
	@Element(name = "qiProductId", required = false)
	private String _qiProductId;
	
	@Element(name = "qiProductName", required = false)
	private String _qiProductName;
	
	@Element(name = "qiProductModel", required = false)
	private String _qiProductModel;
	
	@Element(name = "qiPrice", required = false)
	private String _qiPrice;
	
	/**
	 * Raw quantity text, converted the same way as _qiPrice by convertToUpdateItem.
	 */
	@Element(name = "qiQuantity", required = false)
	private String _qiQuantity;
	
	/**
	 * Stored as received and never recomputed from price and quantity in this class;
	 * convertToUpdateItem does not copy it.
	 */
	@Element(name = "qiClientCost", required = false)
	private String _qiClientCost;
	
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	/**
	 * Kept as text like the list response's serialNoEnable; the caller decides what value turns
	 * serial-number entry on.
	 */
	@Element(name = "qiProductSerialNoEnable", required = false)
	private String _qiProductSerialNoEnable;
	
	/**
	 * Copied unchanged into the update item, unlike price and quantity, which are converted.
	 */
	@Element(name = "qiProductSerialNo", required = false)
	private String _qiProductSerialNo;
	
	@Element(name = "qiGift", required = false)
	private String _qiGift;
	
	@Element(name = "qiUnitQuote", required = false)
	private String _qiUnitQuote;
	
	@Element(name = "qiSalesOrderResp", required = false)
	private String _qiSalesOrderResp;
	
	@Element(name = "qiRemarkSpan", required = false)
	private String _qiRemarkSpan;
	
	/**
	 * Name and id of the currency come from separate elements and are not checked against each
	 * other.
	 */
	@Element(name = "currencyName", required = false)
	private String _currencyName;
	
	@Element(name = "currencyId", required = false)
	private String _currencyId;

	/**
	 * @return the _itemId
	 */
	public String getItemId() {
		return _itemId;
	}

	/**
	 * @param itemId the _itemId to set
	 */
	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	/**
	 * @return the _qiProductId
	 */
	public String getQiProductId() {
		return _qiProductId;
	}

	/**
	 * @param qiProductId the _qiProductId to set
	 */
	public void setQiProductId(String qiProductId) {
		this._qiProductId = qiProductId;
	}

	/**
	 * @return the _qiProductName
	 */
	public String getQiProductName() {
		return _qiProductName;
	}

	/**
	 * @param qiProductName the _qiProductName to set
	 */
	public void setQiProductName(String qiProductName) {
		this._qiProductName = qiProductName;
	}
	
	/**
	 * @return the _qiProductModel
	 */
	public String getQiProductModel() {
		return _qiProductModel;
	}

	/**
	 * @param qiProductModel the _qiProductModel to set
	 */
	public void setQiProductModel(String qiProductModel) {
		this._qiProductModel = qiProductModel;
	}

	/**
	 * @return the _qiPrice
	 */
	public String getQiPrice() {
		return _qiPrice;
	}

	/**
	 * @param qiPrice the _qiPrice to set
	 */
	public void setQiPrice(String qiPrice) {
		this._qiPrice = qiPrice;
	}

	/**
	 * @return the _qiClientCost
	 */
	public String getQiClientCost() {
		return _qiClientCost;
	}

	/**
	 * @param qiClientCost the _qiClientCost to set
	 */
	public void setQiClientCost(String qiClientCost) {
		this._qiClientCost = qiClientCost;
	}
	
	/**
	 * @return the _qiQuantity
	 */
	public String getQiQuantity() {
		return _qiQuantity;
	}

	/**
	 * @param qiQuantity the _qiQuantity to set
	 */
	public void setQiQuantity(String qiQuantity) {
		this._qiQuantity = qiQuantity;
	}

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}

	/**
	 * @param editAllowed the _editAllowed to set
	 */
	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}
	
	/**
	 * @return the _qiProductSerialNoEnable
	 */
	public String getQiProductSerialNoEnable() {
		return _qiProductSerialNoEnable;
	}

	/**
	 * @param qiProductSerialNoEnable the _qiProductSerialNoEnable to set
	 */
	public void setQiProductSerialNoEnable(String qiProductSerialNoEnable) {
		this._qiProductSerialNoEnable = qiProductSerialNoEnable;
	}
	
	/**
	 * @return the _qiProductSerialNo
	 */
	public String getQiProductSerialNo() {
		return _qiProductSerialNo;
	}

	/**
	 * @param qiProductSerialNo the _qiProductSerialNo to set
	 */
	public void setQiProductSerialNo(String qiProductSerialNo) {
		this._qiProductSerialNo = qiProductSerialNo;
	}

	/**
	 * @return the _qiGift
	 */
	public String getQiGift() {
		return _qiGift;
	}

	/**
	 * @param qiGift the _qiGift to set
	 */
	public void setQiGift(String qiGift) {
		this._qiGift = qiGift;
	}

	/**
	 * @return the _qiUnitQuote
	 */
	public String getQiUnitQuote() {
		return _qiUnitQuote;
	}

	/**
	 * @param qiUnitQuote the _qiUnitQuote to set
	 */
	public void setQiUnitQuote(String qiUnitQuote) {
		this._qiUnitQuote = qiUnitQuote;
	}
	
	/**
	 * @return the _qiSalesOrderResp
	 */
	public String getQiSalesOrderResp() {
		return _qiSalesOrderResp;
	}

	/**
	 * @param qiSalesOrderResp the _qiSalesOrderResp to set
	 */
	public void setQiSalesOrderResp(String qiSalesOrderResp) {
		this._qiSalesOrderResp = qiSalesOrderResp;
	}

	/**
	 * @return the _qiRemarkSpan
	 */
	public String getQiRemarkSpan() {
		return _qiRemarkSpan;
	}

	/**
	 * @param qiRemarkSpan the _qiRemarkSpan to set
	 */
	public void setQiRemarkSpan(String qiRemarkSpan) {
		this._qiRemarkSpan = qiRemarkSpan;
	}
	
	/**
	 * @return the _currencyName
	 */
	public String getCurrencyName() {
		return _currencyName;
	}

	/**
	 * @param currencyName the _currencyName to set
	 */
	public void setCurrencyName(String currencyName) {
		this._currencyName = currencyName;
	}

	/**
	 * @return the _currencyId
	 */
	public String getCurrencyId() {
		return _currencyId;
	}

	/**
	 * @param currencyId the _currencyId to set
	 */
	public void setCurrencyId(String currencyId) {
		this._currencyId = currencyId;
	}

	/**
	 * Starts false, and with the other two flags it stays false for a freshly parsed item until a
	 * setter is called.
	 */
	private boolean _isAdd = false;
	public boolean isAdd(){
		return _isAdd;
		}
		/**
		 * For example, setAdd(true) on an item marked modified leaves isAdd true and isModify
		 * false, because resetItemModify clears every flag before the assignment.
		 */
		public void setAdd(boolean add){
			resetItemModify();
		this._isAdd = add;
		}
	
		private boolean _isModify = false;
		public boolean isModify(){
			return _isModify;
			}
			/**
			 * Calling setModify(false) clears all three flags, not just this one, because the
			 * reset runs first; the same holds for setAdd(false) and setDelete(false).
			 */
			public void setModify(boolean modify){
				resetItemModify();
			this._isModify = modify;
			}
			
			private boolean _isDelete = false;
			public boolean isDelete(){
				return _isDelete;
				}
				/**
				 * After setAdd(true) then setDelete(true), only isDelete is true; the later call
				 * always wins.
				 */
				public void setDelete(boolean delete){
					resetItemModify();
				this._isDelete = delete;
				}
				
				// add, modify and delete flags are mutually exclusive
				private void resetItemModify() {
					_isAdd = false;
					_isModify = false;
					_isDelete = false;
				}

	/**
	 * Always returns null, so getName via BusinessBaseModel gives null for every line item.
	 */
	@Override
	public String getName() {
		return null;
	}

	
}

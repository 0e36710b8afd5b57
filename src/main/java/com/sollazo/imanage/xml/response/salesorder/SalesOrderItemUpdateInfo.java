package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.StringUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root name is item, not record, so instances serialize as <item> elements, unlike the
 * record-rooted response classes.
 */
@Root(name = "item")
public class SalesOrderItemUpdateInfo extends BusinessBaseModel {
	@Element(name = "itemId", required = false)
	private String _itemId;
	
	@Element(name = "qiProductId", required = false)
	private String _qiProductId;
	
	@Element(name = "qiProductSerialNo", required = false)
	private String _qiProductSerialNo;
	
	@Element(name = "qiPrice", required = false)
	private String _qiPrice;
	
	@Element(name = "qiQuantity", required = false)
	private String _qiQuantity;
	
	@Element(name = "qiSalesOrderResp", required = false)
	private String _qiSalesOrderResp;
	
	@Element(name = "qiRemarkSpan", required = false)
	private String _qiRemarkSpan;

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
	 * Returns null for a null item, and otherwise a new object whose fields come from that item;
	 * the source item is never modified.
	 */
	public static SalesOrderItemUpdateInfo convertToUpdateItem(final SalesOrderItemInfo item) {
		if ( item == null )
			return null;
		else {
			SalesOrderItemUpdateInfo updateItem = new SalesOrderItemUpdateInfo();
			updateItem.setItemId(item.getItemId());
			updateItem.setQiProductId(item.getQiProductId());
			updateItem.setQiProductSerialNo(item.getQiProductSerialNo());
			updateItem.setQiPrice(String.valueOf(StringUtil.toDouble(item.getQiPrice(), 0.0)));
			// Quantity is handled the same way as price, so a whole-number quantity of 3 becomes
			// "3.0".
			updateItem.setQiQuantity(String.valueOf(StringUtil.toDouble(item.getQiQuantity(), 0.0)));
			updateItem.setQiSalesOrderResp(item.getQiSalesOrderResp());
			updateItem.setQiRemarkSpan(item.getQiRemarkSpan());
			
			return updateItem;
			
		}
	
	}

	/**
	 * Always returns null, so getName via BusinessBaseModel gives null for update items.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}

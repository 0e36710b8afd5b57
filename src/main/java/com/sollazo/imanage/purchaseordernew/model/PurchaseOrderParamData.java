/*
 * Parameter data carrying a purchase order's name and id.
 */
package com.sollazo.imanage.purchaseordernew.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;

public class PurchaseOrderParamData extends BaseParamData {
	public String orderName;
	
	public String orderId;
}

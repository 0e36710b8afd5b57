/*
 * Intent form built from a JSON string by its base class; whatever target name is passed, it
 * always routes to PurchaseOrderInfoActivity and carries an order id.
 */
package com.sollazo.imanage.purchaseordernew.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.purchaseordernew.PurchaseOrderInfoActivity;

public class PurchaseOrderIntentForm extends BaseIntentForm {
	
	private String orderId;
	
	public PurchaseOrderIntentForm(String jsonIntentForm) {
		super(jsonIntentForm);
	}
	
	@Override
	protected Class SwitchIntentActivity(String intentTo){
		return PurchaseOrderInfoActivity.class;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}

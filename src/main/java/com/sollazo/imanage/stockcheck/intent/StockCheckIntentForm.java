/*
 * Describes a navigation target for a stock check: the id is handed to BaseIntentForm, and the
 * target activity is always StockCheckInfoActivity.
 */
package com.sollazo.imanage.stockcheck.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.stockcheck.StockCheckInfoActivity;

public class StockCheckIntentForm extends BaseIntentForm {

	private String stockCheckId;
	
	public StockCheckIntentForm(String stockCheckId) {
		super(stockCheckId);
		this.stockCheckId = stockCheckId;
	}

	@Override
	protected Class SwitchIntentActivity(String moduleId){
		return StockCheckInfoActivity.class;
	}

	public String getStockCheckId() {
		return stockCheckId;
	}

	public void setStockCheckId(String stockCheckId) {
		this.stockCheckId = stockCheckId;
	}
	
}

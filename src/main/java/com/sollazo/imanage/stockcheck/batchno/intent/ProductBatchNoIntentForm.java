/*
 * Carries a product id and name as an intent form and always routes to ProductBatchNoInfoActivity,
 * whatever module id is passed; the id and name are plain fields that start null until set.
 */
package com.sollazo.imanage.stockcheck.batchno.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.stockcheck.batchno.ProductBatchNoInfoActivity;

public class ProductBatchNoIntentForm extends BaseIntentForm {

	public ProductBatchNoIntentForm(String moduleId) {
		super(moduleId);
	}
	@Override
	protected Class SwitchIntentActivity(String moduleId) {
		return ProductBatchNoInfoActivity.class;
	}

	private String _productId;
	private String _productName;
	
	public String getProductId() {
		return _productId;
	}
	public void setProductId(String productId){
		_productId = productId;
	}
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String productName){
		_productName = productName;
	}
}

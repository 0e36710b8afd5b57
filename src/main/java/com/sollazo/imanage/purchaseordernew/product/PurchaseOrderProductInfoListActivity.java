/*
 * Shows the product lines of a purchase order in a pull-to-refresh list: onCreate inflates the
 * layout and initView sets up the XListView with refresh turned on and load-more turned off.
 */
package com.sollazo.imanage.purchaseordernew.product;

import android.os.Bundle;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.purchaseordernew.adapter.PurchaseOrderProductListAdapter;

/**
 * 采购单上新建的采购单产品列表
 */
public class PurchaseOrderProductInfoListActivity extends AbstractImanageActivity {
	private XListView _xListView;
	private PurchaseOrderProductListAdapter _adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_order_product_list);
		// initView has to run after setContentView, because findViewById only finds views in the
		// layout that is already inflated.
		initView();
	}

	/** 界面UI初始化控件 */
	private void initView() {
		_xListView = (XListView) findViewById(R.id.listviewdisplay);
		_xListView.setPullLoadEnable(false); //不启用上拉加载更多
		_xListView.setPullRefreshEnable(true); // 启用下拉刷新
	}
}

/*
 * Hosts two tabs for editing an order line: a regular product tab and a one-time customized
 * product tab. The product and order info from the intent go only into the arguments bundle of the
 * tab that matches the product; the other tab receives an empty bundle. A product whose id is null
 * or the text "null" counts as one-time customized, and that tab is opened first. The title says
 * add when no product was passed, edit otherwise.
 */
package com.sollazo.imanage.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.order.fragment.OrderOneTimeCustomizedProductFragment;
import com.sollazo.imanage.order.fragment.OrderProductFragment;
import com.sollazo.imanage.order.model.OrderDetailInfo;
import com.sollazo.imanage.order.model.OrderProduct;

public class OrderProductInfoActivity extends BaseTabActivity {
    /**
     * Used both as the intent extra key read here and as the argument key placed in the tab
     * bundles.
     */
    public static String ORDERPRODUCT = "orderprodeuct";

    private OrderProduct _orderProduct = null;
    private OrderDetailInfo _orderDetailInfo = null;
    private Bundle _bundleProduct;
    private Bundle _bundleOneTimeProduct;
    private BaseFragment _orderProductFragment;
    private boolean isInitTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _bundleProduct = new Bundle();
        _bundleOneTimeProduct = new Bundle();
        initView();
    }

    private void initView() {
        _orderProduct = (OrderProduct) getIntent().getSerializableExtra(ORDERPRODUCT);
        _orderDetailInfo = (OrderDetailInfo) getIntent().getSerializableExtra("orderinfo");
        // A null product fails this test and goes into the regular product bundle, so adding a new
        // product starts on the regular tab.
        if (_orderProduct != null && (_orderProduct.getProductId() == null || "null".equalsIgnoreCase(_orderProduct.getProductId()))) {
            _bundleOneTimeProduct.putSerializable(ORDERPRODUCT, _orderProduct);
            _bundleOneTimeProduct.putSerializable("orderinfo", _orderDetailInfo);
        } else {
            _bundleProduct.putSerializable(ORDERPRODUCT, _orderProduct);
            _bundleProduct.putSerializable("orderinfo", _orderDetailInfo);
        }
        // 说明是添加产品
        if (_orderProduct == null) {
            _titleTV.setText(R.string.order_title_addproduct);
        } else {
            _titleTV.setText(R.string.order_title_editproduct);
        }
        initTabHost();
    }

    private void initTabHost() {
        // 创建选项卡
        View productTabView = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
        TextView tabProductLabel = (TextView) productTabView.findViewById(R.id.tab_label);
        tabProductLabel.setText(R.string.order_tabproduct);
        View leftView = productTabView.findViewById(R.id.relativeLayout1);
        leftView.setBackgroundResource(R.drawable.tabmini_left);

        View onetimeTabView = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
        TextView tabOneTimeLabel = (TextView) onetimeTabView.findViewById(R.id.tab_label);
        tabOneTimeLabel.setText(R.string.order_tabcustomiezeprodcut);
        View rightView = onetimeTabView.findViewById(R.id.relativeLayout1);
        rightView.setBackgroundResource(R.drawable.tabmini_right);

        // Each bundle becomes the arguments of its tab's fragment, so it must be filled before the
        // tabs are added.
        this._mTabManager.addTab(_tabHost.newTabSpec(OrderProductFragment.TAG).setIndicator(productTabView), OrderProductFragment.class, _bundleProduct);
        this._mTabManager.addTab(_tabHost.newTabSpec(OrderOneTimeCustomizedProductFragment.TAG).setIndicator(onetimeTabView), OrderOneTimeCustomizedProductFragment.class, _bundleOneTimeProduct);
        // Looked up only after the tab is added, since the manager holds the fragment by tag.
        _orderProductFragment = (BaseFragment) _mTabManager.getFragmentbyTag(OrderProductFragment.TAG);

        // 编辑一次性定制产品时切换到定制产品选项卡
        if (_orderProduct != null && (_orderProduct.getProductId() == null || "null".equalsIgnoreCase(_orderProduct.getProductId()))) {
            _tabHost.setCurrentTab(1);
        } else {
            _tabHost.setCurrentTab(0);
        }
        isInitTab = true;
    }


}

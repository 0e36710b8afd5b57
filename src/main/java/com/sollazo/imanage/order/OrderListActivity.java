/*
 * Shows a pull-to-refresh, paged list of orders or quotations, fetched by XML request and
 * browsable, searchable and openable. A title drop-down switches between the two view types: each
 * choice is saved in shared preferences, written into the shared request object and triggers a
 * reload from the first page. Paging counters, search text and advanced-search results all feed
 * that same request object, which requestByXML sends. Results come back through onHandlerMessage,
 * which replaces the list on refresh and appends to it on load-more. The menu setup and handlers
 * call methods on request, so initRequest must have run before initView.
 */
package com.sollazo.imanage.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.common.view.xlistview.XListView.IXListViewListener;
import com.sollazo.imanage.order.adapter.OrderAdapter;
import com.sollazo.imanage.order.fragment.OrderAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.order.OrderListRequest;
import com.sollazo.imanage.xml.response.order.Item;
import com.sollazo.imanage.xml.response.order.OrderListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseSimpleSearchActivity implements OnClickListener, OnItemClickListener, IXListViewListener {
    /**
     * Preference file and key under which the currently selected view type is saved whenever the
     * menu selection changes.
     */
    public static String ORDERSHAREDPREFERENCES = "OrderSharedPreferences";
    public static String NAMEKEY = "namekey";
    /**
     * The two view-type values used as menu item values, as saved preference values and as the
     * view type sent in the request.
     */
    public static String ORDER_STATUS_ORDRER = "Order";
    public static String ORDER_STATUS_QUOTATION = "Quotation";

    protected ImageView _menuButton1;
    protected ImageView _menuButton2;
    protected ImageView _menuButton3;

    protected ViewGroup _menuTitleLayout;
    protected TextView _menuTitleTV;

    // 下拉数据筛选菜单
    protected TitleSelectMenu _selectTabPP;
    protected Drawable _upArrowDrawable;
    protected Drawable _downArrowDrawable;
    protected TitleSelectMenuItem _currentMenuItem;

    private XListView _xListView;
    private OrderAdapter _orderAdapter;

    private OrderListRequest request;

    /**
     * Event codes passed to requestByXML; onHandlerMessage switches on them to replace the list
     * (REFLASH) or append to it (LOADMORE).
     */
    private final static int REFLASH = 1;
    private final static int LOADMORE = 2;// 上拉加载更多
    // 默认的页数是0，这个可以很容易判断出是不是最后一页
    private Integer _totalPage = 0;// 总页数
    /**
     * Starts at -1 so that the first request asks for page _currentPage + 1 = 0; onRefresh resets
     * both counters to these values.
     */
    private Integer _currentPage = -1;// 当前页
    /**
     * Backing list for the adapter: swapped for a new list on refresh or failure, extended in
     * place on load-more.
     */
    private List<Item> _itemList = new ArrayList<>();
    private List<TitleSelectMenuItem> _selectMenuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list view is built in code and fills the base layout's container, so no layout
        // resource holds it.
        _xListView = new XListView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        _addViewLayout.addView(_xListView, params);

        findViewById(R.id.button3).setVisibility(android.view.View.VISIBLE);//不同列表有不同的筛选图标

        findViewById(R.id.showSearchButton).setVisibility(android.view.View.VISIBLE);
        setTitleSearchVisibleState(android.view.View.VISIBLE);

        _orderAdapter = new OrderAdapter(this, _itemList);

        _xListView.setOnItemClickListener(this);
        // Pull-up loading starts off; after each successful response the page counters go to
        // setJudgeLoadMore.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_orderAdapter);

        initView();
    }

    private void initView() {
        // top title menu
        _downArrowDrawable = this.getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_down);
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds.
        _downArrowDrawable.setBounds(0, 0, this.getResources().getDimensionPixelOffset(R.dimen.dp_11),
                this.getResources().getDimensionPixelOffset(R.dimen.dp_6));
        _upArrowDrawable = this.getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_up);
        _upArrowDrawable.setBounds(0, 0, this.getResources().getDimensionPixelOffset(R.dimen.dp_11),
                this.getResources().getDimensionPixelOffset(R.dimen.dp_6));

        // Replaces the base title bar contents with the drop-down title layout; menuButton3 is
        // looked up but gets no listener.
        _titleBar.removeAllViews();
        View view = this.getLayoutInflater().inflate(R.layout.titlebar_select_menu, null);
        _titleBar.addView(view);

        _menuButton3 = (ImageView) view.findViewById(R.id.menuButton3);
        _menuButton2 = (ImageView) view.findViewById(R.id.menuButton2);
        _menuButton1 = (ImageView) view.findViewById(R.id.menuButton1);
        _menuTitleTV = (TextView) view.findViewById(R.id.title);
        _menuTitleLayout = (ViewGroup) view.findViewById(R.id.titleLayout);

        // set views and listener
        _menuTitleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
        _menuButton2.setOnClickListener(this);
        _menuButton1.setOnClickListener(this);
        _menuTitleLayout.setOnClickListener(this);
        initSelectTabPopupWindow();
    }

    protected void initSelectTabPopupWindow() {
        // Items are filled before the popup is built so the menu receives the complete list.
        this.initSelectMenuItems(_selectMenuItems);

        // 实例化一个PopupWindow
        _selectTabPP = new TitleSelectMenu(this, _selectMenuItems, new OnClickListener() {

            @Override
            public void onClick(View v) {
                TitleSelectMenuItem item = (TitleSelectMenuItem) v.getTag();
                onTitleSelectMenuClick(item);
            }
        });
        // The first menu item becomes the default selection; its value is persisted and the
        // request view type is set to the order value, which matches the first item
        // initSelectMenuItems adds.
        if (_selectMenuItems.size() > 0) {
            TitleSelectMenuItem each = _selectMenuItems.get(0);

            _currentMenuItem = each;
            _menuTitleTV.setText(each._displayValue);
            _selectTabPP.setSelectItem(each);
            SharedPreferences sharedPreferences = OrderListActivity.this.getSharedPreferences(ORDERSHAREDPREFERENCES, Context.MODE_PRIVATE);//点进订单列表的默认显示
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(NAMEKEY, each._value);
            // commit writes the preference synchronously before the request is changed.
            editor.commit();
            request.setViewType(ORDER_STATUS_ORDRER);
        }
        _selectTabPP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当点击其他地方取消菜单显示的时候，恢复三角形图标
                _menuTitleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
            }
        });
    }

    /**
     * The order of items matters: the first one added becomes the default selection in
     * initSelectTabPopupWindow.
     */
    protected void initSelectMenuItems(List<TitleSelectMenuItem> menuItems) {
        TitleSelectMenuItem item1 = new TitleSelectMenuItem(ORDER_STATUS_ORDRER, this.getString(R.string.order_myorder));
        TitleSelectMenuItem item2 = new TitleSelectMenuItem(ORDER_STATUS_QUOTATION, this.getString(R.string.order_myquotation));

        menuItems.add(item1);
        menuItems.add(item2);
    }

    /**
     * For a recognized value, persists it, sets it as the request view type and reloads from page
     * 0; any other value only changes the title text.
     */
    protected void onTitleSelectMenuClick(TitleSelectMenuItem item) {
        if (item != null) {
            _menuTitleTV.setText(item._displayValue);
        }

        if (item._value.equals(ORDER_STATUS_ORDRER)) {
            SharedPreferences sharedPreferences = OrderListActivity.this.getSharedPreferences(ORDERSHAREDPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(NAMEKEY, ORDER_STATUS_ORDRER);
            editor.commit();
            request.setViewType(ORDER_STATUS_ORDRER);
            onRefresh();
        } else if (item._value.equals(ORDER_STATUS_QUOTATION)) {
            SharedPreferences sharedPreferences = OrderListActivity.this.getSharedPreferences(ORDERSHAREDPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(NAMEKEY, ORDER_STATUS_QUOTATION);
            editor.commit();
            request.setViewType(ORDER_STATUS_QUOTATION);
            onRefresh();
        }
    }

    @Override
    public void onHandlerMessage(int what, int response, Object object) {
        // Refresh and load animations stop and the progress dialog closes whether the response
        // succeeded or not.
        super.onHandlerMessage(what, response, object);
        _xListView.setOnHandlerTag(response);
        _xListView.StopRefreshAndLoad();
        dismissProgressDialog();
        // A positive response code is treated as success. Example: server reports reqPageNo "2"
        // and totalPage "5", so _currentPage becomes 2 and the next load-more requests page 3;
        // unparseable values fall back to -1 and 0, the reset state.
        if (response > 0) {
            OrderListResponse orderListResponse = (OrderListResponse) object;
            _currentPage = StringUtil.toInt(orderListResponse.getStatus().getReqPageNo(), -1);
            _totalPage = StringUtil.toInt(orderListResponse.getStatus().getTotalPage(), 0);
            _xListView.setJudgeLoadMore(_totalPage, _currentPage);
            // After the first successful response the request is no longer flagged as first.
            request.setIsFirst("false");
            switch (what) {
                case REFLASH:
                    // Refresh replaces the whole list; a missing or empty item list yields a new
                    // empty list rather than keeping old rows.
                    if (orderListResponse.getRecord().getItem() != null && orderListResponse.getRecord().getItem().size() > 0) {
                        _itemList = orderListResponse.getRecord().getItem();
                    } else {
                        _itemList = new ArrayList<>();
                    }
                    // 数据源 刷新
                    _orderAdapter.refresh(_itemList);
                    break;

                case LOADMORE:
                    // Load-more appends to the existing list; an empty page leaves the list and
                    // adapter untouched.
                    if (orderListResponse.getRecord().getItem() != null && orderListResponse.getRecord().getItem().size() > 0) {
                        _itemList.addAll(orderListResponse.getRecord().getItem());
                        // 数据源 刷新
                        _orderAdapter.refresh(_itemList);
                    }
                    break;
            }
        } else if (what == REFLASH) {
            // A failed refresh clears the list, so stale rows are never shown after an error; a
            // failed load-more keeps the rows already shown.
            _itemList = new ArrayList<>();
            _orderAdapter.refresh(_itemList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 every time the activity comes to the foreground, including on return
        // from OrderInfoActivity after adding or viewing an order.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Leaves the counters as the last response set them, so the next page after _currentPage
        // is requested.
        requestByXML(LOADMORE);
    }

    @Override
    public void onRefresh() {
        // Resetting the counters makes requestByXML ask for page 0 with a total of 0.
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    @Override
    public void onClearAdapterData() {
        _itemList = new ArrayList<>();
        _orderAdapter.refresh(_itemList);
    }

    /**
     * Writes the paging state into the shared request, reapplies the common arguments and sends
     * it; event comes back as the code onHandlerMessage switches on.
     */
    private void requestByXML(int event) {
        this.showProgressDialog();
        request.setTotalPage(String.valueOf(_totalPage));
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(request);
        NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), event, "m/mQuotationAction.do?method=doShowList4Mobile", request, OrderListResponse.class);
    }

    /**
     * 获取请求参数
     */
    @Override
    protected Serializable getRequest() {
        return request;
    }

    /**
     * 高级搜索打开定制的Fragment
     */
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return OrderAdvanceFragment.class;
    }

    @Override
    @Deprecated
    protected void doSomethingAfterSelectCondition(int event) {

    }

    /**
     * 高级搜索返回的数据
     */
    @Override
    protected void onActivityResultFromAdvanceSearch(Intent data) {
        // The whole request object is replaced by the one from advanced search, so its view type,
        // order name and other conditions come from that object; the list then reloads from page
        // 0.
        request = (OrderListRequest) data.getSerializableExtra("request");
        this.onRefresh();
    }

    /**
     * 点击搜索按钮
     */
    @Override
    protected void searchButtonClick(EditText searchET) {
        // The typed text becomes the order-name filter, and the list reloads from page 0 with it.
        request.setOrderName(searchET.getText().toString());
        showProgressDialog();
        this.onRefresh();
    }

    /**
     * 搜索栏出现时的设置框
     */
    @Override
    protected void setSearchInputWhenItShow(EditText simpleSearchET) {
        // Prefills the search box with the filter currently held in the request.
        simpleSearchET.setText(request.getOrderName());
    }

    @Override
    protected void initRequest(String responsiblePersons) {
        // A fresh request is flagged as first until onHandlerMessage handles a successful
        // response.
        request = new OrderListRequest();
        NetWorkUtil.setCommonArgument4Request(request);
        request.setResponsiblePersons(responsiblePersons);
        request.setIsFirst("true");
    }

    /**
     * xlistview的点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(OrderListActivity.this, OrderInfoActivity.class);
        // The position is shifted by one, treating the list's first row as a header rather than an
        // item.
        intent.putExtra("orderlistitem", (Item) _orderAdapter.getItem(position - 1));
        // "show" opens OrderInfoActivity to view the tapped order, while menuButton1 sends "add"
        // to create a new one.
        intent.putExtra("methodflag", "show");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuButton1:
                Intent intent = new Intent(this, OrderInfoActivity.class);
                intent.putExtra("methodflag", "add");
                startActivity(intent);
                break;

            case R.id.menuButton2:
                this.onShowSearchBarClick(_menuButton2);
                break;

            case R.id.titleLayout:
                // The menu drops down beneath the title bar and the arrow turns up until the
                // dismiss listener restores it.
                _selectTabPP.showAsDropDown(_titleBar);
                _menuTitleTV.setCompoundDrawables(null, null, _upArrowDrawable, null);
                break;

        }
    }
}

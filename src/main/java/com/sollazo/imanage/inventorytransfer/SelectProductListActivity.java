/*
 * Shows a searchable, paged product list for an inventory transfer and returns the ids the user
 * selects. onCreate builds the views, the simple-search popup and a ProductRequest carrying the
 * search name, mobile id, user initial and a page size of 20; every onResume then reloads page 0.
 * The popup's search button and the advanced search screen both change the same _request, and the
 * refresh after either sends it again, while load-more asks for the page after _currentPage.
 * onHandlerMessage stores the paging status, shows or hides the add button, replaces or extends
 * the rows and toggles load-more. The confirm button finishes with result code 200 and the
 * comma-joined ids in the ProductId extra.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.adapter.ProductListAdapter;
import com.sollazo.imanage.inventorytransfer.fragment.ProductListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.ProductRequest;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存转移单产品添加Activity
 *
 */
public class SelectProductListActivity extends AbstractImanageActivity implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    /**
     * 请求码-刷新
     */
    private static final int REFLASH = 1;
    /**
     * 请求码-加载更多
     */
    private static final int LOADMORE = 2;
    /**
     * FromAdvanceSearch请求码
     */
    public static final int ADVANCE_SEARCH_REQEUST_CODE = 1;

    /**
     * TitleTV
     */
    private TextView _titleTV;
    /**
     * XListView
     */
    private XListView _xListView;
    /**
     * XListView _adapter
     */
    private ProductListAdapter _adapter;
    /**
     * 产品req
     */
    private ProductRequest _request;
    /**
     * LayoutInflater
     */
    private LayoutInflater _inflater;
    /**
     * 显示高级查询与简单查询的ViewGroup
     */
    private ViewGroup _titleBar;
    /**
     * 简单查询的PopupWindow
     */
    private PopupWindow _searchBarPP;
    /**
     * 简单查询的input
     */
    private EditText _searchInputET;
    /**
     * 跳转高级查询界面的TV
     */
    protected TextView _advanceSearchTV;
    /**
     * 总页数.
     */
    private Integer _totalPage = 0;
    /**
     * 当前页码.
     */
    private Integer _currentPage = -1;
    /**
     * itemList 数据.
     */
    private List<ObjectRecord> _itemList = new ArrayList<ObjectRecord>();
    /**
     * 显示input的softInputRunnable
     */
    private CompelShowSoftInputRunnable _showSoftInputRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initSearchPopupWindow needs the inflater created in initData, and
        // initRequest must run before onResume because every refresh and the popup read _request.
        setContentView(R.layout.activity_it_select_product_list_layout);
        initView();
        initData();
        initSearchPopupWindow();
        initRequest();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _titleBar = (ViewGroup) findViewById(R.id.relativeLayout1);
        _xListView = (XListView) findViewById(R.id.xlistview);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        _inflater = LayoutInflater.from(this);
        findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
        _titleTV.setText(R.string.select_product);
        _xListView.setFooterDividersEnabled(false);
        // The adapter starts with the same _itemList instance; later replies hand it new lists
        // through refresh and addMoredate.
        _adapter = new ProductListAdapter(this, _itemList);
        _xListView.setOnItemClickListener(this);
        // Load-more starts off and is turned on by onHandlerMessage only when more pages remain.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
    }

    /**
     * 初始化简洁查询的构件
     */
    private void initSearchPopupWindow(){
        View view = _inflater.inflate(R.layout.layout_common_simple_search, null);
        // A full-width popup holding the simple search field and the advanced search link. It is
        // shown below the title bar rather than added to the layout.
        _searchBarPP = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take input, and outside-touchable so tapping elsewhere can
        // dismiss it.
        _searchBarPP.setFocusable(true);
        _searchBarPP.setOutsideTouchable(true);
        _searchInputET = (EditText) view.findViewById(R.id.lookupsearchfield);
        _advanceSearchTV = (TextView) view.findViewById(R.id.advanceSearch);
        // The runnable is built once and reused each time the popup opens.
        _showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchInputET);
        _searchBarPP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by searching, by going to advanced search or by an
                // outside tap, hides the soft keyboard through the window's decor view token.
                imm.hideSoftInputFromWindow(SelectProductListActivity.this
                        .getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // A background drawable is set because, on older Android versions, PopupWindow only reacts
        // to outside touches and the back key when it has one.
        _searchBarPP.setBackgroundDrawable(new BitmapDrawable());
        _searchBarPP.setAnimationStyle(R.style.anim_slide_down);
    }

    /**
     * 显示简单查询PopupWindow
     *
     * @param v view
     */
    public void onShowSearchBarClick(View v) {
        // Drops down under _titleBar and pre-fills the field with the current search name, so an
        // earlier search can be edited rather than retyped.
        _searchBarPP.showAsDropDown(_titleBar);
        _searchInputET.setText(_request.getSearchName());
        // 设置光标到最右端
        _searchInputET.setSelection(_searchInputET.getText().length());
        _searchInputET.requestFocus();
        // The keyboard is shown 100 ms later by the runnable, after the popup is on screen and the
        // field has requested focus.
        _searchInputET.postDelayed(_showSoftInputRunnable, 100L);
    }

    /**
     * 跳转高级查询页面
     *
     * @param v view
     */
    public void goToAdvanceSearchPage(View v) {
        goToAdvanceSearch();
    }

    /**
     * 点击搜索按钮
     *
     * @param v view
     */
    public void onSearchButtonClick(View v) {
        dismissSearchBarPP();
        // The typed text becomes the search name. The refresh below resets paging, so results
        // start again from page 0.
        this._request.setSearchName(this._searchInputET.getText().toString());
        // 执行搜索
        this.onRefreshshowProgressDialog();
    }

    /**
     * 跳转至高级查询页
     */
    private void goToAdvanceSearch() {
        Intent intent = new Intent(this, BaseAdvanceSearchActivity.class);
        // The current request goes along with the fragment class to show; the edited request comes
        // back through onActivityResult.
        intent.putExtra("fragmentCalss", ProductListAdvanceFragment.class);
        intent.putExtra("request", _request);
        startActivityForResult(intent, ADVANCE_SEARCH_REQEUST_CODE);
        // The popup is dismissed after the activity starts, which also hides the keyboard through
        // the dismiss listener.
        dismissSearchBarPP();
    }

    /**
     * dismiss 简单查询PopupWindow
     */
    private void dismissSearchBarPP(){
        if (_searchBarPP != null && _searchBarPP.isShowing()) {
            _searchBarPP.dismiss();
        }
    }

    /**
     * requestCode == ADVANCE_SEARCH_REQEUST_CODE 时接收intent的request
     *
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param intent      BaseAdvanceSearchActivity返回的Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK reply replaces _request; any other result keeps the old one. No request
        // is sent here: onResume, which follows the result delivery, refreshes from page 0 with
        // the new request.
        if(requestCode == ADVANCE_SEARCH_REQEUST_CODE){
            if(resultCode == RESULT_OK){
                this._request = (ProductRequest)intent.getSerializableExtra("request");
            }
        }
    }

    /**
     * 当界面刚被重建或刚进入时，弹出dialog，请求数据。
     */
    private void onRefreshshowProgressDialog() {
        this.showProgressDialog();
        this.onRefresh();
    }

    /**
     * 停止加载数据.
     */
    public void stopLoad() {
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // 刚刚加载的时候，总页数为0，当前页码为-1
        this._totalPage = 0;
        // Totals of 0 and page -1 make requestByXML ask for page 0, so a refresh always starts
        // over.
        this._currentPage = -1;
        this.requestByXML(REFLASH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, including after the advanced search screen
        // closes.
        onRefreshshowProgressDialog();
    }

    @Override
    public void onLoadMore() {
        // Asks for _currentPage + 1, using the status stored by the last successful reply.
        this.requestByXML(LOADMORE);
    }

    /**
     * 根据返回标识进入不同的流程中
     *
     * @param reqTaskId 请求标识
     */
    private void requestByXML(int reqTaskId) {
        // Only the paging fields change per call. The search name, filters, mobile id and page
        // size set elsewhere are sent as they stand.
        this._request.setTotalPage(String.valueOf(_totalPage));
        this._request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), reqTaskId,
                "m/maintain/product/mProduct.do?method=doSyncProductSelect",
                _request, ObjectListRespone.class);
    }

    /**
     * 通过异步网络请求获取数据后的回调
     *
     * @param reqTaskId  请求标识.
     * @param resultTag  请求结果标识( < 0 : 请求失败; = 0：请求超时; > 0 : 请求成功).
     * @param object     请求数据
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onHandlerMessage(int reqTaskId, int resultTag,
            Object object) {
        super.onHandlerMessage(reqTaskId, resultTag, object);
        _xListView.setOnHandlerTag(resultTag);
        this.dismissProgressDialog();
        this.stopLoad();
        // A failed or timed-out reply (tag <= 0) returns before the paging fields change, so the
        // next load-more repeats the same page.
        if (resultTag <= 0) {
            _xListView.doFaileAndClearAdapter();
            return;
        }
        ObjectListRespone response = (ObjectListRespone) object;
        // 得到总页数和当前的页码
        _totalPage = StringUtil.toInt(response.getStatus().getTotalPage(),
                0);
        // Unparseable status values fall back to 0 pages and page -1, which the last-page check
        // below treats as finished.
        _currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(),
                -1);
        //判断是否有可添加产品的权限
        if(StringUtil.toBoolean(response.getAddAllowed(),false)){
            // The add button follows addAllowed on every successful reply, including load-more
            // pages. A missing or unparseable value hides it.
            findViewById(R.id.button3).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.button3).setVisibility(View.GONE);
        }
        List<ObjectRecord> list = response.getRecords();
        if (REFLASH == reqTaskId) {
            // A non-empty first page replaces the list reference. An empty or missing one installs
            // an empty list and turns load-more off.
            if (list != null && list.size() > 0) {
                this._itemList = list;
            } else {
                this._itemList = new ArrayList<ObjectRecord>();
                if (_xListView.getPullLoadEnable()) {
                    _xListView.setPullLoadEnable(false);
                }
            }
            _adapter.refresh(_itemList);
        } else if (LOADMORE == reqTaskId) {
            if (list != null) {
                // Load-more pages are appended even when empty; only a null record list is
                // skipped.
                _adapter.addMoredate(list);
            }
        }

        // Load-more stays on only while pages remain. With 4 pages, page 2 gives 3 <= 2, which is
        // false (on), and page 3 gives 3 <= 3, which is true (off).
        if ((_totalPage - 1) <= _currentPage) {
            if (_xListView.getPullLoadEnable()) {
                _xListView.setPullLoadEnable(false);
            }
        } else {
            if (!_xListView.getPullLoadEnable()) {
                _xListView.setPullLoadEnable(true);
            }
        }
    }

    /**
     * 处理请求错误
     */
    @Override
    public void onClearAdapterData() {
        // Empties the rows by giving the adapter a new empty list.
        _adapter.refresh(new ArrayList<ObjectRecord>());
    }

    private void initRequest(){
        // Built from scratch with an empty search name, the certificate's MAC address as mobile
        // id, the value StringUtil.getFirstLetter gives for the account's user name, and 20 rows
        // per page.
        this._request = new ProductRequest();
        this._request.setSearchName("");
        this._request.setMobileId(MainApplication.getInstance()
                .getImanageCert().getMacAddress());
        this._request.setUserFirstWord(StringUtil
                .getFirstLetter(MainApplication.getInstance().getAccount()
                        .getUserName()));
        this._request.setPageSize(String.valueOf(20));
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ObjectRecord record = (ObjectRecord) ((ListView) parent)
                .getItemAtPosition(position);
        // The tapped row's iv_select view goes to the adapter with the record id, passed through
        // filterNULL, so the adapter can mark it. Taps never finish the screen; only the confirm
        // button does.
        View ivSelectView = view.findViewById(R.id.iv_select);
        // 选中该项
        _adapter.setSelectItem(ivSelectView,
                StringUtil.filterNULL(record.getId()));
    }

    /**
     * 点击清除按钮
     *
     * @param v view
     */
    public void onClearButtonClick(final View v) {
        _adapter.clearSelect(); // 清空选择
        // notifyDataSetChanged redraws the visible rows so their indicators drop the cleared
        // selection.
        _adapter.notifyDataSetChanged();
    }

    /**
     * 点击添加按钮
     *
     * @param v view
     */
    public void onConfirmBtnClick(final View v) {
        Intent intent = new Intent();
        List<String> ids = _adapter.getSelectList();
        // With nothing selected, the user sees a message and the screen stays open.
        if (ids.size() <= 0) {
            this.displayMessage(R.string.message_select_move_product);
            return;
        }
        StringBuffer idStr = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            idStr.append(ids.get(i) + ",");
        }
        if (ids.size() <= 0) {
            intent.putExtra("ProductId", "");
        } else {
            // The trailing comma is cut: ids 7 and 9 build "7,9," and return "7,9".
            intent.putExtra("ProductId", idStr.toString().substring(
                    0, idStr.toString().length() - 1));
        }
        // The caller receives result code 200, not RESULT_OK, together with the ProductId extra.
        this.setResult(200, intent);
        this.finish();
    }

    /**
     * 返回键回调
     *
     * @param v view
     */
    public void onLeftButtonClick(final View v) {
        // Finishes without setting a result, so no ids are returned.
        this.finish();
    }

}

/*
 * Lists flow categories fetched page by page from the server into a pull-to-refresh list, with an
 * optional name filter typed into a drop-down search bar. Each return to the screen, each
 * pull-down and each search goes through onRefresh, which resets paging and calls requestByXML. A
 * pull-up calls onLoadMore for the next page. The reply reaches onHandlerMessage, which replaces
 * or appends the adapter's items and turns pull-up loading on or off from the page counts in the
 * response. A tap opens CustomFormListActivity with the chosen record, and a long press shows the
 * record's name in a dialog.
 */
package com.sollazo.imanage.customform;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.customform.adapter.CustomFormCateAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormCateListRequest;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormCateRecord;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormCateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *功能描述: 自定流程分类
 */
public class CustomFormCateListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, XListView.IXListViewListener {
    /**
     * Request type codes passed to requestByXML and compared against reType in onHandlerMessage,
     * to tell a list replacement from an append.
     */
    private final static int REFLASH = 1;
    private final static int LOADMORE = 2;

    private static String URL_TEST_GETCATELIST = "m/mLayout.do?method=doDownloadTextXML&xmlName=customformcatetest.xml";

    /**
     * One request object is reused for every call, so a name set by a search stays in effect for
     * later refreshes and load-mores until it is changed.
     */
    private CustomFormCateListRequest _request = new CustomFormCateListRequest();

    private List<CustomFormCateRecord> _itemList = new ArrayList<CustomFormCateRecord>();
    private CustomFormCateAdapter _customFormCateAdapter;

    private XListView _xListView;
    /**
     * Paging state: a _currentPage of -1 means nothing is loaded yet, so the next page requested
     * is 0.
     */
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;

    private LayoutInflater _inflater;
    private PopupWindow _searchBarPP;
    private EditText _searchInputET;
    private ViewGroup _titleBar;
    /**
     * Extra key under which onItemClick passes the chosen category record.
     */
    public static final String TRAN_STR_CATE_INFO = "transtrcateinfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customform_cate);

        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.documentFlowCate));

        _titleBar = (ViewGroup) findViewById(R.id.relativeLayout1);
        findViewById(R.id.button3).setVisibility(View.VISIBLE);
        _inflater = LayoutInflater.from(this);
        initSearchPopupWindow();

        _xListView = (XListView) findViewById(R.id.recordlistviewdisplay);
        _xListView.hideFooterViewSeparator();
        _xListView.setDividerHeight(0);
        _xListView.setFooterDividersEnabled(false);
        _xListView.setOnItemClickListener(this);
        _xListView.setOnItemLongClickListener(this);
        // Pull-up loading starts off and is enabled only once a reply shows that more pages
        // remain.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);

        _customFormCateAdapter = new CustomFormCateAdapter(getBaseContext(), _itemList);
        _xListView.setAdapter(_customFormCateAdapter);
    }

    /**
     * Reloads from the first page each time the screen comes to the front, including on return
     * from a category's list.
     */
    protected void onResume() {
        showProgressDialog();
        onRefresh();
        super.onResume();
    }

    private void initSearchPopupWindow() {
        View popupView = _inflater.inflate(R.layout.layout_common_simple_search, null);
        popupView.findViewById(R.id.advanceSearch).setVisibility(View.GONE);
        _searchBarPP = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        _searchBarPP.setFocusable(true);
        _searchBarPP.setOutsideTouchable(true);
        _searchBarPP.setBackgroundDrawable(new BitmapDrawable());
        _searchBarPP.setAnimationStyle(R.style.anim_slide_down);
        _searchInputET = (EditText) popupView.findViewById(R.id.lookupsearchfield);
    }

    /**
     * Prefills the field with the filter already held in the request and toggles the soft
     * keyboard.
     */
    public void onShowSearchButtonClick(View v) {
        _searchBarPP.showAsDropDown(_titleBar);
        _searchInputET.requestFocus();
        _searchInputET.setText(_request.getName());
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void onSearchButtonClick(View v) {
        // The trimmed text replaces the stored filter, and the refresh restarts paging with it.
        _request.setName(_searchInputET.getText().toString().trim());
        onRefresh();

        if (_searchBarPP != null && _searchBarPP.isShowing()) {
            _searchBarPP.dismiss();
        }
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    @Override
    public void onHandlerMessage(int reType, int what, Object obj) {
        _xListView.setOnHandlerTag(what);
        stopLoad();
        dismissProgressDialog();
        // A what of zero or below is treated as a failed request, and the list is cleared.
        if (what <= 0) {
            _xListView.doFaileAndClearAdapter();
        } else {
            CustomFormCateResponse resp = (CustomFormCateResponse) obj;

            // If the page counts are missing or can't be parsed, they fall back to 0 and -1, which
            // the check below reads as the last page, so pull-up stays off.
            try {
                _totalPage = Integer.parseInt(resp.getStatus().getTotalPage());
                _currentPage = Integer.parseInt(resp.getStatus().getReqPageNo());
            } catch (Exception e) {
                _totalPage = 0;
                _currentPage = -1;
            }

            if (reType == REFLASH) {
                // A refresh replaces the whole list. An empty or absent record list leaves the
                // list empty and stops pull-up loading.
                if (resp.getRecords() != null && resp.getRecords().size() > 0) {
                    _itemList = resp.getRecords();
                } else {
                    _itemList = new ArrayList<CustomFormCateRecord>();
                    if (_xListView.getPullLoadEnable()) {
                        _xListView.setPullLoadEnable(false);
                    }
                }
                _customFormCateAdapter.refresh(_itemList);
            } else if (reType == LOADMORE) {
                _customFormCateAdapter.addMoredate(resp.getRecords());
            }

            // Pages count from 0, so the last one is _totalPage - 1. With 3 pages, a reply for
            // page 1 gives 2 <= 1, which is false, so pull-up stays on. A reply for page 2 gives 2
            // <= 2, so pull-up is turned off.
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
    }

    public void stopLoad() {
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so position 1 maps to the adapter's
        // first record.
        CustomFormCateRecord record = (CustomFormCateRecord) _customFormCateAdapter.getItem(position -1);
        Intent intent = new Intent();
        intent.putExtra(TRAN_STR_CATE_INFO, record);
        intent.setClass(this, CustomFormListActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        CustomFormCateRecord record = (CustomFormCateRecord) _customFormCateAdapter.getItem(position - 1);
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
        builder.setMessage(StringUtil.filterNULL(record.getName()));

        CustomDialogNoTitle dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 and -1 makes requestByXML ask for page 0, so a refresh always starts
        // over.
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    @Override
    public void onLoadMore() {
        // Uses the page state left by the last reply, so the request asks for page _currentPage +
        // 1.
        requestByXML(LOADMORE);
    }

    @Override
    public void onClearAdapterData() {
        // Empties the adapter with a fresh list; the paging state and the filter are left
        // unchanged.
        _customFormCateAdapter.refresh(new ArrayList<CustomFormCateRecord>());
    }

    /**
     * Common fields are filled in first, then the paging fields. The reply is parsed as
     * CustomFormCateResponse, the type that onHandlerMessage casts it to.
     */
    private void requestByXML(int type) {
        showProgressDialog();

        NetWorkUtil.setCommonArgument4Request(_request);
        _request.setTotalPage(String.valueOf(_totalPage));
        _request.setReqPageNo(String.valueOf((_currentPage + 1)));
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), type,
                "m/mCustomForm.do?method=doShowTypeListToApp&isNewInterface=true", _request,
                CustomFormCateResponse.class);
    }
}

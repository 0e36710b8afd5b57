/*
 * Shows a paged, pull-to-refresh list of inventory transfers inside the base search screen. The
 * list is filtered by a name from the search box or by a request object returned from the advanced
 * search fragment. Each refresh or load-more sends the current request with paging fields, and
 * onHandlerMessage replaces or appends records according to the request code, enabling load-more
 * only while pages remain. Tapping a row opens InventoryTransferInfoActivity with that row's
 * MoveId, and the right button opens it with no id.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.adapter.InventoryTransferListAdapter;
import com.sollazo.imanage.inventorytransfer.fragment.InventoryTransferListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.InventoryTransferListRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InventoryTransferListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    /**
     * Passed as the request code, so the reply handler knows whether to replace the records
     * (REFLASH) or append them (LOADMORE).
     */
    private static final int REFLASH = 1;
    private static final int LOADMORE = 2;

    private XListView _xListView;
    private InventoryTransferListAdapter _adapter;

    private Integer _totalPage = 0;
    /**
     * -1 means no page has been loaded yet, so the next request asks for page 0.
     */
    private Integer _currentPage = -1;

    private List<InventoryTransferListRecord> _itemList = new ArrayList<InventoryTransferListRecord>();
    private InventoryTransferListRequest _request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
        findViewById(R.id.button3).setVisibility(View.VISIBLE);
        findViewById(R.id.bottombar).setVisibility(View.GONE);

        _titleTV.setText(R.string.module_name_product_move);

        // The list is built in code and added to the base layout's _addViewLayout. Load-more
        // starts disabled until a reply shows that more pages exist.
        _xListView = new XListView(this);
        _xListView.setFooterDividersEnabled(false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        _addViewLayout.addView(_xListView, params);

        _adapter = new InventoryTransferListAdapter(this, _itemList);
        _xListView.setOnItemClickListener(this);
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
    }

    private void onRefreshshowProgressDialog() {
        showProgressDialog();
        onRefresh();
    }

    public void stopLoad() {
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 every time the screen returns, so changes made in the info screen
        // show up. onResume also runs right after onActivityResultFromAdvanceSearch, so a new
        // advanced request takes effect at once.
        onRefreshshowProgressDialog();
    }

    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    private void requestByXML(int requestSign) {

        // 滚动翻页参数
        _request.setTotalPage(String.valueOf(_totalPage));
        // Asks for the page after the last one loaded: after page 0, load-more requests page 1.
        _request.setReqPageNo(String.valueOf(_currentPage + 1));

        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestSign,
                "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveList", _request,
                InventoryTransferListResponse.class);

    }

    @Override
    public void onHandlerMessage(int requestCode, int what, Object object) {
        super.onHandlerMessage(requestCode, what, object);
        _xListView.setOnHandlerTag(what);
        dismissProgressDialog();
        stopLoad();

        if (what <= 0) {
            // On a failed reply the list is cleared and nothing else changes.
            _xListView.doFaileAndClearAdapter();
            return;
        }

        InventoryTransferListResponse response = (InventoryTransferListResponse) object;

        // Paging state comes from the server's status block, with 0 and -1 passed as the defaults.
        _totalPage =
                StringUtil.toInt(response.getStatus().getTotalPage(), 0);
        _currentPage =
                StringUtil.toInt(response.getStatus().getReqPageNo(), -1);

        boolean addNewRecord =
                StringUtil.toBoolean(response.getAddAllowed(), false);
        // The add button shows only when the reply says adding is allowed.
        if (addNewRecord) {
            findViewById(R.id.button3).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.button3).setVisibility(View.GONE);
        }

        List<InventoryTransferListRecord> items = response.getRecords();

        // A refresh replaces the whole list, and an empty refresh clears it and turns load-more
        // off. A load-more appends rows and ignores a null page.
        if (REFLASH == requestCode) {
            if (items != null && items.size() > 0) {
                _itemList = items;
            }
            else {
                _itemList = new ArrayList<InventoryTransferListRecord>();
                if (_xListView.getPullLoadEnable()) {
                    _xListView.setPullLoadEnable(false);
                }
            }
            _adapter.refresh(_itemList);
        }
        else if (LOADMORE == requestCode) {
            if (items != null) {
                _adapter.addMoredate(items);
            }
        }

        // Load-more stays on only while pages remain. With 3 pages, page 1 keeps it on (2 > 1) and
        // page 2 turns it off (2 <= 2).
        if (_totalPage - 1 <= _currentPage) {
            if (_xListView.getPullLoadEnable()) {
                _xListView.setPullLoadEnable(false);
            }
        }
        else {
            if (!_xListView.getPullLoadEnable()) {
                _xListView.setPullLoadEnable(true);
            }
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        startActivity(new Intent(this, InventoryTransferInfoActivity.class));
    }

    @Override
    public void onClearAdapterData() {
        _adapter.refresh(new ArrayList<InventoryTransferListRecord>());
    }

    @Override
    protected Serializable getRequest() {
        // The current request is handed to the base class.
        return _request;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return InventoryTransferListAdvanceFragment.class;
    }

    @Override
    protected void onActivityResultFromAdvanceSearch(Intent data) {
        // The advanced search replaces the whole request, including the name typed in the search
        // box.
        _request = (InventoryTransferListRequest) data.getSerializableExtra("request");
    }

    @Override
    protected void searchButtonClick(EditText searchInputET) {
        // The typed text becomes the name filter on the existing request, and the list reloads
        // from page 0.
        _request.setMoveName(searchInputET.getText().toString());
        onRefreshshowProgressDialog();
    }

    @Override
    protected void setSearchInputWhenItShow(EditText searchInputET) {
        searchInputET.setText(_request.getMoveName());
    }

    @Override
    protected void initRequest(String businessType) {
        _request = new InventoryTransferListRequest();
        // New requests cover all six listed statuses. setCommonArgument4Request adds the shared
        // request fields.
        _request.setStatus("Pending,Submitted,Withdrawn,Approved,Rejected,Adjusted");
        NetWorkUtil.setCommonArgument4Request(_request);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The record is read through the ListView, so positions stay aligned with any header rows
        // the list adds.
        InventoryTransferListRecord itemValue =
                (InventoryTransferListRecord) ((ListView) adapterView).getItemAtPosition(position);

        Intent intent = new Intent(this, InventoryTransferInfoActivity.class);
        intent.putExtra("MoveId", itemValue.getMoveId());
        startActivity(intent);
    }

}

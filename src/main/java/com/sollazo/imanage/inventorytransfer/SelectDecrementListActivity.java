/*
 * Lets the user pick one decrement record belonging to a transfer, whose id arrives as the
 * "MoveId" extra, from a paged, pull-to-refresh list. Every request sends the owner id and the
 * "ProductMove" owner and receive types along with the paging fields. Each reply either replaces
 * or appends rows. Choosing a row returns its RcvId as "ItemId" with result code 200 and closes
 * the screen; the left button closes it without a result.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.adapter.DecrementListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementListRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementListResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectDecrementListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    private static final int REFLASH = 1;
    private static final int LOADMORE = 2;
    
    private XListView _xListView;
    private TextView _titleTV;

    private DecrementListAdapter _adapter;
    /**
     * Replaced rather than changed in place on refresh, and the adapter receives the new list
     * through refresh.
     */
    private List<DecrementListRecord> _listItem;
    
    private Integer _totalPage = 0;
    /**
     * -1 means nothing has been loaded yet, so the first request asks for page 0.
     */
    private Integer _currentPage = -1;
    private DecrementListRequest _request = new DecrementListRequest();
    private DecrementListResponse _response;
    
    /**
     * Transfer id the decrement records must belong to. It is read straight from the extra with no
     * null filtering.
     */
    private String _ownerId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The list must exist before the adapter is created with it.
        _listItem = new ArrayList<DecrementListRecord>();
        setContentView(R.layout.activity_common_xlistview);
        
        initView();
        initData();
        
        _titleTV.setText(R.string.inventory_transfer_decrement);
        
        _xListView.setFooterDividersEnabled(false);
        _adapter = new DecrementListAdapter(this, _listItem, true);
        _xListView.setOnItemClickListener(this);
        
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
    }
    
    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _xListView = (XListView) findViewById(R.id.recordlistviewdisplay);
    }
    
    private void initData() {
        _ownerId = getIntent().getStringExtra("MoveId");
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
    public void onResume() {
        super.onResume();
        // Reloads from page 0 whenever the screen comes to the front, including its first display.
        onRefreshshowProgressDialog();
    }

    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }
    
    private void requestByXML(int requestSign) {
        _request.setTotalPage(String.valueOf(_totalPage));
        // The page requested is one past the last one loaded: after page 0, load-more asks for
        // page 1. A refresh resets the counter to -1, so it asks for page 0.
        _request.setReqPageNo(String.valueOf(_currentPage + 1));
        // The owner fields and common arguments are set again on every request because the same
        // request object is reused.
        _request.setOwnerId(_ownerId);
        _request.setOwnerType("ProductMove");
        _request.setRcvType("ProductMove");
        NetWorkUtil.setCommonArgument4Request(_request);
        
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestSign,
                "m/maintain/product/mProductRcvFromInventory.do?method=doSynSelectProductRcvFromInventoryList",
                _request, DecrementListResponse.class);
    }

    @Override
    public void onHandlerMessage(int requestCode, int what, Object object) {
        super.onHandlerMessage(requestCode, what, object);
        dismissProgressDialog();
        _xListView.setOnHandlerTag(what);
        stopLoad();

        if (what <= 0) {
            // 刷新后如果获取不到数据清空之前的数据列表
            _xListView.doFaileAndClearAdapter();
            return;
        }

        _response = (DecrementListResponse) object;

        // Paging state comes from the reply, with 0 and -1 passed as the defaults.
        _totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
        _currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);

        List<DecrementListRecord> items = _response.getRecords();

        // A refresh replaces the rows, and an empty refresh clears them and turns load-more off. A
        // load-more appends rows and ignores a null page.
        if (REFLASH == requestCode) {
            if (items != null && items.size() > 0) {
                _listItem = items;
            }
            else {
                _listItem = new ArrayList<DecrementListRecord>();
                if (_xListView.getPullLoadEnable()) {
                    _xListView.setPullLoadEnable(false);
                }
            }
            _adapter.refresh(_listItem);

        }
        else if (LOADMORE == requestCode) {
            if (items != null) {
                _adapter.addMoredate(items);
            }
        }

        // Example: with 4 pages and page 3 loaded, 3 <= 3 turns load-more off; with page 1 loaded
        // it stays on.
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
    public void onClearAdapterData() {
        _adapter.refresh(new ArrayList<DecrementListRecord>());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        DecrementListRecord itemValue = (DecrementListRecord) ((ListView) adapterView).getItemAtPosition(position);

        // The row's select icon is marked through the adapter before the screen closes.
        View selectIcon = v.findViewById(R.id.iv_select);
        _adapter.setSelectItem(selectIcon);

        Intent intent = new Intent();
        intent.putExtra("ItemId", itemValue.getRcvId());
        // The caller receives result code 200, with the receipt id under "ItemId".
        setResult(200, intent);
        finish();
    }

    public void onLeftButtonClick(View view) {
        // Closing here sets no result, so the caller receives RESULT_CANCELED with no data.
        finish();
    }

}

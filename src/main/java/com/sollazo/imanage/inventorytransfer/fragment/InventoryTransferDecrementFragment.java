/*
 * Shows a paged, pull-to-refresh list of inventory receipts owned by the host's product move, and
 * opens the receipt detail or a product picker to add one. The flow matches the other list
 * screens: onResume shows the dialog and refreshes from page 0, onLoadMore asks for the page after
 * _currentPage, and onHandlerMessage replaces or appends rows and stores the server's paging
 * values. It also sets the host's add button from the server flag. The add menu starts
 * SelectInventoryTransferProductActivity for result 201. A returned ItemId then opens
 * DecrementInfoActivity with that item, while tapping a row opens it with the row's RcvId.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.inventorytransfer.SelectInventoryTransferProductActivity;
import com.sollazo.imanage.inventorytransfer.adapter.DecrementListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementListRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库 *** 列表明细详细
 */

public class InventoryTransferDecrementFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener
{
    /**
     * Request-type codes sent with each request and returned as handlerType, where they choose
     * between replacing and appending rows.
     */
    private static final int            REFLASH  = 1;
    private static final int            LOADMORE = 2;
    public static final String          TAG      = "InventoryTransferDecrementFragment";
    /**
     * Cast in onCreate, so this fragment must be attached to InventoryTransferInfoActivity.
     */
    private InventoryTransferInfoActivity _context;
    private View                        _rootView;
    private XListView                   _xListView;
    /**
     * Host's move id, used as the request owner id and passed to every DecrementInfoActivity and
     * picker launch.
     */
    private String                    _moveId;

    /**
     * One request object is reused for every call. requestByXML overwrites each field it sets
     * before sending.
     */
    private DecrementListRequest          _request  = new DecrementListRequest();
    private List<DecrementListRecord>     _listItem = new ArrayList<DecrementListRecord>();
    private DecrementListAdapter          _adapter;
    private DecrementListResponse         _response;
    private LinearLayout                   _contentListLayout;
    /** 总页面数 */
    private Integer                     _totalPage   = 0;
    /** 当前页面数 */
    private Integer                     _currentPage = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _context = (InventoryTransferInfoActivity) getActivity();
        _moveId = _context._moveId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root is inflated and the list built once. A reused root is detached from its old
        // parent before being returned, since a View can have only one parent.
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top, container, false);
            initView();
        }
        else
        {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null)
            {
                parent.removeView(_rootView);
            }
        }

        return _rootView;
    }

    private void initView()
    {
        _contentListLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
        _xListView = new XListView(_context);
        _xListView.setFooterDividersEnabled(false);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        _contentListLayout.addView(_xListView, rlp);
        _adapter = new DecrementListAdapter(_context, _listItem, false);
        _xListView.setOnItemClickListener(this);
        // Load-more starts off; onHandlerMessage turns it on only when more pages remain.
        _xListView.setPullLoadEnable(false);// 关闭加载更多
        _xListView.setPullRefreshEnable(true);// 允许下拉刷新
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
    }

    /**
     * The dialog shown here is dismissed in onHandlerMessage once the fragment is still attached.
     */
    private void onRefreshshowProgressDialog()
    {

        _context.showProgressDialog();
        onRefresh();
    }

    /**
     * 停止动画,还原为初始状态
     */
    public void stopLoad()
    {
        // Stops both pull animations after every attached response, whichever request type
        // finished.
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads from page 0 on every resume, including after returning from
        // DecrementInfoActivity or the picker.
        onRefreshshowProgressDialog();
    }

    @Override
    public void onRefresh()
    {
        // Resetting to 0 and -1 makes the next request ask for page 0.
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(InventoryTransferDecrementFragment.REFLASH);
    }

    @Override
    public void onLoadMore()
    {
        // Asks for _currentPage + 1, so it relies on the previous response having stored its page.
        requestByXML(InventoryTransferDecrementFragment.LOADMORE);
    }

    /**
     * 发送请求网络信息
     * @param requestType 请求类型（下拉刷新还是加载更多）
     */
    private void requestByXML(int requestType)
    {
        _request.setTotalPage(String.valueOf(_totalPage));
        // Zero-based paging: -1 + 1 gives page 0 after a refresh, and a stored page 0 gives page 1
        // on load-more.
        _request.setReqPageNo(String.valueOf(_currentPage + 1));
        _request.setOwnerId(_moveId);
        // The owner id is paired with the fixed string "ProductMove" as both owner type and
        // receive type.
        _request.setOwnerType("ProductMove");
        _request.setRcvType("ProductMove");
        NetWorkUtil.setCommonArgument4Request(_request);
        NetWorkUtil.requestByXML(_context, _handler, requestType, "m/maintain/product/mProductRcvFromInventory.do?method=doSyncShowProductRcvFromInventoryList", _request,
                DecrementListResponse.class);
    }

    @Override
    public void onHandlerMessage(int handlerType, int id, Object data)
    {
        super.onHandlerMessage(handlerType, id, data);
        // fragment已经退出了
        if (!isAdded())
        {
            return;
        }
        _context.dismissProgressDialog();
        _xListView.setOnHandlerTag(id);
        stopLoad();

        // http请求失败
        if (id <= 0)
        {
            // On failure the paging fields keep their values, so a later load-more repeats the
            // same page.
            _xListView.doFaileAndClearAdapter();
            return;
        }

        _response = (DecrementListResponse) data;
        // Unparsable values fall back to 0 and -1, which satisfy the last-page check below and
        // turn load-more off.
        _totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
        _currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);

        // 判断是否有增加按钮 
        if (StringUtil.toBoolean(_response.getAddAllowed(), false))
        {
            // The host's add button is shown only when addAllowed parses as true; a missing value
            // hides it.
            _context.setMoreBtnVisible(true);
        }
        else
        {
            _context.setMoreBtnVisible(false);
        }

        List<DecrementListRecord> records = _response.getRecords();
        // 刷新数据
        if (InventoryTransferDecrementFragment.REFLASH == handlerType)
        {
            if (records != null && records.size() > 0)
            {
                // A non-empty result replaces the rows. A null or empty one shows an empty list
                // and turns load-more off.
                _listItem = records;
            }
            else
            {
                _listItem = new ArrayList<DecrementListRecord>();
                if (_xListView.getPullLoadEnable())
                {
                    _xListView.setPullLoadEnable(false);
                }
            }
            _adapter.refresh(_listItem);
        }
        // 追加数据
        else if (InventoryTransferDecrementFragment.LOADMORE == handlerType)
        {
            if (records != null)
            {
                // Appended through the adapter; null records leave the list unchanged.
                _adapter.addMoredate(records);
            }
        }

        // Worked case: totalPage 1 and currentPage 0 give 0 <= 0, so load-more is off. With
        // totalPage 2, -1... rather 1 <= 0 is false, so it turns on until page 1 arrives.
        if ((_totalPage - 1) <= _currentPage)
        {
            if (_xListView.getPullLoadEnable())
            {
                _xListView.setPullLoadEnable(false);
            }
        }
        else
        {
            if (!_xListView.getPullLoadEnable())
            {
                _xListView.setPullLoadEnable(true);
            }

        }
    }

    @Override
    public void onClearAdapterData()
    {
        // Clears only the adapter's rows; _listItem and paging are left unchanged.
        _adapter.refresh(new ArrayList<DecrementListRecord>());
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked row's RcvId and the move id open the receipt detail.
        DecrementListRecord selectedItem = (DecrementListRecord) ((ListView) parent).getItemAtPosition(position);
        Intent intent = new Intent(_context, DecrementInfoActivity.class);
        intent.putExtra("RcvId", selectedItem.getRcvId());
        intent.putExtra("MoveId", _moveId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the code used by onMenuSelected; a result of 200 with an empty or missing ItemId
        // does nothing.
        if ((requestCode == 201) && resultCode == 200)
        {
            String _itemId = data.getStringExtra("ItemId");
            if (StringUtil.isEmpty(_itemId))
            {
                return;
            }

            // ItemId is the id of the document the picker just added.
            Intent intent = new Intent(_context, DecrementInfoActivity.class);
            intent.putExtra("MoveId", _moveId);
            intent.putExtra("RcvId", _itemId);
            startActivity(intent);
        }
    }

    @Override
    public boolean onLeftButtonClick()
    {
        _context.finish();
        return super.onLeftButtonClick();
    }

    /**
     * 增加
     */
    @Override
    public void onMenuSelected(int item)
    {
        super.onMenuSelected(item);
        Intent intent = new Intent(_context, SelectInventoryTransferProductActivity.class);
        intent.putExtra("MoveId", _moveId);
        // The picker is started for result 201, and its reply is handled in onActivityResult.
        startActivityForResult(intent, 201);
    }

    /**
     * Left empty; this list reloads through onResume instead.
     */
    @Override
    protected void approvedUpdateView(int requestType, int id, Intent data)
    {
    }
}

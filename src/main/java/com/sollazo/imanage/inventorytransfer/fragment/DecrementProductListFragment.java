/*
 * Shows the paged list of product lines for one outbound inventory transfer and lets the user bind
 * a serial number to it, either typed or scanned. The transfer is identified by the receive id
 * taken from the hosting DecrementInfoActivity. onResume and pull-to-refresh reset paging and call
 * requestByXML(REFLASH). The asynchronous reply comes back through onHandlerMessage, which fills
 * the adapter, decides whether editing is allowed, and shows or hides the serial input bar and the
 * approval footer. Submitting a serial sends requestByXML(SERIAL), and a successful reply starts a
 * fresh list load.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.DeProductInfoActivity;
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.adapter.DeProductListAdapter;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.qrcode.customqrcode.productmove.intent.QRProductMoveSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DeProductListRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementSerialRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.inventorytransfer.DeProductListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.DeProductListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品调拨出库 --> 商品明细列表
 * 
 */
public class DecrementProductListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener, View.OnClickListener {
    public static final String TAG = "DecrementProductListFragment";

    /**
     * Both values double as the request code passed to NetWorkUtil, so onHandlerMessage can tell a
     * list reply from a serial reply.
     */
    private static final int REFLASH = 0x01;
    private static final int SERIAL = 0x02;

    private XListView _xListView;

    private View _rootView;

    /**
     * Each list reply replaces this list wholesale rather than changing it, and the new list is
     * handed to the adapter through refresh.
     */
    private List<DeProductListRecord> _listItem = new ArrayList<DeProductListRecord>();
    /**
     * Set in onCreate by casting getActivity(), so this fragment must be hosted by
     * DecrementInfoActivity or the cast fails.
     */
    private DecrementInfoActivity _context;

    private DeProductListAdapter _adapter;

    // 获取列表的接口Bean 附带分页功能
    private DeProductListRequest _request = new DeProductListRequest();
    private DeProductListResponse _response;
    // 用于记录分页状态的变量
    private Integer _totalPage = 0;
    /**
     * A value of -1 means nothing is loaded yet; each request asks for page _currentPage + 1, so
     * after a reset it asks for page "0".
     */
    private Integer _currentPage = -1;

    // 调拨单号
    private String _rcvId;

    // 记录扫描条码的返回数据
    public boolean _scanBack = false;
    public String _barCode;
    public String _itemSerial;

    // 收货类型
    private String _rcvType;
    // 页面是否允许编辑
    private boolean _editAllowed = false;

    // 序列号
    private EditText _serialET;
    private TextView _serialTitleNameTV;
    private ImageView _scanIV;
    private TextView _okTV;

    // 扫描框
    private View _scanAndInputLayout;
    private LinearLayout _contentListLayout;

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode,
            Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receive id is read only once, here, so later changes to the activity's _rcvId are
        // not seen.
        _context = (DecrementInfoActivity) getActivity();
        _rcvId = _context._rcvId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls, so the list, adapter and
        // listeners are built only once per fragment instance.
        if (_rootView == null) {
            _rootView = inflater.inflate(
                    R.layout.fragment_decrement_product_list_layout, container,
                    false);
            initView();
        } else {
            // 缓存的_rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个_rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        return _rootView;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        _scanAndInputLayout = _rootView.findViewById(R.id.view_sacan_and_input);
        _contentListLayout = (LinearLayout) _rootView
                .findViewById(R.id.ll_content);
        _serialTitleNameTV = (TextView) _rootView.findViewById(R.id.tv_name);
        _serialET = (EditText) _rootView.findViewById(R.id.et_code);
        _scanIV = (ImageView) _rootView.findViewById(R.id.iv_scan);
        _okTV = (TextView) _rootView.findViewById(R.id.tv_ok);

        _serialTitleNameTV.setText(R.string.serial_number);

        _scanIV.setOnClickListener(this);
        _okTV.setOnClickListener(this);

        // The list is created in code and added into the ll_content container, where it fills the
        // container in both directions.
        _xListView = new XListView(_context);
        _xListView.setFooterDividersEnabled(false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        _contentListLayout.addView(_xListView, params);

        _adapter = new DeProductListAdapter(_context, _listItem, _editAllowed);
        _xListView.setOnItemClickListener(this);
        // Load-more stays off and onLoadMore does nothing, so only one page is ever shown and only
        // pull-to-refresh reloads it.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true); // 是否显示下拉刷新的头
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
    }

    /**
     * Ends both the refresh header and the load-more footer animations, and runs on every list
     * reply whether it succeeded or not.
     */
    public void stopLoad() {
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanned filter survives only when _scanBack is set; an ordinary return to this
        // screen reloads the list unfiltered.
        if (!_scanBack) {
            _barCode = "";
            _itemSerial = "";
        }

        // The dialog is dismissed in onHandlerMessage when the reply arrives.
        _context.showProgressDialog();
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        _scanBack = false;
        _barCode = "";
        _itemSerial = "";

        requestByXML(REFLASH);
    }

    /**
     * Sends one of two asynchronous XML requests, and the result arrives later on _handler tagged
     * with type.
     */
    private void requestByXML(int type) {
        if (type == REFLASH) {
            _request.setTotalPage(_totalPage + "");
            // Example: after a reset _currentPage is -1 and _totalPage is 0, so the request
            // carries total page "0" and page number "0".
            _request.setReqPageNo((_currentPage + 1) + "");
            _request.setItemProductCodeOrBarCode(_barCode);
            _request.setItemSerialNo(_itemSerial);
            _request.setRcvId(_rcvId);

            NetWorkUtil.setCommonArgument4Request(_request);
            NetWorkUtil
                    .requestByXML(
                            _context,
                            _handler,
                            type,
                            "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryItemList",
                            _request, DeProductListResponse.class);

        } else if (type == SERIAL) {
            // Empty or blank input shows a message and sends nothing, so no progress dialog is
            // left open.
            String serialNo = _serialET.getText().toString().trim();
            if (StringUtil.isEmpty(serialNo)) {
                _context.displayMessage(R.string.serial_input_no_null);
                return;
            }
            _context.showProgressDialog();
            DecrementSerialRequest request = new DecrementSerialRequest();
            // The serial is bound with the transfer's move id as owner and owner type ProductMove,
            // scoped to this receive id.
            request.setOwnerId(_context._moveId);
            request.setOwnerType("ProductMove");
            request.setRcvId(_rcvId);
            request.setItemSerialNo(serialNo);
            NetWorkUtil
                    .requestByXML(
                            _context,
                            _handler,
                            type,
                            "m/maintain/product/mProductRcvFromInventory.do?method=doSynAddItemOrBindSerialNo",
                            request, XmlResponse.class);
        }

    }

    @Override
    public void onHandlerMessage(int request, int status, Object result) {
        super.onHandlerMessage(request, status, result);

        // The dialog is dismissed for every reply type, including failures.
        _context.dismissProgressDialog();

        // A serial reply never touches the list directly: on success onRefresh reloads it with the
        // filters cleared, and on failure nothing more happens.
        if (request == SERIAL) {
            if (status > 0) {
                onRefresh();
            }

            return;
        }

        // The code below touches views, so a list reply that arrives after the fragment is
        // detached is dropped.
        if (!isAdded()) {
            return;
        }

        _xListView.setOnHandlerTag(status);
        stopLoad();
        // A status of zero or below counts as failure: the list is cleared, and the edit state,
        // scan bar and footer keep their earlier values.
        if (status <= 0) {
            _xListView.doFaileAndClearAdapter();
            _scanBack = false;
            return;
        }
        // 获取数据状态
        _response = (DeProductListResponse) result;
        // 获取收货类型
        _rcvType = StringUtil.filterNULL(_response.getRcvType());
        // 获取是否编辑 服务器给的是string true , false
        _editAllowed = StringUtil.toBoolean(_response.getEditAllowed(), false);
        // 如果是商品组单则 _editAllowed需要改为false
        if (_rcvType.equals("Group")) {
            _editAllowed = false;
        }

        // Missing status values fall back to 0 total pages and page -1, which matches the reset
        // state.
        _totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
        _currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(),
                -1);

        List<DeProductListRecord> responseList = _response.getRecords();

        if (REFLASH == request) {
            if (responseList != null && responseList.size() > 0) {
                // The response list itself becomes the backing list; a null or empty reply is
                // replaced by a fresh empty list, so the adapter never receives null.
                _listItem = responseList;
            } else {
                _listItem = new ArrayList<DeProductListRecord>();
                if (_xListView.getPullLoadEnable()) {
                    _xListView.setPullLoadEnable(false);
                }
            }

            // After a scan, exactly one matching line skips the list and opens that line's detail
            // screen, and the adapter keeps showing the previous rows. With zero or several
            // matches, the filtered list is shown instead.
            if (_scanBack && _listItem.size() == 1) {
                Intent intent = new Intent(_context,
                        DeProductInfoActivity.class);
                intent.putExtra("RcvId", _rcvId);
                intent.putExtra("ItemId",
                        responseList.get(0).getItemId());
                startActivity(intent);
            } else {
                _adapter.refresh(_listItem, _editAllowed);
            }
        }
        _scanBack = false;
        // 设置底部扫描框显示
        _scanAndInputLayout.setVisibility(_editAllowed ? View.VISIBLE
                : View.GONE);
        // 加载底部审批菜单
        String buttonKey = "";
        boolean isShowApprovalTag = false;
        ApprovalAboutInformation approval = _response
                .getApprovalAboutInformation();
        // Without approval info the footer gets an empty button key and no approval tag.
        if (approval != null) {
            buttonKey = StringUtil.filterNULL(approval.getButtonKey());
            isShowApprovalTag = StringUtil.toBoolean(
                    approval.getIsShowApprovalTag(), false);
        }
        _context.setFooterViewVisible(false, isShowApprovalTag, this, buttonKey);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClearAdapterData() {
        // Empties the visible list without touching _listItem and keeps the adapter's current edit
        // mode.
        _adapter.refresh(new ArrayList<DeProductListRecord>(), _editAllowed);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ListView listView = (ListView) parent;
        DeProductListRecord record = (DeProductListRecord) listView
                .getItemAtPosition(position);

        Intent intent = new Intent(_context, DeProductInfoActivity.class);
        intent.putExtra("RcvId", _rcvId);
        intent.putExtra("ItemId", record.getItemId());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onLeftButtonClick() {
        // The title-bar back button closes the whole host activity, not just this fragment.
        _context.finish();
        return super.onLeftButtonClick();
    }

    @Override
    public void onMenuSelected(int menuItem) {
        super.onMenuSelected(menuItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_scan:
            // The scan is tagged with this transfer's move id and receive id and started with
            // request code 302. onActivityResult here only forwards to the base class.
            QRProductMoveSerialNoIntentForm form = new QRProductMoveSerialNoIntentForm(
                    null);
            SerialBean serialBean = new SerialBean();
            serialBean.setObjType("MoveDeliverProductList");
            serialBean.setObjId(_context._moveId);
            serialBean.setObjItemId(_rcvId);
            form.setSerialBean(serialBean);
            form.setQrScan(new QRScanProductReceive(_context, true, "serialNo"));
            // 302: 序列号扫描
            startActivityForResult(
                    IntentFormManager.setIntentForm(form, _context,
                            new Intent()), 302);

            break;

        case R.id.tv_ok:
            // Submits the typed serial; empty input is rejected inside requestByXML.
            requestByXML(SERIAL);
            break;
        }
    }
}

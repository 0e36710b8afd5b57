/*
 * Lists the product receipts tied to one purchase order as a paged, pull-to-refresh list inside
 * the host tab activity, which it reaches through the IPurchaseOrderTabActvity from onAttach.
 * initData builds a received-list request filtered by the order id with the from-PO flag set, and
 * SetCallBack builds the add action and the approval callback. onResume, tab clicks and successful
 * child results call onRefresh, which restarts at page 0. onHandlerMessage applies each response
 * according to its tag, updates the paging state and shows the add action only when addAllowed is
 * true. Both the rows and the add button open ReceivedInfoActivity with ObjectType "PurOrder".
 */
package com.sollazo.imanage.purchaseordernew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabActvity;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabFragment;
import com.sollazo.imanage.purchaseordernew.model.PurchaseOrderParamData;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.received.adapter.ReceivedListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.ReceivedListRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.received.ReceivedListRecord;
import com.sollazo.imanage.xml.response.received.ReceivedListResponse;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderReceivedListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener, IPurchaseOrderTabFragment {
    private View _rootView;
    private LinearLayout _layoutContentView;
    /**
     * REFLASH and LOADMORE travel with each request as its tag, and onHandlerMessage uses them to
     * choose between replacing and appending the records.
     */
    private static final int
    REFLASH = 1;
    private static final int
            LOADMORE = 2;
    private XListView _xListView;
    private ReceivedListAdapter _adapter;
    private ReceivedListRequest _request;
    private Integer _totalPage = 0;
    /**
     * -1 means no page has been loaded; requests ask for _currentPage + 1, so the first request is
     * for page 0.
     */
    private Integer _currentPage = -1;
    /**
     * Adapter list; a refresh and onClearAdapterData both replace it, so each change is handed to
     * _adapter.refresh.
     */
    private List<ReceivedListRecord> _records = new ArrayList<>();
    private IPurchaseOrderTabActvity iTabActvity;
    private TitleBarAction addAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once and reused when the view is recreated; a reused root is first removed
        // from its old parent, because Android rejects a view that already has one.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        // Runs on every view creation, rebuilding the request, the add action and the approval
        // callback.
        initData();
        return _rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement IPurchaseOrderTabActvity; a failed cast is only
            // printed and leaves iTabActvity null, yet every later step calls through it.
            iTabActvity = (IPurchaseOrderTabActvity) (activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        _xListView = new XListView(iTabActvity.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).removeAllViews();
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(_xListView, layoutParams);
        _xListView.setOnItemClickListener(this);
        // Pull-to-load starts off; setJudgeLoadMore later receives the server's page counts.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _adapter = new ReceivedListAdapter(iTabActvity.getContext(), _records);
        _xListView.setAdapter(_adapter);
    }

    private void initData() {
        _request = new ReceivedListRequest();
        // The order id is sent as the orderIds filter, together with isFromPo, both as strings.
        _request.setOrderIds(((PurchaseOrderParamData) iTabActvity.getParamData()).orderId);
        _request.setIsFromPo("true");
        SetCallBack();
        iTabActvity.setEdit(false);
    }


    private void SetCallBack() {
        // The add button opens ReceivedInfoActivity with the order's id and name and no
        // ReceivedId, unlike a row click.
        addAction = new TitleBarBuilder()
                .setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_add))
                .setIActionClickListener(new IActionClickListener() {
                    @Override
                    public void OnActionClick() {
                        Intent intent = new Intent(iTabActvity.getContext(), ReceivedInfoActivity.class);
                        intent.putExtra("ObjectType", "PurOrder");
                        intent.putExtra("orderId", ((PurchaseOrderParamData) iTabActvity.getParamData()).orderId);
                        intent.putExtra("orderName", ((PurchaseOrderParamData) iTabActvity.getParamData()).orderName);
                        startActivity(intent);
                    }
                })
                .build();

        // Forwards the approval button key and edit-state tab changes to the host activity.
        iApprovalAboutInformation = new IApprovalAboutInformation() {
            @Override
            public void setApprovalAboutButtonKey(ApprovalAboutInformation ApprovalAboutInformation) {
                iTabActvity.setButtonKey(ApprovalAboutInformation.getButtonKey());
            }

            @Override
            public void onApprovalTabChange(boolean isEditState) {
                iTabActvity.onApprovalTabChange(isEditState);
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 on every resume, so receipts added or edited in ReceivedInfoActivity
        // appear on return.
        onRefresh();
    }

    @Override
    public void onLeftButtonClick(View leftview) {
        iTabActvity.getContext().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView lv = (ListView) parent;
        ReceivedListRecord record = (ReceivedListRecord) lv.getItemAtPosition(position);
        Intent intent = new Intent(iTabActvity.getContext(), ReceivedInfoActivity.class);
        intent.putExtra("ObjectType", "PurOrder");
        // A row click passes only ObjectType and ReceivedId; the order id is not sent.
        intent.putExtra("ReceivedId", record.getReceivedId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Back to no known total and no loaded page, so the request is for page 0.
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    @Override
    public void onClearAdapterData() {
        // Swaps in a new empty list instead of clearing the current one, then hands the new list
        // to the adapter.
        _records = new ArrayList<>();
        _adapter.refresh(_records);
    }

    private void requestByXML(int tag) {
        // Dismissed at the start of onHandlerMessage on both success and failure.
        iTabActvity.showProgressDialog();
        _request.setTotalPage(String.valueOf(_totalPage));
        // After onRefresh this sends "0"; once a response reports reqPageNo "2", a load-more sends
        // "3".
        _request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(_request);
        // The tag is handed back to onHandlerMessage together with the parsed
        // ReceivedListResponse.
        NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, tag, "m/mProductReceived.do?method=doShowProductReceivedList", _request, ReceivedListResponse.class);
    }

    @Override
    public void onHandlerMessage(int tag, int what, Object obj) {
        super.onHandlerMessage(tag, what, obj);
        _xListView.setOnHandlerTag(what);
        // Indicators are stopped before the result is checked, so a failed request does not leave
        // them spinning.
        _xListView.StopRefreshAndLoad();
        iTabActvity.dismissProgressDialog();
        // A what of zero or less empties the list on a refresh (a load-more keeps it) and returns
        // early without touching the paging state.
        if (what <= 0) {
            if (tag == REFLASH) {
                _records.clear();
                _adapter.refresh(_records);
            }
            return;
        }
        ReceivedListResponse respone = (ReceivedListResponse) obj;
        // Paging is taken from the server's status, with -1 and 0 passed as defaults, matching the
        // reset in onRefresh.
        _currentPage = StringUtil.toInt(respone.getStatus().getReqPageNo(), -1);
        _totalPage = StringUtil.toInt(respone.getStatus().getTotalPage(), 0);
        _xListView.setJudgeLoadMore(_totalPage, _currentPage);
        // The add button follows addAllowed, with false as the default.
        setEditable(StringUtil.toBoolean(respone.getAddAllowed(), false));
        switch (tag) {
            case REFLASH:
                // A refresh replaces all rows; null or empty records give an empty list.
                if (null != respone.getRecords() && respone.getRecords().size() > 0) {
                    _records = respone.getRecords();
                } else {
                    _records = new ArrayList<>();
                }
                _adapter.refresh(_records);
                break;
            case LOADMORE:
                // Load-more appends only non-empty pages; otherwise the current rows stay as they
                // are.
                if (null != respone.getRecords() && respone.getRecords().size() > 0) {
                    _records.addAll(respone.getRecords());
                    _adapter.refresh(_records);
                }
                break;
        }

    }

    private void setEditable(boolean b) {
        // Shows addAction in the host's first menu slot when b is true and passes null otherwise.
        iTabActvity.setMenu1(b ? addAction : null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回成功結果時重新刷新一次
        if ((requestCode == 10002 || requestCode == 10001) && resultCode == 200) {
            onRefresh();
        }
    }

    private IApprovalAboutInformation iApprovalAboutInformation;

    @Override
    protected void approvedUpdateView(int TagOfFragment, int ResultCode, Intent data) {

    }

    @Override
    public void onTabClickToRefresh() {
        onRefresh();
    }
}

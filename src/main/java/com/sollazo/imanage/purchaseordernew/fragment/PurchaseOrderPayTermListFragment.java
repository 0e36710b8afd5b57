/*
 * Shows the pay terms of one purchase order as a paged, pull-to-refresh list inside the host tab
 * activity, which it reaches through the IPurchaseOrderTabActvity captured in onAttach.
 * onCreateView builds the list once but rebuilds the request and the add action every time.
 * onResume, tab clicks and successful returns from child screens all go through onRefresh, which
 * resets paging and fetches page 0. Responses arrive in onHandlerMessage, which replaces or
 * appends records according to the tag, updates the paging state and shows the add action only
 * when the server allows editing.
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
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.purchaseordernew.adapter.PurchaseOrderPayTermListAdapter;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabActvity;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabFragment;
import com.sollazo.imanage.purchaseordernew.model.PurchaseOrderParamData;
import com.sollazo.imanage.purchaseordernew.payterm.PurchaseOrderPayTermInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderPayTermListRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderPayTermListRecord;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderPayTermListResponse;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderPayTermListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener,IPurchaseOrderTabFragment {
    private View _rootView;
    private LinearLayout _layoutContentView;
    /**
     * Tags sent with each request and handed back to onHandlerMessage, where they decide whether
     * the page replaces the list or is appended to it.
     */
    private static final int REFLASH = 1;
    private static final int LOADMORE = 2;
    private XListView _xListView;
    private PurchaseOrderPayTermListAdapter _adapter;
    private PurchaseOrderPayTermListRequest _request;
    /**
     * Paging state as last reported by the server; -1 means no page is loaded yet, so the next
     * request asks for page 0.
     */
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;
    /**
     * Backing list for the adapter; onHandlerMessage may swap in a different list, so every update
     * passes it back through _adapter.refresh.
     */
    private List<PurchaseOrderPayTermListRecord> _records = new ArrayList<>();

    /**
     * Title bar add button, built in initData and shown or hidden by setEditable.
     */
    private TitleBarAction addAction;

    private IPurchaseOrderTabActvity iTabActvity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement IPurchaseOrderTabActvity, because every method
            // below calls through iTabActvity; a failed cast is only printed and leaves it null.
            iTabActvity = (IPurchaseOrderTabActvity) (activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept when the view is recreated; on later calls it is
        // detached from its old parent, since Android will not add a view that already has a
        // parent.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        // Runs on every view creation, so the request and the add action are rebuilt each time
        // from the host's current PurchaseOrderParamData.
        initData();
        return _rootView;
    }


    private void initData() {
        _request = new PurchaseOrderPayTermListRequest();
        _request.setOrderId(((PurchaseOrderParamData) iTabActvity.getParamData()).orderId);

        addAction = new TitleBarBuilder()
                .setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_add))
                .setIActionClickListener(new IActionClickListener() {
                    @Override
                    public void OnActionClick() {
                        Intent intent = new Intent(iTabActvity.getContext(), PurchaseOrderPayTermInfoActivity.class);
                        // The add button sends only the order id; unlike onItemClick, no termId is
                        // passed.
                        intent.putExtra("orderId", _request.getOrderId());
                        startActivity(intent);
                    }
                })
                .build();
        iTabActvity.setEdit(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so changes made in
        // PurchaseOrderPayTermInfoActivity appear on return.
        onRefresh();
    }

    private void initView(View view) {
        _xListView = new XListView(iTabActvity.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).removeAllViews();
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(_xListView, layoutParams);
        _xListView.setOnItemClickListener(this);
        // Pull-to-load starts off; after each response setJudgeLoadMore receives the page counts.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _adapter = new PurchaseOrderPayTermListAdapter(iTabActvity.getContext(), _records);
        _xListView.setAdapter(_adapter);
    }

    @Override
    public void onLeftButtonClick(View leftview) {
        iTabActvity.getContext().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView lv = (ListView) parent;
        PurchaseOrderPayTermListRecord record = (PurchaseOrderPayTermListRecord) lv.getItemAtPosition(position);
        Intent intent = new Intent(iTabActvity.getContext(), PurchaseOrderPayTermInfoActivity.class);
        // Both termId and orderId are sent, so the info screen gets the tapped term and the order
        // it belongs to.
        intent.putExtra("termId", record.getTermId());
        intent.putExtra("orderId", _request.getOrderId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 and -1 makes requestByXML ask for page 0 with no known total.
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
        if (_records != null)
            _records.clear();
        _adapter.refresh(_records);
    }

    private void requestByXML(int tag) {
        // The dialog shown here is dismissed at the start of onHandlerMessage, whether the request
        // succeeds or fails.
        iTabActvity.showProgressDialog();
        _request.setTotalPage(String.valueOf(_totalPage));
        // Asks for the page after the last one loaded: after onRefresh, -1 + 1 requests "0"; after
        // a response whose reqPageNo is "0", a load-more requests "1".
        _request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(_request);
        // The tag travels with the request through _handler and comes back as the tag argument of
        // onHandlerMessage.
        NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, tag, "m/mPurchaseOrder.do?method=doListPurchaseOrderPayTerm", _request, PurchaseOrderPayTermListResponse.class);
    }

    @Override
    public void onHandlerMessage(int tag, int what, Object obj) {
        super.onHandlerMessage(tag, what, obj);
        // Loading indicators stop and the dialog closes before the result is checked, so neither
        // stays up on failure.
        _xListView.setOnHandlerTag(what);
        _xListView.StopRefreshAndLoad();
        iTabActvity.dismissProgressDialog();
        // A what of zero or less is handled as no usable response: a refresh empties the list, a
        // load-more keeps it, and the paging state is left as it was.
        if (what <= 0) {
            if (tag == REFLASH) {
                _records.clear();
                _adapter.refresh(_records);
            }
            return;
        }
        PurchaseOrderPayTermListResponse respone = (PurchaseOrderPayTermListResponse) obj;
        // Paging comes from the server's status, with -1 and 0 passed as defaults, the same values
        // onRefresh sets.
        _currentPage = StringUtil.toInt(respone.getStatus().getReqPageNo(), -1);
        _totalPage = StringUtil.toInt(respone.getStatus().getTotalPage(), 0);
        _xListView.setJudgeLoadMore(_totalPage,_currentPage);
        // The add button follows editAllowed, with false as the default.
        setEditable(StringUtil.toBoolean(respone.getEditAllowed(),false));
        //审批实现方法
        CommonApprovalHelper.setApprovalAboutInformation(respone.getApprovalAboutInformation(), iApprovalAboutInformation);
        switch (tag) {
            case REFLASH:
                // A refresh replaces the whole list; a null or empty record list gives an empty
                // list rather than keeping the old rows.
                if (null != respone.getRecords() && respone.getRecords().size() > 0) {
                    _records = respone.getRecords();
                } else {
                    _records = new ArrayList<>();
                }
                _adapter.refresh(_records);
                break;
            case LOADMORE:
                // Load-more appends only when the page has records; an empty page leaves the list
                // and the adapter untouched.
                if (null != respone.getRecords() && respone.getRecords().size() > 0) {
                    _records.addAll(respone.getRecords());
                    _adapter.refresh(_records);
                }
                break;
        }
    }

    private void setEditable(boolean b){
        // Puts addAction in the host's first menu slot when b is true and passes null otherwise.
        iTabActvity.setMenu1(b?addAction:null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回成功結果時重新刷新一次
        if ((requestCode == 10002 || requestCode == 10001) && resultCode == 200) {
            onRefresh();
        }
    }

    /**
     * Forwards approval button keys and edit-state tab changes from CommonApprovalHelper to the
     * host activity.
     */
    private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {
        @Override
        public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInformation) {
            iTabActvity.setButtonKey(approvalAboutInformation.getButtonKey());
        }

        @Override
        public void onApprovalTabChange(boolean isEditState) {
            iTabActvity.onApprovalTabChange(isEditState);
        }
    };

    @Override
    protected void approvedUpdateView(int TagOfFragment, int ResultCode, Intent data) {

    }

    @Override
    public void onTabClickToRefresh() {
        onRefresh();
    }
}

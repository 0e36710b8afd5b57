/*
 * Shows one purchase-plan quote comparison for approval: it fetches the details, renders a fixed
 * header form and a product list, and sends the products marked "Approve" back to the server.
 * Requests go out through requestByXML and come back asynchronously in onHandlerMessage, which
 * decides by method code what to refresh. Each info response replaces _infoResponse, rebuilds the
 * header and adapter, and re-wires the next button. The host must be a QuoteApprovalInfoActivity,
 * which supplies the compare id, the progress dialog, tab switching and recent-visit storage.
 */
package com.sollazo.imanage.quoteapproval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.AllShowNotScrollListView;
import com.sollazo.imanage.quoteapproval.QuoteApprovalInfoActivity;
import com.sollazo.imanage.quoteapproval.adapter.QuoteApprovalProductListAdapter;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.quoteapproval.QuoteApprovalInfoRequest;
import com.sollazo.imanage.xml.request.quoteapproval.QuoteApprovalUpdateRequest;
import com.sollazo.imanage.xml.response.quoteapproval.QuoteApprovalInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 采购计划审批
 *
 */
public class QuoteApprovalListFragment extends BaseApproveFragment{
	/**
	 * Host activity, cast once in onCreate; every request and callback goes through it.
	 */
	private QuoteApprovalInfoActivity _context;
	private View _contentView;
	private LinearLayout _contentLayout;
	private LinearLayout _nextLayout;
	private Button _nextBtn;
	private AllShowNotScrollListView _allShowNotScrollListView;
	private List<LayOut> _layoutList;
	private QuoteApprovalInfoResponse _infoResponse;
	/**
	 * Stays false until an info response says otherwise, so the next button is hidden by default.
	 */
	private boolean _editAllowed = false;
	private QuoteApprovalProductListAdapter _adapter;
    /**
     * Identifiers tying each header entry built in createLayout to updateViewData; index 5 is the
     * approvers entry.
     */
    private static final String[] _fieldIds = { "-100001", "-100002",
            "-100003", "-100004", "-100005", "-100006"};
    public static final int METHOD_INFO = 101;
    public static final int METHOD_UPDATE = 102;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (QuoteApprovalInfoActivity) getActivity();
		// The header definition is built once per fragment instance and reused on every refresh.
		_layoutList = createLayout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached across view recreation; a reused view must first leave its
		// old parent, because a view that still has a parent cannot be added to another one.
		if(_contentView == null){
			_contentView = inflater.inflate(R.layout.quote_approval_info_list_fragment, container,false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup)_contentView.getParent();
			if (parent != null) {
				parent.removeView(_contentView);
			}
		}
		// Runs on every view creation, so returning to this page always reloads the data from the
		// server.
		requestByXML(METHOD_INFO, null);
		return _contentView;
	}

	private void initView(){
		_contentLayout = (LinearLayout)_contentView.findViewById(R.id.ll_info_layout);
		_nextLayout = (LinearLayout)_contentView.findViewById(R.id.ll_bottom_next_layout);
		_nextBtn = (Button)_contentView.findViewById(R.id.btn_next);
		_allShowNotScrollListView = (AllShowNotScrollListView)_contentView.findViewById(R.id.lv_list);
	}

	public void requestByXML(int methodCode, Object requestObject) {
		// The dialog is dismissed in onHandlerMessage whatever the result, so every request here
		// must produce a callback.
		_context.showProgressDialog();
		if (methodCode == METHOD_INFO) {
			QuoteApprovalInfoRequest request = new QuoteApprovalInfoRequest();
			request.setCompareId(_context._compareId);
			NetWorkUtil.requestByXML(this.getActivity(), _handler, methodCode, "m/projectManagement/mPurchasePlan.do?method=doSyncPurchasePlanCompareApprovalInfo", request,
					QuoteApprovalInfoResponse.class);
		} else if(methodCode == METHOD_UPDATE){
			// The update body is built by the caller, the next button's listener, and both calls
			// parse the reply as QuoteApprovalInfoResponse.
			NetWorkUtil.requestByXML(this.getActivity(), _handler, methodCode, "m/projectManagement/mPurchasePlan.do?method=doSynSavePurchasePlanItemCompareApproval", requestObject,
					QuoteApprovalInfoResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int methodCode, int resultCode, Object responseObj) {
		super.onHandlerMessage(methodCode, resultCode, responseObj);
		_context.dismissProgressDialog();
		// A non-positive result code leaves the current screen and data unchanged.
		if (resultCode > 0) {
			switch (methodCode) {
			case METHOD_INFO:
				_infoResponse = (QuoteApprovalInfoResponse) responseObj;
				// A missing or unparsable flag counts as false.
				_editAllowed = StringUtil.toBoolean(_infoResponse.getEditAllowed(), false);
				_context.setHorizontalScrollViewVisible();
				updateViewData();
				saveRecentVisit();
                break;
            case METHOD_UPDATE:
                _context.jumpToApprovalTab();
                break;
			default:
				break;
			}
		}
	}

	@Override
	public void updateViewData() {
		// Clears the previous render so repeated refreshes do not stack duplicate rows.
		_contentLayout.removeAllViews();
		// filterNULL turns a null group id into a string, so a missing id also counts as having a
		// default approver; only the literal "-1" means none.
		boolean hasDefalutApprover = !StringUtil.filterNULL(_infoResponse.getDefaultApproverGroupId()).equals("-1");
		if(hasDefalutApprover){
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutList, _infoResponse, _context, new String[] {_fieldIds[5]},"",true);
		}else{
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutList, _infoResponse, _context, null, "",true);
		}
		// A fresh adapter per response discards any selections made before the reload.
		_adapter = new QuoteApprovalProductListAdapter(_context, _infoResponse.getRecords());
		_allShowNotScrollListView.setAdapter(_adapter);
		_nextLayout.setVisibility( _editAllowed ? View.VISIBLE : View.GONE);
		_nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QuoteApprovalUpdateRequest request = new QuoteApprovalUpdateRequest();
                request.setCompareId(_context._compareId);
                // The map keys are product ids and the values are the chosen button labels; for A
                // to "Approve", B to "Reject", C to "Approve" the body is "A,C," with a trailing
                // comma, in the map's key order, or empty when nothing is approved.
                Map<String, String> modelMap = _adapter.getSelectButtonKeyMap();
                StringBuilder sb = new StringBuilder();
                for (String key : modelMap.keySet()) {
                    if (StringUtil.filterNULL(modelMap.get(key)).equals("Approve")) {
                        sb.append(key).append(",");
                    }
                }
                request.setProductIds(sb.toString());
                requestByXML(METHOD_UPDATE, request);
            }
        });
	}

	/**
	 * Each entry pairs a field id with a response property, its display type and labels in
	 * simplified Chinese, traditional Chinese and English.
	 */
	private List<LayOut> createLayout() {
		List<LayOut> list = new ArrayList<LayOut>();
		LayOut layout = null;
		layout = ViewUtil.createSimpleLayout(
				_fieldIds[0],
				"TEXT",
				"shiftId",
				"轮次",
				"輪次",
				"Round",
				"1"
		);
		list.add(layout);
		layout = ViewUtil.createSimpleLayout(
				_fieldIds[1],
				"TEXT",
				"planName",
				"采购计划名称",
				"採購計劃名稱",
				"Purchase Request Name",
				"1"
		);
		list.add(layout);
		layout = ViewUtil.createSimpleLayout(
				_fieldIds[2],
				"TEXT",
				"planNo",
				"采购计划编号",
				"採購計劃編號",
				"Purchase Request ID",
				"1"
		);
		list.add(layout);
		layout = ViewUtil.createSimpleLayout(
				_fieldIds[3],
				"TEXT",
				"displayStatus",
				"状态",
				"狀態",
				"Status",
				"1"
		);
		list.add(layout);
		layout = ViewUtil.createSimpleLayout(
				_fieldIds[4],
				"TEXT",
				"defaultApproverGroup",
				"默认审批人",
				"默認審批人",
				"Approver List",
				"1"
		);
		list.add(layout);
		layout = ViewUtil.createSimpleLayout(
				_fieldIds[5],
				"TEXT",
				"approvers",
				"审批人",
				"審批人",
				"Approvers",
				"1"
		);
		list.add(layout);
		return list;
	}

	/**
	 * Returns false until the first info response has created the adapter.
	 */
	public boolean getUserIsUpdate() {
		if (_adapter != null) {
			return _adapter.getIsUpdate();
		} else {
			return false;
		}
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		requestByXML(METHOD_INFO, null);
	}
	public void saveRecentVisit() {
		// Stores the plan name with the host's launch intent so the recent-visit entry can reopen
		// this same screen.
		_context.saveRecentVisitMessage(new RecentVisit(_infoResponse.getPlanName(),_context.getIntent(),null));
	}
}

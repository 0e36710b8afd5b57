/*
 * Lists the material entries of a bill of material in a pull-to-refresh XListView hosted by
 * BillMaterialInfoActivity. Every onCreateView and every pull-to-refresh sends a list request
 * keyed by the host's _billMaterialId. The reply lands in onHandlerMessage, which passes the
 * records to MaterialDetailListAdapter and sets the host's bottom footer. The adapter's drill-down
 * callback opens MaterialDetailListActivity one level deeper for the chosen parent.
 */
package com.sollazo.imanage.material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.material.BillMaterialInfoActivity;
import com.sollazo.imanage.material.MaterialDetailListActivity;
import com.sollazo.imanage.material.adapter.MaterialDetailListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.material.MaterialRequest;
import com.sollazo.imanage.xml.response.material.MaterialListResponse;

public class MaterialDetailListFragment extends BaseApproveFragment implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Checked in requestByXML only; onHandlerMessage ignores `what` and treats every reply as a
	 * MaterialListResponse.
	 */
	private final static int METHOD_REFRESH = 101;
	private View _rootView;

	private BillMaterialInfoActivity _context;
	private XListView _xListView;
	private MaterialDetailListAdapter _adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_context = (BillMaterialInfoActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the info fragment, the request below is sent on every view creation, both the
		// first one and later ones.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_material_list_layout,
					container, false);
			initViewAndData();
		} else {
			// 把当前的_rootView从其父组件中移除
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		
		requestByXML(METHOD_REFRESH);
		return _rootView;
	}	
	
	private void initViewAndData(){
		
		_xListView = (XListView) _rootView.findViewById(R.id.xlistview);
		_xListView.setFooterDividersEnabled(false);
		
		// The adapter starts with null data, and the list rows are filled only by refreshData.
		_adapter = new MaterialDetailListAdapter(_context, null,
				new MaterialDetailListAdapter.INextChildOnclickListener() {

					@Override
					public void nextChild(String parentId, String parentName) {
						
						// Each nested level gets its own screen: the host's bill id and name go
						// along with the tapped parent's id and name.
						Intent intent = new Intent(_context,MaterialDetailListActivity.class);
						intent.putExtra("BillMaterialId", _context._billMaterialId);
						intent.putExtra("BillMaterialName", _context._billMaterialName);
						intent.putExtra("ParentId", parentId);
						intent.putExtra("ParentName", parentName);
						_context.startActivity(intent);
					}
				});
		_xListView.setOnItemClickListener(this);
		// Pull-to-load is disabled, so onLoadMore is never triggered; only pull-to-refresh reaches
		// onRefresh.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
		
	}
	
	
	public void requestByXML(int method) {
		_context.showProgressDialog();
		if (method == METHOD_REFRESH){
			MaterialRequest request = new MaterialRequest();
			request.setBillMaterialId(_context._billMaterialId);
			// Common arguments are added here, which the info fragment's request does not do.
			NetWorkUtil.setCommonArgument4Request(request);
			NetWorkUtil.requestByXML(_context, _handler, method,"m/maintain/resources/mBillMaterial.do?method=doShowList4App", request,MaterialListResponse.class);
		}
	}
	
	@Override
	public void onHandlerMessage(int what, int result, Object response) {
		super.onHandlerMessage(what, result, response);
		_context.dismissProgressDialog();
		// These run before the result check, so the refresh indicator stops on success and on
		// failure.
		_xListView.setOnHandlerTag(result);
		_xListView.stopRefresh();
		
		if (result > 0) {
			MaterialListResponse res = (MaterialListResponse) response;
			String buttonKey = "";
			if (res != null){
				if (res.getApprovalAboutInformation() != null){
					buttonKey = StringUtil.filterNULL(res.getApprovalAboutInformation().getButtonKey());
				}
				// If the records are null, the adapter keeps its old rows.
				if (res.getRecords() != null) {
					_adapter.refreshData(res.getRecords());
				}
			}
			// The footer is set even when the response is null, using the empty key.
			_context.setBottomFootVisible(buttonKey);

		} else {
			_xListView.doFaileAndClearAdapter();
		}
	}
	
	/**
	 * Listener callback that empties the adapter by passing null to refreshData.
	 */
	@Override
	public void onClearAdapterData() {
		_adapter.refreshData(null);
	}
	
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
		
	}

	/**
	 * Empty; navigation happens only through the adapter's nextChild callback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		requestByXML(METHOD_REFRESH);
	}
	
}

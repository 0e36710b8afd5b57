/*
 * Shows the detail of one bill of material inside its BillMaterialInfoActivity host. The first
 * time the view is built, it asks a database query handler for the stored field-layout rows. When
 * that query completes, it records the field ids and sends a network request for the record named
 * by the activity's _billMaterialId. The reply arrives in onHandlerMessage, which renders the
 * record against the layout, sets section titles and currency unit labels, and then saves a
 * recent-visit entry. The layout query has to finish before the first request, because rendering
 * reads _layOutList.
 */
package com.sollazo.imanage.material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.DetailLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.material.BillMaterialInfoActivity;
import com.sollazo.imanage.material.model.BillMaterialModuleLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.material.MaterialRequest;
import com.sollazo.imanage.xml.response.material.BillMaterialInfoRecord;
import com.sollazo.imanage.xml.response.material.BillMaterialInfoResponse;

import java.util.List;
import java.util.Vector;

public class BillMaterialInfoFragment extends BaseApproveFragment {
	
	/**
	 * Request code passed to NetWorkUtil; it comes back as `what` in onHandlerMessage, which
	 * switches on it.
	 */
	public final static int METHOD_INFO = 101;
	/**
	 * Kept across onCreateView calls, so the inflated tree and the loaded layout survive when the
	 * fragment's view is recreated.
	 */
	private View _rootView;
	private LinearLayout _contentLayout;
	/**
	 * Raw list of layout rows from the query; it stays null until onQueryComplete gets a non-null
	 * result, and updateViewData hands it to ViewUtil.
	 */
	private List _layOutList;
	/**
	 * Field id of every layout row, refilled by setAllFiledId each time a non-empty layout
	 * arrives.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * Host activity, cast in onCreate; hosting this fragment in any other activity type throws
	 * ClassCastException there.
	 */
	private BillMaterialInfoActivity _context;
	/**
	 * Filtered bill name from the last rendered record, used as the recent-visit title.
	 */
	private String _billMaterialName;
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (BillMaterialInfoActivity) getActivity();		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On first creation, the view is inflated and only the layout query starts; the record
		// request waits until that query completes.
		if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
            initViewAndData();
        } else {
            // 把当前的_rootView从其父组件中移除
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
            // A reused view already went through initViewAndData, so only the record is fetched
            // again.
            requestByXML(METHOD_INFO);
        }
        return _rootView;
	}
	
	
	
	private void initViewAndData(){
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
		// Bound to the ApprovalProcess instance with this fragment as listener; token 1 and the
		// name "queryLayOut" identify the reply in onQueryComplete.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", BillMaterialModuleLayout.class);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName, List result) {
		super.onQueryComplete(token, cookie, queryName, result);
		// Only the layout query's reply is handled here; any other token or name goes only to
		// super.
		if (token == 1 && queryName.equals("queryLayOut")) {
			
			// A null result stops the flow with a no-records message and sends no request; an
			// empty, non-null list still continues.
			if (result == null){
				_context.displayMessage(R.string.noRecords);	
				return;
			}
			_layOutList = result;
			// Field ids are recorded first, and the request is sent only after the layout is held.
			setAllFiledId(result);
			requestByXML(METHOD_INFO);
		}
	}
	
	public void requestByXML(int method){
		_context.showProgressDialog();
		if (method == METHOD_INFO){
			MaterialRequest request = new MaterialRequest();
			request.setBillMaterialId(_context._billMaterialId);
			// The reply is parsed as BillMaterialInfoResponse and posted to _handler with method
			// as `what`.
			NetWorkUtil.requestByXML(getActivity(), _handler, method, "m/maintain/resources/mBillMaterial.do?method=doShowInfo4App", request, BillMaterialInfoResponse.class);
		}
	}
	
	@Override
	public void onHandlerMessage(int what, int result, Object response){
		super.onHandlerMessage(what, result, response);
		// The dialog is dismissed before the result is checked, so it closes on failure as well.
		_context.dismissProgressDialog();
		// Only a positive result counts as success; zero or negative leaves the current view
		// untouched.
		if (result > 0) {
			switch (what) {
			case METHOD_INFO:
				BillMaterialInfoResponse res = (BillMaterialInfoResponse) response;
				// A reply without a record renders nothing and saves no recent visit.
				if (res != null && res.getRecord() != null) {
					updateViewData(res.getRecord());
					// Runs after updateViewData because it reads the _billMaterialName set there.
					saveRecentVisit();
				}
				break;
			default:
				break;
			}
		}
	}
	
	private void updateViewData(BillMaterialInfoRecord record){
		_context.setActivityTitleValue(StringUtil.filterNULL(record.getBillMaterialName()));
		_billMaterialName = StringUtil.filterNULL(record.getBillMaterialName());
		// Stays empty when the record carries no approval information; the host footer is set from
		// this key either way.
		String buttonKey = "";
		if (record.getApprovalAboutInformation() != null) {
			buttonKey = StringUtil.filterNULL(record.getApprovalAboutInformation().getButtonKey());
		}
		_context.setBottomFootVisible(buttonKey);
		
		// Cleared before rebuilding, so repeated replies do not stack duplicate views.
		_contentLayout.removeAllViews();
		ViewUtil.getPageContent4View(null, _contentLayout, _layOutList, record, _context, null, "", true, null);
		
		//设定默认的审批人
		ViewUtil.setDedaultApproverGroupDatas(record.getDefaultApproverGroupId(), _contentLayout,"-4000008",false);
		// Only direct children are scanned; DetailLayout sections with ids -4000001 and -4000002
		// get visible titles.
		for (int i = 0; i < _contentLayout.getChildCount(); i++) {
			View view = _contentLayout.getChildAt(i);
			if (view != null && view instanceof DetailLayout) {
				DetailLayout child = (DetailLayout) view;
				if (StringUtil.filterNULL(child.getSectionId()).equals("-4000001")) {
					child.setVisibleForSectionTitleLayout(View.VISIBLE);
					// For example, version "A1" gives the title "<module name>(A1)", while an
					// empty version gives only the module name.
					if (StringUtil.isEmpty(record.getBillMaterialVersion())) {
						child.setSectionTitleValue(_context.getString(R.string.module_name_bill_material));
					} else {
						child.setSectionTitleValue(_context.getString(R.string.module_name_bill_material)+ "("+StringUtil.filterNULL(record.getBillMaterialVersion())+ ")");
					}
				}
				
				if (StringUtil.filterNULL(child.getSectionId()).equals("-4000002")){
					child.setVisibleForSectionTitleLayout(View.VISIBLE);
					child.setSectionTitleValue(_context.getString(R.string.material_setting_cost));
				}
			}
		}
		// The record's currency becomes the unit label of these three fields.
		setFieldUnit("-4000010",record.getCurrency());
		setFieldUnit("-4000011",record.getCurrency());
		setFieldUnit("-4000012",record.getCurrency());
	}
	
	
	/**
	 * Looks the field up by its tag; a field missing from the layout is skipped, and a tag held by
	 * a view that is not a ViewFormField makes the cast throw.
	 */
	private void setFieldUnit(String fieldId,String unitLabel){
		ViewFormField formField = (ViewFormField) _contentLayout.findViewWithTag(fieldId);
		TextView tv = null;
		if (formField != null){
			tv = formField.getUnitLabel();
			if (tv != null){
				tv.setVisibility(View.VISIBLE);
				tv.setText(StringUtil.filterNULL(unitLabel));
			}
		}
	}
	
	
	public void setAllFiledId(List<CommonLayOut> layOutList){
		// A null or empty list leaves the previous ids in place; each element must be a
		// CommonLayOut, or the loop's cast fails.
		if (layOutList != null && layOutList.size() > 0){
			_allFiledIdList.clear();
			for (LayOut layout : layOutList) {
				_allFiledIdList.add(layout.getFieldId());
			}
		}
		
	}
	
	/**
	 * Left empty, so a finished approval does not refresh this fragment.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {	
		
	}
	
	public void saveRecentVisit() {
		// Stores the bill name with the host's launching intent and a null third argument.
		RecentVisit visit = new RecentVisit(_billMaterialName, _context.getIntent(), null);
		_context.saveRecentVisitMessage(visit);
	}
	
	
}

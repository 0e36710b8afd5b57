/*
 * Shows a purchase plan as a read-only page or an edit form built from a locally stored field
 * layout, and saves it to the server. The flow runs from the layout query in initView to
 * onQueryComplete, which fetches the plan. onHandlerMessage then stores the response and calls
 * updateViewData to rebuild the page. Saving validates the shown fields, copies every layout field
 * into one shared request by reflection, and sends an add or update. Either reply triggers a fresh
 * fetch, so the page always shows the server's copy after a save. The cached _response, the edit
 * flags and the selection state read from the record are shared by all of these steps.
 */
package com.sollazo.imanage.purchaseplan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity;
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity.PlanIds;
import com.sollazo.imanage.purchaseplan.model.PurchasePlanDetailLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.strategy.fragment.StrategyInfoFragment;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanInfoRequest;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanInfoRecord;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PurchasePlanInfoFragment extends BaseApproveFragment {
	/**
	 * Tokens passed to NetWorkUtil and returned as the method argument of onHandlerMessage, so
	 * each reply can be matched to the call that made it.
	 */
	public static final int METHOD_GETINFO = 101;
	public static final int METHOD_ADD = 102;
	public static final int METHOD_UPDATE = 103;
	
    private PurchasePlanInfoActivity _context;
    private DisplayMetrics dm;
    
    private View _rootView;
    private LinearLayout _contentLayout;
    private ScrollView _scrollView;
    
    /**
     * Values copied from the latest record by setInitializeData; every rebuild of the page reads
     * them.
     */
    private boolean _planNoAutoGen;
    private boolean _enableCompareAllowed;
    private boolean _editAllowed;
    private boolean _haveProduct;
    /**
     * Company group ids and default approver group id; selections in the form change them before a
     * save sends them.
     */
    private String _defaultApproverGroupId;
    private String _defaultIds;
    private String _planId;
    private String _planTypeId;
    private String _currencyId;
    
    private List<CommonLayOut> _layoutInfoList;
    private ImanageAsyncQueryHandler _asyncQueryHandler;
    
    private PurchasePlanInfoResponse _response;
    
    private PurchasePlanNewOrUpdateRequest _request = new PurchasePlanNewOrUpdateRequest();
    
    /**
     * Field ids of the loaded layout, in layout order; save uses them for both validation and
     * copying values.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();
    
    /**
     * _isEdite chooses the edit form over the read-only page; _isNewRecord is set when the fetched
     * record has no plan id.
     */
    private boolean _isEdite = false;
	private boolean _isNewRecord = false;
	/**
	 * Request code shared by the user selector and the reference-field picker; onActivityResult
	 * handles both under this code.
	 */
	public final int	REQUEST_PURCHASEPLAN = 201;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (PurchasePlanInfoActivity) getActivity();
		// Requestor and responsible fields get the custom user selector in
		// _callBackForSpecialListener instead of the default reference handling.
		_specialFieldList.add(PlanIds.REQUESTOR.getId());
		_specialFieldList.add(PlanIds.RESPONSIBLE.getId());
		_planId=_context._planId;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation, so initView and the layout query run
		// only once. Later calls detach the view from its old parent, because a view cannot be
		// added to a second parent, and then fetch the plan again.
		if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_purchaseplan_info_layout, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
            requestByXML(METHOD_GETINFO, null);
        }
		return _rootView;
	}
	
	private void initView() {
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		_scrollView = (ScrollView) _rootView.findViewById(R.id.scrollview);
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.layout_content);
		
		_context.setSaveButtonClickListener(_saveOnClickListener);

		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the query name are checked again in onQueryComplete; the plan is fetched
		// only after the layout arrives.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", PurchasePlanDetailLayout.class);	
	}
	
	public void onQueryComplete(int token, Object cookie, String queryName, List result) {
		super.onQueryComplete(token, cookie, queryName, result);

		if (token == 1 && queryName.equals("queryLayOut")) {
			// With an empty or null layout, no fetch is made and the page stays blank.
			if (result != null && result.size() > 0) {
				_layoutInfoList = result;

				setAllFiledId(_layoutInfoList);
				requestByXML(METHOD_GETINFO, null);
			}
		}
	}
	
	private void requestByXML(int method, Object request) {
		// The dialog is dismissed in onHandlerMessage, whatever the result.
		_context.showProgressDialog();
		if (method == METHOD_GETINFO) {
			PurchasePlanInfoRequest _leadRequestInfo = new PurchasePlanInfoRequest();
	        _leadRequestInfo.setPlanId(_planId);
			NetWorkUtil.requestByXML(getActivity(), _handler, method,
					"m/projectManagement/mPurchasePlan.do?method=doShowAddToApp", _leadRequestInfo, PurchasePlanInfoResponse.class);
		} else if (method == METHOD_ADD) {
			NetWorkUtil.requestByXML(getActivity(), _handler, method,
					"m/projectManagement/mPurchasePlan.do?method=doAddToApp", request, PurchasePlanInfoResponse.class);
		} else if (method == METHOD_UPDATE) {
			NetWorkUtil.requestByXML(getActivity(), _handler, method,
					"m/projectManagement/mPurchasePlan.do?method=doUpdateToApp", request, PurchasePlanInfoResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int method, int result, Object object) {
		super.onHandlerMessage(method, result, object);
		_context.dismissProgressDialog();
		// A non-positive result leaves the current page and state unchanged.
		if (result > 0) {
			switch (method) {
			case METHOD_GETINFO:
				_response = (PurchasePlanInfoResponse) object;
				if (_response != null && _response.getRecord() != null) {
					_planId = _response.getRecord().getPlanId();
					_context._planId=_planId;
					// An empty plan id in the reply means a new plan. The page opens straight into
					// edit mode, and no recent visit is saved.
					if (StringUtil.isEmpty(_planId)) {
						_context.setTitleText(_context.getString(R.string.purchase_plan_info_title_add));
						_isEdite = true;
						_isNewRecord = true;
					} else {
						_context.setTitleText(_response.getRecord().getPlanName());
						_context.setSelectTitleEnable(true);
						_isEdite = false;
						_isNewRecord = false;
						saveRecentVisit();
					}
					
					updateViewData();
				}
				break;
			case METHOD_ADD:
				_response = (PurchasePlanInfoResponse) object;
				if (_response != null && _response.getRecord() != null) {
					// After an add, the new id is kept so the following fetch loads the saved
					// plan, which then shows in view mode as an existing record.
					_planId = _response.getRecord().getPlanId();

					requestByXML(METHOD_GETINFO, null);
				}
				break;
			case METHOD_UPDATE:
				requestByXML(METHOD_GETINFO, null);
				break;
			}
		}
	}
	
	@Override
	public void onMenuSelected(int itemId) {
		// Any menu item switches to edit mode before the base class handles it.
		_isEdite = true;
		_context.setSelectTitleEnable(false);
		
		updateViewData();
		
		super.onMenuSelected(itemId);
	}
	
	@Override
	public boolean onLeftButtonClick() {
		// View mode and an unsaved new record both close the screen. An existing record in edit
		// mode leaves edit mode without saving, and the page is rebuilt from the cached response,
		// so unsaved form changes are dropped.
		if (!_isEdite) {
			_context.finish();
			return false;
		} else {
			if (_isNewRecord) {
				_context.finish();
				return false;
			} else {
				_isEdite = false;
				
				_context.setMoreLayoutVisible(_isEdite, _editAllowed);
				_context.setFooterLayoutVisible(true);
				
				_context.setSelectTitleEnable(true);
				updateViewData();
				return false;
			}
		}
	}
	
	@Override
	public void updateViewData() {
		if (_scrollView != null) {
			_scrollView.smoothScrollTo(0, 0);
		}
		
		setInitializeData(_response.getRecord());
    	ApprovalAboutInformation approvalAboutInformation = _response.getRecord().getApprovalAboutInformation();
		String buttonKey = "";
		boolean isShowApprovalTag = false;
		// Without approval information the button key is empty and the approval tag stays hidden.
		if (approvalAboutInformation != null) {
			buttonKey = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
			isShowApprovalTag = StringUtil.toBoolean(approvalAboutInformation.getIsShowApprovalTag(), false);
		}
		
		_context.setActivityViewVisible(_isNewRecord, _isEdite, _editAllowed, isShowApprovalTag, _haveProduct, buttonKey, this);

		if (_isEdite) {
			_contentLayout.removeAllViews();
			// The approval flow receives _callBackGetDefaultIds instead of a fixed value, so it
			// sees company groups changed after the form was built. Status and currency ids are
			// passed in the final array.
			ViewUtil.getContentpage4Edit(
					null,
					_contentLayout,
					_layoutInfoList,
					_response.getRecord(),
					getActivity(),
					dm,this,
					ExtendFieldLayoutHelper.getRefreenceFieldListener(this,_contentLayout,REQUEST_PURCHASEPLAN,ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList),
							new ExtendFieldLayoutHelper.ApprovalFlow(_response.getRecord().getPlanId(),"PurPlan","PurPlan","General",_response.getRecord().getRespGroupIds(),_callBackGetDefaultIds),
							null,
							null, null, null,
							new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList,_callBackForSpecialListener)
					)
					,new String[] { PlanIds.STATUS.getId(), PlanIds.CURRENCY.getId() }
			);
			
	        FormFieldLayout cf = (FormFieldLayout) _contentLayout.findViewWithTag(PlanIds.ENABLECOMPARE.getId());
	        // Keeps the compare field read-only when the record does not allow compare.
	        if(cf!=null && !_enableCompareAllowed){
	        	ViewUtil.setViewReadonly(cf, true);
	        }
		} else {	
			_contentLayout.removeAllViews();
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, _response.getRecord(), _context, new String[]{PlanIds.CURRENCY.getId()},"");
		}
		
		// Runs in both modes. It applies the plan number setting from _planNoAutoGen and fills
		// approver data for the current default approver group.
		ViewUtil.setIdNumberOptionalBySystem(PlanIds.PLANNO.getId(), _contentLayout, true, _planNoAutoGen, true);
		ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, PlanIds.APPROVERS.getId(), false);	
	}
	private List<String> _specialFieldList=new ArrayList<String>();

	private ExtendFieldLayoutHelper.CallBackForSpecialListener _callBackForSpecialListener=new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
		@Override
		public void specialListener(String fieldId) {


			// Opens the online selector for internal users with multi-select, prefilled with the
			// field's current value. The field id travels in requestTag so the result can be
			// written back to the same field.
			FormFieldLayout cf = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			String refObjName=cf.getRefObjName();
			String key=cf.getValue();

			Intent intent=new Intent();
			HashMap<String,String> tag=new HashMap<String, String>();
			tag.put("fieldId",fieldId);
			intent.putExtra("selectName",key);
			intent.putExtra("requestTag", tag);
			intent.putExtra("objectType", "InternalUser");
			intent.putExtra("menuType",refObjName);
			intent.putExtra("singleSelection",false);
			intent.putExtra("canSelectEmpty",false);
			intent.putExtra("showOther", false);
			intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
			startActivityForResult(intent, REQUEST_PURCHASEPLAN);
		}
	};


	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The selector reports success with result code 200. For request codes 10001 and 10002, a
		// 200 result only reloads the plan.
		if (requestCode==REQUEST_PURCHASEPLAN&& resultCode==200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord() {
				@Override
				public String[] setNeedFieldIds() {
					return new String[]{PlanIds.TYPE.getId(), PlanIds.COMPANYGROUPS.getId(), PlanIds.DEFAULTAPPROVERGROUP.getId()};
				}

				@Override
				public void getRecords(String fieldId,String key,String name, Object record,  HashMap<String, String> tag) {
					// A newly chosen default approver group refreshes the approver data at once.
					if (fieldId.equals(PlanIds.DEFAULTAPPROVERGROUP.getId())) {
						ObjectRecord actRecord = (ObjectRecord) record;
						if (actRecord != null) {
							_defaultApproverGroupId = actRecord.getId();
							ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, PlanIds.APPROVERS.getId(), true);
						}
					}else if (fieldId.equals(PlanIds.COMPANYGROUPS.getId())){
						// When the chosen company groups differ from the current ones, ignoring
						// case, the default approver group is cleared. For example, with current
						// groups "a,b", choosing "a,b" again keeps the approver group, while "a,c"
						// clears it and stores "a,c". _defaultIds is never null here, because
						// setInitializeData filters it.
						if (!_defaultIds.equalsIgnoreCase(name)) {
							FormFieldLayout defaultApproveGroupField = (FormFieldLayout) _contentLayout.findViewWithTag(PlanIds.DEFAULTAPPROVERGROUP.getId());
							if (defaultApproveGroupField != null) {
								// clear default approver
								defaultApproveGroupField.setValue("");
							_defaultApproverGroupId = "";
								ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, PlanIds.APPROVERS.getId(), false);
							}
							_defaultIds = name;
						}
					}else if (fieldId.equals(PlanIds.TYPE.getId())){
						_planTypeId=name;
					}
				}
			});
		} else if (requestCode == 10002
				&& resultCode == 200) {
			requestByXML(METHOD_GETINFO, null);
		} else if (requestCode == 10001
				&& resultCode == 200) {
			requestByXML(METHOD_GETINFO, null);
		}

	}

	/**
	 * Every text flag falls back to false and every id falls back to an empty string when missing.
	 * A later record overwrites all of them.
	 */
	private void setInitializeData(PurchasePlanInfoRecord record) {
		_editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
		_defaultApproverGroupId = StringUtil.filterNULL(record.getDefaultApproverGroupId());
		_defaultIds=StringUtil.filterNULL(record.getCompanyGroupIds());
		_enableCompareAllowed=StringUtil.toBoolean(record.getEnableCompareAllowed(), false);
		_planTypeId=StringUtil.filterNULL(record.getPlanTypeId());
		_currencyId=StringUtil.filterNULL(record.getCurrencyId());
		_planNoAutoGen = StringUtil.toBoolean(record.getPlanNoAutoGen(), false);
		_haveProduct=StringUtil.toBoolean(record.getHaveProduct(),false);
	}
	
	public void setAllFiledId(List<CommonLayOut> layInfo) {
		// A null or empty layout keeps the previous id list.
		if (layInfo != null && layInfo.size() > 0) {
			_allFiledIdList.clear();
			for (CommonLayOut mCommonLayOut : layInfo) {
				_allFiledIdList.add(mCommonLayOut.getFieldId());
			}
		}
	}
	
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		}
	
	/**
	 * Reuses the activity's intent, so opening the recent visit restarts this screen the same way.
	 */
	public void saveRecentVisit() {
		RecentVisit vistor = new RecentVisit(_response.getRecord().getPlanName(),
				"PurPlanModule", getString(R.string.module_name_purchase_plan),
				_context.getIntent(), null);
		_context.saveRecentVisitMessage(vistor);
	}
	
	private ExtendFieldLayoutHelper.CallBackGetDefaultIds _callBackGetDefaultIds = new ExtendFieldLayoutHelper.CallBackGetDefaultIds() {

		@Override
		public String getRealTimeDefaultIds() {
			// Reads the field at call time, so it returns the latest company groups chosen in
			// onActivityResult.
			return _defaultIds;
		}
	};

	/**
	 * Save button click event
	 */
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Vector<String> checkIds = new Vector<String>();
			// Only fields present and visible are validated. All layout fields are still copied
			// into the request below, hidden ones included.
			for (String id : _allFiledIdList) {
				FormFieldLayout cf = (FormFieldLayout) _contentLayout.findViewWithTag(id);
				if (cf != null && cf.isShown()) {
					checkIds.add(id);
				}
			}
			List<String> errorList = ViewUtil.validateFormValues(checkIds, _contentLayout, _context);			
			if (errorList == null || errorList.isEmpty()) {
				for (String id : _allFiledIdList) {
					// The field whose id matches the default approver group id from
					// StrategyInfoFragment is skipped. The default approver group is set after the
					// loop from _defaultApproverGroupId.
					if (StrategyInfoFragment.StrategyIds.DEFAULTAPPROVERGROUP.getId().equals(id)) {
						continue;
					}

					FormFieldLayout cf = (FormFieldLayout) _contentLayout.findViewWithTag(id);
					String value=cf.getValue();

					// Copy the field value into the request through its matching setter
					String methodName = "set" + StringUtil.toFirstLetterUpperCase(cf.getLayOutData().getFieldName());
					try {
						Method method = PurchasePlanNewOrUpdateRequest.class.getDeclaredMethod(methodName, String.class);

						// _request is one instance reused across saves. Values from an earlier
						// save stay on it unless they are overwritten.
						method.invoke(_request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// These three ids come from selection state, not from form values, and are set
				// after the loop so they replace any value the loop copied.
				_request.setDefaultApproverGroupId(_defaultApproverGroupId);
				_request.setPlanTypeId(_planTypeId);
				_request.setCurrencyId(_currencyId);
				// An empty plan id means the plan has never been saved, so it is added. Otherwise
				// the id is attached and the plan is updated.
				if (StringUtil.isEmpty(_planId))
				{
					requestByXML(METHOD_ADD, _request);
				}
				else
				{
					_request.setPlanId(_planId);

					requestByXML(METHOD_UPDATE, _request);
				}
			} else {
				_context.showErrorMsg(errorList);
			}
		}
	};

}

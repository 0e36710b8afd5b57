/*
 * Shows and edits a decrement record as a form built from a layout definition. On first view
 * creation it loads the layout entries through an asynchronous database query. onQueryComplete
 * then records every field id and asks the server for the record (request 101) when _rcvId is set.
 * The 101 reply fills _response, after which updateViewData derives type, permission and approver
 * data and rebuilds the form in view or edit mode according to _isEdite. Save validates the shown
 * fields, copies their values into a DecrementUpdateRequest by reflection and sends request 103;
 * that reply triggers a fresh 101 load.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.TransferHelper;
import com.sollazo.imanage.inventorytransfer.model.DecrementLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementInfoRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementUpdateRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementInfoRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

@SuppressLint({ "ValidFragment", "DefaultLocale" })
public class DecrementInfoFragment extends BaseApproveFragment{
	public static final String TAG = "DecrementInfoFragment";

	// _rcvType, _defaultIds and _defaultApproverGroupId are reset from each drawn record in
	// setInitializeData. The last two are also changed by the reference-field results handled in
	// onActivityResult.
	private String _moveId, _rcvId, _defaultIds,_rcvType,_defaultApproverGroupId;
	private DecrementInfoActivity _context;
	private View _rootView;
	private LinearLayout _contentLayout;
	private boolean  _codeAutoGen;
	
	// Holds the last 101 reply. updateViewData dereferences it and its record, so updateViewData
	// must not run before a record has loaded.
	private DecrementInfoResponse _response;
	// Layout entries from the database query. They are needed before any record can be drawn,
	// which is why the record request waits for onQueryComplete.
	private List<CommonLayOut> _layoutInfoList;
	
	private ImanageAsyncQueryHandler _asyncQueryHandler;

	// _isEdite chooses edit or view rendering; _editAllowed comes from the record and is forced to
	// false for the "Group" type.
	private boolean _isEdite = false,_editAllowed = false;
	// Every field id from the layout, rebuilt on each layout query; save uses these ids to find
	// the form fields by view tag.
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	// ===========================================================
	// Constructor
	// ===========================================================

	public DecrementInfoFragment(){
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same activity cast as in onCreateView's callers: the fragment only works attached to a
		// DecrementInfoActivity.
		_context = (DecrementInfoActivity) getActivity();
		_rcvId = _context._rcvId;
		_moveId = _context._moveId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On first creation, initView starts the layout query and the record request follows from
		// onQueryComplete. On reuse, the cached view is detached from its old parent and the
		// record is reloaded directly, since the layout is already held.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
			initView();
		} else {
			final ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
			requestByXML(101, null);
		}
		return _rootView;
	}
		
	// ===========================================================
	// Methods
	// ===========================================================

	private void initView() {
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
		// The save button belongs to the activity; registering here routes its click to this
		// fragment's listener.
		_context.setSaveButtonClickListener(_saveOnClickListener);
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the method name "queryLayOut" are what onQueryComplete matches on; a query
		// with any other token or name is ignored there.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", DecrementLayout.class);
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String methodName,List entityList) {
		super.onQueryComplete(token, cookie, methodName, entityList);
		if(token == 1 && methodName.equals("queryLayOut")){
			// An empty or missing layout stops here: no field ids are stored and no record request
			// is made, so the form stays empty.
			if(entityList == null || entityList.size() <= 0){
				return;
			}
			_layoutInfoList = entityList;
			
			setAllFiledId(_layoutInfoList);

			if(StringUtil.isEmpty(_rcvId)) {
				requestByXML(102, null);
			} else {
				requestByXML(101, null);
			}
		}
	}

	private void requestByXML(int requestCode, Object requestObj){
		// The dialog is dismissed in onHandlerMessage for every reply that arrives while the
		// fragment is attached.
		_context.showProgressDialog();
		// Request 101 sends only the record id; request 103 sends the prepared update passed as
		// requestObj. Both replies are parsed as DecrementInfoResponse.
		if (requestCode == 101){
			DecrementInfoRequest request = new DecrementInfoRequest();
			request.setRcvId(_rcvId);
			NetWorkUtil.requestByXML(getActivity(), _handler, requestCode, "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryInfo", request, DecrementInfoResponse.class);
		} else if (requestCode == 103) {
			NetWorkUtil.requestByXML(getActivity(), _handler, requestCode, "m/maintain/product/mProductRcvFromInventory.do?method=doSynUpdateProductRcvFromInventory", requestObj, DecrementInfoResponse.class);
		} else {
			// No request is sent for other codes, so no reply will close the dialog.
			_context.dismissProgressDialog();
		}
	}
	
	// ===========================================================
	// Listener
	// ===========================================================	
	
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Vector<String> needCheckFieldIds = new Vector<String>();
			// Only fields present in the content layout and currently shown are validated and
			// saved; hidden or absent fields are skipped, so their values are never sent.
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout fieldLayout = (FormFieldLayout)_contentLayout.findViewWithTag(fieldId);
				if ((fieldLayout != null) && (fieldLayout.isShown())) {
					needCheckFieldIds.add(fieldId);
				}
			}
			// Any validation message shows the full list and aborts the save before a request is
			// built.
			List<String> messageList = ViewUtil.validateFormValues(needCheckFieldIds, _contentLayout, _context);
			if(messageList != null && !messageList.isEmpty()){
				_context.showErrorMsg(messageList);
				return;
			}
			
			DecrementUpdateRequest request = new DecrementUpdateRequest();
			for (String fieldId : needCheckFieldIds) {
				FormFieldLayout ffl = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				String value = ffl.getValue();
				String fname = ffl.getLayOutData().getFieldName();
				// the setter is looked up by the field name of the layout
				String method = "set" + StringUtil.toFirstLetterUpperCase(fname);
				try {
					// getDeclaredMethod finds only a setter declared on DecrementUpdateRequest
					// itself that takes one String. A field without such a setter throws; the
					// exception is printed and the loop continues with the remaining fields.
					Method m = DecrementUpdateRequest.class.getDeclaredMethod(method, String.class);
					m.invoke(request, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set after the loop, so these values replace anything a same-named layout field
			// wrote.
			request.setDefaultApproverGroupId(_defaultApproverGroupId);
			request.setRcvId(_rcvId);
			requestByXML(103, request);
		}
	};
	
	// ===========================================================
	// Override
	// ===========================================================
	@Override
	public void onHandlerMessage(int requestTag, int status, Object msgObj) {
		super.onHandlerMessage(requestTag, status, msgObj);
		if (!isAdded())
			return;
		
		// Dismissed before the success check, so failed replies also close the dialog.
		_context.dismissProgressDialog();
		if (status > 0) {
			switch (requestTag) {
				case 101:
					// The reply is stored before the null check, so a null reply also replaces the
					// previous _response; in that case the method returns without redrawing.
					_response = (DecrementInfoResponse)msgObj;
					if (_response == null || _response.getRecord() == null) {
						return;
					}

					// The server's id is written back to the activity, so other fragments that
					// read _context._rcvId (such as the approval view) get the same record.
					_rcvId = _response.getRecord().getRcvId();
					_context._rcvId = _rcvId;
					_context.setTitleText(_response.getRecord().getRcvName());
					// Every fresh load, including the one after a save, returns the form to view
					// mode.
					_isEdite = false;
					updateViewData();
					saveRecentVisit();
					break;
				// A successful update is not drawn from its own reply; the record is reloaded with
				// request 101.
				case 103:
					requestByXML(101, null);
					break;				
			}
		}
	}
	
	@Override
	public void updateViewData() {
		// The derived fields are refreshed first, because the code below reads _rcvType,
		// _editAllowed, _codeAutoGen and _defaultApproverGroupId.
		setInitializeData(_response.getRecord());
		
		String buttonKey = "";
		boolean isShowApprovalTag = false;
		ApprovalAboutInformation approvalAboutInformation = _response.getRecord().getApprovalAboutInformation();
		if(approvalAboutInformation != null){
			buttonKey = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
			isShowApprovalTag = StringUtil.toBoolean(approvalAboutInformation.getIsShowApprovalTag(), false);
		}
		_context.setActivityViewVisible(_isEdite,_editAllowed,isShowApprovalTag,buttonKey, this);

		_context.setSelectTitleEnable(!_isEdite);
		// The section ids passed to the page builders depend on type. ProductMove passes REQNAME;
		// Group passes PRODUCTMOVE and REQUESTINGGROUP; any other type passes all three. Edit mode
		// also adds DISPLAYSTATUS.
		List<String> expandedLayionIdList = new ArrayList<String>();
		if(_rcvType.equals("ProductMove")) {
			expandedLayionIdList.add(TransferHelper.DecrementIds.REQNAME.getId());
		} else if (_rcvType.equals("Group")) {
			expandedLayionIdList.add(TransferHelper.DecrementIds.PRODUCTMOVE.getId());
			expandedLayionIdList.add(TransferHelper.DecrementIds.REQUESTINGGROUP.getId());
		} else {
			expandedLayionIdList.add(TransferHelper.DecrementIds.REQNAME.getId());
			expandedLayionIdList.add(TransferHelper.DecrementIds.PRODUCTMOVE.getId());
			expandedLayionIdList.add(TransferHelper.DecrementIds.REQUESTINGGROUP.getId());
		}
		if(_isEdite){
			expandedLayionIdList.add(TransferHelper.DecrementIds.DISPLAYSTATUS.getId());
		}
		
		if(_isEdite){
			// The reference-field listener uses request code 201, and its picks come back through
			// onActivityResult. _callBackGetDefaultIds lets it read _defaultIds at the moment of
			// picking rather than when the form was built.
			_contentLayout.removeAllViews();
			ViewUtil.getContentpage4Edit(null, //HeadLayout
					_contentLayout,  //bodyLayout
					_layoutInfoList, 
					_response.getRecord(), _context, null, this,
					ExtendFieldLayoutHelper.getRefreenceFieldListener(
							this, _contentLayout, 201,
							ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList),
							new ExtendFieldLayoutHelper.ApprovalFlow(
									_response.getRecord().getRcvId(),
									"ProRcvInv",
									"RecInv",
									"Client",
									_response.getRecord().getRespGroupId(),
									_callBackGetDefaultIds), null, null, null, null, null),
					expandedLayionIdList.toArray(new String[0]));
		}else{
			_contentLayout.removeAllViews();
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, _response.getRecord(), _context, expandedLayionIdList.toArray(new String[0]),"");
		}

		// Runs after both render paths, so the number and approver fields are adjusted the same
		// way in view and edit mode.
		ViewUtil.setIdNumberOptionalBySystem(TransferHelper.DecrementIds.RCVNO.getId(), _contentLayout, true, _codeAutoGen, true);
		ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, TransferHelper.DecrementIds.APPROVERS.getId(), false);
	}
	
	private void setInitializeData(DecrementInfoRecord record) {
		_rcvType = StringUtil.filterNULL(record.getRcvType());
		// For "Group", editing is never allowed whatever the server sends; other types use the
		// record's editAllowed value, which defaults to false.
		_editAllowed = _rcvType.equals("Group") ? false:StringUtil.toBoolean(record.getEditAllowed(), false);
		_defaultApproverGroupId = StringUtil.filterNULL(record.getDefaultApproverGroupId());
		_defaultIds = StringUtil.filterNULL(record.getDefaultIds());
		_codeAutoGen = StringUtil.toBoolean(record.getRcvNoAutoGen(), false);
	}
	
	@Override
	public void onActivityResult(int requestType, int statusCode, Intent intent) {
		super.onActivityResult(requestType, statusCode, intent);
		// Request 201 results come from the reference fields built in edit mode; only RESPGROUP
		// and DEFAULTAPPROVERGROUP picks are passed on to getRecords.
		if (requestType == 201 && statusCode == 200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(intent, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord() {
				@Override
				public String[] setNeedFieldIds() {
					return new String[]{TransferHelper.DecrementIds.RESPGROUP.getId(), TransferHelper.DecrementIds.DEFAULTAPPROVERGROUP.getId()};
				}
				
				@Override
				public void getRecords(String fieldId, String selectedIds, String names, Object obj,
						HashMap<String, String> params) {
					
					if (fieldId.equals(TransferHelper.DecrementIds.DEFAULTAPPROVERGROUP.getId())) {
						// The names value of the pick becomes the default approver group id, and
						// the approver list is redrawn from it.
						_defaultApproverGroupId = names;
						ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, TransferHelper.DecrementIds.APPROVERS.getId(), false);
					} else if (fieldId.equals(TransferHelper.DecrementIds.RESPGROUP.getId())) {
						// Picking a responsible group different from _defaultIds (case ignored)
						// clears the default approver group field, its id and the approver list,
						// then stores the new pick. Picking the same group changes nothing.
						if (!_defaultIds.equalsIgnoreCase(names)) {
							FormFieldLayout dffl = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DecrementIds.DEFAULTAPPROVERGROUP.getId());
							if (dffl != null) {
								dffl.setValue("");
							}
							_defaultApproverGroupId = "";
							ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, TransferHelper.DecrementIds.APPROVERS.getId(), false);
							_defaultIds = names;
						}
					}
				}
			});
		} else if (requestType == 10002 && statusCode == 200) {
			// Results 10002 and 10001 with status 200 both reload the record.
			requestByXML(101, null);
		} else if (requestType == 10001 && statusCode == 200) {
			requestByXML(101, null);
		}
	}
	
	private ExtendFieldLayoutHelper.CallBackGetDefaultIds _callBackGetDefaultIds = new ExtendFieldLayoutHelper.CallBackGetDefaultIds() {
		
		@Override
		public String getRealTimeDefaultIds() {
			// The field is read on every call, so a pick made after a responsible-group change
			// sees the newest value.
			return _defaultIds;
		}
	};

	@Override
	public boolean onLeftButtonClick() {
		// In edit mode, back discards unsaved edits by redrawing from _response and returns false
		// without calling the base class; otherwise the activity is finished.
		if(_isEdite){
			_isEdite = false;
			updateViewData();
			return false;
		}else{
			_context.finish();
		}
		return super.onLeftButtonClick();
	}
	
	@Override
	public void onMenuSelected(int menuId) {
		super.onMenuSelected(menuId);
		// Any menu id switches on edit mode, and the form is rebuilt from the last loaded
		// _response.
		_isEdite = true;
		updateViewData();
	}
	
	@Override
	protected void approvedUpdateView(int requestType, int statusCode,
			Intent intent) {
	}

	public void setAllFiledId(List<CommonLayOut> layoutList){
		// A null or empty layout leaves the previous id list untouched.
		if (layoutList == null || layoutList.size() <= 0) {
			return;
		}
		_allFiledIdList.clear();
		for (CommonLayOut commonLayOut : layoutList) {
			_allFiledIdList.add(commonLayOut.getFieldId());
		}
	}
	
	private void saveRecentVisit(){
		String viewType = "";
		// Only ProductMove and Group get a label; any other type is saved with an empty view type.
		// The entry stores the record name and the activity's launching intent.
		if(_rcvType.equals("ProductMove")) {
			viewType = _context.getString(R.string.inventory_transfer_decrement);
		} else if (_rcvType.equals("Group")) {
			viewType = _context.getString(R.string.receive_form_inventory);
		}

		_context.saveRecentVisitMessage(new RecentVisit(
				_response.getRecord().getRcvName(),
				"ProRcvInv",
				viewType,
				_context.getIntent(),
				null));		
	}
}

/*
 * Shows and edits the approval part of a deliverable inside the host DeliverableInfoActivity.
 * onCreate takes the host activity and builds the reusable request, and onCreateView inflates the
 * view once; initView then starts an async layout query whose result, in onQueryComplete, keeps
 * two layout sections, records their field ids and draws the page through updateViewData.
 * updateViewData renders either an editable form with a save bar or a read-only form with approval
 * buttons, then setViewByApprovalCheckType shows, hides and marks fields required according to the
 * check type. Picker results return through onActivityResult, and saveInfoData sends the request
 * through the host's requestByXML.
 */
package com.sollazo.imanage.deliverables.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.deliverables.DeliverableApprovalOperationActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity.DeliverableInfoFieldIDs;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeliverableLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.ApprovalFlow;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSetRecord;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSpecialListener;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.SpecialVar;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DeliverableApprovalFragment extends BaseApproveFragment {
	
	/**
	 * Host activity, cast in onCreate; it supplies the deliverable and project ids, the
	 * local-update flags, the dialogs and requestByXML used by every method here.
	 */
	private DeliverableInfoActivity _context;
	
	/**
	 * _contentLayout holds one FormFieldLayout per field, each tagged with its field id, so fields
	 * are found with findViewWithTag(fieldId).
	 */
	private LinearLayout _contentLayout,_documentLayout,_approvalLayout,_approvalListLayout,_approvalSubmitCommentLayout,_approvalInfoLayout;
	private RelativeLayout _approvalTitleLayout;
	private LinearLayout _approvalSubmitLayout;
	private ImageView _approvalTitleControlIV;
	private TextView _approvalTitleTV,_submitUserTV,_submitTimeTV,_submitCommentTV;
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	
	private View _rootView;
	
	private ScrollView _scrollView;
	
	/**
	 * _footer1 carries the approval buttons for view mode and _saveLayout the save bar for edit
	 * mode; updateViewData shows exactly one of them according to _isEdite.
	 */
	private ViewGroup _footer1,_saveLayout;
	private ViewGroup _button1, _button2, _button3, _button4;
	
	/**
	 * Created in onCreate and reused for every save except a "NotReq" save, which starts a new
	 * one, so a setter that a later save does not call keeps the value an earlier save gave it.
	 */
	private DeliverableNewOrUpdateRequest _request;
	
	/**
	 * Request codes for startActivityForResult: picker results use REQUEST_DELIVERABLE and the
	 * pass and reject screens use METHOD_DO_PASS and METHOD_DO_FAIL; onActivityResult acts on them
	 * only with result code 200.
	 */
	public final int REQUEST_DELIVERABLE=101;
	public final int METHOD_DO_PASS=102;
	public final int METHOD_DO_FAIL=103;
	
	/**
	 * Layout rows of the two approval sections; filled in onQueryComplete, which runs once per
	 * fragment because initView runs only when the root view is first inflated.
	 */
	private List _layOutList = new ArrayList();
	/**
	 * Every field id of the kept layout; used to show or hide all fields in one call.
	 */
	private Vector<String> _allFiledIdList= new Vector<String>();
	/**
	 * Fields that saveInfoData validates and copies into the request; starts as a copy of
	 * _allFiledIdList, then setViewByApprovalCheckType adds or removes the default approver group
	 * and approval activity ids.
	 */
	private Vector<String> _allCheckFiledIdList= new Vector<String>();
	/**
	 * Filled from the default display in onCreate and passed to the edit-form builder.
	 */
	private DisplayMetrics _dm;
	
	//数据查询完成需要更新UI的标志
	private boolean _queryLayoutComplete=false;
	
	/**
	 * Save button handler: with unsynced local approval changes and a network connection it only
	 * shows the host's local-update dialogs; in every other case it saves directly.
	 */
	private OnClickListener _saveOnClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
		   if(_context._approvalLocalUpdate && NetWorkUtil.isNetWorkConnected(_context)){
			   if(_context._serviceUpdate){
				   _context.showLocalAndServiceUpdateDialog();
			   }else{
				   // Passes "Approval" so the host knows which section's local change is meant.
				   _context.showLocalUpdateDialog("Approval");
			   }
		   }else{
			   saveInfoData();
		   }
			
		}
	};
	
	/**
	 * Reference fields whose picker is opened by _callBackForSpecialListener instead of the
	 * generic reference listener; filled in onCreate.
	 */
	private List<String> _specialFileIdList = new ArrayList<String>();
	/**
	 * Opens SelectObjectOnLineInfoActivity for one special field, passing its current value as
	 * selectName and a tag map whose fieldId lets the result be routed back to the same field.
	 */
	private CallBackForSpecialListener _callBackForSpecialListener = new CallBackForSpecialListener() {
		
		@Override
		public void specialListener(String fieldId) {
			// Assumes a row with this tag exists; only the ids in _specialFileIdList reach here.
			FormFieldLayout fieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			String selectName = fieldLayout.getValue();
			Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
			Map mapTag = new HashMap();
			mapTag.put("fieldId", fieldId);
			intent.putExtra("selectName", selectName);
			// Check type is a single choice scoped to the deliverable, the approval activity is a
			// single project activity with "needResp" set, and checkers allow multiple internal
			// users, committees, teams or stakeholders.
			if(fieldId.equals(DeliverableInfoFieldIDs.APPROVALCHECKTYPE.getId())) {
				mapTag.put("DeliverableId", _context._deliverableId);
				intent.putExtra("objectType", "DeliverableApprovalType");
				intent.putExtra("singleSelection", true);
			}else if(fieldId.equals(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId())) {
				mapTag.put("projectId", _context._projectId);
				mapTag.put("needResp", "true");
				intent.putExtra("objectType", "Activity");
				intent.putExtra("singleSelection", true);
			}else if(fieldId.equals(DeliverableInfoFieldIDs.DELIVERABLECHECKERS.getId())) {
				mapTag.put("projectId", _context._projectId);
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeamsAndStakeholders");
				intent.putExtra("singleSelection", false);
			
			}
			
			// HashMap implements Serializable, and the cast picks the Serializable putExtra
			// overload.
			intent.putExtra("requestTag", (Serializable)mapTag);
			DeliverableApprovalFragment.this.startActivityForResult(intent, REQUEST_DELIVERABLE);
		}
	};
	
	/**
	 * Handles actions from the non-public approval list drawn by
	 * DeliverableHelper.getDeliverableAppverList; action names are compared case-insensitively.
	 */
	private CallBack _callBack = new CallBack() {
		
		@Override
		public void onCallBack(String actionName, Object tag) {
			if("Approve".equalsIgnoreCase(actionName)) {
				goToApprovalActivity(tag);
			}else if("Reject".equalsIgnoreCase(actionName)) {
				goToRejectActivity(tag);
			}else if("readOnlyReason".equalsIgnoreCase(actionName)) {
				// For readOnlyReason the tag is an Approver and its comment is shown in a dialog
				// that closes on an outside tap.
				Approver data = (Approver) tag;
				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(getActivity());
				builder.setMessage(data.getComment());
				CustomDialogNoTitle appOperationDialog = builder.create();
				appOperationDialog.setCanceledOnTouchOutside(true);
				appOperationDialog.show();
			}		
		}
	};
	
	/**
	 * Data currently shown; replaced by setUpdateDeliverableInfoResponse and
	 * setDocumentListLayout(response).
	 */
	private DeliverableInfoResponse _deliverableInfoResponse;
	/**
	 * Approver group sent on save; taken from the record for public approvals or from the group
	 * picker.
	 */
	private String _defaultApproverGroupId;
	
	/**
	 * Chooses between the editable form with save bar and the read-only form with approval
	 * buttons.
	 */
	public boolean _isEdite;
	
	/**
	 * Check type currently chosen: starts from the record and changes when the picker returns;
	 * "NotReq", "Formal" and "Quick" are handled by name.
	 */
	private String _checkTypeForNowSelect;
	private String _approvalActivityId;
	
	/**
	 * Used by the system when it re-creates the fragment; the data arrives later through
	 * setUpdateDeliverableInfoResponse.
	 */
	public DeliverableApprovalFragment() {
	}
	
	/**
	 * Reads getRecord() at once, so the response and its record must be non-null here.
	 */
	public DeliverableApprovalFragment(DeliverableInfoResponse info,boolean isEdite) {
		_deliverableInfoResponse = info;
		_isEdite = isEdite;
		_checkTypeForNowSelect = _deliverableInfoResponse.getRecord().getApprovalCheckType();
		_approvalActivityId = _deliverableInfoResponse.getRecord().getApprovalActivityId();
	}
	
	/**
	 * Builds and sends the approval update; with "NotReq" only the type and id are sent, otherwise
	 * required fields must pass validation first or the host shows the errors.
	 */
	public void saveInfoData(){
		
		// No validation in this branch, since every other field is hidden for this type.
		if(_checkTypeForNowSelect.equals("NotReq")) {//如果是无需审批，则只要传审批类型即可
			_request = new DeliverableNewOrUpdateRequest();
			_request.setUpdateType("Approval");
			_request.setDeliverableId(_context._deliverableId);
			_request.setApprovalCheckType(_checkTypeForNowSelect);
			_context.requestByXML(DeliverableInfoActivity.METHOD_UPDATE_APPROVAL, _request);
		}else {//必填字段不能为空
			// A null or empty list means every required field passed.
			List<String> errorList = ViewUtil.validateFormValues(_allCheckFiledIdList, _contentLayout, _context);
			if(errorList==null || errorList.isEmpty()) {
				for (String fieldId : _allCheckFiledIdList) {
					FormFieldLayout  formFieldLayout=(FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
					// Fields hidden by the current check type are skipped so their values are not
					// sent.
					if(!formFieldLayout.isShown()){
						continue;
					}
					
					String _value=formFieldLayout.getValue();
					String _fieldName=formFieldLayout.getLayOutData().getFieldName();
					// The setter is found by name: "set" plus the field name after
					// StringUtil.toFirstLetterUpperCase, taking one String.
					String _methodsName="set"+StringUtil.toFirstLetterUpperCase(_fieldName);
					try {
						// getDeclaredMethod finds only methods declared in
						// DeliverableNewOrUpdateRequest itself; a missing setter or a failed call
						// is printed and that field is skipped.
						Method _method=DeliverableNewOrUpdateRequest.class.getDeclaredMethod(_methodsName, String.class);
						_method.invoke(_request, _value);
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}
				
				DeliverableNewOrUpdateRequest request = _request;
				DeliverableInfoActivity _context = this._context;
				
				// Set after the reflection loop, so these values replace anything the loop wrote
				// to the same properties.
				request.setUpdateType("Approval");
				request.setApprovalCheckType(_checkTypeForNowSelect);
				request.setDeliverableId(_context._deliverableId);
				request.setDefaultApproverGroupId(_defaultApproverGroupId);
				request.setApprovalActivityId(StringUtil.filterNULL(_approvalActivityId));

				// Uses the same METHOD_UPDATE_APPROVAL as the "NotReq" branch.
				_context.requestByXML(DeliverableInfoActivity.METHOD_UPDATE_APPROVAL, request);
			}else {
				_context.showErrorMsg(errorList);
			}
		}
	}
	
	/**
	 * 转到审批通过页面
	 * @param tag
	 */
	private void goToApprovalActivity(Object tag) {
		// The tag from the approval list must be Serializable to go into the intent; the result
		// returns with METHOD_DO_PASS.
		Intent intent = new Intent(getActivity(), DeliverableApprovalOperationActivity.class);
		intent.putExtra("tag", (Serializable) tag);
		intent.putExtra("operationType", "Pass");
		intent.putExtra("deliverableType", "Approval");
		intent.putExtra("DeliverableId", _context._deliverableId);
		startActivityForResult(intent, METHOD_DO_PASS);
	}
	
	/**
	 * 转到驳回页面
	 * @param tag
	 */
	private void goToRejectActivity(Object tag) {
		// Same as the pass screen except for "Fail" and METHOD_DO_FAIL.
		Intent intent = new Intent(getActivity(), DeliverableApprovalOperationActivity.class);
		intent.putExtra("tag", (Serializable) tag);
		intent.putExtra("operationType", "Fail");
		intent.putExtra("deliverableType", "Approval");
		intent.putExtra("DeliverableId", _context._deliverableId);
		startActivityForResult(intent, METHOD_DO_FAIL);
	}
	
	/**
	 * Replaces the data only; the page changes on the next updateViewData call.
	 */
	public void setUpdateDeliverableInfoResponse(DeliverableInfoResponse info,boolean isEdite) {
		_deliverableInfoResponse = info;
		_isEdite = isEdite;
		_checkTypeForNowSelect = _deliverableInfoResponse.getRecord().getApprovalCheckType();
		_approvalActivityId = _deliverableInfoResponse.getRecord().getApprovalActivityId();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment can only be attached to DeliverableInfoActivity, or this cast throws.
		_context = (DeliverableInfoActivity) getActivity();
		
		_specialFileIdList.add(DeliverableInfoFieldIDs.APPROVALCHECKTYPE.getId());
		_specialFileIdList.add(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId());
		_specialFileIdList.add(DeliverableInfoFieldIDs.DELIVERABLECHECKERS.getId());
		
		// Must exist before saveInfoData runs.
		_request = new DeliverableNewOrUpdateRequest();
		_dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(_dm); 
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept across onCreateView calls; a reused view is removed from its old
		// parent because a view can have only one parent, and initView with its query runs only on
		// first inflation.
		if(_rootView==null) {
			_rootView = inflater.inflate(R.layout.fragment_deliverable_approval_layout, container, false);
			initView();
		}else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}
	
	private void initView() {
		
		_footer1 = (ViewGroup)_rootView.findViewById(R.id.footer1);
		_button1 = (ViewGroup)_footer1.findViewById(R.id.button1);
		_button2 = (ViewGroup)_footer1.findViewById(R.id.button2);
		_button3 = (ViewGroup)_footer1.findViewById(R.id.button3);
		_button4 = (ViewGroup)_footer1.findViewById(R.id.button4);
		
		_saveLayout=(ViewGroup) _rootView.findViewById(R.id.saveBar);
		// This button2 lies inside the save bar, not the footer, and acts as the save button.
		View saveLayout=_saveLayout.findViewById(R.id.button2);
		saveLayout.setOnClickListener(_saveOnClickListener);
		
		_scrollView = (ScrollView) _rootView.findViewById(R.id.scrollview);
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.ll_info_layout);
		_documentLayout = (LinearLayout) _rootView.findViewById(R.id.ll_approval_document_layout);
		_approvalLayout = (LinearLayout) _rootView.findViewById(R.id.ll_approval_layout);
		_approvalTitleLayout = (RelativeLayout) _rootView.findViewById(R.id.rl_approval_title);
		_approvalSubmitLayout = (LinearLayout) _rootView.findViewById(R.id.ll_approval_submit_layout);
		_approvalListLayout = (LinearLayout) _rootView.findViewById(R.id.ll_approval_list_layout);
		_approvalSubmitCommentLayout = (LinearLayout) _rootView.findViewById(R.id.ll_submit_comment_layout);
		_approvalInfoLayout = (LinearLayout) _rootView.findViewById(R.id.ll_approval_info_layout);
		
		_approvalTitleControlIV = (ImageView) _approvalTitleLayout.findViewById(R.id.iv_approval_title_control);
		_approvalTitleTV = (TextView) _approvalTitleLayout.findViewById(R.id.tv_approval_title);
		_submitUserTV = (TextView) _approvalSubmitLayout.findViewById(R.id.tv_submituser);
		_submitTimeTV = (TextView) _approvalSubmitLayout.findViewById(R.id.tv_submittime);
		_submitCommentTV = (TextView) _approvalSubmitCommentLayout.findViewById(R.id.tv_comment);
		
		// Async DB query with token 1 and key "queryLayOut" for DeliverableLayout; its result
		// comes back in onQueryComplete.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", DeliverableLayout.class);
		
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String key,
			List data) {
		super.onQueryComplete(token, cookie, key, data);
		// Other tokens and keys are left to the base class.
		if(token == 1 && key.equals("queryLayOut")){
			if(data == null || data.size() <= 0){
				return ;
			}else{
				for(int i=0;i<data.size();i++){
					// Only rows of these two section ids are kept for this page.
					if(((CommonLayOut)data.get(i)).getSectionId().equalsIgnoreCase("-2100005") || 
							((CommonLayOut)data.get(i)).getSectionId().equalsIgnoreCase("-2100006")){
						_layOutList.add(data.get(i));
					}
				}
				// Refreshes both id lists from the kept rows before the first draw.
				this.setAllFiledId(_layOutList);
				// Set before updateViewData so its guard passes; earlier calls from the host
				// return early without drawing.
				_queryLayoutComplete = true;
				updateViewData();
			}
		}
	}

	@Override
	public void updateViewData() {
		// Scrolls to the top even when the layout is not ready yet.
		if(_scrollView!=null)_scrollView.smoothScrollTo(0, 0);
		if(!_queryLayoutComplete) return;//查询布局完成才能更新界面

		// The save bar and the footer are shown mutually exclusively.
		_saveLayout.setVisibility(_isEdite?View.VISIBLE:View.GONE);
		_footer1.setVisibility(_isEdite?View.GONE:View.VISIBLE);
		
		// Without data the scroll view, save bar and footer are all hidden and the host shows a
		// no-records message.
		if(_deliverableInfoResponse==null || _deliverableInfoResponse.getRecord()==null) {// 界面数据为空时，直接显示错误
			_context.displayMessage(R.string.noRecords);
			_context.settingMoreButtonVisible(false);
			_scrollView.setVisibility(View.GONE);
			_saveLayout.setVisibility(View.GONE);
			_footer1.setVisibility(View.GONE);
		}else {
			if(_isEdite) {
				_contentLayout.removeAllViews();
				// Describes the approval flow to the reference pickers: the deliverable id, type
				// "CheckApp", the project type, "ProjDeliType", default ids and the phase as
				// "ProjectPhase:" plus its id, with nulls turned by filterNULL.
				ApprovalFlow _pageId = new ApprovalFlow(_deliverableInfoResponse.getRecord().getDeliverableId(), "CheckApp",StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getProjectTypeId()) ,"ProjDeliType",
						StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getDefaultIds()), "","", "ProjectPhase:"+StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getPhaseId()),null);
				//要设置的特殊的关联对象
				SpecialVar _specialVar = new SpecialVar(_specialFileIdList, _callBackForSpecialListener);
				//创建关联数据事件监听
				OnClickListener referenceListener = ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_DELIVERABLE, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), _pageId,null,null,null,null,_specialVar);
				
				// Rebuilds the editable form from the kept layout and record; reference fields
				// open pickers that return with REQUEST_DELIVERABLE, and special fields go to
				// _callBackForSpecialListener.
				ViewUtil.getContentpage4Edit(null, _contentLayout, _layOutList, _deliverableInfoResponse.getRecord(),
						getActivity(), _dm,null, referenceListener,null,"",false,true,!_context.getLocalModifyLayoutIsShown());
			}
			else {
				_contentLayout.removeAllViews();
				// Read-only form; public and non-public approvals then differ only in which helper
				// supplies the submit and withdraw listeners.
				ViewUtil.getPageContent4View(null, _contentLayout, _layOutList, _deliverableInfoResponse.getRecord(), getActivity(),null,"",true,!_context.getLocalModifyLayoutIsShown(),null);
				//公共审批处理
				if(StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getIsPublicApproval(), false)){
					//无网络，则按钮不可点
					if(!NetWorkUtil.isNetWorkConnected(_context)){
						// Offline, all four buttons are hidden and their listeners cleared.
						_button1.setVisibility(View.GONE);
						_button2.setVisibility(View.GONE);
						_button3.setVisibility(View.GONE);
						_button4.setVisibility(View.GONE);
						_button1.setOnClickListener(null);
						_button2.setOnClickListener(null);
						_button3.setOnClickListener(null);
						_button4.setOnClickListener(null);
					}
					else{
						//底部按钮点击事件
						List<OnClickListener> listener = new ArrayList<OnClickListener>();
		
							//本地有未同步的修改时，只提示处理本地修改
							if(MainApplication.getInstance().getAccount().isEnableItemOffline() && 
									(_context._infoLocalUpdate || _context._approvalLocalUpdate || _context._acceptanceLocalUpdate)){
								// With offline editing enabled and an unsynced change in info,
								// approval or acceptance, both button slots only show the
								// local-update dialogs instead of submitting or withdrawing.
								listener.add(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if(_context._serviceUpdate){
											_context.showLocalAndServiceUpdateDialog();
										}else{
											_context.showLocalUpdateMessageDialog();
										}
									}
								});
								listener.add(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if(_context._serviceUpdate){
											_context.showLocalAndServiceUpdateDialog();
										}else{
											_context.showLocalUpdateMessageDialog();
										}
									}
								});
							}else{
								// Public approvals submit and withdraw through
								// CommonApprovalHelper with _itemCheckId and "CheckApp"; each
								// branch adds exactly two listeners, submit first.
								listener.add(CommonApprovalHelper.getSubmitListener(_context, this, _context._itemCheckId, "CheckApp"));
								listener.add(CommonApprovalHelper.getWithdrawListener(_context, this, _context._itemCheckId, "CheckApp"));
							}
		
					    // Chooses which of the four buttons to show from the record's approval
					    // button key and approval list.
					    CommonApprovalHelper.displayApproveButton4SubmitUser(_button1, _button4, _button2, _button3,
					    			_deliverableInfoResponse.getRecord().getApprovalButtonKey(), listener, 
			                        _context, _handler, this,_deliverableInfoResponse.getRecord().getApprovalList());
					}
		
				}else{
					if(NetWorkUtil.isNetWorkConnected(_context)){
						//底部按钮点击事件
						List<OnClickListener> listener = new ArrayList<OnClickListener>();
						// Same local-change rule as the public branch, here with the non-public
						// listeners.
						if(MainApplication.getInstance().getAccount().isEnableItemOffline()
								 && NetWorkUtil.isNetWorkConnected(_context)
								 && (_context._infoLocalUpdate || _context._approvalLocalUpdate || _context._acceptanceLocalUpdate)){
							listener.add(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if(_context._serviceUpdate){
										_context.showLocalAndServiceUpdateDialog();
									}else{
										_context.showLocalUpdateMessageDialog();
									}
								}
							});
							listener.add(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if(_context._serviceUpdate){
										_context.showLocalAndServiceUpdateDialog();
									}else{
										_context.showLocalUpdateMessageDialog();
									}
								}
							});
						}else{
							// Non-public approvals submit and withdraw through DeliverableHelper
							// with the deliverable id.
							listener.add(DeliverableHelper.getApprovalSubmitListener(_context, this, _context._deliverableId));
							listener.add(DeliverableHelper.getApprovalWithdrawListener(_context, this, _context._deliverableId));
						}
						
					    CommonApprovalHelper.displayApproveButton4SubmitUser(_button1, _button4, _button2, _button3,
					    			_deliverableInfoResponse.getRecord().getApprovalButtonKey(), listener, 
			                        _context, _handler, this,_deliverableInfoResponse.getRecord().getApprovalList());
					}else{
						// Offline, all four buttons are hidden and their listeners cleared, as in
						// the public branch.
						_button1.setVisibility(View.GONE);
						_button2.setVisibility(View.GONE);
						_button3.setVisibility(View.GONE);
						_button4.setVisibility(View.GONE);
						_button1.setOnClickListener(null);
						_button2.setOnClickListener(null);
						_button3.setOnClickListener(null);
						_button4.setOnClickListener(null);
					}
				}
			}
			
			// Uses the host's _approvalCheckType, not _checkTypeForNowSelect, so a picker choice
			// not yet saved is dropped on redraw.
			setViewByApprovalCheckType(_context._approvalCheckType,_isEdite);
		}
	}

	
	@Override
	protected void approvedUpdateView(int reqCode, int resultCode, Intent data) {
		// After an approval operation the host reloads the deliverable with METHOD_INFO.
		_context.requestByXML(DeliverableInfoActivity.METHOD_INFO);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker result: setValuesToExtendLayout fills the fields, and getRecords below adds the
		// side effects of the three listed fields.
		if(requestCode==REQUEST_DELIVERABLE && resultCode==200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new CallBackForSetRecord() {
				
				@Override
				public String[] setNeedFieldIds() {
					// Only these field ids are passed to getRecords.
					return new String[] { DeliverableInfoFieldIDs.APPROVALCHECKTYPE.getId(),DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId(),DeliverableInfoFieldIDs.APPROVALACTIVITY.getId()};
				}
				
				@Override
				public void getRecords(String fieldID, String objectType, String fieldName, Object object,
						HashMap<String, String> valueMap) {
					if(fieldID.equals(DeliverableInfoFieldIDs.APPROVALCHECKTYPE.getId())) {
						ObjectRecord data=(ObjectRecord) object;
						if(data!=null){
							// A new check type immediately reapplies visibility in edit mode.
							_checkTypeForNowSelect = data.getId();
							setViewByApprovalCheckType(_checkTypeForNowSelect,true);
						}
					}else if(fieldID.equals(DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId())) {
						ObjectRecord data=(ObjectRecord) object;
						if(data!=null){
							_defaultApproverGroupId = data.getId();
							// The chosen group fills the checkers field through
							// ViewUtil.setDedaultApproverGroupDatas.
							ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, DeliverableInfoFieldIDs.DELIVERABLECHECKERS.getId(), true);
						}
					}else if(fieldID.equals(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId())) {
						ObjectRecord data=(ObjectRecord) object;
						if(data!=null){
							_approvalActivityId = data.getId();
							//以活动负责人作为审核人
							Map map = ExtendFieldLayoutHelper.getValueMakeOthersToMap(data.getOthers());
							String resp = (String) map.get("resp");
							if(!StringUtil.isEmpty(resp)){
								FormFieldLayout respLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeliverableInfoFieldIDs.DELIVERABLECHECKERS.getId());
								if(respLayout != null){
									respLayout.setValue(resp);
								}
							}
						}
					}
				}
			});
		}else if((requestCode == 10001 || requestCode == 10002) && resultCode == 200){
			_context.requestByXML(DeliverableInfoActivity.METHOD_INFO);
		}
		else if((requestCode == METHOD_DO_PASS || requestCode == METHOD_DO_FAIL) && resultCode == 200) {
			// After a pass or reject screen succeeds the host reloads the deliverable.
			_context.requestByXML(DeliverableInfoActivity.METHOD_INFO);
		}
		
	}
/**
 * 判断自动申请提交还是完成的显示
 */
 private void setAutoapprovalSubmitOrCompletedVisivle(){
	 // An acceptance check type that is set and not "NotReq" shows auto-approval-submit and hides
	 // auto-approval-completed; otherwise the reverse.
	 if(!StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getAcceptanceCheckType()) && !"NotReq".equalsIgnoreCase(_deliverableInfoResponse.getRecord().getAcceptanceCheckType())){
		 _context.setFieldLayoutVisible(_contentLayout, View.GONE, DeliverableInfoFieldIDs.AUTOAPPROVALCOMPLETED.getId());
		 _context.setFieldLayoutVisible(_contentLayout, View.VISIBLE, DeliverableInfoFieldIDs.AUTOAPPROVALSUBMIT.getId());
	 }else{
		 _context.setFieldLayoutVisible(_contentLayout, View.VISIBLE, DeliverableInfoFieldIDs.AUTOAPPROVALCOMPLETED.getId());
		 _context.setFieldLayoutVisible(_contentLayout, View.GONE, DeliverableInfoFieldIDs.AUTOAPPROVALSUBMIT.getId());
	 }
 }
/**
 * 根据审批类型显示布局
 * @param approvalCheckType
 * @param isEdite
 */
	private void setViewByApprovalCheckType(String approvalCheckType,boolean isEdite){
		//全部显示后，再根据情况隐藏
		_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE, _allFiledIdList.toArray(new String[_allFiledIdList.size()]));
		// Runs after every field was made visible, so each step below only needs to hide fields.
		setAutoapprovalSubmitOrCompletedVisivle();
		
		// Public approvals show the approver group from the record and make it required; otherwise
		// it is hidden and removed from the required list.
		if(StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getIsPublicApproval(), false)){
			_defaultApproverGroupId = _deliverableInfoResponse.getRecord().getDefaultApproverGroupId();
	        ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, DeliverableInfoFieldIDs.DELIVERABLECHECKERS.getId(),false);
			if(!_allCheckFiledIdList.contains(DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId())){
				_allCheckFiledIdList.add(DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId());
			}
		}else{
			_context.setFieldLayoutVisible(_contentLayout, View.GONE, DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId());
			if(_allCheckFiledIdList.contains(DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId())){
				_allCheckFiledIdList.remove(DeliverableInfoFieldIDs.DEFAULTAPPROVERGROUP.getId());
			}
		}
		
		// The attachment section follows the record, not the check type; the last branch below
		// hides it again for other types.
		setDocumentListLayout(approvalCheckType,isEdite);
		
		// Version fields are shown only when the record has a value.
		_context.setFieldLayoutVisible(_contentLayout, StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getSubmitApprovalVersion())?View.GONE:View.VISIBLE, DeliverableInfoFieldIDs.SUBMITAPPROVALVERSION.getId());
		_context.setFieldLayoutVisible(_contentLayout, StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getApprovalLastVersion())?View.GONE:View.VISIBLE, DeliverableInfoFieldIDs.APPROVALLASTVERSION.getId());
		
		setApprovalInfoLayout(approvalCheckType);
		
		// "Formal" shows and requires the approval activity, "Quick" hides it and drops the
		// requirement, and any other value leaves only the check type field visible.
		if(approvalCheckType.equalsIgnoreCase("Formal")) {//正式审批
			_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE, DeliverableInfoFieldIDs.APPROVALACTIVITY.getId());
			if(!_allCheckFiledIdList.contains(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId())) {
				_allCheckFiledIdList.add(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId());
			}
		}else if(approvalCheckType.equalsIgnoreCase("Quick")) {//非正式审批
			_context.setFieldLayoutVisible(_contentLayout, View.GONE, DeliverableInfoFieldIDs.APPROVALACTIVITY.getId());
			if(_allCheckFiledIdList.contains(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId())) {
				_allCheckFiledIdList.remove(DeliverableInfoFieldIDs.APPROVALACTIVITY.getId());
			}
		}else {	// 无需审批 
			// The required list is not changed here; saveInfoData skips validation for "NotReq".
			_context.setFieldLayoutVisible(_contentLayout, View.GONE, _allFiledIdList.toArray(new String[_allFiledIdList.size()]));
			_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE, DeliverableInfoFieldIDs.APPROVALCHECKTYPE.getId());
			_documentLayout.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Replaces the data and redraws only the attachment section in edit mode with the current
	 * check type.
	 */
	public void setDocumentListLayout(DeliverableInfoResponse response) {
		_deliverableInfoResponse = response;
		setDocumentListLayout(_checkTypeForNowSelect,true);
	}
	
	public void setDocumentListLayout(String approvalCheckType,boolean isEdite) {
		// A null attachment list is treated as empty.
		List<Attachment> attachments = _deliverableInfoResponse.getRecord().getApprovalAttachments();
		if(attachments==null)attachments = new ArrayList<Attachment>();
		
		boolean canAddAttachment = StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getApprovalCanAddAttachment(),false);
		// Shown when attachments exist or adding is allowed; e.g. zero attachments with adding
		// allowed still shows the section for adding.
		if(attachments.size()>0 || canAddAttachment) {
			_documentLayout.setVisibility(View.VISIBLE);
			_context.setAttachmentListLayout("Approval", _documentLayout, attachments, isEdite, canAddAttachment);
		}else {
			_documentLayout.setVisibility(View.GONE);
		}
	}
	
	private void setApprovalInfoLayout(String approvalCheckType) {
		// "NotReq" hides the approval info; the comparison ignores case.
		if(approvalCheckType.equalsIgnoreCase("NotReq")) {
			_approvalLayout.setVisibility(View.GONE);
		}else {
			_approvalLayout.setVisibility(View.VISIBLE);
			
			DeliverableInfoRecord record = _deliverableInfoResponse.getRecord();
			// A null record hides the section.
			if(record==null) {
				_approvalLayout.setVisibility(View.GONE);
				return;
			}
			
			_submitUserTV.setText(_context.getResources().getString(R.string.submit_person)+": "+StringUtil.filterNULL(record.getApprovalSubmitUser()));
			// Empty submit fields are shown as the label alone, because filterNULL is applied
			// before formatting.
			_submitTimeTV.setText(_context.getResources().getString(R.string.submit_time)+": "+DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getApprovalSubmitTime()), true, true, true));
			// The comment row appears only for a non-empty comment, and a long click on it passes
			// the comment to UIComponentManager.setViewLongClick.
			if(!StringUtil.isEmpty(record.getApprovalSubmitComment())) {
				_approvalSubmitCommentLayout.setVisibility(View.VISIBLE);
				
				SpannableString str=StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation)+": "+record.getApprovalSubmitComment(), getResources().getString(R.string.appver_annotation));
				_submitCommentTV.setText(str, TextView.BufferType.NORMAL);
				UIComponentManager.setViewLongClick(_approvalSubmitCommentLayout, record.getApprovalSubmitComment());
			}else {
				_approvalSubmitCommentLayout.setVisibility(View.GONE);
			}
			
			List<ApprovalPhase> phases = _deliverableInfoResponse.getRecord().getApprovalList();
			
			// Without approval phases the section is hidden, even after the submitter rows were
			// filled.
			if(phases == null || phases.size()<=0) {
				_approvalLayout.setVisibility(View.GONE);
				return;
			}
			
			_approvalLayout.setVisibility(View.VISIBLE);
			_approvalListLayout.setVisibility(View.VISIBLE);
			_approvalTitleControlIV.setVisibility(View.VISIBLE);
			// With no previous approval version the list starts expanded with an up arrow;
			// otherwise it starts collapsed and the title gets the version in brackets.
			if(StringUtil.isEmpty(record.getPreApprovalVersion())){
				_approvalTitleTV.setText(R.string.approval_review);
				_approvalTitleControlIV.setBackgroundResource(R.drawable.attachment_arrow_up);
				_approvalInfoLayout.setVisibility(View.VISIBLE);
			}
			else{
				// Builds the approval_review text, then "[", the version label followed directly
				// by the version value, then "]".
				String verion = _context.getString(R.string.approval_review)+"["+_context.getString(R.string.version)+record.getPreApprovalVersion()+"]";
				_approvalTitleTV.setText(verion);
				_approvalTitleControlIV.setBackgroundResource(R.drawable.attachment_arrow_down);
				_approvalInfoLayout.setVisibility(View.GONE);
			}
			
			// Cleared first so repeated calls do not stack the list.
			_approvalListLayout.removeAllViews();
			// Public approvals use ViewUtil.getAppverList with this fragment; others use
			// DeliverableHelper with _callBack for approve, reject and reason actions.
			if(StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getIsPublicApproval(), false))
			    ViewUtil.getAppverList(_context, _approvalListLayout, phases,this);
			else
				DeliverableHelper.getDeliverableAppverList(_context, _approvalListLayout, phases, _context.getString(R.string.appver_list), _callBack);
			
			// Tapping the title toggles the info body and swaps the arrow to match.
			_approvalTitleLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(_approvalInfoLayout.getVisibility()==View.VISIBLE) {
						_approvalInfoLayout.setVisibility(View.GONE);
						_approvalTitleControlIV.setBackgroundResource(R.drawable.attachment_arrow_down);
					}else {
						_approvalInfoLayout.setVisibility(View.VISIBLE);
						_approvalTitleControlIV.setBackgroundResource(R.drawable.attachment_arrow_up);
					}
				}
			});
			
		}
	}
	
	/**
	 * 设置全部id
	 * @param layOutList
	 */
	public void setAllFiledId(List<CommonLayOut> layOutList) {
		// An empty or null list leaves both id lists unchanged instead of clearing them.
		if(layOutList==null || layOutList.size()<=0)return;
		_allFiledIdList.clear();
		_allCheckFiledIdList.clear();
		// Both lists get the same ids; setViewByApprovalCheckType then adjusts the required list.
		for (CommonLayOut layOut : layOutList) {
			_allFiledIdList.add(layOut.getFieldId());
			_allCheckFiledIdList.add(layOut.getFieldId());
		}
	}
	
}

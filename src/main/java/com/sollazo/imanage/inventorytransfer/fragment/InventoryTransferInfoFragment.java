/*
 * Shows one inventory transfer record and lets the user create or edit it. onCreate takes the
 * record id from the host activity, and onCreateView starts an async layout query. onQueryComplete
 * stores the layout, collects its field ids and asks the server for the detail (101).
 * onHandlerMessage picks new or existing mode and calls updateViewData, which rebuilds the form as
 * editable or read-only. Saving validates the visible fields, fills a request through reflection
 * setters and sends add (102) or update (103); both answers reload the detail. _moveId,
 * _defaultApproverGroupId, _defaultIds and _purchasePlanId are shared state, changed by responses
 * and picker results.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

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
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.inventorytransfer.TransferHelper;
import com.sollazo.imanage.inventorytransfer.model.InventoryTransferLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.InventoryTransferInfoRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.InventoryTransferNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferInfoRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class InventoryTransferInfoFragment extends BaseApproveFragment{
	
	public static final String TAG = "InventoryTransferInfoFragment";

	/**
	 * Cast from getActivity in onCreate; the fragment reads and writes its _moveId and drives its
	 * title, progress dialog, buttons and recent-visit list.
	 */
	private InventoryTransferInfoActivity _context;
	/**
	 * Empty means a new record; replaced by each 101 or 102 response, and decides whether save
	 * sends 102 or 103.
	 */
	private String _moveId;													//调拨单Id
	private View _rootView;													//根视图
	private LinearLayout _contentLayout;									//根视图下挂载内容的容器
	private List<CommonLayOut> _layoutInfoList; 							//页面布局数据集合
	/**
	 * Filled from the layout in setAllFiledId; save validates only those whose view exists and is
	 * shown.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>(); 			//需要验证的字段集合
	private InventoryTransferInfoResponse _response;							//调拨单详情页面响应的实体
	private boolean _isEdite = false;										//是否编辑
	private boolean _isNewRecord = false;									//是否是新建
	private boolean _editAllowed = false;									//是否可以编辑
	private boolean _moreReceivingGroup = false;							//是否多接收组
	private String _defaultApproverGroupId;									//默认审批组Id
	/**
	 * Compared with each RESPGROUPSTR selection in onActivityResult and returned live through
	 * _callBackGetDefaultIds.
	 */
	private String _defaultIds;																						//默认记录Id，有多个默认记录用逗号分隔
	private boolean _codeAutoGen;																					//编号是否自动产生
	private ImanageAsyncQueryHandler _asyncQueryHandler;													//异步数据处理句柄
	/**
	 * Holds the PURCHASEREQSTR id added in onCreate; passed in ExtendFieldLayoutHelper.SpecialVar
	 * together with _callBackForSpecialListener.
	 */
	private List<String> _specialFieldList = new ArrayList<String>(); 			//关联关系字段集合
	/**
	 * Purchase request id, taken from the record and then from the picker; sent on save separately
	 * from the form values.
	 */
	private String _purchasePlanId; 				//采购申请Id
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the fragment is hosted by any other activity.
		_context = (InventoryTransferInfoActivity) getActivity();
		_moveId = _context._moveId;
		_specialFieldList.add(TransferHelper.TransferIds.PURCHASEREQSTR.getId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The root view is kept across view recreation. The first time, it is inflated and the
		// layout query starts. Later calls reuse the already loaded layout and only refetch the
		// record.
		if(_rootView == null){
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container,false);
			initView();
		}else {
			// A View can have only one parent, so it is detached from the old container before
			// being returned again.
			ViewGroup parent = (ViewGroup) _rootView.getParent();  
            if(parent != null) {  
                parent.removeView(_rootView);  
            }  
            requestByXML(101, null);
		}
		return _rootView;
	}

	private void initView() {
		
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
		// Save clicks on the host's button are routed to _saveOnClickListener.
		_context.setSaveButtonClickListener(_saveOnClickListener);
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the name "queryLayOut" are what onQueryComplete matches; the layout list
		// arrives there.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", InventoryTransferLayout.class);
		
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void onQueryComplete(int token, Object cookie, String name, List list) {
		super.onQueryComplete(token, cookie, name, list);
		switch (token) {
		case 1:
			if(name.equals("queryLayOut")){
				// An empty layout stops the flow: no detail request is sent and the form stays
				// empty.
				if(list == null || list.size() <= 0 )return;
				_layoutInfoList = (List<CommonLayOut>) list;
				// Field ids must be collected before the detail arrives, because save depends on
				// them.
				setAllFiledId(_layoutInfoList);
				requestByXML(101, null);
			}
			break;
		}
	}
	
	/**
	 * 根据报文的请求
	 * @param requestType
	 */
	private void requestByXML(int requestType, Object xmlBody){
		
		// The dialog is dismissed in onHandlerMessage. Every request type answers through _handler
		// with its own id, and each response is parsed as InventoryTransferInfoResponse.
		_context.showProgressDialog();
		if(requestType == 101){
			InventoryTransferInfoRequest infoReq = new InventoryTransferInfoRequest();
			infoReq.setMoveId(_moveId);
			NetWorkUtil.requestByXML(getActivity(), _handler, requestType, "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveInfo", infoReq, InventoryTransferInfoResponse.class);
		}else if(requestType == 102){
			NetWorkUtil.requestByXML(getActivity(), _handler, requestType, "m/maintain/product/mProductMove.do?method=doSyncAddProductMove", xmlBody, InventoryTransferInfoResponse.class);
		}else if(requestType == 103){
			NetWorkUtil.requestByXML(getActivity(), _handler, requestType, "m/maintain/product/mProductMove.do?method=doSyncUpdateProductMove", xmlBody, InventoryTransferInfoResponse.class);
		}
	}
	
	@Override
	public void onHandlerMessage(int responseId, int succeed,
			Object obj) {
		super.onHandlerMessage(responseId, succeed,obj);
		// Responses arriving after the fragment is detached are dropped, since the code below
		// touches the host and views.
		if(!isAdded())return;
		_context.dismissProgressDialog();
		// On failure (succeed <= 0) nothing beyond closing the dialog happens.
		if(succeed > 0){
			switch (responseId) {
			case 101:
				_response = (InventoryTransferInfoResponse) obj;
				_moveId = _response.getRecord().getMoveId();
				// The response id is copied back to the host so both hold the same record id.
				_context._moveId = _moveId;
				// An empty id in the response means a new record: add title, edit mode from the
				// start.
				if(StringUtil.isEmpty(_moveId)){//新建
					_context.setTitleText(_context.getString(R.string.inventory_transfer_info_title_add));
					//新建时默认为编辑状态
					_isEdite = true;
					_isNewRecord = true;
				}else {
					// Existing record: the title is its name, it opens read-only and is saved as a
					// recent visit.
					_context.setTitleText(_response.getRecord().getMoveName());
					_context.setSelectTitleEnable(true);
					_isEdite = false;
					_isNewRecord = false;
					//将调拨单设为最近访问
					saveRecentVisit();
				}
				_context.setNoteListAndVisible(_response.getStatus().getNotes());//设置留言
				updateViewData();
				break;
				
			// After an add, the returned id makes the follow-up 101 load the saved record
			// read-only, because the id is no longer empty.
			case 102:
				_response = (InventoryTransferInfoResponse) obj;
				if(_response == null || _response.getRecord() == null)return;//无返回记录时不处理
				_moveId = _response.getRecord().getMoveId();
				requestByXML(101, null);
				break;
			// The update response body is unused; the record is simply reloaded.
			case 103:
				requestByXML(101, null);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void updateViewData() {
		// The flags must be refreshed first, because the host buttons, field visibility, code
		// field and approvers below all read them.
		setInitializeData(_response.getRecord());
		boolean instance = StringUtil.toBoolean(_response.getRecord().getIsApproved(), false);//审批状态
		//获得审批相关信息的实体
		ApprovalAboutInformation aboutInformation = _response.getRecord().getApprovalAboutInformation();
		String buttonKey = "";
		boolean isShowApprovalTag = false;
		if(aboutInformation != null){
			buttonKey = StringUtil.filterNULL(aboutInformation.getButtonKey());
			isShowApprovalTag = StringUtil.toBoolean(aboutInformation.getIsShowApprovalTag(), false);
		}
		// The host shows its buttons and approval tag from these flags and the approval button
		// key.
		_context.setActivityViewVisible(_isNewRecord, _isEdite, _editAllowed, isShowApprovalTag, instance, buttonKey,this);
		// Either branch clears _contentLayout first, so switching modes never stacks two forms.
		// The editable form's reference pickers return with request code 201.
		if(_isEdite){
			_contentLayout.removeAllViews();
			//设置页面内容可编辑的XML数据转化成的View一并添加到_contentLayout内
			ViewUtil.getContentpage4Edit(
	        		null, 
	        		_contentLayout, 
	        		_layoutInfoList, 
	        		_response.getRecord(), 
	        		_context,
	        		null,
	                this,
	                ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, 201, 
	                        ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList),
	                        new ExtendFieldLayoutHelper.ApprovalFlow(
	                                _response.getRecord().getMoveId(), "ProductInventory", "ProductInventory", 
	    							"General", _response.getRecord().getRespGroupId(),_callBackGetDefaultIds),
							null, null, null,null,
							new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList , _callBackForSpecialListener)),
							new String[]{TransferHelper.TransferIds.DISPLAYSTATUS.getId()});
		}else {
			//移除页面内容View
			_contentLayout.removeAllViews();
			//设置页面内容可浏览的XML数据转化成的View一并添加到_contentLayout内
			ViewUtil.getPageContent4View(null, _contentLayout,_layoutInfoList, _response.getRecord(),_context,new String[]{},"");
		}
		//如果是新建，将调拨单名称的label的图标去掉
		if(_isNewRecord && _isEdite){
			FormFieldLayout fieldName = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.TransferIds.MOVENAME.getId());
			if(fieldName != null){
				ViewUtil.clearLabelIcon(fieldName);
				((CommonLayOut)fieldName.getLayOutData()).setValidatePattern("maxlength=64");
			}
		}
		//如果是多接收组则隐藏入库负责人和接收组字段，否则显示
		int visibility = _moreReceivingGroup?View.GONE: View.VISIBLE;
		ViewUtil.setFieldVisible(visibility, _contentLayout, TransferHelper.TransferIds.INBOUNDRESPSTR.getId(),TransferHelper.TransferIds.RECEIVINGGROUPNAME.getId());
		//根据编号是否自动产生设置字段开关
		ViewUtil.setIdNumberOptionalBySystem(TransferHelper.TransferIds.MOVECODE.getId(), _contentLayout, true,_codeAutoGen,true);
		
		//设置默认审批组的显示名称
		ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout, TransferHelper.TransferIds.APPROVERS.getId(), false);
		
	}

	/**
	 * 根据_response设置初始化数据
	 * @param bean
	 */
	private void setInitializeData(InventoryTransferInfoRecord bean) {
		// Missing boolean flags default to false; strings pass through StringUtil.filterNULL
		// before later use.
		_editAllowed = StringUtil.toBoolean(bean.getEditAllowed(), false);
		_defaultApproverGroupId = StringUtil.filterNULL(bean.getDefaultApproverGroupId());
		_defaultIds = StringUtil.filterNULL(bean.getDefaultIds());
		_codeAutoGen = StringUtil.toBoolean(bean.getCodeAutoGen(), false);
		_moreReceivingGroup = StringUtil.toBoolean(bean.getMoreReceivingGroup(), false);
		_purchasePlanId = StringUtil.filterNULL(bean.getPurchaseReqId());
	}
	
	@Override
	public void onValueChanged(String fieldId, boolean changed) {
		super.onValueChanged(fieldId, changed);
		// Only the multi-receiving-group switch matters here; other fields just reach super.
		if(fieldId.equals(TransferHelper.TransferIds.MORERECEIVINGGROUP.getId())){
			FormFieldLayout switchField = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.TransferIds.MORERECEIVINGGROUP.getId());
			if(switchField != null){
				boolean moreReceivingGroup = StringUtil.toBoolean(switchField.getValue(), false);
				//多接收组时隐藏入库负责人和接收组字段，否则显示
				ViewUtil.setFieldVisible(moreReceivingGroup ? View.GONE : View.VISIBLE, _contentLayout,
						TransferHelper.TransferIds.INBOUNDRESPSTR.getId(),
						TransferHelper.TransferIds.RECEIVINGGROUPNAME.getId());
				// Example: turning the switch from on to off shows both fields again with empty
				// values; turning it on only hides them.
				if(!moreReceivingGroup){
					FormFieldLayout inboundRespField = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.TransferIds.INBOUNDRESPSTR.getId());
					if(inboundRespField != null){
						inboundRespField.setValue("");
					}
					FormFieldLayout receivingGroupField = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.TransferIds.RECEIVINGGROUPNAME.getId());
					if(receivingGroupField != null){
						receivingGroupField.setValue("");
					}
				}
			}
		}
	}
	
	/**
	 * 将所有有可编辑的字段取出
	 * @param layoutInfos
	 */
	public void setAllFiledId(List<CommonLayOut> layoutInfos){
		// A null or empty list keeps the previous ids; otherwise the list is replaced and
		// duplicates are kept.
		if(layoutInfos != null && layoutInfos.size() > 0){
			_allFiledIdList.clear();
			for (CommonLayOut mainLayOutData : layoutInfos) {
				_allFiledIdList.add(mainLayOutData.getFieldId());
			}
		}
	}
	
	/**
	 * 保存最近浏览
	 */
	private void saveRecentVisit(){
		// The entry stores the record name, module code, module label and the host's current
		// intent.
		String name = _response.getRecord().getMoveName();
		String objCode = "ProductMoveModule";
		String displayName = _context.getString(R.string.module_name_product_move);
		RecentVisit recentVisit = new RecentVisit(name, objCode, displayName, _context.getIntent(), null);
		_context.saveRecentVisitMessage(recentVisit);
	}
	
	/**
	 * 选择字段回调==============================================================================
	 */
	private ExtendFieldLayoutHelper.CallBackForSpecialListener _callBackForSpecialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

		@Override
		public void specialListener(String tag) {
			
				// The picker always opens with request code 201, but the selection extras are
				// filled only for the purchase request field.
				FormFieldLayout field = (FormFieldLayout) _contentLayout.findViewWithTag(tag);
				String objectname = field.getRefObjName();
				String selectName = field.getValue();
				Intent intent = new Intent();
				HashMap<String, Object> requestTag = new HashMap<String, Object>();
				requestTag.put("fieldId", tag);
				if(tag.equals(TransferHelper.TransferIds.PURCHASEREQSTR.getId())){
					intent.putExtra("selectName", selectName);
					// The current id is passed so the picker can mark the present selection, and
					// an empty choice is allowed.
					intent.putExtra("selectNameId", _purchasePlanId);
					intent.putExtra("requestTag", requestTag);
					intent.putExtra("objectType", objectname);
					intent.putExtra("singleSelection", true);
					intent.putExtra("canSelectEmpty", true);
					intent.putExtra("showOther", false);
				}
				intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
				startActivityForResult(intent, 201);
		}
	};
	
	
	/**
	 * 设置默认值字段回调
	 */
	private ExtendFieldLayoutHelper.CallBackGetDefaultIds _callBackGetDefaultIds = new ExtendFieldLayoutHelper.CallBackGetDefaultIds() {
		
		@Override
		public String getRealTimeDefaultIds() {
			// Returns the field at call time, so changes made in onActivityResult are seen.
			return _defaultIds;
		}
	};
	
	/**
	 * 监听保存按钮的单击事件
	 */
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			//既要判断该字段是可编辑（即有该字段Id），又要判断其显示与否
			Vector<String> validateFieldIdList = new Vector<String>();
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout field = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				if(field != null && field.isShown()){
					validateFieldIdList.add(fieldId);
				}
			}
			// A null or empty list means every checked field passed.
			List<String> falseMessages = ViewUtil.validateFormValues(validateFieldIdList, _contentLayout, _context);
			if(falseMessages == null || falseMessages.isEmpty()){
				//装填新建或修改所需的request
				InventoryTransferNewOrUpdateRequest requestBody = new InventoryTransferNewOrUpdateRequest();
				for (String fieldId : validateFieldIdList) {
					FormFieldLayout field = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
					String value = field.getValue();
					// The setter name comes from the layout field name. For example, "moveName"
					// becomes "setMoveName", looked up with one String parameter. A missing setter
					// throws, the exception is printed, and that value is skipped.
					String setMethodName = "set"+ StringUtil.toFirstLetterUpperCase(field.getLayOutData().getFieldName());
					try {
						Method method = InventoryTransferNewOrUpdateRequest.class.getDeclaredMethod(setMethodName, String.class);
						method.invoke(requestBody, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Held in fragment state rather than form fields; set after the loop, so they
				// override any same-named form value.
				requestBody.setDefaultApproverGroupId(_defaultApproverGroupId);
				requestBody.setPurchaseReqId(_purchasePlanId);
				// No id sends an add (102); otherwise the id is attached and an update (103) sent.
				if(StringUtil.isEmpty(_moveId)){//没有Id，表示新建
					requestByXML(102, requestBody);
				}else {
					requestBody.setMoveId(_moveId);
					requestByXML(103, requestBody);
				}
			}else {
				// On validation errors they are shown and nothing is sent.
				_context.showErrorMsg(falseMessages);
			}
			
		}
	};

	/**
	 * 如下两个回调用于ExtendFieldLayoutHelper中关联关系对象的字段的单选页面的回调.
	 * 
	 * setNeedFieldIds():告知哪些字段Id需要获取
	 * getRecords():回调获得选择结果
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// setNeedFieldIds names the fields whose picks are reported back, and getRecords updates
		// fragment state for each one.
		if(requestCode == 201&& resultCode == 200){//选择关联对象返回
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord() {

				@Override
				public String[] setNeedFieldIds() {
					return new String[]{
							TransferHelper.TransferIds.PURCHASEREQSTR.getId(),
							TransferHelper.TransferIds.RESPGROUPSTR.getId(),
							TransferHelper.TransferIds.DEFAULTAPPROVERGROUP.getId(),
					};
				}

				@Override
				public void getRecords(String fieldId,String fieldLabel,String value, Object objectRecord,
						HashMap<String, String> specialData) {
					if(fieldId.equals(TransferHelper.TransferIds.DEFAULTAPPROVERGROUP.getId())){
						_defaultApproverGroupId = value;
						ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout,TransferHelper.TransferIds.APPROVERS.getId(), false);
					}else if(fieldId.equals(TransferHelper.TransferIds.RESPGROUPSTR.getId())){
						// Example: _defaultIds "a" and the user picks "b". The approver group
						// field and _defaultApproverGroupId are cleared, the approvers refresh,
						// and _defaultIds becomes "b". Picking "a" changes nothing.
						if(!_defaultIds.equalsIgnoreCase(value)){//选中的不是默认记录时，默认审批组清空
							FormFieldLayout clearField = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.TransferIds.DEFAULTAPPROVERGROUP.getId());
							if (clearField != null) {
								clearField.setValue("");
							}
							_defaultApproverGroupId = "";
							ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId, _contentLayout,TransferHelper.TransferIds.APPROVERS.getId(), false);
							_defaultIds = value;
						}
					}else if(fieldId.equals(TransferHelper.TransferIds.PURCHASEREQSTR.getId())){
						_purchasePlanId = value;
					}
				}
			});
		}
		
			else if(requestCode == 10002 && resultCode == 200){
			requestByXML(101, null);
		}else if(requestCode == 10001 && resultCode == 200){
			requestByXML(101, null);
		}
	}
	@Override
	public boolean onLeftButtonClick() {
		//正在编辑且不是新建，标题栏的返回键改为取消
		if(_isEdite && !_isNewRecord){
			_isEdite = false;
			updateViewData();
			_context.setSelectTitleEnable(true);
		}else {
			_context.finish();
			return super.onLeftButtonClick();
		}
		return false;
	}
	
	@Override
	public void onMenuSelected(int id) {
		super.onMenuSelected(id);
		// Any menu choice switches to edit mode and disables the title selector until cancel.
		_isEdite = true;
		_context.setSelectTitleEnable(false);
		updateViewData();
	}

	/* 审批相关调用的方法
	 */

	@Override
	protected void approvedUpdateView(int requestCode, int resultcode, Intent data) {
		
	}

	
}

/*
 * Shows and edits one leave record inside LeaveTabActivity. On first view creation it loads the
 * layout definitions through an async query, and onQueryComplete then calls updateViewData to
 * rebuild the form from _leaveInfo in either view or edit mode. Field views are found by tag using
 * the LeaveInfoIds strings, so the visibility rules for leave period, away from site, approvers
 * and status act on whatever views the layout produced and skip the absent ones. Saving validates
 * the form, copies each field into a LeaveInfoRequest and posts it. Every successful add, update,
 * approval or returned selection ends in a sync request whose REFLASH_INFO reply replaces
 * _leaveInfo, mirrors it into the activity's _info and redraws.
 */
package com.sollazo.imanage.leave.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.LeaveLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.leave.LeaveInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.leave.LeaveInfo;
import com.sollazo.imanage.xml.response.leave.LeaveInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class LeaveInfoFragment extends BaseApproveFragment
{

	public final static String TAG = LeaveInfoFragment.class.getSimpleName();

	/**
	 * Request code for SelectObjectOnLineInfoActivity. onActivityResult passes a result to
	 * ExtendFieldLayoutHelper only when it comes back with resultCode 200.
	 */
	public final static int REQUESTCODE_ONLINEACTIVITY = 8;
	/**
	 * setLeavePeriod compares these values case-insensitively. Any value other than Multiple,
	 * including a null period (which is defaulted to Single), gets the single-day field set.
	 */
	private final static String LEAVE_PERIOD_SINGLE="Single";
	private final static String LEAVE_PERIOD_MULTIPLE="Multiple";
	/**
	 * Message code for the sync reply. Its handler replaces the record, leaves edit mode and
	 * redraws.
	 */
	private final static int REFLASH_INFO = 9 ;
	/**
	 * Request time units from the record. getTimeInterval maps 10minutes to 10 and 30minutes to
	 * 30, and any other unit to 1; halfDay swaps the time pickers for a start or finish period
	 * choice.
	 */
	private final static String LEAVE_REQUEST_TIME_30MINUTES="30minutes";
	private final static String LEAVE_REQUEST_TIME_10MINUTES="10minutes";
	private final static String LEAVE_REQUEST_TIME_HALFDAY="halfDay";
	/**
	 * Layout labels captured the first time setLeavePeriod finds these views. They are restored
	 * before the single-period branch overrides them with fixed strings, so switching back to
	 * Multiple shows the layout's own labels again.
	 */
	private String startDateViewLabelString;
	private String startTimeTypeViewLabelString;
	private String startPeriodTimeViewLabelString;
	/**
	 * Set in onCreate by casting the host activity, so this fragment only works when attached to a
	 * LeaveTabActivity.
	 */
	private LeaveTabActivity _context;
	/**
	 * Kept across onCreateView calls so the built form survives being detached and reattached.
	 */
	private View _rootView;
	private ViewGroup _saveBut;
	private LinearLayout _recrodViewLayout;
	/**
	 * Selects the edit or view branch of updateViewData. Menu item 1 sets it true and the sync
	 * reply sets it back to false.
	 */
	public boolean _isEdite;
	public LeaveInfoRequest _request;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private DisplayMetrics _dm;
	private LeaveInfo _leaveInfo;
	private CustomDialogNoTitle _detailDialog;
	/**
	 * Raw result of the queryLayOut query. It stays null until the query completes, and
	 * updateViewData starts the query again while it is still null.
	 */
	private List _layOutList;
	/**
	 * Message codes for delete, add and update replies, handled in onHandlerMessage.
	 */
	private final static int METHOD_DELETE = 5;
	private final static int METHOD_ADD = 6;
	private final static int METHOD_UPDATE = 7;
	/**
	 * Field ids from the layout, in layout order. They drive both validation and the reflective
	 * copy in saveListener.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	/**
	 * Maps each field this fragment treats specially to the id string that its generated view
	 * carries as a tag.
	 */
	private static enum LeaveInfoIds
	{
		REQUESTOR_ID("-1200250"), DISPLAY_STATUS_ID("-1200267"), REASON_ID("-1200251"), LEAVE_TYPE_ID("-1200252"), LEAVE_PERIOD_ID(
				"-1200253"), IS_START_WHOLE_DAY_ID("-1200273"), START_DATE_ID("-1200257"), START_PERIOD_TIME_ID(
				"-1200272"), START_DATE_TIME_ID("-1200268"), START_TIME_TYPE_ID("-1200270"), IS_FINISH_WHOLE_DAY_ID(
				"-1200274"), FINISH_DATE_ID("-1200258"), FINISH_DATE_TIME_ID("-1200269"), FINISH_TIME_TYPE_ID(
				"-1200271"), TOTAL_REQUEST_TIME_ID("-1200254"), REMAINING_ID("-1200259"), ACTUAL_DEDUCTION_ID(
				"-1200260"), AWAY_FROM_SITE_ID("-1200261"), CONTACT_METHOD_ID("-1200262"), DELEGATE_DURING_ABSENCE_ID(
				"-1200263"), MANDATORY_APPROVERS_ID("-1200264"), APPROVAL_FLOW_ID("-1200265"), ADDITIONAL_APPROVERS_ID(
				"-1200266");

		String id;

		LeaveInfoIds( String id )
		{
			this.id = id;
		}

		public String getId()
		{
			return this.id;
		}
	}

	public LeaveInfoFragment()
	{
		super();
	}

	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this._context = (LeaveTabActivity) getActivity();

	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// Inflates and initialises only once; later calls reuse the cached view.
		if ( this._rootView == null )
		{
			this._rootView = inflater.inflate( R.layout.fragment_leave_info, container, false );
			initView(this._rootView);
		}
		else
		{
			// 缓存的rootView需要判断是否已经被加过parent，
			// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
			ViewGroup parent = (ViewGroup) this._rootView.getParent();
			if ( parent != null )
			{
				parent.removeView( this._rootView );
			}
		}
		return this._rootView;
	}

	private void initView(View view)
	{
		// The save button belongs to the activity's footer, not to this fragment's layout.
		this._saveBut = (ViewGroup) _context.getSaveBut().findViewById( R.id.button2 );
		this._saveBut.setOnClickListener( saveListener );
		this._recrodViewLayout = (LinearLayout) view.findViewById( R.id.infoLayout );
		this._leaveInfo = new LeaveInfo();
		this._request = new LeaveInfoRequest();
		this._dm = new DisplayMetrics();
		// 获取屏幕信息
		_context.getWindowManager().getDefaultDisplay().getMetrics( this._dm );
		// A record passed in the arguments under "LeaveInfo" takes priority over the activity's
		// current record.
		if (getArguments() != null)
		{
			this._leaveInfo = (LeaveInfo) getArguments().get("LeaveInfo");
		}
		else
		{
			this._leaveInfo = _context._info;
		}
		// Must run before the query because updateViewData hands _specialVar to the edit-mode
		// reference listener; the handler is made even without a record, as updateViewData
		// starts the query with it when the tab is shown again.
		SetCallBack();
		this._asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Without a record no layout query is started, so the form stays empty.
		if (this._leaveInfo == null)
		{
			_context.displayMessage( R.string.noRecords );
			return;
		}
		this._asyncQueryHandler.startQuery( 1, null, "queryLayOut", LeaveLayout.class );
	}


	@Override
	public void onQueryComplete( int token, Object cookie, String queryName, List list )
	{
		// Only the layout query (token 1) is handled. setAllFiledId must run before updateViewData
		// so validation sees the current field ids.
		if (token == 1 && queryName.equals("queryLayOut"))
		{
			if ( list == null ){
				_context.displayMessage( R.string.noRecords );
				return;
			}
			_layOutList = list ;
			setAllFiledId(list);
			updateViewData();
		}
	}

	/**
	 * Builds the two callbacks used in edit mode. _specialVar intercepts taps on the approval flow
	 * and leave type fields and opens the online selector; _callBackForSetRecord receives the
	 * chosen records when the selector returns.
	 */
	private void SetCallBack()
	{
		List<String> fieldIds = new ArrayList<String>();
		fieldIds.add( LeaveInfoIds.APPROVAL_FLOW_ID.getId() );
		fieldIds.add( LeaveInfoIds.LEAVE_TYPE_ID.getId() );
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(fieldIds, new ExtendFieldLayoutHelper.CallBackForSpecialListener()
		{
			
			@Override
			public void specialListener( String filedId )
			{
				// The tapped field's current value is sent as "selectName". Its referenced object
				// type is used as the selector's object type, except for the approval flow field.
				FormFieldLayout fieldLayout = (FormFieldLayout)_recrodViewLayout.findViewWithTag( filedId );
				String selectName = fieldLayout.getValue();
				String objectType = fieldLayout.getRefObjName();
				Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				HashMap<String, String> requestTag = new HashMap<String, String>();
				requestTag.put("fieldId", filedId);
				intent.putExtra("selectName", selectName);
				// The approval flow selector receives this leave's id, the currently chosen leave
				// type as "objType" and the record's default ids, so the flows offered match the
				// selected type.
				if (LeaveInfoIds.APPROVAL_FLOW_ID.getId().equals(filedId))
				{
					intent.putExtra("objectType", "ApprovalFlowList");
					intent.putExtra("singleSelection", true);
					requestTag.put("approvalObjId", _context._info.getLeaveId());
					requestTag.put("approvalObjType", "Leave");
					requestTag.put("objType", _leaveTypeId);
					requestTag.put("groupType", "Leave");
					requestTag.put("defaultIds", StringUtil.toString( _context._info.getDefaultIds() ));
				}
				else
				{
					// Leave type is single-select and sends searchType "available"; any other
					// intercepted field only sends its object type.
					if (LeaveInfoIds.LEAVE_TYPE_ID.getId().equals(filedId))
					{
						intent.putExtra("singleSelection", true);
						intent.putExtra("objectType", objectType);
						requestTag.put("searchType", "available");
					}
					else
					{
						intent.putExtra("objectType", objectType);
					}
				}
				intent.putExtra("requestTag", requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
		} );
		
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord()
		{

			@Override
			public String[] setNeedFieldIds()
			{
				// Names the two fields whose returned records getRecords handles.
				return new String[] {LeaveInfoFragment.LeaveInfoIds.LEAVE_TYPE_ID.getId(), LeaveInfoFragment.LeaveInfoIds.APPROVAL_FLOW_ID.getId()};
			}

			@Override
			public void getRecords( String filedId, String name, String value, Object record, HashMap<String,String> requestTag)
			{
				
				if (LeaveInfoFragment.LeaveInfoIds.LEAVE_TYPE_ID.getId().equals(filedId))
				{
					// Choosing a different, non-empty leave type clears the approval flow and
					// additional approvers, because the flow depends on the type. The re-check
					// with an empty flow id then hides additional approvers, since "" is not "-1".
					if (!StringUtil.isEmpty(value) && !StringUtil.isEmpty(_leaveTypeId) && !_leaveTypeId.equalsIgnoreCase(value))
					{
						FormFieldLayout approvalFlowId = (FormFieldLayout)_recrodViewLayout.findViewWithTag( LeaveInfoIds.APPROVAL_FLOW_ID.getId() );
						approvalFlowId.setValue("");
						_approvalFlowId = "";
						FormFieldLayout layout = (FormFieldLayout)_recrodViewLayout.findViewWithTag( LeaveInfoIds.ADDITIONAL_APPROVERS_ID.getId() );
						layout.setValue("");
						setDedaultApproverGroupDatas(_approvalFlowId, StringUtil.toBoolean( _leaveInfo.getShowMandatoryAppr(), true ));
					}
					// An empty returned value falls back to the record's own leave type id.
					_leaveTypeId = StringUtil.toString( value, _leaveInfo.getLeaveTypeId() );
				
					ObjectRecord objectRecord = (ObjectRecord)record;
					
					// The away field is shown when an entry of the returned record's extra values
					// is isShowAway=true, and hidden otherwise. For example, [isShowAway=true,
					// other=x] shows it. With no entries the visibility is left unchanged.
					if (objectRecord.getOthers() != null && objectRecord.getOthers().size() > 0)
					{
						for(Other other : objectRecord.getOthers())
						{
							if( "isShowAway".equalsIgnoreCase( other.getName() ) && "true".equalsIgnoreCase( other.getValue() ) )
							{
								setIsShowAway(true);
								break;
							}
							else
							{
								setIsShowAway(false);
							}
						}
					}
					
				}
				else
				{
					if (LeaveInfoFragment.LeaveInfoIds.APPROVAL_FLOW_ID.getId().equals(filedId))
					{
						// A new flow id immediately re-evaluates whether additional approvers are
						// shown and required.
						_approvalFlowId = StringUtil.toString( value );
						setDedaultApproverGroupDatas(_approvalFlowId, StringUtil.toBoolean( _leaveInfo.getShowMandatoryAppr(), true ));
					}
				}
			}

		};
	}

	
	/**
	 * Given to the edit-mode reference listener; built in SetCallBack.
	 */
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	/**
	 * Current leave type and approval flow selections. They are reset from _leaveInfo on every
	 * redraw and written into the request on save, overriding the reflective copy.
	 */
	private String _leaveTypeId = "";
	private String _approvalFlowId = "";
	/**
	 * Overwritten from the record on every redraw; the initial value only applies before the first
	 * redraw.
	 */
	private String _reqTimeMinUnit = LEAVE_REQUEST_TIME_10MINUTES;
	@Override
	public void updateViewData()
	{
		// Runs again once the layout query completes, because onQueryComplete calls this method.
		if (this._layOutList == null)
		{
			_asyncQueryHandler.startQuery( 1, null, "queryLayOut", LeaveLayout.class );
			return;
		}
		if ( this._recrodViewLayout != null )
		{
			
			// Resetting from the record on each call discards unsaved selections whenever the form
			// is redrawn.
			_reqTimeMinUnit = _leaveInfo.getReqTimeMinUnit();
			_leaveTypeId = _leaveInfo.getLeaveTypeId();
			_approvalFlowId = _leaveInfo.getApprovalFlowId();
			// The form is rebuilt from scratch, so every tag lookup after this finds the new
			// views.
			this._recrodViewLayout.removeAllViews();
			
			// Edit mode hides the action footer and more button and shows save. Fields are built
			// editable, with single-selection and empty-allowed ids taken from the layout list.
			if ( this._isEdite )
			{
				this._saveBut.setOnClickListener(  saveListener );
				_context.getFooter1().setVisibility( View.GONE );
				_context.getSaveBut().setVisibility( View.VISIBLE );
				_context.getMoreBut().setVisibility(View.INVISIBLE);
				ViewUtil.getContentpage4Edit( null, _recrodViewLayout,_layOutList, _leaveInfo, _context, _dm, this ,
						ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _recrodViewLayout, REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null , null , 
								ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null,_specialVar ));
			}
			else
			{
				// View mode builds read-only fields and then sets the approval buttons through
				// displayData.
				_context.getFooter1().setVisibility( View.VISIBLE );
				_context.getSaveBut().setVisibility( View.GONE );
				ViewUtil.getPageContent4View( null, _recrodViewLayout,_layOutList, _leaveInfo, _context );
				// 填写审批按钮状态
				this.displayData(_leaveInfo);
			}
			// Has to come after the fields are built because it looks them up by tag.
			setLeavePeriod(StringUtil.toString( _leaveInfo.getLeavePeriod(), LEAVE_PERIOD_SINGLE ));
			// Away-from-site visibility is only applied when the record has a value; otherwise the
			// layout's default stays.
			if(!StringUtil.isEmpty( _leaveInfo.getIsShowAway() )){
				setIsShowAway(StringUtil.isEditable( _leaveInfo.getIsShowAway() ));
			}
			
			// Total, remaining and deduction are shown only in view mode.
			ViewUtil.setFieldVisible(this._isEdite?View.GONE:View.VISIBLE, this._recrodViewLayout, LeaveInfoIds.TOTAL_REQUEST_TIME_ID.getId(), LeaveInfoIds.REMAINING_ID.getId(),LeaveInfoIds.ACTUAL_DEDUCTION_ID.getId());
			
			// The status field is hidden for a record not yet saved.
			if(_context._isNweRecord){
				setShowStatus(false);
			}else{
				setShowStatus(true);
			}
			// The tab bar is shown when approval phases exist, or when both the prompt title and
			// the prompt comment are non-empty; otherwise it is hidden.
			if(_leaveInfo.getApprovalPhaseList() != null && _leaveInfo.getApprovalPhaseList().size() > 0){
				_context.geTabWidgetLayout().setVisibility(View.VISIBLE);
			}else{
				if(_leaveInfo.getApprovalInformation() != null
						&& !StringUtil.isEmpty( _leaveInfo.getApprovalInformation().getPromptTitle() )
						&& !StringUtil.isEmpty( _leaveInfo.getApprovalInformation().getPromptComment() )){
					_context.geTabWidgetLayout().setVisibility(View.VISIBLE);
				}else{
					_context.geTabWidgetLayout().setVisibility(View.GONE);
				}
			}
			
			// Runs last so approver visibility and mandatory flags reflect the rebuilt views.
			setDedaultApproverGroupDatas(_approvalFlowId, StringUtil.toBoolean( _leaveInfo.getShowMandatoryAppr(), true ));
		}
	}

	private void displayData(LeaveInfo record)
	{
		if (record == null)
		{
			_context.displayMessage( R.string.noRecords );
		}
		else
		{
			// The more button, which opens edit and delete, is shown only when the record allows
			// editing.
			if(record.getEditAllowed()){
				_context.getMoreBut().setVisibility(View.VISIBLE);
			}
			else
			{
				_context.getMoreBut().setVisibility(View.INVISIBLE);
			}
			if ( record.getLeaveId() != null )
			{
				_request.setLeaveId( record.getLeaveId() );
			}
			// Submit and withdraw listeners are passed in that order, together with the four
			// activity buttons, to the shared approval helper.
			List<View.OnClickListener> listenerList = new ArrayList<View.OnClickListener>();
			listenerList.add( CommonApprovalHelper.getSubmitListener(_context, this, record.getLeaveId(), "Leave") );
			listenerList.add( CommonApprovalHelper.getWithdrawListener(_context, this, record.getLeaveId(), "Leave") );
			
			List<ApprovalPhase> approvalPhaseList = record.getApprovalPhaseList();
			CommonApprovalHelper.displayApproveButton4SubmitUser(_context.getButton1(), _context.getButton4(), _context.getButton2(), _context.getButton3(), record.getButtonKey(), listenerList, _context, _handler, this, approvalPhaseList);
			
		}
	}
	/**
	 * 根据审批流程显示或隐藏审批人字段
	 */
	private void setDedaultApproverGroupDatas(String approvalFlowId , boolean isShowMandatoryApprer)
	{
			   
			// Mandatory approvers are shown only when the record asks for them; null
			// showMandatoryAppr is treated as true.
			if(_recrodViewLayout.findViewWithTag(LeaveInfoIds.MANDATORY_APPROVERS_ID.getId()) != null){
				_recrodViewLayout.findViewWithTag(LeaveInfoIds.MANDATORY_APPROVERS_ID.getId()).setVisibility(isShowMandatoryApprer?View.VISIBLE:View.GONE);
			}
			// Edit mode produces FormFieldLayout views and view mode produces ViewFormField, so
			// each type is handled separately.
			if (_recrodViewLayout.findViewWithTag(LeaveInfoIds.ADDITIONAL_APPROVERS_ID.getId()) instanceof FormFieldLayout) {
				FormFieldLayout layout = (FormFieldLayout)_recrodViewLayout.findViewWithTag(LeaveInfoIds.ADDITIONAL_APPROVERS_ID.getId());
				if(layout != null)
				{
					CommonLayOut layoutData = (CommonLayOut)layout.getLayOutData();
					// Flow id "-1" shows additional approvers. For example, "-1" with mandatory
					// approvers hidden shows the label icon and sets isMandatory "true" and
					// pattern "notnull"; with mandatory approvers shown the field becomes
					// optional.
					if("-1".equals(approvalFlowId))
					{
						layout.setVisibility(View.VISIBLE);
						if (isShowMandatoryApprer) {
							layout.getLabelIcon().setVisibility(View.INVISIBLE);
							layoutData.setIsMandatory("false");
							layoutData.setValidatePattern( "null" );
						}else{
							layout.getLabelIcon().setVisibility(View.VISIBLE);
							layoutData.setIsMandatory("true");
							layoutData.setValidatePattern( "notnull" );
						}
					}	
					else
					{
						// Any other flow hides the field and makes it optional, so validation
						// cannot block on a field the user cannot see.
						layout.setVisibility(View.GONE);
						layoutData.setIsMandatory("false");
						layoutData.setValidatePattern( "null" );
					}
				}
			}
			else if (_recrodViewLayout.findViewWithTag(LeaveInfoIds.ADDITIONAL_APPROVERS_ID.getId()) instanceof ViewFormField)
			{
				ViewFormField layout = (ViewFormField)_recrodViewLayout.findViewWithTag(LeaveInfoIds.ADDITIONAL_APPROVERS_ID.getId());
				if(layout != null)
				{
					if("-1".equals(approvalFlowId))
					{
						layout.setVisibility(View.VISIBLE);
					}	
					else
					{
						layout.setVisibility(View.GONE);
					}
				}
			}
	}
	private void setShowStatus(boolean show)
	{
			   
		// Same split by view type as approver handling; only visibility changes.
		if (_recrodViewLayout.findViewWithTag(LeaveInfoIds.DISPLAY_STATUS_ID.getId()) instanceof FormFieldLayout) {
			FormFieldLayout layout = (FormFieldLayout)_recrodViewLayout.findViewWithTag(LeaveInfoIds.DISPLAY_STATUS_ID.getId());
			if(layout != null)
			{
				CommonLayOut layoutData = (CommonLayOut)layout.getLayOutData();
				if(show)
				{
					layout.setVisibility(View.VISIBLE);
				}	
				else
				{
					layout.setVisibility(View.GONE);
				}
			}
		}
		else if (_recrodViewLayout.findViewWithTag(LeaveInfoIds.DISPLAY_STATUS_ID.getId()) instanceof ViewFormField)
		{
			ViewFormField layout = (ViewFormField)_recrodViewLayout.findViewWithTag(LeaveInfoIds.DISPLAY_STATUS_ID.getId());
			if(layout != null)
			{
				if(show)
				{
					layout.setVisibility(View.VISIBLE);
				}	
				else
				{
					layout.setVisibility(View.GONE);
				}
			}
		}
	}
	private void setIsShowAway(boolean isShowAway)
	{
			   
		// Away-from-site visibility, used both from the record flag and from the leave type
		// selection result.
		if (_recrodViewLayout.findViewWithTag(LeaveInfoIds.AWAY_FROM_SITE_ID.getId()) instanceof FormFieldLayout) {
			FormFieldLayout layout = (FormFieldLayout)_recrodViewLayout.findViewWithTag(LeaveInfoIds.AWAY_FROM_SITE_ID.getId());
			if(layout != null)
			{
				CommonLayOut layoutData = (CommonLayOut)layout.getLayOutData();
				if(isShowAway)
				{
					layout.setVisibility(View.VISIBLE);
				}	
				else
				{
					layout.setVisibility(View.GONE);
				}
			}
		}
		else if (_recrodViewLayout.findViewWithTag(LeaveInfoIds.AWAY_FROM_SITE_ID.getId()) instanceof ViewFormField)
		{
			ViewFormField layout = (ViewFormField)_recrodViewLayout.findViewWithTag(LeaveInfoIds.AWAY_FROM_SITE_ID.getId());
			if(layout != null)
			{
				if(isShowAway)
				{
					layout.setVisibility(View.VISIBLE);
				}	
				else
				{
					layout.setVisibility(View.GONE);
				}
			}
		}
	}
	/*
	* 发请求时使用此方法
	*/
	private void requestByXML(int method,String uri, XmlRequest request, Class<? extends XmlResponse> clazz )
	{
		   // The progress dialog opened here is closed in onHandlerMessage on every reply, success
		   // or failure.
		   _context.showProgressDialog();
		  NetWorkUtil.requestByXML( _context, _handler, method, uri, request, clazz );
	}
	/*
	* 网络请求返回结果后调用此方法
	* 	int what :此次操作的编号，可以用来区分多个用户操作
	*	int executeResult:请求执行结果，大于0表示成功
	* 	Object obj :请求完成后返回的数据
	*/
	@Override
	public void onHandlerMessage( int what, int executeResult, Object obj )
	{
		_context.dismissProgressDialog();
		// A reply of zero or less only closes the dialog; no message is shown here.
		if ( executeResult > 0 )
		{
			switch ( what )
			{
			case REFLASH_INFO:
				// A missing record shows a message and leaves the current form unchanged.
				LeaveInfoResponse response = (LeaveInfoResponse)obj ;
				if (response == null || response.getRecord() == null)
				{
					_context.displayMessage( R.string.noRecords );
					return;
				}
				_leaveInfo = response.getRecord() ;
				// The activity's flags are updated together with the record so other tabs see the
				// synced state.
				_isEdite = false;
				_context._info = _leaveInfo ;
				_context._isEditNow = false; 
				_context._isNweRecord = false ;
				updateViewData();
				break;
			// Code 10001 re-syncs the currently shown record.
			case 10001:
				LeaveInfoRequest leaveInfoRequest = new LeaveInfoRequest();
				leaveInfoRequest.setLeaveId(_leaveInfo.getLeaveId());
				requestByXML( REFLASH_INFO , "m/oais/mLeave.do?method=doSyncLeaveInfo", leaveInfoRequest , LeaveInfoResponse.class); 
				break;
			case METHOD_DELETE:
				_context.finish();
			case METHOD_ADD:
			case METHOD_UPDATE:
				((TextView) _context.findViewById( R.id.title )).setText( R.string.leave_info );
				LeaveInfoResponse objResponse = (LeaveInfoResponse) obj;
				if ( objResponse == null || objResponse.getRecord() == null )
				{
					_context.displayMessage( R.string.noRecords );
					return;
				}
				LeaveInfoRequest mLeaveInfoRequest = new LeaveInfoRequest();
				mLeaveInfoRequest.setLeaveId( objResponse.getRecord().getLeaveId() );
				// 再查
				requestByXML( REFLASH_INFO, "m/oais/mLeave.do?method=doSyncLeaveInfo"
						, mLeaveInfoRequest, LeaveInfoResponse.class );
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void approvedUpdateView( int requestCode, int resultCode,
			Intent data )
	{
		// After an approval action the record is fetched again so the buttons and status match the
		// server.
		LeaveInfoRequest reflashLeaveInfoRequest = new LeaveInfoRequest();
		reflashLeaveInfoRequest.setLeaveId( _leaveInfo.getLeaveId() );
		requestByXML( REFLASH_INFO, "m/oais/mLeave.do?method=doSyncLeaveInfo", reflashLeaveInfoRequest , LeaveInfoResponse.class );
		
	}
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		super.onActivityResult( requestCode, resultCode, intent );
		// Selector results are applied only on resultCode 200. Request codes 10001 and 10002 with
		// 200 trigger a re-sync instead.
		if ( requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode)
		{
			ExtendFieldLayoutHelper.setValuesToExtendLayout(intent, _recrodViewLayout, _callBackForSetRecord);
		}
		else if(( requestCode == 10002 || requestCode == 10001)&&(resultCode == 200 ))
		{
			LeaveInfoRequest reflashLeaveInfoRequest = new LeaveInfoRequest();
			reflashLeaveInfoRequest.setLeaveId( _leaveInfo.getLeaveId() );
			requestByXML( REFLASH_INFO, "m/oais/mLeave.do?method=doSyncLeaveInfo", reflashLeaveInfoRequest , LeaveInfoResponse.class );
		}

	}
	@Override
	public void onMenuSelected( int menuId )
	{
		// Item 1 enters edit mode and item 2 asks to confirm deletion.
		switch ( menuId )
		{
		case 1:
			// The flags are set before updateViewData because it reads _isEdite to choose the
			// editable form.
			_context.getFooter1().setVisibility( View.GONE );
			_context._isEditNow = true;
			_isEdite = true;
			updateViewData();
			break;
		case 2:
			showErrorDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 删除 Delete
	 */
	private void doDelete()
	{
		LeaveInfoRequest nRequest = new LeaveInfoRequest();
		nRequest.setLeaveId( _leaveInfo.getLeaveId() );
		// The reply comes back as METHOD_DELETE.
		requestByXML( METHOD_DELETE, "m/oais/mLeave.do?method=doDelLeave4Mobile", nRequest, LeaveInfoResponse.class );
	}



	/**
	 * alert information
	 */
	private void showErrorDialog()
	{
		// The dialog is created once and reused on later delete requests.
		if (_detailDialog == null)
		{
			_detailDialog = UIComponentUtil.getDeleteDialog( _context, new OnDeleteListener()
			{
				@Override
				public void onDelete( Object o )
				{
					doDelete();
				}
			} );
		}
		_detailDialog.show();
	}
	
	View.OnClickListener saveListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			// CommonLayOut ==> FormFieldLayout ==> EditText/Picker...
			List<String> resultList = ViewUtil.validateFormValues(_allFiledIdList , _recrodViewLayout, _context, true );
			if ( resultList != null && !resultList.isEmpty() )
			{
				_context.showErrorMsg( resultList );
				return;
			}
			LeaveInfoRequest request = new LeaveInfoRequest();
			for (String fieldId : _allFiledIdList)
			{
				// Each layout field is cast to FormFieldLayout, which holds only while the form is
				// in edit mode.
				FormFieldLayout fieldLayout = (FormFieldLayout) _recrodViewLayout.findViewWithTag( fieldId );
				String value = fieldLayout.getValue();
				String fieldName = fieldLayout.getLayOutData().getFieldName();
				try
				{
					// The setter name is derived from the layout's field name. For example,
					// "reason" calls setReason(String); a field with no such String setter throws
					// and is skipped, while the remaining fields are still copied.
					Method method = LeaveInfoRequest.class.getMethod( "set" + StringUtil.toFirstLetterUpperCase(fieldName),String.class);
					method.invoke( request, value );
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// These explicit setters run after the loop, so the id and the tracked selections
			// replace whatever the reflective copy wrote.
			request.setLeaveId( _leaveInfo.getLeaveId() );
			request.setLeaveTypeId( _leaveTypeId );
			request.setApprovalFlowId( _approvalFlowId );
			request.setReqTimeMinUnit( _reqTimeMinUnit );
			// Add and update post to the same endpoint and differ only in the reply code.
			if ( _context._isNweRecord )
			{
				requestByXML( METHOD_ADD, "m/oais/mLeave.do?method=doSaveLeave4Mobile", request,LeaveInfoResponse.class );
			}
			else
			{
				requestByXML( METHOD_UPDATE, "m/oais/mLeave.do?method=doSaveLeave4Mobile", request,LeaveInfoResponse.class );
			}
		}
	};
	
	public void setAllFiledId( List<CommonLayOut> layOutList )
	{
		// An empty or null list keeps the previous ids. Otherwise the list is replaced, so ids
		// from an older layout do not linger.
		if ( layOutList == null || layOutList.size() <= 0 )
			return;
		this._allFiledIdList.clear();
		for ( LayOut layOut : layOutList )
		{
			_allFiledIdList.add( layOut.getFieldId() );
		}
	}
	@Override
	public void onHiddenChanged( boolean hidden )
	{
		// When the tab becomes visible again it picks up the activity's current record, which
		// another tab may have replaced, and redraws.
		if(!hidden)
		{
			if (!StringUtil.isEmpty( _context._info ))
			{
				this._leaveInfo = _context._info;
			}
			updateViewData();
		}
	}
	
	@Override
	public void onValueChanged(String fieldId,boolean isSelect){
		super.onValueChanged(fieldId, isSelect);
		// Only the period field and the two whole-day toggles affect which date and time fields
		// are shown.
		if (LeaveInfoIds.LEAVE_PERIOD_ID.getId().equalsIgnoreCase( fieldId )||
		LeaveInfoIds.IS_START_WHOLE_DAY_ID.getId().equalsIgnoreCase( fieldId )||
		LeaveInfoIds.IS_FINISH_WHOLE_DAY_ID.getId().equalsIgnoreCase( fieldId )){
			// The current on-screen period value is used, defaulting to Single when empty.
			setLeavePeriod( StringUtil.toString( ViewUtil.getValueByFieldId( _recrodViewLayout,  LeaveInfoIds.LEAVE_PERIOD_ID.getId() ), LEAVE_PERIOD_SINGLE ) );
		}
	}
	/**
	 * 根据leavePeriod显示对应的日期和时间字段
	 */
	public void setLeavePeriod(String leavePeriod)
	{
		// Does nothing before the form exists.
		if(_recrodViewLayout == null){
			return;
		}
		
		View isStartWholeDay = _recrodViewLayout.findViewWithTag(LeaveInfoIds.IS_START_WHOLE_DAY_ID.getId());
		View startDate = _recrodViewLayout.findViewWithTag(LeaveInfoIds.START_DATE_ID.getId());
		View startPeriodTime = _recrodViewLayout.findViewWithTag(LeaveInfoIds.START_PERIOD_TIME_ID.getId());
		View startDateTime = _recrodViewLayout.findViewWithTag(LeaveInfoIds.START_DATE_TIME_ID.getId());
		View startTimeType = _recrodViewLayout.findViewWithTag(LeaveInfoIds.START_TIME_TYPE_ID.getId());
		View isFinishWholeDay = _recrodViewLayout.findViewWithTag(LeaveInfoIds.IS_FINISH_WHOLE_DAY_ID.getId());
		View finishDate = _recrodViewLayout.findViewWithTag(LeaveInfoIds.FINISH_DATE_ID.getId());
		View finishDateTime = _recrodViewLayout.findViewWithTag(LeaveInfoIds.FINISH_DATE_TIME_ID.getId());
		View finishTimeType = _recrodViewLayout.findViewWithTag(LeaveInfoIds.FINISH_TIME_TYPE_ID.getId());
		// Every date and time field is hidden first, then only the set for the current period and
		// unit is shown.
		setViewVisibility(isStartWholeDay, View.GONE);
		setViewVisibility(startDate, View.GONE);
		setViewVisibility(startPeriodTime, View.GONE);
		setViewVisibility(startDateTime, View.GONE);
		setViewVisibility(startTimeType, View.GONE);
		
		setViewVisibility(isFinishWholeDay, View.GONE);
		setViewVisibility(finishDate, View.GONE);
		setViewVisibility(finishDateTime, View.GONE);
		setViewVisibility(finishTimeType, View.GONE);
		
		// Labels are captured only while the cache is empty. Single mode rewrites the labels only
		// after the cached copies are restored, so later captures never see those overrides.
		if(StringUtil.isEmpty(startDateViewLabelString)){
			startDateViewLabelString = getFieldLabel(startDate);
		}
		if(StringUtil.isEmpty(startTimeTypeViewLabelString)){
			startTimeTypeViewLabelString = getFieldLabel(startTimeType);
		}
		if(StringUtil.isEmpty(startPeriodTimeViewLabelString)){
			startPeriodTimeViewLabelString = getFieldLabel(startPeriodTime);
		}
		setFieldLabel(startDate, startDateViewLabelString);
		setFieldLabel(startTimeType, startTimeTypeViewLabelString);
		setFieldLabel(startPeriodTime, startPeriodTimeViewLabelString);
		
		// Worked example: Multiple with 30minutes, start whole day true and finish whole day false
		// shows the start toggle, start date (interval 30), the finish toggle and finish date-time
		// (interval 30).
		if(LEAVE_PERIOD_MULTIPLE.equalsIgnoreCase(leavePeriod)){
			// Half-day units use date plus period fields on both ends, with no whole-day toggles.
			if(LEAVE_REQUEST_TIME_HALFDAY.equalsIgnoreCase(_reqTimeMinUnit)){
				setViewVisibility(startDate, View.VISIBLE);
				setViewVisibility(startTimeType, View.VISIBLE);
				
				setViewVisibility(finishDate, View.VISIBLE);
				setViewVisibility(finishTimeType, View.VISIBLE);
			}else{
				setViewVisibility(isStartWholeDay, View.VISIBLE);
				// An unset or unreadable toggle counts as false, so the date-time picker is shown.
				if(StringUtil.toBoolean(ViewUtil.getValueByView( isStartWholeDay ),false)){
					setViewVisibility(startDate, View.VISIBLE);
					if(startDate instanceof FormFieldLayout){
						((FormFieldLayout)startDate).getFieldValue().setTimeInterval(getTimeInterval(_reqTimeMinUnit));
					}
				}else{
					setViewVisibility(startDateTime, View.VISIBLE);
					if(startDateTime instanceof FormFieldLayout){
						((FormFieldLayout)startDateTime).getFieldValue().setTimeInterval(getTimeInterval(_reqTimeMinUnit));
					}
				}
				setViewVisibility(isFinishWholeDay, View.VISIBLE);
				if(StringUtil.toBoolean(ViewUtil.getValueByView( isFinishWholeDay ),false)){
					setViewVisibility(finishDate, View.VISIBLE);
					if(finishDate instanceof FormFieldLayout){
						((FormFieldLayout)finishDate).getFieldValue().setTimeInterval(getTimeInterval(_reqTimeMinUnit));
					}
				}else{
					setViewVisibility(finishDateTime, View.VISIBLE);
					if(finishDateTime instanceof FormFieldLayout){
						((FormFieldLayout)finishDateTime).getFieldValue().setTimeInterval(getTimeInterval(_reqTimeMinUnit));
					}
				}
			}
		}else{
			// Single mode shows only start fields; finish fields stay hidden. For example, Single
			// with halfDay shows start date and start time type, relabelled from string resources.
			setViewVisibility(startDate, View.VISIBLE);
			setFieldLabel(startDate, getResources().getString(R.string.leave_start_date));
			if(LEAVE_REQUEST_TIME_HALFDAY.equalsIgnoreCase(_reqTimeMinUnit)){
				setViewVisibility(startTimeType, View.VISIBLE);
				setFieldLabel(startTimeType, getResources().getString(R.string.leave_start_period_time));
			}else{
				setViewVisibility(isStartWholeDay, View.VISIBLE);
				// The start time is shown only when the day is not whole, and uses the record's
				// minute step.
				if(!StringUtil.toBoolean(ViewUtil.getValueByView( isStartWholeDay ),false)){
					setViewVisibility(startPeriodTime, View.VISIBLE);
					setFieldLabel(startPeriodTime, getResources().getString(R.string.leave_start_period_time));
					if(startPeriodTime instanceof FormFieldLayout){
						((FormFieldLayout)startPeriodTime).getFieldValue().setTimeInterval(getTimeInterval(_reqTimeMinUnit));
					}
				}
			}
			
		}
		
	}
	private void setFieldLabel(View view, String text){
		if(view == null){
			return;
		}
		// For edit fields the label is also written into the field's CommonLayOut, not just into
		// the displayed view.
		if(view instanceof FormFieldLayout){
			FormFieldLayout formFieldLayout = (FormFieldLayout)view;
			formFieldLayout.setFieldLabel( text );
			CommonLayOut layout = (CommonLayOut)formFieldLayout.getLayOutData();
			layout.setFieldLabel(text);
		}else if(view instanceof ViewFormField){
			ViewFormField viewFormField = (ViewFormField)view;
			viewFormField.setFieldLabel( text );
		}
	}
	private String getFieldLabel(View view){
		if(view == null){
			return "";
		}
		if(view instanceof FormFieldLayout){
			FormFieldLayout formFieldLayout = (FormFieldLayout)view;
			// The label is read for the application's current language. A null view or an unknown
			// view type gives "".
			return formFieldLayout.getLayOutData().getFieldLabel(MainApplication.getInstance().getCurrentLanguage());
		}else if(view instanceof ViewFormField){
			ViewFormField viewFormField = (ViewFormField)view;
			return viewFormField.getLayOut().getFieldLabel(MainApplication.getInstance().getCurrentLanguage());
		}
		return "";
	}
	private void setViewVisibility(View view, int visibility){
		// Fields missing from the layout give null views, which are ignored here.
		if(view == null){
			return;
		}
		view.setVisibility(visibility);
	}
	private int getTimeInterval(String _reqTimeMinUnit){
		// Starts at 1, so halfDay or an unknown unit gives a one-minute step.
		int timeInterval = 1;
		if(LEAVE_REQUEST_TIME_10MINUTES.equalsIgnoreCase(_reqTimeMinUnit)){
			timeInterval = 10;
		}else if(LEAVE_REQUEST_TIME_30MINUTES.equalsIgnoreCase(_reqTimeMinUnit)){
			timeInterval = 30;
		}
		return timeInterval;
	}
}

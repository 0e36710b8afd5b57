/*
 * Loads and shows one leave adjustment record. initView builds the request from the fragment
 * arguments and starts an asynchronous local query for the LeaveAdjustLayout field layout.
 * onQueryComplete stores that layout and only then sends the XML request to the server.
 * onHandlerMessage then stores the returned record and calls updateViewData, which renders layout
 * and record into the container, hiding fields chosen by getHideIds from the record's adjust type.
 */
package com.sollazo.imanage.leave;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.LeaveAdjustLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.leave.LeaveAdjustInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.leave.LeaveAdjustInfo;
import com.sollazo.imanage.xml.response.leave.LeaveAdjustInfoResponse;

import java.util.List;
import java.util.Vector;

public class LeaveAdjustInfoFragment extends BaseFragment {
	/**
	 * The what code that ties the server reply in onHandlerMessage back to the adjustment-info
	 * request.
	 */
	private static final int REFLASH_INFO = 10;
	
	public static final String TAG_ADJUST_ID = "adjustId";
	public static final String TAG_LEAVETYPE_ID = "leaveTypeId";
	public static final String ADJUST_TYPE_OVERRIDEBASE="OverrideBase";
	public static final String ADJUST_TYPE_ADD = "Add";
	public static final String ADJUST_TYPE_MINUS = "Minus";
	public static final String ADJUST_TYPE_TRANSFER = "Transfer";
	
	private LeaveAdjustInfoActivity _context;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private View _rootView;
	
	/**
	 * Field layout rows from the local query; it stays null until onQueryComplete, and
	 * updateViewData re-runs the query while it is null.
	 */
	private List  _layOutList;
	private LinearLayout _recrodViewLayout;
	
	//field all id;
	private Vector <String> _allFiledIdList = new Vector<String>();
	
	private LeaveAdjustInfoRequest _request;
	private LeaveAdjustInfo _leaveAdjustInfo;
	/**
	 * Chooses the editable rendering in updateViewData; false gives the read-only view with
	 * type-based hidden fields.
	 */
	public boolean _isEdite = false;
	private DisplayMetrics _dm;

	/**
	 * 新建一个实例，并传入agrument参数。
	 *
	 * @return A new instance of fragment LeaveAdjustInfoFragment.
	 */
	public static LeaveAdjustInfoFragment newInstance(String adjustId ,String leaveTypeId) {
		LeaveAdjustInfoFragment fragment = new LeaveAdjustInfoFragment();
		Bundle args = new Bundle();
		args.putString(TAG_ADJUST_ID,adjustId);
		args.putString(TAG_LEAVETYPE_ID,leaveTypeId);
		// The ids travel in the arguments Bundle, so they survive fragment recreation; initView
		// reads them back.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException unless the host is LeaveAdjustInfoActivity; all
		// message and progress-dialog calls go through it.
		_context = (LeaveAdjustInfoActivity) getActivity();
	}

	public  LeaveAdjustInfoFragment(){}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and initialised only once. Later calls reuse it, first detaching it
		// from its old parent, because a view that already has a parent cannot be added to
		// another.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
			initView(_rootView);
		}else {
		    ViewGroup p  = (ViewGroup)_rootView.getParent();
		    if(p!=null){
		     p.removeView(_rootView);
		    }
		}
		return _rootView;
	}
	
	private void initView(View view) {
		// Without an adjust id no request is built and no query starts, so the screen only shows
		// the no-records message.
		if(getArguments()==null||StringUtil.isEmpty(getArguments().getString(TAG_ADJUST_ID))){
			_context.displayMessage( R.string.noRecords);
			return;
		}
		_request = new LeaveAdjustInfoRequest();
		_request.setAdjustId(getArguments().getString(TAG_ADJUST_ID));
		_request.setLeaveTypeId(getArguments().getString(TAG_LEAVETYPE_ID));
		_recrodViewLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
		_dm = new DisplayMetrics();  
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);  
		//查询假期调整的布局
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder( ApprovalProcess.getInstance() ,this);
		// Token 1 and the method name queryLayOut are what onQueryComplete checks to recognise
		// this result.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", LeaveAdjustLayout.class);
		
		
		
		_context.showProgressDialog();
	}
	@Override
	public void onQueryComplete(int token, Object cookie, String method, List list) {
		// Only the layout query's reply is handled, and a null list stops here without contacting
		// the server.
		if(token == 1&&method.equals("queryLayOut")){
			if(list == null){
				_context.dismissProgressDialog();
				_context.displayMessage( R.string.noRecords);
				return;
			}
			_layOutList = list;
			// The server request goes out only after the layout is stored, so the record normally
			// finds a layout ready to render against.
			setAllFiledId(list);
			requestByXML(REFLASH_INFO, "m/oais/mLeave.do?method=doShowAdjustInfo4Mobile", _request,
					LeaveAdjustInfoResponse.class);
			
		}
	}
	
	public  void setAllFiledId(List<CommonLayOut> _layouts){
		// Null or empty input leaves the previous id list untouched; otherwise the list is rebuilt
		// in layout order.
		if(_layouts!=null&&_layouts.size()>0){
			_allFiledIdList.clear();
			for (LayOut l :_layouts) {
				_allFiledIdList.add(l.getFieldId());
			}
		}
	}
	private void requestByXML(int what, String url, XmlRequest request, Class<? extends XmlResponse> pojo) {
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, what, url, request, pojo);
	}

	@Override
	public void onHandlerMessage(int what, int state, Object obj) {
		// The dialog is dismissed for every reply. A state of zero or below leaves the screen as
		// it was.
		_context.dismissProgressDialog();

		if (state > 0) {
			switch (what) {
			case REFLASH_INFO:
				LeaveAdjustInfoResponse record = (LeaveAdjustInfoResponse) obj;
				// A reply without a record shows the no-records message and keeps any earlier
				// record.
				if(record == null || record.getRecord()==null){
					_context.displayMessage( R.string.noRecords);
					return;
				}
				_leaveAdjustInfo = record.getRecord();
				updateViewData();
				break;
			}
		}
	}

	@Override
	public void updateViewData() {
		// If the layout is still missing, the layout query is re-run, and its completion fetches
		// the record again.
		if (_layOutList != null) {
			if(_recrodViewLayout!=null){
				// Existing field views are cleared first, so repeated calls don't stack duplicate
				// rows.
				_recrodViewLayout.removeAllViews();
				if (_isEdite) {
					ViewUtil.getContentpage4Edit(null, _recrodViewLayout, _layOutList, _leaveAdjustInfo, _context,_dm,this,_refreenceFieldListener);
				} else {
					ViewUtil.getPageContent4View(null, _recrodViewLayout, _layOutList, _leaveAdjustInfo, _context, getHideIds( _leaveAdjustInfo));
				}
			}
		}else {
			_asyncQueryHandler.startQuery(1, null, "queryLayOut", LeaveAdjustLayout.class);
			_context.showProgressDialog();
		}
	}
	
	/**
	 * Example: an adjust type of add, in any letter case, hides the new-base value and all minus
	 * and transfer fields. That leaves ADD_QUANTITY_ID, ADD_PERIOD_ID and TER_DATE_ID shown. A
	 * null record or an unrecognised type returns null, which is passed on to ViewUtil unchanged.
	 */
	private String[] getHideIds( LeaveAdjustInfo _leaveAdjustInfo2) {
		//按调整类型返回需要隐藏的字段ID
		if(_leaveAdjustInfo2==null) return null;
		if(ADJUST_TYPE_OVERRIDEBASE.equalsIgnoreCase(_leaveAdjustInfo2.getAdjustType())){
			return new String[]{
					LeaveAdjustInfoIds.ADD_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.ADD_PERIOD_ID.getId(),
					LeaveAdjustInfoIds.TER_DATE_ID.getId(),
					LeaveAdjustInfoIds.MINUS_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.MINUS_PERIOD_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_FROM_PERIOD_DATE_STR_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_TO_PERIOD_DATE_STR_ID.getId(),
				};
		}
		if(ADJUST_TYPE_ADD.equalsIgnoreCase(_leaveAdjustInfo2.getAdjustType())){
			return new String[]{
					LeaveAdjustInfoIds.NEW_BASE_DISPLAY_VALUE_ID.getId(),
					LeaveAdjustInfoIds.MINUS_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.MINUS_PERIOD_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_FROM_PERIOD_DATE_STR_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_TO_PERIOD_DATE_STR_ID.getId(),
				};
		}
		if(ADJUST_TYPE_MINUS.equalsIgnoreCase(_leaveAdjustInfo2.getAdjustType())){
			return new String[]{
					LeaveAdjustInfoIds.NEW_BASE_DISPLAY_VALUE_ID.getId(),
					LeaveAdjustInfoIds.ADD_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.ADD_PERIOD_ID.getId(),
					LeaveAdjustInfoIds.TER_DATE_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_FROM_PERIOD_DATE_STR_ID.getId(),
					LeaveAdjustInfoIds.TRANSFER_TO_PERIOD_DATE_STR_ID.getId(),
			};
		}
		if(ADJUST_TYPE_TRANSFER.equalsIgnoreCase(_leaveAdjustInfo2.getAdjustType())){
			//NEW_BASE_DISPLAY_VALUE,ADD_QUANTITY, ADD_PERIOD, TER_DATE, MINUS_QUANTITY,MINUS_PERIOD.
			return new String[]{
					LeaveAdjustInfoIds.NEW_BASE_DISPLAY_VALUE_ID.getId(),
					LeaveAdjustInfoIds.ADD_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.ADD_PERIOD_ID.getId(),
					LeaveAdjustInfoIds.TER_DATE_ID.getId(),
					LeaveAdjustInfoIds.MINUS_QUANTITY_ID.getId(),
					LeaveAdjustInfoIds.MINUS_PERIOD_ID.getId(),
			};
		}
		return null;
	}


	/**
	 * Field ids used by getHideIds; each constant stores the id string that getId returns.
	 */
	private enum LeaveAdjustInfoIds  {
		ADJUST_TYPE_ID("-1210001"),
		REASON_ID("-1210002"),
		LEAVE_TYPE_ID("-1210003"),
		NEW_BASE_DISPLAY_VALUE_ID("-1210004"),
		ADD_QUANTITY_ID("-1210005"),
		ADD_PERIOD_ID("-1210006"),
		TER_DATE_ID("-1210007"),
		MINUS_QUANTITY_ID("-1210008"),
		MINUS_PERIOD_ID("-1210009"),
		TRANSFER_QUANTITY_ID("-1210010"),
		TRANSFER_FROM_PERIOD_DATE_STR_ID("-1210011"),
		TRANSFER_TO_PERIOD_DATE_STR_ID("-1210012");
		
		String id;

		LeaveAdjustInfoIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
	
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}

	};
}

/*
 * Shows and edits one sales commission target for a payroll payout inside a tabbed payroll
 * activity. A header form holds three fields (currency, target amount, actual total), and a
 * pinned-header list below it shows the target's records. The flow is onCreateView → initData,
 * which builds the field layouts, the callbacks and the request, then loads the info. Each server
 * reply is stored in _info and rendered by updateViewData, in view or edit mode as the host
 * activity reports. Edits are validated, copied into a fresh request by reflection and sent as an
 * update, whose reply reloads the view the same way.
 */
package com.sollazo.imanage.payroll.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.pinnedheaderlistview.PinnedHeaderListView;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.component.listener.ShowDetialLongClickListener;
import com.sollazo.imanage.payroll.adapter.SalesCommissionTargetSectionedAdapter;
import com.sollazo.imanage.payroll.interfaces.IPayrollTabActvity;
import com.sollazo.imanage.payroll.interfaces.IPayrollTabFragment;
import com.sollazo.imanage.payroll.model.PayrollParamData;
import com.sollazo.imanage.payroll.model.SalesCommissionTargetSection;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.payroll.SalesCommissionTargetInfoRequest;
import com.sollazo.imanage.xml.response.payroll.SalesCommissionTargetInfoRespone;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SalesCommissionTargetFragment extends BaseApproveFragment
	implements IPayrollTabFragment {

	private PinnedHeaderListView _pinnedHeaderListView;
	private ViewGroup _rootView;	
	private DisplayMetrics _dm;
	/**
	 * Field descriptors built once by createLayout; both form renderers and the reference-field
	 * helpers read this list.
	 */
	private List _layOutList;
	private List<SalesCommissionTargetSection> _sectionList;
	private SalesCommissionTargetSectionedAdapter _adapter;
	
	private ViewGroup _headview;
	
	private TitleBarAction editAction;
	private IPayrollTabActvity iTabActvity;
	
	/**
	 * Currency id kept apart from the form text: the server sets it on each reply and a currency
	 * pick overwrites it, and the save always sends this value.
	 */
	private String currencyId;
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	/**
	 * Every form field id, in enum order; save-time validation and the reflective copy into the
	 * request both walk this list.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	protected View.OnLongClickListener _showDetialLongClickListener;	
	/**
	 * Request code for the currency picker; onActivityResult accepts a result only when it carries
	 * this code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;

	/**
	 * 
	 * Function  : Task type
	 *
	 */
	private static final int METHOD_INFO = 10;
	/**
	 * These codes travel through NetWorkUtil and come back as requestCode in onHandlerMessage,
	 * which is how a reply is matched to its call.
	 */
	private static final int METHOD_UPDATE = 12;

	private SalesCommissionTargetInfoRespone _info;
	
	private SalesCommissionTargetInfoRequest _request;

	/**
	 * Ids double as view tags: the form helpers tag each FormFieldLayout with its layout id, so
	 * findViewWithTag(id) finds the field again.
	 */
	private enum SalesComTargetInfoIds {
		CURRENCY_ID("-100000"),//币种,
		TARGET_AMOUNT_ID("-100001"),//目标销售提成
		ACTUAL_TOTAL_ID("-100002");//实际销售提成;
		
		String id;
		SalesComTargetInfoIds(String id){
			this.id=id;
		}
		public String getId(){
			return id;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			_dm = new DisplayMetrics();
			// Screen metrics are filled here because the edit renderer needs them later.
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(_dm);
			_showDetialLongClickListener = new ShowDetialLongClickListener(activity);
			// The host activity must implement IPayrollTabActvity; any failure here, a bad cast
			// included, is only printed, and iTabActvity then stays null.
			iTabActvity = (IPayrollTabActvity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The root view is inflated once and kept across view recreation, so the form and list
		// views survive.
		if (_rootView == null) {
			_rootView = (ViewGroup) inflater.inflate(R.layout.acitvity_sales_com_target_info,
					container,false);
			initView(_rootView);
		}else{
			// A reused view may still be attached to its old container, and Android allows a view
			// only one parent, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every view creation, so each return to the tab rebuilds the request from the
		// activity's params and reloads from the server.
		initData();		
		return _rootView;	
	}	
	
	private void initView(ViewGroup rootView){
		_pinnedHeaderListView = (PinnedHeaderListView) rootView.findViewById(R.id.pinnedListView);
		_headview = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(R.layout.sales_commission_target_headview, null);
		// Removing first keeps the header from being added twice to the same list.
		_pinnedHeaderListView.removeHeaderView(_headview);
		_pinnedHeaderListView.addHeaderView(_headview);
		
		_sectionList = new ArrayList<SalesCommissionTargetSection>();
		_adapter = new SalesCommissionTargetSectionedAdapter(iTabActvity.getContext(), _sectionList);
		_pinnedHeaderListView.setAdapter(_adapter);
		_pinnedHeaderListView.setDividerHeight(1);
		_pinnedHeaderListView.setHeaderDividersEnabled(false);
		_pinnedHeaderListView.setFooterDividersEnabled(false);		
	}
	
	private void initData(){
		_request = new SalesCommissionTargetInfoRequest();

		_request.setPayoutId(((PayrollParamData) iTabActvity.getParamData()).payoutId);
		_request.setScTargetId(((PayrollParamData) iTabActvity.getParamData()).scTargetId);
		// An empty payout id marks the tab as having no records, but the info request below is
		// still sent.
		if(StringUtil.isEmpty(_request.getPayoutId())){
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
		}
		_layOutList = createLayout();
		// Must run before the request: the reply handler installs editAction, and edit rendering
		// uses _specialVar, both created here.
		SetCallBack();
		requestByXML(METHOD_INFO);
	}
	
	
	private List<LayOut> createLayout(){
		List<LayOut> _layOutList =new ArrayList<LayOut>();
		
		CommonLayOut _currency_layout =ViewUtil.createSimpleLayout(SalesComTargetInfoIds.CURRENCY_ID.getId(),
				 "REFREENCE", "currency", R.string.simple_layout_sales_commission_info_1, "1");
		// Currency is a mandatory reference field, so the form layer can open a picker for it and
		// reject an empty value.
		_currency_layout.setIsMandatory("true");
		_currency_layout.setRefObjName("Currency");
		_currency_layout.setValidatePattern("notnull");
		
		CommonLayOut _targetamount_layout =ViewUtil.createSimpleLayout(SalesComTargetInfoIds.TARGET_AMOUNT_ID.getId(),
				 "NUMBER", "targetAmount", R.string.simple_layout_sales_commission_info_2, "1");
		
		
		CommonLayOut _actual_total_layout =ViewUtil.createSimpleLayout(SalesComTargetInfoIds.ACTUAL_TOTAL_ID.getId(),
				 "TEXT", "actualTotal", R.string.simple_layout_sales_commission_info_3, "1");
		// Actual total is display-only, so it cannot be edited even in edit mode.
		_actual_total_layout.setIsReadOnly("true");
			
		_layOutList.add(_currency_layout);
		_layOutList.add(_targetamount_layout);
		_layOutList.add(_actual_total_layout);
		
		_allFiledIdList.clear();
		for(SalesComTargetInfoIds fieldId  : SalesComTargetInfoIds.values())
		{
			_allFiledIdList.add(fieldId.getId());
		}
		return _layOutList;
	}
	
	@Override
	public void onLeftButtonClick(View v) {
		// The left title-bar button reloads with the current request, which leaves edit mode once
		// the reply arrives.
		requestByXML(METHOD_INFO);
	}
	
	private void requestByXML(int method){
		// The progress dialog is closed in onHandlerMessage, which runs for every reply, failures
		// included.
		iTabActvity.showProgressDialog();
		switch (method) {
		case METHOD_INFO:{
			NetWorkUtil.requestByXML(iTabActvity.getContext(),
					_handler,
					method,
					"m/mSalesCommissionTarget.do?method=doShowInfo4Mobile",
					_request,
					SalesCommissionTargetInfoRespone.class);
			break;
		}
		case METHOD_UPDATE:{
			NetWorkUtil.requestByXML(iTabActvity.getContext(),
					_handler,
					method,
					"m/mSalesCommissionTarget.do?method=doSave4Mobile",
					_request,
					SalesCommissionTargetInfoRespone.class);
			break;
		}
		}
		
	}
	
	@Override
	public void onHandlerMessage(int requestCode, int responseCode,
			Object object) {
		super.onHandlerMessage(requestCode, responseCode, object);
		iTabActvity.dismissProgressDialog();
		// A positive responseCode means success. Info and update replies are handled alike because
		// the update returns the full saved target.
		if(responseCode > 0){
			switch (requestCode) {
			case METHOD_INFO:
			case METHOD_UPDATE:{
				SalesCommissionTargetInfoRespone respone = (SalesCommissionTargetInfoRespone) object;
				if(respone == null){//返回的值为空
					iTabActvity.displayMessage(R.string.noRecords);
					return;
				}
				_info = respone;
				currencyId = _info.getCurrencyId();//币种ID
				
				// The target id from the reply goes back into the request and the shared params,
				// so a newly saved target is reloaded by id.
				_request.setScTargetId(_info.getScTargetId());
				((PayrollParamData) iTabActvity.getParamData()).scTargetId = _request.getScTargetId();
				
				// The edit menu appears only when the server's editAllowed flag parses as true; a
				// missing flag defaults to false.
				if(_info !=null && StringUtil.toBoolean(_info.getEditAllowed(), false)) {
					iTabActvity.setMenu1(editAction);
				} else {
					iTabActvity.setMenu1(null);
				}
				// Any reply returns the tab to view mode.
				iTabActvity.setEdit(false);		
				updateViewData();	
				break;					
			}
		}
		}else{
			iTabActvity.setNoRecord(true);
		}
	}

	@Override
	public void updateViewData() {
		super.updateViewData();
		if(_info==null || _layOutList == null){
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
			return ;
		}else{
			iTabActvity.setNoRecord(false);
		}
		// The header is cleared and rebuilt on every call, so switching modes never leaves stale
		// field views.
		if(_headview !=null){
			_headview.removeAllViews();
			if(iTabActvity != null && iTabActvity.isEditing()){
				iTabActvity.setSaveListenter(saveListener);	
				// In edit mode the save button is wired to saveListener. Reference clicks go
				// through _specialVar, which sends the currency field to specialListener below.
				ViewUtil.getContentpage4Edit(null,
						_headview, 
						_layOutList, 
						_info, 
						iTabActvity.getContext(),
						_dm,
						this,
						ExtendFieldLayoutHelper.getRefreenceFieldListener(
								this,_headview,REQUESTCODE_ONLINEACTIVITY,
								ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList),
								null,
								null,
								ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList),
								null,
								null,
								_specialVar));				
			}else{
				ViewUtil.getPageContent4View(null,
						_headview,
						_layOutList,
						_info,
						iTabActvity.getContext());
			}	
			// Both modes colour the actual total field after rendering, since rendering recreates
			// its views.
			ViewUtil.setFieldValueTextColor(getResources().getColor(R.color.cor10), _headview, SalesComTargetInfoIds.ACTUAL_TOTAL_ID.getId());
		}
		if(_info !=null)
		{
			// The list gets a new section list each time; with no records it stays empty and the
			// adapter shows nothing.
			_sectionList = new ArrayList<SalesCommissionTargetSection>();
			if(_info !=null && _info.getRecords() !=null){
				SalesCommissionTargetSection _section1 = new SalesCommissionTargetSection();
				_section1.setRecords(_info.getRecords());
				_section1.setSectionName1(getString(R.string.payroll_salse_com_t_header1));
				_sectionList.add(_section1);
			}
			_adapter.refresh(_sectionList);
		}
		
	}
	
	
	private void SetCallBack(){
		// A "more" title-bar icon with one child item, Edit. Choosing it scrolls to the top so the
		// form is in view, then re-renders in edit mode.
		editAction = new TitleBarBuilder()
		.setSingleBarImage(new TitleBarImage(
				R.drawable.icon_titlebar_more))
		.addChildAction(new TitleBarBuilder()
							.setListBarImage(new TitleBarImage(R.drawable.icon_menu_edit))
							.setTitle(getString(R.string.common_menu_edit))
							.setIActionClickListener(new IActionClickListener() {
								@Override
								public void OnActionClick() {
									if(_pinnedHeaderListView !=null){
										_pinnedHeaderListView.smoothScrollToPosition(0);
									}
									iTabActvity.setEdit(true);
									updateViewData();
								}
			}).build())
		.build();
		
		List<String> _idList = new ArrayList<String>();
		_idList.add(SalesComTargetInfoIds.CURRENCY_ID.getId());
		
		// Only the currency id is routed to the custom listener, which opens the online selector
		// instead of the default behaviour.
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(_idList, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
			
			@Override
			public void specialListener(String tag) {
				FormFieldLayout _fFormFieldLayout = (FormFieldLayout)_headview.findViewWithTag(tag);
				String selectName = _fFormFieldLayout.getValue();
				String objectName = _fFormFieldLayout.getRefObjName();
				Intent _onlineIntent = new Intent(iTabActvity.getContext(), SelectObjectOnLineInfoActivity.class);
				HashMap<String,String>  requestTag = new HashMap<String,String>();
				requestTag.put("fieldId", tag);
				_onlineIntent.putExtra("selectName", selectName);
				_onlineIntent.putExtra("objectType", objectName);
				// Currency is single-select, and the current currencyId is passed so the picker
				// can preselect it.
				if(SalesComTargetInfoIds.CURRENCY_ID.getId().equals(tag)){
					_onlineIntent.putExtra("singleSelection", true);
					_onlineIntent.putExtra("selectNameId", StringUtil.toString(currencyId));
				}				
				_onlineIntent.putExtra("requestTag", requestTag);
				startActivityForResult(_onlineIntent, REQUESTCODE_ONLINEACTIVITY);	
			}
		});
		// Called by setValuesToExtendLayout after a pick. It records the chosen currency ids,
		// which the save then sends in place of the field text.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
		
			@Override
			public void getRecords(String requestTag, String objectType,
					String __ids, Object serchedValues, HashMap<String, String> ids) {
				if(SalesComTargetInfoIds.CURRENCY_ID.getId().equals(requestTag)){
					currencyId =__ids;
				}	
			}
			
			@Override
			public String[] setNeedFieldIds() {
				return new String[] {SalesComTargetInfoIds.CURRENCY_ID.getId()};
			}
		};		
		saveListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Validation covers every field id; the first failing pass shows its messages and
				// cancels the save.
				List<String> errorMsgs = ViewUtil.validateFormValues(_allFiledIdList, _headview,iTabActvity.getContext(),true);
                if(errorMsgs != null && !errorMsgs.isEmpty()){
                	UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgs);
    				return;
                }	
                // The shadowing local is a new request filled only from the form, so no earlier
                // values carry over.
                SalesCommissionTargetInfoRequest _request = new SalesCommissionTargetInfoRequest();//得到页面录入的数据
				for(String fieldId : _allFiledIdList){
					FormFieldLayout _ff = (FormFieldLayout)_headview.findViewWithTag(fieldId);
					String __value = _ff.getValue();
					String fieldName = _ff.getLayOutData().getFieldName();
					// The setter name is "set" followed by the layout's field name run through
					// toFirstLetterUpperCase, for example the targetAmount layout. A field with no
					// matching String setter only has its exception printed and is skipped.
					String method_name = "set"+StringUtil.toFirstLetterUpperCase(fieldName);
					try {
						Method method = SalesCommissionTargetInfoRequest.class.getMethod(method_name, String.class);
						method.invoke(_request, __value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				 }
				// Payout id comes from the loaded request and currency from the tracked id,
				// overriding whatever the reflective copy set for currency.
				_request.setPayoutId(SalesCommissionTargetFragment.this._request.getPayoutId());
				_request.setCurrencyId(currencyId);			
				
				// The new request replaces the shared one, so later reloads use it until the reply
				// sets the target id again.
				SalesCommissionTargetFragment.this._request=_request;	
				requestByXML(METHOD_UPDATE);		
				}
			};	
	}

	
	private View.OnClickListener saveListener;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	    // A result code of 200 from the selector means a confirmed pick, which is written into the
	    // header form.
	    if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode){ //需要判断返回的结果为200,表示确定下了单把数据带回个这个Activity
			 ExtendFieldLayoutHelper.setValuesToExtendLayout(data,
                     _headview,
                     _callBackForSetRecord); 
	    }
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
		
	}
}

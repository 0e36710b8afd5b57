/*
 * Shows the adjustment tab of one resource allocation. It first loads field layouts with a local
 * async query. It then fetches the allocation record as XML and renders it into an upper field
 * panel, a lower panel and a week-by-weekday table. onQueryComplete stores the layouts and calls
 * requestByXML(METHOD_INFO). onHandlerMessage stores the reply in info and calls updateViewData,
 * which sets field visibility from the record's flags and ends in checkTable, which fills the
 * table through changeTableDate. onAttach must set iTabActvity before onCreateView runs, because
 * initView and initData both use it, and the views built once in initView are reused on every
 * render.
 */
package com.sollazo.imanage.resourcesallocate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.ResourcesAllocateAdjustmentLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableLayout;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableListView;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.resourcesallocate.adapter.ResAlcWeekTableAdapter;
import com.sollazo.imanage.resourcesallocate.adapter.ResAlcWeekTableColumnAdapter;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateTabActvity;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateTabFragment;
import com.sollazo.imanage.resourcesallocate.model.ResAlcWeek;
import com.sollazo.imanage.resourcesallocate.model.ResourcesAllocateParamData;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.resourcesallocate.ResourcesAllocateAdjustmentRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateAdjustment;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateAdjustmentRespone;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateDateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** 
 * The class is a sub for Adjustment page from Adjustment Tab in ResourcesAllocate module.
*/ 
public class ResourcesAllocateAdjustmentFragment extends BaseApproveFragment implements IResourcesAllocateTabFragment{
	
	/**
	 * When the start or finish date-type field shows this value (compared case-insensitively),
	 * updateViewData hides the matching date field.
	 */
	private static final String DATE_TYPE_ACCEPTANCE = "Acceptance";
	private static final String DATE_TYPE_SCHEDULSD = "SchedulSD";
	private static final String DATE_TYPE_SPECIFIC = "Specific";
	/**
	 * Passed to the reference-field listener in edit mode. onActivityResult copies picked values
	 * back into the panel only when this code returns with result code 200.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;
	/**
	 * updateViewData writes these names into the start and finish date-type layouts through
	 * changeRefObjName, choosing by whether the record's job type is project or activity.
	 */
	private static final String REFOBJNAME_PROJ_SD = "ResAllDateTypeSDProj";
	private static final String REFOBJNAME_ACT_SD = "ResAllDateTypeSDAct";
	private static final String REFOBJNAME_PROJ_FD = "ResAllDateTypeFDProj";
	private static final String REFOBJNAME_ACT_FD = "ResAllDateTypeFDAct";
	/**
	 * Compared case-insensitively with info.getJobType(). A job type matching neither one leaves
	 * the layouts' reference names unchanged.
	 */
	private static final String JOBTYPE_PROJ = "Proj";
	private static final String JOBTYPE_ACT = "Act";
	/**
	 * Used both as the request selector in requestByXML and as the requestTag code in onHandlerMessage.
	 * A METHOD_DELETE reply closes the host activity.
	 */
	private static final int METHOD_INFO = 10;
	private static final int METHOD_DELETE = 11;
	
    /**
     * Cast from the activity in onAttach. If the activity does not implement the interface, the
     * cast exception is caught and printed, and this stays null.
     */
    private IResourcesAllocateTabActvity  iTabActvity;
	
	/**
	 * Built in SetCallBack and passed to setValuesToExtendLayout. It asks for no extra field ids
	 * and its getRecords does nothing.
	 */
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	private View.OnClickListener             saveListener;
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
    /**
     * Upper panel that holds the main layout fields. updateViewData clears and rebuilds it on
     * every render, in edit or view form.
     */
    private LinearLayout _layoutContentView;//ScrollView
    private DisplayMetrics _dm;
    private ResourcesAllocateAdjustment info;
    private View          _rootView;
    private List<LayOut> _layOutList;
    /**
     * Only the layouts whose id is repManday_ID. They are rendered read-only into _layoutdown.
     */
    private List<LayOut> _layOutListDown;
    private ResourcesAllocateAdjustmentRequest _request;
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    /**
     * Lower panel. It starts gone, and updateViewData shows it only when the same-effort
     * day-allocation branch is not taken.
     */
    private LinearLayout _layoutdown;
    /**
     * Week table. It gets a fixed 600 px height when added in initView, and changeTableDate later
     * resizes it to the number of rows.
     */
    private SimpleTableLayout _table;
    private ResAlcWeekTableAdapter _adapterWeekDays;
    private ResAlcWeekTableColumnAdapter _resAlcWeekTableColumnAdapter;
    /**
     * Created on the first delete click and reused for later clicks.
     */
    private CustomDialogNoTitle _deleteDialog;
	
    /**
     * Layout field ids. They are matched case-insensitively against LayOut.getFieldId() and used
     * to read or hide fields in the panels.
     */
    private enum IDS{
		repDateTypeSD_ID("-3710004"),
		repDateSD_ID("-3710005"),
		repDateTypeFD_ID("-3710006"),
		repDateFD_ID("-3710007"),
		repIsSameEffort_ID("-3710008"),
		repAllocation_ID("-3710009"),
		repDailyHours_ID("-3710010"),
		repFrequency_ID("-3710011"),
		repFrequencyDates_ID("-3710012"),
		repIncHoliday_ID("-3710013"),
		repManday_ID("-3710014")
		;
    	
    	String id;
    	IDS(String _id){
    		id = _id;
    	}
    	public String getId(){
    		return id;
    	}
    }
	
    /**
     * Holds the field id of every layout. It is cleared and refilled each time the layout query
     * returns rows.
     */
    private Vector<String>  _allFiledIdList = new Vector<String>();
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			_dm=new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			iTabActvity = (IResourcesAllocateTabActvity) activity;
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
        
        if(_rootView == null){
            _rootView =  inflater.inflate(R.layout.acitvity_common_nothing_scroll,container, false);
            initView(_rootView);
        }else{
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if(parent != null)
                parent.removeView(_rootView);
        }
        initData();
		return _rootView;
	}

    /**
     * The request is bound to the allocation id from the host's param data. Edit mode follows
     * whether the host is adding. Callbacks are built before the layout query so _specialVar
     * exists when updateViewData uses it.
     */
    private void initData() {
    	_request = new ResourcesAllocateAdjustmentRequest();
    	_request.setAllocationId(((ResourcesAllocateParamData)iTabActvity.getParamData()).allocationId);
    	if (iTabActvity.isAdd()) {
			iTabActvity.setEdit(true);
		}else{
			iTabActvity.setEdit(false);
		}
		//set record when selection finish
		SetCallBack();
    	QueryLayout();
    }
    
    /**
     * Adds three children to linearLayout1 in a fixed order: field panel, week table, lower panel.
     * The table and the lower panel stay gone until updateViewData decides their visibility.
     */
    private void initView(View rootView) {
    	_layoutContentView = new LinearLayout(iTabActvity.getContext());
    	_layoutdown = new LinearLayout(iTabActvity.getContext());
    	
    	_table = new SimpleTableLayout(iTabActvity.getContext(),(ViewGroup) rootView.findViewById(R.id.scrollview));
		_table.setBackgroundColor(iTabActvity.getContext().getResources().getColor(R.color.cor1));
    	
		((ViewGroup) rootView.findViewById(R.id.linearLayout1)).addView(_layoutContentView,
                new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams linearLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.height=600;
		((ViewGroup) rootView.findViewById(R.id.linearLayout1)).addView(_table,
				linearLayoutParams);
		((ViewGroup) rootView.findViewById(R.id.linearLayout1)).addView(_layoutdown,
                new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		_layoutdown.setVisibility(View.GONE);
		
		_table.setVisibility(View.GONE);
		// List view that holds the table's rows. The adapter receives it along with the table.
		ListView fillListView = new SimpleTableListView(iTabActvity.getContext());
		fillListView.setDivider(null);
		fillListView.setVerticalScrollBarEnabled(true);
		
		Resources resources = iTabActvity.getContext().getResources();
		
		_adapterWeekDays = new ResAlcWeekTableAdapter(iTabActvity.getContext(),_table,fillListView, null);
		_resAlcWeekTableColumnAdapter = new ResAlcWeekTableColumnAdapter(iTabActvity.getContext(), null);
		_adapterWeekDays.setColumnColor(resources.getColor(R.color.cor1));
		_adapterWeekDays.setRowColor(resources.getColor(R.color.cor1));
		_adapterWeekDays.setTitleColor(resources.getColor(R.color.cor1));
		
		// Row titles run Sunday to Saturday. This matches Calendar.DAY_OF_WEEK values 1 to 7,
		// which changeTableDate turns into indexes 0 to 6.
		String[] arrName = new String[]{
				resources.getString(R.string.res_alc_calendar_sun)
				,resources.getString(R.string.res_alc_calendar_mon)
				,resources.getString(R.string.res_alc_calendar_tue)
				,resources.getString(R.string.res_alc_calendar_wed)
				,resources.getString(R.string.res_alc_calendar_thu)
				,resources.getString(R.string.res_alc_calendar_fri)
				,resources.getString(R.string.res_alc_calendar_sat)
				};
		
		_adapterWeekDays.setRowDataList(Arrays.asList(arrName));
		_adapterWeekDays.setTitleWidth(resources.getDimensionPixelOffset(R.dimen.dp_80));
		_adapterWeekDays.setColumnAdapter(_resAlcWeekTableColumnAdapter);
		_adapterWeekDays.setColumnDivider(null);
		_table.setAdapter(_adapterWeekDays);
	}
    
    private void QueryLayout(){
		// The handler is created once and then reused. Token 1 equals ONQUERYCOMPLETE, so the
		// result is handled by that case in onQueryComplete.
		if(_asyncQueryHandler == null)_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		int token = 1;
		Object cookie = null;
		String queryName = "queryLayOut";
		_asyncQueryHandler.startQuery(token, cookie, queryName, ResourcesAllocateAdjustmentLayout.class);
	}
     private static final int ONQUERYCOMPLETE = 1;
     @Override
     public void onQueryComplete(int token, Object cookie, String queryName,	List list) {
    	 super.onQueryComplete(token, cookie, queryName, list);
    	 switch (token) {
    	 case ONQUERYCOMPLETE:
    		 if(queryName.equals("queryLayOut")){
    			 if(list == null || list.size() <= 0){
    				 iTabActvity.displayMessage(R.string.noRecords);
   			 		break;
    			 }
    			 _layOutList = list;
    			 // Rebuilt on every completion, so layouts from an earlier query do not pile up.
    			 _layOutListDown = new ArrayList<LayOut>();
    			 _allFiledIdList.clear();
    			 for(LayOut layOut : (List<LayOut>)list){
    				 _allFiledIdList.add(layOut.getFieldId());
    				 if(IDS.repManday_ID.getId().equalsIgnoreCase(layOut.getFieldId())){
    					 _layOutListDown.add(layOut);
    				 }
 				}
    			 // The record is requested only once the layouts are known, because updateViewData
    			 // needs both _layOutList and info.
    			 requestByXML(METHOD_INFO);
    		 }
    		 break;
    	 }
     }
    
     /**
      * Shows the progress dialog, which onHandlerMessage dismisses. For METHOD_INFO it posts
      * _request to the show-info action, and the parsed reply returns through _handler with arg1
      * set to the method code.
      */
     private void requestByXML(int method){
    	 iTabActvity.showProgressDialog();
    	 String url ="";
    	 
    	 if(method == METHOD_INFO ){
    		 url =  "m/projectManagement/mResourceAllocate.do?method=doShowResAllocateInfo4Rep";
    		 NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,method, url, _request, ResourcesAllocateAdjustmentRespone.class);
    	 }
     }
     
     @Override
     public void onHandlerMessage(int requestTag, int status, Object obj) {
    	 super.onHandlerMessage(requestTag, status, obj);
    	 iTabActvity.dismissProgressDialog();
    	 if(status <= 0){
 			return;
 		}
    	 switch (requestTag) {
		case METHOD_INFO:
			ResourcesAllocateAdjustmentRespone adjustmentRespone = (ResourcesAllocateAdjustmentRespone)obj;
			if(adjustmentRespone == null || adjustmentRespone.getRecord() == null){
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}
			info = adjustmentRespone.getRecord();
			
			// When viewing an existing allocation, approval data is forwarded through
			// iApprovalAboutInformation and the host is told whether the replace tag is set. Both
			// branches clear both menus.
			if(!iTabActvity.isAdd()){
				iTabActvity.setEdit(false);
				iTabActvity.setMenu2(null);
				iTabActvity.setMenu1(null);
				CommonApprovalHelper.setApprovalAboutInformation(adjustmentRespone.getRecord().getApprovalAboutInformation(), iApprovalAboutInformation);
				iTabActvity.onAdjustmentTabChange(StringUtil.toBoolean(adjustmentRespone.getRecord().getIsShowReplaceTag(),false));
			}else{
				
				iTabActvity.setEdit(true);
				iTabActvity.setMenu2(null);
				iTabActvity.setMenu1(null);
			}
			updateViewData();
			break;
			
		case METHOD_DELETE:
			iTabActvity.getContext().finish();
			break;
			
		// Reply code 10001 only reloads the record.
		case 10001:
			requestByXML(METHOD_INFO);
			break;

		default:
			break;
		}
     }
     
	@Override
	public void updateViewData() {
		super.updateViewData();
		if(_layOutList == null || info == null){
			iTabActvity.displayMessage(R.string.noRecords);
 			iTabActvity.setNoRecord(true);
			return;
		}
		if(!StringUtil.toBoolean(info.getIsShowReplaceTag(),false)){
			iTabActvity.setNoRecord(true);
			return;
		}
		changeRefObjName();
		iTabActvity.setNoRecord(false);
		// In edit mode the host gets the save listener and the panel gets a reference-field
		// listener keyed by REQUESTCODE_ONLINEACTIVITY. In view mode the fields are rendered
		// read-only.
		if(_layoutContentView != null){
			_layoutContentView.removeAllViews();
			if (iTabActvity != null && iTabActvity.isEditing()) {
				iTabActvity.setSaveListenter(saveListener);
				ViewUtil.getContentpage4Edit(null, _layoutContentView, _layOutList, info, 
						iTabActvity.getContext(),
						_dm, this, 
						ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _layoutContentView,
				        ResourcesAllocateAdjustmentFragment.REQUESTCODE_ONLINEACTIVITY,
						ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, 
						null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList),null,null,_specialVar));
			} else {
				ViewUtil.getPageContent4View(null, _layoutContentView, _layOutList, info, iTabActvity.getContext());
			}
		}
		
		_layoutdown.setVisibility(View.GONE);
		_table.setVisibility(View.GONE);
		
		if(_layoutdown != null){
			_layoutdown.removeAllViews();
			ViewUtil.getPageContent4View(null, _layoutdown, _layOutListDown, info, iTabActvity.getContext());
		}
		
		// Reads the date-type value from the panel just built, not from info. For example, a start
		// type of "acceptance" hides the start date.
		ViewUtil.setFieldVisible(DATE_TYPE_ACCEPTANCE.equalsIgnoreCase(
				ViewUtil.getValueByFieldId(_layoutContentView, IDS.repDateTypeSD_ID.getId()))? View.GONE : View.VISIBLE  , 
				_layoutContentView, IDS.repDateSD_ID.getId());
		
		ViewUtil.setFieldVisible(DATE_TYPE_ACCEPTANCE.equalsIgnoreCase(
				ViewUtil.getValueByFieldId(_layoutContentView, IDS.repDateTypeFD_ID.getId()))? View.GONE : View.VISIBLE  , 
				_layoutContentView, IDS.repDateFD_ID.getId());
		
		if(JOBTYPE_PROJ.equalsIgnoreCase(info.getJobType())){
			iTabActvity.getContext().getString(R.string.res_alc_info_label_proj);
		}else if(JOBTYPE_ACT.equalsIgnoreCase(info.getJobType())){
			iTabActvity.getContext().getString(R.string.res_alc_info_label_act);
		}
		
		
		// Example: if isDayAllocation is "1" and repIsSameEffort is true, the same-effort fields
		// show. Daily hours show if the hour policy is true, otherwise allocation shows. Frequency
		// dates show unless frequency reads "Daily". Manday shows in the upper panel and the lower
		// panel is hidden. Inside this branch the repeated day-allocation and same-effort tests
		// are always true.
		if(checkIsDayAllocation("1", info) 
				&& StringUtil.toBoolean(info.getRepIsSameEffort(), false)
    			){
			
			ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) ? View.VISIBLE : View.GONE  , 
					_layoutContentView, IDS.repIsSameEffort_ID.getId());
			ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) 
					&& StringUtil.toBoolean(info.getRepIsSameEffort(), false) 
					&& StringUtil.toBoolean(info.getIsHourInPolicy(), false)? View.VISIBLE : View.GONE  , 
					_layoutContentView, IDS.repDailyHours_ID.getId());
			ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) 
					&& StringUtil.toBoolean(info.getRepIsSameEffort(), false) 
					&& !StringUtil.toBoolean(info.getIsHourInPolicy(), false)
					? View.VISIBLE : View.GONE  , 
					_layoutContentView, IDS.repAllocation_ID.getId());
			ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) 
					&& StringUtil.toBoolean(info.getRepIsSameEffort(), false) 
					? View.VISIBLE : View.GONE  , 
					_layoutContentView, IDS.repFrequency_ID.getId());
			ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) 
					&& StringUtil.toBoolean(info.getRepIsSameEffort(), false) 
					&& !"Daily".equalsIgnoreCase(ViewUtil.getValueByFieldId(_layoutContentView, IDS.repFrequency_ID.getId()))
					? View.VISIBLE : View.GONE  , 
					_layoutContentView, IDS.repFrequencyDates_ID.getId());
			ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) 
					&& StringUtil.toBoolean(info.getRepIsSameEffort(), false) 
					? View.VISIBLE : View.GONE  , 
					_layoutContentView, IDS.repIncHoliday_ID.getId());
			ViewUtil.setFieldVisible(View.VISIBLE  , 
					_layoutContentView, IDS.repManday_ID.getId());
			
			_layoutdown.setVisibility(View.GONE);

		}else{
			// Any other case hides every same-effort field, including manday in the upper panel,
			// and shows manday in the lower panel instead.
			ViewUtil.setFieldVisible(View.GONE  , 
					_layoutContentView, IDS.repDailyHours_ID.getId(),IDS.repAllocation_ID.getId(),IDS.repFrequency_ID.getId(),IDS.repFrequencyDates_ID.getId()
					,IDS.repIncHoliday_ID.getId()
					);
			ViewUtil.setFieldVisible(View.GONE  , 
					_layoutContentView, IDS.repManday_ID.getId());
			_layoutdown.setVisibility(View.VISIBLE);
		}
		
		// Runs last because checkTable reads repIsSameEffort from the panel rebuilt above.
		checkTable(info);
		
	}

	
	/**
	 * Sets the reference object name of the start and finish date type fields by job type.
	 */
	private void changeRefObjName() {
		if(_layOutList == null || _layOutList.size() == 0)return;
		for(LayOut layOut : _layOutList){
			if(IDS.repDateTypeSD_ID.getId().equalsIgnoreCase(layOut.getFieldId())){
				if(JOBTYPE_PROJ.equalsIgnoreCase(info.getJobType())){
					layOut.setRefObjName(REFOBJNAME_PROJ_SD);
				}else if(JOBTYPE_ACT.equalsIgnoreCase(info.getJobType())){
					layOut.setRefObjName(REFOBJNAME_ACT_SD);
				}
			}else if(IDS.repDateTypeFD_ID.getId().equalsIgnoreCase(layOut.getFieldId())){
				if(JOBTYPE_PROJ.equalsIgnoreCase(info.getJobType())){
					layOut.setRefObjName(REFOBJNAME_PROJ_FD);
				}else if(JOBTYPE_ACT.equalsIgnoreCase(info.getJobType())){
					layOut.setRefObjName(REFOBJNAME_ACT_FD);
				}
			}
		}
	}
    /**
     * Returns false when mode or the record is empty. Otherwise it compares mode
     * case-insensitively with the record's isDayAllocation flag: "1" against "1" is true, and "1"
     * against "0" or null is false.
     */
    private boolean checkIsDayAllocation(String mode, ResourcesAllocateAdjustment item) {
		if(StringUtil.isEmpty(mode) || StringUtil.isEmpty(item)){
			return false;
		}
		return mode.equalsIgnoreCase(item.getIsDayAllocation());
	}
    
    
	@Override
	public void onLeftButtonClick(View v) {
		if (iTabActvity.isAdd()) {
			iTabActvity.getContext().finish();
		}else{
			requestByXML(METHOD_INFO);
		}
	}
	
	
	/**
	 * blankFieldIdList is created here and handed to SpecialVar, which keeps it. The special
	 * listener, the record callback and the save listener all have empty bodies.
	 */
	private void SetCallBack() {
		final ArrayList<String> blankFieldIdList = new ArrayList<String>();
		 _specialVar = new ExtendFieldLayoutHelper.SpecialVar(
				 blankFieldIdList,
				 new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
					
					@Override
					public void specialListener(String actualValueParentField) {
					}
				}
				);
		 _callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			//set which field Ids need set other records info
			@Override
			public String[] setNeedFieldIds() {
				return new String[0];
			}
			
			@Override
			public void getRecords(String fieldIds,String values, String refObjName, Object record,
					HashMap<String, String> hashDatas) {
				
			}
			
		};
		
		saveListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
	}
	
	/**
	 * Returns null when both flags are false. Otherwise it returns a "more" action whose children
	 * are edit and/or delete. Edit switches the host to edit mode and re-renders. Delete opens the
	 * cached confirmation dialog, which calls requestByXML(METHOD_DELETE) on confirm.
	 */
	private TitleBarAction getCommonEditAction(boolean showModify, boolean showDelete){
		
		IActionClickListener editListener = new IActionClickListener() {
			//query to modify page
			@Override
			public void OnActionClick() {
				iTabActvity.setEdit(true);
				updateViewData();
			}
		};
		
		IActionClickListener deleteListener = new IActionClickListener() {
			
			@Override
			public void OnActionClick() {
				if(_deleteDialog == null){
					_deleteDialog = UIComponentUtil.getDeleteDialog(iTabActvity.getContext(), new OnDeleteListener() {

						@Override
						public void onDelete(Object data) {
	                        requestByXML(METHOD_DELETE);
						}
					});
				}
				_deleteDialog.show();
			}
		};
		
		TitleBarAction editBarAction = new TitleBarBuilder().setListBarImage(new TitleBarImage(R.drawable.icon_titlebar_edit))
				.setTitle(iTabActvity.getContext().getString(R.string.common_menu_edit))
				.setIActionClickListener(editListener).build();
		
		TitleBarAction actionDelete = new TitleBarBuilder().setListBarImage(new TitleBarImage(R.drawable.icon_titlebar_delete))
				.setTitle(iTabActvity.getContext().getString(R.string.common_menu_delete))
				.setIActionClickListener(deleteListener).build();
		
		TitleBarAction moreBarAction = null;
		if(showModify || showDelete){
			TitleBarBuilder builder = new TitleBarBuilder().setSingleBarImage(new TitleBarImage( R.drawable.icon_titlebar_more));
			if(showModify){
				builder.addChildAction(editBarAction);
			}
			
			if(showDelete){
				builder.addChildAction(actionDelete);
			}
			
			moreBarAction = builder.build();
			
		}
		
		
		return moreBarAction;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data,
					_layoutContentView, _callBackForSetRecord);
		}else if((requestCode == 10002 || requestCode == 10001)
				&& 200 == resultCode){
			requestByXML(METHOD_INFO);
		}
	}

	@Override
	public void onTabClickToRefresh() {
		requestByXML(METHOD_INFO);
	}
	
	@Override
	protected void approvedUpdateView(int requestType, int responseCode,
			Intent data) {
		requestByXML(METHOD_INFO);
	}
	
	/**
	 * Shows the table only for a day allocation whose same-effort field in the panel is not true.
	 * Because it reads the panel value, it follows what the panel currently shows rather than
	 * info.
	 */
	public void checkTable(ResourcesAllocateAdjustment item) {
		if(checkIsDayAllocation("1", item)){
			if(!StringUtil.toBoolean( ViewUtil.getValueByFieldId(_layoutContentView, IDS.repIsSameEffort_ID.getId()) , false)){
				_table.setVisibility(View.VISIBLE);
				changeTableDate();
			}else{
				_table.setVisibility(View.GONE);
			}
		}else{
			_table.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Parses the start and finish dates from the panel and builds a list of Sunday-first weeks for
	 * each year in the range. Each allocated date item is filed into its week and weekday slot.
	 * The weeks are then trimmed or joined into one list, weeks with no items are dropped, and
	 * both adapters are refreshed.
	 */
	private void changeTableDate() {
		iTabActvity.showProgressDialog();
		List<ResAlcWeek> allWeekList = new ArrayList<ResAlcWeek>();
		try {
			HashMap<Integer, List<ResAlcWeek>> weekMap = new HashMap<Integer, List<ResAlcWeek>>();
			Date dateSD = DateUtil.getDateFromString(ViewUtil.getValueByFieldId(_layoutContentView, IDS.repDateSD_ID.getId()));
			Date dateFD = DateUtil.getDateFromString(ViewUtil.getValueByFieldId(_layoutContentView, IDS.repDateFD_ID.getId()));
			
			// A finish date before the start date stops the method after closing the progress
			// dialog, so the table keeps its previous rows.
			if(dateFD.before(dateSD)){
				iTabActvity.dismissProgressDialog();
				return;
			}
			
			Calendar cal1 = new GregorianCalendar();
			Calendar cal2 = new GregorianCalendar();
			cal1.setTime(dateSD);
			cal2.setTime(dateFD);
			int yearSD = cal1.get(Calendar.YEAR);
			int yearFD = cal2.get(Calendar.YEAR);
			
			List<ResAlcWeek> list = null;
			// Example: 2 March to 20 May of one year builds a single year's weeks, while a range
			// from December into January builds one list for each year.
			if(yearSD == yearFD){
				weekMap.put(yearSD, ResAlcWeek.getYearWeek(yearSD, Calendar.SUNDAY) );
			}else{
				for(int i = yearSD ; i <= yearFD ; i++){
					list = ResAlcWeek.getYearWeek(i, Calendar.SUNDAY);
					weekMap.put(i, list);
				}
			}
			List<ResourcesAllocateDateItem> allItems = info.getRepResAllocDateItems();
			
			// put each allocated day into the week it belongs to
			for(int i = 0 ; i < allItems.size() ; i++){
				ResourcesAllocateDateItem item = allItems.get(i);
				// Each item gets a fresh Sunday-first calendar so that WEEK_OF_YEAR counts like
				// the lists from getYearWeek(…, SUNDAY). For instance, a Wednesday in week 3 goes
				// to list index 2 under day label index 3. Items in years outside weekMap are
				// skipped.
				cal1 = new GregorianCalendar();
				cal1.setFirstDayOfWeek(Calendar.SUNDAY);
				cal1.setTime(DateUtil.getDateFromString(item.getDate()));
				int year = cal1.get(Calendar.YEAR);
				int week = cal1.get(Calendar.WEEK_OF_YEAR);
				int day = cal1.get(Calendar.DAY_OF_WEEK);
				// A late-December day counted as week 1 goes to the next year's first week when
				// that year is shown (the join keeps that copy), else to this year's last week.
				if(week == 1 && cal1.get(Calendar.MONTH) == Calendar.DECEMBER){
					if(weekMap.get(year+1) != null) year++;
					else if(weekMap.get(year) != null) week = weekMap.get(year).size();
				}
				
				list = weekMap.get(year);
				if(list != null && list.size() > 0){
					ResAlcWeek weekNow = list.get(week-1);
					if(weekNow != null){
						weekNow.getItemMap().put(weekNow.getDayOfThisWeekStr()[day-1], item);
					}
				}
				
			}
			
			// Keeps weeks weekSD to weekFD inclusive. For example, weekSD 2 and weekFD 4 keep list
			// indexes 1, 2 and 3.
			if(yearSD == yearFD){
				list = weekMap.get(yearSD);
				cal1.setTime(dateSD);
				cal1.setFirstDayOfWeek(Calendar.SUNDAY);
				int weekSD = cal1.get(Calendar.WEEK_OF_YEAR);
				cal1.setTime(dateFD);
				int weekFD = cal1.get(Calendar.WEEK_OF_YEAR);
				if(weekFD == 1 && cal1.get(Calendar.MONTH) == Calendar.DECEMBER) weekFD = list.size();
				
				List<ResAlcWeek> firstData = new ArrayList<ResAlcWeek>();
				for(int i = weekSD-1 ; i < weekFD; i++){
					firstData.add(list.get(i));
				}
				
				weekMap.put(yearSD, firstData);
				allWeekList = firstData;
				
			}else{
				List<ResAlcWeek> firstResAlcList;
				List<ResAlcWeek> secondResAlcList;
				
				// join the years, dropping a week shared by the end of one year and the start of the next
				while(yearSD <= yearFD){
					firstResAlcList = weekMap.get(yearSD);
					// Each year is paired with the next one. The final year has no partner, so its
					// weeks are added whole and the loop ends once yearSD passes yearFD. Weeks
					// outside the date range are not cut here.
					yearSD++;
					secondResAlcList = weekMap.get(yearSD);
					if(firstResAlcList == null || secondResAlcList == null){
						if(firstResAlcList != null){
							allWeekList.addAll(firstResAlcList);
						}
						continue;
					}
					
					ResAlcWeek lastFirst = firstResAlcList.get(firstResAlcList.size()-1);
					ResAlcWeek firstSecond = secondResAlcList.get(0);
					
					// When one year's last week and the next year's first week start on the same
					// date, as with a week spanning new year, only the next year's copy is kept.
					if( lastFirst.getDayStartDate().compareTo(firstSecond.getDayStartDate()) == 0 ){
						firstResAlcList.remove(firstResAlcList.size()-1);
						allWeekList.addAll(firstResAlcList);
					}else{
						allWeekList.addAll(firstResAlcList);
					}
					
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			iTabActvity.dismissProgressDialog();
		}
		// Keeps only the weeks for which isEmptyWeek is false.
		List<ResAlcWeek> weekList = new ArrayList<ResAlcWeek>();
		for(ResAlcWeek item : allWeekList){
			if(item.isEmptyWeek()){
			}else{
				weekList.add(item);
			}
		}
		iTabActvity.dismissProgressDialog();
		// Both adapters get the same list so that the row content and column headers line up.
		_adapterWeekDays.setHourInPolicy(StringUtil.toBoolean(info.getIsHourInPolicy(),false));
		_adapterWeekDays.refresh(weekList);
		_resAlcWeekTableColumnAdapter.refresh(weekList);
		// Height is (number of weeks, capped at 5, plus one) × 34dp converted to pixels. For
		// example, 3 weeks give 4 × 34dp, and 8 weeks give 6 × 34dp.
		int maxRows = 5;
		int fixHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, iTabActvity.getContext().getResources().getDisplayMetrics());
		_table.resetHeight((weekList.size() >= maxRows ? maxRows+1 : weekList.size()+1) * fixHeight);
	}
	
	
	/**
	 * Given to CommonApprovalHelper in onHandlerMessage. It forwards the approval button key and
	 * approval-tab changes to the host activity.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {
		
		@Override
		public void setApprovalAboutButtonKey(ApprovalAboutInformation information) {
			iTabActvity.setButtonKey(information.getButtonKey());
		}

		@Override
		public void onApprovalTabChange(boolean tap) {
			iTabActvity.onApprovalTabChange(tap);
		}
	};
}

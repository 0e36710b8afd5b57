/*
 * Shows, edits and saves the timesheet entries of one day within a timesheet cycle, one framed
 * block per group (project, contract, strategy and so on) with a row per entry. onCreate reads the
 * intent extras and the parent's current date, then syncTimesheetList fetches the day on a worker
 * thread and hands the result to the Handler from getTimeSheetListHandler. That Handler stores the
 * response in _response, records the cycle bounds and add-menu, and calls showContentPage to build
 * one TimeSheetItemListAdapter per group. _response is the single in-memory model: adding entries
 * goes showDialog, then a picker activity, then onActivityResult, then addSubRecord and add, then
 * refreshView, while edits and deletes are written straight into its record objects.
 * SubmitTimeSheet posts _response's records back and reloads the day on success; _newSubRecordList
 * tracks entries added locally since the last load.
 */
package com.sollazo.imanage.timesheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.purcharseorder.LinearLayout4Listview;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.EditableUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.widget.ScrollspyScrollView;
import com.sollazo.imanage.xml.request.timesheet.TimeSheetSubmitRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;
import com.sollazo.imanage.xml.response.timesheet.TimeSheetAddMenu;
import com.sollazo.imanage.xml.response.timesheet.TimeSheetListActivityRecord;
import com.sollazo.imanage.xml.response.timesheet.TimeSheetListRecord;
import com.sollazo.imanage.xml.response.timesheet.TimesheetListResponse;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Implements the scroll listener so the date bar can be pinned to the top while the content
 * scrolls; see onScrollChanged.
 */
public class TimeSheetListActivity extends AbstractImanageActivity implements ScrollspyScrollView.OnScrollListener{

    /**
     * Relative to the API base URL; it already holds a query string, so syncTimesheetList can
     * append "&requiredAction=true" straight onto it.
     */
    private static final String ActionListUrl = "m/timesheet/mTimesheet.do?method=syncViewTimesheet4OneDay";
    private static final String TAG = TimeSheetListActivity.class.getName();
    /**
     * Request codes passed to startActivityForResult by showDialog and dispatched again in
     * onActivityResult; the Project branch of showDialog leaves its request code at 0, and the
     * Campaign branch uses the literal 4, which match these two constants.
     */
    private static final int REQUEST_CODE_PROJECT = 0;
    private static final int REQUEST_CODE_ACTIVITY = 1;
    private static final int REQUEST_CODE_CLIENT_CONTRACT = 2;
    private static final int REQUEST_CODE_SUPPLIER_CONTRACT = 3;
    private static final int REQUEST_CODE_CAMPAIGN = 4;//项目周期
    private static final int REQUEST_CODE_CLIENT_STRATEGY = 5;//售出策略
    private static final int REQUEST_CODE_SUPPLIER_STRATEGY = 6;//购入策略
    private static final int REQUEST_CODE_INTERNAL_STRATEGY = 7;//行内策略
    private static final int REQUEST_CODE_ALLOCATION = 8;
    private static final int REQUEST_CODE_PROJECTCHANGEREQUESTWORK = 9;
    /**
     * Codes for the first and second level work-category pickers launched from an entry row; 200
     * is also compared against resultCode in the early return of onActivityResult.
     */
    private static final int CATEGORY_REQUEST_CODE = 100;
    private static final int CATEGORY_LEVEL_TOW_REQUEST_CODE = 200;
    private TextView _countview;
    private TextView _currendayview;
    /**
     * Running total of the day's hours, reset to zero before every rebuild by showContentPage.
     */
    private double _actualcount = 0.00;
    private LinearLayout _detailLinerlayout;
    private TextView _dateview;
    private RelativeLayout _noRecordInfo;
    private TimesheetListResponse _response;
    private String _userId;
    /**
     * Source of subRecordIds for locally added entries, starting at 1000 and incremented once per
     * addSubRecord call; the ids are later joined with a group id to form view ids and tags.
     */
    private int _counter = 1000;
    /**
     * Source of recordIds for locally created groups, starting at 10000; showContentPage parses
     * each recordId as an int for the group's view id, so these stay numeric.
     */
    private int _recordNO = 10000;
    private RelativeLayout _bottombar;
    private String _category;
    private LinearLayout _previousDayLayout;
    private LinearLayout _nextDayLayout;
    private String _requestDate;
    /**
     * Used only to format the day sent to the server; parsing goes through _format, which has the
     * same pattern.
     */
    private SimpleDateFormat _sdf = new SimpleDateFormat("yyyy-MM-dd");
    private ScrollspyScrollView _scroll;
    private View _datePickView;
    private View _datePickViewPretend;
    /**
     * Hosting activity; this screen reads and writes its add button, date, user id and editable
     * flag directly, so it must run as a child of TimeSheetMainPageActivity.
     */
    private TimeSheetMainPageActivity _parentActivity;
    private boolean _isEditAble;
    private String _submitId;
    private String _periodId;
    private String _defineId;
    private CustomDialogNoTitle _dialog;
    /**
     * Menu labels built from _addMenuList in the same order, so the index the dialog reports
     * selects the matching menu entry.
     */
    private String[] _timeSheetAddItem;
    private List<TimeSheetAddMenu> _addMenuList;
    /**
     * The same menus keyed by object type, used by addSubRecord to look up the default work
     * category for a new entry.
     */
    private Map<String,TimeSheetAddMenu> _addDefaultMenuMap;
    private String _cycleStartDate;
    private String _cycleEndDate;
    private boolean _isShowSubCategory;
    private DateFormat _format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The entry whose category picker was opened last; set just before startActivityForResult so
     * onActivityResult knows which model object to update.
     */
    private TimeSheetListActivityRecord _chooseWorkCategoryRecord;
    /**
     * Each group gets its own adapter; this field holds only the one created last.
     */
    private TimeSheetItemListAdapter _timesheetAdapter;
    /**
     * Entries added on this device since the last load; membership shows the "new" icon and
     * decides whether a delete removes the entry or only marks it. Cleared on every load and on a
     * successful save.
     */
    private List<TimeSheetListActivityRecord> _newSubRecordList = new ArrayList<TimeSheetListActivityRecord>();
    private List<CommonLayOut> _otherInfoLayoutList;
    private LinearLayout _otherInfolayout;
    /**
     * Passes the long-pressed TextView's full text to showDetailDialog, so truncated category
     * names can still be read.
     */
    private View.OnLongClickListener _longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showDetailDialog(((TextView) v).getText().toString());
            return false;
        }
    };
    
    /**
     * @see com.sollazo.imanage.AbstractImanageActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById call below.
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.timesheetlistlayout);
        // getParent only returns the host when this activity is embedded in
        // TimeSheetMainPageActivity.
        _parentActivity = (TimeSheetMainPageActivity) getParent();
        // Shown before the first fetch; the Handler dismisses it on every message, success or
        // failure.
        showProgressDialog();
        // category, submitId, periodId and defineId decide which request parameters
        // syncTimesheetList sends and whether the bottom bar is offered.
        _category  = getIntent().getStringExtra("category");
        _submitId  = getIntent().getStringExtra("submitId");
        _periodId = getIntent().getStringExtra("periodId");//期间id
        _defineId = getIntent().getStringExtra("defineId");
        
        _datePickView= this.findViewById(R.id.datelayout);
        _datePickViewPretend= this.findViewById(R.id.datelayout_pretend);
        _noRecordInfo = (RelativeLayout)this.findViewById(R.id.noRecordInfo);
        _detailLinerlayout = (LinearLayout)this.findViewById(R.id.detailslistlayout);
        _otherInfolayout = (LinearLayout)this.findViewById(R.id.otherinfolayout);
        _countview=(TextView) this.findViewById(R.id.count);
        _dateview=(TextView) _datePickView.findViewById(R.id.timesheet_datestr);
        _currendayview=(TextView)this.findViewById(R.id.currenday);
        _bottombar=(RelativeLayout)this.findViewById(R.id.bottombar);
        _scroll = (ScrollspyScrollView)this.findViewById(R.id.scroll);
        _scroll.setOnScrollListener(this);
        _previousDayLayout =(LinearLayout)_datePickView.findViewById(R.id.timesheet_previousday) ;
        _nextDayLayout =(LinearLayout)_datePickView.findViewById(R.id.timesheet_nextday);
        
        // Reapplies the current scroll offset after every layout pass, so the floating date bar is
        // placed correctly even before the user scrolls.
        findViewById(R.id.moduleheader).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                onScrollChanged(_scroll.getScrollX(), _scroll.getScrollY(), _scroll.getScrollX(), _scroll.getScrollY());
            }
        });

        _userId  = MainApplication.getInstance().getAccount().getUserId(); 
        // Starts on the day the parent already shows, so the parent and this screen stay on the
        // same date.
        _requestDate=_parentActivity._dateStr;
        
        _previousDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousday();   
            }
        });
        _nextDayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextday();                
            }
        });

        // The add button belongs to the parent; the listener is installed here because the add
        // menu comes from this screen's response.
        _parentActivity._timesheetAddbtn.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v ) {
                showDialog();
            }
        });               
        // The first load; every later reload also goes through syncTimesheetList with a new
        // Handler.
        syncTimesheetList(getTimeSheetListHandler(),_requestDate);
    }   
    
    //选择项目、项目周期、计划工作等（日志项）后生成的Timesheet记录
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when no Intent came back, unless resultCode equals 200; the cases below
        // read extras from data.
        if (resultCode != CATEGORY_LEVEL_TOW_REQUEST_CODE && data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PROJECT:
                // The localized project-work label becomes the entry name; processAddItem turns
                // "Job" into the entry's objType and "Proj" into its group type, so picking
                // project 42 named Alpha files an entry in group (42, Proj) under the header
                // Alpha.
                String projectGroupType = getString(R.string.timesheet_projectwork);
                processAddItem(data, projectGroupType, "Job", "Proj", "Project");//项目工作
                break;
            case REQUEST_CODE_ACTIVITY:
                // A planned activity is filed under its owning project, not under itself, so
                // activity 7 of project 42 lands in the same (42, Proj) block as project work for
                // 42.
                ObjectRecord ActivityRecord = (ObjectRecord) data.getSerializableExtra("result");
                String activityId = ActivityRecord.getId();
                String activityName = ActivityRecord.getName();                
                if(ActivityRecord==null||ActivityRecord.getOthers()==null){
                    return;
                }
                // The project id and name come from the activity's extended fields, keyed by name
                // after makeOthesToMap.
                Map<String,Other> othersMap = ExtendFieldLayoutHelper.makeOthesToMap(ActivityRecord.getOthers());
                String projectId = StringUtil.filterNULL(othersMap.get("projectId").getValue());
                String projectName = String.valueOf(othersMap.get("projectName").getValue());
                // The entry is not added when either project value is empty, because the group key
                // and header would be missing.
                if(projectId==null||projectName==null||StringUtil.isEmpty(projectId)||StringUtil.isEmpty(projectName)){
                    return;
                }
                TimeSheetListActivityRecord act = addSubRecord(activityId, activityName, projectId,"Job", "Proj", "Activity");
                add(act, projectName, projectId);
                refreshView();                
                break;
            case REQUEST_CODE_CLIENT_CONTRACT:
                // An empty string is passed as the entry name for contracts, campaigns and
                // strategies; only project work and project change work get a label.
                String customerGroupType = "";
                processAddItem(data, customerGroupType, "Deal", "Deal", "ClientContract");//客户合同
                break;
            case REQUEST_CODE_SUPPLIER_CONTRACT:
                String supplierGroupType = "";
                processAddItem(data, supplierGroupType, "Deal", "Deal", "SupplierContract");//供应商合同
                break;
            case REQUEST_CODE_CAMPAIGN:
                String campaignGroupType = "";
                processAddItem(data, campaignGroupType, "Campaign","Campaign", "Campaign");               
                break;
            case REQUEST_CODE_CLIENT_STRATEGY:
                String clientStrategyGroupType = "";
                processAddItem(data, clientStrategyGroupType, "Strategy","Strategy", "SellOpportunityStrategy");//售出策略
                break;
            case REQUEST_CODE_SUPPLIER_STRATEGY:
                String supplierStrategyGroupType = "";
                processAddItem(data, supplierStrategyGroupType, "Strategy","Strategy", "BuyOpportunityStrategy");//购入策略
                break;
            case REQUEST_CODE_INTERNAL_STRATEGY:
                String internalStrategyGroupType = "";
                processAddItem(data, internalStrategyGroupType, "Strategy","Strategy", "InternalOpportunityStrategy");//行内策略
                break;
            case REQUEST_CODE_ALLOCATION://资源分配
                // Allocations are grouped by their project like activities, but use the allocation
                // id as objId and "ResAlc" as objType.
                ObjectRecord AllocationRecord = (ObjectRecord) data.getSerializableExtra("result");
                String allocationId = AllocationRecord.getId();
                if(AllocationRecord==null||AllocationRecord.getOthers()==null){
                    return;
                }
                Map<String,Other> allocationothersMap = ExtendFieldLayoutHelper.makeOthesToMap(AllocationRecord.getOthers());
                String jobName = String.valueOf(allocationothersMap.get("jobName").getValue());
                String allocationProjectId = String.valueOf(allocationothersMap.get("projectId").getValue());
                String allocationProjectName = String.valueOf(allocationothersMap.get("projectName").getValue());
                String defCategoryId =  StringUtil.filterNULL(allocationothersMap.get("defCategoryId").getValue());
                String defCategoryName =  StringUtil.filterNULL(allocationothersMap.get("defCategoryName").getValue());
                String defCategoryEnable =  StringUtil.filterNULL(allocationothersMap.get("defCategoryEnable").getValue());
                String defSubCategoryId =  StringUtil.filterNULL(allocationothersMap.get("defSubCategoryId").getValue());
                String defSubCategoryName =  StringUtil.filterNULL(allocationothersMap.get("defSubCategoryName").getValue());
                String defSubCategoryEnable = StringUtil.filterNULL(allocationothersMap.get("defSubCategoryEnable").getValue());   
                
                // addSubRecord may already have filled categories from the Allocation menu
                // defaults; the setters below run after it, so the allocation's own defaults win.
                TimeSheetListActivityRecord alactivity = addSubRecord(allocationId, jobName, allocationProjectId, "ResAlc", "Proj", "Allocation");
                //把分配属性字段传递给TimeSheet日志项
                alactivity.setWorkCategoryId(defCategoryId);
                alactivity.setWorkCategoryName(defCategoryName);
                alactivity.setWorkCategoryEnable(defCategoryEnable);
                alactivity.setSubCategoryId(defSubCategoryId);
                alactivity.setSubCategoryName(defSubCategoryName);
                alactivity.setSubCategoryEnable(defSubCategoryEnable);
                add(alactivity, allocationProjectName, allocationProjectId);
                refreshView();                  
                break;
            case REQUEST_CODE_PROJECTCHANGEREQUESTWORK:
                // Project change work uses the project picker (see showDialog) but its own request
                // code, so the entry gets objType "JobCr" in the project's group.
                String projectChangeGroupType = "项目变更任务";
                processAddItem(data, projectChangeGroupType, "JobCr", "Proj", "ProjectChangeRequestWork");
                break;
            case CATEGORY_REQUEST_CODE:
                // fieldId is the tag the adapter set on the category TextView, for example group
                // 10000 and entry 1000 give "100001000category".
                String fieldId = data.getStringExtra("fieldId");
                String value = data.getStringExtra("value");
                String recordId = data.getStringExtra("recordId");
                // The visible TextView is updated in place rather than rebuilding the list, so
                // scroll position and unsaved input stay untouched.
                TextView view = (TextView) _detailLinerlayout.findViewWithTag(fieldId);
                if(view != null){
                    view.setText(value);
                }
                if(_chooseWorkCategoryRecord!=null){
                    _chooseWorkCategoryRecord.setWorkCategoryName(value);
                    _chooseWorkCategoryRecord.setWorkCategoryId(recordId);
                }                
                // Derives the sub-category tag from the category tag: "100001000category" becomes
                // "100001000subCategory".
                String mfieldId=fieldId.replace("category", "subCategory");
                TextView subCategory = (TextView) _detailLinerlayout.findViewWithTag(mfieldId);
                if(subCategory != null){
                    // The sub-category is cleared because the second-level list is filtered by the
                    // first-level id (see the params extra in the adapter), so the old choice may
                    // no longer belong.
                    subCategory.setText("");
                }
                if(_chooseWorkCategoryRecord!=null){
                    _chooseWorkCategoryRecord.setSubCategoryName("");
                    _chooseWorkCategoryRecord.setSubCategoryId("");
                }
                break;
            case CATEGORY_LEVEL_TOW_REQUEST_CODE:
                // Only the second-level fields change; the first-level category is left as it was.
                String levelTwofieldId = data.getStringExtra("fieldId");
                String levelTwovalue = data.getStringExtra("value");                
                String levelTworecordId = data.getStringExtra("recordId");
                TextView leveltwoview = (TextView) _detailLinerlayout.findViewWithTag(levelTwofieldId);
                if(leveltwoview != null){
                    leveltwoview.setText(levelTwovalue);
                }
                if(_chooseWorkCategoryRecord!=null){
                    _chooseWorkCategoryRecord.setSubCategoryName(levelTwovalue);
                    _chooseWorkCategoryRecord.setSubCategoryId(levelTworecordId);
                }                                  
                break;
        } 
    }

    /**
     * Runs the network call on a plain worker thread and reports back through the Handler, so
     * handleMessage runs on the thread whose looper created that Handler.
     */
    private void syncTimesheetList(final Handler handler , final String currDate) {
        new Thread() {
            public void run() {               
                Message message=new Message();  
                try { 

                    MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
                    String extParams="";
                    // With a submitId the day is loaded for that submission, and the
                    // pending-action categories also set requiredAction in the URL; without one
                    // the define and period ids identify the timesheet.
                    if(_submitId!=null){
                        params.add("submitId", _submitId);   
                        if("action".equals(_category)||"Overdue".equals(_category)||"PendingRequest".equals(_category)){
                            extParams+="&requiredAction=true";
                        }
                    }else{
                        params.add("defineId", _defineId);   
                        params.add("periodId", _periodId);  
                    }
                    params.add("currUserId", _userId);
                    params.add("currDate", currDate);

                    // A new RestTemplate per call with the application's request factory; the XML
                    // converter reads TimesheetListResponse and the form converter writes the
                    // multi-value params as form data.
                    RestTemplate mRestTemplate= new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());        
                    mRestTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
                    mRestTemplate.getMessageConverters().add(new FormHttpMessageConverter()); 
                    TimesheetListResponse response = mRestTemplate.postForObject(MainApplication.getInstance().getApiUrlBase()+ActionListUrl+extParams, params, TimesheetListResponse.class);   
                    // The server status code becomes msg.what; a code that does not parse as an
                    // int throws and is reported as -1 by the catch below.
                    message.what=Integer.parseInt(response.getStatus().getStatusCode());
                    message.obj=response;
                    handler.sendMessage(message);
                } 
                catch (Exception e) 
                { 
                    e.printStackTrace(); 
                    // Any failure is sent as what = -1 with the exception as obj, which the
                    // Handler ignores apart from dismissing the progress dialog.
                    message.what=-1;              
                    message.obj=e;
                    handler.sendMessage(message);
                }               
            } 
        }.start(); 
    }

    /**
     * A fresh Handler per request; all shown callers create it on the UI thread, so the view
     * updates in handleMessage run there.
     */
    private Handler getTimeSheetListHandler(){
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                dismissProgressDialog();
                // Negative codes leave the current day's view and model unchanged.
                if(msg.what>=0){  
                    TimesheetListResponse response = (TimesheetListResponse) msg.obj;   
                    _response=null;
                    _response = response;
                    // The new response replaces the whole model, so locally added but unsaved
                    // entries and their views are dropped here.
                    _newSubRecordList.clear();
                    _detailLinerlayout.removeAllViews();                    
                    _cycleStartDate =response.getCycleStartDate();
                    _cycleEndDate =response.getCycleEndDate();
                    _isEditAble = StringUtil.toBoolean(response.getIsEditAble(),false);
                    _isShowSubCategory =  StringUtil.toBoolean(response.getIsShowSubCategory(),false);
                    // The menu map and the label array are both derived from the same add-menu
                    // list; a null label array later hides the add button.
                    _addDefaultMenuMap = getMenuMap(response.getAddMenus());
                    _addMenuList = response.getAddMenus();
                    _timeSheetAddItem = getMenuDisplayTexts(_addMenuList);                    
                    
                    // Without a summary the date, its color and the arrows keep their previous
                    // state, and the date text below is drawn from the previous _requestDate.
                    if(response.getSummary()!=null){
                        _requestDate = response.getSummary().getDate();
                        _userId = response.getSummary().getCurrentUserId();  
                        
                        // The date is colored one way for today, another for a day the server
                        // marks as not a work day, and a third way otherwise.
                        if((DateUtil.compareTo(DateUtil.getCurrentDate(), 
                                DateUtil.getDateFromString(_requestDate), Calendar.DATE)) == 0) {               
                            _dateview.setTextColor(getResources().getColor(R.color.cor3));
                        }else if("false".equals(response.getSummary().getIsWorkDay())){
                            _dateview.setTextColor(getResources().getColor(R.color.cor10));
                        }else{
                            _dateview.setTextColor(getResources().getColor(R.color.cor2));
                        }
                        try{
                            Date currentDate = DateUtil.getDateFromString(_requestDate);
                            Date cycleStartDate = DateUtil.getDateFromString(_cycleStartDate);
                            Date cycleEndDate = DateUtil.getDateFromString(_cycleEndDate);
                            // Hides the previous-day arrow on or before the cycle start and the
                            // next-day arrow on or after the cycle end, matching the bounds that
                            // previousday and nextday enforce.
                            long startResult = DateUtil.compareTo(currentDate, cycleStartDate, Calendar.DATE);                    
                            long endResult = DateUtil.compareTo(currentDate, cycleEndDate, Calendar.DATE);
                            if(startResult<=0){
                                _previousDayLayout.setVisibility(View.INVISIBLE);                    
                            }else{                        
                                _previousDayLayout.setVisibility(View.VISIBLE);
                            }
                            if(endResult>=0){
                                _nextDayLayout.setVisibility(View.INVISIBLE);
                            }else{                         
                                _nextDayLayout.setVisibility(View.VISIBLE);
                            }                
                        }catch(Exception e){
                            e.printStackTrace();
                        }            
                    }                
                    _dateview.setText(DateUtil.getSystemFromatString(_requestDate, true));                    
                    // A day with no entries but with any of the four hour summaries still goes
                    // through showContentPage so the totals and cycle title are shown; otherwise
                    // the empty panel appears and the title is set here instead.
                    if(response.getRecords()==null||response.getRecords().size()==0){
                        if(response.getAttendanceHour()!=null||response.getBusinessTripHour()!=null||response.getLeaveHour()!=null||response.getOvertimeHour()!=null){
                            _noRecordInfo.setVisibility(View.GONE);
                            _actualcount=0.00;
                            showContentPage(_response.getRecords());
                        }else{
                            _noRecordInfo.setVisibility(View.VISIBLE);
                            _parentActivity.setTitleCurrentCycle(DateUtil.getSystemFromatString(_cycleStartDate, false)+"~"+DateUtil.getSystemFromatString(_cycleEndDate, false));
                        }
                    }else{
                        _noRecordInfo.setVisibility(View.GONE);
                        _actualcount=0.00;
                        showContentPage(_response.getRecords());
                    }
                    // Both the add button and the bottom bar start hidden and are shown only for
                    // an editable timesheet outside the "Processed" category; the add button also
                    // needs at least one add-menu entry.
                    _parentActivity._timesheetAddbtn.setVisibility(View.INVISIBLE);
                    _bottombar.setVisibility(View.GONE);
                    if(_isEditAble&&!"Processed".equals(_category)){  
                        _bottombar.setVisibility(View.VISIBLE);
                        if(_timeSheetAddItem!=null){//没有添加菜单时不显示添加按钮
                            _parentActivity._timesheetAddbtn.setVisibility(View.VISIBLE);
                        }
                    }
                    setOtherInfoData(response);//其他信息区域
                    // Copies the editable flag, user and date back to the parent so the parent
                    // stays on the same day and user as this screen.
                    _parentActivity._isEditAble=_isEditAble;
                    _parentActivity._userId=_userId;
                    _parentActivity._dateStr=_requestDate;                    
                }
            }  
        };
    }

    //set other information region
    protected void setOtherInfoData(TimesheetListResponse response) {
        // Rebuilt on every load; the four field layouts are created once and cached in
        // _otherInfoLayoutList.
        _otherInfolayout.removeAllViews();
        if(_otherInfoLayoutList == null){
            _otherInfoLayoutList = this.getOtherInfoLayoutList();
        }
        // Collects the ids of hour fields whose response value is empty; the ids 10001 to 10004
        // match the layouts built in getOtherInfoLayoutList.
        List<String> isEmptys = new ArrayList<String>();
       if(StringUtil.isEmpty(response.getAttendanceHour())){
           isEmptys.add("10001");
       }
       if(StringUtil.isEmpty(response.getLeaveHour())){
           isEmptys.add("10002");
       }
       if(StringUtil.isEmpty(response.getBusinessTripHour())){
           isEmptys.add("10003");
       }
       if(StringUtil.isEmpty(response.getOvertimeHour())){
           isEmptys.add("10004");
       }
        // The empty ids go to ViewUtil as an array, or null when all four values are present.
        ViewUtil.getPageContent4View(null, _otherInfolayout, _otherInfoLayoutList,response, this,isEmptys!=null&&isEmptys.size()>0?isEmptys.toArray(new String[isEmptys.size()]):null);
        
    }
    /**
     * Each layout binds one hour property of the response by field name, with labels in three
     * languages.
     */
    private List<CommonLayOut> getOtherInfoLayoutList(){
        List<CommonLayOut> layouts = new ArrayList<CommonLayOut>();
        layouts.add(ViewUtil.createSimpleLayout("10001", "TEXT","attendanceHour","考勤时长","考勤時長","Attendance Hours","1"));
        layouts.add(ViewUtil.createSimpleLayout("10002", "TEXT","leaveHour","请假时长","請假時長","Leave Hours","1"));
        layouts.add(ViewUtil.createSimpleLayout("10003", "TEXT","businessTripHour","出差时长","出差時長","Business Trip Hours","1"));
        layouts.add(ViewUtil.createSimpleLayout("10004", "TEXT","overtimeHour","加班时长","加班時長","Overtime Hours","1"));
        return layouts;
    }
    /**
     * Builds one framed block per group, each hosting a LinearLayout4Listview fed by its own
     * adapter, then recomputes the day's total.
     */
    private void showContentPage(List<TimeSheetListRecord> timeSheetListRecords) { 
        _detailLinerlayout.removeAllViews();
        for( TimeSheetListRecord record : timeSheetListRecords == null ? new ArrayList<TimeSheetListRecord>() : timeSheetListRecords){
            // A group whose only entry is marked "delete" is skipped entirely, so no empty frame
            // is shown for it.
            if(record != null && record.getItemList() != null && record.getItemList().size() == 1){
                //如果子项类型为delete，不显示追踪器区域
                if("delete".equalsIgnoreCase(record.getItemList().get(0).getOperationType())){
                    continue;
                }
            }
            // The index is taken in the full record list, including skipped groups, and is handed
            // to the category picker as list_position.
            int listPosition = timeSheetListRecords.indexOf(record);
            // recordId must parse as an int; it becomes the frame's view id, which the adapter
            // later looks up to hide the frame once its last row is deleted.
            int id = Integer.parseInt(record.getRecordId());
            ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.frame_with_blueheader, null);
            root.setId(id);
            LinearLayout wholeDisplayLayout = (LinearLayout) root.findViewById(R.id.activitydisplay);

            //显示大框名称
            TextView titleLabel = ((TextView)root.findViewById(R.id.titleLabel));
            titleLabel.setText(record.getParentObjName());
            titleLabel.setOnLongClickListener(_showDetialLongClickListener);

            LinearLayout4Listview listview = new LinearLayout4Listview(this.getBaseContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
            listview.setLayoutParams(param);
            listview.setOrientation(LinearLayout.VERTICAL);
            // The adapter works on the record's own item list, so edits and deletes through it
            // change _response directly.
            _timesheetAdapter = new TimeSheetItemListAdapter(this.getBaseContext(), record.getItemList(),listPosition,id);
            listview.setAdapter(_timesheetAdapter);
            wholeDisplayLayout.addView(listview);
            _detailLinerlayout.addView(root);
        }

        
      //读取数据表明总共的工时
        _actualcount=0.00;
        Iterator<TimeSheetListRecord> iterator= _response.getRecords() == null ? new ArrayList<TimeSheetListRecord>().iterator() : _response.getRecords().iterator();
        while (iterator.hasNext()) {
            TimeSheetListRecord record= iterator.next();
            List<TimeSheetListActivityRecord> timesheeetList = record.getItemList();
            for (TimeSheetListActivityRecord workhour : timesheeetList) {
                if(!"delete".equals(workhour.getOperationType())){
                    double a =StringUtil.isEmpty1(workhour.getWorHour())?0.0:Double.parseDouble(workhour.getWorHour()) ;
                    _actualcount+=a;
                }
            }
        }          
        
        // Reads the summary only when present, like the Handler.
        if(_response.getSummary() != null){
            _currendayview.setText(_response.getSummary().getCurrentDay());
        }
        _parentActivity.setTitleCurrentCycle(DateUtil.getSystemFromatString(_cycleStartDate, false)+"~"+DateUtil.getSystemFromatString(_cycleEndDate, false));
        _countview.setText(String.valueOf(_actualcount));
    }
    
    /**
     * Starts an asynchronous save of the whole in-memory model.
     */
    public void onSaveButtonClick(View view) {
        new SubmitTimeSheet().execute(new Void[0]);
    }
    
    /**
     * Checks connectivity on the UI thread, posts all of _response's records as XML on a worker
     * thread, then reports on the UI thread; success means a status code of exactly "1".
     */
    private class SubmitTimeSheet extends AsyncTask<Void, Void, Void> {    
        private boolean _result = false;     
        /**
         * Built when the task object is created, so it captures the user, day and period current
         * at that moment; the values are joined into the query without encoding.
         */
        private String _url = "m/timesheet/mTimesheet.do?method=syncDoSaveTimesheet"+"&currUserId="+_userId+"&currDate="+_requestDate+"&periodId="+_periodId;
        private List<String> _errorMsg;
        private boolean _isNetWorkConnected;
        @Override
        protected void onPreExecute() {
            showProgressDialog(getString(R.string.progressing));
            _isNetWorkConnected= NetWorkUtil.isNetWorkConnected(getBaseContext());
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            if(_isNetWorkConnected){            
                TimeSheetSubmitRequest request = new TimeSheetSubmitRequest();
                // The records carry each entry's operationType ("add", "delete" or as loaded)
                // together with its edited hours, comment and categories.
                request.setRecords(_response.getRecords());
                HttpHeaders headers = new HttpHeaders();
                headers.setContentType(new MediaType("application", "xml"));
                RestTemplate template = new RestTemplate(true, getApplicationContext().getClientHttpRequestFactory());
                template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
                template.getMessageConverters().add(new StringHttpMessageConverter(Charset.forName("utf-8")));
                HttpEntity<TimeSheetSubmitRequest> reuqestEntity = new HttpEntity<TimeSheetSubmitRequest>(request, headers);
                try {
                    ResponseEntity<XmlResponse> response = template.exchange(MainApplication.getInstance().getApiUrlBase()+_url, HttpMethod.POST, reuqestEntity, XmlResponse.class);
                    XmlResponse xmlResponse = response.getBody();
                    // Any exception leaves _result false and _errorMsg null, so the failure branch
                    // below runs with no server messages.
                    _result = "1".equals(xmlResponse.getStatus().getStatusCode());
                    if (!_result){
                        _errorMsg = xmlResponse.getStatus().getMessageList();               
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }           
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            dismissProgressDialog();              
            if(!_isNetWorkConnected){
                displayMessageStr("NetWork Unavalible");
            }else if (_result) {
                // The reload below also clears this list; clearing first removes the "new" marks
                // at once.
                _newSubRecordList.clear();
                displayMessage(R.string.save_success);
                syncTimesheetList(getTimeSheetListHandler(), _requestDate);
                // Posting to the view delays the scroll until after the pending layout pass.
                _scroll.post(new Runnable() {

                    @Override
                    public void run() {
                        _scroll.fullScroll(View.FOCUS_UP);
                    }
                });
            } else {  
                // The failure path re-renders the unchanged model, so the user's unsaved edits
                // remain on screen for another attempt.
                showErrorMsg(_errorMsg);
                showContentPage(_response.getRecords());
            }
        }
    }
   
    /**
     * Moves forward one day, staying inside the current cycle; nothing happens until a day has
     * been loaded.
     */
    private void nextday() {
        if(StringUtil.isEmpty1(_requestDate)){
            return;
        }
        try {
            Calendar cal=Calendar.getInstance(); //得到日历
            cal.setTime(_format.parse(_requestDate)); //把当前时间赋给日历
            // Adding to DAY_OF_MONTH rolls over month and year ends.
            cal.add(Calendar.DAY_OF_MONTH, 1);   //设置为后一天
            // The empty panel is hidden right away; the Handler shows it again if the new day has
            // no data.
            _noRecordInfo.setVisibility(View.GONE);
            // When the current day is the cycle end, the next day compares after it and only a
            // message is shown, no request.
            if(_format.parse(_cycleEndDate).compareTo(cal.getTime())<0){
                displayMessage(R.string.timesheet_notincycle);
            }else{
                showProgressDialog();
                syncTimesheetList(getTimeSheetListHandler(), _sdf.format(cal.getTime()));
            }
        } catch (Exception e) {
            // A parse failure, for example before the cycle dates are known, is only logged.
            e.printStackTrace();
        }
    }
       
    /**
     * Mirror of nextday: one day back, refused when it falls before the cycle start.
     */
    private void previousday() {
        if(StringUtil.isEmpty1(_requestDate)){
            return;
        }
        try {
            Calendar cal = Calendar.getInstance(); 
            cal.setTime(_format.parse(_requestDate)); 
            cal.add(Calendar.DAY_OF_MONTH, -1);  
            _noRecordInfo.setVisibility(View.GONE);
            if(_format.parse(_cycleStartDate).compareTo(cal.getTime())>0){               
                displayMessage(R.string.timesheet_notincycle);
            }else{
                showProgressDialog();
                syncTimesheetList(getTimeSheetListHandler(), _sdf.format(cal.getTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void onAddRecordBtnClick(View v){
        System.out.println("list");
    }
    
    /**
     * The dialog is built on first use and reused afterwards; its labels are taken from
     * _timeSheetAddItem at build time, while the click handler reads _addMenuList when clicked.
     */
    private void showDialog(){
        if(_dialog == null){
            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this); 
            DialogInterface.OnClickListener addItemListener =  new DialogInterface.OnClickListener() {                         
                @Override
                public void onClick(DialogInterface dialog, int which) {                                         
                    dialog.dismiss();
                    Intent intent = null;
                    int requestCode = 0;//区分选择项目、项目周期、计划工作等                  
                    // which is the position in the label array, which was built from _addMenuList
                    // in the same order.
                    TimeSheetAddMenu menu = _addMenuList.get(which);                
                        // Most types are matched ignoring case; Allocation and
                        // ProjectChangeRequestWork below need an exact match.
                        if("Campaign".equalsIgnoreCase(menu.getObjType())){//项目周期
                        requestCode = 4;                            
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "Campaign");
                            intent.putExtra("singleSelection", true);
                    }else if("ClientContract".equalsIgnoreCase(menu.getObjType())){//客户合同
                        requestCode = REQUEST_CODE_CLIENT_CONTRACT;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "SellingContract");
                            intent.putExtra("singleSelection", true);
                    }else if("SupplierContract".equalsIgnoreCase(menu.getObjType())){//供应商合同
                        requestCode = REQUEST_CODE_SUPPLIER_CONTRACT;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "BuyingContract");
                            intent.putExtra("singleSelection", true);
                    }else if("Project".equalsIgnoreCase(menu.getObjType())){//项目
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "Project");
                            intent.putExtra("singleSelection", true);
                            // canSelectEmpty is sent as the string "false" here, while the
                            // sub-category picker gets a boolean true.
                            intent.putExtra("canSelectEmpty","false");
                    }else if("Activity".equalsIgnoreCase(menu.getObjType())){//项目计划工作
                        requestCode=REQUEST_CODE_ACTIVITY;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("objectType", "Activity");
                            intent.putExtra("singleSelection", true);
                            intent.putExtra("selectNameId", String.valueOf(-1));
                    }else if("WorkCategory".equalsIgnoreCase(menu.getObjType())){//直接生成额外工作记录
                        TimeSheetListActivityRecord record=addSubRecord("-1", "", "-1", "Others", "Others", "WorkCategory");
                        add(record, getString(R.string.non_project), "-1");
                        refreshView();
                        return;
                    }else if("SellOpportunityStrategy".equalsIgnoreCase(menu.getObjType())){//售出策略
                        requestCode=REQUEST_CODE_CLIENT_STRATEGY;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "SellingStrategy");
                            intent.putExtra("singleSelection", true);
                    }else if("BuyOpportunityStrategy".equalsIgnoreCase(menu.getObjType())){//购入策略
                        requestCode=REQUEST_CODE_SUPPLIER_STRATEGY;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "BuyingStrategy");
                            intent.putExtra("singleSelection", true);
                    }else if("InternalOpportunityStrategy".equalsIgnoreCase(menu.getObjType())){//行内策略
                        requestCode=REQUEST_CODE_INTERNAL_STRATEGY;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "InternalStrategy");
                            intent.putExtra("singleSelection", true);
                    }else if("Allocation".equals(menu.getObjType())){//资源分配
                        requestCode = REQUEST_CODE_ALLOCATION;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "Allocation");
                            intent.putExtra("singleSelection", true);
                            intent.putExtra("selectNameId", String.valueOf(-1));
                            // The picker receives the current period id under requestTag.
                            HashMap<String ,String> requestTag = new HashMap<String ,String>();
                            requestTag.put("PeriodId", _periodId);
                        intent.putExtra("requestTag",requestTag);
                    }else if("ProjectChangeRequestWork".equals(menu.getObjType())){//项目变更 
                        requestCode = REQUEST_CODE_PROJECTCHANGEREQUESTWORK;
                            intent  = new Intent(TimeSheetListActivity.this, SelectObjectOnLineInfoActivity.class);
                            intent.putExtra("customTitle", menu.getObjName());
                            intent.putExtra("objectType", "Project");
                            intent.putExtra("singleSelection", true);
                            intent.putExtra("canSelectEmpty","false");
                    }
                    startActivityForResult(intent, requestCode);
                }
            };
            // At most four menu rows are visible at once.
            builder.setMaxDisplayItemCount(4);
            builder.setSingleDisplayItems(_timeSheetAddItem, addItemListener);                      
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });    
            _dialog = builder.create();
        }        
        _dialog.show();        
    }
   
    /**
     * Rebuilds all groups from _response after an addition, then scrolls to the end once the
     * layout pass has run.
     */
    private void refreshView() {
        _detailLinerlayout.removeAllViews();
        _actualcount=0.00;
        showContentPage(_response.getRecords());
        _scroll.post(new Runnable() {

            @Override
            public void run() {
                _scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
        _noRecordInfo.setVisibility(View.GONE);
    }
   
    /**
     * Files an entry into the group with the same id and group type, or creates a new group; the
     * first entry for project 42 makes group "10000", and a second one for 42 is appended to it.
     */
    private void add(TimeSheetListActivityRecord item,String parentObjName,String groupObjId) {
        TimeSheetListRecord tem = _response.getRecordByGroupIdAndType(groupObjId, item.getGroupObjType());//先判断此条记录在哪组
        if(tem==null){
            // _recordNO is post-incremented, so each new local group gets the next number from
            // 10000 upward.
            TimeSheetListRecord record = addNewRecord(String.valueOf(_recordNO++), parentObjName, item);//根据传进来的数据new一个记录record
            if(_response.getRecords() == null){
                _response.setRecords(new ArrayList<TimeSheetListRecord>());
            }
            _response.getRecords().add(record);//给数据源中添加这个记录
        }else{
            tem.getItemList().add(item);//放入组内
        }     
    }    
   
    /**
     * The group takes its type from the entry's group type and uses parentObjName as its header
     * text.
     */
    private TimeSheetListRecord addNewRecord(String recordId,String parentObjName, TimeSheetListActivityRecord item) {
        TimeSheetListRecord record = new TimeSheetListRecord();
        record.setRecordId(recordId);
        record.setParentObjName(parentObjName);
        record.setRecordType(item.getGroupObjType());
        List<TimeSheetListActivityRecord> recordItemList = new ArrayList<TimeSheetListActivityRecord>();
        recordItemList.add(item);
        record.setItemList(recordItemList);
        return record;
    }    
    
    /**
     * Creates an unsaved entry: a local subRecordId, "-1" for the timesheet and allocation ids,
     * and operationType "add" so the save creates it on the server.
     */
    private TimeSheetListActivityRecord addSubRecord(String objId, String recordName, String groupObjId, String objType,String groupObjType,
            String menukey) {
        TimeSheetListActivityRecord record=new TimeSheetListActivityRecord();
        record.setSubRecordId(String.valueOf(_counter));//SubRecordId自增长的，只有本地的记录
        _counter++;
        record.setRecordName(recordName);
        record.setTimesheetId("-1");
        record.setResAlcId("-1");
        record.setObjId(objId);
        record.setObjType(objType);
        record.setGroupObjId(groupObjId);
        record.setGroupObjType(groupObjType);
        record.setOperationType("add");
        // Default work and sub category come from the add-menu with this key, when the response
        // had one; allocations overwrite them afterwards.
        TimeSheetAddMenu menu = _addDefaultMenuMap.get(menukey);
        if(menu != null){
            record.setWorkCategoryName(menu.getDefCategoryName());
            record.setWorkCategoryId(menu.getDefCategoryId());
            record.setWorkCategoryEnable(menu.getDefCategoryEnable());
            record.setSubCategoryName(menu.getDefSubCategoryName());
            record.setSubCategoryId(menu.getDefSubCategoryId());
            record.setSubCategoryEnable(menu.getDefSubCategoryEnable());
        }       
        // Registering the entry here gives it the "new" icon and makes a later delete remove it
        // from the model instead of marking it.
        _newSubRecordList.add(record);
        return record;          
    }
    
    /**
     * Always returns a map, empty for a null or empty list; menus sharing an object type keep the
     * last one.
     */
    private Map<String, TimeSheetAddMenu> getMenuMap(List<TimeSheetAddMenu> list) {
        Map<String, TimeSheetAddMenu> map = new HashMap<String , TimeSheetAddMenu>();
        if(list == null || list.isEmpty()){
            return map;
        }
        for(TimeSheetAddMenu menu:list){
            map.put(menu.getObjType(), menu);
        }
        return map;
    }
    
    /**
     * Returns null for no menus, which the Handler uses to keep the add button hidden.
     */
    private String[] getMenuDisplayTexts(List<TimeSheetAddMenu> list) {
        if(list == null ||list.isEmpty()){//没有添加菜单时会为空
            return null;
        }
        String[] array  = new String[list.size()];
        for(int i=0;i<list.size();i++){
            array[i]= list.get(i).getObjName();
        }
        return array;
    }

    /**
     * Sums the hours of every entry in _response not marked "delete".
     */
    private double sumWorkHours() {
        double total = 0.00;
        for (TimeSheetListRecord record : _response.getRecords()) {
            List<TimeSheetListActivityRecord> items = record.getItemList();
            if(items == null){
                continue;
            }
            for (TimeSheetListActivityRecord item : items) {
                if(!"delete".equals(item.getOperationType())){
                    total += StringUtil.isEmpty1(item.getWorHour())?0.00:Double.parseDouble(item.getWorHour());
                }
            }
        }
        return total;
    }
  //选择项目、项目周期、计划工作等（日志项）后生成的Timesheet记录
    private void  processAddItem(Intent data,String groupName,String groupObjType,String objType,String menukey) {
        ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
        String id= record.getId();
        String name = record.getName();
        // The selected object's id is both the entry's objId and its group id, and its name is the
        // group header.
        TimeSheetListActivityRecord act = addSubRecord(id, groupName, id,groupObjType, objType, menukey);
        add(act, name, id);
        refreshView();
    }
   
    /**
     * Renders the entries of one group and keeps per-group state: the group's position and view id
     * and a count of still-visible rows.
     */
    public class TimeSheetItemListAdapter extends BaseAdapter {
        
        private LayoutInflater inflater;
        private List<TimeSheetListActivityRecord> list;
        private double count;
        private int tPostion;
        private int _tId;
        private int _supCount;
        /**
         * position is the group's index in the record list and id its parsed recordId, which is
         * also the frame's view id.
         */
        public TimeSheetItemListAdapter(Context context, List<TimeSheetListActivityRecord> list,int position,int id) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            tPostion=position;
            _tId=id;
            // Starts at the full item count; it drops for each row rendered as deleted and each
            // delete done here, and at zero the whole group frame is hidden.
            _supCount=list==null?0:this.list.size();
           }

        @Override
        public int getCount() {            
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates its views once and keeps them in a ListItemView set as the view's
            // tag; a reused row takes them back from that tag.
            final TimeSheetListActivityRecord subrecord = list.get(position);                      
                final ListItemView listItemView;
            final View finalView;
                
                if(convertView == null){ 
                    convertView = inflater.inflate(R.layout.activity_timesheet_item_layout, null);
                    listItemView = new ListItemView();
                    listItemView._id = (TextView) convertView.findViewById(R.id.recordId);
                    listItemView._name = (TextView) convertView.findViewById(R.id.textView1);
                    listItemView._name.setOnLongClickListener(_showDetialLongClickListener);
                    listItemView._tasktime = (TextView) convertView.findViewById(R.id.timesheet_tasktime);
                    listItemView._assignment = (TextView) convertView.findViewById(R.id.timesheet_assignment);
                    listItemView._categoryLable= (TextView)convertView.findViewById(R.id.tv_category_label);
                    listItemView._categoryRightIcon= (ImageView)convertView.findViewById(R.id.iv_tag_click_one);
                    listItemView._category = (TextView) convertView.findViewById(R.id.timesheet_jobcategory);
                    listItemView._subCategoryTwoLayout = (LinearLayout)convertView.findViewById(R.id.ll_category_two);
                    listItemView._subCategoryRightIcon= (ImageView)convertView.findViewById(R.id.iv_tag_click_two);
                    listItemView._subCategory= (TextView)convertView.findViewById(R.id.timesheet_jobcategory_two);
                    listItemView._line = convertView.findViewById(R.id.tv_line);
                    listItemView._workhour = (EditText) convertView.findViewById(R.id.timesheet_workhour);
                    // The entry object is attached to each EditText so its text watcher writes
                    // edits into that model object.
                    listItemView._workhour.setTag(subrecord);
                    listItemView._workhour.addTextChangedListener(new WorkHourChangeListener(listItemView));
                    listItemView._comment = (EditText) convertView.findViewById(R.id.timesheet_comment);
                    listItemView._comment.setTag(subrecord);
                    listItemView._comment.addTextChangedListener(new CommentChangeListener(listItemView));
                    listItemView._delete= (ImageView)convertView.findViewById(R.id.deleteicon);
                    listItemView._newImage= (ImageView)convertView.findViewById(R.id.new_icon);
                    convertView.setTag(listItemView);
                }else{
                    listItemView = (ListItemView) convertView.getTag();
                }
                finalView=convertView;
                //已标记删除的记录不显示
                if("delete".equals(subrecord.getOperationType())){

            _supCount--;
            convertView.setVisibility(View.GONE);
                    return convertView;                    
                }
                // Reset first so a reused row does not keep the icon of a previous entry.
                listItemView._newImage.setVisibility(View.GONE);
                //新增操作图标
                    if(_newSubRecordList.contains(subrecord)){
                        listItemView._newImage.setVisibility(View.VISIBLE);
                    }
                    listItemView._id.setText(subrecord.getSubRecordId());
                    listItemView._name.setText(subrecord.getRecordName());
                    // The allocation period is shown formatted when present, otherwise its line is
                    // hidden.
                    if(!StringUtil.isEmpty1(subrecord.getAllocationTime())){
                        listItemView._tasktime.setText(DateUtil.getSystemFormatDateRangeString(subrecord.getAllocationTime(), true, false,""));
                    }else{
                        listItemView._tasktime.setVisibility(View.GONE);
                    }
                
                    //资源分配详情
                    listItemView._assignment.setText(StringUtil.isEmpty1(subrecord.getAllocationDetails())?"-":subrecord.getAllocationDetails());
                    // The second category row and its divider appear only when the server enables
                    // sub-categories; the first label text changes to match.
                    if(_isShowSubCategory){
                        listItemView._subCategoryTwoLayout.setVisibility(View.VISIBLE);
                        listItemView._line.setVisibility(View.VISIBLE);
                    }else{
                        listItemView._subCategoryTwoLayout.setVisibility(View.GONE);
                        listItemView._line.setVisibility(View.GONE);
                    }
                    listItemView._categoryLable.setText(_isShowSubCategory ? R.string.timesheet_jobcategory_level_one : R.string.timesheet_jobcategory);                    
                    listItemView._category.setText(subrecord.getWorkCategoryName());
                    // Each category view gets two tags: the row position under a resource key,
                    // read back by the click handler, and a plain string tag that onActivityResult
                    // finds with findViewWithTag.
                    listItemView._category.setTag(R.id.timesheet_category_position, position);
                    // For group 10000 and entry 1000 this tag is "100001000category"; the string
                    // must match the fieldId extra sent to the picker.
                    listItemView._category.setTag(_tId+subrecord.getSubRecordId()+"category");
                    
                    listItemView._subCategory.setText(StringUtil.filterNULL(subrecord.getSubCategoryName()));
                    listItemView._subCategory.setTag(R.id.timesheet_category_position, position);
                    listItemView._subCategory.setTag(_tId+subrecord.getSubRecordId()+"subCategory");
                    
                    // Pickers can be opened only on an editable timesheet and only for levels the
                    // entry marks as enabled; otherwise the arrow icon is hidden.
                    if(_isEditAble){//当前页面可编辑
                        if(StringUtil.toBoolean(subrecord.getWorkCategoryEnable(),false)){
                            listItemView._categoryRightIcon.setVisibility(View.VISIBLE);
                            listItemView._category.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(TimeSheetListActivity.this,ShowListOnLineActivity.class);
                                    intent.putExtra("refObjName","WorkCategory");                                    
                                    intent.putExtra("isHideSearchView",true);
                                    intent.putExtra("fieldId",_tId+subrecord.getSubRecordId()+"category");
                                    intent.putExtra("list_position", String.valueOf(tPostion));
                                    intent.putExtra("listitem_position", String.valueOf(v.getTag(R.id.timesheet_category_position)));
                                    intent.putExtra("Title", getString(R.string.timesheet_jobcategory));
                                    // Remembered so the result can update this entry's model
                                    // fields, not only its TextView.
                                    _chooseWorkCategoryRecord = subrecord;
                                    startActivityForResult(intent, CATEGORY_REQUEST_CODE);
                                   }
                            });                            
                        }else{
                            listItemView._categoryRightIcon.setVisibility(View.INVISIBLE);
                        }
                        
                        if(StringUtil.toBoolean(subrecord.getSubCategoryEnable(),false)){
                            listItemView._subCategoryRightIcon.setVisibility(View.VISIBLE);
                            listItemView._subCategory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    Intent intent = new Intent(TimeSheetListActivity.this,ShowListOnLineActivity.class);
                                    intent.putExtra("refObjName","WorkCategory");
                                    intent.putExtra("isHideSearchView",true);
                                    intent.putExtra("fieldId",_tId+subrecord.getSubRecordId()+"subCategory");
                                    intent.putExtra("list_position", String.valueOf(tPostion));
                                    intent.putExtra("listitem_position", String.valueOf(v.getTag(R.id.timesheet_category_position)));
                                    intent.putExtra("Title", getString(R.string.timesheet_jobcategory));                                    
                                    // The second level may be cleared, and it is filtered by the
                                    // current first-level category id passed in params.
                                    intent.putExtra("canSelectEmpty",true);                               
                                    intent.putExtra("params", new String[]{ subrecord.getWorkCategoryId()});                                    
                                    _chooseWorkCategoryRecord = subrecord;
                                    startActivityForResult(intent, CATEGORY_LEVEL_TOW_REQUEST_CODE);
                            }
                        });                            
                        }else{
                            listItemView._subCategoryRightIcon.setVisibility(View.INVISIBLE);
                        }
                    }else{//不可编辑页面
                        listItemView._categoryRightIcon.setVisibility(View.INVISIBLE);
                        listItemView._subCategoryRightIcon.setVisibility(View.INVISIBLE);
                    }
                    // Long press shows the full category text whether or not the timesheet is
                    // editable.
                    listItemView._category.setOnLongClickListener(_longClickListener);
                    listItemView._subCategory.setOnLongClickListener(_longClickListener);

                    // Setting the text fires the watchers attached at inflation, which store the
                    // same value back into the entry and refresh the total.
                    listItemView._workhour.setText( subrecord.getWorHour());
                    listItemView._comment.setText(subrecord.getComment());
                if(!_isEditAble){
                    listItemView._comment.setHint(null);
                }
                    // Deleting asks for confirmation first; the model change happens only in the
                    // OK handler.
                    listItemView._delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                        public void onClick(View  v) {
                            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(TimeSheetListActivity.this); 
                            builder.setMessage(R.string.prompt_confirm_delete);
                            builder.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
            
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The group is looked up by group id and group type.
                                    TimeSheetListRecord record = _response.getRecordByGroupIdAndType(subrecord.getGroupObjId(), subrecord.getGroupObjType());        
                                    if(record != null){
                                        // A locally added entry is removed from its group, and an
                                        // emptied group is removed from the model; an entry loaded
                                        // from the server is only marked "delete" so the save
                                        // request reports it.
                                        if(_newSubRecordList.contains(subrecord)){
                                            record.getItemList().remove(subrecord);   
                                            _newSubRecordList.remove(subrecord);
                                            if(record.getItemList().size()==0){
                                                _response.getRecords().remove(record);
                                            }
                                        }else{
                                            subrecord.setOperationType("delete");
                                        }
                                        // The row is hidden directly instead of re-rendering the
                                        // list.
                                        finalView.setVisibility(View.GONE);
                                        _supCount--;
                                        if(_supCount==0){
                                            _detailLinerlayout.findViewById(_tId).setVisibility(View.GONE);
                                        }
                                        // count is recomputed from the model, which no longer
                                        // counts the deleted entry, and shown.
                                        count=sumWorkHours();
                                        _countview.setText(String.valueOf(count));
                                    }
                                    dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        builder.create().show();
            
                        }
               });
                    // Read-only timesheets disable the hour and comment inputs and hide the delete
                    // icon.
                    if(!_isEditAble){
                        listItemView._workhour.setEnabled(false);
                        listItemView._comment.setEnabled(false);
                        listItemView._delete.setVisibility(View.GONE);
                    } 
                    // The row id comes from the group id and subRecordId joined as strings:
                    // 10000 and 1000 give "100001000", whose hash code becomes the id.
                    convertView.setId((_tId+subrecord.getSubRecordId()).hashCode());
                return convertView;
            }
        
            /**
             * Holder for one row's views, stored as the row view's tag.
             */
            public class ListItemView{     
                public TextView _id;        
                public TextView _name; 
                public TextView _tasktime;
                public TextView _assignment;
                public TextView _categoryLable;
                public ImageView _categoryRightIcon;
                public TextView _category;
                public LinearLayout _subCategoryTwoLayout;
                public ImageView _subCategoryRightIcon;
                public TextView _subCategory;
                public View _line;
                public EditText _workhour;
                public EditText _comment;
                private ImageView _delete;  
                private ImageView _newImage;
            }
            
            /**
             * Keeps hours within 0 to 24 with at most two decimals: the text before a change is
             * saved, and an out-of-range result is replaced by it.
             */
            private class WorkHourChangeListener implements TextWatcher {
                private ListItemView _listItemView;
                private String beforeStr;
                public WorkHourChangeListener(ListItemView listItemView) {
                    _listItemView=listItemView;
                }
                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count) {
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {
                    // Captured before each change so a rejected value can be restored.
                    beforeStr = s.toString();
                }
                
                @Override
                public void afterTextChanged(Editable s) {      
                    // Normalizes the typed text in place before validation, trimming it to two
                    // decimals and 11 characters.
                    EditableUtil.clearZero(s);
                    EditableUtil.subDecimal(s,2);//截取小数点后两位
                    EditableUtil.limitNumberLength(s, 11);
                    String workHourStr =  s.toString();     
                    // Empty text and unchanged text skip the range check; empty text is stored and
                    // counts as zero in the total.
                    if(!StringUtil.isEmpty1(workHourStr) && !workHourStr.equals(beforeStr)){
                        BigDecimal bigWorkHour = new BigDecimal(workHourStr);
                        // Typing "25" after "2" goes above 24, so "2" is put back; that replace
                        // fires this watcher again, which stores "2".
                        if(0>bigWorkHour.doubleValue()||bigWorkHour.doubleValue()>24){
                            s.replace(0,s.length(),beforeStr,0,beforeStr.length());
                            return;
                        }
                    }
                    ((TimeSheetListActivityRecord)_listItemView._workhour.getTag()).setWorHour(workHourStr);   
                    // Recomputes the total over every group and every entry not marked "delete";
                    // the text is updated after each group, ending with the full sum.
                    count=0;                    
                    for (TimeSheetListRecord record : _response.getRecords()) {                   
                        List<TimeSheetListActivityRecord> timesheeetList = record.getItemList();
                        if(timesheeetList!=null){
                            for (TimeSheetListActivityRecord workhour : timesheeetList) {
                                if(!"delete".equals(workhour.getOperationType())){
                                    double a =StringUtil.isEmpty1(workhour.getWorHour())?0.00:Double.parseDouble(workhour.getWorHour()) ;
                                    count+=a;
                                }
                            }
                        }
                        _countview.setText(String.valueOf(count));
                    }
                } 
            }
                       
            /**
             * Copies every change of the comment text into the tagged entry, which the save
             * request then sends.
             */
            private class CommentChangeListener implements TextWatcher {
                private ListItemView _listItemView;
                
                public CommentChangeListener(ListItemView listItemView) {
                    _listItemView=listItemView;
                }
                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count) {
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {     
                    ((TimeSheetListActivityRecord)_listItemView._comment.getTag()).setComment(s.toString());                   
                }
                
            }
            
        }

        /**
         * Pins the date bar: it is placed at the larger of the scroll offset and the placeholder's
         * top, so with the placeholder at 120 it stays at 120 while scrollY is 50 and follows the
         * viewport top at scrollY 300.
         */
        @Override
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {                
            int scrollYpretend = Math.max(scrollY, _datePickViewPretend.getTop());
            _datePickView.layout(0, scrollYpretend, _datePickView.getWidth(), scrollYpretend + _datePickView.getHeight());
        }

}

/*
 * Shows one resource allocation record inside a tab of a host activity, either read-only or as an
 * editable form, and draws a weekly schedule table under it. onCreateView builds the container
 * views once. initData then sets edit mode and starts an async query for the field layout.
 * onQueryComplete stores that layout and sends the XML detail request, and onHandlerMessage stores
 * the returned record and calls updateViewData. updateViewData renders the fields, sets field
 * visibility from the job type, date types and day-allocation flags, and rebuilds the table
 * through checkTable and changeTableDate. All of this depends on the host interface captured in
 * onAttach, and every reload goes through requestByXML(METHOD_INFO).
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
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.ResourcesAllocateInfoLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableLayout;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableListView;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.resourcesallocate.adapter.ResAlcWeekTableAdapter;
import com.sollazo.imanage.resourcesallocate.adapter.ResAlcWeekTableColumnAdapter;
import com.sollazo.imanage.resourcesallocate.intent.ResourcesAllocateOtherIntentForm;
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
import com.sollazo.imanage.xml.request.resourcesallocate.ResourcesAllocateInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateDateItem;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateInfo;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateInfoRespone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Almost every method calls iTabActvity, so the host activity must implement
 * IResourcesAllocateTabActvity. If onAttach cannot cast it, the field stays null.
 */
public class ResourcesAllocateInfoFragment extends BaseApproveFragment implements IResourcesAllocateTabFragment
{
    /** resources allocate info layout-id set**/
    private enum IDS
    {
        /**
         * Each constant holds a field id string. These strings are compared, ignoring case, with
         * LayOut.getFieldId() and passed to the ViewUtil lookups, so they must match the ids
         * returned by the layout query.
         */
        jobName_ID("-3700001"), // job name
        resName_ID("-3700002"),// res name
        displayStatus_ID("-3700003"),// status
        dateTypeSD_ID("-3700004"), // start date type
        dateSD_ID("-3700005"), // start date
        dateTypeFD_ID("-3700006"), // finish date type
        dateFD_ID("-3700007"), // finish date
        isSameEffort_ID("-3700008"), // is same effort
        allocation_ID("-3700009"), // allocation
        dailyHours_ID("-3700010"), // daily hours
        frequency_ID("-3700011"), // frequency
        frequencyDates_ID("-3700012"), // frequency dates
        incHoliday_ID("-3700013"), // inc holiday
        /**
         * Only the LayOut with this id is copied into _layOutListDown, so it is the only field the
         * bottom row can show.
         */
        manday_ID("-3700014");// manday

        String id;

        IDS(String id)
        {
            this.id = id;
        }

        public String getId()
        {
            return id;
        }
    }

    /**
     * These values are compared with info.getJobType(), ignoring case. Any other job type leaves
     * the job label empty and leaves the date-type reference names unchanged.
     */
    private static final String JOBTYPE_PROJ = "Proj";// job type(project)
    private static final String JOBTYPE_ACT = "Act";// job type(activity)

    /**
     * When a date-type field's rendered value equals DATE_TYPE_ACCEPTANCE, ignoring case,
     * updateViewData hides the matching date field. Any other value keeps that date field visible.
     */
    private static final String DATE_TYPE_SCHEDULSD = "SchedulSD";// start date type(scheduled start date)
    private static final String DATE_TYPE_ACCEPTANCE = "Acceptance";// start date type(acceptance date)
    private static final String DATE_TYPE_SPECIFIC = "Specific";// start date type(specific start date)

    /**
     * changeRefObjName writes these into the start and finish date-type LayOut entries, so their
     * reference lookups query the code list that matches the job type.
     */
    private static final String REFOBJNAME_PROJ_SD = "ResAllDateTypeSDProj";// ref obj name for query sd code(project)
    private static final String REFOBJNAME_ACT_SD = "ResAllDateTypeSDAct";// ref obj name for query sd code(activity)
    private static final String REFOBJNAME_PROJ_FD = "ResAllDateTypeFDProj";// ref obj name for query fd code(project)
    private static final String REFOBJNAME_ACT_FD = "ResAllDateTypeFDAct";// ref obj name for query fd code(activity)

    /**
     * request code in activity
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 8;

    /**
     * requestByXML receives these as the method argument, and onHandlerMessage compares its requestTag
     * argument with them to decide how to handle a response.
     */
    private static final int METHOD_INFO = 10;// method for resources allocate info
    private static final int METHOD_DELETE = 11;// method for delete resources allocate

    /** resources allocate info **/
    private ResourcesAllocateInfo info;

    /**
     * Kept across view re-creation, so the layout is inflated and initView runs only once for this
     * fragment instance.
     */
    private View _rootView;

    /**
     * Set in onAttach. updateViewData is the only method that checks it for null.
     */
    private IResourcesAllocateTabActvity iTabActvity;

    /**
     * The full field layout from the local query. changeRefObjName changes its entries in place,
     * so the reference names set for one record stay until the next record overwrites them.
     */
    private List<LayOut> _layOutList;

    /**
     * Filled in onQueryComplete with only the manday layout entry, and rendered read-only in
     * _layoutdown.
     */
    private List<LayOut> _layOutListDown;

    /**
     * Used in onActivityResult to write selected reference values back into the rendered form.
     */
    private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;

    /**
     * Passed to the reference-field listener when the form is in edit mode. It is built with an
     * empty field id list.
     */
    private ExtendFieldLayoutHelper.SpecialVar _specialVar;

    private LinearLayout _layoutContentView; // 主体layout

    private LinearLayout _layoutdown; // 主题layout的下面一行

    private LinearLayout _layoutother;// 排班日历入口

    /**
     * Added with a fixed 600 px height. changeTableDate later resets the height from the number of
     * weeks shown.
     */
    private SimpleTableLayout _table;// 排班简单列表

    /**
     * Its rows are the seven weekday labels set in initView. changeTableDate refreshes it with the
     * filtered week list.
     */
    private ResAlcWeekTableAdapter _adapterWeekDays;

    private ResAlcWeekTableColumnAdapter _resAlcWeekTableColumnAdapter;

    /**
     * Created on the first QueryLayout call and reused by later ones. This fragment is passed to
     * it so that onQueryComplete receives the results.
     */
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

    /**
     * Filled with the window's display metrics in onAttach and passed to the edit-mode rendering.
     */
    private DisplayMetrics _dm;

    /**
     * Created on the first delete click and reused for later ones.
     */
    private CustomDialogNoTitle _deleteDialog;// 删除的对话框

    /**
     * Cleared and refilled on every layout result, one id per LayOut in list order.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();// field ids of the layout

    /** request for querying record detail **/
    private ResourcesAllocateInfoRequest _request;

    /**
     * Created in SetCallBack and given to the host as its save listener whenever updateViewData
     * renders edit mode.
     */
    private View.OnClickListener saveListener;

    /**
     * Forwards the approval details of the loaded record to the host activity: the button key and
     * the tab-change flag are passed on unchanged.
     */
    private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation()
    {

        @Override
        public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInformation)
        {
            iTabActvity.setButtonKey(approvalAboutInformation.getButtonKey());
        }

        @Override
        public void onApprovalTabChange(boolean isTabChange)
        {
            iTabActvity.onApprovalTabChange(isTabChange);
        }
    };

    /**
     * Reads the screen metrics and keeps the host interface. Any exception, including a failed
     * cast, is printed and swallowed, so a bad host shows up later as failures in other methods.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            _dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
            iTabActvity = (IResourcesAllocateTabActvity) activity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * initData runs on every call, even when the cached root view is reused. Each re-creation
     * therefore resets edit mode and queries the layout and record again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
            initView(_rootView);
        }
        else
        {
            // A reused root view can still be attached to its previous container. Android throws
            // if a view that already has a parent is added again, so it is detached first.
            ViewGroup viewGroup = (ViewGroup) _rootView.getParent();
            if (viewGroup != null)
            {
                viewGroup.removeView(_rootView);
            }
        }
        initData();
        return _rootView;
    }

    /**
     * Stacks four parts inside linearLayout1 in this order: field content, week table, bottom row
     * and calendar entry. Only the content part starts visible; updateViewData decides about the
     * other three.
     */
    private void initView(View view)
    {
        _layoutContentView = new LinearLayout(iTabActvity.getContext());

        _layoutdown = new LinearLayout(iTabActvity.getContext());

        _layoutother = (LinearLayout) LayoutInflater.from(iTabActvity.getContext()).inflate(R.layout.res_alc_view_show_allocation_calendar, null);

        _table = new SimpleTableLayout(iTabActvity.getContext(), (ViewGroup) view.findViewById(R.id.scrollview));
        _table.setBackgroundColor(iTabActvity.getContext().getResources().getColor(R.color.cor1));
        ((ViewGroup) view.findViewById(R.id.linearLayout1)).addView(_layoutContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = 600;
        ((ViewGroup) view.findViewById(R.id.linearLayout1)).addView(_table, params);
        ((ViewGroup) view.findViewById(R.id.linearLayout1)).addView(_layoutdown, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams lp_aaa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Spaces the calendar entry from the bottom of the page.
        lp_aaa.bottomMargin = iTabActvity.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
        ((ViewGroup) view.findViewById(R.id.linearLayout1)).addView(_layoutother, lp_aaa);
        _layoutdown.setVisibility(View.GONE);
        _layoutother.setVisibility(View.GONE);
        _table.setVisibility(View.GONE);

        // This list view provides the scrolling rows that the week table adapter fills.
        ListView lv = new SimpleTableListView(iTabActvity.getContext());
        lv.setDivider(null);
        lv.setVerticalScrollBarEnabled(true);

        Resources resources = iTabActvity.getContext().getResources();
        _adapterWeekDays = new ResAlcWeekTableAdapter(iTabActvity.getContext(), _table, lv, null);
        _resAlcWeekTableColumnAdapter = new ResAlcWeekTableColumnAdapter(iTabActvity.getContext(), null);

        _adapterWeekDays.setColumnColor(resources.getColor(R.color.cor1));
        _adapterWeekDays.setRowColor(resources.getColor(R.color.cor1));
        _adapterWeekDays.setTitleColor(resources.getColor(R.color.cor1));

        // The labels run from Sunday to Saturday. This matches changeTableDate, which stores a day
        // at index DAY_OF_WEEK minus 1, where Calendar gives Sunday the value 1.
        _adapterWeekDays.setRowDataList(
                Arrays.asList(new String[] { resources.getString(R.string.res_alc_calendar_sun),
                        resources.getString(R.string.res_alc_calendar_mon),
                        resources.getString(R.string.res_alc_calendar_tue),
                        resources.getString(R.string.res_alc_calendar_wed),
                        resources.getString(R.string.res_alc_calendar_thu),
                        resources.getString(R.string.res_alc_calendar_fri),
                        resources.getString(R.string.res_alc_calendar_sat) }));
        _adapterWeekDays.setTitleWidth(resources.getDimensionPixelOffset(R.dimen.dp_80));
        // changeTableDate refreshes the column adapter and the row adapter with the same filtered
        // week list, so they stay aligned.
        _adapterWeekDays.setColumnAdapter(_resAlcWeekTableColumnAdapter);

        _adapterWeekDays.setColumnDivider(null);
        _table.setAdapter(_adapterWeekDays);

    }

    /**
     * Builds a new request on each call, holding the allocation id from the host's param data, and
     * assumes that data is a ResourcesAllocateParamData. Edit mode is set before any data arrives:
     * on for a new record, off for an existing one.
     */
    private void initData()
    {
        _request = new ResourcesAllocateInfoRequest();
        _request.setAllocationId(((ResourcesAllocateParamData) iTabActvity.getParamData()).allocationId);
        if (iTabActvity.isAdd())
        {// 如果是add状态，直接进入编辑
            iTabActvity.setEdit(true);
        }
        else
        {
            iTabActvity.setEdit(false);
        }
        // The callbacks must exist before the record renders, because updateViewData passes
        // _specialVar and saveListener to the form.
        SetCallBack();
        QueryLayout();
    }

    /**
     * Creates the reference-field callbacks and the save listener. setNeedFieldIds returns an
     * empty array.
     */
    private void SetCallBack()
    {
        ArrayList<String> filedids = new ArrayList<String>();
        _specialVar = new ExtendFieldLayoutHelper.SpecialVar(filedids, new ExtendFieldLayoutHelper.CallBackForSpecialListener()
        {

            @Override
            public void specialListener(String fieldId)
            {

            }
        });
        _callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord()
        {

            @Override
            public void getRecords(String fieldId, String refObjName, String filter, Object instance,
                    HashMap<String, String> formDataToClearMap)
            {

            }

            @Override
            public String[] setNeedFieldIds()
            {
                return new String[] {};
            }
        };

        saveListener = new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

            }
        };
    }

    /**
     * onQueryComplete recognises this result by token 1 and the method name "queryLayOut", so a
     * change to either here must also be made there.
     */
    private void QueryLayout()
    {
        if (_asyncQueryHandler == null)
        {
            _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        }
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", ResourcesAllocateInfoLayout.class);
    }

    /**
     * A null or empty layout shows the no-records message and stops, so no detail request is sent.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, String methodName, List list)
    {
        super.onQueryComplete(token, cookie, methodName, list);
        if (token == 1 && methodName.equals("queryLayOut"))
        {// 查询layout
            if (list == null || list.size() <= 0)
            {
                iTabActvity.displayMessage(R.string.noRecords);
                return;
            }

            _layOutList = list;
            _layOutListDown = new ArrayList<LayOut>();
            _allFiledIdList.clear();
            // Collects every field id and picks out the manday layout for the bottom row.
            for (LayOut layOut : (List<LayOut>) list)
            {
                _allFiledIdList.add(layOut.getFieldId());
                if (IDS.manday_ID.getId().equalsIgnoreCase(layOut.getFieldId()))
                {
                    _layOutListDown.add(layOut);
                }
            }

            // The detail is requested only after the layout is known, because updateViewData
            // renders nothing unless both are present.
            requestByXML(METHOD_INFO);
        }
    }

    /**
     * Shows the progress dialog before sending; onHandlerMessage dismisses it when the result
     * arrives. For METHOD_INFO, _request is posted to the detail endpoint and the reply is parsed
     * as ResourcesAllocateInfoRespone.
     */
    private void requestByXML(int method)
    {
        iTabActvity.showProgressDialog();
        if (method == METHOD_INFO)
        {// 查询详情
            NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method,
                    "m/projectManagement/mResourceAllocate.do?method=doShowResAllocateInfo", _request,
                    ResourcesAllocateInfoRespone.class);
        }
    }

    /**
     * Renders only when both the layout and the record are loaded; otherwise it shows no records
     * and sets the host's no-record flag. The order matters: reference names are set first, then
     * the fields are rendered, and only then do the visibility rules read values back from the
     * rendered views. A start or finish date is hidden when its date type is Acceptance.
     */
    @Override
    public void updateViewData()
    {
        super.updateViewData();
        if (_layOutList != null && info != null)
        {
            // 对dateType进行处理
            changeRefObjName();

            iTabActvity.setNoRecord(false);
            if (_layoutContentView != null)
            {
                // The content is rebuilt from nothing on every call, so switching between view and
                // edit mode discards the field views drawn before.
                _layoutContentView.removeAllViews();
                if (iTabActvity != null && iTabActvity.isEditing())
                {
                    iTabActvity.setSaveListenter(saveListener);
                    ViewUtil.getContentpage4Edit(
                            null,
                            _layoutContentView,
                            _layOutList,
                            info,
                            iTabActvity.getContext(),
                            _dm,
                            this,
                            ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _layoutContentView,
                                    REQUESTCODE_ONLINEACTIVITY,
                                    ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, null,
                                    ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null,
                                    _specialVar));
                }
                else
                {
                    ViewUtil.getPageContent4View(null, _layoutContentView, _layOutList, info,
                            iTabActvity.getContext());
                }
            }
            // All three optional parts are hidden first. The steps below show only the ones the
            // record needs.
            _layoutdown.setVisibility(View.GONE);
            _layoutother.setVisibility(View.GONE);
            _table.setVisibility(View.GONE);
            if (_layoutdown != null)
            {
                _layoutdown.removeAllViews();
                // The bottom row is always rendered read-only and contains only the manday field.
                ViewUtil.getPageContent4View(null, _layoutdown, _layOutListDown, info, iTabActvity.getContext());
            }

            // ////////////////change UI///////////////////
            // dateSD
            ViewUtil.setFieldVisible(
                    DATE_TYPE_ACCEPTANCE
                            .equalsIgnoreCase(ViewUtil.getValueByFieldId(_layoutContentView,
                                    IDS.dateTypeSD_ID.getId())) ? View.GONE : View.VISIBLE, _layoutContentView,
                    IDS.dateSD_ID.getId());
            // dateFD
            ViewUtil.setFieldVisible(
                    DATE_TYPE_ACCEPTANCE
                            .equalsIgnoreCase(ViewUtil.getValueByFieldId(_layoutContentView,
                                    IDS.dateTypeFD_ID.getId())) ? View.GONE : View.VISIBLE, _layoutContentView,
                    IDS.dateFD_ID.getId());
            // jobName(change name for job type)
            String jobLabel = "";
            // The job name label follows the job type. Proj uses the project label, Act uses the
            // activity label, and any other value gives an empty label.
            if (JOBTYPE_PROJ.equalsIgnoreCase(info.getJobType()))
            {// project
                jobLabel = iTabActvity.getContext().getString(R.string.res_alc_info_label_proj);
            }
            else if (JOBTYPE_ACT.equalsIgnoreCase(info.getJobType()))
            {// activity
                jobLabel = iTabActvity.getContext().getString(R.string.res_alc_info_label_act);
            }
            ViewUtil.setFieldLabel(_layoutContentView, IDS.jobName_ID.getId(), jobLabel);

            // when is dayAllocation with same effort
            if (checkIsDayAllocation("1", info)
                    && StringUtil.toBoolean(info.getIsSameEffort(), false))
            {
                // Inside this branch both outer conditions are already true, so each repeated
                // check evaluates to true. In effect: isSameEffort, frequency and incHoliday are
                // shown; dailyHours is shown when isHourInPolicy converts to true, and allocation
                // is shown otherwise. For example, with isHourInPolicy true and frequency
                // "Weekly", dailyHours and frequencyDates appear and allocation stays hidden.
                ViewUtil.setFieldVisible(checkIsDayAllocation("1", info) ? View.VISIBLE
                        : View.GONE, _layoutContentView, IDS.isSameEffort_ID.getId());
                ViewUtil.setFieldVisible(
                        checkIsDayAllocation("1", info)
                                && StringUtil.toBoolean(info.getIsSameEffort(), false)
                                && StringUtil.toBoolean(info.getIsHourInPolicy(), false) ? View.VISIBLE : View.GONE,
                        _layoutContentView, IDS.dailyHours_ID.getId());
                ViewUtil.setFieldVisible(
                        checkIsDayAllocation("1", info)
                                && StringUtil.toBoolean(info.getIsSameEffort(), false)
                                && !StringUtil.toBoolean(info.getIsHourInPolicy(), false) ? View.VISIBLE : View.GONE,
                        _layoutContentView, IDS.allocation_ID.getId());
                ViewUtil.setFieldVisible(
                        (checkIsDayAllocation("1", info) && StringUtil.toBoolean(
                                info.getIsSameEffort(), false)) ? View.VISIBLE : View.GONE, _layoutContentView,
                        IDS.frequency_ID.getId());
                // frequencyDates is hidden only when the rendered frequency value is "Daily",
                // ignoring case. That value is read from the views just drawn.
                ViewUtil.setFieldVisible(
                        checkIsDayAllocation("1", info)
                                && StringUtil.toBoolean(info.getIsSameEffort(), false)
                                && !"Daily".equalsIgnoreCase(ViewUtil.getValueByFieldId(
                                        _layoutContentView, IDS.frequency_ID.getId())) ? View.VISIBLE : View.GONE,
                        _layoutContentView, IDS.frequencyDates_ID.getId());
                ViewUtil.setFieldVisible(
                        (checkIsDayAllocation("1", info) && StringUtil.toBoolean(
                                info.getIsSameEffort(), false)) ? View.VISIBLE : View.GONE, _layoutContentView,
                        IDS.incHoliday_ID.getId());

                // Manday appears in the main content and the bottom row is hidden, so the field
                // shows only once.
                ViewUtil.setFieldVisible(View.VISIBLE, _layoutContentView, IDS.manday_ID.getId());
                _layoutdown.setVisibility(View.GONE);
            }
            else
            {
                // Without same-effort day allocation, these effort fields are hidden and manday is
                // shown only in the bottom row.
                ViewUtil.setFieldVisible(View.GONE, _layoutContentView, IDS.dailyHours_ID.getId(),
                        IDS.allocation_ID.getId(), IDS.frequency_ID.getId(), IDS.frequencyDates_ID.getId(),
                        IDS.incHoliday_ID.getId());
                ViewUtil.setFieldVisible(View.GONE, _layoutContentView, IDS.manday_ID.getId());
                _layoutdown.setVisibility(View.VISIBLE);
            }

            // checkTable reads isSameEffort from the rendered field, while the branch above used
            // the record's value. In edit mode the two can differ.
            checkTable(info);

            // The calendar entry appears only when the record's flag converts to true. Its title
            // is built from the resource name, with null filtered out.
            if (StringUtil.toBoolean(info.getIsShowAllocationCalendar(), false))
            {
                ((TextView) _layoutother.findViewById(R.id.resalcothertitle))
                        .setText(String.format(
                                iTabActvity.getContext().getString(R.string.res_alc_info_other_title),
                                StringUtil.filterNULL(info.getResName())));
                _layoutother.findViewById(R.id.resalcothertitlelayout).setOnClickListener(
                        new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                Intent it = new Intent();
                                ResourcesAllocateOtherIntentForm paramData = new ResourcesAllocateOtherIntentForm(null);
                                paramData.allocationId = ((ResourcesAllocateParamData) iTabActvity.getParamData()).allocationId;
                                paramData.resName = info.getResName();

                                // The calendar opens at the start date if that is in the future,
                                // else at the finish date if that is in the past, else at today.
                                // For example: start last month and finish next month give today;
                                // start and finish both last month give the finish date.
                                paramData.fromDate = (DateUtil.getDateFromString(info.getDateSD()).after(DateUtil
                                        .getCurrentDate()) ? info.getDateSD()
                                        : (DateUtil.getDateFromString(info.getDateFD())
                                                .before(DateUtil.getCurrentDate()) ? info.getDateFD() : DateUtil
                                                .getCommitDateFormatString(
                                                        DateUtil.simpleFormat(DateUtil.getCurrentDate()), false,
                                                        null)));

                                startActivity(IntentFormManager.setIntentForm(paramData,
                                        iTabActvity.getContext(), it));
                            }
                        });
                _layoutother.setVisibility(View.VISIBLE);
            }
            else
            {
                _layoutother.setVisibility(View.GONE);
            }
        }
        else
        {
            iTabActvity.displayMessage(R.string.noRecords);

            iTabActvity.setNoRecord(true);
        }
    }

    /**
     * The progress dialog is dismissed for every message. Only messages with status greater than
     * zero are handled; any other value is ignored.
     */
    @Override
    public void onHandlerMessage(int requestTag, int status, Object obj)
    {
        super.onHandlerMessage(requestTag, status, obj);
        iTabActvity.dismissProgressDialog();
        if (status > 0)
        {
            switch (requestTag)
            {
                // requestTag 10001 sends a new detail request.
                case 10001:
                    requestByXML(METHOD_INFO);
                    break;
                case METHOD_INFO:
                    // 查询详情
                    ResourcesAllocateInfoRespone respone = (ResourcesAllocateInfoRespone) obj;
                    if (respone != null && respone.getRecord() != null)
                    {
                        info = respone.getRecord();
                        // For an existing record, the title and the recent-visit entry are both
                        // built as resName(jobName). Then view mode is set, both menus are
                        // cleared, and the approval and reassign tabs are set from the record.
                        if (!iTabActvity.isAdd())
                        {
                            iTabActvity.setTitle(StringUtil.toString(StringUtil.filterNULL(info.getResName())
                                    + "(" + StringUtil.filterNULL(info.getJobName()) + ")"));
                            iTabActvity.saveRecentVisit(new RecentVisit(StringUtil.toString(
                                    StringUtil.filterNULL(info.getResName()) + "("
                                            + StringUtil.filterNULL(info.getJobName()) + ")"),
                                    "ResourcesAllocateModule",
                                    getString(R.string.module_name_res_alc), iTabActvity
                                            .getIntentDate(), null));
                            iTabActvity.setEdit(false);
                            iTabActvity.setMenu2(null);
                            iTabActvity.setMenu1(null);
                            // tab approval(setDefault)
                            CommonApprovalHelper.setApprovalAboutInformation(respone.getRecord()
                                    .getApprovalAboutInformation(), iApprovalAboutInformation);

                            // for reassign
                            iTabActvity.onAdjustmentTabChange(StringUtil.toBoolean(respone.getRecord()
                                    .getIsShowReplaceTag(), false));
                        }
                        else
                        {
                            // A new record stays in edit mode.
                            iTabActvity.setEdit(true);
                            iTabActvity.setMenu2(null);
                            iTabActvity.setMenu1(null);
                        }

                        updateViewData();
                    }
                    else
                    {
                        iTabActvity.displayMessage(R.string.noRecords);
                    }
                    break;

                // When a delete completes, the host activity is closed.
                case METHOD_DELETE:
                    // 删除
                    iTabActvity.getContext().finish();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * <p>
     * change ref obj name, make sure values display correct
     * <Li>make sure project reference displayed correct
     * <Li>make sure activity reference displayed correct
     */
    private void changeRefObjName()
    {
        if (_layOutList != null && _layOutList.size() != 0)
        {
            for (LayOut layOut : _layOutList)
            {
                if (IDS.dateTypeSD_ID.getId().equalsIgnoreCase(layOut.getFieldId()))
                {// start code
                    if (JOBTYPE_PROJ.equalsIgnoreCase(info.getJobType()))
                    {// project
                        layOut.setRefObjName(REFOBJNAME_PROJ_SD);
                    }
                    else if (JOBTYPE_ACT.equalsIgnoreCase(info.getJobType()))
                    {// activity
                        layOut.setRefObjName(REFOBJNAME_ACT_SD);
                    }
                }
                else if (IDS.dateTypeFD_ID.getId().equalsIgnoreCase(layOut.getFieldId()))
                {// finish code
                    if (JOBTYPE_PROJ.equalsIgnoreCase(info.getJobType()))
                    {// project
                        layOut.setRefObjName(REFOBJNAME_PROJ_FD);
                    }
                    else if (JOBTYPE_ACT.equalsIgnoreCase(info.getJobType()))
                    {// activity
                        layOut.setRefObjName(REFOBJNAME_ACT_FD);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when both arguments are non-empty for StringUtil.isEmpty and the record's
     * isDayAllocation equals baseStr, ignoring case. For example, "1" against "1" gives true,
     * while "0" or null gives false.
     */
    private boolean checkIsDayAllocation(String baseStr, ResourcesAllocateInfo info)
    {

        if (StringUtil.isEmpty(baseStr) || StringUtil.isEmpty(info))
        {
            return false;
        }
        else
        {
            return baseStr.equalsIgnoreCase(info.getIsDayAllocation());
        }
    }

    /**
     * The table is shown and rebuilt only for a day allocation whose rendered isSameEffort value
     * does not convert to true. In every other case it is hidden.
     */
    public void checkTable(ResourcesAllocateInfo info)
    {

        if (checkIsDayAllocation("1", info))
        {
            if (!StringUtil.toBoolean(
                    ViewUtil.getValueByFieldId(_layoutContentView, IDS.isSameEffort_ID.getId()), false))
            {
                _table.setVisibility(View.VISIBLE);
                changeTableDate();
            }
            else
            {
                _table.setVisibility(View.GONE);
            }
        }
        else
        {
            _table.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the weeks from the rendered start date to the rendered finish date and places each
     * date item into its day slot. It then drops empty weeks, refreshes both adapters and sizes
     * the table. If the finish date is before the start date it returns early, and the table keeps
     * its previous rows.
     */
    private void changeTableDate() // 改變刷新排班日曆的數據
    {
        iTabActvity.showProgressDialog();
        List<ResAlcWeek> lstWeek = new ArrayList<ResAlcWeek>();
        try
        {
            GregorianCalendar dateFd = new GregorianCalendar();
            GregorianCalendar dateSd = new GregorianCalendar();

            Date date1 = DateUtil.getDateFromString(ViewUtil.getValueByFieldId(_layoutContentView,
                    IDS.dateSD_ID.getId()));
            Date date2 = DateUtil.getDateFromString(ViewUtil.getValueByFieldId(_layoutContentView,
                    IDS.dateFD_ID.getId()));
            if (date2.before(date1))
            {
                iTabActvity.dismissProgressDialog();
                return;
            }

            GregorianCalendar sd = null;
            GregorianCalendar fd = null;

            sd = new GregorianCalendar();
            fd = new GregorianCalendar();

            sd.setTime(date1);// sd
            fd.setTime(date2);// fd

            dateSd = sd;
            dateFd = fd;

            // Maps each year from the start year to the finish year to that year's full list of
            // weeks from ResAlcWeek.getYearWeek. The single-year branch gives the same map as the
            // loop would.
            int workYear_From = sd.get(Calendar.YEAR);
            int workYear_To = fd.get(Calendar.YEAR);

            HashMap<Integer, List<ResAlcWeek>> map = new HashMap<Integer, List<ResAlcWeek>>();
            if (workYear_From == workYear_To)
            {
                map.put(workYear_From, ResAlcWeek.getYearWeek(workYear_From, 1));
            }
            else
            {
                for (int i = workYear_From; i <= workYear_To; i++)
                {
                    map.put(i, ResAlcWeek.getYearWeek(i, 1));
                }
            }
            // Each item is placed by its year, its WEEK_OF_YEAR with Sunday as the first day, and
            // its DAY_OF_WEEK. For example, an item on a Wednesday has DAY_OF_WEEK 4 and goes to
            // day index 3 of its week. Items in years outside the range are skipped because
            // map.get returns null.
            for (int i = 0; i < info.getResAllocDateItems().size(); i++)
            {
                ResourcesAllocateDateItem dateItem = info.getResAllocDateItems().get(i);
                GregorianCalendar dateInDateItem = new GregorianCalendar();
                dateInDateItem.setFirstDayOfWeek(Calendar.SUNDAY);
                dateInDateItem.setTime(DateUtil.getDateFromString(dateItem.getDate()));

                int yearInDateItem = dateInDateItem.get(Calendar.YEAR);
                int indexWeekInDateItem = dateInDateItem.get(Calendar.WEEK_OF_YEAR);
                if (indexWeekInDateItem == 1 && dateInDateItem.get(Calendar.MONTH) == Calendar.DECEMBER)
                {
                    if (map.get(yearInDateItem + 1) != null)
                    {
                        yearInDateItem = yearInDateItem + 1;
                    }
                    else if (map.get(yearInDateItem) != null)
                    {
                        indexWeekInDateItem = map.get(yearInDateItem).size();
                    }
                }

                int indexDayInDateItem = dateInDateItem.get(Calendar.DAY_OF_WEEK);

                List<ResAlcWeek> lstRearWeek = map.get(yearInDateItem);
                if (lstRearWeek != null && lstRearWeek.size() > 0)
                {
                    ResAlcWeek weekPerson = lstRearWeek.get(indexWeekInDateItem - 1);
                    if (weekPerson != null)
                    {
                        weekPerson.getItemMap().put(weekPerson.getDayOfThisWeekStr()[indexDayInDateItem - 1],
                                dateItem);
                    }
                }
            }

            // 只保留开始日期到结束日期之间的周
            if (workYear_From == workYear_To)
            {
                // When the range is within one year, only weeks from the start date's week to the
                // finish date's week, inclusive, are kept. For example, start in week 3 and finish
                // in week 5 keep list indices 2 to 4, which is three weeks.
                List<ResAlcWeek> lstRearWeek = map.get(workYear_From);

                GregorianCalendar sdc = new GregorianCalendar();
                sdc.setFirstDayOfWeek(Calendar.SUNDAY);
                sdc.setTime(dateSd.getTime());
                int indexWeekFrom = sdc.get(Calendar.WEEK_OF_YEAR);

                GregorianCalendar fdc = new GregorianCalendar();
                fdc.setFirstDayOfWeek(Calendar.SUNDAY);
                fdc.setTime(dateFd.getTime());
                int indexWeekTo = fdc.get(Calendar.WEEK_OF_YEAR);
                if (indexWeekTo == 1 && fdc.get(Calendar.MONTH) == Calendar.DECEMBER)
                {
                    indexWeekTo = lstRearWeek.size();
                }

                ArrayList<ResAlcWeek> lstWeekPerson = new ArrayList<ResAlcWeek>();
                for (int i = indexWeekFrom - 1; i < indexWeekTo; i++)
                {
                    lstWeekPerson.add(lstRearWeek.get(i));
                }
                map.put(workYear_From, lstWeekPerson);
            }
            List<ResAlcWeek> lstAll = new ArrayList<ResAlcWeek>();
            // weeks merged so far are kept if merging fails
            lstWeek = lstAll;
            if (workYear_From == workYear_To)
            {
                lstAll = map.get(workYear_From);
            }
            else
            {
                // Years are joined in order. If the last week of one year starts on the same day
                // as the first week of the next year, that shared week is dropped from the earlier
                // year so it appears once. For the final year, map.get(i + 1) is null, so its
                // weeks are added unchanged.
                for (int i = workYear_From; i <= workYear_To; i++)
                {
                    List<ResAlcWeek> lstweek1 = map.get(i);
                    List<ResAlcWeek> lstweek2 = map.get(i + 1);

                    if (lstweek1 != null && lstweek2 != null)
                    {
                        ResAlcWeek lastWeek = lstweek1.get(lstweek1.size() - 1);
                        ResAlcWeek nextFirstWeek = lstweek2.get(0);
                        if (lastWeek.getDayStartDate().compareTo(nextFirstWeek.getDayStartDate()) == 0)
                        {
                            lstweek1.remove(lstweek1.size() - 1);
                            lstAll.addAll(lstweek1);
                        }
                        else
                        {
                            lstAll.addAll(lstweek1);
                        }
                    }
                    else
                    {
                        if (lstweek1 != null)
                        {
                            lstAll.addAll(lstweek1);
                        }
                    }
                }
            }

            lstWeek = lstAll;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            iTabActvity.dismissProgressDialog();
        }
        // Weeks with no allocation data are filtered out before display.
        List<ResAlcWeek> lstWeekFilter = new ArrayList<ResAlcWeek>();
        for (ResAlcWeek week : lstWeek)
        {
            if (!week.isEmptyWeek())
            {
                lstWeekFilter.add(week);
            }
        }
        iTabActvity.dismissProgressDialog();
        // The adapter receives the hour-in-policy flag before the rows are refreshed.
        _adapterWeekDays.setHourInPolicy(StringUtil.toBoolean(info.getIsHourInPolicy(), false));
        _adapterWeekDays.refresh(lstWeekFilter);

        _resAlcWeekTableColumnAdapter.refresh(lstWeekFilter);

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each row is 34 dp converted to pixels for this
        // screen.
        int itemHeight = (int) TypedValue.applyDimension(1, 34, iTabActvity.getContext().getResources()
                .getDisplayMetrics());

        // The height is one row more than the number of weeks, capped at six rows. For example, 2
        // weeks give 3 rows, or 102 dp; 7 weeks give 6 rows.
        _table.resetHeight(itemHeight * (lstWeekFilter.size() >= 5 ? 6 : 1 + lstWeekFilter.size()));
    }

    /**
     * For an existing record, the detail is reloaded instead of closing. That response turns edit
     * mode off again, so unsaved edits are discarded.
     */
    @Override
    public void onLeftButtonClick(View view)
    {
        if (iTabActvity.isAdd())
        {// 如果是add状态点击返回 就直接finish
            iTabActvity.getContext().finish();
        }
        else
        {
            // 如果是edit时的返回就直接刷新
            requestByXML(METHOD_INFO);
        }
    }

    /**
     * A tab click always reloads the record from the server.
     */
    @Override
    public void onTabClickToRefresh()
    {
        requestByXML(METHOD_INFO);
    }

    /**
     * Returns a "more" action whose children are the allowed edit and delete actions, or null when
     * neither is allowed. Edit switches to edit mode and re-renders from the current record.
     * Delete shows a confirmation dialog, and confirming calls requestByXML with METHOD_DELETE.
     */
    private TitleBarAction getCommonEditAction(boolean _canEdit, boolean _canDelete)
    {
        TitleBarAction editAction = new TitleBarBuilder()
                .setListBarImage(
                        new TitleBarImage(R.drawable.icon_titlebar_edit))
                .setTitle(iTabActvity.getContext().getString(R.string.common_menu_edit))
                .setIActionClickListener(new IActionClickListener()
                {
                    @Override
                    public void OnActionClick()
                    {
                        iTabActvity.setEdit(true);
                        updateViewData();
                    }
                }).build();

        TitleBarAction deleteAction = new TitleBarBuilder()
                .setListBarImage(
                        new TitleBarImage(R.drawable.icon_titlebar_delete))
                .setTitle(iTabActvity.getContext().getString(R.string.common_menu_delete))
                .setIActionClickListener(new IActionClickListener()
                {
                    @Override
                    public void OnActionClick()
                    {
                        if (_deleteDialog == null)
                        {
                            _deleteDialog = UIComponentUtil.getDeleteDialog(iTabActvity.getContext(),
                                    new OnDeleteListener()
                                    {

                                        @Override
                                        public void onDelete(Object position)
                                        {
                                            requestByXML(METHOD_DELETE);

                                        }
                                    });
                        }
                        _deleteDialog.show();
                    }
                }).build();

        TitleBarAction titleBarAction = null;
        TitleBarBuilder builder = null;
        if (_canEdit || _canDelete)
        {
            builder = new TitleBarBuilder().setSingleBarImage(new TitleBarImage(
                    R.drawable.icon_titlebar_more));
            if (_canEdit)
            {
                builder.addChildAction(editAction);
            }
            if (_canDelete)
            {
                builder.addChildAction(deleteAction);
            }
            titleBarAction = builder.build();
        }
        return titleBarAction;
    }

    /**
     * After an approval action, the record is reloaded so the view shows its new state.
     */
    @Override
    protected void approvedUpdateView(int ApprovalType, int ApprovalResultCode, Intent pData)
    {
        requestByXML(METHOD_INFO);
    }

    /**
     * Only result code 200 is handled. A reference selection writes the chosen values into the
     * rendered form; request codes 10001 and 10002 reload the record.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode)
        {// 如果requestCode为选择引用时调用
            ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _layoutContentView, _callBackForSetRecord);
        }
        else if ((requestCode == 10002
                || requestCode == 10001) && resultCode == 200)
        {
            requestByXML(METHOD_INFO);
        }
    }

}

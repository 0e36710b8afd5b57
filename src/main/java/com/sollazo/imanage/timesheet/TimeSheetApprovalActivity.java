/*
 * Shows one timesheet period to either the person who filled it or an approver, and lets the owner
 * submit or withdraw it. onCreate binds the views in init, then loadData posts a request whose
 * reply arrives in onHandlerMessage. A successful load goes through displayPageData, which picks
 * the role, builds the footer or total row in initializesComponent, then fills the header, record
 * rows and approval stages in insertData. The submit and revoke buttons open a comment screen for
 * a result, and onActivityResult passes the text to doSubmitOrRevoke. A successful reply resets
 * the layout and reloads, and every branch that hides the footer also zeroes the scroll view's
 * bottom margin.
 */
package com.sollazo.imanage.timesheet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.BaseApprovalActivity;
import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.common.activity.DrawApprovalActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.timesheet.TimeSheetAbstractInfoRecord;
import com.sollazo.imanage.xml.response.timesheet.TimeSheetApprovalResponse;

import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Uses the base class for the progress dialog, the network handler and the onHandlerMessage and
 * approvedUpdateView callbacks; the whole screen is rebuilt from each load reply.
 */
public class TimeSheetApprovalActivity extends BaseApprovalActivity
{
    private static final String TAG = TimeSheetApprovalActivity.class.getSimpleName();
    
    /**
     * Request id for the period load; onHandlerMessage switches on it to tell the load reply from
     * a submit or revoke reply.
     */
    private static final int METHOD_LOAD_DATA = 1;
    
    private static final String SEARCH_URL = "m/timesheet/mTimesheet.do?method=syncViewTimesheetApproval";
    
    /**
     * Request id shared by submit and withdraw; both replies take the same path, a toast and a
     * full reload.
     */
    private static final int METHOD_DO_SUMIT_OR_REVOKE = 3;
    
    private static final String SUBMIT_URL = "m/timesheet/mTimesheetsubmit.do?method=syncSubmitTimesheet";
    
    private static final String REVOKE_URL = "m/timesheet/mTimesheetsubmit.do?method=syncWithdrawTimesheet";
    
    private LayoutInflater _inflater;
    
    private TextView _titleManTimeView;
    
    private ViewGroup.LayoutParams _fillParams;
    
    private LinearLayout _footerLinearLayout;
    
    private LinearLayout _recordDisplayLinearLayout;
    
    private ScrollView _scrollView;
    
    private TimeSheetApprovalResponse _timeSheetApprovalResponse;
    
    private LinearLayout _approvalerLinearLayout;
    
    private String _category;
    
    /**
     * True when the server reports the timesheet is not the current user's; set again on every
     * load, before initializesComponent reads it.
     */
    private boolean _isApprovaler;
    
    private Approver _rejectApprover;
    
    /** 工时单位 */
    private String _hourStr;
    
    /** 申请者显示Footer */
    private ViewGroup _commitButton;
    
    /** 申请者显示Footer */
    private View _footerView;
    
    /** 标题总工时位置 */
    private View _totalHoursPeriodLayout;
    
    /**
     * Set from the intent; when it is present, loadData sends it instead of _periodId and may add
     * the requiredAction flag.
     */
    private String _submitId;
    
    private String _submitter;
    
    private String _currentUserId;
    
    /**
     * Starts from the intent, is replaced by the period id in each load reply, and is the id sent
     * on submit or withdraw.
     */
    private String _periodId;
    
    private TimeSheetMainPageActivity _parentActivity;
    
    private ViewGroup _submitInfoLayout;
    
    private LinearLayout _promptTitleLayout;
    
    private LinearLayout _submitLayout;
    
    private TextView _submitPerson;
    
    private TextView _submitTime;
    
    private TextView _promptRequestorTV;
    
    private TextView _promptReasonTV;
    
    private TextView _submitComment;
    
    private LinearLayout _submitCommentLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // init must run after setContentView, because every findViewById in it needs the inflated
        // layout.
        setContentView(R.layout.time_sheet_approval);
        
        init();
        loadData();
    }
    
    @Override
    protected void approvedUpdateView(int approvedCode, int resultCode, Intent data)
    {
        // Same refresh as a finished submit or revoke: clear the views added for the last load,
        // then fetch the period again.
        UIComponentManager.getToastComponent().displayMessage(R.string.success_operation);
        resetLayout();
        loadData();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 10001 and 10002 are the request codes used by the commit and revoke listeners below;
        // only a result code of 200 counts as confirmed, so a cancelled comment screen sends
        // nothing.
        if (requestCode == 10001 && resultCode == 200)
        {
            String comment = StringUtil.filterNULL(data.getStringExtra("Comment"));
            // Order matters: doSubmitOrRevoke reads index 0 as period id, 1 as user id, 2 as the
            // action and 3 as the free text.
            String[] submitProperties = {_periodId, _currentUserId, "submit", comment};
            doSubmitOrRevoke(submitProperties);
        }
        else if (requestCode == 10002 && resultCode == 200)
        {
            String reason = StringUtil.filterNULL(data.getStringExtra("Reason"));
            String[] submitProperties = {_periodId, _currentUserId, "revoke", reason};
            
            doSubmitOrRevoke(submitProperties);
        }
    }
    
    private void init()
    {
        showProgressDialog();
        // Used when adding the footer and the no-records view, so both fill the container they are
        // added to.
        _fillParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        _inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        _footerLinearLayout = (LinearLayout)findViewById(R.id.footer1);
        
        _recordDisplayLinearLayout = (LinearLayout)findViewById(R.id.recordlistviewdisplay);
        _scrollView = (ScrollView)findViewById(R.id.scroll);
        _approvalerLinearLayout = (LinearLayout)findViewById(R.id.approvalerLinearLayout);
        
        // Inflated once and kept; it is added under the record list on every load and, for
        // approvers, shows the total hours. It starts hidden.
        _totalHoursPeriodLayout = _inflater.inflate(R.layout.time_sheet_approval_total_time_item, _recordDisplayLinearLayout, false);
        _totalHoursPeriodLayout.setVisibility(View.GONE);
        _hourStr = getResources().getString(R.string.string_hour);
        
        // 从之前Action传递过来的参数
        _category = getIntent().getStringExtra("category");
        
        // any one of below has value
        _periodId = getIntent().getStringExtra("periodId");
        _submitId = getIntent().getStringExtra("submitId");
        
        _currentUserId = MainApplication.getInstance().getAccount().getUserId();
        // The cast assumes this screen is hosted inside TimeSheetMainPageActivity; with no host,
        // getParent returns null and so does the field.
        _parentActivity = (TimeSheetMainPageActivity)getParent();
        
        _submitInfoLayout = (ViewGroup)findViewById(R.id.submitInfo_layout);
        
        _submitLayout = (LinearLayout)findViewById(R.id.submit_information_layout);
        _promptTitleLayout = (LinearLayout)findViewById(R.id.title_layout_prompt);
        
        _promptRequestorTV = (TextView)findViewById(R.id.tv_prompt_requestor);
        _promptReasonTV = (TextView)findViewById(R.id.tv_prompt_reason);
        _submitCommentLayout = (LinearLayout)findViewById(R.id.ll_submit_comment_layout);
        
        // Looked up under submitInfo_layout, which scopes the generic ids textinfo1 and textinfo2
        // to the submit header.
        _submitPerson = (TextView)findViewById(R.id.submitInfo_layout).findViewById(R.id.textinfo1);
        _submitTime = (TextView)findViewById(R.id.submitInfo_layout).findViewById(R.id.textinfo2);
        _submitComment = (TextView)findViewById(R.id.submitInfo_layout).findViewById(R.id.tv_submit_comment);
        
    }
    
    /**
     * Undoes what the last load added: approval stages, the footer and its scroll margin. Without
     * it a reload would stack a second footer, because initializesComponent inflates and adds a
     * fresh one each time.
     */
    private void resetLayout()
    {
        _approvalerLinearLayout.removeAllViews();
        _footerLinearLayout.removeAllViews();
        
        _totalHoursPeriodLayout.setVisibility(View.GONE);
        
        _footerLinearLayout.setVisibility(View.GONE);
        
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)_scrollView.getLayoutParams();
        bottomLayoutParams.bottomMargin = 0;
        _scrollView.setLayoutParams(bottomLayoutParams);
    }
    
    /**
     * 展示页面数据
     */
    private void displayPageData(TimeSheetApprovalResponse response)
    {
        Log.d(TAG, "###### displayPageData #####");
        dismissProgressDialog();
        // The literal comes first, so a null flag is treated like any value other than "false":
        // the user is taken as the applicant.
        _isApprovaler = "false".equalsIgnoreCase(response.getIsMyTimeSheet());
        initializesComponent();
        insertData(response);
    }
    
    private void initializesComponent()
    {
        Log.d(TAG, "###### initializesComponent #####");
        // Approvers see the total in the row under the records. Applicants see it in the footer,
        // next to the submit or revoke button.
        if (_isApprovaler)
        {
            // 从外面进入的审批人
            _totalHoursPeriodLayout.setVisibility(View.VISIBLE);
            _titleManTimeView = (TextView)_totalHoursPeriodLayout.findViewById(R.id.textView1);
            
        }
        else
        {
            // 从外面进入的申请者
            _footerView = _inflater.inflate(R.layout.time_sheet_approval_commit_layout, null);
            _titleManTimeView = (TextView)_footerView.findViewById(R.id.textinfo1);
            _commitButton = (ViewGroup)_footerView.findViewById(R.id.save_button);
            _commitButton.setOnClickListener(_commitButtonOnClick);
            
            _footerLinearLayout.setVisibility(View.VISIBLE);
            _footerLinearLayout.addView(_footerView, _fillParams);
            
            // 为Footer留出高度，否则内容被Footer遮挡
            int commitLayoutHeight = ((LinearLayout.LayoutParams)_footerLinearLayout.getLayoutParams()).height;
            
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)_scrollView.getLayoutParams();
            bottomLayoutParams.bottomMargin = commitLayoutHeight;
            _scrollView.setLayoutParams(bottomLayoutParams);
        }
    }
    
    private void insertData(TimeSheetApprovalResponse response)
    {
        Log.d(TAG, "###### insertData #####");
        // _titleManTimeView must already point at the row or footer chosen in
        // initializesComponent; getTotalHourStr formats the text.
        _titleManTimeView.setText(getTotalHourStr(response));
        
        _submitter = response.getSubmitUser();
        // Keeps the period id from the server, which is then sent by the submit and revoke buttons
        // even when the screen was opened by submitId.
        _periodId = response.getPeriodId();
        
        boolean titleLayoutHiddenFlag = false;//默认显示
        boolean promptTitleLayoutHiddenFlag = false;//默认显示
        
        //如果提交时间为空 隐藏显示提交人头部信息
        if (StringUtil.isEmpty(response.getSubmitTime()) || StringUtil.isEmpty(response.getSubmitUser()))
        {
            titleLayoutHiddenFlag = true;
            _submitLayout.setVisibility(View.GONE);
        }
        else
        {
            _submitLayout.setVisibility(View.VISIBLE);
            _submitPerson.setText(response.getSubmitUser());
            
            // Builds "<label> : <time>"; the null branch is never reached, since an empty time
            // already took the branch above.
            _submitTime.setText(getResources().getString(R.string.submit_time) + " "
                    + ":" + " "
                    + (response.getSubmitTime() == null ? "-" : response.getSubmitTime()));
            
            if (StringUtil.isEmpty(response.getSubmitComment()))
            {
                _submitCommentLayout.setVisibility(View.GONE);
            }
            else
            {
                _submitCommentLayout.setVisibility(View.VISIBLE);
                
                // The annotation label is passed again so StringUtil can style that part of the
                // combined text apart from the comment.
                SpannableString str = StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation) + ": "
                        + response.getSubmitComment(), getResources().getString(R.string.appver_annotation));
                
                _submitComment.setText(str, TextView.BufferType.NORMAL);
                
                UIComponentManager.setViewLongClick(_submitComment, response.getSubmitComment());
            }
            
        }
        
        // 判断申请
        if (response.getApprovalInformation() != null && !StringUtil.isEmpty(response.getApprovalInformation().getPromptTitle())
                && !StringUtil.isEmpty(response.getApprovalInformation().getPromptComment()))
        {
            
            promptTitleLayoutHiddenFlag = false;
            
            _promptTitleLayout.setVisibility(View.VISIBLE);
            
            _submitLayout.setVisibility(View.GONE);
            
            _promptRequestorTV.setText(StringUtil.filterNULL(response.getApprovalInformation().getPromptTitle()));
            
            _promptReasonTV.setText(StringUtil.filterNULL(response.getApprovalInformation().getPromptComment()));
            
            UIComponentManager.setViewLongClick(_promptRequestorTV);
            
            UIComponentManager.setViewLongClick(_promptReasonTV);
            
        }
        else
        {
            promptTitleLayoutHiddenFlag = true;
            _promptTitleLayout.setVisibility(View.GONE);
        }
        
        // The outer header box stays visible while either the submit header or the prompt is meant
        // to show; it is hidden only when both are hidden.
        if (!titleLayoutHiddenFlag || !promptTitleLayoutHiddenFlag)
        {
            _submitInfoLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            _submitInfoLayout.setVisibility(View.GONE);
        }
        
        insertAbstractInfoData(response);
        
        insertApprovalData(response);
        
        // Overdue approvers get no footer; this branch only resets the scroll margin and footer
        // visibility to match.
        if (_isApprovaler && "Overdue".equals(_category))
        {
            _footerLinearLayout.setVisibility(View.GONE);
            
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)_scrollView.getLayoutParams();
            bottomLayoutParams.bottomMargin = 0;
            _scrollView.setLayoutParams(bottomLayoutParams);
        }
        // Processed items are view-only for both roles: the footer goes away and the total row is
        // shown instead.
        if ("Processed".equals(_category))
        {
            _footerLinearLayout.setVisibility(View.GONE);
            
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)_scrollView.getLayoutParams();
            bottomLayoutParams.bottomMargin = 0;
            _scrollView.setLayoutParams(bottomLayoutParams);
            ((TextView)_totalHoursPeriodLayout.findViewById(R.id.textView1)).setText(getTotalHourStr(response));
            _totalHoursPeriodLayout.setVisibility(View.VISIBLE);
        }
    }
    
    private void insertAbstractInfoData(TimeSheetApprovalResponse response)
    {
        Log.d(TAG, "###### insertAbstractInfoData #####");
        // Callers make sure the record list is not null before this runs; an empty list still adds
        // the total row.
        List<TimeSheetAbstractInfoRecord> records = response.getAbstractInfoRecord().getRecord();
        // Clearing first also detaches the reused total row, so the addView at the end does not
        // fail because the child already has a parent.
        _recordDisplayLinearLayout.removeAllViews();
        for (int i = 0; i < records.size(); i++)
        {
            TimeSheetAbstractInfoRecord record = records.get(i);
            View child = _inflater.inflate(R.layout.time_sheet_approval_timesheetitem, null);
            TextView titleTV = (TextView)child.findViewById(R.id.title);
            titleTV.setText(record.getParentObjName());
            
            // Example, if _hourStr were "h": allocated "8" and actual "6" give "8h/6h"; a null
            // allocated time gives "- /6h".
            if (record.getHasAllocatedTime() != null && record.getHasAllocatedTime().equals("true"))
            {  
                TextView textinfo4 = (TextView)child.findViewById(R.id.textinfo4);
                textinfo4.setText((record.getAllocatedTime() == null ? "- /" : record.getAllocatedTime() + _hourStr + "/") + record.getActualTime() + _hourStr);
                
            }
            else
            {
                
                // With no allocated time, the label in textinfo5 is switched to the actual-hours
                // text, and only the actual value is shown.
                TextView textinfo5 = (TextView)child.findViewById(R.id.textinfo5);
                textinfo5.setText(getResources().getString(R.string.man_hours_actual));
                
                TextView textinfo4 = (TextView)child.findViewById(R.id.textinfo4);
                textinfo4.setText(record.getActualTime() + _hourStr);
                
            }
            // The separator is dropped only under the last record, so the list does not end with a
            // divider.
            if (i == records.size() - 1)
            {
                child.findViewById(R.id.separator).setVisibility(View.GONE);
            }
            _recordDisplayLinearLayout.addView(child);
        }
        
        // Appended after the records every time, whether it is visible or not;
        // initializesComponent and insertData decide its visibility.
        _recordDisplayLinearLayout.addView(_totalHoursPeriodLayout);
    }
    
    private void insertApprovalData(TimeSheetApprovalResponse response)
    {
        Log.d(TAG, "###### insertApprovalData #####");
        _approvalerLinearLayout.removeAllViews();
        // With no approval stages, the footer and button are left as initializesComponent made
        // them, so an applicant keeps the commit button.
        if (response.getApprovalPhaseList() != null && !response.getApprovalPhaseList().isEmpty())
        {
            ViewUtil.getAppverList(this, _approvalerLinearLayout, response.getApprovalPhaseList(), this);
            String approvalStatus = response.getApprovalStatus();
            // 主要是申请者按钮的变化
            
            if (!_isApprovaler)
            {
                Log.d(TAG, "提交成功");
                // 从外面进入的申请者
                if ((_commitButton != null) && (((TextView)_commitButton.findViewById(R.id.textinfo2)).getText().equals(getResources().getString(R.string.commit))))
                {
                    
                    _commitButton.findViewById(R.id.textinfo1).setBackgroundResource(R.drawable.recomekey);
                    ((TextView)_commitButton.findViewById(R.id.textinfo2)).setText(R.string.revoke);
                    
                    _commitButton.setOnClickListener(_revokeButtonOnClick);
                }
                
                // 申请者
                if ("Approved".equalsIgnoreCase(approvalStatus) || "已核准".equals(approvalStatus) || "已审批".equals(approvalStatus))//或包含审批通过的情况
                {
                    // 申请者已经审批通过，申请者只能看不能操作
                    _footerLinearLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)_scrollView.getLayoutParams();
                    bottomLayoutParams.bottomMargin = 0;
                    _scrollView.setLayoutParams(bottomLayoutParams);
                    ((TextView)_totalHoursPeriodLayout.findViewById(R.id.textView1)).setText(getTotalHourStr(response));
                    _totalHoursPeriodLayout.setVisibility(View.VISIBLE);
                }
            }
            else if (_isApprovaler)
            {
                // 审批人，不能进行修改
                _footerLinearLayout.setVisibility(View.GONE);
                
                RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)_scrollView.getLayoutParams();
                bottomLayoutParams.bottomMargin = 0;
                _scrollView.setLayoutParams(bottomLayoutParams);
            }
        }
    }
    
    private void loadData()
    {
        // A multi-value map, as NetWorkUtil takes it; each key is added once here.
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
        String paramStr = "";
        if (_submitId == null)
        {
            // 之前Activity传递periodId
            params.add("periodId", _periodId);
        }
        else
        {
            // 之前Activity传递submitId
            params.add("submitId", _submitId);
            
            // The requiredAction flag is added to the query string only when opened by submitId
            // from one of these three categories.
            if ("action".equals(_category) || "Overdue".equals(_category) || "PendingRequest".equals(_category))
            {
                
                paramStr += "&requiredAction=true";
            }
        }
        showProgressDialog();
        // The reply comes back through onHandlerMessage with METHOD_LOAD_DATA and a parsed
        // TimeSheetApprovalResponse.
        NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), METHOD_LOAD_DATA, SEARCH_URL + paramStr, params, TimeSheetApprovalResponse.class);
    }
    
    @Override
    public boolean interceptErrorMsgOnClick(int id, int status, Object object)
    {
        // Returns false for every id and status, so this screen intercepts no click on an error
        // message.
        return false;
    }
    
    /**
     * 提交请求
     */
    private void doSubmitOrRevoke(String[] submitProperties)
    {
        // 将该Activity设置为显示错误消息显示对话框的子Activity
        UIComponentManager.setTopActivity(this);
        UIComponentManager.getProgressDialogComponent().showLoading();
        
        String url = "";
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
        
        params.add("periodId", submitProperties[0]);
        params.add("currUserId", submitProperties[1]);
        
        // Any action other than "revoke" is sent as a submit; the free text goes as "reason" for
        // revoke and as "comment" for submit.
        if ("revoke".equals(submitProperties[2]))
        {
            url = REVOKE_URL;
            params.add("reason", submitProperties[3]);
        }
        else
        {
            url = SUBMIT_URL;
            params.add("comment", submitProperties[3]);
        }
        
        // Only success matters here, so the reply is parsed as a plain XmlResponse;
        // onHandlerMessage handles it under METHOD_DO_SUMIT_OR_REVOKE.
        NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), METHOD_DO_SUMIT_OR_REVOKE, url, params, XmlResponse.class);
    }
    
    @Override
    public void onHandlerMessage(int id, int resutlCode, Object object)
    {
        super.onHandlerMessage(id, resutlCode, object);
        dismissProgressDialog();
        // Only a positive result code is handled; for anything else, the base class call above is
        // all that runs, besides closing the dialog.
        if (resutlCode > 0)
        {
            switch (id)
            {
                case METHOD_LOAD_DATA:
                    _timeSheetApprovalResponse = (TimeSheetApprovalResponse)object;
                    // With no reply or no record list, a no-records view goes in the approval area
                    // and a message is shown; the rest of the page is not filled.
                    if (object == null || _timeSheetApprovalResponse.getAbstractInfoRecord() == null || _timeSheetApprovalResponse.getAbstractInfoRecord().getRecord() == null)
                    {
                        View child = _inflater.inflate(R.layout.time_sheet_approval_noabstractinfo, null);
                        _approvalerLinearLayout.addView(child, _fillParams);
                        
                        dismissProgressDialog();
                        displayMessage(R.string.noRecords);
                    }
                    else
                    {
                        if (!StringUtil.isEmpty1(_timeSheetApprovalResponse.getSubmitTime()))
                        {
                            _timeSheetApprovalResponse.setSubmitTime(_timeSheetApprovalResponse.getSubmitTime());
                        }
                        displayPageData(_timeSheetApprovalResponse);
                    }
                    break;
                // Same refresh as approvedUpdateView, so the buttons and header reflect the new
                // state returned by the server.
                case METHOD_DO_SUMIT_OR_REVOKE:
                    UIComponentManager.getToastComponent().displayMessage(R.string.success_operation);
                    // 成功以后重新刷新资源
                    resetLayout();
                    loadData();
                    break;
                
                default:
                    break;
            }
        }
    }
    
    /**
     * Set on the commit button only while its label reads commit; insertApprovalData replaces it
     * with the revoke listener once stages exist.
     */
    View.OnClickListener _commitButtonOnClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent(TimeSheetApprovalActivity.this, CommonApprovalStageActivity.class);
            
            Bundle budle = new Bundle();
            // The flag and object type go to the comment screen; onActivityResult expects its text
            // back under the "Comment" key.
            budle.putBoolean("onlyReturnComment", true);
            budle.putString("approveObjId", _periodId);
            budle.putString("approveObjType", "TSSubmit");
            intent.putExtras(budle);
            
            startActivityForResult(intent, 10001);
        }
    };
    
    View.OnClickListener _revokeButtonOnClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            
            // Same extras as the commit listener, but it opens the withdraw screen, and its text
            // is read back under the "Reason" key.
            Intent intent = new Intent(TimeSheetApprovalActivity.this, DrawApprovalActivity.class);
            
            Bundle budle = new Bundle();
            budle.putBoolean("onlyReturnComment", true);
            budle.putString("approveObjId", _periodId);
            budle.putString("approveObjType", "TSSubmit");
            intent.putExtras(budle);
            
            startActivityForResult(intent, 10002);
        }
    };
    
    /**
     * Formats "allocated/actual" with the unit after each value. If _hourStr were "h", totals 40
     * and 38 give "40h/38h"; a null allocated total gives "- /38h". It assumes the reply has a
     * record section.
     */
    public String getTotalHourStr(TimeSheetApprovalResponse timeSheetApprovalResponse)
    {
        //计算总工时显示格式
        String totalGongShi = "";
        if (timeSheetApprovalResponse.getAbstractInfoRecord().getAllocatedTotal() == null)
        {
            totalGongShi = "- /" + timeSheetApprovalResponse.getAbstractInfoRecord().getActualTotal() + _hourStr;
        }
        else
        {
            totalGongShi = timeSheetApprovalResponse.getAbstractInfoRecord().getAllocatedTotal() + _hourStr + "/" + timeSheetApprovalResponse.getAbstractInfoRecord().getActualTotal() + _hourStr;
        }
        return totalGongShi;
    }
    
}

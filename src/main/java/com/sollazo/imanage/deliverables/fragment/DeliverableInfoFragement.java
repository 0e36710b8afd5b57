/*
 * Shows and edits the info section of one deliverable inside a DeliverableInfoActivity, and saves
 * it back through that activity. The first onCreateView inflates the view and starts an
 * asynchronous layout query. onQueryComplete keeps the layout rows of four sections, records their
 * field ids, sets the ready flag and draws the page. updateViewData then builds either an editable
 * form or a read-only page with action buttons. Picker fields open SelectObjectOnLineInfoActivity,
 * and onActivityResult stores the chosen ids in _importanceLevel, _projectId and _activityId.
 * saveInfoData copies every form value into the request by reflection and then overwrites those
 * three ids. The activity's update flags and deliverable id are read throughout, so the order of
 * these calls matters.
 */
package com.sollazo.imanage.deliverables.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity.DeliverableInfoFieldIDs;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeliverableLayout;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSpecialListener;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Draws nothing until two things are true: the layout query has finished (_queryLayoutComplete)
 * and a response record has been supplied. Every later redraw goes through updateViewData.
 */
public class DeliverableInfoFragement extends BaseApproveFragment
{
	/**
	 * Source of every displayed value. The constructor and setUpdateDeliverableInfoResponse call
	 * getRecord() on it directly, so both the response and its record must be non-null there.
	 * updateViewData is the only place that tolerates a null record, and it then shows the
	 * no-records state.
	 */
	private DeliverableInfoResponse _deliverableInfoResponse;
	
	/**
	 * Footer with the action buttons, visible only in view mode. updateViewData always sets it to
	 * the opposite of _saveLayout.
	 */
	private ViewGroup _footer1;
	
	/**
	 * Bar holding the save button (button2), visible only while editing.
	 */
	private ViewGroup _saveLayout;
	
	/**
	 * Holds the generated form fields, each FormFieldLayout tagged with its field id. Saving,
	 * picker results and the callbacks all locate fields with findViewWithTag on this layout.
	 */
	private LinearLayout _contentLayout;
	
	/**
	 * Attachment area, shown only when setDocumentListLayout finds no approval or acceptance check
	 * and an add-attachment right.
	 */
	private LinearLayout _documentLayout;
	
	/**
	 * Runs the layout query started in initView and reports back through onQueryComplete on this
	 * fragment.
	 */
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	
	/**
	 * Layout rows whose section id is one of the four accepted ids. They drive both form builders
	 * and the single-selection id list.
	 */
	private List _layOutList = new ArrayList();
	
	/**
	 * Field ids of _layOutList in the same order. saveInfoData validates and reads exactly these
	 * fields.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * Set only after a non-empty layout result arrives. Until then updateViewData returns right
	 * after scrolling to the top.
	 */
	private boolean _queryLayoutComplete = false;
	
	/**
	 * Chooses the editable form (true) or the read-only page with action buttons (false). It is
	 * also passed as the edit flag to the attachment list.
	 */
	public boolean _isEdite = false;
	
    /**
     * Inflated once and reused. onCreateView only detaches it from its old parent on later calls.
     */
    private View _rootView;

    /**
     * Host activity, cast in onCreate. The fragment reads its update flags, deliverable id and
     * status, and sends requests through it, so it must be hosted by DeliverableInfoActivity.
     */
    private DeliverableInfoActivity _context;
    
    /**
     * Filled from the default display in onCreate and handed to the edit form builder.
     */
    private DisplayMetrics _dm;
	
	/**
	 * Action button group inside the footer. DeliverableHelper fills it while online; it is hidden
	 * offline.
	 */
	private ViewGroup _button1;

	/**
	 * Created once in onCreate and refilled on each save. Setters that no field maps to keep
	 * whatever an earlier save put there.
	 */
	private DeliverableNewOrUpdateRequest _request;
	
	/**
	 * Importance level id from the record or the picker, written to the request on save in place
	 * of the displayed text.
	 */
	private String _importanceLevel;
	
	/**
	 * Project id from the record or the picker. An empty value blocks the activity picker, and the
	 * id scopes the responsible and activity pickers.
	 */
	private String _projectId;
	
	/**
	 * Activity id. Cleared whenever a project is picked and replaced only by a non-null activity
	 * result.
	 */
	private String _activityId;

	/**
	 * Reset to the top at the start of every updateViewData, so a rebuilt long form does not keep
	 * an old scroll position.
	 */
	private ScrollView _scrollView;

    /**
     * Request code for every picker launched by _callBackForSpecialListener. onActivityResult acts
     * on it only together with result code 200.
     */
    public final int REQUEST_DELIVERABLE = 101;
	
    public DeliverableInfoFragement()
    {
    }

    /**
     * Only stores state, since no view exists yet. The three ids are derived here the same way
     * setUpdateDeliverableInfoResponse derives them.
     */
    public DeliverableInfoFragement(DeliverableInfoResponse deliverableInfoResponse, boolean isEdite)
    {
    	this._deliverableInfoResponse = deliverableInfoResponse;
    	this._isEdite = isEdite;
		
		// 重要级别
		this._importanceLevel = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getImportanceLevel());
		// 项目
		this._projectId = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getProjectId());
		// 活动
		this._activityId = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getActivityId());
    }

    /**
     * 保存
     */
    private android.view.View.OnClickListener _saveOnClickListener = new View.OnClickListener()
    {
        
        // Save click handler for the save bar's button2.
        @Override
        public void onClick(View v)
        {
            // If the info section has local offline changes and the network is up, this shows a
            // dialog and returns without saving. For example, _infoLocalUpdate and _serviceUpdate
            // both true leads to showLocalAndServiceUpdateDialog and sends nothing. With no
            // network, saveInfoData runs even when local changes exist.
            if (_context._infoLocalUpdate && NetWorkUtil.isNetWorkConnected(_context))
			{
                if (_context._serviceUpdate)
				{
                    _context.showLocalAndServiceUpdateDialog();
                }
				else
				{
                    _context.showLocalUpdateDialog("Info");
                }
                return;
            }
            saveInfoData();
        }
    };

    /**
     * Validates, copies the form into _request, adds the fixed values and asks the activity to
     * send it. Any validation message aborts the save and shows the messages instead.
     */
    public void saveInfoData()
    {
        List<String> errorMsgList = ViewUtil.validateFormValues(_allFiledIdList, _contentLayout, _context);
        if (errorMsgList != null && !errorMsgList.isEmpty())
        {
            _context.showErrorMsg(errorMsgList);
            return;
        }
        // Every id in _allFiledIdList is expected to have a tagged view in _contentLayout, because
        // ffLayout is used without a null check.
        for (String fieldId : _allFiledIdList)
        {
            FormFieldLayout ffLayout = (FormFieldLayout)_contentLayout.findViewWithTag(fieldId);
            String formValue = ffLayout.getValue();

            //通过字段名的set方法对bean做相应设置
            String fieldName = ffLayout.getLayOutData().getFieldName();
            // The setter is looked up by name: "set" followed by the field name as returned by
            // StringUtil.toFirstLetterUpperCase.
            String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
            try
            {
                // getDeclaredMethod only finds methods declared on DeliverableNewOrUpdateRequest
                // itself that take exactly one String. Any other case throws, is caught and
                // printed, and that field is skipped while the loop continues.
                DeliverableNewOrUpdateRequest.class.getDeclaredMethod(methodName, new Class[]{String.class})
                        .invoke(_request, formValue);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        // These setters run after the reflective copy, so they overwrite any value copied from a
        // field with the same setter. Importance level, project and activity are therefore sent as
        // the stored ids, not the displayed text.
        _request.setUpdateType("Info");
        _request.setDeliverableId(_context._deliverableId);
        
		// 重要级别
        _request.setImportanceLevel(_importanceLevel);
		// 项目
        _request.setProjectId(_projectId);
		// 活动
        _request.setActivityId(_activityId);

        // METHOD_ADD is used when the activity has no deliverable id yet, and METHOD_UPDATE_INFO otherwise.
        // Both send the same _request.
        if (StringUtil.isEmpty(_context._deliverableId))
        {
            _context.requestByXML(DeliverableInfoActivity.METHOD_ADD,_request);
        }
        else
        {
            _context.requestByXML(DeliverableInfoActivity.METHOD_UPDATE_INFO,_request);
        }

    }
    /**
     * 设置所有字段ID
     *
     * @param list
     */
    public void setAllFiledId(List<CommonLayOut> list)
    {
        // A null or empty list leaves the previous ids in place. A non-empty list replaces them
        // entirely rather than appending.
        if (list != null && list.size() > 0)
        {
            _allFiledIdList.clear();
            for (CommonLayOut layOut : list)
            {
                _allFiledIdList.add(layOut.getFieldId());
            }
        }

    }

    /**
     * Swaps in a new response and mode and re-derives the three ids. It does not touch any view;
     * the new values appear on the next updateViewData.
     */
    public void setUpdateDeliverableInfoResponse(DeliverableInfoResponse deliverableInfoResponse, boolean isEdite)
    {
        this._deliverableInfoResponse = deliverableInfoResponse;
        this._isEdite = isEdite;
        
		// 重要级别
        this._importanceLevel = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getImportanceLevel());
		// 项目
        this._projectId = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getProjectId());
		// 活动
        this._activityId = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getActivityId());
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The three special ids are paired with _callBackForSpecialListener in the SpecialVar
        // given to the edit form. That callback builds a picker request for exactly these three
        // fields.
        super.onCreate(savedInstanceState);
        _context = (DeliverableInfoActivity)getActivity();
        _request = new DeliverableNewOrUpdateRequest();

        _specialFileIdList.add(DeliverableInfoFieldIDs.PROJECT.getId());
        _specialFileIdList.add(DeliverableInfoFieldIDs.ACTIVITY.getId());
        _specialFileIdList.add(DeliverableInfoFieldIDs.DELIVERABLERESP.getId());

        // Metrics of the activity's default display, taken once for the edit form.
        _dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(_dm);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflating and calling initView only on the first call means the layout query runs once.
        // A cached view is removed from its previous parent first, because Android refuses to
        // attach a view that still has a parent.
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.fragment_deliverable_info_layout, container, false);
            initView();
        }else
        {
            ViewGroup parent = (ViewGroup)_rootView.getParent();
            if (parent != null)
            {
                parent.removeView(_rootView);
            }
        }

        return _rootView;
    }

    private void initView()
    {
        // Looks up the fixed parts of the layout. The views must exist before the query result can
        // call updateViewData.
        _saveLayout = (ViewGroup)_rootView.findViewById(R.id.saveBar);
        // 保存
        _saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);

        _footer1 = (ViewGroup)_rootView.findViewById(R.id.footer1);
        
        _button1 = (ViewGroup)_footer1.findViewById(R.id.button1);

		// 若动态加载了很多字段无法显示时，需要调用此方法重置到最顶端
        _scrollView = (ScrollView) _rootView.findViewById(R.id.scrollview);

        _contentLayout = (LinearLayout)_rootView.findViewById(R.id.ll_deliverableInfo_layout);
        _documentLayout = (LinearLayout)_rootView.findViewById(R.id.ll_info_document_layout);

        // The handler is given this fragment as listener, and the query it starts uses token 1 and
        // the name "queryLayOut". Those are the two values onQueryComplete checks.
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);

        // 获取布局
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", DeliverableLayout.class);
    }

    @Override
    public void onQueryComplete(int token, Object cookie, String queryName, List list)
    {
        // Results for other tokens or query names are left to the superclass.
        super.onQueryComplete(token, cookie, queryName, list);
        if (token == 1 && queryName.equals("queryLayOut"))
        {
            // 无数据
            if (list == null || list.size() <= 0)
            {
                // On an empty result _queryLayoutComplete stays false, so the form is never drawn.
                return;
            }
			
            for (int i = 0; i < list.size(); i++)
            {
                CommonLayOut obj = (CommonLayOut)list.get(i);
				
                // Keeps only rows whose section id matches one of four fixed ids, compared
                // case-insensitively. A row from any other section is neither displayed nor saved.
                if (obj.getSectionId().equalsIgnoreCase("-2100001")
                        || obj.getSectionId().equalsIgnoreCase("-2100002")
                        || obj.getSectionId().equalsIgnoreCase("-2100003")
                        || obj.getSectionId().equalsIgnoreCase("-2100004"))
				{
                    _layOutList.add(list.get(i));
                }
            }
            // Field ids first, then the flag, then the redraw. updateViewData checks the flag, and
            // saving needs the ids.
            setAllFiledId(_layOutList);
			
            _queryLayoutComplete = true;
			
            updateViewData();
        }
    }

    /**
     * Safe to call before the layout arrives: it scrolls to the top and returns until
     * _queryLayoutComplete is set. Each call rebuilds the form from scratch, so unsaved edits in
     * the current views are lost.
     */
    @Override
    public void updateViewData()
	{
		// 滚动到顶部
		if(_scrollView != null)
		{
			_scrollView.smoothScrollTo(0, 0);
		}

        //保证数据一定在下载布局的状况下才进行显示
        if(!_queryLayoutComplete)
            return;

		// 保存
        _saveLayout.setVisibility(_isEdite ? View.VISIBLE : View.GONE);
		
		// 操作按钮
        _footer1.setVisibility(_isEdite ? View.GONE : View.VISIBLE);

        // With no record, the activity shows a no-records message and hides its more button, and
        // the form, save bar and footer are all hidden.
        if (_deliverableInfoResponse == null || _deliverableInfoResponse.getRecord() == null)
		{
            _context.displayMessage(R.string.noRecords);
            _context.settingMoreButtonVisible(false);
            _contentLayout.setVisibility(View.GONE);
            _saveLayout.setVisibility(View.GONE);
            _footer1.setVisibility(View.GONE);
            return;
        }

        // The reference-field listener is built with REQUEST_DELIVERABLE, so picks made in the
        // generated fields return through onActivityResult under that code.
        if (_isEdite)
        {
            _contentLayout.removeAllViews();

            ViewUtil.getContentpage4Edit(null, _contentLayout, _layOutList, _deliverableInfoResponse.getRecord(),
                                         getActivity(),_dm, this, ExtendFieldLayoutHelper.getRefreenceFieldListener(this,
                                                                                                                    _contentLayout,
                                                                                                                    REQUEST_DELIVERABLE,
                                                                                                                    ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList),
                                                                                                                    null,
                                                                                                                    null,
                                                                                                                    null,
                                                                                                                    null,
                                                                                                                    null, new ExtendFieldLayoutHelper.SpecialVar(_specialFileIdList,_callBackForSpecialListener)),
                                         new String[0], "", false, false,!_context.getLocalModifyLayoutIsShown());

			// 源对象-当前阶段的里程碑是否可修改
			if (StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getIsLockedMilestone(), true))
			{
				// Milestone and importance level pass true as toBoolean's default to their lock
				// flags. The field becomes read-only when the flag converts to true.
				FormFieldLayout ffLayout = ((FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.MILESTONE.getId()));
				ViewUtil.setViewReadonly(ffLayout, true);
			}
			
			// 源对象-当前阶段的重要等级是否可修改
			if (StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getIsLockedImportLevel(), true))
			{
				FormFieldLayout ffLayout = ((FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.IMPORTANCELEVEL.getId()));
				ViewUtil.setViewReadonly(ffLayout, true);
			}
			
			// 源对象-当前阶段的计划结束时间是否可修改
			if (!StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getEditPlanFinishTime(), true))
			{
				// The plan finish time uses an edit-permission flag, so the test is inverted: it
				// locks when the flag converts to false.
				FormFieldLayout ffLayout = ((FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.PLANFINISHTIME.getId()));
				ViewUtil.setViewReadonly(ffLayout, true);
			}

        }
        else
        {
            _contentLayout.removeAllViews();

            // View mode builds a read-only page and then decides which action buttons to show.
            ViewUtil.getPageContent4View(null, _contentLayout, _layOutList,
                                         _deliverableInfoResponse.getRecord(), getActivity(),
                                         null,"", false,!_context.getLocalModifyLayoutIsShown(), null);

            if(NetWorkUtil.isNetWorkConnected(_context))
            {
                List<android.view.View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        
        		// With offline items enabled and local changes pending in any of the info,
        		// approval or acceptance sections, both button slots get the same listener. It
        		// only shows a dialog, so neither submit nor rehandling can run until those
        		// changes are dealt with.
        		if(MainApplication.getInstance().getAccount().isEnableItemOffline()&&
        				(_context._infoLocalUpdate||
        				_context._approvalLocalUpdate||
        				_context._acceptanceLocalUpdate))
        		{
                    listeners.add(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(_context._serviceUpdate)
                            {
                                _context.showLocalAndServiceUpdateDialog();
                            }
                            else
                            {
                                _context.showLocalUpdateMessageDialog();
                            }
                        }
                    });
                    listeners.add(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if(_context._serviceUpdate)
                            {
                                _context.showLocalAndServiceUpdateDialog();
                            }
                            else
                            {
                                _context.showLocalUpdateMessageDialog();
                            }
                        }
                    });
                }
                else
                {
                    // 完成及提交
                    listeners.add(DeliverableHelper.getCompleteSubmitListener(_context,this,_context._deliverableId));
                    // 重新处理
                    listeners.add(DeliverableHelper.getRehandlingListener(_context,this,_context._deliverableId));
                }
                // The buttons shown come from the record's info button key. The list is
                // positional: complete-and-submit first, then rehandling, the same two slots the
                // dialog branch fills.
                DeliverableHelper.displayApproveButton4SubmitUser(_button1,
                        _deliverableInfoResponse.getRecord().getInfoButtonKey(), listeners,_context);
            }
            else
            {
                // Offline, the action buttons are hidden and their click listener is removed.
                _button1.setVisibility(View.GONE);
                _button1.setOnClickListener(null);
            }

        }
        
		// The attachment list is redrawn in both modes, with the current edit flag.
		setDocumentListLayout(_isEdite);

		// 信息阶段编辑时项目不可修改
		if (_isEdite && _context._currentStatue.equalsIgnoreCase("INFO"))
		{
			FormFieldLayout ffLayout = ((FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.PROJECT.getId()));
			if (ffLayout != null)
			{
				ViewUtil.setViewReadonly(ffLayout, true);
			}
		}
		
        // Importance level and invoicing milestone are visible only when the record's milestone
        // flag converts to true, with false as the default. onValueChanged repeats this rule when
        // the user toggles the milestone field.
        _context.setFieldLayoutVisible(_contentLayout,(StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getIsMilestone(),
						    false)?View.VISIBLE:View.GONE), DeliverableInfoFieldIDs.IMPORTANCELEVEL.getId(), DeliverableInfoFieldIDs.INVOICINGMILESTONE.getId());
						    
        // The actual finish time is hidden while the record has no value for it.
        _context.setFieldLayoutVisible(_contentLayout,(StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getActualFinishTime())?View.GONE:View.VISIBLE), DeliverableInfoFieldIDs.ACTUALFINISHTIME.getId());
		
		// 信息-信息最新版
		_context.setFieldLayoutVisible(_contentLayout,(StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getInfoLastVersion())?View.GONE:View.VISIBLE), DeliverableInfoFieldIDs.INFOLASTVERSION.getId());
    }
	
	/**
	 * 更新文档上传相关属性值
	 */
	public void setDocumentListLayout(DeliverableInfoResponse deliverableInfoResponse)
	{
		// Replaces the response and redraws only the attachment list, always in edit mode. The
		// form and the three stored ids are left unchanged.
		this._deliverableInfoResponse = deliverableInfoResponse;
		setDocumentListLayout(true);
	}

    /**
     * 设置文档上传list
     * @param isEdit
     */
    public void setDocumentListLayout(boolean isEdit)
    {
        // The module is shown only when both check types equal "NotReq" and the add-attachment
        // flag converts to true, defaulting to false. For example, approval "NotReq" with any
        // other acceptance value hides it.
        List<Attachment> attachmentList = this._deliverableInfoResponse.getRecord().getInfoAttachments();
        boolean hasUpdateRight = StringUtil.toBoolean(this._deliverableInfoResponse.getRecord().getInfoCanAddAttachment(), false);
        String appCheckType = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getApprovalCheckType());
        String accCheckType = StringUtil.filterNULL(this._deliverableInfoResponse.getRecord().getAcceptanceCheckType());
		// 内审外审都不需要审核，则显示此模块
        if (appCheckType.equals("NotReq") && accCheckType.equals("NotReq") && hasUpdateRight)
		{
            _documentLayout.setVisibility(View.VISIBLE);
            _context.setAttachmentListLayout("Info", _documentLayout, attachmentList, isEdit, true);
        }
		else
		{
            _documentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultcode, Intent data)
    {

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Two results are handled: picker results under REQUEST_DELIVERABLE, and request code
        // 10001, which triggers METHOD_INFO on the activity. Both need result code 200.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_DELIVERABLE && resultCode == 200)
        {
            ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord()
            {
                @Override
                public String[] setNeedFieldIds()
                {
                    // These three fields have their chosen record passed to getRecords below.
                    // Other fields are filled by the helper alone.
                    return new String[]{DeliverableInfoFieldIDs.IMPORTANCELEVEL.getId(), DeliverableInfoFieldIDs.PROJECT.getId(),
                            DeliverableInfoFieldIDs.ACTIVITY.getId()};
                }

                @Override
                public void getRecords(String fieldId, String lastSelectResult, String isMultiSelect, Object record1, HashMap<String, String> otherValues)
                {
                    // 重要级别
                    if(fieldId.equals(DeliverableInfoFieldIDs.IMPORTANCELEVEL.getId()))
                    {
                        // Only the id is kept. A null record leaves the previous importance level
                        // in place.
                        ObjectRecord record = (ObjectRecord)record1;
                        if(record != null)
                            _importanceLevel = record.getId();

                    }
                    // 项目
                    else if(fieldId.equals(DeliverableInfoFieldIDs.PROJECT.getId()))
                    {
                        // A null record keeps the old project id, but the activity is still
                        // cleared below.
                        ObjectRecord record = (ObjectRecord)record1;
                        if(record != null)
                            _projectId = StringUtil.filterNULL(record.getId());

                        // 选定项目后活动字段值置空
                        _activityId = "";
                        FormFieldLayout ffLayoutActivity = (FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.ACTIVITY.getId());
                        if(ffLayoutActivity != null)
                        {
                            ffLayoutActivity.setValue("");
                        }

                        // The project's extra values fill the responsible field ("resp") and the
                        // plan finish time ("planEndDate"). An "inclusive" value that converts to
                        // true makes the plan finish time read-only; anything else makes it
                        // editable again.
                        Map<String, String> othersMap = record != null ? ExtendFieldLayoutHelper.getValueMakeOthersToMap(record.getOthers()) : null;
                        if(othersMap != null)
                        {
                            FormFieldLayout ffLayoutResp = (FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.DELIVERABLERESP.getId());
                            if(ffLayoutResp != null)
                            {
                                ffLayoutResp.setValue(StringUtil.filterNULL(othersMap.get("resp")));
                            }

                            FormFieldLayout ffLayoutPlanFinishTime = (FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.PLANFINISHTIME.getId());
                            if(ffLayoutPlanFinishTime != null)
                            {
                                ffLayoutPlanFinishTime.setValue(StringUtil.filterNULL(othersMap.get("planEndDate")));

                                if(StringUtil.toBoolean(othersMap.get("inclusive"), false))
                                    ViewUtil.setViewReadonly(ffLayoutPlanFinishTime, true);
                                else
                                    ViewUtil.setViewReadonly(ffLayoutPlanFinishTime, false);
                            }

                        }


                    }
                    // 活动
                    else if(fieldId.equals(DeliverableInfoFieldIDs.ACTIVITY.getId()))
                    {
                        // Only a non-null activity record changes anything. It then sets the id
                        // and applies the same resp, planEndDate and inclusive handling as for a
                        // project.
                        ObjectRecord record = (ObjectRecord)record1;
                        if(record != null)
                        {
                            _activityId = StringUtil.filterNULL(record.getId());

                            Map<String, String> othersMap = ExtendFieldLayoutHelper.getValueMakeOthersToMap(record.getOthers());
                            if(othersMap != null)
                            {
                                FormFieldLayout ffLayoutResp = (FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.DELIVERABLERESP.getId());
                                if(ffLayoutResp != null)
                                {
                                    ffLayoutResp.setValue(StringUtil.filterNULL(othersMap.get("resp")));
                                }

                                FormFieldLayout ffLayoutPlanFinishTime = (FormFieldLayout)_contentLayout.findViewWithTag(DeliverableInfoFieldIDs.PLANFINISHTIME.getId());
                                if(ffLayoutPlanFinishTime != null)
                                {
                                    ffLayoutPlanFinishTime.setValue(StringUtil.filterNULL(othersMap.get("planEndDate")));
                                    if(StringUtil.toBoolean(othersMap.get("inclusive"), false))
                                        ViewUtil.setViewReadonly(ffLayoutPlanFinishTime, true);
                                    else
                                        ViewUtil.setViewReadonly(ffLayoutPlanFinishTime, false);

                                }
                            }
                        }
                     }

                }
            });
        }else if(requestCode == 10001 && resultCode == 200)
        {
            // Result 200 for request code 10001 makes the activity send METHOD_INFO.
            _context.requestByXML(DeliverableInfoActivity.METHOD_INFO);
        }
    }

    /**
     * Opens the object picker for the responsible, project and activity fields, configured for
     * each field.
     */
    private CallBackForSpecialListener _callBackForSpecialListener = new CallBackForSpecialListener()
    {
        @Override
        public void specialListener(String fieldId)
        {
            // The activity picker does not open until a project id exists; a toast asks for the
            // project first.
            if(fieldId.equalsIgnoreCase(DeliverableInfoFieldIDs.ACTIVITY.getId()))
            {
                if(StringUtil.isEmpty(_projectId))
                {
                    // 请选择项目
                    UIComponentManager.getToastComponent().displayMessage(R.string.select_project_first);
                    return;
                }
            }

            // The field's current text is passed as selectName.
            FormFieldLayout ffLayout = (FormFieldLayout)_contentLayout.findViewWithTag(fieldId);
            String value = ffLayout.getValue();

            Intent intent = new Intent(_context,  SelectObjectOnLineInfoActivity.class);

            // Extra parameters travel as the "requestTag" extra. The cast to HashMap holds because
            // the map is created as a HashMap.
            Map<String, String> requestMap = new HashMap<String, String>();
            requestMap.put("fieldId", fieldId);

            intent.putExtra("selectName", value);
            // 经办人
            if(fieldId.equalsIgnoreCase(DeliverableInfoFieldIDs.DELIVERABLERESP.getId()))
            {
                intent.putExtra("objectType", "InternalUser");
                intent.putExtra("menuType", "UserAndCommitteesTeamsAndStakeholders");
                requestMap.put("projectId", _projectId);
                intent.putExtra("singleSelection", false);
            }
            // 项目
            else if(fieldId.equalsIgnoreCase(DeliverableInfoFieldIDs.PROJECT.getId()))
            {
                // Project: single selection, asking for the resp, plan end date and inclusive
                // extras that onActivityResult reads.
                requestMap.put("needResp", "true");
                requestMap.put("needPlanEndDate", "true");
                requestMap.put("needInclusive", "true");
                intent.putExtra("objectType", "Project");
                intent.putExtra("singleSelection", true);

            }
            // 活动
            else if(fieldId.equalsIgnoreCase(DeliverableInfoFieldIDs.ACTIVITY.getId()))
            {
                // Activity: the same extras as project, plus project scope, an empty choice
                // allowed and the current activity id as preselection.
                requestMap.put("projectId", _projectId);
                requestMap.put("needResp", "true");
                requestMap.put("needPlanEndDate", "true");
                requestMap.put("needInclusive", "true");
                intent.putExtra("objectType", "Activity");
                intent.putExtra("singleSelection", true);
                intent.putExtra("canSelectEmpty", "true");
                intent.putExtra("selectNameId", _activityId);
            }

            intent.putExtra("requestTag", (HashMap<String, String>)requestMap);
            // Started from the fragment, so the result arrives in this fragment's onActivityResult
            // under REQUEST_DELIVERABLE.
            startActivityForResult(intent, REQUEST_DELIVERABLE);
        }
    };

    /**
     * Initialized at declaration, before any constructor body runs, and filled in onCreate.
     */
    private List<String> _specialFileIdList = new ArrayList<String>();


    @Override
    public void onValueChanged(String fieldId, boolean isUserClick)
    {
        super.onValueChanged(fieldId, isUserClick);
        
		// 是否里程碑
        if (DeliverableInfoFieldIDs.MILESTONE.getId().equalsIgnoreCase(fieldId))
		{
            // Re-applies the milestone visibility rule as the value changes. A missing milestone
            // field counts as false, which hides importance level and invoicing milestone.
            FormFieldLayout layout = (FormFieldLayout)_contentLayout.findViewWithTag(fieldId);
            _context.setFieldLayoutVisible(_contentLayout,(layout!=null && StringUtil.toBoolean(layout.getValue(),false)?View.VISIBLE:View.GONE),
                        DeliverableInfoFieldIDs.IMPORTANCELEVEL.getId(), DeliverableInfoFieldIDs.INVOICINGMILESTONE.getId());
        }
    }
}

/*
 * Shows and edits one sales weekly plan record inside its host activity. The field layout is
 * loaded from the local database, then updateViewData builds the form in view or edit mode from
 * that layout and the current record, and lists the plan's items below it. Server calls go through
 * requestByXML and return in onHandlerMessage, which replaces the record and rebuilds the view, or
 * refreshes only the item list when isJustToRefreshItems is set. Fields are found by view tags
 * equal to SalesWeekPlanInfoIds values, so most methods need the form built first. The record is
 * shared with the activity through _context._info.
 */
package com.sollazo.imanage.salesweekplan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.SalesWeekPlanLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoActivity;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoItemInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.salesweekplan.SalesWeekPlanInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.salesweekplan.PlanItemInfo;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanInfo;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Picker screens and item-detail screens report back through onActivityResult. Approval actions
 * come back through approvedUpdateView and onHandlerMessage, and each of these paths ends by
 * re-fetching the record by its plan id.
 */
public class SalesWeekPlanInfoFragment extends BaseApproveFragment{
    public static final String TAG = SalesWeekPlanInfoFragment.class.getSimpleName();

    /**
     * Set in onCreate by casting getActivity(), so this fragment can only be hosted by
     * SalesWeekPlanInfoActivity; any other host fails with a ClassCastException.
     */
    private SalesWeekPlanInfoActivity _context;
    //记录详细视图布局
    private LinearLayout _recrodViewLayout,_planItemsLayout;
    /**
     * The "add item" button in the items footer. It starts INVISIBLE in initView, and
     * updatePlanItemsLayout shows it only when the record's editAllowed flag is true.
     */
    private View _itemsAddBtn;
    /**
     * Screen metrics filled in initView and passed to the edit-mode form builder.
     */
    private DisplayMetrics _dm;
    //数据库操作帮助类
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    //显示数据设置信息
    private List _layOutList;

    //请求信息
    public SalesWeekPlanInfoRequest _request;
    //当前显示的信息
    public SalesWeekPlanInfo _info;

    // 是否是编辑状态
    public boolean _isEdite;

    /**
     * One-shot flag, set when an item-detail screen returns while the form is in edit mode. The
     * next METHOD_INFO or METHOD_ADD_OR_UPDATE reply then replaces only the item list, so unsaved
     * form input is not overwritten by a full rebuild. onHandlerMessage clears it after use.
     */
    public boolean isJustToRefreshItems = false;

    /**
     * These values are passed as the "what" of network requests and come back as the "what" in
     * onHandlerMessage. INFO and ADD_OR_UPDATE replies share one handling branch there.
     */
    private static final int METHOD_INFO = 5;
    private static final int METHOD_DELETE = 6;
    private static final int METHOD_ADD_OR_UPDATE = 7;// 增加或更新
    /**
     * Request codes for startActivityForResult. 8 is for the reference-field picker and 9 is for
     * the plan item detail screen; both are handled in onActivityResult.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 8;// 在线查看
    public static final int REQUESTCODE_GO_ITEM_DETAILS = 9;// item详情

    /**
     * Each item row carries its PlanItemInfo as the view tag, set in updatePlanItemsLayout. A
     * click opens the item detail screen only while checkDateQualified passes; otherwise the date
     * warning is shown in the shared error component.
     */
    View.OnClickListener onItemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getTag() != null && v.getTag() instanceof PlanItemInfo) {
				PlanItemInfo tmpPlanItemInfo = (PlanItemInfo)v.getTag();
				if (tmpPlanItemInfo != null) {
					if(checkDateQualified()){
						Intent intent = new Intent(_context, SalesWeekPlanInfoItemInfoActivity.class);
						intent.putExtra("planItemId", tmpPlanItemInfo.getPlanItemId());
						// The dates are read from the form, not from _info, so unsaved edits reach
						// the detail screen. Either date may be null when the field is empty or
						// not present.
						intent.putExtra("startDate", getDateByFieldId(SalesWeekPlanInfoIds.STARTDATE_ID.getId()));
						intent.putExtra("endDate", getDateByFieldId(SalesWeekPlanInfoIds.ENDDATE_ID.getId()));
						startActivityForResult(intent, REQUESTCODE_GO_ITEM_DETAILS);
					} else if(!checkDateQualified()) {
						List<String> errorValueList = new ArrayList<String>();
						errorValueList.add(_context.getString(R.string.sales_week_plan_info_plan_date_warning));
						UIComponentManager.getErrorMsgComponent().showErrorMsg(errorValueList);
					}
				}
			}
		}
	};

    /**
     * Adding an item needs a saved plan (a non-empty plan id) and a date range that passes
     * checkDateQualified. The date warning is checked before the missing-plan warning: a new plan
     * whose start is after its end gets the date warning, and a new plan with valid dates gets the
     * item-add warning.
     */
    View.OnClickListener onItemAddClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(!StringUtil.isEmpty(_info.getPlanId()) && checkDateQualified()){
                Intent intent = new Intent(_context, SalesWeekPlanInfoItemInfoActivity.class);
                intent.putExtra("planId", _info.getPlanId());
                intent.putExtra("startDate", getDateByFieldId(SalesWeekPlanInfoIds.STARTDATE_ID.getId()));
                intent.putExtra("endDate", getDateByFieldId(SalesWeekPlanInfoIds.ENDDATE_ID.getId()));
                startActivityForResult(intent, REQUESTCODE_GO_ITEM_DETAILS);
            } else if(!checkDateQualified()) {
                List<String> errorValueList = new ArrayList<String>();
                errorValueList.add(_context.getString(R.string.sales_week_plan_info_plan_date_warning));
                UIComponentManager.getErrorMsgComponent().showErrorMsg(errorValueList);
            } else if(StringUtil.isEmpty(_info.getPlanId())){
                List<String> errorValueList = new ArrayList<String>();
                errorValueList.add(_context.getString(R.string.sales_week_plan_info_plan_item_add_warning));
                UIComponentManager.getErrorMsgComponent().showErrorMsg(errorValueList);
            }
        }
    };



    /**
     * _context must be set here, because onCreateView and initView run later and use it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得所属的Activity
        _context = (SalesWeekPlanInfoActivity) getActivity();
    }

    //审批后刷新页面,重新请求该条记录的详细信息
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent resultData) {
        // Re-fetches the record after an approval action; the METHOD_INFO reply rebuilds the view
        // in onHandlerMessage.
        SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
        request.setPlanId(_info.getPlanId());
        requestByXML(METHOD_INFO, "m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek", request, SalesWeekPlanInfoResponse.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Picker result with result code 200. The requestTag map is the one built in
        // _refreenceFieldListener, and its fieldId is the tag of the form field to fill with the
        // chosen display name.
        if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode){
        	HashMap tempMap = (HashMap)resultData.getSerializableExtra("requestTag");
        	String selectName = resultData.getStringExtra("selectName");
            String fieldId = (String) tempMap.get("fieldId");
            FormFieldLayout tempLayout = (FormFieldLayout)_recrodViewLayout.findViewWithTag(fieldId);
            tempLayout.setValue(selectName);

            // A new responsible person changes the generated plan subject, so onValueChanged
            // rebuilds it.
            if(SalesWeekPlanInfoIds.RESPS_ID.getId().equals(fieldId)) {
                onValueChanged(fieldId, true);
            }

            if(resultData != null){
                // The chosen group id goes into _info, because saveListener sends _info's approver
                // group id and not the form value. When nothing was chosen, "-1" is passed, which
                // makes the approver field visible and required again.
                if(SalesWeekPlanInfoIds.DEFAULT_APPROVER_GROUP_ID.getId().equals(fieldId)) {
                    ObjectRecord obj = (ObjectRecord) resultData.getSerializableExtra("result");
                    if(obj != null) {
                        String defaultCcGroupId = obj.getId();
                        _info.setDefaultApproverGroupId(defaultCcGroupId);
                        setDedaultApproverGroupDatas(StringUtil.toString(defaultCcGroupId, "-1"));
                    } else {
                        setDedaultApproverGroupDatas("-1");
                    }
                } else if(SalesWeekPlanInfoIds.RESPGROUPS_ID.getId().equals(fieldId)){
                    // Builds a comma-separated id string from the chosen groups. Entries with an
                    // empty id leave a null slot in the array. If the string differs from the
                    // stored defaultIds, ignoring case (for example "a,b" changed to "a,c"), the
                    // approver group and the approver are cleared in both the form and _info. When
                    // no ids were stored before, nothing is cleared.
                    List<ObjectRecord> selectedObjs = (List<ObjectRecord>) resultData.getSerializableExtra("results");
                    if(selectedObjs != null){
                        String[] selectedObjectIds=new String[selectedObjs.size()];
                        for (int i=0; i < selectedObjs.size(); i++) {
                            if (!StringUtil.isEmpty(selectedObjs.get(i).getId())) {
                                selectedObjectIds[i] = StringUtil.toString(selectedObjs.get(i).getId());
                            }
                        }
                        String teamsOrGroupsString = StringUtil.getStringWithSplit(selectedObjectIds, ",");
                        if(_info.getDefaultIds() != null && !_info.getDefaultIds().equalsIgnoreCase(teamsOrGroupsString)){
                            FormFieldLayout defaultApproverGroup = (FormFieldLayout)_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.DEFAULT_APPROVER_GROUP_ID.getId());
                            if(defaultApproverGroup != null){
                                defaultApproverGroup.setValue("");
                                _info.setDefaultApproverGroup("");
                                _info.setDefaultApproverGroupId("");

                            }
                            FormFieldLayout backup4 = (FormFieldLayout)_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.APPROVER_ID.getId());
                            if(backup4 != null){
                                backup4.setValue("");
                                _info.setApprover("");
                            }
                        }
                        // Stored so that the next approver-group picker receives the current group
                        // ids as defaultIds.
                        _info.setDefaultIds(teamsOrGroupsString);
                    }
                }
            }
        } else if ((requestCode == 10002
                || requestCode == 10001) && 200 == resultCode){
            //同意不同意 刷新页面,重新请求该条记录的详细信息
            SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
            request.setPlanId(_info.getPlanId());
            requestByXML(METHOD_INFO, "m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek", request, SalesWeekPlanInfoResponse.class);
        } else if (requestCode == REQUESTCODE_GO_ITEM_DETAILS) {
        	//如果是编辑的状态，就发送刷新PlanItems的信息
        	if(_isEdite) {
        		// In edit mode only the item list is refreshed, which keeps unsaved form input. In
        		// view mode the whole record is replaced. This branch runs for any result code.
        		isJustToRefreshItems = true;
        	}
            //重新请求该条记录的详细信息
            SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
            request.setPlanId(_info.getPlanId());
            requestByXML(METHOD_INFO, "m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek", request, SalesWeekPlanInfoResponse.class);
        }
    }

    /**
     * Shows the approver field and makes it required ("notnull") when no approver group is set,
     * meaning the id is "-1" or empty. Otherwise it hides the field and sets its pattern to "null"
     * so validation skips it. For example, a group id of "g1" gives a hidden approver. Edit mode
     * uses FormFieldLayout and view mode uses ViewFormField; in view mode only the visibility
     * changes.
     */
    private void setDedaultApproverGroupDatas(String defaultApproverGroupId){

        if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.APPROVER_ID.getId()) instanceof FormFieldLayout) {
            FormFieldLayout approverLayout = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.APPROVER_ID.getId());
            if (approverLayout != null) {
                CommonLayOut approverLayOut = (CommonLayOut) approverLayout.getLayOutData();

                // A value left in a hidden approver field is blanked before the field is shown
                // again. This happens before the decision, so the value is cleared even if the
                // field ends up hidden again.
                if (approverLayout.getVisibility() == View.GONE) {
                    approverLayout.setValue("");
                }
                approverLayout.setVisibility(View.VISIBLE);

                if ("-1".equals(defaultApproverGroupId) || StringUtil.isEmpty(defaultApproverGroupId)) {
                    approverLayout.setVisibility(View.VISIBLE);
                    approverLayOut.setValidatePattern("notnull");
                } else {
                    approverLayout.setVisibility(View.GONE);
                    approverLayOut.setValidatePattern("null");
                }
            }
        } else if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.APPROVER_ID.getId()) instanceof ViewFormField) {
            ViewFormField approverLayout = (ViewFormField) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.APPROVER_ID.getId());
            if (approverLayout != null) {
                if ("-1".equals(defaultApproverGroupId) || StringUtil.isEmpty(defaultApproverGroupId)) {
                    approverLayout.setVisibility(View.VISIBLE);
                } else {
                    approverLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    //请求XML数据
    private void requestByXML(int method,String url,XmlRequest requestXml,Class<? extends XmlResponse> responeParseXMLClass){
        // The progress dialog opened here is dismissed at the start of onHandlerMessage on every
        // reply.
        _context.showProgressDialog();
        //通过网络请求
        NetWorkUtil.requestByXML(_context, _handler, method, url, requestXml,responeParseXMLClass);
    }
    //菜单处理信息
    @Override
    public void onMenuSelected(int id) {
        switch (id) {
        //编辑
            case BaseTabActivity.KEY_EDIT:
            	// Enters edit mode. The approval bar is hidden, edit state is set in both the
            	// fragment and the activity, and the form is rebuilt with editable fields.
            	_context._approvalBottomLayout.setVisibility(View.GONE);
                _context._isEditNow = true;
                _isEdite = true;
                updateViewData();
                break;
            //删除
            case BaseTabActivity.KEY_DELETE:
                // Deletes the record by plan id. The METHOD_DELETE reply closes the activity.
                SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
                request.setPlanId(_info.getPlanId());
                requestByXML(METHOD_DELETE, "m/mSalesWeekPlanAction.do?method=doDelete&objType=SalesWeek", request, SalesWeekPlanInfoResponse.class);
                break;
        }
    }


    // 查看信息
    private void displayData(SalesWeekPlanInfo info) {
        // Sets up the view-mode footer. The "more" button uses INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (info == null) {
            _context.displayMessage(R.string.noRecords);
        } else {
            // 以下为底部按钮信息,info里会有相关内容,请注意去除空
            if(StringUtil.toBoolean(info.getEditAllowed(), false)) {
            	_context.getMoreBut().setVisibility(View.VISIBLE);
            } else {
            	_context.getMoreBut().setVisibility(View.INVISIBLE);
            }

            // Keeps _request's plan id in step with the shown record, but only when the record has
            // one.
            if (!StringUtil.isEmpty(info.getPlanId())) {
                _request.setPlanId(info.getPlanId());
            }
            // When approval information is present, its button key overrides the record's own key.
            // filterNULL applies only to the record's own key.
            String approval_record_buttonKey = StringUtil.filterNULL(info.getButtonKey());
            if(info.getApprovalAboutInformation() != null){
                approval_record_buttonKey = info.getApprovalAboutInformation().getButtonKey();
            }
            CommonApprovalHelper.displayApprovalButton4User(_context, this,_context._approvalBottomLayout, info.getPlanId(), "SalesWeek", approval_record_buttonKey);
        }
    }

    /**
     * 根据记录编号是否允许编辑,设置记录编号字段的显示、必填和只读状态
     */
    private void setPlanNoDatas(SalesWeekPlanInfo info){
        // The editable flag is read from _info, while "no plan id yet" is read from the argument;
        // updateViewData passes _info, so both come from the same record. An editable plan number
        // is shown, mandatory and validated as not null. A non-editable one is optional and
        // read-only, and it is hidden only on new records.
        boolean isPlanNoCanEdit;
        boolean isPlanNoEmpty;

        if(info == null){
            return;
        }
        isPlanNoCanEdit = StringUtil.toBoolean(_info.getIsPlanNoCanEdit(), false);
        isPlanNoEmpty = StringUtil.isEmpty(info.getPlanId());

        if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.PLAN_NO_ID.getId()) instanceof FormFieldLayout) {

            FormFieldLayout planNoLayout = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.PLAN_NO_ID.getId());
            if (planNoLayout != null) {
                CommonLayOut planNoLayOut = (CommonLayOut) planNoLayout.getLayOutData();
                if (isPlanNoCanEdit) {
                    planNoLayout.setVisibility(View.VISIBLE);
                    planNoLayOut.setIsMandatory("true");
                    planNoLayOut.setValidatePattern("notnull");
                    // A failure to reach the label icon is printed and skipped, so the remaining
                    // settings are still applied.
                    try {
                        planNoLayout.getLabelIcon().setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    planNoLayOut.setIsMandatory("false");
                    planNoLayOut.setValidatePattern("null");
                    if (isPlanNoEmpty) {
                        planNoLayout.setVisibility(View.GONE);
                    }
                    try {
                        planNoLayout.getLabelIcon().setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ViewUtil.setViewReadonly(planNoLayout, true);
                }
            }
        }

    }

    /**
     * Rebuilds every item row from scratch on each call, so calling it again does not duplicate
     * rows. isEdit controls the add button. isNew (no plan id) hides the whole footer, because
     * items can only be added to a saved plan.
     */
    private void updatePlanItemsLayout(List<PlanItemInfo> infos, boolean isEdit, boolean isNew) {
    	if (_planItemsLayout == null) {
    		return;
    	}

    	if (_itemsAddBtn != null) {
    		_itemsAddBtn.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
    	}

    	LinearLayout layoutItems = (LinearLayout)_planItemsLayout.findViewById(R.id.layout_footer_items);
    	if (layoutItems != null) {
    		layoutItems.removeAllViews();
    		if (infos != null && infos.size() > 0) {
    			for (PlanItemInfo tmpPlanItemInfo : infos) {
    				// Inflated with no parent; addView then attaches the row to the list with that
    				// container's default layout params.
    				View itemView = LayoutInflater.from(_context).inflate(R.layout.sales_week_plan_info_item_view, null);
    				if (itemView != null) {
    					TextView textInfo1 = (TextView)itemView.findViewById(R.id.textinfo1);
    					TextView textInfo2 = (TextView)itemView.findViewById(R.id.textinfo2);
    					TextView textInfo3 = (TextView)itemView.findViewById(R.id.textinfo3);
    					TextView textInfo4 = (TextView)itemView.findViewById(R.id.textinfo4);
    					TextView textInfo5 = (TextView)itemView.findViewById(R.id.textinfo5);
                        TextView textInfo6 = (TextView)itemView.findViewById(R.id.textinfo6);
                        View actualWorkLayout = itemView.findViewById(R.id.actualWorkDescriLayout);
                        TextView textInfo7 = (TextView)itemView.findViewById(R.id.textinfo7);

    					// The tag is read back by onItemClickListener to find which item was
    					// clicked.
    					itemView.setTag(tmpPlanItemInfo);
    					itemView.setOnClickListener(onItemClickListener);

    					// The first line shows the formatted date and time, three spaces, and then
    					// the item title.
    					textInfo1.setText(DateUtil.getSystemFromatString(tmpPlanItemInfo.getDateTime(), true, true, false) + "   " + tmpPlanItemInfo.getPlanItemTitle());
                        //客户
    					textInfo2.setText(StringUtil.filterNULL(tmpPlanItemInfo.getClientNames()));
                        //交互
                        textInfo3.setText(StringUtil.filterNULL(tmpPlanItemInfo.getInteractionNames()));
                        //工作类型
                        textInfo4.setText(StringUtil.filterNULL(tmpPlanItemInfo.getWorkTypeName()));
                        //计划工作说明
                        textInfo5.setText(StringUtil.filterNULL(tmpPlanItemInfo.getDescriptionExtend()));
                        //实际工作说明
                        textInfo6.setText(StringUtil.filterNULL(tmpPlanItemInfo.getActualWorkDescri()));
                        //显示状态
                        textInfo7.setText(StringUtil.filterNULL(tmpPlanItemInfo.getDisplayStatus()));

                        // The actual work description and the status are shown only when
                        // isShowStatus parses as true; when missing, it counts as false.
                        if(StringUtil.toBoolean(tmpPlanItemInfo.getIsShowStatus(), false)) {
                            actualWorkLayout.setVisibility(View.VISIBLE);
                            textInfo7.setVisibility(View.VISIBLE);
                        } else {
                            actualWorkLayout.setVisibility(View.GONE);
                            textInfo7.setVisibility(View.GONE);
                        }
    				}
    				layoutItems.addView(itemView);
    			}
    		}
    	}
    	if (isNew) {
    		_planItemsLayout.setVisibility(View.GONE);
    	} else {
    		_planItemsLayout.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * Returns null for an empty id, for ids other than the start or end date, when no form exists,
     * or when the field is empty. The widget type of the plan-number field decides whether the
     * date is read from an edit widget or a view widget.
     */
    public Date getDateByFieldId(String fieldId){
        Date tmp_return = null;
        String tmpDateFormStr = null;
        if(StringUtil.isEmpty(fieldId) || _recrodViewLayout == null
                || (!(SalesWeekPlanInfoIds.STARTDATE_ID.getId().equalsIgnoreCase(fieldId)
                || SalesWeekPlanInfoIds.ENDDATE_ID.getId().equalsIgnoreCase(fieldId)))){
            return tmp_return;
        }

        if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.PLAN_NO_ID.getId()) instanceof FormFieldLayout){
            FormFieldLayout tmpDateFormLayout = (FormFieldLayout) _recrodViewLayout.findViewWithTag(fieldId);
            if(tmpDateFormLayout != null){
                tmpDateFormStr = tmpDateFormLayout.getValue();
            }
        } else if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.PLAN_NO_ID.getId()) instanceof ViewFormField){
            ViewFormField tmpDateFormLayout = (ViewFormField) _recrodViewLayout.findViewWithTag(fieldId);
            if(tmpDateFormLayout != null){
                tmpDateFormStr = tmpDateFormLayout.getValue();
            }
        }
        if(!StringUtil.isEmpty(tmpDateFormStr)){
            tmp_return = DateUtil.getDateFromString(tmpDateFormStr);
        }
        return tmp_return;
    }

    /**
     * 判断计划起始时间是否不大于终止时间
     */
    public boolean checkDateQualified(){
        // Blocks only one case: both dates are filled in and the start is after the end. Missing
        // layouts, missing fields and empty values all return true. Equal dates give compareTo 0
        // and so also pass.
        Date str_startDate = null, str_endDate = null;
        FormFieldLayout tmpStartDateFormLayout, tmpendDateFormLayout;
        ViewFormField tmpStartDateFormLayout2, tmpendDateFormLayout2;
        if(_recrodViewLayout != null){
        	if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.STARTDATE_ID.getId()) instanceof FormFieldLayout) {
        		tmpStartDateFormLayout = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.STARTDATE_ID.getId());
                tmpendDateFormLayout = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.ENDDATE_ID.getId());

                if(StringUtil.isEmpty(tmpStartDateFormLayout) || StringUtil.isEmpty(tmpendDateFormLayout)){
                    //存在开始时间或结束时间没选择的情况下,默认是可以添加计划项的
                    return true;
                }

                if(StringUtil.isEmpty1(tmpStartDateFormLayout.getValue()) || StringUtil.isEmpty1(tmpendDateFormLayout.getValue())) {
                    //存在开始时间或结束时间没选择的情况下,默认是可以添加计划项的
                    return true;
                }

                // The start date is parsed with an explicit pattern, and the end date with
                // DateUtil's default parsing.
                str_startDate = DateUtil.getDateFromString(tmpStartDateFormLayout.getValue(), "yyyy-MM-dd HH:mm:ss");
                str_endDate = DateUtil.getDateFromString(tmpendDateFormLayout.getValue());
                return str_startDate.compareTo(str_endDate) <= 0;
        	} else if(_recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.STARTDATE_ID.getId()) instanceof ViewFormField) {
        		tmpStartDateFormLayout2 = (ViewFormField) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.STARTDATE_ID.getId());
        		tmpendDateFormLayout2 = (ViewFormField) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.ENDDATE_ID.getId());

                if(StringUtil.isEmpty(tmpStartDateFormLayout2) || StringUtil.isEmpty(tmpendDateFormLayout2)){
                    //存在开始时间或结束时间没选择的情况下,默认是可以添加计划项的
                    return true;
                }

                if(StringUtil.isEmpty1(tmpStartDateFormLayout2.getValue()) || StringUtil.isEmpty1(tmpendDateFormLayout2.getValue())) {
                    //存在开始时间或结束时间没选择的情况下,默认是可以添加计划项的
                    return true;
                }

                str_startDate = DateUtil.getDateFromString(tmpStartDateFormLayout2.getValue(), "yyyy-MM-dd HH:mm:ss");
                str_endDate = DateUtil.getDateFromString(tmpendDateFormLayout2.getValue());
                return str_startDate.compareTo(str_endDate) <= 0;
        	}

        }
        // Reached when the layout does not exist or the start field is neither widget type.
        return true;
    }

    // 需要进行数据校验的字段ID
    private Vector<String> _allFiledIdList = new Vector<String>();

    /**
     * When the start date, end date or responsible person changes, the subject is regenerated as
     * startText + "~" + endText + the module name, followed by "(" + responsible + ")" if a
     * responsible person is set. Nothing happens unless all four fields are present, and the casts
     * assume the edit-mode FormFieldLayout widgets.
     */
    public void onValueChanged(String fieldId, boolean isFromUserAction) {

        if(SalesWeekPlanInfoIds.STARTDATE_ID.getId().equalsIgnoreCase(fieldId) ||
                SalesWeekPlanInfoIds.ENDDATE_ID.getId().equalsIgnoreCase(fieldId) ||
                SalesWeekPlanInfoIds.RESPS_ID.getId().equalsIgnoreCase(fieldId)){
            FormFieldLayout field_startDate, field_endDate, field_planSubject, field_resps;
            Date str_startDate, str_endDate;
            String str_planSubject;

            field_startDate = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.STARTDATE_ID.getId());
            field_endDate = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.ENDDATE_ID.getId());
            field_planSubject = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.PLAN_SUBJECT_LABEL_ID.getId());
            field_resps = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.RESPS_ID.getId());

            if(field_startDate != null && field_endDate != null && field_planSubject!= null && field_resps!= null) {
                str_startDate = DateUtil.getDateFromString(field_startDate.getValue());
                str_endDate = DateUtil.getDateFromString(field_endDate.getValue());

                str_planSubject = SalesWeekPlanInfoActivity.getDateMonthDayStringFromDate(str_startDate) + "~" +
                                  SalesWeekPlanInfoActivity.getDateMonthDayStringFromDate(str_endDate) + getString(R.string.module_name_sales_weekly_plan);
                if(!StringUtil.isEmpty(field_resps.getValue())){
                    str_planSubject += "(" + StringUtil.toString(field_resps.getValue()) + ")";
                }
                
                field_planSubject.setValue(str_planSubject);
            }

        }
    }

    // 数据库查询返回值
    @Override
    public void onQueryComplete(int token, Object cookie, String queryName,
                                List obj) {
        // Token 1 and "queryLayOut" match the startQuery calls in initView and updateViewData. A
        // null result shows the no-records message and leaves _layOutList null.
        if (token == 1) {
            if (queryName.equals("queryLayOut")) {
                if (obj != null) {
                    _layOutList = obj;
                    // 设置要校验的字段ID,需要进行填写数据校验
                    setAllFiledId(obj);
                    // Runs now that the layout is present, so the form is actually built on this
                    // call.
                    updateViewData();
                } else {
                    _context.displayMessage(R.string.noRecords);
                }
            }
        }
    }

    /**
     * The ids are kept in layout order. They drive validation and the reflective copy of fields in
     * saveListener. A null or empty list keeps the previous ids.
     */
    public void setAllFiledId(List<CommonLayOut> obj) {
        if (obj != null && obj.size() > 0) {
            _allFiledIdList.clear();
            for (LayOut one : obj) {
                String fieldId = one.getFieldId();
                _allFiledIdList.add(fieldId);
            }
        }
    }

    //更新界面
    @Override
    public void updateViewData() {
        // If the layout is not loaded yet, this starts the async query and returns.
        // onQueryComplete stores the layout and calls this method again.
        if(_layOutList == null){
        	_asyncQueryHandler.startQuery(1, null, "queryLayOut", SalesWeekPlanLayout.class);
        	return;
        }
        if(_recrodViewLayout != null){
        	_recrodViewLayout.removeAllViews();
        	// Edit mode hides the approval bar and the "more" button and shows the save bar, whose
        	// button2 triggers saveListener.
        	if(_isEdite){
        		_context._approvalBottomLayout.setVisibility(View.GONE);
        		_context.getSaveBut().setVisibility(View.VISIBLE);
        		_context.getSaveBut().findViewById(R.id.button2).setOnClickListener(saveListener);
        		_context.getMoreBut().setVisibility(View.INVISIBLE);
        		//编辑页面数据处理,显示编辑状态布局
        		ViewUtil.getContentpage4Edit(null,_recrodViewLayout, _layOutList, _info,_context, _dm, this, _refreenceFieldListener);
        	}else{
        		_context._approvalBottomLayout.setVisibility(View.VISIBLE);
        		_context.getSaveBut().setVisibility(View.GONE);
        		
        		//显示查看布局
        		ViewUtil.getPageContent4View(null,_recrodViewLayout, _layOutList, _info,_context);
        		//显示底部
        		displayData(_info);
        	}
            // The tab widget is shown when approval phases exist, or when the approval prompt has
            // both a title and a comment.
            if(_info.getApprovalPhaseList() != null && _info.getApprovalPhaseList().size() > 0){
                _context.geTabWidgetLayout().setVisibility(View.VISIBLE);
            }else if(_info.getApprovalInformation() != null && !StringUtil.isEmpty(_info.getApprovalInformation().getPromptTitle()) && !StringUtil.isEmpty(_info.getApprovalInformation().getPromptComment())){
                _context.geTabWidgetLayout().setVisibility(View.VISIBLE);
            }else{
                _context.geTabWidgetLayout().setVisibility(View.GONE);
            }
            
            // These calls look up fields by tag, so they must run after the form has been rebuilt
            // above.
            setPlanNoDatas(_info);
            setDedaultApproverGroupDatas(StringUtil.toString(_info.getDefaultApproverGroupId()));
            // Only a saved record (one with a plan id) puts its subject label in the title.
            if(!StringUtil.isEmpty(_info.getPlanId())) {
                _context.setTitle(StringUtil.toString(_info.getPlanSubjectLabel()));
            }

            updatePlanItemsLayout(_info.getItems(), StringUtil.toBoolean(_info.getEditAllowed(), false), StringUtil.isEmpty(_info.getPlanId()));
        }
    }

    /**
     * Validates the form fields and adds an error when both dates parse and the start is not
     * strictly before the end; equal dates are rejected here. Any errors are shown and the save
     * stops. Otherwise each field value is copied into the request through a String setter named
     * "set" plus the field name with its first letter capitalized; for example, a field named
     * startDate calls setStartDate.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<String> errorValueList = ViewUtil.validateFormValues(_allFiledIdList,_recrodViewLayout,_context);

            FormFieldLayout field_startDate, field_endDate;

            field_startDate = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.STARTDATE_ID.getId());
            field_endDate = (FormFieldLayout) _recrodViewLayout.findViewWithTag(SalesWeekPlanInfoIds.ENDDATE_ID.getId());
            if(!StringUtil.isEmpty(field_startDate) && !StringUtil.isEmpty(field_endDate)){
                if(!StringUtil.isEmpty1(field_startDate.getValue()) && !StringUtil.isEmpty1(field_endDate.getValue())){
                    Date dateStartDate = DateUtil.getDateFromString(field_startDate.getValue());
                    Date dateEndDate = DateUtil.getDateFromString(field_endDate.getValue());
                    // If a date fails to parse, this order check is skipped and only the general
                    // validation applies.
                    if(dateStartDate != null && dateEndDate != null && dateStartDate.compareTo(dateEndDate) >= 0){
                        errorValueList.add(_context.getString(R.string.sales_week_plan_info_plan_date_warning));
                    }
                }
            }

            if(errorValueList != null && !errorValueList.isEmpty()){
                _context.showErrorMsg(errorValueList);
                return;
            }

            String methodName = null;
            SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
			//遍历字段
            Iterator<String> types = _allFiledIdList.iterator();
            while (types.hasNext()) {
                String type = types.next();
                // The cast assumes the edit-mode widgets. Ids from the layout that have no field
                // in the form are skipped.
                FormFieldLayout field = (FormFieldLayout) _recrodViewLayout.findViewWithTag(type);
                if(field == null){
                	continue;
                }
                String value = field.getValue();
                String filedName = field.getLayOutData().getFieldName();
                methodName = StringUtil.toFirstLetterUpperCase(filedName);
                try {
                    Method method = SalesWeekPlanInfoRequest.class.getMethod("set" + methodName,String.class);
                    method.invoke(request, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These are set after the loop, so the values from _info override anything the form
            // set for them.
            request.setPlanId(_info.getPlanId());
            request.setDefaultApproverGroupId(_info.getDefaultApproverGroupId());
            requestByXML(METHOD_ADD_OR_UPDATE, "m/mSalesWeekPlanAction.do?method=doUpdate&objType=SalesWeek", request, SalesWeekPlanInfoResponse.class);
        }
    };

    // 选择对象在线查看
    View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
        // The clicked view's tag is the field id. The requestMap is returned by the picker as
        // requestTag, and onActivityResult uses it to find the field. Users, the approver group
        // and the responsible groups each get their own extras; every other field sends only its
        // own object type.
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            String tempV = (String)v.getTag();
            FormFieldLayout tempLayout = (FormFieldLayout)_recrodViewLayout.findViewWithTag(tempV) ;
            String selectName = tempLayout.getValue();
            String objectType = tempLayout.getRefObjName();
            Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
            HashMap requestMap = new HashMap();
            requestMap.put("fieldId", tempV);
            intent.putExtra("selectName", selectName);

            if("UserAndCommitteesTeams".equals(objectType)) {
                //选择用户 需要传递用户的objectType 和 menuType
                intent.putExtra("objectType", "InternalUser");
                intent.putExtra("menuType","UserAndCommitteesTeams");
            }else if(SalesWeekPlanInfoIds.DEFAULT_APPROVER_GROUP_ID.getId().equals(tempV)){
                //审批人组
                intent.putExtra("objectType", "ApprovalFlowList");
                intent.putExtra("singleSelection", true);
                // The approver group picker is single-select. It gets the plan id from the
                // activity's record, and the current responsible-group ids as defaultIds.
                requestMap.put("approvalObjId", _context._info.getPlanId());
                requestMap.put("approvalObjType", "SalesWeek");
                requestMap.put("objType", "SalesWeek");
                requestMap.put("groupType", "SalesWeek");
                requestMap.put("defaultIds", StringUtil.toString(_info.getDefaultIds()));
            }else if(SalesWeekPlanInfoIds.RESPGROUPS_ID.getId().equals(tempV)){
                intent.putExtra("objectType", objectType);
                // The stored group ids are passed as selectNameId so the picker knows the current
                // selection.
                intent.putExtra("selectNameId", _info.getDefaultIds());
            }else {
                intent.putExtra("objectType", objectType);
            }
            intent.putExtra("requestTag", requestMap);

            startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
        }
    };

    /**
     * The dialog is dismissed on every reply. A reply with objCount of zero or less does nothing
     * more and shows no message. A full info or save reply replaces the record, leaves edit mode,
     * clears the new-record flag in the activity, and rebuilds the view.
     */
    public void onHandlerMessage(int what, int objCount, Object obj) {
        _context.dismissProgressDialog();
        boolean justRefreshItems = isJustToRefreshItems;
        if (what == METHOD_INFO || what == METHOD_ADD_OR_UPDATE) {
            isJustToRefreshItems = false;
        }
        if (objCount > 0) {
            switch (what) {
                //根据查询查看详细信息
                case METHOD_INFO:
                //增加或更新
                case METHOD_ADD_OR_UPDATE:
                    SalesWeekPlanInfoResponse response = (SalesWeekPlanInfoResponse) obj;
                    if (response != null && response.getRecord() != null) {
                    	if (justRefreshItems) {
                    		_info.setItems(response.getRecord().getItems());
                    		updatePlanItemsLayout(_info.getItems(), StringUtil.toBoolean(_info.getEditAllowed(), false), StringUtil.isEmpty(_info.getPlanId()));
                    		isJustToRefreshItems = false;
                    	} else {
                    		_info = response.getRecord();
                    		_isEdite = false;
                    		_context._info = _info;
                    		//修改完界面不是编辑状态
                    		_context._isEditNow = false;
                    		_context._isNweRecord = false;
                    		updateViewData();
                    	}
                    } else {
                        _context.displayMessage(R.string.noRecords);
                    }
                    break;
                // A successful delete closes the host activity.
                case METHOD_DELETE:
                    //删除成功，关闭界面
                    _context.finish();
                    break;
                // A reply with "what" 10001 re-fetches the record, the same way the approval
                // results do in onActivityResult.
                case 10001 :
                {
                    //同意/不同意 刷新页面,重新请求该条记录的详细信息
                    SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
                    request.setPlanId(_info.getPlanId());
                    requestByXML(METHOD_INFO, "m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek", request, SalesWeekPlanInfoResponse.class);
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * When the fragment is shown again, it adopts the activity's record if one exists and
     * rebuilds, so changes the activity made while the fragment was hidden are picked up.
     */
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if(!StringUtil.isEmpty(_context._info)) {
            	_info = _context._info;
            }
            updateViewData();
        }
    }

    /**
     * The root view is inflated and initialized only once per fragment instance. Later calls
     * detach it from its old parent so it can be attached again, which means initView never runs
     * twice.
     */
    public View onCreateView(LayoutInflater inflaterView, ViewGroup container,
                             Bundle savedInstanceState) {
        if (_rootView == null) { // not loaded
            _rootView = inflaterView.inflate(R.layout.activity_sales_week_plan_info_view,container, false);
            initView(_rootView);
        } else { // already loaded, detach from previous parent
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        return _rootView;
    }

    private View _rootView;

    /**
     * 销售周计划项字段信息
     *
     */
    private enum SalesWeekPlanInfoIds {
        /**
         * These ids are the view tags of the form fields and the layout field ids. They are
         * compared with equals or equalsIgnoreCase throughout the fragment.
         */
        PLAN_NO_ID("-1850001"), // 记录编号
        PLAN_SUBJECT_LABEL_ID("-1850002"), // 销售计划主题

        STARTDATE_ID("-1850003"), // 开始时间
        ENDDATE_ID("-1850004"), // 结束时间

        RESPS_ID("-1850005"), // 负责人

        RESPGROUPS_ID("-1850006"), // 相关负责人组

        DEFAULT_APPROVER_GROUP_ID("-1850007"), // 审批人组

        APPROVER_ID("-1850008"); // 审批人

        String id;

        SalesWeekPlanInfoIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Binds the form, the items footer and the add button, and keeps the footer and button hidden
     * until a record is shown. The record comes from the "SalesWeekPlanInfo" argument, or from the
     * activity when there are no arguments. With no record, a message is shown and the layout
     * query never starts, so the form stays empty. Otherwise the layout query's result flows into
     * onQueryComplete and then updateViewData.
     */
    private void initView(View rootView) {
        _recrodViewLayout = (LinearLayout) rootView.findViewById(R.id.layout_info);
        _planItemsLayout = (LinearLayout) rootView.findViewById(R.id.layout_footer);
        _planItemsLayout.setVisibility(View.GONE);

        _itemsAddBtn = rootView.findViewById(R.id.addButton);
        if (_itemsAddBtn != null) {
            _itemsAddBtn.setVisibility(View.INVISIBLE);
            _itemsAddBtn.setOnClickListener(onItemAddClickListener);
        }

        _info = new SalesWeekPlanInfo();
        _request = new SalesWeekPlanInfoRequest();
        _dm = new DisplayMetrics();
        // Fills _dm from the default display, for the edit-mode form builder.
        _context.getWindowManager().getDefaultDisplay().getMetrics(_dm);

        //获取传递过来的数据
        if (getArguments() != null) {
            _info = (SalesWeekPlanInfo) getArguments().get("SalesWeekPlanInfo");
        } else {
            _info = _context._info;
        }
        
        if (_info == null) {
            _context.displayMessage(R.string.noRecords); // 没有记录异常
            return;
        }

        // 初始化数据库操作对象
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
                ApprovalProcess.getInstance(),
                SalesWeekPlanInfoFragment.this);
        // 查询界面设置
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", SalesWeekPlanLayout.class);
    }
}

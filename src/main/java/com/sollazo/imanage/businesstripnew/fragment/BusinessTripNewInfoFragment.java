/*
 * Shows, creates, edits, deletes and signs in to one business-trip record, of agenda type
 * "Travel", inside a host activity that implements BusinesstripTabInterface. onCreateView calls
 * initData, which builds the request from the host's agenda id, registers the field callbacks and
 * starts an asynchronous query for the local layout. onQueryComplete stores the layout and its
 * field ids, then fetches the record over the network. onHandlerMessage stores that record,
 * updates the host's param data and menus, and draws the form through updateViewData in either
 * view or edit mode. Saving fills a new request from the form by reflection and posts an add or
 * update, and the record is then reloaded; delete closes the host, and the sign-in menu asks the
 * host for a location whose callback posts a punch-in.
 */
package com.sollazo.imanage.businesstripnew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.businesstripnew.interfaces.BusinessTripNewFragmentInterface;
import com.sollazo.imanage.businesstripnew.interfaces.BusinesstripTabInterface;
import com.sollazo.imanage.businesstripnew.model.BusinessTripNewInfoLayout;
import com.sollazo.imanage.businesstripnew.model.BusinessTripParamData;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewInfoRequest;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewSignAddRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewInfoItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewInfoResponse;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class BusinessTripNewInfoFragment extends BaseApproveFragment implements
		BusinessTripNewFragmentInterface {

	/**
	 * Request ids sent to the server and returned as the "arg1" of the handler message.
	 * onHandlerMessage branches on them: INFO draws the record, ADD and UPDATE are followed by a
	 * reload, DELETE closes the host activity, and SIGNIN only shows a toast.
	 */
	private static final int METHOD_INFO = 10;
	private static final int METHOD_ADD = 11;
	private static final int METHOD_UPDATE = 12;
	private static final int METHOD_DELETE = 13;
	private static final int METHOD_SIGNIN = 14;

	/** 保存按钮点击事件 */
	private View.OnClickListener saveListener;
	/** 布局根视图 */
	private View _rootView;

	/**
	 * Filled with the screen metrics in onAttach and passed to the edit-form builder.
	 */
	private DisplayMetrics _dm;
	/**
	 * Layout rows (LayOut) read from the local database. It stays null until the first query
	 * returns, and updateViewData queries again while it is null.
	 */
	private List _layOutList;
	/** 存储ID集合 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Created on the first QueryLayout call and reused after that; results come back to
	 * onQueryComplete on this fragment.
	 */
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * Request for the current record. It is replaced after each server reply and by the save
	 * listener, and it carries the agenda id, trip type and owner id that saving and approver
	 * selection read.
	 */
	private BusinessTripNewInfoRequest _request;
	/**
	 * Record from the last successful reply; updateViewData treats null as no record.
	 */
	private BusinessTripNewInfoItem info;

	/**
	 * Container the form fields are drawn into; each field view has its field id as its tag, which
	 * is how fields are found later.
	 */
	private LinearLayout _layoutContentView;

	/**
	 * Built the first time delete is chosen and reused after that.
	 */
	private CustomDialogNoTitle _deleteDialog;

	/**
	 * Built anew in onReceiveLocationListener just before METHOD_SIGNIN is sent; requestByXML
	 * reads it only for that id.
	 */
	private BusinessTripNewSignAddRequest _signRequest;

	/** 调度Activity引用 */
	private BusinesstripTabInterface iTabActvity;
	/** 回调扩展监听器 */
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	/** 弹出框特殊处理参数 */
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;

	/**
	 * Request code for the selection activity opened by both the special-field listener and the
	 * reference-field listener; onActivityResult writes a 200 result for it back into the form.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;

	public static final int REQUESTCODE_ONLINETREEACTIVITY = 9;

	/**
	 * 调用BusinesstripTabInterface获取调度界面上下文参数
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement BusinesstripTabInterface. Any exception here is printed and
		// attaching carries on.
		try {
			_dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			iTabActvity = (BusinesstripTabInterface) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and kept when the view is recreated. On reuse it is first
		// removed from its old parent, because an Android view can belong to only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container,
					false);
			initView(_rootView);
		} else {
			ViewGroup p = (ViewGroup) _rootView.getParent();
			if (p != null) {
				p.removeView(_rootView);
			}
		}
		// Runs on every view creation, so each time the request is rebuilt from the host's agenda
		// id and the layout and record are loaded again.
		initData();

		return _rootView;
	}

	private void initData() {
		_request = new BusinessTripNewInfoRequest();
		// The agenda id may be empty for a new trip; onHandlerMessage later decides add mode from
		// the agenda id in the reply.
		_request.setAgendaId(((BusinessTripParamData)iTabActvity.getParamData()).agendaId);
		_request.setAgendaType("Travel");

		// A new record opens in edit mode; an existing one opens read-only until the edit menu is
		// used.
		if (iTabActvity.isAdd()) {
			iTabActvity.setEdit(true);
		} else {
			iTabActvity.setEdit(false);
		}
		// Must run before the form is drawn, because updateViewData passes _specialVar and
		// saveListener to the form helpers.
		SetCallBack();
		QueryLayout();
	}

	private void initView(View v) {
		_layoutContentView = (LinearLayout) v.findViewById(R.id.linearLayout1);
	}

	/**
	 * 根据本地数据库<code>LayOut</code>中查询布局数据 .
	 */
	private void QueryLayout() {
		if (_asyncQueryHandler == null) {
			_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		}
		// Token 1 with method "queryLayOut" marks this query; onQueryComplete ignores results that
		// do not match both.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				BusinessTripNewInfoLayout.class);
	}

	public void onQueryComplete(int token, Object cookie, String method,
								List data) {
		super.onQueryComplete(token, cookie, method, data);
		if (token == 1 && "queryLayOut".equals(method)) {
			// An empty or missing layout stops the flow here: no record request is sent and
			// _layOutList keeps its earlier value.
			if (data == null || data.size() <= 0) {
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}

			_layOutList = data;
			// The id list is cleared and rebuilt on each query so entries are not duplicated; the
			// save listener validates and reads exactly these ids, in layout order.
			_allFiledIdList.clear();
			for (Iterator iter = data.iterator(); iter.hasNext(); ) {
				LayOut layOut = (LayOut) iter.next();
				_allFiledIdList.add(layOut.getFieldId());
			}

			// The record is requested only once the layout is known, so updateViewData has both
			// when the reply arrives.
			requestByXML(METHOD_INFO);
		}
	}

	private void requestByXML(int id) {
		// Common arguments are added to _request before every call, including sign-in. The
		// progress dialog shown here is dismissed in onHandlerMessage.
		NetWorkUtil.setCommonArgument4Request(_request);
		iTabActvity.showProgressDialog();
		switch (id) {
			case METHOD_INFO:
				NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, id,
						"m/mAgenda.do?method=doGetAgendaInfoToApp", _request,
						BusinessTripNewInfoResponse.class);
				break;
			case METHOD_ADD:
				NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, id,
						"m/mAgenda.do?method=doAddAgendaToApp", _request,
						BusinessTripNewInfoResponse.class);
				break;
			case METHOD_UPDATE:
				NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, id,
						"m/mAgenda.do?method=doUpdateAgendaToApp", _request,
						BusinessTripNewInfoResponse.class);
				break;
			case METHOD_DELETE:
				NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, id,
						"m/mAgenda.do?method=doDeleteAgendaToApp", _request,
						BusinessTripNewInfoResponse.class);
				break;
			case METHOD_SIGNIN:
				// Sign-in sends _signRequest rather than _request, so onReceiveLocationListener
				// must have built it first; its reply type also differs from the other calls.
				NetWorkUtil.setCommonArgument4Request(_signRequest);
				NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, id,
						"m/mPunchIn.do?method=doAddAgendaSignInToApp", _signRequest,
						BusinessTripNewSignResponse.class);
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onHandlerMessage(int requestTag, int status, Object data) {
		super.onHandlerMessage(requestTag, status, data);
		// The dialog is dismissed for every reply. A status of zero or below is treated as failure
		// and nothing else happens.
		iTabActvity.dismissProgressDialog();
		if (status <= 0) {
			return;
		}

		// Sign-in and delete replies carry no record, so they are handled before the reply is cast
		// to the record response.
		if (requestTag == METHOD_SIGNIN) {
			UIComponentManager
					.getToastComponent()
					.displayMessageWithImageTop(
							iTabActvity.getContext()
									.getResources()
									.getString(
											R.string.businesstripnew_signsuccess),
							R.drawable.icon_toast_successful);
			return;
		}

		if (requestTag == METHOD_DELETE) {
			iTabActvity.getContext().finish();
			return;
		}

		BusinessTripNewInfoResponse response = (BusinessTripNewInfoResponse) data;
		if (response == null || response.getRecord() == null) {
			iTabActvity.displayMessage(R.string.noRecords);
			return;
		}

		info = response.getRecord();

		// The fresh request takes only the agenda id, trip type and owner id from the record. When
		// the agenda id is empty, the request stays blank and the host's param data is not
		// changed.
		_request = new BusinessTripNewInfoRequest();
		if (!StringUtil.isEmpty(info.getAgendaId())) {
			_request.setAgendaId(info.getAgendaId());
			_request.setBusinessTripTypeId(info.getBusinessTripTypeId());
			_request.setSearchOwnerId(info.getSearchOwnerId());
			((BusinessTripParamData)iTabActvity.getParamData()).agendaId = _request.getAgendaId();
			((BusinessTripParamData)iTabActvity.getParamData()).title = info.getAgendaNo();
			((BusinessTripParamData)iTabActvity.getParamData()).signAllowed = StringUtil.toBoolean(info.getSignAllowed(), false);
		}

		switch (requestTag) {
			case METHOD_INFO:
				// These three ids are cached for the selection callbacks and for saving, both of
				// which may change them before the next save.
				businessTripTypeId = info.getBusinessTripTypeId();
				respGroupIds = info.getResponsibleGroupIds();
				defaultApproverGroupId = info.getDefaultApproverGroupId();

				// Add mode comes from the reply, not from the caller: an empty agenda id means a
				// new trip.
				iTabActvity.setAdd(StringUtil.isEmpty(info.getAgendaId()));
				if (!iTabActvity.isAdd()) {
					iTabActvity.setTitle(StringUtil.toString(info.getAgendaNo()));
					iTabActvity
							.saveRecentVisit(new RecentVisit(
									StringUtil.toString(info.getTopic()),
									"TravelModule",
									iTabActvity
											.getContext()
											.getString(
													R.string.module_name_businesstrip),
									iTabActvity.getIntentDate(), null));
					iTabActvity.setEdit(false);
					iTabActvity
							.setMenu2(getMenu(StringUtil.toBoolean(info.getSignAllowed(), false)));
					// Delete appears only when both edit and delete are allowed. For example,
					// editAllowed false with deleteAllowed true passes false, false, so
					// getCommonEditAction returns null and no menu is shown.
					iTabActvity
							.setMenu1(getCommonEditAction(StringUtil.toBoolean(info.getEditAllowed(), false), StringUtil.toBoolean(info.getEditAllowed(), false) && StringUtil.toBoolean(info.getDeleteAllowed(), false)));
					CommonApprovalHelper.setApprovalAboutInformation(
							info.getApprovalAboutInformation(),
							iApprovalAboutInformation);
				} else {
					// In add mode both menu slots are cleared and the form is editable.
					iTabActvity.setEdit(true);
					iTabActvity.setMenu2(null);
					iTabActvity.setMenu1(null);
				}
				updateViewData();
				break;
			case METHOD_ADD:
			case METHOD_UPDATE:
				// After an add or update, the agenda id from the reply drives a reload. For
				// example, an add that returns id A reloads A; that reply has a non-empty id, so
				// setAdd(false) and setEdit(false) are called and the form redraws read-only.
				_request.setAgendaId(response.getRecord().getAgendaId());
				_request.setAgendaType("Travel");
				requestByXML(METHOD_INFO);
				break;
			// A requestTag of 10001 only triggers a reload.
			case 10001:
				requestByXML(METHOD_INFO);
				break;
		}
	}

	/**
	 * Returns null when signing is not allowed, which clears the second menu slot.
	 */
	private TitleBarAction getMenu(boolean signAllowed) {
		TitleBarAction retMenu = null;
		if (signAllowed) {
			retMenu = new TitleBarBuilder()
					.setSingleBarImage(
							new TitleBarImage(R.drawable.icon_titlebar_sign))
					.setIActionClickListener(new IActionClickListener() {

						@Override
						public void OnActionClick() {
							// The location arrives later in onReceiveLocationListener, which sends
							// the sign-in.
							iTabActvity.startLocation();
						}
					}).build();
		}

		return retMenu;
	}

	@Override
	public void updateViewData() {
		super.updateViewData();
		// Without a layout nothing can be drawn, so the layout query starts again; when it
		// completes it loads the record, which calls this method again.
		if (_layOutList == null) {
			QueryLayout();
			return;
		}

		if (info == null) {
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
			return;
		} else {
			iTabActvity.setNoRecord(false);
		}

		if (_layoutContentView != null) {

			// The form is rebuilt from nothing each time, so moving between view and edit drops
			// any values not yet saved.
			_layoutContentView.removeAllViews();
			if (iTabActvity != null && iTabActvity.isEditing()) {
				iTabActvity.setSaveListenter(saveListener);
				// Edit mode gives the host the save listener and builds input fields. The
				// reference listener opens selection under REQUESTCODE_ONLINEACTIVITY, using the
				// single-selection and may-be-empty ids read from the layout and the four special
				// fields in _specialVar.
				ViewUtil.getContentpage4Edit(null, _layoutContentView,
						_layOutList, info, iTabActvity.getContext(), _dm ,this,
						ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _layoutContentView, REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null, _specialVar));
			} else {
				ViewUtil.getPageContent4View(null, _layoutContentView,
						_layOutList, info, iTabActvity.getContext());
			}
		}

		// 根据新增还是修改，控制是否显示状态栏
		ViewUtil.setFieldVisible(
				iTabActvity.isAdd() ? View.GONE : View.VISIBLE,
				_layoutContentView, BusinessTripNewInfoIds.DISPLAYSTATUSID
						.getId());

		// The owner name field is hidden in both modes.
		ViewUtil.setFieldVisible(
				View.GONE,
				_layoutContentView,
				BusinessTripNewInfoIds.SEARCHOWNERNAMEID.getId());

		// The approver list is filled from the cached default approver group id.
		ViewUtil.setDedaultApproverGroupDatas(defaultApproverGroupId,
				_layoutContentView,
				BusinessTripNewInfoIds.BUSINESSTRIP_APPROVERS_ID.getId(), false);

		// When the record does not allow approval, all three approval fields are hidden; false is
		// the default passed to toBoolean.
		if (!StringUtil.toBoolean(info.getApprovalAllowed(), false)) {
			ViewUtil.setFieldVisible(View.GONE, _layoutContentView,
					BusinessTripNewInfoIds.RESP_GROUPS_ID.getId());
			ViewUtil.setFieldVisible(View.GONE, _layoutContentView,
					BusinessTripNewInfoIds.DEFAULT_APPROVER_GROUP_ID.getId());
			ViewUtil.setFieldVisible(View.GONE, _layoutContentView,
					BusinessTripNewInfoIds.BUSINESSTRIP_APPROVERS_ID.getId());
		}

	}

	@Override
	public void onLeftButtonClick(View v) {
		// Cancelling a new record closes the host. For an existing record it reloads, and the
		// reply resets edit mode to false and redraws the form read-only.
		if (iTabActvity.isAdd()) {
			iTabActvity.getContext().finish();
		} else {
			// 将当前记录恢复成非编辑状态
			requestByXML(METHOD_INFO);
		}
	}

	/** 需要控制的字段id */
	private enum BusinessTripNewInfoIds {
		/**
		 * These values are layout field ids, which are also the tags of the drawn field views.
		 */
		AGENDANOID("-1018001"), TOPICID("-1018002"), DISPLAYSTATUSID(
				"-1018003"), CREATEDBYID("-1018004"), BUSINESSTRIPTYPENAMEID(
				"-1018005"), SEARCHOWNERNAMEID("-1018006"), RESP_GROUPS_ID(
				"-1018007"), DEFAULT_APPROVER_GROUP_ID("-1018008"), BUSINESSTRIP_APPROVERS_ID(
				"-1018009");

		private String id;

		public String getId() {
			return id;
		}

		private BusinessTripNewInfoIds(String id) {
			this.id = id;
		}
	}

	/**
	 * 初始化回调
	 */
	private void SetCallBack() {
		/** 定义需要回调的field */
		List<String> lists = new ArrayList<String>();
		// Only these four field ids are given to SpecialVar, so only they open the custom
		// selection below.
		lists.add(BusinessTripNewInfoIds.RESP_GROUPS_ID.getId());
		lists.add(BusinessTripNewInfoIds.DEFAULT_APPROVER_GROUP_ID.getId());
		lists.add(BusinessTripNewInfoIds.BUSINESSTRIPTYPENAMEID.getId());
		lists.add(BusinessTripNewInfoIds.SEARCHOWNERNAMEID.getId());
		/** 给扩展布局里面的特殊字段设置弹出框监听器 */
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(lists,
				new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

					@Override
					public void specialListener(String fieldName) {
						// The field view is found by its tag, the field id; its current value and
						// reference object name prefill the selection screen.
						FormFieldLayout layout4FieldName = ((FormFieldLayout) _layoutContentView
								.findViewWithTag(fieldName));
						String defaultName = layout4FieldName.getValue();
						String classType = layout4FieldName.getRefObjName();
						Intent toSelectTree = new Intent(iTabActvity.getContext(),
								SelectObjectOnLineInfoActivity.class);
						// Sent to the selection activity as requestTag, with the field id always
						// included and approval-specific entries added below.
						Map tagMap = new HashMap(); // 保存选择类型和当前选择字段
						tagMap.put("fieldId", fieldName);
						toSelectTree.putExtra("selectName", defaultName);
						toSelectTree.putExtra("objectType", classType);
						// Responsible groups allow multiple selection and preselect the cached
						// ids. The approver-group field instead picks from an approval flow list
						// for this agenda and trip type, with the responsible groups as defaults.
						// The owner field is single-selection and may not be left empty.
						if (BusinessTripNewInfoIds.RESP_GROUPS_ID.getId()
								.equals(fieldName)) {
							toSelectTree.putExtra("singleSelection", false);
							toSelectTree.putExtra("selectNameId", StringUtil.toString(respGroupIds));
						} else if (BusinessTripNewInfoIds.BUSINESSTRIPTYPENAMEID.getId()
								.equals(fieldName)) {
							toSelectTree.putExtra("singleSelection", true);
						} else if (BusinessTripNewInfoIds.DEFAULT_APPROVER_GROUP_ID.getId()
								.equals(fieldName)) {
							// 审核方案特殊处理
							toSelectTree.putExtra("objectType", "ApprovalFlowList");
							toSelectTree.putExtra("singleSelection", true);
							tagMap.put("approvalObjId", _request.getAgendaId());
							tagMap.put("approvalObjType", "AgendaTravel");
							tagMap.put("objType", businessTripTypeId);
							tagMap.put("groupType", "Agenda");
							tagMap.put("defaultIds", StringUtil.toString(respGroupIds));
						} else if (BusinessTripNewInfoIds.SEARCHOWNERNAMEID.getId()
								.equals(fieldName)) {
							toSelectTree.putExtra("singleSelection", true);
							toSelectTree.putExtra("canSelectEmpty", "false");
						}

						// The result returns through onActivityResult under
						// REQUESTCODE_ONLINEACTIVITY.
						toSelectTree.putExtra("requestTag", (HashMap) tagMap);
						startActivityForResult(
								toSelectTree,
								REQUESTCODE_ONLINEACTIVITY);

					}
				});

		/** 取值回调接口 根据ID取值 */
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {

			@Override
			public String[] setNeedFieldIds() {
				// These ids are the fields whose chosen code is passed to getRecords.
				return new String[]{
						BusinessTripNewInfoIds.RESP_GROUPS_ID.getId(),
						BusinessTripNewInfoIds.DEFAULT_APPROVER_GROUP_ID.getId(),
						BusinessTripNewInfoIds.BUSINESSTRIPTYPENAMEID.getId(),
						BusinessTripNewInfoIds.SEARCHOWNERNAMEID.getId()};
			}

			@Override
			public void getRecords(String fieldId, String displayName, String code,
								   Object an, HashMap<String, String> callbackTag) {
				// The chosen codes are cached. Clearing the responsible groups, shown by an empty
				// display name, also blanks the default approver group field.
				if (BusinessTripNewInfoIds.RESP_GROUPS_ID.getId().equals(fieldId)) {
					respGroupIds = StringUtil.toString(code);
					if (TextUtils.isEmpty(displayName)) {
						ViewUtil.setValueByFieldId(
								_layoutContentView,
								BusinessTripNewInfoIds.DEFAULT_APPROVER_GROUP_ID
										.getId(), "");
					}
				} else if (BusinessTripNewInfoIds.DEFAULT_APPROVER_GROUP_ID
						.getId().equals(fieldId)) {
					// The approver list is redrawn only when the chosen group differs from the
					// cached one, compared case-insensitively after null-to-string conversion; the
					// cache is updated in either case.
					if (!StringUtil.toString(code).equalsIgnoreCase(
							StringUtil.toString(defaultApproverGroupId))) {
						ViewUtil.setDedaultApproverGroupDatas(code,
								_layoutContentView,
								BusinessTripNewInfoIds.BUSINESSTRIP_APPROVERS_ID
										.getId(), false);
					}
					defaultApproverGroupId = StringUtil.toString(code);

				} else if (BusinessTripNewInfoIds.BUSINESSTRIPTYPENAMEID.getId()
						.equals(fieldId)) {
					// Trip type and owner are kept on _request because the save listener copies
					// them from there, not from the form.
					businessTripTypeId = code;
					_request.setBusinessTripTypeId(StringUtil.toString(code));
				} else if (BusinessTripNewInfoIds.SEARCHOWNERNAMEID.getId()
						.equals(fieldId)) {
					_request.setSearchOwnerId(StringUtil.toString(code));
				}
			}
		};
		// 出差保存监听器
		saveListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every layout field is validated; any error stops the save and shows all the
				// messages.
				List<String> errorList = ViewUtil.validateFormValues(
						_allFiledIdList, _layoutContentView,
						iTabActvity.getContext(), true);
				if (errorList != null && !errorList.isEmpty()) {
					UIComponentManager.getErrorMsgComponent().showErrorMsg(
							errorList);
					return;
				}

				BusinessTripNewInfoRequest request = new BusinessTripNewInfoRequest();
				// Each form value goes through a setter named "set" plus the field name with its
				// first letter in upper case; a field named topic would call setTopic(String). A
				// field with no such String setter prints the exception and is skipped.
				for (String field : _allFiledIdList) {
					FormFieldLayout layout4FieldId = ((FormFieldLayout) _layoutContentView
							.findViewWithTag(field));
					String value = layout4FieldId.getValue();
					String methodName = "set"
							+ StringUtil.toFirstLetterUpperCase(layout4FieldId
							.getLayOutData().getFieldName());
					try {
						Method meth = BusinessTripNewInfoRequest.class.getMethod(
								methodName,
								String.class);
						meth.invoke(request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// These ids, kept outside the form, overwrite anything reflection set, so the
				// cached selection codes are what gets saved.
				request.setAgendaId(_request.getAgendaId());
				request.setSearchOwnerId(_request.getSearchOwnerId());
				request.setBusinessTripTypeId(_request.getBusinessTripTypeId());
				request.setDefaultApproverGroupId(defaultApproverGroupId);
				request.setDefaultApproverGroupId(defaultApproverGroupId);
				request.setAgendaType("Travel");
				// The new request replaces _request before it is sent; the add or update then
				// reloads using the agenda id in the reply.
				_request = request;
				// 根据新增或修改调用不同的接口
				if (iTabActvity.isAdd()) {
					requestByXML(METHOD_ADD);
				} else {
					requestByXML(METHOD_UPDATE);
				}
			}
		};

	}

	private OnDeleteListener deleteListener = new OnDeleteListener() {

		@Override
		public void onDelete(Object obj) {
			// Sends the delete; a successful reply closes the host in onHandlerMessage.
			requestByXML(METHOD_DELETE);
		}
	};

	/**
	 * 获取编辑标题栏menu集合
	 */
	private TitleBarAction getCommonEditAction(boolean editAllowed, boolean deleteAllowed) {

		TitleBarAction editAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_edit))
				.setTitle(
						iTabActvity.getContext().getString(R.string.common_menu_edit))
				.setIActionClickListener(new IActionClickListener() {
					@Override
					public void OnActionClick() {
						// Switches to edit mode and redraws the form with input fields.
						iTabActvity.setEdit(true);
						updateViewData();
					}
				}).build();

		final TitleBarAction deleteAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_delete))
				.setTitle(
						iTabActvity.getContext().getString(R.string.common_menu_delete))
				.setIActionClickListener(new IActionClickListener() {
					@Override
					public void OnActionClick() {
						// The confirmation dialog calls deleteListener when confirmed.
						if (_deleteDialog == null) {
							_deleteDialog = UIComponentUtil
									.getDeleteDialog(
											iTabActvity.getContext(),
											iTabActvity
													.getContext()
													.getString(
															R.string.prompt_confirm_delete),
											deleteListener);
						}
						_deleteDialog.show();
					}
				}).build();

		// Returns null when neither action is allowed, so setMenu1 clears the menu. Otherwise a
		// "more" menu holds the allowed children, edit first and then delete.
		TitleBarAction parentAction = null;
		if (editAllowed || deleteAllowed) {
			TitleBarBuilder builder = new TitleBarBuilder()
					.setSingleBarImage(
							new TitleBarImage(R.drawable.icon_titlebar_more));
			if (editAllowed) {
				builder.addChildAction(editAction);
			}
			if (deleteAllowed) {
				builder.addChildAction(deleteAction);
			}
			parentAction = builder.build();
		}

		return parentAction;
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		// After an approval action the record is reloaded so its new state is shown.
		requestByXML(METHOD_INFO);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Selection results with code 200 are written into the form and passed to
		// _callBackForSetRecord; for request codes 10001 and 10002, only a 200 result triggers a
		// reload.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _layoutContentView, _callBackForSetRecord);
		} else if (requestCode == 10002 || requestCode == 10001) {
			if (resultCode == 200) {
				requestByXML(METHOD_INFO);
			}
		}
	}

	@Override
	public void onTabClickToRefresh() {
		// Tapping the tab always fetches the record again from the server.
		requestByXML(METHOD_INFO);
	}


	/**
	 * Cached from the record on METHOD_INFO and changed by the selection callbacks; sent as
	 * objType when opening approver-group selection.
	 */
	private String businessTripTypeId;

	/**
	 * Comma-free handling is up to StringUtil; this holds the chosen responsible group codes, used
	 * to preselect and as default ids for approver selection.
	 */
	private String respGroupIds;

	/**
	 * Compared with each new approver-group choice to decide whether to redraw the approvers, and
	 * copied into the save request.
	 */
	private String defaultApproverGroupId;

	public void onReceiveLocationListener(BDLocation location) {
		// Coordinates become strings by concatenation. The sign-in is tied to the host's current
		// agenda id, the logged-in account's user id and the current time.
		_signRequest = new BusinessTripNewSignAddRequest();
		_signRequest.setLongitude(location.getLongitude() + "");
		_signRequest.setLatitude(location.getLatitude() + "");
		_signRequest.setObjId(((BusinessTripParamData)iTabActvity.getParamData()).agendaId);
		_signRequest.setObjType("Travel");
		_signRequest.setPunchInUserId(MainApplication.getInstance()
				.getAccount().getUserId());
		_signRequest.setPunchInAddress(location.getAddrStr());
		_signRequest.setPunchInTime(DateUtil.getCurrentTimeStr());
		requestByXML(METHOD_SIGNIN);
	}

	/**
	 * Passes approval details through to the host: the approval button key and approval tab
	 * changes.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {

		@Override
		public void setApprovalAboutButtonKey(ApprovalAboutInformation aboutInformation) {
			iTabActvity.setButtonKey(aboutInformation.getButtonKey());
		}

		@Override
		public void onApprovalTabChange(boolean isApproved) {
			iTabActvity.onApprovalTabChange(isApproved);
		}
	};
}

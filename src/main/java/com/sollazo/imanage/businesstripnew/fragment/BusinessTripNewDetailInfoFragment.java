/*
 * Shows, creates, edits and deletes one detail record of a business trip agenda on a form built
 * from a fixed list of twelve field layouts. onCreate reads the detail and agenda ids from the
 * host activity. onCreateView builds the view once and sends an info request; its reply in
 * onHandlerMessage stores the record in _response and redraws it through updateViewData, read-only
 * or editable depending on the activity's edit flag. Field visibility follows the business cycle,
 * the start and end time types and the public value, and is recomputed on every redraw and on
 * onValueChanged. Saving validates the form, copies field values into a new request by reflection
 * and sends an add or update; a reply carrying a note opens a confirm dialog that resends with
 * isAlert "false".
 */
package com.sollazo.imanage.businesstripnew.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.businesstripdetail.BusinessTripNewDetailInfoActivity;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewDetailInfoRequest;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailInfoResponse;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailRecord;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Works only inside BusinessTripNewDetailInfoActivity, because onCreate casts getActivity() to it;
 * any other host fails with ClassCastException.
 */
public class BusinessTripNewDetailInfoFragment extends BaseFragment {
	/**
	 * Host activity; it holds the shared edit flag, the detail and agenda ids, the progress
	 * dialog, menus and messages.
	 */
	private BusinessTripNewDetailInfoActivity _context;
	/**
	 * Container for the generated form; every field lookup is findViewWithTag on it with the field
	 * id as tag, so it must be set by initView before any redraw or lookup.
	 */
	private ViewGroup _contentLayout;
	/** 点击编辑按钮 */
	public final static int KEY_EDIT = 1;
	/** 点击删除按钮 */
	public final static int KEY_DELETE = 2;
	/** 点击保存按钮 */
	public final static int KEY_SAVE = 3;
	/**
	 * Built once in onCreate; its order is the order of fields on screen.
	 */
	private List<CommonLayOut> _layOutList;
	/** 根据ID获取出差明细信息 */
	private final static int METHOD_INFO = 10;
	/** 添加出差明细信息 */
	private final static int METHOD_ADD = 11;
	/** 更新指定ID的出差明细信息 */
	private final static int METHOD_UPDATE = 12;
	/** 删除指定ID的出差明细信息 */
	private final static int METHOD_DELETE = 13;
	/**
	 * Null means a new record, so save sends an add; after an add or update reply it holds the
	 * returned id, so later saves become updates.
	 */
	private String _id;
	private String _agendaId;
	private BusinessTripNewDetailInfoRequest _request;
	/**
	 * True when the business cycle is "Single"; read by clickSave to skip the date order check, by
	 * getStartDate for the label, and by setTimeTypeChange to tie end time visibility to the start
	 * time type.
	 */
	private boolean isSingleOrMutiple;
	/**
	 * Last record received from an info request; the data source for both view modes, null until
	 * the first reply.
	 */
	private BusinessTripNewDetailRecord _response;
	/** 所有字段ID */
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Request code for the object selection screen; onActivityResult acts only on this code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;
	/**
	 * Display metrics filled in initView and handed to the edit renderer.
	 */
	private DisplayMetrics _dm;
	/**
	 * Same order as the layouts in createlayOut and as the enum below; the reference listener uses
	 * indexes 0 and 10 directly for participants and onlyOpenTo.
	 */
	private static final String[] _fieldIds = { "-100001", "-100002", "-100003", "-100004", "-100005", "-100006",
			"-100007", "-100008", "-100009", "-100010", "-100011", "-100012" };
	/**
	 * Names for the same ids as _fieldIds; getId returns the string that is compared with view
	 * tags and value-change ids.
	 */
	private enum BusinessTripNewDetailInfoIds {
		PARTICIPANTS_ID("-100001"), LOCATION_ID("-100002"), BUSINESSCYCLE_ID("-100003"), STARTDATE_ID("-100004"), STARTTIMETYPE_ID("-100005"), STARTTIME_ID(
				"-100006"), ENDDATE_ID("-100007"), ENDTIMETYPE_ID("-100008"), ENDTIME_ID("-100009"), PUBLIC_ID("-100010"), ONLYOPENTO_ID("-100011"), REMARK_ID("-100012");
		String _id = "";
		private BusinessTripNewDetailInfoIds(String id) {
			_id = id;
		}
		public String getId() {
			return _id;
		}
	};
	/**
	 * Cached root view, so the form layout is inflated only once per fragment instance.
	 */
	private View _rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ids are read once here; later changes to the activity's fields are not seen, except
		// that save writes a new id back to the activity.
		_context = (BusinessTripNewDetailInfoActivity) getActivity();
		_id = _context.detailId;
		_agendaId = _context.agendaId;
		_layOutList = createlayOut();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates and runs initView; later calls reuse the cached view.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
			initView(_rootView);
		}
		else {
			// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every onCreateView, so each time the view is attached a new request is built and
		// the record is reloaded from the server.
		initData();
		getLayoutField();
		return _rootView;
	}

	/**
	 * 构造布局文件
	 */
	private List<CommonLayOut> createlayOut() {
		// Each entry pairs a field id, a widget type, a field name and a label; the field name
		// must match a String setter on the request class, because clickSave calls "set" plus that
		// name, e.g. "location" gives setLocation.
		List<CommonLayOut> layOutList = new ArrayList<CommonLayOut>();
		CommonLayOut participants = ViewUtil.createSimpleLayout(_fieldIds[0],
				"REFREENCE", "participants", R.string.simple_layout_business_trip_new_info_1, "1");
		// Every field except onlyOpenTo and remark is mandatory with the "notnull" pattern, which
		// ViewUtil.validateFormValues checks on save.
		participants.setIsMandatory("true");
		participants.setValidatePattern("notnull");
		layOutList.add(participants);

		CommonLayOut location = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT",
				"location", R.string.simple_layout_business_trip_new_info_2, "1");
		location.setIsMandatory("true");
		location.setValidatePattern("notnull");
		layOutList.add(location);
		// 出差周期，与endDate相关
		CommonLayOut businessCycle = ViewUtil.createSimpleLayout(_fieldIds[2], "LIST",
				"businessCycle", R.string.simple_layout_business_trip_new_info_3, "1");
		businessCycle.setRefObjName("BusinessTripBusinessCycleType");
		businessCycle.setIsMandatory("true");
		businessCycle.setValidatePattern("notnull");
		businessCycle.setIsFromPublicCodeTable("true");
		layOutList.add(businessCycle);

		CommonLayOut startDate = ViewUtil.createSimpleLayout(_fieldIds[3], "DATE",
				"startDate", R.string.simple_layout_business_trip_new_info_4, "1");
		startDate.setIsMandatory("true");
		startDate.setValidatePattern("notnull");
		layOutList.add(startDate);

		CommonLayOut startTimeType = ViewUtil.createSimpleLayout(_fieldIds[4], "LIST",
				"startTimeType", R.string.simple_layout_business_trip_new_info_5, "1");
		startTimeType.setRefObjName("BusinessTripTimeType");
		startTimeType.setIsMandatory("true");
		startTimeType.setValidatePattern("notnull");
		startTimeType.setIsFromPublicCodeTable("true");
		layOutList.add(startTimeType);

		CommonLayOut startTime = ViewUtil.createSimpleLayout(_fieldIds[5], "DATETIME",
				"startTime", R.string.simple_layout_business_trip_new_info_6, "1");
		startTime.setIsMandatory("true");
		startTime.setValidatePattern("notnull");
		layOutList.add(startTime);

		CommonLayOut endDate = ViewUtil.createSimpleLayout(_fieldIds[6], "DATE",
				"endDate", R.string.simple_layout_business_trip_new_info_7, "1");
		endDate.setIsMandatory("true");
		endDate.setValidatePattern("notnull");
		layOutList.add(endDate);

		CommonLayOut endTimeType = ViewUtil.createSimpleLayout(_fieldIds[7], "LIST",
				"endTimeType", R.string.simple_layout_business_trip_new_info_8, "1");
		endTimeType.setRefObjName("BusinessTripTimeType");
		endTimeType.setIsMandatory("true");
		endTimeType.setValidatePattern("notnull");
		endTimeType.setIsFromPublicCodeTable("true");
		layOutList.add(endTimeType);

		CommonLayOut endTime = ViewUtil.createSimpleLayout(_fieldIds[8], "DATETIME",
				"endTime", R.string.simple_layout_business_trip_new_info_9, "1");
		endTime.setIsMandatory("true");
		endTime.setValidatePattern("notnull");
		layOutList.add(endTime);

		CommonLayOut publicLayOut = ViewUtil.createSimpleLayout(_fieldIds[9], "LIST",
				"public", R.string.simple_layout_business_trip_new_info_10, "1");
		publicLayOut.setRefObjName("BusinessTripOpenType");
		publicLayOut.setIsMandatory("true");
		publicLayOut.setValidatePattern("notnull");
		publicLayOut.setIsFromPublicCodeTable("true");
		layOutList.add(publicLayOut);

		// No mandatory flag here; adjustOpenValue shows or hides this field by the public value.
		CommonLayOut onlyOpenTo = ViewUtil.createSimpleLayout(_fieldIds[10], "REFREENCE",
				"onlyOpenTo", R.string.simple_layout_business_trip_new_info_11, "1");

		layOutList.add(onlyOpenTo);

		CommonLayOut remark = ViewUtil.createSimpleLayout(_fieldIds[11], "REMARK",
				"remark", R.string.simple_layout_business_trip_new_info_12, "1");
		layOutList.add(remark);
		return layOutList;
	}

	/** 用于存储所有非自定义字段 */
	private void getLayoutField() {
		// Copies the fixed ids into the list used for validation and saving.
		_allFiledIdList.clear();
		for (int i = 0; i < _fieldIds.length; i++) {
			_allFiledIdList.add(_fieldIds[i]);
		}
	}

	/**
	 * 初始化界面布局
	 * 
	 * @param view 所在view
	 */
	private void initView(View view) {
		_contentLayout = (ViewGroup) view.findViewById(R.id.linearLayout1);
		_dm = new DisplayMetrics();
		// Fills _dm from the activity's default display.
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
	}

	/** 初始化界面数据 */
	private void initData() {
		// A new request carries the agenda id and the "Travel" type; clickSave sets them again
		// because it replaces the request object.
		_request = new BusinessTripNewDetailInfoRequest();
		_request.setAgendaId(_agendaId);
		_request.setAgendaType("Travel");
		// Both branches send an info request; without a detail id the reply carries an empty
		// detail id, which onHandlerMessage treats as a blank record and opens in edit mode.
		if (_id != null) {
			_request.setDetailId(_id);
			// 通过ID获取相应的明细信息
			requestByXML(METHOD_INFO);
		}
		else {
			// 请求模板信息
			requestByXML(METHOD_INFO);
		}
	}

	/**
	 * 请求xml数据
	 * 
	 * @param methodInfo http请求方法代码
	 */
	private void requestByXML(int methodInfo) {
		// The progress dialog opened here is closed in onHandlerMessage for every reply;
		// methodInfo is passed as the request id, so the reply is routed by it.
		_context.showProgressDialog();
		// Adds the common arguments to _request in place, so all record fields must already be set
		// on it.
		NetWorkUtil.setCommonArgument4Request(_request);
		switch (methodInfo) {
		case METHOD_INFO:
			NetWorkUtil.requestByXML(_context, _handler, methodInfo, "m/mAgenda.do?method=doGetAgendaDetailInfoToApp",
					_request, BusinessTripNewDetailInfoResponse.class);
			break;
		// Add and update post to the same endpoint; they differ only in the request id handed back
		// to onHandlerMessage.
		case METHOD_ADD:
			NetWorkUtil.requestByXML(_context, _handler, methodInfo,
					"m/mAgenda.do?method=doAddOrUpdateAgendaDetailToApp", _request,
					BusinessTripNewDetailInfoResponse.class);
			break;
		case METHOD_UPDATE:
			NetWorkUtil.requestByXML(_context, _handler, methodInfo,
					"m/mAgenda.do?method=doAddOrUpdateAgendaDetailToApp", _request,
					BusinessTripNewDetailInfoResponse.class);
			break;
		case METHOD_DELETE:
			NetWorkUtil.requestByXML(_context, _handler, methodInfo, "m/mAgenda.do?method=doDelAgendaDetailToApp",
					_request, BusinessTripNewDetailInfoResponse.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHandlerMessage(int requestId, int resultCode, Object resultObj) {

		super.onHandlerMessage(requestId, resultCode, resultObj);
		// Closed before checking the result, so a failed reply also clears the dialog.
		_context.dismissProgressDialog();
		// When resultCode is 0 or less nothing else happens, and the edit flag keeps its value.
		if (resultCode > 0) {
			BusinessTripNewDetailInfoResponse response = (BusinessTripNewDetailInfoResponse) resultObj;
			// The edit flag is cleared before routing, so a reply returns the form to read-only
			// unless the blank record branch sets it again.
			_context.setIsEdit(false);
			// A delete reply closes the activity without reading the response.
			if (requestId == METHOD_DELETE) {// 删除服务器响应事件
				_context.finish();
			}
			else if (response == null || response.getRecord() == null) {
				_context.displayMessage(R.string.noRecords);
			}
			else {
				switch (requestId) {
				case METHOD_INFO:
					_id = response.getRecord().getDetailId();
					_response = response.getRecord();
					// An empty detail id marks a blank record, shown editable; a filled id sets
					// the activity menu from the record and shows it read-only.
					if (TextUtils.isEmpty(_id)) {
						_response = response.getRecord();
						_context.setIsEdit(true);
						updateViewData();
					}
					else {
						_context.setMenu(_response);
						updateViewData();
					}

					break;
				case METHOD_ADD:
				case METHOD_UPDATE:
					// A non-empty note makes the user confirm in showMsgDialog; otherwise the new
					// id is stored in the fragment, the request and the activity, then the record
					// is reloaded, which redraws it read-only.
					if (!TextUtils.isEmpty(response.getRecord().getNote())) {
						showMsgDialog(response.getRecord().getNote());
					}
					else {
						_id = response.getRecord().getDetailId();
						_request.setDetailId(_id);
						_context.detailId = _id;
						requestByXML(METHOD_INFO);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	/**
	 * Confirm dialog for a server note; it holds the pending save until the user picks a button.
	 */
	public void showMsgDialog(String msg) {
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
		builder.setCustomView(new ErrorMsgBuilder(_context, null).getView());
		builder.setMessage(msg);
		builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The resend carries isAlert "false" and reuses the same _request; clickSave set
				// it to "true" for the first send.
				_request.setIsAlert("false");
				// Add or update is picked by _id, as in clickSave.
				if (_id == null) {
					requestByXML(METHOD_ADD);
				}
				else {
					requestByXML(METHOD_UPDATE);
				}
			}

		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// onHandlerMessage cleared the edit flag when the note reply arrived; cancel sets
				// it back without redrawing the form.
				_context.setIsEdit(true);
				dialog.dismiss();
			}

		});
		CustomDialogNoTitle dialog = builder.create();
		// Outside touches do not close the dialog, so one of the two buttons always decides.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void updateViewData() {
		// Nothing is drawn before onCreateView has run initView.
		if (_context == null || _contentLayout == null) {
			return;
		}
		// All field views are rebuilt from _response on each call, so values typed but not saved
		// are dropped.
		_contentLayout.removeAllViews();
		if (!_context.isEdit()) {
			ViewUtil.getPageContent4View(null, _contentLayout, _layOutList, _response, _context);
			if (_response != null) {
				// Order matters: adjustValue moves times into the time fields,
				// adjustSingleOrMultiValue sets isSingleOrMutiple before setTimeTypeChange reads
				// it, and the start type comes last so that in single mode it decides end time
				// visibility.
				adjustValue(_response.getStartTimeType(), _response.getEndTimeType());
				adjustSingleOrMultiValue(_response.getBusinessCycle());
				setTimeTypeChange(_response.getEndTimeType(), BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
				setTimeTypeChange(_response.getStartTimeType(), BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId());
				adjustOpenValue(_response.getPublic());
			}
		}
		else {
			// The edit renderer also gets this fragment and the reference click listener, which
			// opens the selection screen.
			ViewUtil.getContentpage4Edit(null, _contentLayout, _layOutList, _response, _context, _dm, this,
					_refreenceFieldListener);
			if (_response != null) {
				adjustValue(_response.getStartTimeType(), _response.getEndTimeType());
			}
			if (_response != null) {
				adjustSingleOrMultiValue(_response.getBusinessCycle());
				setTimeTypeChange(_response.getEndTimeType(), BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
				setTimeTypeChange(_response.getStartTimeType(), BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId());
				adjustOpenValue(_response.getPublic());
			}
			// The 30-minute step is set only in edit mode, where the time pickers are used.
			setDateTimeInterval();
		}

	}

	private void setDateTimeInterval() {
		// Any exception from the lookups or the picker calls is printed and ignored.
		try {
			FormFieldLayout startTime = ((FormFieldLayout) _contentLayout.findViewWithTag(BusinessTripNewDetailInfoIds.STARTTIME_ID.getId()));
			if (startTime != null) {
				startTime.getFieldValue().getTimeDialog().setTimeInterval(30);
			}
			FormFieldLayout endTime = ((FormFieldLayout) _contentLayout.findViewWithTag(BusinessTripNewDetailInfoIds.ENDTIME_ID.getId()));
			if (endTime != null) {
				endTime.getFieldValue().getTimeDialog().setTimeInterval(30);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * When a time field holds a valid HH:mm value and its type is "Time", the type is replaced by
	 * the time, e.g. startTime "09:30" with type "Time" sends startTimeType "09:30"; adjustValue
	 * reads such times back out of the type values.
	 */
	private void adjustRequestValue() {
		if (isValidDate(_request.getStartTime())) {
			if (_request.getStartTimeType().equals("Time")) {
				_request.setStartTimeType(_request.getStartTime());
			}
		}
		if (isValidDate(_request.getEndTime())) {
			if (_request.getEndTimeType().equals("Time")) {
				_request.setEndTimeType(_request.getEndTime());
			}
		}
	}

	/**
	 * Type values that parse as HH:mm are copied into the matching time field, e.g. start type
	 * "14:00" fills the start time; words such as "Time" do not parse and leave the fields
	 * unchanged.
	 */
	private void adjustValue(String value1, String value2) {
		if (isValidDate(value1)) {
			ViewUtil.setValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.STARTTIME_ID.getId(), value1);
		}
		if (isValidDate(value2)) {
			ViewUtil.setValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId(), value2);
		}
	}

	/*判断时间字符串是否是正确的时间格式*/
	private boolean isValidDate(String s) {
		// A new format is built on each call; strict mode rejects out-of-range values such as
		// "25:00", and null throws inside the try, so it returns false.
		SimpleDateFormat old = new SimpleDateFormat("HH:mm");
		boolean isTime = false;
		try {
			old.setLenient(false); //严格解析,不接受超出范围的时间值
			old.parse(s); //关键地方,如果是不合法的,则出现异常,不必写return false;
			isTime = true;
		}
		catch (Exception e) {
			isTime = false;
		}
		return isTime;
	}

	@Override
	public void onMenuSelected(int position) {
		// Edit only redraws, and updateViewData picks the layout from the activity's edit flag.
		switch (position) {
		case KEY_EDIT: // 编辑
			updateViewData();
			break;
		case KEY_DELETE: // 删除
			// Sends the current _request, whose detail id was set by initData or by the last save.
			requestByXML(METHOD_DELETE);
			break;
		case KEY_SAVE: // 保存
			clickSave();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存出差明细 先验证 验证通过后提交服务器
	 */
	private void clickSave() {
		// Validates all registered fields first; the date order check below adds to the same error
		// list.
		List<String> listErrors = ViewUtil.validateFormValues(_allFiledIdList, _contentLayout, _context, true);
		String value = ViewUtil.getValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.STARTDATE_ID.getId());
		String value2 = ViewUtil.getValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.ENDDATE_ID.getId());
		String value3 = ViewUtil.getValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.STARTTIME_ID.getId());
		String value4 = ViewUtil.getValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
		// The order check runs only for multi-day trips with an end date; e.g. a start date after
		// the end date is an error, and on the same date a start time of 15:00 with an end time of
		// 10:00 is an error.
		if (!TextUtils.isEmpty(value2) && !isSingleOrMutiple) {
			Date startDate = DateUtil.getDateFromString(value);
			Date endDate = DateUtil.getDateFromString(value2);
			if (endDate != null && startDate != null) {
				// The validator may return null, so a list is created before errors are added.
				if (listErrors == null) {
					listErrors = new ArrayList<String>();
				}
				if (startDate.after(endDate)) {
					listErrors.add(getString(R.string.businesstripnew_datetime_warning));
				}
				// Times are compared only when both dates give equal Date values.
				if (startDate.equals(endDate)) {
					Date startTime = DateUtil.getTimeFromString(value3);
					Date endTime = DateUtil.getTimeFromString(value4);
					if (startTime != null && endTime != null && startTime.after(endTime)) {
						listErrors.add(getString(R.string.businesstripnew_datetime_warning));
					}
				}

			}
		}
		if (listErrors == null || listErrors.isEmpty()) {
			// A new request is filled from the visible form, so no values from the last reply
			// carry over.
			BusinessTripNewDetailInfoRequest request = new BusinessTripNewDetailInfoRequest();
			// 通过反射把各字段的值写入请求对象
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout formField = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				if (formField != null) {
					String fieldValue = formField.getValue();
					// A field name such as "public" gives setPublic(String); a missing setter
					// throws, which is printed, and that field is left unset.
					String setterName = "set" + StringUtil.toFirstLetterUpperCase(formField.getLayOutData()
							.getFieldName());
					try {
						Method method = request.getClass().getMethod(setterName, new Class[] { String.class });
						method.invoke(request, fieldValue);
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		


			// The new object replaces _request, so the ids, type and isAlert are set again below,
			// and adjustRequestValue works on the new values.
			_request = request;
			adjustRequestValue();
			_request.setDetailId(_id);
			_request.setAgendaId(_agendaId);
			_request.setAgendaType("Travel");
			// The first send asks the server for warnings; a note in the reply leads to
			// showMsgDialog, which resends with "false".
			_request.setIsAlert("true");
			if (_id == null) {
				requestByXML(METHOD_ADD);
			}
			else {
				requestByXML(METHOD_UPDATE);
			}

		}
		else {
			// Errors are shown and nothing is sent.
			_context.showErrorMsg(listErrors);
		}
	}

	@Override
	public void onValueChanged(String id, boolean requestSession) {
		// Ids are compared case-insensitively; each branch re-applies the visibility rule for the
		// field that changed, reading its current value from the form.
		if (BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId().equalsIgnoreCase(id)) {
			FormFieldLayout typeField = (FormFieldLayout) _contentLayout
					.findViewWithTag(BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId());
			if (typeField != null) {
				setTimeTypeChange(typeField.getValue(), BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId());
			}
		}
		if (BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId().equalsIgnoreCase(id)) {
			FormFieldLayout typeField = (FormFieldLayout) _contentLayout
					.findViewWithTag(BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
			if (typeField != null) {
				setTimeTypeChange(typeField.getValue(), BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
			}
		}
		if (BusinessTripNewDetailInfoIds.PUBLIC_ID.getId().equalsIgnoreCase(id)) {
			//公开范围
			adjustOpenValue(ViewUtil.getValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.PUBLIC_ID.getId()));
		}
		if (BusinessTripNewDetailInfoIds.BUSINESSCYCLE_ID.getId().equalsIgnoreCase(id)) {
			//出差周期
			adjustSingleOrMultiValue(ViewUtil
					.getValueByFieldId(_contentLayout, BusinessTripNewDetailInfoIds.BUSINESSCYCLE_ID.getId()));

		}
	}

	/**
	 * Only the value "2" shows onlyOpenTo; any other value, null included, hides it.
	 */
	private void adjustOpenValue(String value) {

		if ("2".equalsIgnoreCase(value)) {
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
					BusinessTripNewDetailInfoIds.ONLYOPENTO_ID.getId());
		}
		else {
			ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.ONLYOPENTO_ID.getId());

		}
		// In edit mode the label icon of the public field is cleared after each change.
		if (_context.isEdit()) {
			FormFieldLayout field = (FormFieldLayout) _contentLayout
					.findViewWithTag(BusinessTripNewDetailInfoIds.PUBLIC_ID.getId());
			ViewUtil.clearLabelIcon(field);
		}
	}

	/**
	 * 根据出差周期（单日或多日）调整结束日期等字段的显示
	 * 
	 * @param value 出差周期
	 */
	private void adjustSingleOrMultiValue(String value) {
		// Single hides the end date and end type and shows the end time, then in edit mode
		// re-applies the start type so the end time follows it; the flag is set first because
		// setTimeTypeChange reads it.
		if ("Single".equalsIgnoreCase(value)) {
			isSingleOrMutiple = true;
			ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.ENDDATE_ID.getId());
			ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
			if (_context.isEdit()) {
				FormFieldLayout typeField = (FormFieldLayout) _contentLayout
						.findViewWithTag(BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId());
				setTimeTypeChange(typeField.getValue(), BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId());

			}
			// The start date label is switched after the flag is set, because getStartDate reads
			// it.
			ViewUtil.setFieldLabel(_contentLayout, BusinessTripNewDetailInfoIds.STARTDATE_ID.getId(), getStartDate());
		}
		else {
			// Multi-day shows all end fields, then in edit mode re-applies the end type, which may
			// hide the end time again.
			isSingleOrMutiple = false;
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.ENDDATE_ID.getId());
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
			if (_context.isEdit()) {
				FormFieldLayout typeField = (FormFieldLayout) _contentLayout
						.findViewWithTag(BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());
				setTimeTypeChange(typeField.getValue(), BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId());

			}
			ViewUtil.setFieldLabel(_contentLayout, BusinessTripNewDetailInfoIds.STARTDATE_ID.getId(), getStartDate());
		}
	}

	/**
	 * The label depends on the single-day flag and the app's current language; a language other
	 * than the two constants gives English.
	 */
	private String getStartDate() {
		if (isSingleOrMutiple) {
			if (ImanageConstants.SERVER_LANGUAGE_CN.equals(MainApplication.getInstance().getCurrentLanguage())) {
				return "日期";
			}
			else if (ImanageConstants.SERVER_LANGUAGE_TW.equals(MainApplication.getInstance().getCurrentLanguage())) {
				return "日期";
			}
			else {
				return "Date";
			}
		}
		else {
			if (ImanageConstants.SERVER_LANGUAGE_CN.equals(MainApplication.getInstance().getCurrentLanguage())) {
				return "开始日期";
			}
			else if (ImanageConstants.SERVER_LANGUAGE_TW.equals(MainApplication.getInstance().getCurrentLanguage())) {
				return "开始日期";
			}
			else {
				return "Start Date";
			}
		}
	}

	/**
	 * An empty value hides both time fields, whichever type changed; "Time" shows the matching
	 * time field and any other value hides it, and in single mode the start type also drives the
	 * end time.
	 */
	private void setTimeTypeChange(String value, String id) {
		if (!StringUtil.isEmpty(value)) {
			if (id.equalsIgnoreCase(BusinessTripNewDetailInfoIds.STARTTIMETYPE_ID.getId())) {
				if ("Time".equalsIgnoreCase(value)) {
					if(isSingleOrMutiple){
						ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
					}
					ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.STARTTIME_ID.getId());

				}
				else {
					if(isSingleOrMutiple){
						ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
					}
					ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.STARTTIME_ID.getId());
				}
			}
			if (id.equalsIgnoreCase(BusinessTripNewDetailInfoIds.ENDTIMETYPE_ID.getId())) {
				if ("Time".equalsIgnoreCase(value)) {
					ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());

				}
				else {
					ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
				}
			}
		}
		else {
			ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.STARTTIME_ID.getId());
			ViewUtil.setFieldVisible(View.GONE, _contentLayout, BusinessTripNewDetailInfoIds.ENDTIME_ID.getId());
		}

	}
	/** 引用字段点击监听 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			String fieldId = (String) view.getTag();
			FormFieldLayout formField = ((FormFieldLayout) _contentLayout.findViewWithTag(fieldId));
			String objectType = formField.getRefObjName();
			String nameValue = formField.getValue();
			Intent mIntent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
			mIntent.putExtra("selectName", nameValue);
			HashMap<String, String> requestTag = new HashMap<String, String>();
			// The field id travels in requestTag and comes back in the result, so onActivityResult
			// writes the selection into the right field.
			requestTag.put("fieldId", fieldId);
			if (_fieldIds[0].equals(fieldId)) {
				// 代表为与会者的
				mIntent.putExtra("objectType", "InternalUser");
				mIntent.putExtra("menuType", "User");
			}
			else if (_fieldIds[10].equals(fieldId)) {// 代表公开范围
				mIntent.putExtra("objectType", "InternalUser");
				mIntent.putExtra("menuType", "UserAndCommitteesTeams");
			}
			else {
				mIntent.putExtra("objectType", objectType);
			}
			mIntent.putExtra("requestTag", requestTag);
			// Started from the fragment, so the result arrives in this fragment's
			// onActivityResult.
			startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on result code 200 for this request code; the selected name is written into
		// the field found by the returned field id.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			HashMap<String, String> requestTag = (HashMap<String, String>) data
					.getSerializableExtra("requestTag");
			String nameValue = data.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			FormFieldLayout formField = ((FormFieldLayout) _contentLayout.findViewWithTag(fieldId));
			formField.setValue(nameValue);
		}
	}

}

/*
 * Shows one received-goods record and lets the user create, edit and approve it. onCreate copies
 * the ids from the host activity, initView starts a local query for field layouts, and
 * onQueryComplete stores those layouts and then fetches the record over the network.
 * onHandlerMessage decides between new, edit and view mode, and updateViewData rebuilds the form
 * and the two approver panels from the record. Saving validates the visible fields, fills a
 * request by reflection and sends ADD or UPDATE; both, like a finished approval, end in a fresh
 * GETINFO fetch.
 */
package com.sollazo.imanage.received.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.received.ReceivedApprovalActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity.ReceivedIds;
import com.sollazo.imanage.received.model.ReceivedApprover;
import com.sollazo.imanage.received.model.ReceivedLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSetRecord;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSpecialListener;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.SpecialVar;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.received.ReceivedInfoRequest;
import com.sollazo.imanage.xml.request.received.ReceivedNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.received.ReceivedInfoRecord;
import com.sollazo.imanage.xml.response.received.ReceivedInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 收货单详情
 *
 */
public class ReceivedInfoFragment extends BaseFragment {
	/**
	 * These codes are passed to NetWorkUtil as message ids and matched again in onHandlerMessage,
	 * so each must stay distinct.
	 */
	public static final int METHOD_GETINFO = 101;
	public static final int METHOD_ADD = 102;
	public static final int METHOD_UPDATE = 103;
	private ReceivedInfoActivity _context;
	/**
	 * Request code for the reference picker launched by _callBackForSpecialListener;
	 * onActivityResult copies the picked values only when the picker returns result code 200 with
	 * this code.
	 */
	public final int REQUEST_RECEIVED = 2201;
	private View _rootView;
	private ReceivedInfoResponse _response;
	private DisplayMetrics dm;
	private List<CommonLayOut> _layoutInfoList;
	private LinearLayout _contentLayout;
	/**
	 * Holds the field ids of every layout row, filled by setAllFiledId; the save listener walks it
	 * to find which form fields are currently shown.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	// 数据
	/**
	 * true:编辑 false:查看的编辑状态
	 */
	private boolean _isEdite = false;
	/**
	 * Set only when a GETINFO response carries an empty received id; then back finishes the
	 * activity instead of returning to view mode.
	 */
	private boolean _isNewRecord = false;
	/**
	 * Read from the record in setInitializeData and passed on to the activity to control the
	 * toolbar and the more button.
	 */
	private boolean _editAllowed = false;
	private boolean _noIsMandatory = false;
	private boolean _noAutoGen = false;
	/**
	 * Seeded from the host activity and replaced by every GETINFO response; when empty, save sends
	 * ADD instead of UPDATE.
	 */
	private String _receivedId;
	/**
	 * Starts from the activity, is overwritten from the record in setInitializeData and by the
	 * order picker, and is always copied into the save request.
	 */
	private String _orderId;
	private String _orderName;
	private String _relatedReceivedId;
	private String _buttonKey;// 展示view的按钮key
	/**
	 * These ids are wrapped in a SpecialVar together with _callBackForSpecialListener when the
	 * edit form is built, so tapping either field runs that listener.
	 */
	private List<String> _specialFieldList = new ArrayList<String>();

	private LinearLayout _depotApprovalLayout;
	private LinearLayout _supervisionApprovalLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a ReceivedInfoActivity, otherwise this cast throws ClassCastException.
		_context = (ReceivedInfoActivity) getActivity();
		_receivedId = _context._receivedId;
		_orderId = _context._orderId;
		_orderName = _context._orderName;

		// 订货单
		this._specialFieldList.add(ReceivedIds.ORDERNAME.getId());
		// 关联收货单
		this._specialFieldList.add(ReceivedIds.RELATEDRECEIVEDNAME.getId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across view recreation. The first call builds it and starts
		// the layout query; later calls detach it from its old parent, because a view with a
		// parent cannot be added again, and only fetch the record again.
		if (_rootView == null) {
			_rootView = inflater.inflate(
					R.layout.fragment_received_info_layout, container, false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
			requestByXML(METHOD_GETINFO, null);
		}

		return _rootView;
	}

	private void initView() {
		// The screen metrics are only used when the edit form is built in updateViewData.
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		this._contentLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_content_layout);
		this._depotApprovalLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_depot_approval_layout);
		this._supervisionApprovalLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_supervision_approval_layout);

		// The activity's save button runs _saveOnClickListener, which submits this fragment's
		// form.
		_context.setSaveButtonClickListener(this._saveOnClickListener);
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(), this);

		// Token 1 and the name "queryLayOut" are exactly what onQueryComplete checks; results for
		// any other token or name are ignored.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				ReceivedLayout.class);

	}

	private ImanageAsyncQueryHandler _asyncQueryHandler;

	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List results) {

		super.onQueryComplete(token, cookie, queryName, results);

		// 通过sqllite查询回来的
		if (token == 1) {
			if (queryName.equals("queryLayOut")) {

				// An empty layout result stops here, so no record is fetched and the content area
				// stays empty.
				if (results == null || results.size() <= 0) {

					return;
				}
				// The raw result list is stored as CommonLayOut rows and drives both form building
				// and setAllFiledId.
				_layoutInfoList = results;
				// 拿到所有fieldid
				setAllFiledId(_layoutInfoList);

				requestByXML(METHOD_GETINFO, null);
				return;
			}
		}
	}

	// 网络请求接口
	private void requestByXML(int methodName, Object request) {
		// Every call shows the progress dialog, and onHandlerMessage dismisses it whether or not
		// the request succeeded.
		_context.showProgressDialog();

		switch (methodName) {
		case METHOD_GETINFO:
			// GETINFO sends only the current received id; a response whose record comes back with
			// an empty id is treated as a new blank record.
			ReceivedInfoRequest req = new ReceivedInfoRequest();
			req.setReceivedId(_receivedId);
			NetWorkUtil.requestByXML(_context, _handler, METHOD_GETINFO,
					"m/mProductReceived.do?method=doShowProductReceivedInfo",
					req, ReceivedInfoResponse.class);
			break;
		case METHOD_ADD:
			// ADD and UPDATE send the prepared ReceivedNewOrUpdateRequest and expect a
			// ReceivedInfoResponse back.
			NetWorkUtil
					.requestByXML(
							getActivity(),
							_handler,
							METHOD_ADD,
							"m/mProductReceived.do?method=doAddProductReceived",
							request, ReceivedInfoResponse.class);
			break;
		case METHOD_UPDATE:
			NetWorkUtil.requestByXML(getActivity(), _handler, METHOD_UPDATE,
					"m/mProductReceived.do?method=doUpdateProductReceived",
					request, ReceivedInfoResponse.class);
			break;

		default:
			break;
		}
	}

	@Override
	public void onHandlerMessage(int msg, int isSuccess, Object object) {
		super.onHandlerMessage(msg, isSuccess, object);
		_context.dismissProgressDialog();
		// Only a positive isSuccess is handled; a failure just closes the dialog and leaves the
		// form as it was.
		if (isSuccess > 0) {

			switch (msg) {
			case METHOD_GETINFO:
				_response = (ReceivedInfoResponse) object;
				if (_response != null && _response.getRecord() != null) {
					// The id from the response is written back to the activity so that both hold
					// the same current id.
					this._receivedId = _response.getRecord().getReceivedId();
					_context._receivedId = _receivedId;

					// An empty id means a new record: the add title is shown, edit mode is turned
					// on, and any order id or name passed in by the activity is put into the
					// record so the form shows it prefilled.
					if (StringUtil.isEmpty(_receivedId)) {
						_context.setTitleText(_context
								.getResources()
								.getString(
										R.string.received_info_title_add));
						_isEdite = true;
						_isNewRecord = true;

						if (!(StringUtil.isEmpty(_orderId))) {
							_response.getRecord().setOrderId(_orderId);
						}
						if (!(StringUtil.isEmpty(_orderName))) {
							_response.getRecord().setOrderName(_orderName);
						}
					} else {
						// An existing record shows its received number as the title, opens in view
						// mode and is added to the recent visits.
						_context.setTitleText(_response.getRecord()
								.getReceivedNo());
						_context.setSelectTitleEnable(true);
						_isEdite = false;
						_isNewRecord = false;

						saveRecentVisit();

					}

					// This runs only when the response has a record, so updateViewData can rely on
					// _response.getRecord() being non-null.
					updateViewData();

				}
				break;
			case METHOD_ADD:
				// After ADD the returned id is stored first, so the following GETINFO loads the
				// saved record and switches to view mode.
				_response = (ReceivedInfoResponse) object;
				if (_response != null && _response.getRecord() != null) {
					_receivedId = _response.getRecord().getReceivedId();
					requestByXML(METHOD_GETINFO, null);
				}
				break;
			case METHOD_UPDATE:
				// UPDATE ignores its response body; the form is refreshed by fetching the record
				// again.
				requestByXML(METHOD_GETINFO, null);
				break;
			}
		}
	}

	@Override
	public void updateViewData() {
		// The flags must be refreshed from the record before setActivityViewVisible and
		// setIdNumberOptionalBySystem read them.
		setInitializeData(_response.getRecord());

		_context.setActivityViewVisible(_isNewRecord, _isEdite, _editAllowed,
				_buttonKey, this);

		// Edit mode rebuilds the form with editable controls; reference fields get a listener tied
		// to REQUEST_RECEIVED, the single-selection ids taken from the layout, and the special
		// fields. The status field id is passed as the last argument.
		if (_isEdite) {
			_contentLayout.removeAllViews();
			ViewUtil.getContentpage4Edit(
					null,
					_contentLayout,
					_layoutInfoList,
					_response.getRecord(),
					_context,
					dm,
					this,
					ExtendFieldLayoutHelper.getRefreenceFieldListener(this,
							_contentLayout, REQUEST_RECEIVED,
							ExtendFieldLayoutHelper
									.getIsSingleSelectionIds(_layoutInfoList),
							null,
							null,
							null,
							null,
							null,
							new SpecialVar(
									this._specialFieldList,
									this._callBackForSpecialListener)),// 参照控件单选集合
					new String[] { ReceivedIds.STATUS.getId() });
		} else {
			_contentLayout.removeAllViews();
			// View mode rebuilds the same fields as read-only content.
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList,
					_response.getRecord(), _context, new String[] {}, "");
		}

		// The received-number field gets the mandatory and auto-generate flags from the record
		// after either form has been built.
		ViewUtil.setIdNumberOptionalBySystem(ReceivedIds.RECEIVEDNO.getId(),
				_contentLayout, _noIsMandatory, _noAutoGen, true);

		// 订货单
		if (_isNewRecord) {
			// For a new record the order field is locked only when both the order id and the order
			// name came from the activity; otherwise the user picks one. An existing record always
			// has it locked.
			if (!(StringUtil.isEmpty(_orderId))
					&& !(StringUtil.isEmpty(_orderName))) {
				ViewUtil.setViewReadonly(_contentLayout,
						ReceivedIds.ORDERNAME.getId(), true);
			}
		} else {
			ViewUtil.setViewReadonly(_contentLayout,
					ReceivedIds.ORDERNAME.getId(), true);
		}

		setDepotAndSupervisionApprvoal(_response.getRecord());

	}

	/**
	 * 设置页面data
	 *
	 * @param record
	 */
	private void setInitializeData(ReceivedInfoRecord record) {
		// Each flag falls back to false when the record value can't be read as true.
		_editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
		_buttonKey = StringUtil.filterNULL(record.getButtonKey());
		_noIsMandatory = StringUtil.toBoolean(record.getReceivedNoIsMandatory(), false);
		_noAutoGen = StringUtil.toBoolean(record.getReceivedNoAutoGen(), false);
		// For a new record onHandlerMessage has already put the activity's order id into the
		// record, so the preset survives this overwrite.
		_orderId = StringUtil.filterNULL(record.getOrderId());

		_relatedReceivedId = StringUtil.filterNULL(record
				.getRelatedReceivedId());
	}

	private void setDepotAndSupervisionApprvoal(ReceivedInfoRecord record) {
		if (record == null) {
			return;
		}

		// Both approval panels are hidden while editing and rebuilt only in view mode.
		if (this._isEdite) {// 编辑状态时,验收视图隐藏
			_depotApprovalLayout.setVisibility(View.GONE);
			_supervisionApprovalLayout.setVisibility(View.GONE);
		} else {
			List<ReceivedApprover> depotList = record.getDepotApproverList();
			// 仓库seval

			if (depotList != null && depotList.size() > 0) {
				// Each panel is shown only when its approver list is non-empty.
				_depotApprovalLayout.setVisibility(View.VISIBLE);
				setApproverList(_depotApprovalLayout, depotList, _context
						.getString(R.string.shipment_acceptance));
			} else {
				_depotApprovalLayout.setVisibility(View.GONE);
			}

			List<ReceivedApprover> supervisionList = record
					.getSupervisionApproverList();
			// 品管sevl
			if (supervisionList != null && supervisionList.size() > 0) {
				_supervisionApprovalLayout.setVisibility(View.VISIBLE);
				setApproverList(_supervisionApprovalLayout, supervisionList,
						_context.getString(R.string.quality_acceptance));
			} else {
				_supervisionApprovalLayout.setVisibility(View.GONE);
			}
		}

	}

	private void setApproverList(LinearLayout rootLayout,
			List<ReceivedApprover> list, String title) {

		// Clearing first keeps repeated updateViewData calls from stacking copies of the panel.
		rootLayout.removeAllViews();

		View rootView = LayoutInflater.from(_context)
				.inflate(R.layout.received_approval_layout, null);
		TextView titleTv = (TextView) rootView.findViewById(R.id.tv_title);
		titleTv.setText(title);

		LinearLayout contentLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_list_content_layout);

		final int count = list.size();
		for (int i = 0; i < count; i++) {
			View listItemView = LayoutInflater.from(
					_context).inflate(
					R.layout.received_approval_item_layout,
					contentLayout, false);
			contentLayout.addView(listItemView);
			LinearLayout buttonLayout = (LinearLayout) listItemView
					.findViewById(R.id.ll_button_layout);
			LinearLayout textLayout = (LinearLayout) listItemView
					.findViewById(R.id.ll_text_layout);
			TextView tv_approver = (TextView) listItemView
					.findViewById(R.id.tv_approver);
			TextView tv_status = (TextView) listItemView
					.findViewById(R.id.tv_status);
			TextView tv_time = (TextView) listItemView
					.findViewById(R.id.tv_time);
			View view_line=listItemView.findViewById(R.id.view_line);
			
			// The separator under the last approver row is hidden, for example the third row when
			// count is 3.
			if(i==count-1){
				view_line.setVisibility(View.GONE);
			}

			final ReceivedApprover approver = list.get(i);

			// Approvers marked approvable get action buttons; the others show their status text
			// and approval time.
			if (StringUtil.toBoolean(approver.getApprovable(), false)) {

				buttonLayout.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.GONE);
				tv_approver.setTextColor(_context.getResources().getColor(
						R.color.cor3));
				tv_approver.setText(StringUtil
						.filterNULL(approver.getApproverName()));

				View mLayoutButton = LayoutInflater.from(_context).inflate(
						R.layout.layout_approval_phase_appover_button, null);
				TextView rejectButton = (TextView) mLayoutButton
						.findViewById(R.id.textView1);
				TextView approveButton = (TextView) mLayoutButton
						.findViewById(R.id.textView2);
				TextView revertButton = (TextView) mLayoutButton
						.findViewById(R.id.textView3);
				View sep1View = mLayoutButton.findViewById(R.id.separator1);
				sep1View.setVisibility(View.GONE);

				// The button key is a comma list, for example "check,revertc2" shows the approve
				// and revert buttons. Keys that match no branch show nothing, and a null key
				// becomes one empty entry that matches nothing.
				final String[] ButtonKeyArray = StringUtil.filterNULL(
						approver.getButtonKey()).split(",");
				for (int j = 0; j < ButtonKeyArray.length; j++) {
					// A final copy is taken each time round the loop so every listener sends its
					// own key as OpType.
					final String itemButtonKey = ButtonKeyArray[j];
					// revertd and revertc share the reject button; if both keys appear, the later
					// one's listener replaces the earlier.
					if ("revertd".equalsIgnoreCase(itemButtonKey)
							|| "revertc".equalsIgnoreCase(itemButtonKey)) {
						rejectButton.setVisibility(View.VISIBLE);
						ViewUtil.setApproveButtonDrawable(_context,
								rejectButton, _context.getResources()
										.getDrawable(R.drawable.icon_reject));
						rejectButton.setText(_context
								.getString(R.string.rejected));
						rejectButton.setTextColor(_context.getResources()
								.getColor(R.color.cor20));
						rejectButton
								.setBackgroundResource(R.drawable.red_revert_textview_border);

						rejectButton
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// The approver object travels as an intent extra, and
										// request code 1010 makes onActivityResult fetch the
										// record again when the approval screen returns 200.
										Intent intent = new Intent(_context,
												ReceivedApprovalActivity.class);
										intent.putExtra("ObjType", "PurOrder");
										intent.putExtra("ApprovalId",
												approver.getApprovalId());
										intent.putExtra("Approver", approver);
										intent.putExtra("OpType", itemButtonKey);

										startActivityForResult(intent, ReceivedInfoActivity.REQUEST_APPROVAL);
									}
								});

					} else if ("depot".equalsIgnoreCase(itemButtonKey)
							|| "check".equalsIgnoreCase(itemButtonKey)) {
						approveButton.setVisibility(View.VISIBLE);
						ViewUtil.setApproveButtonDrawable(_context,
								approveButton, _context.getResources()
										.getDrawable(R.drawable.icon_approve));
						approveButton.setText(_context
								.getString(R.string.approved));
						approveButton.setTextColor(_context.getResources()
								.getColor(R.color.cor41));
						approveButton
								.setBackgroundResource(R.drawable.green_textview_border);

						approveButton
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(_context,
												ReceivedApprovalActivity.class);
										intent.putExtra("ObjType", "PurOrder");
										intent.putExtra("ApprovalId",
												approver.getApprovalId());
										intent.putExtra("Approver", approver);
										intent.putExtra("OpType", itemButtonKey);

										startActivityForResult(intent, ReceivedInfoActivity.REQUEST_APPROVAL);

									}
								});

					} else if ("revertc2".equalsIgnoreCase(itemButtonKey)
							|| "revertd2".equalsIgnoreCase(itemButtonKey)) {
						revertButton.setVisibility(View.VISIBLE);
						ViewUtil.setApproveButtonDrawable(_context,
								revertButton, _context.getResources()
										.getDrawable(R.drawable.icon_revert));
						revertButton.setText(_context
								.getString(R.string.revert));
						revertButton.setTextColor(_context.getResources()
								.getColor(R.color.cor20));
						revertButton
								.setBackgroundResource(R.drawable.red_revert_textview_border);

						revertButton
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent intent = new Intent(_context,
												ReceivedApprovalActivity.class);
										intent.putExtra("ObjType", "PurOrder");
										intent.putExtra("ApprovalId",
												approver.getApprovalId());
										intent.putExtra("Approver", approver);
										intent.putExtra("OpType", itemButtonKey);
										startActivityForResult(intent, ReceivedInfoActivity.REQUEST_APPROVAL);
									}
								});

					}

				}
				// The button row is added only after all keys are processed, so it appears once
				// even for several keys.
				buttonLayout.addView(mLayoutButton);

			} else {
				tv_approver.setTextColor(_context.getResources().getColor(
						R.color.cor2));
				buttonLayout.setVisibility(View.GONE);
				textLayout.setVisibility(View.VISIBLE);

				tv_approver.setText(StringUtil.filterNULL(approver
						.getApproverName()));
				tv_status.setText(StringUtil.filterNULL(approver
						.getApprovalStatus()));
				tv_time.setText(DateUtil.getSystemFromatString(
						approver.getApprovalTime(), true, false, true));

				// The time row is hidden when the raw approval time is empty.
				tv_time.setVisibility(StringUtil.isEmpty(approver
						.getApprovalTime()) ? View.GONE : View.VISIBLE);
			}
		}

		// The whole panel, title and rows, is attached in one step at the end.
		rootLayout.addView(rootView);
	}

	// 响应选择参照对象后返回时
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A 200 result from the picker copies the picked values into the form. The callback then
		// receives each of the two reference field ids and stores its value into _orderId or
		// _relatedReceivedId, which the save listener sends.
		if (requestCode == REQUEST_RECEIVED && resultCode == 200) {

			ExtendFieldLayoutHelper.setValuesToExtendLayout(data,
					_contentLayout, new CallBackForSetRecord() {

						@Override
						public String[] setNeedFieldIds() {
							return new String[] { ReceivedIds.ORDERNAME.getId(),
									ReceivedIds.RELATEDRECEIVEDNAME.getId() };// 返回需要的参照字段id
						}

						@Override
						public void getRecords(String fieldId, String fieldName,
								String value, Object obj, HashMap<String, String> map) {

							if (fieldId.equals(ReceivedIds.ORDERNAME.getId())) {
								_orderId = value;
							} else if (fieldId.equals(ReceivedIds.RELATEDRECEIVEDNAME.getId())) {
								_relatedReceivedId = value;
							}
						}
					});
		} else if (requestCode == ReceivedInfoActivity.REQUEST_APPROVAL && resultCode == 200) {// 审批
			// After an approval action succeeds, the record is fetched again so the approver
			// panels show the new status.
			this.requestByXML(this.METHOD_GETINFO, null);
		}
	}

	/**
	 * 特殊字段click
	 */
	private CallBackForSpecialListener _callBackForSpecialListener = new CallBackForSpecialListener() {

		@Override
		public void specialListener(String _curActivitySpecialId) {

			// The tapped special field must be present in _contentLayout under its field id as
			// tag, because its reference object name and current value are read from it.
			FormFieldLayout formLayout = (FormFieldLayout) _contentLayout
					.findViewWithTag(_curActivitySpecialId);
			String objType = formLayout.getRefObjName();
			String selectName = formLayout.getValue();

			Intent intent = new Intent();
			HashMap<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("fieldId", _curActivitySpecialId);
			// The order picker sends a show-can-add filter, preselects the current order and does
			// not allow an empty choice. The related-receipt picker sends the current received id
			// and order id and allows clearing.
			if (_curActivitySpecialId.equals(ReceivedIds.ORDERNAME.getId())) {
				requestMap.put("isShowCanAddReceivedOnly", "true");

				intent.putExtra("selectNameId", _orderId);
				intent.putExtra("canSelectEmpty", false);
			} else if (_curActivitySpecialId.equals(ReceivedIds.RELATEDRECEIVEDNAME.getId())) {
				requestMap.put("ReceivedId", _receivedId);
				requestMap.put("ObjId", _orderId);

				intent.putExtra("selectNameId", _relatedReceivedId);
				intent.putExtra("canSelectEmpty", true);
			}

			intent.putExtra("selectName", selectName);// 选中值的名字
			intent.putExtra("requestTag", requestMap);// 特殊字段集合
			intent.putExtra("objectType", objType);// 特殊字段所用对象
			intent.putExtra("singleSelection", true);
			intent.putExtra("showOther", false);
			intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
			// The result comes back through onActivityResult under REQUEST_RECEIVED.
			startActivityForResult(intent, REQUEST_RECEIVED);
		}
	};

	/**
	 * 监听新增和更新时，数据提交
	 */
	private OnClickListener _saveOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only fields that exist and are currently shown are validated and submitted; hidden
			// rows are skipped.
			Vector<String> viewFilds = new Vector<String>();
			FormFieldLayout formField = null;
			for (String viewId : _allFiledIdList) {
				formField = (FormFieldLayout) _contentLayout
						.findViewWithTag(viewId);
				if (formField != null && formField.isShown()) {
					viewFilds.add(viewId);
				}
			}

			List<String> errorInfos = ViewUtil.validateFormValues(viewFilds,
					_contentLayout, _context);

			// 检查是否填写正确
			if (errorInfos != null && (!(errorInfos.isEmpty()))) {
				_context.showErrorMsg(errorInfos);
				return;
			}

			ReceivedNewOrUpdateRequest request = new ReceivedNewOrUpdateRequest();

			String value = null;
			String methodName = null;
			FormFieldLayout layout = null;
			for (String viewId : viewFilds) {
				layout = (FormFieldLayout) _contentLayout
						.findViewWithTag(viewId);

				value = layout.getValue();

				// The setter name is "set" plus the field name from the layout. getDeclaredMethod
				// finds only a one-String method declared on ReceivedNewOrUpdateRequest itself, so
				// a field without one throws, is printed and is left out of the request.
				methodName = "set"
						+ StringUtil.toFirstLetterUpperCase(layout
								.getLayOutData().getFieldName());
				try {
					ReceivedNewOrUpdateRequest.class.getDeclaredMethod(
							methodName, String.class).invoke(request,
							new Object[] { value });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 订货单
			request.setOrderId(_orderId);
			// 关联收货单
			request.setRelatedReceivedId(_relatedReceivedId);

			// An empty id creates a new record; otherwise the id is attached and the record is
			// updated.
			if (StringUtil.isEmpty(_receivedId)) {
				requestByXML(METHOD_ADD, request);
			} else {
				request.setReceivedId(_receivedId);
				requestByXML(METHOD_UPDATE, request);
			}
		}
	};

	// 点击工具栏的返回按钮
	@Override
	public boolean onLeftButtonClick() {

		// In view mode back simply closes the activity.
		if (!_isEdite) {
			_context.finish();
			return false;
		}

		// A new record has no view mode to return to, so back closes it. An existing record leaves
		// edit mode, restores the toolbar and rebuilds the read-only page. Every path returns
		// false.
		if (_isNewRecord) {// 新建时
			_context.finish();
		} else {
			_isEdite = false;
			_context.setMoreLayoutVisible(_isEdite, _editAllowed);// more按钮隐现控制
			_context.setFooterLayoutVisible(true);
			_context.setSelectTitleEnable(true);
			updateViewData();
		}
		return false;
	}

	// 按到菜单选择编辑item
	@Override
	public void onMenuSelected(int id) {
		// The menu id is not checked here; any selection switches to edit mode and rebuilds the
		// form.
		super.onMenuSelected(id);
		_isEdite = true;
		_context.setSelectTitleEnable(false);
		updateViewData();
	}

	public void setAllFiledId(List<CommonLayOut> layOutInfoList) {
		// A null or empty list leaves the ids gathered earlier untouched.
		if (layOutInfoList != null && layOutInfoList.size() > 0) {
			_allFiledIdList.clear();

			for (CommonLayOut commonLayOut : layOutInfoList) {
				_allFiledIdList.add(commonLayOut.getFieldId());
			}
		}
	}

	public void saveRecentVisit() {
		// It is called only for existing records from the GETINFO branch, after _response has been
		// set, and passes the received date, the module key, the module name and the activity's
		// intent.
		RecentVisit recentVisit = new RecentVisit(
				_response.getRecord().getReceivedDate(),
				"ProductReceivedModule",
				_context.getString(R.string.module_name_received), _context.getIntent(),
				null);

		_context.saveRecentVisitMessage(recentVisit);
	}

}

/*
 * Shows one received (increment) record that belongs to a product move, lets the user add or edit
 * it, and lists its depot and quality approvers with approval actions. onCreate copies ids from
 * the host activity, and onCreateView inflates the view once and starts an async local query for
 * the field layout. onQueryComplete stores that layout, collects its field ids and fetches the
 * record (code 101). onHandlerMessage routes the server replies: a 101 reply sets the new/edit
 * state and redraws through updateViewData, while add (102) and update (103) replies trigger a
 * fresh 101 fetch. Approver buttons open ReceivedApprovalActivity with request 1010, and a
 * successful return from it also reloads the record.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.TransferHelper;
import com.sollazo.imanage.inventorytransfer.model.IncrementLayout;
import com.sollazo.imanage.received.ReceivedApprovalActivity;
import com.sollazo.imanage.received.model.ReceivedApprover;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.received.ReceivedInfoRequest;
import com.sollazo.imanage.xml.request.received.ReceivedNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.received.ReceivedInfoRecord;
import com.sollazo.imanage.xml.response.received.ReceivedInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class IncrementInfoFragment extends BaseApproveFragment {

	/**
	 * Request code handed to the reference-field listener; onActivityResult copies the picked
	 * values back into the form when this code returns with result 200.
	 */
	public final int REQUEST_RECEIVED = 2201;
	/**
	 * Host activity, cast in onCreate, so this fragment only works inside IncrementInfoActivity;
	 * any other host throws ClassCastException.
	 */
	private IncrementInfoActivity _context;
	/**
	 * Kept across onCreateView calls so the inflated form is reused rather than rebuilt.
	 */
	private View _rootView;
	/**
	 * Filled in initView from the default display and passed to the edit-page builder.
	 */
	private DisplayMetrics dm;

	private LinearLayout _contentLayout;// 內容裝載區
	private LinearLayout _depotApprovalLayout;// 倉庫承認裝載區
	private LinearLayout _supervisionApprovalLayout;// 品質承認裝載區

	private ImanageAsyncQueryHandler _asyncQueryHandler;

	// 要展示的欄位及欄位值等
	private List<CommonLayOut> _layoutInfoList;
	/**
	 * Field ids in layout order, filled by setAllFiledId; the save listener finds each form row by
	 * using these ids as view tags.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	private String _itemId;// KEY必要資訊,Id of the ProductMove
	private String _receivedId;// KEY必要資訊,Id of the ProductReceived
	/**
	 * Taken from the server record in setInitializeData and sent only when a new record is added.
	 */
	private String _productRcvFromInventoryId;// KEY必要資訊,

	private ReceivedInfoResponse _response;
	/**
	 * True while the form shows editable widgets; onMenuSelected turns it on and onLeftButtonClick
	 * turns it off.
	 */
	private boolean _isEdite = false;// 是否是編輯狀態
	/**
	 * Set only from a 101 reply: a record whose received id is empty counts as new.
	 */
	private boolean _isNewRecord = false; // 是否是新增狀態
	private boolean _editAllowed = false; // 是否可以編輯
	private String _buttonKey;// 操作按鈕
	private boolean _storageNoIsMandatory = false;// 單號是否必填
	private boolean _storageNoAutoGen = false;// 單號是否自動產生

	// 特殊欄位回調
	private ExtendFieldLayoutHelper.CallBackForSpecialListener _callBackForSpecialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
		@Override
		public void specialListener(String s) {
		}
	};
	private List<String> _specialFieldList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, because initView and requestByXML both use _context.
		_context = (IncrementInfoActivity) getActivity();
		// Start values only; a 101 reply may replace _receivedId with the id the server returns.
		_receivedId = _context._receivedId;
		_itemId = _context._itemId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates the view and starts the layout query; later calls reuse the same
		// view.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_received_info_layout, container, false);
			initView();
		} else {
			// A view can have only one parent, so the kept view is detached from its old container
			// before it is returned; otherwise the framework throws IllegalStateException when it
			// adds the view again.
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
			// The layout is already loaded at this point, so only the record is fetched again to
			// show current server data.
			requestByXML(101, null);
		}
		return _rootView;
	}

	private void initView() {
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.ll_content_layout);
		_depotApprovalLayout = (LinearLayout) _rootView.findViewById(R.id.ll_depot_approval_layout);
		_supervisionApprovalLayout = (LinearLayout) _rootView.findViewById(R.id.ll_supervision_approval_layout);
		_context.setSaveButtonClickListener(_saveOnClickListener);
		// Token 1 and the query name "queryLayOut" are what onQueryComplete matches; the result
		// arrives asynchronously.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", IncrementLayout.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String queryName, List objList) {
		super.onQueryComplete(token, cookie, queryName, objList);
		switch (token) {
		case 1:
			if (queryName.equals("queryLayOut")) {
				// If the layout list is null or empty, no field ids are collected and no record is
				// requested, so the form stays blank.
				if (objList != null && objList.size() > 0) {
					_layoutInfoList = objList;
					setAllFiledId(_layoutInfoList);
					requestByXML(101, null);
				}
			}
			break;
		}
	}
	
	/** 提交表單View */
	private android.view.View.OnClickListener _saveOnClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only rows that exist and are currently shown are collected, so hidden fields are
			// neither validated nor sent.
			final Vector<String> commitFields = new Vector<String>();
			// 遍历所要展示的字段
			for (String filedId : _allFiledIdList) {
				FormFieldLayout curLayout = (FormFieldLayout) _contentLayout
						.findViewWithTag(filedId);
				if (curLayout != null && curLayout.isShown()) {
					commitFields.add(filedId);
				}
			}
			List<String> warnMsg = ViewUtil.validateFormValues(commitFields,
					_contentLayout, _context);
			// A null or empty warning list means every collected field passed validation.
			if (warnMsg == null || warnMsg.isEmpty()) {
				ReceivedNewOrUpdateRequest request = new ReceivedNewOrUpdateRequest();
				for (String fileld : commitFields) {
					FormFieldLayout curLayout = (FormFieldLayout) _contentLayout
							.findViewWithTag(fileld);
					String value = curLayout.getValue();
					String tagName = curLayout.getLayOutData().getFieldName();
					// A field named "storageNo" gives "setStorageNo"; the request class must
					// declare exactly that setter with one String parameter. Otherwise the
					// exception is printed and the field is skipped without telling the user.
					String methodName = "set" + StringUtil.toFirstLetterUpperCase(tagName);
					try {
						Method declaredMethod = ReceivedNewOrUpdateRequest.class.getDeclaredMethod(methodName, String.class);
						declaredMethod.invoke(request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// An empty received id means the record is new: it is added (102) with the
				// inventory id and the activity's move id as owner. Otherwise it is updated (103)
				// by its id.
				if (StringUtil.isEmpty(_receivedId)) {// 新增
					request.setProductRcvFromInventoryId(_productRcvFromInventoryId);
					request.setOwnerId(_context._moveId);
					requestByXML(102, request);
				} else {// 编辑
					request.setReceivedId(_receivedId);
					requestByXML(103, request);
				}
			} else {
				_context.showErrorMsg(warnMsg);
			}
		}

	};

	/**
	 * The what code picks the endpoint and comes back unchanged in onHandlerMessage. The progress
	 * dialog opened here is closed there on every reply.
	 */
	private void requestByXML(int what, Object object) {
		_context.showProgressDialog();
		if (what == 101) {
			// The fetch sends _receivedId and _itemId; onHandlerMessage treats an empty received
			// id in the reply as a new record.
			ReceivedInfoRequest request = new ReceivedInfoRequest();
			request.setReceivedId(_receivedId);
			request.setOwnerType("ProductMove");
			request.setOwnerId(_itemId);
			NetWorkUtil.requestByXML(_context, _handler, what, "m/mProductReceivedInfo.do?method=doShowProductReceivedInfo&ownerType=ProductMove", request,
					ReceivedInfoResponse.class);
		} else if (what == 102) {
			NetWorkUtil.requestByXML(getActivity(), _handler, what, "m/mProductReceivedInfo.do?method=doAddProductReceived&ownerType=ProductMove", object,
					ReceivedInfoResponse.class);
		} else if (what == 103) {
			NetWorkUtil.requestByXML(getActivity(), _handler, what, "m/mProductReceivedInfo.do?method=doUpdateProductReceived&ownerType=ProductMove", object,
					ReceivedInfoResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int what, int result, Object msg) {
		super.onHandlerMessage(what, result, msg);
		_context.dismissProgressDialog();
		// Only a positive result is handled; on any other result the dialog is closed and the
		// screen stays as it was.
		if (result > 0) {
			switch (what) {
			case 101:
				_response = (ReceivedInfoResponse) msg;
				if (_response != null && _response.getRecord() != null) {
					// The id is written back to the activity too, so the save listener and the
					// host use the same value.
					_receivedId = _response.getRecord().getReceivedId();
					_context._receivedId = _receivedId;
					// New record: the screen opens straight in edit mode with the "add" title.
					// Existing record: it opens read-only, titled with the received number.
					if (StringUtil.isEmpty(_receivedId)) {// 新增
						_context.setTitleText(_context.getResources().getString(R.string.add_increment));
						_isEdite = true;
						_isNewRecord = true;
					} else {
						_context.setTitleText(_response.getRecord().getReceivedNo());
						_context.setSelectTitleEnable(true);
						_isEdite = false;
						_isNewRecord = false;
					}
					_context.setNoteListAndVisible(_response.getStatus().getNotes());
					saveRecentVisit();
					updateViewData();
				}
				break;
			case 102:
				_response = (ReceivedInfoResponse) msg;
				if (_response != null && _response.getRecord() != null) {
					// After an add, the new id is kept so the 101 refetch loads the saved record
					// and switches to view mode.
					_receivedId = _response.getRecord().getReceivedId();
					requestByXML(101, null);
				}
				break;
			case 103:
				// The update reply body is not used; the record is simply fetched again.
				requestByXML(101, null);
				break;
			}
		}
	}

	@Override
	public void updateViewData() {
		// Must run before setActivityViewVisible, because it sets the _editAllowed and _buttonKey
		// values that call reads.
		setInitializeData(_response.getRecord());
		_context.setActivityViewVisible(_isNewRecord, _isEdite, _editAllowed, _buttonKey, this);
		if (_isEdite) {
			// The content is cleared before each rebuild so that switching modes does not stack
			// duplicate rows.
			_contentLayout.removeAllViews();
			// Builds editable rows; reference-field picks come back through REQUEST_RECEIVED, and
			// the status field id is passed as the extra id array.
			ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList, _response.getRecord(), _context, dm, this, 
					ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_RECEIVED,
					ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList), null, null, null, null, null, 
					new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList, _callBackForSpecialListener)), new String[] {TransferHelper.IncrementIds.STATUS.getId()});
		} else {
			_contentLayout.removeAllViews();
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, _response.getRecord(), _context, new String[] {}, "");
		}
		ViewUtil.setIdNumberOptionalBySystem(TransferHelper.IncrementIds.CODE.getId(), _contentLayout, _storageNoIsMandatory, _storageNoAutoGen, true);
		setDepotAndSupervisionApprvoal(_response.getRecord());
	}

	/** 根据record设置初始化数据 */
	private void setInitializeData(ReceivedInfoRecord record) {
		// Missing or unreadable flags default to false, so editing and the storage-number rules
		// stay off.
		_editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
		_buttonKey = StringUtil.filterNULL(record.getButtonKey());
		_storageNoIsMandatory = StringUtil.toBoolean(record.getStorageNoIsMandatory(), false);
		_storageNoAutoGen = StringUtil.toBoolean(record.getStorageNoAutoGen(), false);
		_productRcvFromInventoryId = StringUtil.filterNULL(record.getProductRcvFromInventoryId());
	}
	
	private void setDepotAndSupervisionApprvoal(ReceivedInfoRecord record) {
		if (record == null) {return;}
		// Approver panels are hidden while editing and return only when the view-mode redraw runs.
		if (_isEdite) {
			_depotApprovalLayout.setVisibility(View.GONE);
			_supervisionApprovalLayout.setVisibility(View.GONE);
			return;
		}
		List<ReceivedApprover> depotApproverList = record.getDepotApproverList();
		// A panel is shown only when its approver list is non-empty; a null or empty list hides
		// it.
		if (depotApproverList != null && depotApproverList.size() > 0) {
			_depotApprovalLayout.setVisibility(View.VISIBLE);
			setApproverList(_depotApprovalLayout, depotApproverList, _context.getString(R.string.shipment_acceptance));
		} else {
			_depotApprovalLayout.setVisibility(View.GONE);
		}
		
		List<ReceivedApprover> supervisionApproverList = record.getSupervisionApproverList();
		if (supervisionApproverList != null && supervisionApproverList.size() > 0) {
			_supervisionApprovalLayout.setVisibility(View.VISIBLE);
			setApproverList(_supervisionApprovalLayout, supervisionApproverList, _context.getString(R.string.quality_acceptance));
		} else {
			_supervisionApprovalLayout.setVisibility(View.GONE);
		}
	}
	
	/** 填充倉庫承認和品質承認 */
	private void setApproverList(LinearLayout linearLayout, List<ReceivedApprover> receivedApproverList, String title) {
		// The panel is cleared first so repeated redraws replace the old content instead of adding
		// to it.
		linearLayout.removeAllViews();
		View rootView = LayoutInflater.from(_context).inflate(R.layout.received_approval_layout, null);
		((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
		LinearLayout listLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_list_content_layout);
		for (int i = 0; i < receivedApproverList.size(); i++) {
			View approvalItemView = LayoutInflater.from(_context).inflate(R.layout.received_approval_item_layout
					, listLinearLayout, false);
			listLinearLayout.addView(approvalItemView);
			LinearLayout buttonLinearLayout = (LinearLayout) approvalItemView.findViewById(R.id.ll_button_layout);
			LinearLayout textLinearLayout = (LinearLayout) approvalItemView.findViewById(R.id.ll_text_layout);
			TextView userNameTextView = (TextView) approvalItemView.findViewById(R.id.tv_approver);//审批人名字
			TextView approvalStatusTextView = (TextView) approvalItemView.findViewById(R.id.tv_status);// 审批状态
			TextView approvalTimeTextView = (TextView) approvalItemView.findViewById(R.id.tv_time);// 审批时间
			View viewLine = approvalItemView.findViewById(R.id.view_line);
			// The divider under the last approver is hidden, so e.g. three approvers show two
			// lines.
			if (i == receivedApproverList.size() - 1) {
				viewLine.setVisibility(View.GONE);
			}
			final ReceivedApprover approver = receivedApproverList.get(i);
			final boolean approvable = StringUtil.toBoolean(approver.getApprovable(), false);
			// Approvers the current user may act on get action buttons; all others show name,
			// status and time as text.
			if (approvable) {// true，所有者，操作按钮
				buttonLinearLayout.setVisibility(View.VISIBLE);
				textLinearLayout.setVisibility(View.GONE);
				userNameTextView.setTextColor(_context.getResources().getColor(R.color.cor3));
				userNameTextView.setText(StringUtil.filterNULL(approver.getApproverName()));
				View buttonView = LayoutInflater.from(_context).inflate(R.layout.layout_approval_phase_appover_button, null);
				final TextView btnReject = (TextView) buttonView.findViewById(R.id.textView1);//驳回
				final TextView btnApproval = (TextView) buttonView.findViewById(R.id.textView2);//承认
				final TextView btnRevert = (TextView) buttonView.findViewById(R.id.textView3);//撤销
				View separator1 = buttonView.findViewById(R.id.separator1);
				separator1.setVisibility(View.GONE);
				String buttonKeyStr = StringUtil.filterNULL(approver.getButtonKey());
				// A key string such as "depot,revertd2" shows the approve and revert buttons;
				// unknown keys are ignored, and an empty key string shows no button.
				String[] buttonKeyArray = buttonKeyStr.split(",");
				for (int j = 0; j < buttonKeyArray.length; j++) {
					final String itemButtonKey = buttonKeyArray[j];
					// All three buttons open the same approval activity with request 1010; they
					// differ only in OpType, which carries the matched key.
					if ("revertd".equalsIgnoreCase(itemButtonKey) || "revertc".equalsIgnoreCase(itemButtonKey)) {//驳回
						btnReject.setVisibility(View.VISIBLE);
						ViewUtil.setApproveButtonDrawable(_context, btnReject, _context.getResources().getDrawable(R.drawable.icon_reject));
						btnReject.setText(_context.getString(R.string.rejected));
						btnReject.setTextColor(_context.getResources().getColor(R.color.cor20));
						btnReject.setBackgroundResource(R.drawable.red_revert_textview_border);//设置边框背景
						btnReject.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(_context, ReceivedApprovalActivity.class);
								intent.putExtra("ObjType", "ProductMove");
								intent.putExtra("ApprovalId", approver.getApprovalId());
								intent.putExtra("Approver", approver);
								intent.putExtra("OpType", itemButtonKey);
								startActivityForResult(intent, IncrementInfoActivity.REQUEST_APPROVAL);
							}
						});
					} else if ("depot".equalsIgnoreCase(itemButtonKey) || "check".equalsIgnoreCase(itemButtonKey)) {//承认
						btnApproval.setVisibility(View.VISIBLE);
						ViewUtil.setApproveButtonDrawable(_context, btnApproval, _context.getResources().getDrawable(R.drawable.icon_approve));
						btnApproval.setText(_context.getResources().getString(R.string.approved));
						btnApproval.setTextColor(_context.getResources().getColor(R.color.cor41));
						btnApproval.setBackgroundResource(R.drawable.green_textview_border);//设置边框背景
						btnApproval.setOnClickListener(new View.OnClickListener() {// 承认
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(_context, ReceivedApprovalActivity.class);
								intent.putExtra("ObjType", "ProductMove");
								intent.putExtra("ApprovalId", approver.getApprovalId());
								intent.putExtra("Approver", approver);
								intent.putExtra("OpType", itemButtonKey);
								startActivityForResult(intent, IncrementInfoActivity.REQUEST_APPROVAL);
							}
						});
					} else if ("revertd2".equalsIgnoreCase(itemButtonKey) || "revertc2".equalsIgnoreCase(itemButtonKey)) {//撤销
						btnRevert.setVisibility(View.VISIBLE);
						ViewUtil.setApproveButtonDrawable(_context, btnRevert, _context.getResources().getDrawable(R.drawable.icon_revert));
						btnRevert.setText(_context.getResources().getString(R.string.revert));
						btnRevert.setTextColor(_context.getResources().getColor(R.color.cor20));
						btnRevert.setBackgroundResource(R.drawable.red_revert_textview_border);//设置边框背景
						btnRevert.setOnClickListener(new View.OnClickListener() {// 撤销
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(_context, ReceivedApprovalActivity.class);
								intent.putExtra("ObjType", "ProductMove");
								intent.putExtra("ApprovalId", approver.getApprovalId());
								intent.putExtra("Approver", approver);
								intent.putExtra("OpType", itemButtonKey);
								startActivityForResult(intent, IncrementInfoActivity.REQUEST_APPROVAL);
							}
						});
					}
				}
				buttonLinearLayout.addView(buttonView);
			} else {// 签名
				userNameTextView.setTextColor(_context.getResources().getColor(R.color.cor2));
				buttonLinearLayout.setVisibility(View.GONE);
				textLinearLayout.setVisibility(View.VISIBLE);// false，文本
				userNameTextView.setText(StringUtil.filterNULL(approver.getApproverName()));
				String approvalStatusStr = StringUtil.filterNULL(approver.getApprovalStatus());
				approvalStatusTextView.setText(approvalStatusStr);
				// The approval time is formatted for display, and the row is hidden when the raw
				// time is empty.
				String approvalTimeStr = DateUtil.getSystemFromatString(approver.getApprovalTime(), true, false, true);
				approvalTimeTextView.setText(approvalTimeStr);
				approvalTimeTextView.setVisibility(StringUtil.isEmpty(approver.getApprovalTime()) ? View.GONE : View.VISIBLE);
			}
		}
		linearLayout.addView(rootView);
	}

	/** 回调方法 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the success result used by the activities started from here: reference picks fill
		// form fields, and approval actions reload the record.
		if (requestCode == REQUEST_RECEIVED && resultCode == 200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, null);
		} else if (requestCode == IncrementInfoActivity.REQUEST_APPROVAL && resultCode == 200) {
			requestByXML(101, null);
		}
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
	}

	/** 左键点击 */
	@Override
	public boolean onLeftButtonClick() {
		// Pressing back from view mode, or while a new record is being added, closes the activity.
		// Pressing it while editing an existing record returns to view mode.
		if (!_isEdite) {
			_context.finish();
			return false;
		}
		if (_isNewRecord) {
			_context.finish();
			return false;
		}
		_isEdite = false;
		_context.setMoreLayoutVisible(_isEdite, _editAllowed);
		_context.setFooterLayoutVisible(true);
		_context.setSelectTitleEnable(true);
		updateViewData();
		return false;
	}

	@Override
	public void onMenuSelected(int mySelectMenuItem) {
		super.onMenuSelected(mySelectMenuItem);
		// A menu selection switches to edit mode and disables the title selector until editing
		// ends.
		_isEdite = true;
		_context.setSelectTitleEnable(false);
		updateViewData();
	}

	/** set相关字段id列表 */
	public void setAllFiledId(List<CommonLayOut> layoutInfoList) {
		// A null or empty list leaves the previously collected ids as they were.
		if (layoutInfoList != null && layoutInfoList.size() > 0) {
			_allFiledIdList.clear();
			for (CommonLayOut layoutObj : layoutInfoList) {
				_allFiledIdList.add(layoutObj.getFieldId());
			}
		}
	}
	
	/** 保存当前信息到最近查看 */
	private void saveRecentVisit() {
		// The entry is stored with type "ProRecFromInv", the record's received date and the
		// activity's launch intent.
		_context.saveRecentVisitMessage(new RecentVisit(_response.getRecord().getReceivedDate()
		, "ProRecFromInv", _context.getString(R.string.inventory_transfer_increment)
		, _context.getIntent(), null));
	}

}

/*
 * Shows one business trip record as a form of header fields plus a list of detail rows, and lets
 * the user edit, save, delete or open those rows. onCreate builds the async query handler, and
 * onCreateView inflates the view once and starts a layout query. onQueryComplete splits the
 * returned layout by section and calls updateViewData, which draws _context._info in edit or view
 * mode and rebuilds the detail rows. Saving validates the fields, copies each value into a request
 * by reflection and posts an add or update; onHandlerMessage then reports the result. Reference
 * fields open a selection screen whose result onActivityResult writes back into the field.
 */
package com.sollazo.imanage.businesstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.BusinessTripApprovalLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.businesstrip.BusinessTripDetailInfoActivity;
import com.sollazo.imanage.businesstrip.BusinessTripTabActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.SlideHiddenRelativeLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.businesstrip.BusinessTripInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripDetailInfo;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BusinessTripInfoFragment extends BaseFragment {
	public static final String TAG = BusinessTripInfoFragment.class
			.getSimpleName();
	private static final String _URLTEXT = "m/mLayout.do?method=doDownloadTextXML&xmlName=pmoinfo.xml";

	// 请求类型
	private static final int METHOD_DELETE = 2;
	/**
	 * Request type codes passed to NetWorkUtil; the same value comes back as method in
	 * onHandlerMessage and picks the outcome.
	 */
	private static final int METHOD_ADD = 3;
	private static final int METHOD_UPDATE = 4;

	// 请求URL
	private static final String _URL_DELETE = "m/mPmo.do?method=deletePMO";
	private static final String _URL_ADD = "m/mPmo.do?method=createPMO";
	private static final String _URL_UPDATE = "m/mPmo.do?method=updatePMO";
	/**
	 * Request code for the selection screen; onActivityResult only handles results that carry this
	 * code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	/**
	 * Set in onCreate; the fragment reads the shared record state _info and _isNweRecord from
	 * here.
	 */
	private BusinessTripTabActivity _context;
	private ScrollView _parentScrollView;
	private LinearLayout _recrodViewLayout;
	private LinearLayout _linearLayout2;

	private LinearLayout _detailRecrodViewLayout;

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private ArrayList _layOutList;
	private View _rootView;
	/**
	 * Field ids of section "1" in layout order; they drive both validation and the reflective copy
	 * into the save request.
	 */
	private Vector<String> _infoFiledIdList = new Vector<String>();
	private View _ButtomView;
	private View _addButton;

	/**
	 * Section "1" layouts, used to draw the header form.
	 */
	private ArrayList _infolayout;

	/**
	 * Section "2" layouts, handed to the detail screen for each row.
	 */
	private ArrayList _detaillayout;

	private ObjectRecord approvalList;
	public boolean _isEditableView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast fails with ClassCastException if the host activity is not a
		// BusinessTripTabActivity.
		_context = (BusinessTripTabActivity) getActivity();

		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
	}

	/**
	 * Requires initView to have run, because _ButtomView and _addButton are null until
	 * onCreateView inflates the layout.
	 */
	public void setEditable(boolean isEditableView) {
		_isEditableView = isEditableView;
		if (isEditableView) {
			_ButtomView.setVisibility(View.VISIBLE);
			_addButton.setVisibility(View.VISIBLE);
		} else {
			_ButtomView.setVisibility(View.GONE);
			_addButton.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused. On reuse it is detached from its old parent,
		// since a view can have only one parent and adding it again would throw
		// IllegalStateException.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_meeting_info,
					container, false);// 页面布局
			initView(_rootView);
			// A new record starts in edit mode with the save and add buttons shown.
			setEditable(_context._isNweRecord);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// The layout is queried on every onCreateView; the result arrives in onQueryComplete under
		// token 1.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				BusinessTripApprovalLayOut.class);
		return _rootView;
	}

	private void initView(View v) {

		_parentScrollView = (ScrollView) v.findViewById(R.id.scrollView1);

		// 界面布局
		_recrodViewLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
		_linearLayout2 = (LinearLayout) v.findViewById(R.id.linearLayout2);
		_detailRecrodViewLayout = (LinearLayout) v
				.findViewById(R.id.linearLayout3);
		_ButtomView = v.findViewById(R.id.button1);
		_ButtomView.setOnClickListener(this);
		_addButton = v.findViewById(R.id.adddisplay);
		_addButton.setOnClickListener(this);
		// 修改标题
		TextView titleLabel = (TextView) v.findViewById(R.id.titleLabel);
		titleLabel.setText(R.string.businesstrip_detail);
	}

	@Override
	public void updateViewData() {

		// If the record has not loaded yet, nothing is drawn.
		if (_context._info == null) {
			return;
		}
		// Old field views are cleared first, so switching between view and edit mode does not
		// stack a second copy of the form.
		_recrodViewLayout.removeAllViews();
		if (_isEditableView) {
			// Edit mode passes _refreenceFieldListener, so tapping a reference field opens the
			// selection screen.
			ViewUtil.getContentpage4Edit((Button) null, _recrodViewLayout, _infolayout,
					_context._info, _context, (DisplayMetrics) null, this,
					_refreenceFieldListener, (String[]) null);// 页面布局
		} else {
			// View mode shows "-" where a value is absent.
			ViewUtil.getPageContent4View(null, _recrodViewLayout, _infolayout,
					_context._info, _context, null, "-");// 页面布局，页面刷新
		}
		List<BusinessTripDetailInfo> itemsList = _context._info.getItems();
		setItemData(itemsList);
		if (_context._isNweRecord) {
			_linearLayout2.setVisibility(View.GONE);
		}
	}

	/**
	 * A null list returns early and leaves any rows already shown; otherwise every row is rebuilt
	 * from scratch.
	 */
	private void setItemData(List<BusinessTripDetailInfo> itemsList) {
		if (itemsList == null) {
			return;
		}
		_detailRecrodViewLayout.removeAllViews();
		for (int i = 0; i < itemsList.size(); i++) {
			BusinessTripDetailInfo info = itemsList.get(i);
			SlideHiddenRelativeLayout slideHiddenRelativeLayout = (SlideHiddenRelativeLayout) _context
					.getLayoutInflater().inflate(
							R.layout.meeting_detail_item_view, null);

			TextView object1 = (TextView) slideHiddenRelativeLayout
					.findViewById(R.id.textinfo1);
			object1.setText(info.getDetialId() + " - " + info.getLocation());

			TextView object2 = (TextView) slideHiddenRelativeLayout
					.findViewById(R.id.textinfo2);
			object2.setText(_context.getResources().getString(
					R.string.interaction_date)
					+ "："
					+ info.getStartDate()
					+ " ~ "
					+ info.getEndDate());
			TextView object3 = (TextView) slideHiddenRelativeLayout
					.findViewById(R.id.textinfo3);
			object3.setText(_context.getResources().getString(
					R.string.meeting_approval_participants)
					+ "："
					+ info.getParticipants());

			// Only the last row loses its separator; with 3 items, i = 2 gives 3 >= 3.
			if (i + 1 >= itemsList.size()) {
				slideHiddenRelativeLayout.findViewById(R.id.separator)
						.setVisibility(View.GONE);
			}

			slideHiddenRelativeLayout
					.setSlideHiddenListener(_SlideHiddenListener);
			slideHiddenRelativeLayout.setSlideHiddenAble(true);
			slideHiddenRelativeLayout.setParentScrollView(_parentScrollView);
			// The row carries its item, so onClick can pass it to the detail screen.
			slideHiddenRelativeLayout.setTag(info);
			slideHiddenRelativeLayout.setOnClickListener(this);

			_detailRecrodViewLayout.addView(slideHiddenRelativeLayout);

		}

	}

	@Override
	public void onQueryComplete(int token, Object cookie, String selection,
			List list) {
		switch (token) {
		case 1:
			// A null list returns before anything is stored, so the previous layout stays in use.
			if (selection.equals("queryLayOut")) {
				if (list == null) {
					return;
				}
				_layOutList = (ArrayList) list;
				// The layout is split before updateViewData, because the form is drawn from
				// _infolayout.
				setAllFiledId(list);
				updateViewData();
			}
			break;

		default:
			break;

		}

	}

	private void requestByXML(int method, String url, XmlRequest request,
			Class<? extends XmlResponse> clazz) {

		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, method, url, request,
				clazz);

	}

	/**
	 * 数据解析完毕后的处理
	 */
	@Override
	public void onHandlerMessage(int method, int responseCode, Object result) {
		// 关闭Progress
		_context.dismissProgressDialog();
		// A responseCode of zero or below is dropped silently; the progress dialog has already
		// been dismissed above.
		if (responseCode <= 0) {
			return;
		}

		switch (method) { // 根据请求类型处理返回结果
		case METHOD_DELETE:
		case METHOD_ADD:
			_context.displayMessage(R.string.success_operation);
			// Add and delete close the whole activity. Update instead returns the host to its
			// prior state through its left button handler.
			_context.finish();
			break;
		case METHOD_UPDATE:
			_context.displayMessage(R.string.success_save);
			_context.onLeftButtonClick(null);
			break;

		default:
			break;
		}
	}

	/**
	 * 保存
	 *
	 * @param view
	 */
	public void onSaveInfoBtnClick(View view) {
		// Validation runs first; any error message stops the save before a request is built.
		List<String> errorList = ViewUtil.validateFormValues(_infoFiledIdList,
				_recrodViewLayout, _context);
		if (errorList != null && !errorList.isEmpty()) {
			_context.showErrorMsg(errorList);
			return;
		}
		// 设置基本信息
		BusinessTripInfoRequest businessTripRequest = new BusinessTripInfoRequest();

		Iterator<String> iterator = _infoFiledIdList.iterator();
		while (iterator.hasNext()) {
			String fieldId = iterator.next();
			// Each field view is found by a tag equal to its field id.
			FormFieldLayout fieldView = (FormFieldLayout) _recrodViewLayout
					.findViewWithTag(fieldId);

			String fieldValue = fieldView.getValue();
			String fieldName = fieldView.getLayOutData().getFieldName();

			Method setMethod;
			try {
				// For example, a fieldName of "location" becomes "setLocation", which must take
				// one String. If no such setter exists, the exception is printed and that field is
				// left out of the request.
				String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
				setMethod = businessTripRequest.getClass().getMethod(methodName, String.class);
				setMethod.invoke(businessTripRequest, fieldValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// _isNweRecord chooses between the create and update URLs.
		if (_context._isNweRecord) {
			requestByXML(METHOD_ADD, _URL_ADD, businessTripRequest, XmlResponse.class);
		} else {
			businessTripRequest.setRecordId(_context._Recordid);
			requestByXML(METHOD_UPDATE, _URL_UPDATE, businessTripRequest, XmlResponse.class);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a resultCode of 200 is accepted here, not Activity.RESULT_OK.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			HashMap<String, String> requestTag = (HashMap) data
					.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			// The requestTag map put into the launch intent is read back to know which field the
			// selection belongs to.
			String fieldID = requestTag.get("fieldId");
			FormFieldLayout fieldView = (FormFieldLayout) _recrodViewLayout
					.findViewWithTag(fieldID);
			fieldView.setValue(selectName);

			// Only for field "-21805" is the whole selected record kept, on top of its display
			// name.
			if ("-21805".equals(fieldID)) {
				approvalList = (ObjectRecord) data.getSerializableExtra("result");
			}
		}
	}

	/**
	 * 取消编辑
	 */
	@Override
	public boolean onLeftButtonClick() {
		// Cancel applies only to an existing record in edit mode. Returning true consumes the
		// press; otherwise false lets the host handle it.
		if (!_context._isNweRecord && _isEditableView) {
			setEditable(false);

			updateViewData();
			return true;
		}
		return false;
	}

	/**
	 * 上下文菜单操作
	 */
	@Override
	public void onMenuSelected(int itemId) {
		// KEY_EDIT switches to edit mode and redraws. KEY_DELETE sends the delete request.
		switch (itemId) {
		case BaseTabActivity.KEY_EDIT:
			setEditable(true);
			updateViewData();
			break;
		case BaseTabActivity.KEY_DELETE:
			BusinessTripInfoRequest deleteRequest = new BusinessTripInfoRequest();
			deleteRequest.setRecordId(_context._Recordid);
			requestByXML(METHOD_DELETE, _URL_DELETE, deleteRequest,
					XmlResponse.class);
			break;
		}
	}

	/*****
	 * 获取可编辑的字段信息。
	 */
	public void setAllFiledId(List<CommonLayOut> result) {
		// A null or empty layout returns early and leaves the previous lists untouched.
		if (result == null || result.size() <= 0) {
			return;
		}
		// 保存页面元素的fieldID
		_infoFiledIdList.clear();
		_infolayout = new ArrayList();
		_detaillayout = new ArrayList();
		for (CommonLayOut layout : result) {
			// Section "1" holds header fields and section "2" holds detail fields; layouts with
			// any other section id are ignored.
			if("1".equals(layout.getSectionId())){
				_infoFiledIdList.add(layout.getFieldId());
				_infolayout.add(layout);
			}else if ("2".equals(layout.getSectionId())){
				_detaillayout.add(layout);
			}
		}
	}

	// 关联字段点击事件。
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The clicked view's tag holds the field id, which is used to find its
			// FormFieldLayout.
			String fileName = (String) view.getTag();
			FormFieldLayout recordView = (FormFieldLayout) _recrodViewLayout
					.findViewWithTag(fileName);
			String selectName = recordView.getValue();
			String objectType = recordView.getRefObjName();
			// 调用查询线上APP
			Intent serachContacts = new Intent(_context,
					SelectObjectOnLineInfoActivity.class);
			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fileName);
			serachContacts.putExtra("selectName", selectName);
			// "UserAndCommitteesTeams" references are searched as "InternalUser" with a menuType,
			// not under their own type.
			if ("UserAndCommitteesTeams".equals(objectType)) {
				serachContacts.putExtra("objectType", "InternalUser");
				serachContacts.putExtra("menuType", "UserAndCommitteesTeams");
			} else if ("-21507".equals(fileName)) {
				serachContacts.putExtra("objectType", "PMOApprovalList");
				serachContacts.putExtra("singleSelection", true);
				requestTag.put("pmoId", _context._info.getRecordId());
				if(_context._isNweRecord){
					requestTag.put("requestType", "doShowAdd");
				}else{
					requestTag.put("requestType", "doShowInfo");
				}

			} else {
				serachContacts.putExtra("objectType", objectType);
			}

			serachContacts.putExtra("requestTag", requestTag);
			startActivityForResult(serachContacts, REQUESTCODE_ONLINEACTIVITY);
		}
	};

	private SlideHiddenRelativeLayout.SlideHiddenListener _SlideHiddenListener = new SlideHiddenRelativeLayout.SlideHiddenListener() {
		// Remembers the last opened hidden panel, so opening one row's panel closes the panel of
		// the previous row.
		View hasShowView;

		@Override
		public void showView(RelativeLayout rootView) {

			View contentView = rootView.findViewById(R.id.hidden_field);
			// The previous panel is closed only when it belongs to a different row.
			if (hasShowView != null && !hasShowView.equals(contentView)) {
				hasShowView.setVisibility(View.GONE);
			}

			if (contentView != null
					&& contentView.getVisibility() == View.GONE) {
				contentView.setVisibility(View.VISIBLE);
			}
			hasShowView = contentView;
		}

		@Override
		public void hideView(RelativeLayout rootView) {
			View contentView = rootView.findViewById(R.id.hidden_field);
			// Hiding only acts on a panel that is currently visible.
			if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
				contentView.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// One click handler serves the save button, every detail row and the add button, told
		// apart by view id.
		switch (v.getId()) {
			case R.id.button1: // 保存按钮
				onSaveInfoBtnClick(v);
				break;
			case R.id.slideHiddenRelativeLayout:
				BusinessTripDetailInfo tag = (BusinessTripDetailInfo) v.getTag();
				Intent intent = new Intent(_context,BusinessTripDetailInfoActivity.class);
				// The cast works because ArrayList is Serializable.
				intent.putExtra("detailLayout", (Serializable)_detaillayout);
				intent.putExtra("BusinessTripDetailInfo",tag);
				startActivity(intent);
				break;
			case R.id.adddisplay:
				// No item is passed here, so the detail screen opens without an existing row.
				Intent intent1 = new Intent(_context,BusinessTripDetailInfoActivity.class);
				intent1.putExtra("detailLayout", (Serializable) _detaillayout);
				startActivity(intent1);
				break;
			default:
				break;
		}
	}
}

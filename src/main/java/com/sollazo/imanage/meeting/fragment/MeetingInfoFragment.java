/*
 * Shows and edits one meeting record and lists its detail items, reading the record and its
 * new-or-existing flag from the host MeetingTabActivity. onCreateView inflates and caches the root
 * once, then starts a "queryLayOut" database query on token 1. onQueryComplete stores the layouts
 * and their field ids, then updateViewData renders the form in edit or read mode and fills the
 * item rows. Saving validates the fields and copies each value into a MeetingInfoRequest through
 * reflection before sending an add or update. Replies arrive in onHandlerMessage, keyed by the
 * method ids below.
 */
package com.sollazo.imanage.meeting.fragment;

import android.content.Context;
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
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.SlideHiddenRelativeLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.meeting.MeetingDetailInfoActivity;
import com.sollazo.imanage.meeting.MeetingTabActivity;
import com.sollazo.imanage.meeting.model.MeetingLayOut;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.meeting.MeetingInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.meeting.MeetingDetailInfo;
import com.sollazo.imanage.xml.response.meeting.MeetingInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class MeetingInfoFragment extends BaseFragment {
	public static final String TAG = "MeetingInfoFragment";
	private static final String _URL_TEXT = "m/mLayout.do?method=doDownloadTextXML&xmlName=meetingInfo.xml";
	private static final String _URL_DELETE = "m/mPmo.do?method=deletePMO";
	private static final String _URL_ADD = "m/mPmo.do?method=createPMO";
	/**
	 * Paths are passed to NetWorkUtil.requestByXML as they stand, paired with a method id.
	 */
	private static final String _URL_UPDATE = "m/mPmo.do?method=updatePMO";

	/**
	 * These ids travel with each request and choose the branch in onHandlerMessage.
	 */
	private static final int METHOD_DELETE = 2;
	private static final int METHOD_ADD = 3;
	private static final int METHOD_UPDATE = 4;

	// 左侧表单列表
	private LinearLayout _recrodViewLayout;
	private ScrollView _parentScrollView;
	private LinearLayout _linearLayout2;
	// 右侧列表
	private LinearLayout _detailRecrodViewLayout;

	public final static int REQUESTCODE_ONLINEACTIVITY = 5;
	private MeetingTabActivity _context;

	// 全部字段的id
	private Vector<String> _allFiledIdList = new Vector<String>();
	// 表单字段
	private List _layOutList;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	public boolean _isEditableView;// 表单是否可以编辑

	/**
	 * Stays null until the first save builds it, and onResume sends whatever it holds.
	 */
	private MeetingInfoRequest _request;
	/**
	 * Set only when field "-21805" returns a selection.
	 */
	private ObjectRecord approvalList;

	private View _rootView;
	private View _ButtomView;
	private View _addButton;

	// 刷新
	@Override
	public void onResume() {
		super.onResume();
		// Reissued on every resume with method id 5, which has no case in onHandlerMessage.
		this.requestByXML(5, MeetingInfoFragment._URL_TEXT,
				this._request, MeetingInfoResponse.class);
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be a MeetingTabActivity; any other host throws here.
		_context = (MeetingTabActivity) getActivity();
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);

	}

	/**
	 * Uses views bound in initView, so it must not run before onCreateView.
	 */
	public void setEditable(boolean display) {
		this._isEditableView = display;
		if (display) {
			this._ButtomView.setVisibility(View.VISIBLE);
			this._addButton.setVisibility(View.VISIBLE);
		} else {
			this._ButtomView.setVisibility(View.GONE);
			this._addButton.setVisibility(View.GONE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_meeting_info,
					container, false);
			initView(_rootView);
			// New records start editable; existing ones start read-only.
			setEditable(_context._isNweRecord);
		} else {
			// 缓存的rootView需要判断是否已经被加过parent，
			// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			// A cached root still attached to an old parent must be detached before it is returned
			// again.
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every onCreateView, so the form is rebuilt each time the view is recreated.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				MeetingLayOut.class);
		return _rootView;
	}

	private void initView(View v) {
		_parentScrollView = (ScrollView) v.findViewById(R.id.scrollView1);
		_recrodViewLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
		_linearLayout2 = (LinearLayout) v.findViewById(R.id.linearLayout2);
		_detailRecrodViewLayout = (LinearLayout) v
				.findViewById(R.id.linearLayout3);
		_ButtomView = v.findViewById(R.id.button2);
		_ButtomView.setOnClickListener(this);
		_addButton = v.findViewById(R.id.adddisplay);
		_addButton.setOnClickListener(this);
	}

	@Override
	public void updateViewData() {
		// Nothing renders until the host has loaded _info.
		if (_context._info == null) {
			return;
		}
		// Old rows are removed first so switching modes does not stack a second copy of the form.
		this._recrodViewLayout.removeAllViews();
		if (_isEditableView) {
			// Edit mode reports value changes to this fragment and sends reference field taps to
			// _refreenceFieldListener.
			ViewUtil.getContentpage4Edit((Button) null,
					(ViewGroup) this._recrodViewLayout, this._layOutList,
					(Object) _context._info, (Context) _context, (DisplayMetrics) null,
					(ValueChangeListener) this,
					this._refreenceFieldListener, (String[]) null);

		} else {
			// Read mode passes "-" as the last argument.
			ViewUtil.getPageContent4View(null, _recrodViewLayout, _layOutList,
					_context._info, _context, null, "-");
		}
		this.setItemData(_context._info.getItems());
		// For new records _linearLayout2 is hidden.
		if (_context._isNweRecord) {
			this._linearLayout2.setVisibility(View.GONE);
		}

	}

	// 右侧详细显示
	private void setItemData(List<MeetingDetailInfo> items) {
		// A null list leaves the existing rows in place.
		if (items == null) {
			return;
		}
		// Existing rows are cleared, then one row is inflated per item.
		this._detailRecrodViewLayout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			final MeetingDetailInfo info = items.get(i);
			SlideHiddenRelativeLayout view = (SlideHiddenRelativeLayout) this._context
					.getLayoutInflater().inflate(
							R.layout.meeting_detail_item_view, null);
			((TextView) view.findViewById(R.id.textinfo1)).setText(info.getTopic());
			((TextView) view.findViewById(R.id.textinfo2)).setText(_context.getResources().getString(R.string.interaction_date) + "："
					+ info.getStartDate() + " ~ "
					+ info.getEndDate());
			((TextView) view.findViewById(R.id.textinfo3)).setText(_context.getResources().getString(R.string.meeting_approval_participants) + "："
					+ info.getParticipants());

			if (i + 1 >= items.size()) { // 如果是最后一条，隐藏分割线
				view.findViewById(R.id.separator).setVisibility(View.GONE);
			}

			view.setSlideHiddenListener(this._SlideHiddenListener);
			view.setSlideHiddenAble(true); // 隐藏功能默认为disable，需要设为true才能显示隐藏功能。
			view.setParentScrollView(_parentScrollView);

			// The item is stored as the tag so onClick can pass it to the detail screen.
			view.setTag(info);
			view.setOnClickListener(this);
			this._detailRecrodViewLayout.addView(view);
		}

	}
	
	/**
	 * Opens the picker for a reference field; the tagMap it sends comes back in onActivityResult,
	 * which reads "fieldId" from it.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View source) {

			String tag = (String) source.getTag();
			FormFieldLayout textButton = (FormFieldLayout) _recrodViewLayout
					.findViewWithTag(tag);
			String selectName = textButton.getValue();
			String refObjType = textButton.getRefObjName();
			Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
			HashMap<String, Object> tagMap = new HashMap<String, Object>();
			tagMap.put("fieldId", tag);
			intent.putExtra("selectName", selectName);

			// A user-and-team field opens the user picker, "-21507" opens a single-selection
			// PMOApprovalList for this record, and any other field uses its own reference object
			// name.
			if ("UserAndCommitteesTeams".equals(refObjType)) {
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeams");
			} else if ("-21507".equals(tag)) {
				// 批准人
				intent.putExtra("objectType", "PMOApprovalList");
				intent.putExtra("singleSelection", true);
				tagMap.put("pmoId", _context._info.getRecordId());
				tagMap.put("requestType",
						_context._isNweRecord ? "doShowAdd" : "doShowInfo");
			} else {
				intent.putExtra("objectType", refObjType);
			}
			intent.putExtra("requestTag", tagMap);
			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	};

	@Override
	public void onQueryComplete(int token, Object cookie, String columnName,
			List results) {
		// Only the layout query on token 1 is handled here.
		if (token == 1 && columnName.equals("queryLayOut")) {

			if (results == null) {
				return;
			}
			// Layouts and field ids are stored before rendering because updateViewData and saving
			// both read them.
			this._layOutList = results;
			setAllFiledId(results);
			this.updateViewData();
		}
	}

	private void requestByXML(final int methodId, String functionUrl,
			final XmlRequest requestXml, final Class<? extends XmlResponse> xmlResponseCls) {
		NetWorkUtil.requestByXML(_context, _handler, methodId, functionUrl,
				requestXml, xmlResponseCls);
	}

	@Override
	public void onHandlerMessage(final int methodId, int errorCode, Object obj) {
		// Only positive error codes lead to any action.
		if (errorCode > 0) {
			switch(methodId) {
			case METHOD_DELETE:
			case METHOD_ADD:
				_context.displayMessage(R.string.success_operation);
				// After a successful delete or add, the host activity is closed.
				_context.finish();
				break;
			case METHOD_UPDATE:
				_context.displayMessage(R.string.success_save);
				// After an update, the host leaves edit mode and reloads its data.
				_context.onLeftButtonClick(null);
				_context.reflashViewData();
				break;
			}
		}

	}

	/** 保存 **/
	public void onSaveInfoBtnClick(View source) {
		// Any validation message stops the save before a request is built.
		List<String> errorMsgs = ViewUtil.validateFormValues(
				this._allFiledIdList, this._recrodViewLayout, _context);
		if (errorMsgs != null && !errorMsgs.isEmpty()) {
			_context.showErrorMsg(errorMsgs);
			return;
		}
		// A new request is built on every save, so fields that are not on the form stay unset.
		this._request = new MeetingInfoRequest();
		for (String fieldId : _allFiledIdList) {
			FormFieldLayout value = (FormFieldLayout) this._recrodViewLayout
					.findViewWithTag(fieldId);
			String str = value.getValue();
			String fieldname = value.getLayOutData().getFieldName();
			// The field name becomes a setter name, so a field named topic is written through
			// setTopic(String).
			String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldname);
			// A field with no matching setter only prints its stack trace; the other fields are
			// still copied.
			try {
				Method m = MeetingInfoRequest.class.getMethod(methodName,new Class[] { String.class });
				m.invoke(_request, str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (_context._isNweRecord) {
			this.requestByXML(METHOD_ADD, _URL_ADD, this._request, XmlResponse.class);
		} else {
			this._request.setRecordId(_context._Recordid);
			this.requestByXML(METHOD_UPDATE, _URL_UPDATE, this._request, XmlResponse.class);
		}

	}

	// 审批表单页面修改回调
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentResult) {
		super.onActivityResult(requestCode, resultCode, intentResult);

		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			// This is the tagMap that _refreenceFieldListener put in the launching intent.
			@SuppressWarnings("unchecked")
			HashMap<String, String> requestTag = (HashMap<String, String>) intentResult
					.getSerializableExtra("requestTag");
			String selectName = intentResult.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			FormFieldLayout textButton = (FormFieldLayout) this._recrodViewLayout
					.findViewWithTag(fieldId);
			// The field is looked up by the "fieldId" entry and given the selected name.
			textButton.setValue(selectName);
			// Only field "-21805" also keeps the returned record.
			if ("-21805".equals(fieldId)) {
				approvalList = (ObjectRecord) intentResult
						.getSerializableExtra("result");
			}
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		// Returns false for new records or when not editing, so the caller handles the back
		// action; otherwise the form returns to read mode.
		if (_context._isNweRecord || !this._isEditableView) {
			return false;
		}
		setEditable(false);
		updateViewData();
		return true;
	}

	@Override
	public void onMenuSelected(int menuItemId) {

		switch (menuItemId) {
		case BaseTabActivity.KEY_EDIT:
			// KEY_EDIT switches to edit mode and redraws the form.
			setEditable(true);
			updateViewData();
			break;
		case BaseTabActivity.KEY_DELETE:
			// Delete sends the shown meeting's record id.
			MeetingInfoRequest deleteRequest = new MeetingInfoRequest();
			deleteRequest.setRecordId(_context._Recordid);
			this.requestByXML(METHOD_DELETE, _URL_DELETE, deleteRequest,
					XmlResponse.class);
			break;
		}
	}

	public void setAllFiledId(List<CommonLayOut> layouts) {
		// A null or empty list keeps the previous ids instead of clearing them.
		if (layouts == null || layouts.size() <= 0) {
			return;
		}
		// The ids are replaced, not appended, so a repeated query leaves no duplicates.
		this._allFiledIdList.clear();
		for (CommonLayOut layout : layouts) {
			_allFiledIdList.add(layout.getFieldId());
		}

	}

	@Override
	public void onClick(View source) {
		// Clicks are dispatched by view id: save, an item row, or the add button.
		int flag = source.getId();
		switch (flag) {
		case R.id.button2:
			this.onSaveInfoBtnClick(source);
			break;
		case R.id.slideHiddenRelativeLayout:
			MeetingDetailInfo item = (MeetingDetailInfo) source.getTag();
			Intent intent = new Intent(_context, MeetingDetailInfoActivity.class);
			intent.putExtra("MeetingDetailInfo", item);
			startActivity(intent);
			break;
		case R.id.adddisplay:
			// Opening the detail screen with no item extra is the add path.
			Intent startIntent = new Intent(_context, MeetingDetailInfoActivity.class);
			startActivity(startIntent);
			break;
		}
	}

	/**
	 * Keeps at most one row's hidden_field visible: showing a new one hides the one shown before.
	 */
	private SlideHiddenRelativeLayout.SlideHiddenListener _SlideHiddenListener = new SlideHiddenRelativeLayout.SlideHiddenListener() {
		private View _hasShowView;

		@Override
		public void showView(RelativeLayout view) {
			View hideIcon = view.findViewById(R.id.hidden_field);
			// The previous icon is hidden only when it belongs to a different row.
			if (this._hasShowView != null && !this._hasShowView.equals(hideIcon)) {
				this._hasShowView.setVisibility(View.GONE);
			}

			if (hideIcon != null && hideIcon.getVisibility() == View.GONE) {
				hideIcon.setVisibility(View.VISIBLE);
			}

			this._hasShowView = hideIcon;
		}

		@Override
		public void hideView(RelativeLayout view) {
			View hideIcon = view.findViewById(R.id.hidden_field);

			// An icon is hidden only when it is currently visible.
			if (hideIcon != null && hideIcon.getVisibility() == View.VISIBLE) {
				hideIcon.setVisibility(View.GONE);
			}

		}
	};

}

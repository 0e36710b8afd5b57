/*
 * Shows and edits the access privileges of one document record, identified by the "recordId"
 * argument. Once the layout cache holds field ids, the fragment fetches the record over XML,
 * stores it and calls the activity's change(). The activity then calls load, which builds either
 * editable rows or read-only rows. Field values move between the views and the record or request
 * through getter and setter names built from each layout's field name. Save posts the edited
 * values, and success triggers a fresh fetch.
 */
package com.sollazo.imanage.document.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.LineSeparator;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.document.model.DocumentLayout;
import com.sollazo.imanage.document.model.LayoutCache;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.document.DocumentsRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.document.DocumentInfo;
import com.sollazo.imanage.xml.response.document.DocumentInfoResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * <pre>
 * 文档访问权限
 * </pre>
 *
 */
public class DocumentAccessPrivilegeFragment extends DocumentBaseFragment {

	/**
	 * The fetch and update endpoints are relative paths passed to NetWorkUtil.requestByXML.
	 */
	private final static String _URL_GET = "m/mLibrary.do?method=doShowDocRight";
	private final static String _URL_UPDATE = "m/mLibrary.do?method=doUpdateDocRight";

	/**
	 * These method codes double as the request codes that come back to onHandlerMessage, which
	 * tells the fetch reply from the save reply by them.
	 */
	private final static int METHOD_GET = 0;
	private final static int METHOD_UPDATE = 1;
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	/**
	 * Starts as an empty record so the views can be built before the fetch returns, and is
	 * replaced by the fetched record.
	 */
	private DocumentInfo _documentInfo;

	private LinearLayout _main_layout;
	private LinearLayout _linearLayout1;
	private LinearLayout _privilegeLayout;
	private LinearLayout _parentFolderPrivilegeLayout;
	private LinearLayout _linearLayout3;

	private DocumentBaseActivity _context;

	private String _recordId;

	private View _button_save;
	private View _rightAddButn;

	private View _rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (DocumentBaseActivity) getActivity();
		Bundle arguments = getArguments();
		// getArguments() must be non-null with a "recordId" entry, because both fetch and save
		// send this id.
		_recordId = arguments.getString("recordId");
		_documentInfo = new DocumentInfo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_catelog_info, container,
				false);
		initView(_rootView);
		// With cached field ids the record is fetched at once; otherwise the layout is queried
		// from the local database first, with this fragment passed as the handler's callback.
		if (LayoutCache._document_layout_fieldIds != null
				&& LayoutCache._document_layout_fieldIds.size() > 0) {
			getInfo();
		} else {
			ImanageDbAsyncQueryHanlder mDbAsyncQueryHanlder = new ImanageDbAsyncQueryHanlder(
					ApprovalProcess.getInstance(), this);
			mDbAsyncQueryHanlder.startQuery(1, null, "queryLayOut",
					DocumentLayout.class);
		}
		return _rootView;
	}

	private void initView(View rootView) {
		_rightAddButn = rootView.findViewById(R.id.button3);
		_button_save = rootView.findViewById(R.id.button2);
		// Only the save button gets this fragment as its click listener, so onClick only needs to
		// handle button2.
		_button_save.setOnClickListener(this);

		_rightAddButn.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_edit);
		_main_layout = (LinearLayout) rootView.findViewById(R.id.main_layout);
		_linearLayout1 = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);

		LinearLayout linearlayout2 = (LinearLayout) rootView
				.findViewById(R.id.linearLayout2);
		TextView titleLabel2 = (TextView) linearlayout2
				.findViewById(R.id.titleLabel);
		titleLabel2.setText(R.string.access_privilege);
		LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearlayout2
				.getLayoutParams();
		linearLayoutParams.topMargin = getResources().getDimensionPixelOffset(
				R.dimen.dp_11);
		linearlayout2.setLayoutParams(linearLayoutParams);
		_privilegeLayout = (LinearLayout) linearlayout2
				.findViewById(R.id.layout_display);

		_linearLayout3 = (LinearLayout) rootView
				.findViewById(R.id.linearLayout3);
		TextView titleLabel3 = (TextView) _linearLayout3
				.findViewById(R.id.titleLabel);
		titleLabel3.setText(R.string.privilege_inherited_from_parent_folder);

		_parentFolderPrivilegeLayout = (LinearLayout) _linearLayout3
				.findViewById(R.id.layout_display);

	}

	/**
	 * In edit mode only the document's own privilege fields become FormFieldLayout inputs, while
	 * the fields inherited from the parent folder stay read-only ViewFormField rows.
	 */
	private void createEditableView() {// 编辑状态
		_rightAddButn.setVisibility(View.GONE);
		_button_save.setVisibility(View.VISIBLE);

		_linearLayout1.removeAllViews();
		_privilegeLayout.removeAllViews();
		_parentFolderPrivilegeLayout.removeAllViews();

		// A null record, possible when the response had none, leaves every section empty.
		if (_documentInfo == null) {
			return;
		}
		for (int i = 0; i < LayoutCache._document_privilege_layouts.size(); i++) {
			getFormFieldLayout(i, LayoutCache._document_privilege_layouts,
					_privilegeLayout);
		}

		for (int i = 0; i < LayoutCache._document_parentFolder_privilege_layouts
				.size(); i++) {
			getViewFormField(i,
					LayoutCache._document_parentFolder_privilege_layouts,
					_parentFolderPrivilegeLayout);
		}
	}

	private void getFormFieldLayout(int i, ArrayList<CommonLayOut> layouts,
			ViewGroup parent) {
		CommonLayOut layout = layouts.get(i);
		FormFieldLayout formFieldLayout = new FormFieldLayout(_context, layout,
				_refreenceFieldListener, null);
		// The value is read by reflection: a field named "owner" calls getOwner() on the record,
		// and the result is concatenated to "" before filterNULL.
		formFieldLayout.setValue(StringUtil
				.filterNULL(""
						+ StringUtil.getObjValue("get"
								+ StringUtil.toFirstLetterUpperCase(layout
										.getFieldName()), _documentInfo)));
		// Tagging with the field id is what lets the picker callback and saveInfo find this input
		// again through findViewWithTag.
		formFieldLayout.setTag(layout.getFieldId());
		parent.addView(formFieldLayout);
		// A separator goes only between rows: three layouts give separators after rows 0 and 1,
		// and none after the last.
		if (i + 1 < layouts.size()) {
			parent.addView(new LineSeparator(_context));
		}
	}

	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's tag must be a field id that matches a FormFieldLayout under
			// _main_layout, since control.getValue() is called without a null check.
			String requestTag = (String) v.getTag();
			FormFieldLayout control = (FormFieldLayout) _main_layout
					.findViewWithTag(requestTag);
			String selectName = control.getValue();
			Intent intent = new Intent(_context,
					SelectObjectOnLineInfoActivity.class);
			// The tag is sent to the picker and returned in its result, so onActivityResult can
			// write the chosen name back to the right input.
			intent.putExtra("requestTag", requestTag);
			intent.putExtra("selectName", selectName);
			intent.putExtra("objectType", "InternalUser");
			intent.putExtra("menuType", "UserAndCommitteesTeams");
			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	};

	/**
	 * Read-only mode swaps the button visibility the other way and shows both sections as
	 * ViewFormField rows.
	 */
	private void createReadOnlyView() {
		_rightAddButn.setVisibility(View.VISIBLE);
		_button_save.setVisibility(View.GONE);

		_linearLayout1.removeAllViews();
		_privilegeLayout.removeAllViews();
		_parentFolderPrivilegeLayout.removeAllViews();
		if (_documentInfo == null) {
			return;
		}
		for (int i = 0; i < LayoutCache._document_privilege_layouts.size(); i++) {
			getViewFormField(i, LayoutCache._document_privilege_layouts,
					_privilegeLayout);
		}
		for (int i = 0; i < LayoutCache._document_parentFolder_privilege_layouts
				.size(); i++) {
			getViewFormField(i,
					LayoutCache._document_parentFolder_privilege_layouts,
					_parentFolderPrivilegeLayout);
		}
	}

	private void getViewFormField(int i, ArrayList<CommonLayOut> layouts,
			ViewGroup parent) {
		CommonLayOut layout = layouts.get(i);
		ViewFormField viewerFormField = new ViewFormField(_context, layout);
		// transformNULLToLine is applied to the display value, where edit mode uses filterNULL.
		viewerFormField.setValue(StringUtil.transformNULLToLine(""
				+ StringUtil.getObjValue("get"
						+ StringUtil.toFirstLetterUpperCase(layout
								.getFieldName()), _documentInfo)));
		parent.addView(viewerFormField);
		if (i + 1 < layouts.size()) {
			parent.addView(new LineSeparator(_context));
		}
	}

	/**
	 * Only inputs found by their field-id tag are copied. In read-only mode no tagged inputs
	 * exist, so the request carries just the record id.
	 */
	private void saveInfo() {
		DocumentsRequest request = new DocumentsRequest();
		for (int i = 0; i < LayoutCache._document_privilege_layouts.size(); i++) {
			String tag = LayoutCache._document_privilege_layouts.get(i)
					.getFieldId();
			FormFieldLayout control = (FormFieldLayout) _main_layout
					.findViewWithTag(tag);
			if (control != null) {
				String value = control.getValue();
				// Mirrors the getter lookup: field "owner" with value "x" calls setOwner("x") on
				// the request.
				StringUtil
						.setObjValue(
								"set"
										+ StringUtil
												.toFirstLetterUpperCase(control
														.getLayOutData()
														.getFieldName()),
								request, value);
			}
		}
		request.setRecordId(_recordId);
		requestByXML(METHOD_UPDATE, _URL_UPDATE, request, XmlResponse.class);
	}

	@Override
	public void onHandlerMessage(int requestCode, int result, Object obj) {
		super.onHandlerMessage(requestCode, result, obj);
		// The base handler always runs first; a result of zero or less stops here, so nothing else
		// changes on failure.
		if (result <= 0) {
			return;
		}
		if (requestCode == METHOD_UPDATE) {
			_context.displayMessage(R.string.success_operation);
			// After a successful save the record is re-fetched, and that reply refreshes the views
			// through the METHOD_GET branch.
			getInfo();
		} else if (requestCode == METHOD_GET) {
			DocumentInfoResponse response = (DocumentInfoResponse) obj;
			_documentInfo = response.getRecord();
			_main_layout.setVisibility(View.VISIBLE);
			// Rebuilding the rows is left to the activity, which is expected to call load with an
			// "isEdit" flag.
			_context.change();
		}
	}

	private void getInfo() {
		DocumentsRequest request = new DocumentsRequest();
		request.setRecordId(_recordId);
		requestByXML(METHOD_GET, _URL_GET, request, DocumentInfoResponse.class);
	}

	private void requestByXML(int method, String url, XmlRequest request,
			Class<? extends XmlResponse> clazz) {
		// The progress dialog is shown before every request; replies come back through _handler
		// tagged with the method code.
		_context.showProgressDialog();
		NetWorkUtil
				.requestByXML(_context, _handler, method, url, request, clazz);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_ONLINEACTIVITY) {
			// 200 is the result code returned by the selection activity
			if (200 == resultCode) {
				String requestTag = data.getStringExtra("requestTag");
				String selectName = data.getStringExtra("selectName");
				FormFieldLayout control = (FormFieldLayout) _main_layout
						.findViewWithTag(requestTag);
				// control is assumed non-null, meaning the form must still be in edit mode with
				// the tagged input present.
				control.setValue(selectName);
			}
		}
	}

	@Override
	public void load(Map<String, Object> data) {
		// A missing or unparsable "isEdit" defaults to false, giving the read-only layout.
		boolean isEdit = StringUtil.toBoolean(data.get("isEdit"), false);
		if (isEdit) {
			createEditableView();
		} else {
			createReadOnlyView();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button2) {
			saveInfo();
		}
	}
}

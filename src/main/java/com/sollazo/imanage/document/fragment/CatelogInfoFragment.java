/*
 * Shows and edits a library folder's properties and privileges, built from field layouts held in
 * LayoutCache's static lists. onCreateView uses those lists if they are already filled; otherwise
 * it starts an async database query, and onQueryComplete sorts the returned records into the lists
 * and then calls initLayout. initLayout either starts a blank editable form or fetches the record
 * over the network. onHandlerMessage stores the fetched record and hands off to the activity,
 * while load() redraws the form in edit or read-only mode. Each editable field view is tagged with
 * its field id so that saveInfo, the picker listener and onActivityResult can find it under
 * _main_layout.
 */
package com.sollazo.imanage.document.fragment;

import android.app.Activity;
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
import com.sollazo.imanage.document.KnowledgeClassifyTreeActivity;
import com.sollazo.imanage.document.LibraryBaseActivity;
import com.sollazo.imanage.document.model.CatelogLayout;
import com.sollazo.imanage.document.model.LayoutCache;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.document.CatelogRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.document.CatelogInfo;
import com.sollazo.imanage.xml.response.document.CatelogInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分类属性
 */
public class CatelogInfoFragment extends DocumentBaseFragment {
	/**
	 * Handler tags passed with each network request and matched in onHandlerMessage to tell which
	 * call answered.
	 */
	private static final int METHOD_GET = 0;
	private static final int METHOD_ADD = 1;
	private static final int METHOD_UPDATE = 2;

	/**
	 * Relative request paths for fetching, adding and updating a folder, each paired with one of
	 * the tags above.
	 */
	private static final String _URL_GET = "m/mLibrary.do?method=doShowDocInfo";
	private static final String _URL_ADD = "m/mLibrary.do?method=doAddDir";
	private static final String _URL_UPDATE = "m/mLibrary.do?method=doUpdateDir";
	private View _button_save, _rightAddButn, _rootView;
	private LinearLayout _linearLayout1, _privilegeLayout, _linearLayout3, _parentFolderPrivilegeLayout, _main_layout;

	private CatelogInfo _catelogInfo;
	/**
	 * True when no record id was supplied; saveInfo uses it to choose between add and update.
	 */
	private boolean _isNew;
	private LibraryBaseActivity _context;
	private String _libraryId, _parentId, _recordId;
	/**
	 * Set only when the knowledge classification picker returns; it is sent as the default
	 * classification on save and otherwise stays null.
	 */
	private String _knowledgeClassifyId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (LibraryBaseActivity) getActivity();
		_libraryId = getArguments().getString("libraryId");
		_parentId = getArguments().getString("parentId");
		_recordId = getArguments().getString("recordId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_catelog_info, container, false);
		initView(_rootView);

		// The layout lists are static and shared across instances, so a non-empty field id list
		// means an earlier load already filled them and the database query is skipped.
		if (LayoutCache._catelog_layout_fieldIds != null && LayoutCache._catelog_layout_fieldIds.size() > 0) {
			initLayout();
		} else {
			// Token 1 and the name "queryLayOut" must match the checks in onQueryComplete, or the
			// results are ignored.
			ImanageDbAsyncQueryHanlder imanageDbAsyncQueryHanlder = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
			imanageDbAsyncQueryHanlder.startQuery(1, null, "queryLayOut", CatelogLayout.class);
		}
		return _rootView;
	}

	/**
	 * An empty record id means a new folder: the form is shown at once in edit mode with an empty
	 * CatelogInfo. Otherwise nothing is drawn until the record arrives.
	 */
	private void initLayout() {
		if (StringUtil.isEmpty1(_recordId)) {
			_isNew = true;
			_catelogInfo = new CatelogInfo();
			_catelogInfo = new CatelogInfo();
			_main_layout.setVisibility(View.VISIBLE);
			createEditableView();
		} else {
			_isNew = false;
			getInfo();
		}
	}

	private void initView(View rootView) {
		_rightAddButn = rootView.findViewById(R.id.button3);
		_button_save = rootView.findViewById(R.id.button2);
		_button_save.setOnClickListener(this);
		_rightAddButn.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);

		_main_layout = (LinearLayout) rootView.findViewById(R.id.main_layout);
		_linearLayout1 = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
		TextView titleLabel1 = (TextView) linearLayout2.findViewById(R.id.titleLabel);
		titleLabel1.setText(R.string.access_privilege);

		_privilegeLayout = (LinearLayout) linearLayout2.findViewById(R.id.layout_display);
		_linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
		TextView titleLabel2 = (TextView) _linearLayout3.findViewById(R.id.titleLabel);
		titleLabel2.setText(R.string.privilege_inherited_from_parent_folder);
		_parentFolderPrivilegeLayout = (LinearLayout) _linearLayout3.findViewById(R.id.layout_display);
	}

	/**
	 * Switches to edit mode: hides the edit button, shows save and rebuilds the panels from the
	 * cached layouts. The parent-folder section is hidden here and only filled in read-only mode.
	 */
	private void createEditableView() {
		_rightAddButn.setVisibility(View.GONE);
		_button_save.setVisibility(View.VISIBLE);

		_linearLayout1.removeAllViews();
		_privilegeLayout.removeAllViews();
		_parentFolderPrivilegeLayout.removeAllViews();
		// The views are cleared before this check, so with no record the panels stay empty.
		if (_catelogInfo == null) {
			return;
		}
		ViewUtil.getContentpage4Edit(null, _linearLayout1, LayoutCache._catelog_info_layouts, _catelogInfo, _context, null, null, _refreenceFieldListener, true);

		for (int i = 0; i < LayoutCache._catelog_privilege_layouts.size(); i++) {
			getFormFieldLayout(i, LayoutCache._catelog_privilege_layouts, _privilegeLayout);
		}
		_linearLayout3.setVisibility(View.GONE);
	}

	/**
	 * Adds one editable field for layout entry i, with a separator after every entry but the last;
	 * for three entries, separators follow entries 0 and 1.
	 */
	private void getFormFieldLayout(int i, ArrayList<CommonLayOut> layOuts, ViewGroup viewGroup) {
		CommonLayOut commonLayOut = layOuts.get(i);
		FormFieldLayout formFieldLayout = new FormFieldLayout(_context, commonLayOut, _refreenceFieldListener, null);
		// The value is read through a getter name built from the field name, so a field named
		// "name" reads getName() from _catelogInfo.
		String text = StringUtil.getObjValue("get" + StringUtil.toFirstLetterUpperCase(commonLayOut.getFieldName()), _catelogInfo);
		formFieldLayout.setValue(text);
		// This field id tag is how saveInfo and the pickers find the view again.
		formFieldLayout.setTag(commonLayOut.getFieldId());
		viewGroup.addView(formFieldLayout);
		// 分割线
		if (i + 1 < layOuts.size()) {
			viewGroup.addView(new LineSeparator(_context));
		}
	}

	/**
	 * Read-only counterpart of createEditableView: shows the edit button, hides save and also
	 * fills the parent-folder privilege section.
	 */
	private void createReadOnlyView() {
		_rightAddButn.setVisibility(View.VISIBLE);
		_button_save.setVisibility(View.GONE);

		_linearLayout1.removeAllViews();
		_privilegeLayout.removeAllViews();
		_parentFolderPrivilegeLayout.removeAllViews();
		if (_catelogInfo == null)
			return;

		ViewUtil.getPageContent4View(null, _linearLayout1, LayoutCache._catelog_info_layouts, _catelogInfo, _context, null, "-");

		for (int i = 0; i < LayoutCache._catelog_privilege_layouts.size(); i++) {
			getViewFormField(i, LayoutCache._catelog_privilege_layouts, _privilegeLayout);
		}
		_linearLayout3.setVisibility(View.VISIBLE);
		for (int i = 0; i < LayoutCache._catelog_parentFolder_privilege_layouts.size(); i++) {
			getViewFormField(i, LayoutCache._catelog_parentFolder_privilege_layouts, _parentFolderPrivilegeLayout);
		}

	}

	private void getViewFormField(int i, ArrayList<CommonLayOut> layOuts, ViewGroup viewGroup) {
		CommonLayOut commonLayOut = layOuts.get(i);
		ViewFormField viewFormField = new ViewFormField(_context, commonLayOut);
		// Concatenating with "" makes the value a non-null string before transformNULLToLine is
		// applied.
		String content = "" + StringUtil.getObjValue("get" + StringUtil.toFirstLetterUpperCase(commonLayOut.getFieldName()), _catelogInfo);
		content = StringUtil.transformNULLToLine(content);
		viewFormField.setValue(content);
		viewGroup.addView(viewFormField);
		// 分割线
		if (i + 1 < layOuts.size()) {
			viewGroup.addView(new LineSeparator(_context));
		}
	}

	/**
	 * 保存修改后的数据
	 */
	public void saveInfo() {
		// Copies every cached field that has a tagged FormFieldLayout under _main_layout into the
		// request, using setters named from the field name; for example, field "name" calls
		// setName. Fields with no such view are skipped.
		CatelogRequest catelogRequest = new CatelogRequest();
		for (int i = 0; i < LayoutCache._catelog_layout_fieldIds.size(); i++) {
			String fieldId = LayoutCache._catelog_layout_fieldIds.get(i);
			FormFieldLayout layout = (FormFieldLayout) _main_layout.findViewWithTag(fieldId);
			if (layout != null) {
				String value = layout.getValue();
				StringUtil.setObjValue("set" + StringUtil.toFirstLetterUpperCase(layout.getLayOutData().getFieldName()), catelogRequest, value);
			}
		}
		// A name is required. The check runs after copying so that it sees the user's input, and
		// nothing is sent when the name is empty.
		if (StringUtil.isEmpty1(catelogRequest.getName())) {
			_context.displayMessage(R.string.please_enter_the_name);
			return;
		}
		catelogRequest.setDefaultKnowledgeClassification(_knowledgeClassifyId);

		catelogRequest.setParentId(_parentId);
		catelogRequest.setLibraryId(_libraryId);

		// New folders go to the add URL without a record id; existing ones send _recordId to the
		// update URL.
		if (_isNew) {
			requestByXML(METHOD_ADD, _URL_ADD, catelogRequest, XmlResponse.class);
		} else {
			catelogRequest.setRecordId(_recordId);
			requestByXML(METHOD_UPDATE, _URL_UPDATE, catelogRequest, XmlResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int handlerTag, int resulttag, Object msg) {
		super.onHandlerMessage(handlerTag, resulttag, msg);
		// A non-positive result tag means the request failed; the base class has already been
		// given the message.
		if (resulttag <= 0) {
			return;
		}
		// After an update the record is fetched again so the displayed values match the server.
		if (handlerTag == METHOD_UPDATE) {
			_context.displayMessage(R.string.success_operation);
			getInfo();
		} else if (handlerTag == METHOD_GET) {
			// The fetched record replaces _catelogInfo; the form is not rebuilt here but through
			// load().
			_catelogInfo = ((CatelogInfoResponse) msg).getRecord();
			_main_layout.setVisibility(View.VISIBLE);

			_context.change();
		} else if (handlerTag == METHOD_ADD) {
			_context.displayMessage(R.string.success_operation);
			Intent intent = new Intent();
			_context.setResult(200, intent);
			_context.finish();
		}
	}

	private void getInfo() {
		CatelogRequest catelogRequest = new CatelogRequest();
		catelogRequest.setRecordId(_recordId);
		catelogRequest.setLibraryId(_libraryId);
		catelogRequest.setParentId(_parentId);
		requestByXML(METHOD_GET, _URL_GET, catelogRequest, CatelogInfoResponse.class);
	}

	private void requestByXML(int handlerTag, String url, XmlRequest request, Class<? extends XmlResponse> clazz) {
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, handlerTag, url, request, clazz);
	}

	/**
	 * Shared click listener for reference fields. It finds the clicked field by its tag, which is
	 * the field id, and opens one of two pickers, both with the same request code.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String requestTag = (String) v.getTag();
			FormFieldLayout formFieldLayout = (FormFieldLayout) _main_layout.findViewWithTag(requestTag);
			String value = formFieldLayout.getValue();
			Intent i = null;
			if ("-22002".equalsIgnoreCase(requestTag)) {
				// -22002是默认知识分类的Id，不是REF_TO_USER_OR_GROUP
				i = new Intent(_context, KnowledgeClassifyTreeActivity.class);
				i.putExtra("requestTag", requestTag);
				i.putExtra("send_data", "");
			} else {
				i = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				i.putExtra("requestTag", requestTag);
				i.putExtra("selectName", value);
				i.putExtra("objectType", "InternalUser");
				i.putExtra("menuType", "UserAndCommitteesTeams");
			}
			if (i != null) {
				startActivityForResult(i, REQUESTCODE_ONLINEACTIVITY);
			}
		}
	};
	/**
	 * Request code shared by both pickers; onActivityResult tells them apart by result code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 200 comes from the user/group picker, whose selected name is written into the
		// tagged field. Result RESULT_OK comes from the classification tree, which also
		// supplies the ids kept for saveInfo.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			String requestTag = data.getStringExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			FormFieldLayout formFieldLayout = (FormFieldLayout) _main_layout.findViewWithTag(requestTag);
			formFieldLayout.setValue(selectName);
		} else if (requestCode == REQUESTCODE_ONLINEACTIVITY && Activity.RESULT_OK == resultCode) {
			_knowledgeClassifyId = data.getStringExtra("return_ids");
			FormFieldLayout formFieldLayout = (FormFieldLayout) _main_layout.findViewWithTag("-22002");
			formFieldLayout.setValue(data.getStringExtra("return_names"));
		}
	}

	@Override
	public void load(Map<String, Object> data) {
		// The "isEdit" entry defaults to false and selects which mode the whole form is redrawn
		// in.
		boolean isEdit = StringUtil.toBoolean(data.get("isEdit"), false);
		if (isEdit) {
			createEditableView();
		} else {
			createReadOnlyView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button2:
				saveInfo();
				break;
		}

	}

	@Override
	public void onQueryComplete(int token, Object cookie, String queryHandlerName, List records) {
		// Only the layout query started in onCreateView is handled. An empty result leaves the
		// cache unchanged, and initLayout is never called.
		if (token == 1 && queryHandlerName.equals("queryLayOut")) {
			if (records == null || records.size() <= 0) {
				return;
			}
			// The lists are cleared first so that reloading does not append duplicates to the
			// static cache.
			LayoutCache._catelog_info_layouts.clear();
			LayoutCache._catelog_privilege_layouts.clear();
			LayoutCache._catelog_parentFolder_privilege_layouts.clear();
			LayoutCache._catelog_layout_fieldIds.clear();
			for (int i = 0; i < records.size(); i++) {
				CommonLayOut commonLayOut = (CommonLayOut) records.get(i);
				// Section "1" feeds the properties panel, "2" the privilege panel and "3" the
				// parent-folder panel; records in other sections are not displayed.
				if ("1".equals(commonLayOut.getSectionId())) {
					LayoutCache._catelog_info_layouts.add(commonLayOut);
				} else if ("2".equals(commonLayOut.getSectionId())) {
					LayoutCache._catelog_privilege_layouts.add(commonLayOut);
				} else if ("3".equals(commonLayOut.getSectionId())) {
					LayoutCache._catelog_parentFolder_privilege_layouts.add(commonLayOut);
				}
				// Every record's field id is added whatever its section, so saveInfo checks all of
				// them.
				LayoutCache._catelog_layout_fieldIds.add(commonLayOut.getFieldId());
			}
			// The layouts are only ready at this point, so building the form or fetching the
			// record starts here.
			initLayout();
		}
	}
}

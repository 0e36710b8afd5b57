/*
 * Shows a form for creating or editing a library record, backed by XML requests to the server.
 * onCreate loads the field layouts from the local database with an async query unless LayoutCache
 * already holds them. initLayout then checks for a recordId extra: without one it builds a default
 * record in an editable form, and with one it fetches the record and shows it read-only. The
 * title-bar buttons switch between createReadOnlyView and createEditableView, which both rebuild
 * two containers from the cached section layouts. Reference fields open picker activities whose
 * results come back through onActivityResult, and save replies arrive in onHandlerMessage keyed by
 * the METHOD_ codes.
 */
package com.sollazo.imanage.document;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.LineSeparator;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.document.model.LayoutCache;
import com.sollazo.imanage.document.model.LibraryLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.document.LibraryRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.document.LibraryInfo;
import com.sollazo.imanage.xml.response.document.LibraryInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class NewLibraryInfoActivity extends AbstractImanageActivity {

	/**
	 * Relative endpoints, each passed to NetWorkUtil.requestByXML together with the matching
	 * METHOD_ code.
	 */
	private static final String _URL_ADD = "m/mLibrary.do?method=doAddLibrary";
	private static final String _URL_GET = "m/mLibrary.do?method=doShowLibraryInfo";
	private static final String _URL_UPDATE = "m/mLibrary.do?method=doUpdateLibrary";
	/**
	 * The method code is sent with each request and returned in onHandlerMessage, which uses it to
	 * tell which reply arrived.
	 */
	private static final int METHOD_GET = 0;
	private static final int METHOD_ADD = 1;
	private static final int METHOD_UPDATE = 2;

	private LinearLayout _linearLayout1;
	private LinearLayout _main_layout;
	private LinearLayout _layout_display;
	private View _button_save;
	private boolean _isNew; // 添加还是修改
	private boolean _isEdit; // 编辑还是只读
	/**
	 * Field ids of the section-1 layouts, filled by setAllFiledId when the editable form is built;
	 * validation in onSaveButtonClick checks only these ids.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Holds a default-filled instance for a new record, otherwise the record from the GET reply;
	 * both view builders draw nothing while it is null.
	 */
	private LibraryInfo _libraryInfo;
	private String _recordId;
	private View _rightAddButn;
	/**
	 * Request codes that onActivityResult matches against the picker results.
	 */
	public static final int SELECT_PROJECT = 3;
	public static final int SELECT_PRODUCT = 4;
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_library_info);
		initView();
		_recordId = getIntent().getStringExtra("recordId");
		((TextView) findViewById(R.id.title)).setText(StringUtil.isEmpty1(_recordId) ? R.string.new_library : R.string.base_info);
		// When the cache is empty, the query result arrives in onQueryComplete with token 1 and
		// name "queryLayOut", and that method calls initLayout itself.
		if (null == LayoutCache._library_layout_fieldIds || LayoutCache._library_layout_fieldIds.size() <= 0) {
			new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this).startQuery(1, null, "queryLayOut", LibraryLayout.class);
		} else {
			initLayout();
		}
	}

	private void initView() {
		TextView titleLabel = (TextView) findViewById(R.id.titleLabel);
		titleLabel.setText(R.string.access_privilege);
		findViewById(R.id.titlebar_layout).setVisibility(View.VISIBLE);
		// button3 enters edit mode and button2 saves; the two view builders swap which of them is
		// visible.
		_rightAddButn = findViewById(R.id.button3);
		_button_save = findViewById(R.id.button2);
		View rightIcon = _rightAddButn.findViewById(R.id.rightButtonImage);
		rightIcon.setBackgroundResource(R.drawable.icon_titlebar_edit);
		_linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		_main_layout = (LinearLayout) findViewById(R.id.main_layout);
		_layout_display = (LinearLayout) findViewById(R.id.layout_display);
	}

	public void onSaveButtonClick(View v) {
		List<String> errorList = ViewUtil.validateFormValues(_allFiledIdList, _linearLayout1, this);
		if (errorList != null && !errorList.isEmpty()) {
			showErrorMsg(errorList);
			return;
		}
		LibraryRequest libraryInfoRequest = new LibraryRequest();
		String fieldId = null;
		// Copies each field value into the request by reflection, so a field named status calls
		// setStatus. The loop covers cached ids from both sections, so each id needs a
		// FormFieldLayout tagged with it under _main_layout.
		for (int i = 0; i < LayoutCache._library_layout_fieldIds.size(); i++) {
			fieldId = LayoutCache._library_layout_fieldIds.get(i);
			FormFieldLayout fieldLayout = (FormFieldLayout) _main_layout.findViewWithTag(fieldId);
			if (fieldLayout == null)
				continue;
			String value = fieldLayout.getValue();
			StringUtil.setObjValue(
					"set" + StringUtil.toFirstLetterUpperCase(fieldLayout.getLayOutData().getFieldName()), libraryInfoRequest,
					value);
		}
		// A name is required only when project is also empty; for example, project "A" with a
		// blank name passes this check.
		if (StringUtil.isEmpty1(libraryInfoRequest.getProject()) && StringUtil.isEmpty1(libraryInfoRequest.getName())) {
			displayMessage(R.string.please_enter_the_name);
			return;
		}
		if (StringUtil.isEmpty1(libraryInfoRequest.getResponsiblePersons())) {
			displayMessage(R.string.please_enter_the_responsible_persons);
			return;
		}
		if (StringUtil.isEmpty1(libraryInfoRequest.getStatus())) {
			displayMessage(R.string.please_enter_the_status);
			return;
		}
		// An update carries the current record id, and an add sends none.
		if (_isNew) {
			requestByXML(METHOD_ADD, _URL_ADD, libraryInfoRequest, XmlResponse.class);
		} else {
			libraryInfoRequest.setRecordId(_recordId);
			requestByXML(METHOD_UPDATE, _URL_UPDATE, libraryInfoRequest, XmlResponse.class);
		}

	}

	private void getLibraryInfo() {
		LibraryRequest libraryInfoRequest = new LibraryRequest();
		libraryInfoRequest.setRecordId(_recordId);
		requestByXML(METHOD_GET, _URL_GET, libraryInfoRequest, LibraryInfoResponse.class);
	}

	/**
	 * Every request first shows the progress dialog; the reply comes back through onHandlerMessage
	 * with the given method code.
	 */
	private void requestByXML(int method, String url, XmlRequest action, Class<? extends XmlResponse> responseCls) {
		showProgressDialog();
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, url, action, responseCls);
	}

	public void onLeftButtonClick(View v) {
		// For an existing record in edit mode this discards the edits by rebuilding the read-only
		// view from _libraryInfo; otherwise the activity closes.
		if (!_isNew && _isEdit) {
			_isEdit = false;
			createReadOnlyView();
		} else {
			finish();
		}
	}

	public void onRightButtonClick(View v) {
		// The form is rebuilt from _libraryInfo, so values typed during an earlier, cancelled edit
		// are not kept.
		createEditableView();
		_isEdit = true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 200 is handled, so a cancelled picker leaves the form unchanged.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			HashMap<String, String> requestTag = null;
			requestTag = (HashMap<String, String>) intent.getSerializableExtra("requestTag");
			String recordId = null;
			String value = null;

			// The picker returns the chosen value in "selectName", and the field id comes back in
			// the requestTag map that _refreenceFieldListener sent out.
			recordId = intent.getStringExtra("selectName");
			value = requestTag.get("fieldId");
			FormFieldLayout fieldLayout = (FormFieldLayout) _main_layout.findViewWithTag(value);
			fieldLayout.setValue(recordId);

			ObjectRecord result = (ObjectRecord) intent.getSerializableExtra("result");
			// When field -21903 gets a value while -21901 and -21902 are both empty, the same
			// value is also copied into -21901.
			if (result != null && "-21903".equals(value)) {
				FormFieldLayout project = (FormFieldLayout) _main_layout.findViewWithTag("-21901");
				FormFieldLayout projectMulti = (FormFieldLayout) _main_layout.findViewWithTag("-21902");
				if (project != null && projectMulti != null && fieldLayout != null) {
					fieldLayout.setValue(recordId);
					if (StringUtil.isEmpty(project.getValue()) && StringUtil.isEmpty(projectMulti.getValue())) {
						project.setValue(fieldLayout.getValue());
					}
				}
			}

		} else if (requestCode == SELECT_PROJECT && 200 == resultCode) {
			// Reply for field -21902. A non-empty project name is copied into -21901, which is
			// then locked; an empty one unlocks -21901 and shows its label icon again.
			String recordId = intent.getStringExtra("recordId");
			String projectName = intent.getStringExtra("value");
			FormFieldLayout projectMulti = (FormFieldLayout) _main_layout.findViewWithTag("-21902");
			projectMulti.setValue(projectName);
			FormFieldLayout project = (FormFieldLayout) _main_layout.findViewWithTag("-21901");
			if (project != null) {
				if (!StringUtil.isEmpty(projectName)) {
					project.setValue(projectName);
					ViewUtil.setViewReadonly(project, true);// project字段不可编辑
					ViewUtil.clearLabelIcon(project);
				} else {
					ViewUtil.setViewReadonly(project, false);// project字段可编辑
					ViewUtil.visibleLabelIcon(project);
				}
			}
		}
	}

	private void createEditableView() {
		_rightAddButn.setVisibility(View.GONE);// 隐藏右侧按钮
		_button_save.setVisibility(View.VISIBLE);// 显示右侧编辑按钮
		// Both containers are cleared before the early return, so a null record leaves an empty
		// form.
		_linearLayout1.removeAllViews(); // 移除所有子view
		_layout_display.removeAllViews(); // 移除所有子view
		if (_libraryInfo == null)
			return;
		// The validated ids are reset to the section-1 layouts on every rebuild.
		setAllFiledId(LayoutCache._library_info_layouts);
		// For an existing record "-21904" is passed as an extra argument to getContentpage4Edit,
		// and for a new record it is not.
		if (_isNew) {
			ViewUtil.getContentpage4Edit(null, _linearLayout1, LayoutCache._library_info_layouts, _libraryInfo, this, null,
					null, _refreenceFieldListener, true);
		} else {
			ViewUtil.getContentpage4Edit(null, _linearLayout1, LayoutCache._library_info_layouts, _libraryInfo, this, null,
					null, _refreenceFieldListener, new String[] { "-21904" }, true);
		}

		// Each section-2 field is tagged with its field id so that findViewWithTag can reach it
		// from save and from picker results; a LineSeparator goes between neighbours but not after
		// the last field.
		for (int i = 0; i < LayoutCache._library_privilege_layouts.size(); i++) {
			CommonLayOut layout = LayoutCache._library_privilege_layouts.get(i);
			if ("-21909".equals(layout.getFieldId())) {
				// This changes the shared cached layout object, which keeps the CHECKSWITCH type
				// until createReadOnlyView sets it back to TEXT.
				layout.setFieldType("CHECKSWITCH"); // 显示项目组数据可视
			}
			FormFieldLayout v = new FormFieldLayout(this, layout, _refreenceFieldListener, null);
			v.setValue(StringUtil.getObjValue("get" + StringUtil.toFirstLetterUpperCase(layout.getFieldName()), _libraryInfo));
			v.setTag(layout.getFieldId());
			_layout_display.addView(v);
			if (i + 1 < LayoutCache._library_privilege_layouts.size()) {
				LineSeparator separator = new LineSeparator(this);
				_layout_display.addView(separator);
			}
		}
	}

	/**
	 * Shared click handler for reference fields; the clicked view's tag holds the field id, which
	 * is used to find the form field and its current value.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String fieldId = (String) v.getTag();
			FormFieldLayout formFieldLayout = (FormFieldLayout) _main_layout.findViewWithTag(fieldId);
			String selectName = formFieldLayout.getValue();
			String refObjName = formFieldLayout.getRefObjName();
			Intent intent = new Intent(NewLibraryInfoActivity.this, SelectObjectOnLineInfoActivity.class);
			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fieldId);
			intent.putExtra("selectName", selectName);
			// -21902 opens a project list instead and answers through SELECT_PROJECT, without a
			// requestTag.
			if ("-21902".equals(fieldId)) {
				intent = new Intent(NewLibraryInfoActivity.this, ShowListOnLineActivity.class);
				intent.putExtra("refObjName", "Project");
				intent.putExtra("fieldId", "-21902");
				intent.putExtra("canSelectEmpty", true);
				intent.putExtra("selectName", selectName);
				startActivityForResult(intent, SELECT_PROJECT);
				return;
			}
			if ("-21903".equals(fieldId)) {
				intent.putExtra("singleSelection", true);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("objectType", refObjName);
			} else if ("-21904".equals(fieldId)) {
				intent.putExtra("singleSelection", true);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("objectType", "DoctempList");
			} else {
				// A reference to "UserAndCommitteesTeams" is sent as objectType "InternalUser",
				// with the original name passed as menuType.
				if ("UserAndCommitteesTeams".equals(refObjName)) {
					intent.putExtra("objectType", "InternalUser");
					intent.putExtra("menuType", "UserAndCommitteesTeams");
				} else {
					intent.putExtra("objectType", refObjName);
				}
			}
			intent.putExtra("requestTag", requestTag);
			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	};

	private void createReadOnlyView() {
		_rightAddButn.setVisibility(View.VISIBLE);// 显示右侧按钮
		_button_save.setVisibility(View.GONE);// 隐藏右侧编辑按钮
		_linearLayout1.removeAllViews(); // 移除所有子view
		_layout_display.removeAllViews(); // 移除所有子view
		if (_libraryInfo == null)
			return;
		// "-21904" is passed here as well, as in the editable form of an existing record.
		ViewUtil.getPageContent4View(null, _linearLayout1, LayoutCache._library_info_layouts, _libraryInfo, this,
				new String[] { "-21904" }, "-");

		for (int i = 0; i < LayoutCache._library_privilege_layouts.size(); i++) {
			CommonLayOut layout = LayoutCache._library_privilege_layouts.get(i);
			if ("-21909".equals(layout.getFieldId())) {
				// Switches the shared cached layout back from the CHECKSWITCH type set in edit
				// mode.
				layout.setFieldType("TEXT");
			}
			ViewFormField v = new ViewFormField(this, layout);
			// The getter result is turned into a string by concatenation before it goes to
			// transformNULLToLine.
			v.setValue(StringUtil.transformNULLToLine(""
					+ StringUtil.getObjValue("get" + StringUtil.toFirstLetterUpperCase(layout.getFieldName()), _libraryInfo)));
			v.setTag(layout.getFieldId());
			_layout_display.addView(v);
			if (i + 1 < LayoutCache._library_privilege_layouts.size()) {
				LineSeparator separator = new LineSeparator(this);
				_layout_display.addView(separator);
			}
		}
		// These two calls replace the generic getter values: -21906 shows the display status, and
		// -21909 shows localized true or false from the flag string.
		ViewUtil.setViewFormFieldValueByFieldId(_main_layout, "-21906", _libraryInfo.getDisplayStatus());// 状态专用处理
		ViewUtil.setViewFormFieldValueByFieldId(_layout_display, "-21909",
				getString(("true".equals(_libraryInfo.getProjectSponsorsViewable()) ? R.string.string_true
						: R.string.string_false)));
	}

	@Override
	public void onHandlerMessage(int method, int statusCode, Object data) {
		// The superclass sees every reply, but replies with a status code of zero or below stop
		// here.
		super.onHandlerMessage(method, statusCode, data);
		if (statusCode <= 0)
			return;
		if (method == METHOD_UPDATE) {
			displayMessage(R.string.success_operation);
			// After an update the record is fetched again, and the GET reply then rebuilds the
			// read-only view.
			getLibraryInfo();
		} else if (method == METHOD_GET) {
			LibraryInfoResponse response = (LibraryInfoResponse) data;
			_libraryInfo = response.getRecord();
			_main_layout.setVisibility(View.VISIBLE);
			_isEdit = false;
			createReadOnlyView();
		} else if (method == METHOD_ADD) {
			displayMessage(R.string.success_operation);
			// Result code 200 is the same success code this class expects from the activities it
			// starts.
			setResult(200, new Intent());
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onQueryComplete(int resultCode, Object cookieObject, String query, List result) {
		// Token 1 matches the startQuery call in onCreate.
		if (resultCode == 1) {// layout
			if (query.equals("queryLayOut")) {
				Log.d(TAG, "###########Set LayOut Data#########");
				if (result == null || result.size() <= 0)
					return;
				CommonLayOut data = null;
				// All three cache lists are cleared before refilling. A layout with a section id
				// other than "1" or "2" still adds its id to the field-id list, although it
				// belongs to neither section.
				LayoutCache._library_info_layouts.clear();
				LayoutCache._library_privilege_layouts.clear();
				LayoutCache._library_layout_fieldIds.clear();
				for (int i = 0; i < result.size(); i++) {
					data = (CommonLayOut) result.get(i);
					if ("1".equals(data.getSectionId())) {
						LayoutCache._library_info_layouts.add(data);
					} else if ("2".equals(data.getSectionId())) {
						LayoutCache._library_privilege_layouts.add(data);
					}
					LayoutCache._library_layout_fieldIds.add(data.getFieldId());
				}
				initLayout();
			}
		}
	}

	private void initLayout() {
		// A missing or empty recordId means a new record, prefilled with status Active, visible to
		// project sponsors, and the current user as responsible person and viewModify.
		if (StringUtil.isEmpty1(_recordId)) {
			_isNew = true;
			_isEdit = true;
			_libraryInfo = new LibraryInfo();
			_libraryInfo.setStatus("Active");
			_libraryInfo.setProjectSponsorsViewable("true");
			String userName = MainApplication.getInstance().getAccount().getUserName();
			_libraryInfo.setResponsiblePersons(userName);
			_libraryInfo.setViewModify(userName);
			_main_layout.setVisibility(View.VISIBLE);
			createEditableView();
		} else {
			_isNew = false;
			_isEdit = false;
			// An existing record stays hidden until the GET reply makes _main_layout visible.
			getLibraryInfo();
		}
	}

	public void setAllFiledId(List<CommonLayOut> layOutList) {
		// A null or empty list returns before the clear, so the previous ids stay in place.
		if (layOutList == null || layOutList.size() <= 0)
			return;
		_allFiledIdList.clear();
		for (LayOut lay : layOutList) {
			_allFiledIdList.add(lay.getFieldId());
		}
	}
}

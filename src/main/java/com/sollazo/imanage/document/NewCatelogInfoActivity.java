/*
 * Shows, creates and edits a library folder record through a form built from cached layout
 * definitions. On first use the layouts are loaded by an asynchronous database query and split by
 * section into the static LayoutCache lists. initLayout then either builds a blank editable form
 * for a new folder or fetches the existing record from the server. Server calls go out through
 * requestByXML and come back in onHandlerMessage, keyed by the METHOD_ constants. Reference fields
 * open picker activities, and onActivityResult writes their results back into the form field found
 * by its tag.
 */
package com.sollazo.imanage.document;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.LineSeparator;
import com.sollazo.imanage.common.view.ViewFormField;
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
import java.util.Vector;

public class NewCatelogInfoActivity extends AbstractImanageActivity implements
		View.OnClickListener {
	/**
	 * An empty record id is what marks the screen as creating a new sub-folder; otherwise it
	 * identifies the folder to load and update.
	 */
	private String _recordId;
	private String _parentId;
	private String _libraryId;
	private View _button_save;
	private View _rightAddButn;
	private LinearLayout _linearLayout1;
	private LinearLayout _privilegeLayout;
	private LinearLayout _parentFolderPrivilegeLayout;
	private LinearLayout _linearLayout3;

	private LinearLayout _main_layout;

	/**
	 * _isNew is decided once in initLayout; _isEdit flips between the read-only and editable views
	 * and steers the left button.
	 */
	private boolean _isNew;
	private boolean _isEdit;

	private CatelogInfo _catelogInfo;

	/**
	 * These values are passed as the request code and come back as "requestTag" in onHandlerMessage,
	 * which branches on them.
	 */
	private static final int METHOD_GET = 0;
	private static final int METHOD_ADD = 1;
	private static final int METHOD_UPDATE = 2;

	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	/**
	 * Holds the info-section field ids that validateFormValues checks on save; refilled each time
	 * the editable view is built.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	private static final String _URL_GET = "m/mLibrary.do?method=doShowDocInfo";
	private static final String _URL_ADD = "m/mLibrary.do?method=doAddDir";
	private static final String _URL_UPDATE = "m/mLibrary.do?method=doUpdateDir";
	private String _knowledgeClassifyId; // 知识分类ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catelog_info);
		initView();
		// The extras are read before either path below reaches initLayout, which depends on
		// _recordId being set.
		_libraryId = getIntent().getStringExtra("libraryId");
		_parentId = getIntent().getStringExtra("parentId");
		_recordId = getIntent().getStringExtra("recordId");
		((TextView) findViewById(R.id.title))
				.setText(StringUtil.isEmpty1(_recordId) ? R.string.new_sub_folder : R.string.base_info);
		// The cache is static, so the layout query runs only while the field id list is null or
		// empty; its result arrives in onQueryComplete under token 1.
		if (LayoutCache._catelog_layout_fieldIds == null
				|| LayoutCache._catelog_layout_fieldIds.size() <= 0) {
			ImanageDbAsyncQueryHanlder qh = new ImanageDbAsyncQueryHanlder(
					ApprovalProcess.getInstance(), this);
			qh.startQuery(1, null, "queryLayOut", CatelogLayout.class);
		} else
			initLayout();
	}

	private void initLayout() {
		if (StringUtil.isEmpty1(_recordId)) {
			_isNew = true;
			_isEdit = true;
			_catelogInfo = new CatelogInfo();
			// For a new folder the main layout is shown at once; for an existing one it stays
			// hidden until the METHOD_GET response arrives.
			_main_layout.setVisibility(View.VISIBLE);
			createEditableView();
		} else {
			_isNew = false;
			_isEdit = false;
			getCatelogInfo();
		}
	}

	private void initView() {
		findViewById(R.id.titlebar_layout).setVisibility(View.VISIBLE);
		_rightAddButn = findViewById(R.id.button3);
		_button_save = findViewById(R.id.button2);
		_button_save.setOnClickListener(this);
		_rightAddButn.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_edit);
		_main_layout = (LinearLayout) findViewById(R.id.main_layout);
		_linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.linearLayout2);
		((TextView) ll2.findViewById(R.id.titleLabel))
				.setText(R.string.access_privilege);
		_privilegeLayout = (LinearLayout) ll2
				.findViewById(R.id.layout_display);
		_linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
		((TextView) _linearLayout3.findViewById(R.id.titleLabel))
				.setText(R.string.privilege_inherited_from_parent_folder);
		_parentFolderPrivilegeLayout = (LinearLayout) _linearLayout3
				.findViewById(R.id.layout_display);
	}

	private void getCatelogInfo() {
		CatelogRequest request = new CatelogRequest();
		request.setRecordId(_recordId);
		request.setLibraryId(_libraryId);
		request.setParentId(_parentId);
		requestByXML(METHOD_GET, _URL_GET, request, CatelogInfoResponse.class);
	}

	/**
	 * The progress dialog is shown before sending; the reply is delivered through the handler with
	 * method as its "arg1" value.
	 */
	private void requestByXML(int method, String url, XmlRequest request,
			Class<? extends XmlResponse> cls) {
		showProgressDialog();
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, url,
				request, cls);
	}

	/**
	 * Closes when creating or only viewing; while editing an existing folder it discards edits by
	 * redrawing from _catelogInfo, which form input never changes.
	 */
	public void onLeftButtonClick(View v) {
		if (_isNew || !_isEdit)
			finish();
		else {
			_isEdit = false;
			createReadOnlyView();
		}
	}

	/**
	 * createEditableView does not read _isEdit, so setting the flag afterwards is enough.
	 */
	public void onRightButtonClick(View v) {
		createEditableView();
		_isEdit = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 200 carries the target field's tag and the chosen name; the RESULT_OK
		// branch always fills the field tagged "-22002" and keeps the returned ids for the save
		// request.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			String tag = data.getStringExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			FormFieldLayout l = (FormFieldLayout) _main_layout
					.findViewWithTag(tag);
			l.setValue(selectName);
		}else if(requestCode == REQUESTCODE_ONLINEACTIVITY
				&& RESULT_OK == resultCode){
			_knowledgeClassifyId = data.getStringExtra("return_ids");
			FormFieldLayout l = (FormFieldLayout) _main_layout.findViewWithTag("-22002");
			l.setValue(data.getStringExtra("return_names"));
		}
	}

	/**
	 * All three containers are cleared first; with no record loaded the method stops there,
	 * leaving them empty.
	 */
	private void createEditableView() {
		_rightAddButn.setVisibility(View.GONE);
		_button_save.setVisibility(View.VISIBLE);
		_linearLayout1.removeAllViews();
		_privilegeLayout.removeAllViews();
		_parentFolderPrivilegeLayout.removeAllViews();
		if (_catelogInfo == null)
			return;
		// Must run before a save, because onClick validates against the list this fills.
		setAllFiledId(LayoutCache._catelog_info_layouts);
		ViewUtil.getContentpage4Edit(null, _linearLayout1,
				LayoutCache._catelog_info_layouts, _catelogInfo,
				NewCatelogInfoActivity.this, null, null,
				_refreenceFieldListener, true);
		for (int i = 0; i < LayoutCache._catelog_privilege_layouts.size(); i++) {
			getFormFieldLayout(i,
					LayoutCache._catelog_privilege_layouts,
					_privilegeLayout);
		}
		// The inherited parent-folder privileges are shown only in the read-only view.
		_linearLayout3.setVisibility(View.GONE);
	}

	/**
	 * Builds one editable privilege field; its value comes from the getter named "get" plus the
	 * field name with the first letter upper-cased, so fieldName owner reads getOwner from
	 * _catelogInfo.
	 */
	private void getFormFieldLayout(int i, ArrayList<CommonLayOut> data,
			ViewGroup g) {
		CommonLayOut data1 = data.get(i);
		FormFieldLayout l = new FormFieldLayout(NewCatelogInfoActivity.this, data1,
				_refreenceFieldListener, null);
		l.setValue(StringUtil
				.getObjValue(
						"get"
								+ StringUtil.toFirstLetterUpperCase(data1
								.getFieldName()), _catelogInfo));
		// Tagging with the field id lets onClick, onActivityResult and the reference listener find
		// this field with findViewWithTag.
		l.setTag(data1.getFieldId());
		g.addView(l);
		// Separators go only between fields: three fields give two separators.
		if (i + 1 < data.size())
			g.addView(new LineSeparator(this));
	}

	private void createReadOnlyView() {
		_rightAddButn.setVisibility(View.VISIBLE);
		_button_save.setVisibility(View.GONE);
		_linearLayout1.removeAllViews();
		_privilegeLayout.removeAllViews();
		_parentFolderPrivilegeLayout.removeAllViews();
		if (_catelogInfo == null)
			return;
		ViewUtil.getPageContent4View(null, _linearLayout1,
				LayoutCache._catelog_info_layouts, _catelogInfo,
				NewCatelogInfoActivity.this);
		for (int i = 0; i < LayoutCache._catelog_privilege_layouts.size(); i++) {
			getViewFormField(i,
					LayoutCache._catelog_privilege_layouts,
					_privilegeLayout);
		}
		_linearLayout3.setVisibility(View.VISIBLE);
		for (int i = 0; i < LayoutCache._catelog_parentFolder_privilege_layouts.size(); i++) {
			getViewFormField(
					i,
					LayoutCache._catelog_parentFolder_privilege_layouts,
					_parentFolderPrivilegeLayout);
		}
	}

	/**
	 * Read-only counterpart of getFormFieldLayout; the ViewFormField takes its value from the same
	 * getter, and no tag.
	 */
	private void getViewFormField(int i, ArrayList<CommonLayOut> data,
			ViewGroup g) {
		CommonLayOut data1 = data.get(i);
		ViewFormField f = new ViewFormField(NewCatelogInfoActivity.this, data1);
		f.setValue(StringUtil.getObjValue("get"
				+ StringUtil.toFirstLetterUpperCase(data1.getFieldName()), _catelogInfo));
		g.addView(f);
		if (i + 1 < data.size())
			g.addView(new LineSeparator(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			// Any validation messages are shown and the save is abandoned.
			List<String> l = ViewUtil.validateFormValues(_allFiledIdList,
					_linearLayout1, NewCatelogInfoActivity.this);
			if (l != null && !l.isEmpty()) {
				showErrorMsg(l);
				return;
			}
			CatelogRequest input = new CatelogRequest();
			for (int i = 0; i < LayoutCache._catelog_layout_fieldIds.size(); i++) {
				String field = LayoutCache._catelog_layout_fieldIds.get(i);
				// The search covers all of _main_layout, so privilege fields are saved too; ids
				// with no field on screen, such as section 3 in edit mode, give null and are
				// skipped.
				FormFieldLayout ffl = (FormFieldLayout) _main_layout
						.findViewWithTag(field);
				if (ffl != null) {
					String value = ffl.getValue();
					// The value is stored through the setter named "set" plus the upper-cased
					// field name, mirroring the getter used when filling the form.
					StringUtil.setObjValue("set"
							+ StringUtil.toFirstLetterUpperCase(ffl
							.getLayOutData().getFieldName()), input,
							value);
				}
			}

			// Stays null unless the classification picker has returned a result.
			input.setDefaultKnowledgeClassification(_knowledgeClassifyId);
			input.setParentId(_parentId);
			input.setLibraryId(_libraryId);
			// Only updates carry the record id; an add relies on parent and library ids.
			if (_isNew) {
				requestByXML(METHOD_ADD, _URL_ADD, input, XmlResponse.class);
			} else {
				input.setRecordId(_recordId);
				requestByXML(METHOD_UPDATE, _URL_UPDATE, input,
						XmlResponse.class);
			}
			break;
		}
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object msg) {
		super.onHandlerMessage(requestTag, status, msg);
		// After the base class has handled the message, a non-positive status stops all further
		// handling here.
		if (status <= 0)
			return;
		if (requestTag == METHOD_UPDATE) {
			displayMessage(R.string.success_operation);
			// After an update the record is fetched again, so the screen is redrawn read-only from
			// the server's data.
			getCatelogInfo();
		} else if (requestTag == METHOD_GET) {
			_catelogInfo = ((CatelogInfoResponse) msg).getRecord();
			_main_layout.setVisibility(View.VISIBLE);
			_isEdit = false;
			createReadOnlyView();
		} else if (requestTag == METHOD_ADD) {
			displayMessage(R.string.success_operation);
			// Reports 200 to the caller, the same success code this screen accepts from its own
			// user picker.
			setResult(200, new Intent());
			finish();
		}
	}

	/**
	 * Shared by every reference field; the clicked view's tag must equal the tag of a
	 * FormFieldLayout in the main layout.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		public void onClick(View v) {
			String tag = (String) v.getTag();
			FormFieldLayout l = (FormFieldLayout) _main_layout
					.findViewWithTag(tag);
			String selectValue = l.getValue();
			Intent intent = null;
			// The field tagged "-22002" opens the tree picker with empty send_data; every other
			// field opens the user picker seeded with its current value.
			if("-22002".equalsIgnoreCase(tag)) {// 知识分类
				intent = new Intent(NewCatelogInfoActivity.this,
						KnowledgeClassifyTreeActivity.class);
				intent.putExtra("requestTag", tag);
				intent.putExtra("send_data", "");
			}else{ // 其他权限
				intent = new Intent(NewCatelogInfoActivity.this,
						SelectObjectOnLineInfoActivity.class);
				intent.putExtra("requestTag", tag);
				intent.putExtra("selectName", selectValue);
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeams");
			}

			if(null != intent)
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	};

	@Override
	public void onQueryComplete(int token, Object cookie, String querytype,
			List result) {
		// Other tokens or query types are ignored; an empty result leaves the cache empty and the
		// form unbuilt, so the next onCreate queries again.
		if (token != 1 || !querytype.equals("queryLayOut"))
			return;

		Log.d(TAG, "###########Set LayOut Data#########");

		if (result == null || result.size() <= 0)
			return;

		// The lists are cleared before refilling so a repeated query does not duplicate entries.
		LayoutCache._catelog_info_layouts.clear();
		LayoutCache._catelog_privilege_layouts.clear();
		LayoutCache._catelog_parentFolder_privilege_layouts.clear();
		LayoutCache._catelog_layout_fieldIds.clear();
		for (int i = 0; i < result.size(); i++) {
			CommonLayOut lay = (CommonLayOut) result.get(i);
			if ("1".equals(lay.getSectionId()))
				LayoutCache._catelog_info_layouts.add(lay);
			else if ("2".equals(lay.getSectionId()))
				LayoutCache._catelog_privilege_layouts.add(lay);
			else if ("3".equals(lay.getSectionId()))
				LayoutCache._catelog_parentFolder_privilege_layouts.add(lay);

			// Every layout's field id is recorded, even one whose section is not 1, 2 or 3.
			LayoutCache._catelog_layout_fieldIds.add(lay.getFieldId());
		}

		initLayout();
	}

	/**
	 * A null or empty layout list leaves the previous ids in place rather than clearing them.
	 */
	public void setAllFiledId(List<CommonLayOut> layout) {
		if (layout == null || layout.size() <= 0)
			return;
		_allFiledIdList.clear();
		for (LayOut lay : layout) {
			_allFiledIdList.add(lay.getFieldId());
		}
	}
}

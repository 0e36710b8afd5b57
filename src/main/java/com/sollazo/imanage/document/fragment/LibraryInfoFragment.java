/*
 * Shows, creates and edits one library record in a fragment hosted by LibraryBaseActivity,
 * building its form rows from static layout definitions in LayoutCache. Those definitions are read
 * once from the local database when the cache is empty. With no recordId the fragment starts a new
 * record in edit mode; otherwise it fetches the record over XML and waits for the host to call
 * load() with an isEdit flag. Reference fields open selection screens, and their results come back
 * through onActivityResult and fill fields found by their field-id tag. Saving copies the cached
 * fields into a LibraryRequest and posts an add or update, whose reply arrives in
 * onHandlerMessage.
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
import com.sollazo.imanage.document.LibraryBaseActivity;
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
import java.util.Map;
import java.util.Vector;

public class LibraryInfoFragment extends DocumentBaseFragment{
	private final static String _URL_GET = "m/mLibrary.do?method=doShowLibraryInfo"; //获取资料夹信息
	private final static String _URL_UPDATE = "m/mLibrary.do?method=doUpdateLibrary"; //更新资料夹信息
	private final static String _URL_ADD = "m/mLibrary.do?method=doAddLibrary"; // 添加资料夹信息
	
	private LibraryBaseActivity _context;
	
	private View _rootView;
	
	private LinearLayout _linearLayout1;
	private LinearLayout _main_layout;
	private LinearLayout _layout_display;
	private View _rightAddButn;
	private View _button_save;
	private LibraryInfo _libraryInfo;
	
	private String _recordId;
	private boolean _isEdit; //是否是编辑状态
	private boolean _isNew; //是否是添加状态
	
	
	/**
	 * Field ids of the section-1 layouts, refilled by setAllFiledId each time the editable view is
	 * built; saveInfo validates exactly these ids, and the Closed branch walks them to lock
	 * fields.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * Request codes passed to requestByXML and handed back to onHandlerMessage, which uses them to
	 * tell the reply types apart.
	 */
	private final static int METHOD_GET = 0;
	private final static int METHOD_ADD = 1;
	private final static int METHOD_UPDATE = 2;
	
	/**
	 * Activity request codes that onActivityResult branches on; SELECT_PROJECT and
	 * REQUESTCODE_ONLINEACTIVITY deliver their results in different extras.
	 */
	public static final int SELECT_PROJECT = 3;
	public static final int SELECT_PRODUCT = 4;
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws unless the host activity is a LibraryBaseActivity, which supplies
		// dialogs, messages and the isEdit state.
		_context = (LibraryBaseActivity) getActivity();
		// Arguments must be set; a null or empty recordId later selects add mode in initLayout.
		_recordId = getArguments().getString("recordId");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_library_info, container,
				false);
		initView(_rootView);
		
		// The layout cache is static, so it outlives this fragment; the database is queried only
		// while the field-id list is empty.
		if(LayoutCache._library_layout_fieldIds!=null&&LayoutCache._library_layout_fieldIds.size()>0){
			//从缓存中获取，直接使用
			initLayout();
		}else{
			ImanageDbAsyncQueryHanlder handler = new ImanageDbAsyncQueryHanlder(
					ApprovalProcess.getInstance(), this);
			// Token 1 and the name "queryLayOut" are what onQueryComplete matches before filling
			// the cache and calling initLayout.
			handler.startQuery(1,
					null, "queryLayOut", LibraryLayout.class);
		}
		return _rootView;
	}
	
	private void initLayout(){
		// Add mode: a blank LibraryInfo gets defaults and the current user as responsible person
		// and viewModify, and the form opens straight into edit mode.
		if(StringUtil.isEmpty1(_recordId)){
			//新增时
			_isNew = true;
			_isEdit = true;
			_libraryInfo = new LibraryInfo();
			
			//默认就是Active
			_libraryInfo.setStatus("Active");
			//默认是是-projectSponsorsViewable==true
			_libraryInfo.setProjectSponsorsViewable("true");
			
			
			String userName = MainApplication.getInstance().getAccount().getUserName();
			_libraryInfo.setResponsiblePersons(userName);
			_libraryInfo.setViewModify(userName);
			// For a new record the form is shown at once; for an existing record it stays hidden
			// until the GET reply arrives.
			_main_layout.setVisibility(View.VISIBLE);
		
			createEditableView();
		}else{
			//查看详情时
			_isNew = false;
			_isEdit = false;
			// No view is built here; the form stays empty until the record arrives in
			// onHandlerMessage.
			RequestLibraryInfo();
		}
	}
	
	private void initView(View view) {
		TextView titleLabelTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		titleLabelTextView.setText(R.string.access_privilege);
		
		_rightAddButn = view.findViewById(R.id.button3);
		_button_save = view.findViewById(R.id.button2);
		
		// Save stays hidden until createEditableView shows it; clicks reach this fragment's
		// onClick.
		_button_save.setVisibility(View.GONE);
		_button_save.setOnClickListener(this);
		_rightAddButn.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);
		_linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		_main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
		_layout_display = (LinearLayout) view
				.findViewById(R.id.layout_display);
		
	}

	/**
	 * Handles taps on reference fields. The tapped view's tag holds the field id, which also tags
	 * the matching FormFieldLayout inside _main_layout.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String fieldId = (String) v.getTag();
			// 引用字段
			FormFieldLayout editText = (FormFieldLayout) _main_layout
					.findViewWithTag(fieldId);
			String selectName = editText.getValue();
			
			String refObjName = editText.getRefObjName();
			Intent intent = new Intent(_context,
					SelectObjectOnLineInfoActivity.class);
			// The field id travels to the selection screen and back as "requestTag", so
			// onActivityResult knows which field to fill.
			HashMap<String, Object> requestDatas = new HashMap<String, Object>();
			requestDatas.put("fieldId", fieldId);
			intent.putExtra("selectName", selectName);
			// Field -21902 uses a separate list screen and SELECT_PROJECT, and returns before the
			// generic selection intent is launched.
			if ("-21902".equals(fieldId)) {
				// 需选择项目
				Intent tPIntent = new Intent(_context, ShowListOnLineActivity.class);
				tPIntent.putExtra("refObjName", "Project");
				tPIntent.putExtra("fieldId", "-21902");
				tPIntent.putExtra("canSelectEmpty", true);
				tPIntent.putExtra("selectName", selectName);
				startActivityForResult(tPIntent, SELECT_PROJECT);
				return;
			} else if ("-21903".equals(fieldId)) {
				intent.putExtra("singleSelection", true);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("objectType", refObjName);
			} else {
				// References of type UserAndCommitteesTeams are picked as InternalUser objects,
				// with the menu type passed separately.
				if("UserAndCommitteesTeams".equals(refObjName)){
					intent.putExtra("objectType", "InternalUser");
					intent.putExtra("menuType", "UserAndCommitteesTeams");
				}else{
					intent.putExtra("objectType", refObjName);
				}
				
			}
			intent.putExtra("requestTag", requestDatas);
			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	};
	
	/**
	 * Rebuilds both containers from scratch, so calling it again never leaves duplicate rows. If
	 * no record is loaded yet, only the save button is shown and the form stays empty.
	 */
	private void createEditableView() {
		_rightAddButn.setVisibility(View.GONE);
		_button_save.setVisibility(View.VISIBLE);
		_linearLayout1.removeAllViews();
		_layout_display.removeAllViews();
		if (_libraryInfo == null) {
			return;
		}
		// Keeps the ids that saveInfo validates in step with the section-1 fields shown.
		setAllFiledId(LayoutCache._library_info_layouts);
		
	
		
		// New record: every section-1 field is editable, except that -21901 is locked and loses
		// its label icon while -21902 has a value. Privilege rows are not built here.
		if(_isNew){
			ViewUtil.getContentpage4Edit(null,
					_linearLayout1, LayoutCache._library_info_layouts, _libraryInfo, _context, null,null, _refreenceFieldListener,true);
			
			FormFieldLayout field0 = (FormFieldLayout) _main_layout
					.findViewWithTag("-21902");
			FormFieldLayout field1 = (FormFieldLayout) _main_layout
					.findViewWithTag("-21901");
			if(field0==null||field1==null){
				return;
			}
			if(!StringUtil.isEmpty(field0.getValue())){
				ViewUtil.setViewReadonly(field1, true);
				ViewUtil.clearLabelIcon(field1);
			}else{
				ViewUtil.setViewReadonly(field1, false);
				ViewUtil.visibleLabelIcon(field1);
			}
		}else{
			// Closed record: after rendering, every section-1 field except -21906 is made
			// read-only, so -21906 is the only one left editable. Privilege rows are also
			// read-only.
			if ("Closed".equalsIgnoreCase(_libraryInfo.getStatus())) {
				ViewUtil.getContentpage4Edit(null,
						_linearLayout1,  LayoutCache._library_info_layouts, _libraryInfo, _context, null,null, _refreenceFieldListener,
						new String[]{"-21904"},true);
				
				for(String fieldId:_allFiledIdList){
					if(!"-21906".equalsIgnoreCase(fieldId)){
						FormFieldLayout field = (FormFieldLayout) _main_layout
								.findViewWithTag(fieldId);
						if(field!=null)
						ViewUtil.setViewReadonly(field, true);
					}
				}
				
				for (int i = 0; i < LayoutCache._library_privilege_layouts.size(); i++) {
					CommonLayOut data = LayoutCache._library_privilege_layouts.get(i);
					// This changes the shared cached layout object. createReadOnlyView switches it
					// back to TEXT, so each view sets the type before building the row.
					if ("-21909".equals(data.getFieldId())) {
						data.setFieldType("CHECKSWITCH");
					}
					FormFieldLayout layout = new FormFieldLayout(_context, data, _refreenceFieldListener,null);
					// The value comes from a reflective getter built from the field name; for
					// example fieldName "status" calls getStatus() on _libraryInfo.
					layout.setValue(StringUtil.getObjValue("get"
							+ StringUtil.toFirstLetterUpperCase(data.getFieldName()), _libraryInfo));
					
					layout.setTag(data.getFieldId());
					_layout_display.addView(layout);
					
					// Separators go only between rows, so n rows get n-1 separators.
					if(i<LayoutCache._library_privilege_layouts.size()-1){
						LineSeparator lineSeparator = new LineSeparator(_context);
						_layout_display.addView(lineSeparator);
					}
					ViewUtil.setViewReadonly(layout, true);
				}
			}else{
				// Open record: -21904 is left out as in the Closed branch, and -21901 is locked
				// while -21902 has a value, but label icons are not toggled here. Privilege rows
				// stay editable.
				ViewUtil.getContentpage4Edit(null,
						_linearLayout1, LayoutCache._library_info_layouts, _libraryInfo, _context, null,null, _refreenceFieldListener,
						new String[]{"-21904"},true);
				FormFieldLayout field0 = (FormFieldLayout) _main_layout
						.findViewWithTag("-21902");
				FormFieldLayout field1 = (FormFieldLayout) _main_layout
						.findViewWithTag("-21901");
				
				if(field0!=null&&field1!=null){
					if(!StringUtil.isEmpty(field0.getValue())){
						ViewUtil.setViewReadonly(field1, true);
					}else{
						ViewUtil.setViewReadonly(field1, false);
					}
				}
				for (int i = 0; i < LayoutCache._library_privilege_layouts.size(); i++) {
					CommonLayOut data = LayoutCache._library_privilege_layouts.get(i);
					if ("-21909".equals(data.getFieldId())) {
						data.setFieldType("CHECKSWITCH");
					}
					FormFieldLayout layout = new FormFieldLayout(_context, data, _refreenceFieldListener,null);
					layout.setValue(StringUtil.getObjValue("get"
							+ StringUtil.toFirstLetterUpperCase(data.getFieldName()), _libraryInfo));
					
					
					layout.setTag(data.getFieldId());
					_layout_display.addView(layout);
					
					if(i<LayoutCache._library_privilege_layouts.size()-1){
						LineSeparator lineSeparator = new LineSeparator(_context);
						_layout_display.addView(lineSeparator);
					}
						
				}
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Read-only counterpart of createEditableView: shows the edit button, hides save and renders
	 * ViewFormField rows instead of inputs.
	 */
	private void createReadOnlyView() {
		_rightAddButn.setVisibility(View.VISIBLE);
		_button_save.setVisibility(View.GONE);
		_linearLayout1.removeAllViews();
		_layout_display.removeAllViews();
		if (_libraryInfo == null) {
			return;
		}
		ViewUtil.getPageContent4View(null, _linearLayout1, LayoutCache._library_info_layouts, _libraryInfo,
				_context, new String[]{"-21904"},"-");
		for (int i = 0; i < LayoutCache._library_privilege_layouts.size(); i++) {
			CommonLayOut data = LayoutCache._library_privilege_layouts.get(i);
			if ("-21909".equals(data.getFieldId())) {
				data.setFieldType("TEXT");
			}
			ViewFormField layout = new ViewFormField(_context, data);
			// The getter result is joined with "" so transformNULLToLine always receives a String.
			layout.setValue(StringUtil.transformNULLToLine(StringUtil.getObjValue("get" + StringUtil.toFirstLetterUpperCase(data.getFieldName()), _libraryInfo) + ""));
			layout.setTag(data.getFieldId());
			_layout_display.addView(layout);
			
			if(i<LayoutCache._library_privilege_layouts.size()-1){
				LineSeparator lineSeparator = new LineSeparator(_context);
				_layout_display.addView(lineSeparator);
			}
		}
		
		// After the generic rows are built, -21906 is overwritten with the display status and
		// -21909 with localized true/false text in place of the raw values.
		ViewUtil.setViewFormFieldValueByFieldId(_main_layout, "-21906", _libraryInfo.getDisplayStatus());
		ViewUtil.setViewFormFieldValueByFieldId(_layout_display, "-21909", "true".equals(_libraryInfo.getProjectSponsorsViewable())?getString(R.string.string_true):getString(R.string.string_false));
	}
	

	/**
	 * 保存资料夹信息
	 */
	public void saveInfo(){
		// Only section-1 fields are validated; any errors stop the save before a request is built.
		List<String> errorMsg = ViewUtil.validateFormValues(_allFiledIdList, _linearLayout1, _context);
		if(errorMsg!=null && !errorMsg.isEmpty()){
			_context.showErrorMsg(errorMsg);
			return;
		}
		
		LibraryRequest libraryRequest = new LibraryRequest();
		// Copies every cached field id, privilege fields included, into the request through
		// reflective setters, for example fieldName "name" calls setName(value). Each id is looked
		// up as a FormFieldLayout, so the editable view must be on screen.
		for (int i = 0; i < LayoutCache._library_layout_fieldIds.size(); i++) {
			String fieldId = LayoutCache._library_layout_fieldIds.get(i);
			FormFieldLayout layout = (FormFieldLayout) _main_layout.findViewWithTag(fieldId);
			if(layout==null){
				continue;
			}
			String value = layout.getValue();
			StringUtil.setObjValue("set" + StringUtil.toFirstLetterUpperCase(layout.getLayOutData().getFieldName()), 
					libraryRequest, value);
			
		}
		
		// A name is required only when no project is set; a project value on its own is enough.
		if(StringUtil.isEmpty1(libraryRequest.getProject())&& StringUtil.isEmpty1(libraryRequest.getName())){
			_context.displayMessage(R.string.please_enter_the_name);
			return;
		}
		if(StringUtil.isEmpty1(libraryRequest.getResponsiblePersons())){
			_context.displayMessage(R.string.please_enter_the_responsible_persons);
			return;
		}
		if(StringUtil.isEmpty1(libraryRequest.getStatus())){
			_context.displayMessage(R.string.please_enter_the_status);
			return;
		}
		
		
		
		
		// Add and update go to different URLs; only the update carries the existing recordId.
		if(_isNew){
			requestByXML(METHOD_ADD, _URL_ADD, libraryRequest, XmlResponse.class);
		}else{
			libraryRequest.setRecordId(_recordId);
			requestByXML(METHOD_UPDATE, _URL_UPDATE, libraryRequest, XmlResponse.class);
		}
	}
	
	@Override
	public void onHandlerMessage(int requestCode, int resultCode, Object resoponse) {
		super.onHandlerMessage(requestCode, resultCode, resoponse);
		// A resultCode of zero or below counts as a failure and is left to the base handler.
		if(resultCode<=0){
			return;
		}
		if(requestCode == METHOD_UPDATE){
			_context.displayMessage(R.string.success_operation);
			// After an update, the record is fetched again so the form shows the server's state.
			RequestLibraryInfo();
		}else if(requestCode == METHOD_GET){		
			_libraryInfo = ((LibraryInfoResponse)resoponse).getRecord();
			_main_layout.setVisibility(View.VISIBLE);
			// The host is told to rebuild; a Closed status also sets the host's edit flag.
			_context.change();
		
			if ("Closed".equalsIgnoreCase(_libraryInfo.getStatus())) {
				_context.setIsEdit(true);
			} 
		}else if(requestCode == METHOD_ADD){
			_context.displayMessage(R.string.success_operation);
			Intent intent = new Intent();
			// Result code 200 tells the caller that a record was added before this screen closes.
			_context.setResult(200, intent);
			_context.finish();
		}
	}
	
	private void RequestLibraryInfo() {
		LibraryRequest libraryRequest = new LibraryRequest();
		libraryRequest.setRecordId(_recordId);
		
		requestByXML(METHOD_GET, _URL_GET, libraryRequest, LibraryInfoResponse.class);
	}

	private void requestByXML(int requestCode, String url, XmlRequest request, Class<? extends XmlResponse> resopnseClass){
		// Every request shows the progress dialog first, and the reply comes back through _handler
		// to onHandlerMessage.
		_context.showProgressDialog();
		NetWorkUtil
		.requestByXML(_context, _handler, requestCode, url, request, resopnseClass);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both selection screens signal success with result code 200.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			HashMap<String, Object> requestTag = (HashMap<String, Object>) data
					.getSerializableExtra("requestTag");
			
			String selectName = data.getStringExtra("selectName");
			
			String fieldId = (String) requestTag.get("fieldId");
			
			FormFieldLayout field = (FormFieldLayout) _main_layout
					.findViewWithTag(fieldId);
			field.setValue(selectName);
			
			ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
			if(record==null){
				return;
			}
			// A choice for -21903 is copied into -21901 only when both -21901 and -21902 are still
			// empty.
			if ("-21903".equals(fieldId)) {
				// 负责人
				FormFieldLayout _rPerson = (FormFieldLayout) _main_layout
						.findViewWithTag("-21901");
				FormFieldLayout _rPersonCompony = (FormFieldLayout) _main_layout
						.findViewWithTag("-21902");
				if(_rPerson==null||_rPersonCompony==null||field==null){
					return;
				}
				field.setValue(selectName);
				if ((StringUtil.isEmpty(_rPerson.getValue())) && (StringUtil.isEmpty(_rPersonCompony.getValue()))) {
					_rPerson.setValue(field.getValue());
				} 
			}
		} else if (requestCode == SELECT_PROJECT && 200 == resultCode) {
			data.getStringExtra("recordId");
			String projectName = data.getStringExtra("value");
			
			FormFieldLayout field0 = (FormFieldLayout) _main_layout
					.findViewWithTag("-21902");
			field0.setValue(projectName);
			FormFieldLayout field1 = (FormFieldLayout) _main_layout
					.findViewWithTag("-21901");
			if(field1!=null){
				// A chosen project name is copied into -21901, which is then locked. Clearing the
				// project unlocks -21901 but keeps its old value.
				if(!StringUtil.isEmpty(projectName)){
					field1.setValue(projectName);
					ViewUtil.setViewReadonly(field1, true);
					ViewUtil.clearLabelIcon(field1);
				}else{
					ViewUtil.setViewReadonly(field1, false);
					ViewUtil.visibleLabelIcon(field1);
				}
			}
		}
	}

	
	@Override
	public void load(Map<String, Object> map) {
		// isEdit defaults to false when the map lacks it or it cannot be read as a boolean.
		boolean isEdit = StringUtil.toBoolean(map.get("isEdit"),false);
		if(isEdit){
			createEditableView();
		}else{
			createReadOnlyView();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button2:
			saveInfo();
			break;
		default:
			break;
		}	
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List datas) {
		// The cache is cleared before refilling, so a repeated query does not add duplicates. An
		// empty result leaves the cache and the screen empty.
		if (token == 1 && queryName.equals("queryLayOut")) {
			if(datas!=null&&datas.size()>0){
				LayoutCache._library_info_layouts.clear();
				LayoutCache._library_privilege_layouts.clear();
				LayoutCache._library_layout_fieldIds.clear();
				for (int i = 0; i < datas.size(); i++) {
					CommonLayOut data = (CommonLayOut) datas.get(i);
					// Rows with section "1" become form fields and rows with section "2" become
					// privilege rows. Every row's id, whatever its section, goes into the field-id
					// list that saveInfo walks.
					if("1".equals(data.getSectionId()))
						LayoutCache._library_info_layouts.add(data);
					else if("2".equals(data.getSectionId()))
						LayoutCache._library_privilege_layouts.add(data);
					LayoutCache._library_layout_fieldIds.add(data.getFieldId());
				}
				initLayout();
			}
		}
	}

	public void setAllFiledId(List<CommonLayOut> layouts) {
		// A null or empty list keeps the previous ids instead of clearing them.
		if(layouts==null||layouts.size()<=0){
			return;
		}
		_allFiledIdList.clear();
		for(LayOut layout:layouts){
			_allFiledIdList.add(layout.getFieldId());
		}
		return;
	}
	/**
	 * Returns null for an existing record until the GET reply has arrived.
	 */
	public LibraryInfo getLibraryInfo() {
		return _libraryInfo;
	}
	
}

/*
 * Edits an existing contact user or creates a new one, optionally prefilled from a scanned QR
 * card. onCreate reads the intent extras and loads the field layout, which is cached in a static
 * list. It then either queries the user and its company memberships or builds an empty form.
 * Saving validates the form, copies the values into _user by reflection and posts the user to the
 * server on a background thread. UserHandler then writes the result to the local database through
 * a chain of async delete, insert and update callbacks, and only the final callback returns a
 * result and closes the screen. If the network call fails, the user is kept locally marked "Add"
 * or "Update".
 */
package com.sollazo.imanage.user;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.SelectRefObjActivity;
import com.sollazo.imanage.common.checkbox.NormalCheckBoxListView4LocalActivity;
import com.sollazo.imanage.common.checkbox.UserCheckBoxListView4LocalActivity;
import com.sollazo.imanage.common.synchrobox.process.SynchroBoxProcess;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.company.CompanyHelper;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.company.process.CompanyProcessModel;
import com.sollazo.imanage.qrcode.util.IQRcodeDecoder;
import com.sollazo.imanage.qrcode.util.QRCodeDecodeFactory;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.model.UserLayOut;
import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.user.UserRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.company.CompanyResponse;
import com.sollazo.imanage.xml.response.order.SelectObjItem;
import com.sollazo.imanage.xml.response.user.UserRecord;
import com.sollazo.imanage.xml.response.user.UserResponse;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Each async database callback arrives here with a token and an operation string, and the methods
 * below branch on both to continue the load or save chain.
 */
public class UserDetailEditActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {

	private static final String TAG = UserDetailEditActivity.class
			.getSimpleName();
	
	/**
	 * A company passed in under this key becomes the only preselected company in the company
	 * picker. On a new form it also fills the company field.
	 */
	public static final String INTENT_DEFAULT_BELONG_COMPANY = "defaultBelongCompanys";
	public static final String INTENT_IS_FROM_CHECKBOXLISTVIEW = "fromCheckBoxListView";
	/**
	 * When true, the QR text under INTENT_KEY_QRCODE is decoded into the new user in
	 * createUI4IsNew.
	 */
	public static final String INTENT_IS_FROM_QRCODE = "fromQRCode";
	public static final String INTENT_KEY_QRCODE = "QRCode";
	
	private String _recordId = null;
	private LinearLayout _detailRecrodViewLayout = null;
	
	/**
	 * Passed as the hidden-field list to both form builders, on the edit path and the create path.
	 */
	public static final String [] HIDE_IDS ={"-1000112","-1000108"};
	
	private User _user = null;

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private ImanageDbAsyncQueryHanlder _asyncCompanyHandler;
	private ImanageDbAsyncQueryHanlder _asyncSynchroHandler;
	
	private RelativeLayout _progressBar;
	
	/**
	 * Static, so it is shared by every instance. Once one load has filled it, queryRecordDetail
	 * skips the "queryLayOut" step for the rest of the process.
	 */
	private static List<UserLayOut> _userLayOut = new ArrayList<UserLayOut>();

	private RelativeLayout _errorInfo = null;
	private TextView _erorTextView = null;
	
	private boolean _isNew = false;
	
	/**
	 * Kept by onValueChanged as a set without duplicates: a change adds the id and a clear removes
	 * it.
	 */
	private Vector<String> _valueChangedIds = new Vector<String>();
	
	/**
	 * Ids that onSaveButtonClick validates and copies into _user. setAllFiledId fills it with the
	 * non-REFREENCE layout fields plus "-1000111"; a reference field joins it once a value is
	 * picked for it.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	private String _titleName;
	
	private SelectObjItem _defaultBelongCompanys;
	
	private boolean _fromCheckBoxListView;
	
	private boolean _fromQRCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);

		Intent intent = getIntent();
		_recordId = intent.getStringExtra("recordId");
		_titleName = intent.getStringExtra("titleName");
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(_titleName == null ? getResources().getString(R.string.create_contact): _titleName);
		
		_defaultBelongCompanys = (SelectObjItem) intent.getSerializableExtra(INTENT_DEFAULT_BELONG_COMPANY);
		_fromCheckBoxListView = intent.getBooleanExtra(INTENT_IS_FROM_CHECKBOXLISTVIEW, false);
		_fromQRCode = intent.getBooleanExtra(INTENT_IS_FROM_QRCODE, false);
		
		// A null or empty record id means a new user. This choice decides between the create path
		// and the edit path both when loading and when saving.
		if (StringUtil.isEmpty1(_recordId)) {
			_isNew = true;
		}
		Log.w(TAG, "_isNew : " + _isNew);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);

		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(UserProcess.getInstance(), this);
		_asyncCompanyHandler = new ImanageDbAsyncQueryHanlder(CompanyProcess.getInstance(), this);
		_asyncSynchroHandler = new ImanageDbAsyncQueryHanlder(SynchroBoxProcess.getInstance(), this);

		_progressBar = (RelativeLayout) findViewById(R.id.progressiveLayout);
		_progressBar.setVisibility(View.GONE);

		_errorInfo = (RelativeLayout) findViewById(R.id.errorInfo);
		_erorTextView = (TextView) findViewById(R.id.errorText);
		
		// The progress indicator stays up until the "query" result arrives or createUI4IsNew runs.
		showProgressDialog();
		queryRecordDetail();
	}

	// Query into Database
	private void queryRecordDetail() {
		// When the layout cache is empty, the rest of the load continues in onQueryComplete's
		// "queryLayOut" branch, which makes the same new-versus-edit choice as the else branch
		// below.
		if (_userLayOut.isEmpty()){
			this._asyncQueryHandler.startQuery(2, null,
					"queryLayOut", null);
		} else {
			setAllFiledId(_userLayOut);
			if (! _isNew) {
				this._asyncQueryHandler.startQuery(2, null,
						"query", _recordId);
			} else {
				createUI4IsNew();
			}
		}
	}

	/**
	 * Replaces any memberships with one membership in the given company and shows it in field
	 * "-1000111". It needs the form to be built already, so it runs after getContentpage4Edit.
	 */
	private void setBelongCompanysDefalutValue(SelectObjItem defaultBelongCompanys) {
		if (defaultBelongCompanys != null) {
			FormFieldLayout fieldLayout = (FormFieldLayout)_detailRecrodViewLayout.findViewWithTag("-1000111");
			
			List<CompanyMembers> companyMembersList = new ArrayList<CompanyMembers>();
			companyMembersList.add(getCompanyMembers(defaultBelongCompanys));
			_user.setCompanyMembers(companyMembersList);
			fieldLayout.setValue(_user.getRespStr());
		}
	}
	
	/**
	 * Copies the current _user's id and name into the membership. If that id is local, UserHandler
	 * later overwrites it with the server id.
	 */
	private CompanyMembers getCompanyMembers(SelectObjItem obj) {
		CompanyMembers companyMembers = new CompanyMembers();
		companyMembers.setCompanyId(obj.getId());
		companyMembers.setCompanyName(obj.getName());
		companyMembers.setUserId(_user.getUserId());
		companyMembers.setUserName(_user.getUserName());
		companyMembers.setMemberType("Member");
		return companyMembers;
	}
	
	private CompanyMembers getCompanyMembers(Company company) {
		CompanyMembers companyMembers = new CompanyMembers();
		companyMembers.setCompanyId(company.getCompanyId());
		companyMembers.setCompanyName(company.getCompanyName());
		companyMembers.setUserId(_user.getUserId());
		companyMembers.setUserName(_user.getUserName());
		companyMembers.setMemberType("Member");
		return companyMembers;
	}
	
	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String operation, Cursor cursor) {
		return;
	}

	/**
	 * All three load steps use token 2 and follow each other in order: "queryLayOut", then
	 * "query", then "queryCompanyMembers". A null or empty layout or user closes the screen, as
	 * no form can be built; no memberships leave the built form as it is.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onQueryComplete(int token, Object cookie, String operation,
			List result) {
		if (result != null && !result.isEmpty()){
			Log.d(TAG,"###########ResultFrom db:" + result.size());
			if (token == 2 && operation.equals("queryLayOut")) {
				_userLayOut = (List<UserLayOut>) result;
				setAllFiledId(_userLayOut);
				Log.d(TAG,"###########Set LayOut Data#########");
				if (!_isNew) {
					this._asyncQueryHandler.startQuery(2, null,
							"query", _recordId);
				} else {
					createUI4IsNew();
				}
			} else if (token == 2 && operation.equals("query")) {
				dismissProgressDialog();
				if (result.size() > 0){
					Log.d(TAG,"###########Set Company Data#########");
					// Only the first row is used as the record being edited.
					_user = (User) result.get(0);
					ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _userLayOut,
							_user, this, null, this, _refreenceFieldListener, HIDE_IDS);
					// Memberships are queried only after the form exists, so field "-1000111" is
					// there to receive the joined company names.
					this._asyncQueryHandler.startQuery(2, null,
							"queryCompanyMembers", _recordId);
				}
			} else if (token == 2 && operation.equals("queryCompanyMembers")) {
				if (result.size() > 0){
					_user.setCompanyMembers((List<CompanyMembers>) result);
					FormFieldLayout fieldLayout = (FormFieldLayout)_detailRecrodViewLayout.findViewWithTag("-1000111");
					if (fieldLayout != null) {
						fieldLayout.setValue(_user.getRespStr());
					}
				}
			}
		} else if (token == 2 && !"queryCompanyMembers".equals(operation)) {
			dismissProgressDialog();
			finish();
		}
		Log.d(TAG,"###########QueryComplete" + token);
	}

	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectReferenceValue(v);
		}
	};

	/**
	 * A "Client" reference opens a multi-select company list (request 4). Any other reference
	 * opens SelectRefObjActivity (request 1). onActivityResult tells the two replies apart by
	 * request code.
	 */
	private void selectReferenceValue(View v) {
		Log.d(TAG,"##########Refreence Field OnClick#############");
		String fieldId = (String) v.getTag();
		FormFieldLayout layout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
		String refObjName = layout.getRefObjName();
		
		if ("Client".equalsIgnoreCase(refObjName)) {
			List<SelectObjItem> hasSelectedObjs = new ArrayList<SelectObjItem>();
			// If a default company was passed in, it alone is preselected and existing memberships
			// are ignored. Otherwise each company id is added once: memberships with ids A, A, B
			// give two items.
			if (_defaultBelongCompanys == null && _user.getCompanyMembers() != null) {
				List<String> companyIds = new ArrayList<String>();
				for (CompanyMembers cm : _user.getCompanyMembers()) {
					String companyId = cm.getCompanyId();
					if (companyIds.contains(companyId)){
						continue;
					}
					companyIds.add(companyId);
					hasSelectedObjs.add(new SelectObjItem(companyId, cm.getCompanyName()));
				}
			} else {
				if (_defaultBelongCompanys != null) {
					hasSelectedObjs.add(_defaultBelongCompanys);
				}
			}
			Intent intent = new Intent(this, NormalCheckBoxListView4LocalActivity.class);
			intent.putExtra("refObjName", refObjName);
			intent.putExtra("fieldId", fieldId);
			intent.putExtra("title", getResources().getString(R.string.belong_company));
			intent.putExtra("hasSelectedObjs",
					(Serializable) hasSelectedObjs);
			this.startActivityForResult(intent, 4);
		} else {
			Intent intent = new Intent(UserDetailEditActivity.this, SelectRefObjActivity.class);
			intent.putExtra("RefObjName", refObjName);
			intent.putExtra("FieldId", fieldId);
			UserDetailEditActivity.this.startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * Request 1 counts as a success only with the result code 200. Request 4 needs RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1
				&& resultCode == 200) {
			String recordId = data.getStringExtra("RecordId");
			String fieldId = data.getStringExtra("FieldId");
			String recordName = data.getStringExtra("Value");
			FormFieldLayout layout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
			layout.setLookupId(recordId, false);
			layout.setValue(recordName);
			// Removing and then adding keeps one copy, so the picked lookup id is saved.
			_allFiledIdList.remove(fieldId);
			_allFiledIdList.add(fieldId);
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			// The chosen list replaces all memberships. An empty or missing selection leaves the
			// user with no companies.
			List<SelectObjItem> hasSelectedObjs = (List<SelectObjItem>) data.getSerializableExtra("hasSelectedObjs");
			final String fieldId = data.getStringExtra("fieldId");
			FormFieldLayout layout = (FormFieldLayout)_detailRecrodViewLayout.findViewWithTag(fieldId);
						
			List<CompanyMembers> companyMembersList = new ArrayList<CompanyMembers>();
			if (hasSelectedObjs != null && hasSelectedObjs.size() > 0) {
				for (SelectObjItem obj : hasSelectedObjs) {
					companyMembersList.add(getCompanyMembers(obj));
				}
			}
			_user.setCompanyMembers(companyMembersList);
			layout.setValue(_user.getRespStr());
		}
	}

	/**
	 * A clear only updates the tracked ids. A real change also pushes the new value to every
	 * related field as the source of its default values.
	 */
	@Override
	public void onValueChanged(String LayOutId, boolean isClear) {
		if (isClear) {
			if (_valueChangedIds.contains(LayOutId)) {
				_valueChangedIds.remove(LayOutId);
			}
			return;
		} 
		
		if (!_valueChangedIds.contains(LayOutId)) {
			_valueChangedIds.add(LayOutId);
		}
		
		FormFieldLayout layOut = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(LayOutId);
		String value = layOut.getValue();
		Log.d(TAG, "###########Value Change To: " + value);
		List<String> relateLayouts = layOut.getRelatedFieldIds();
		if (relateLayouts != null && !relateLayouts.isEmpty()) {
			for (String layoutId : relateLayouts) {
				Log.d(TAG, "##############Change Default Values for Field: " + layoutId);
				FormFieldLayout layOutTobeChanged = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(layoutId);
				layOutTobeChanged.refreshDefaultValues(value);
			}
		}
	}

	public void onLeftButtonClick(View v) {
		finish();
	}
	
	/**
	 * Returning while the progress indicator shows stops a second save while one is still running.
	 */
	public void onSaveButtonClick(View v){
		if (this.isProgressDialogShowing()) {
			return;
		}
		
		Log.d(TAG, "#################Save Company Info#############");
		List<String> errorMessages = ViewUtil.validateFormValues(_allFiledIdList, _detailRecrodViewLayout, getApplicationContext());
		
		// A validation failure shows the messages and stops before _user is touched.
		if (errorMessages != null && !errorMessages.isEmpty()) {
			showErrorMsg(errorMessages);
			return;
		}
		
		showProgressDialog();
		
		String setterMethodName;
		for (String id : _allFiledIdList) {
			FormFieldLayout layout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(id);
			// Extend fields are skipped, so their values are never copied into _user here.
			if (layout.getLayOutData().isExtendField()) {
				continue;
			}
			
			// Reference fields store their lookup id through a public setter named "set" plus the
			// field name with its first letter upper-cased. Any reflection failure is only logged
			// and the loop goes on.
			if (layout.getLayOutData().getFieldType().equalsIgnoreCase("REFREENCE")) {
				String lookupId = layout.getLookupId();
				setterMethodName = "set" + StringUtil.toFirstLetterUpperCase(layout.getLayOutData().getFieldName());
				Log.d(TAG, "############Set Reference ObjectId##########");
				try {
					Method setter = User.class.getMethod(setterMethodName, String.class);
					setter.invoke(_user, lookupId);
				} catch (Exception e) {
					Log.e(TAG,"#######Exception in setting reference object value for object####", e);
				}
				continue;
			} 
			
			String filedName = CommonUtil.getFieldName(layout.getLayOutData().getFieldName());
			Log.d(TAG, "################Field Name: " + filedName);
			
			String value = layout.getValue();
			Log.d(TAG, "################New Value: " + value);
			
			// Other fields are written straight into the User field whose name CommonUtil derives,
			// through setAccessible. As with the setter, a failure for one field is logged and
			// does not stop the save.
			try {
				Field f = User.class.getDeclaredField(filedName);
				f.setAccessible(true);
				CommonUtil.setFieldValue(f, _user, value);
			} catch (Exception e) {
				Log.e(TAG, "#######Exception in setting value for object####",e);
			}
		}
		
		// The record is marked as changed locally before sending. UserHandler clears these marks
		// only after the server accepts it.
		_user.setModifyTime(DateUtil.getCurrentTimeStr());
		_user.setLocalOperation(_isNew ? "Add": "Update");
		if (_isNew) {
			setDefaultValueForAdd(_user);
		}
		
		// Sending is asynchronous: the progress indicator stays up and the outcome comes back in
		// UserHandler.
		synUserToServer(_user);
		Log.d(TAG,"##########Set Value End");
	}
	
	/**
	 * A new contact gets its name index from the first letter of the user name and is set as a
	 * writable "Contact".
	 */
	private void setDefaultValueForAdd(User user) {
		user.setNameIndex(StringUtil.getFirstLetter(user.getUserName()));
		user.setUserType("Contact");
		user.setReadOnly(false);
	}
	
	/**
	 * The create URL is used for a new user and also for a user whose id was created locally,
	 * since such an id belongs to a record the server has not created yet.
	 */
	private void synUserToServer(User user) {
		UserHandler handler = new UserHandler();
		//发送修改记录到服务器
		new UserThread(handler, user, _isNew || StringUtil.idIsCreateByLocal(user.getUserId())).start();
	}
	
	/**
	 * A new user is inserted directly and onInsertComplete finishes. An existing user first has
	 * its memberships deleted, and then onDeleteComplete runs the "updateUser" update.
	 */
	private void saveUserToDb(User user) {
		//保存到数据库
		if (_isNew) {
			_asyncQueryHandler.startInsert(2, null, "addUser", _user);
		} else {
			//更新关联的belongCompany
			_asyncQueryHandler.startDelete(1, null, "delCompanyMember", _user.getUserId());
		}
	}
	
	/**
	 * Only "updateUser" ends the screen. Other updates just dismiss the progress indicator.
	 */
	@Override
	public void onUpdateComplete(int token, Object cookie, String operation,
			int result) {
		Log.d(TAG, "##########update company compelete##########");
		dismissProgressDialog();
		if (operation.equalsIgnoreCase("updateUser")) {
			setResultForLastActivity(RESULT_OK, _user);
		}
	}
	
	/**
	 * When this screen was opened from the user check-box list, the saved user is returned as a
	 * single SelectObjItem under "hasSelectedObjs". Otherwise only the result code is returned.
	 */
	private void setResultForLastActivity(int resultCode, User user) {
		if (_fromCheckBoxListView) {
			Intent intent = new Intent(this,UserCheckBoxListView4LocalActivity.class);
			intent.putExtra("hasSelectedObjs",
					new SelectObjItem(user.getUserId(), user.getUserName()));
			this.setResult(resultCode, intent);
		} else {
			this.setResult(resultCode);
		}
		finish();
	}
	
	/**
	 * Second step of both delete chains: after "delCompanyMember" the user is updated, and after
	 * "delUser" it is inserted again under its new server id.
	 */
	@Override
	public void onDeleteComplete(int token, Object cookie, String operation,
			int result) {
		if (token == 1 && operation.equals("delCompanyMember")){
			//删除关联数据完成，继续保存user信息
			_asyncQueryHandler.startUpdate(2, null, "updateUser", _user);
		} else if (token == 1 && operation.equals("delUser")){
			_asyncQueryHandler.startInsert(2, null, "addUser", _user);
		} 
	}

	/**
	 * An "addUser" insert finishes the screen. An "addCompany" insert shows an error only when the
	 * row id is negative.
	 */
	@Override
	public void onInsertComplete(int token, Object cookie, String operation,
			long rowId) {
		Log.d(TAG,"######Result :"+ rowId);
		if (operation.equalsIgnoreCase("addUser")){
			setResultForLastActivity(RESULT_OK, _user);
		} else if ("addCompany".equalsIgnoreCase(operation) && rowId < 0) {
			this.displayMessage(R.string.client_add_error);
		} 
	}
	

	public void onDashboardButtonClick(View v) {
		Log.d(TAG, "############return onclick##########");
		finish();
	}

	public void onCloseErrorMsg(View v) {
		_errorInfo.setVisibility(View.GONE);
	}
	
	/**
	 * Does nothing for a null or empty list, so "-1000111" is only added once a layout exists.
	 */
	public void setAllFiledId(List<UserLayOut> layoutList) {
		if (layoutList != null && layoutList.size() > 0) {
			for (UserLayOut layout : layoutList) {
				if (!"REFREENCE".equals(layout.getFieldType())) {
					_allFiledIdList.add(layout.getFieldId());
				}
			}
			//Add fields'id of belongCompanys
			_allFiledIdList.add("-1000111");
		}
	}
	
	/**
	 * msg.what is either the server status code or a negative code from UserThread. A positive
	 * code means accepted, 0 means a rule error reported by the server, and a negative code means
	 * the request failed.
	 */
	private class UserHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			Log.d(TAG, "#####msg.what:"+msg.what);
			dismissProgressDialog();
			if (msg.what > 0){
				//保存成功，保存到数据库
				UserResponse userResponse = (UserResponse)msg.obj;
				Log.d(TAG, "##########update company result: " + userResponse.getStatus().getStatusCode());
				// The old id is kept because a locally created row must be deleted and inserted
				// again under the server id through "delUser" then "addUser". Rows the server
				// already knew go through saveUserToDb.
				String tmpId = _user.getUserId();
				_user.setUserId(userResponse.getRecord().getUserId());
				_user.setTs(userResponse.getRecord().getTs());
				_user.setModifyTime(null);
				_user.setLocalOperation(null);
				//设置关联的belongCompany的id
				if (_user.getCompanyMembers() != null) {
					// Memberships are rewritten with the server's user id and name so they point
					// to the same record that is about to be saved.
					for (CompanyMembers cm : _user.getCompanyMembers()) {
						cm.setUserId(userResponse.getRecord().getUserId());
						cm.setUserName(userResponse.getRecord().getUserName());
					}
				}
				if (StringUtil.idIsCreateByLocal(tmpId)) {
					_asyncQueryHandler.startDelete(1, null, "delUser", tmpId);
				} else {
					saveUserToDb(_user);
				}
			} else if (msg.what == 0) {
				//业务出错，需要根据业务验证提示修改
				XmlResponse xmlResp = (XmlResponse)msg.obj;
				showErrorMsg(xmlResp.getStatus().getMessageList());
			} else {
				// Failure path: the user is saved locally marked as changed, as "Add" when the
				// server has never created it and "Update" otherwise.
				_user.setModifyTime(DateUtil.getCurrentTimeStr());
				if (_isNew || StringUtil.idIsCreateByLocal(_user.getUserId())) {
					_user.setLocalOperation("Add");
				} else {
					_user.setLocalOperation("Update");
				}
				
				saveUserToDb(_user);
				//网络故障或其他，保存到草稿
				switch (msg.what){
					case -3:
						errorDispose(R.string.message_network_error_save_to_draf);
						break;
					case -2:
						errorDispose(R.string.message_network_error_save_to_draf);
						break;
					case -1:
						errorDispose(R.string.message_network_error_save_to_draf);
						break;
				}
			}
		}
		
	}
	
	/**
	 * Builds a blank user or, for a QR card, a user decoded from the card. A QR value that is not
	 * a card shows an error and closes the screen before any form is built.
	 */
	private void createUI4IsNew() {
		_user = new User();
		dismissProgressDialog();
		
		if (_fromQRCode) {
			String qrcodeValue = getIntent().getStringExtra(INTENT_KEY_QRCODE);
			Log.w(TAG, "=====Decoder QRCode !!!========");
			IQRcodeDecoder decoder = QRCodeDecodeFactory.getQRCodeDecoder(qrcodeValue);
			if (QRCodeDecodeFactory.isCardDecoder(decoder)) {
				Map<IQRcodeDecoder.QRcodeKey, String> kv = decoder.decodeStrToMap(qrcodeValue);
				this._user = UserHelper.createUserFromQRCodeMap(kv);
				// The company from the card is created only when no default company was given. The
				// reply goes through the looper of the thread running this method, so it is
				// handled only after the form below exists.
				if (_defaultBelongCompanys == null) {
					showProgressDialog();
					CompanyProcessModel.getInstance().createCompanyByQRCode(kv, new QRCodeHandler());
				}
			} else {
				this.displayMessage(R.string.qrcode_error);
				finish();
				return;
			}
		}
		
		ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _userLayOut,
				_user, this, null, this, _refreenceFieldListener, HIDE_IDS, true);
		//设置belongCompanys默认值
		setBelongCompanysDefalutValue(_defaultBelongCompanys);
	}
	
	/**
	 * Adds the company to the local store at once. A negative return shows an error and attaches
	 * nothing. A company without an id takes the last temporary id so the membership can point to
	 * it.
	 */
	private void saveCompanyToDb(Company company) {
		if (company != null) {
			if (CompanyProcess.getInstance().addCompany(company) < 0) {
				this.displayMessage(R.string.client_add_error);
				return ;
			}
			if (company.getCompanyId() == null) {
				company.setCompanyId(CompanyProcess.getInstance().getCompanyLastTmpId());
			}
			addCompanyMembersByCompany(company);
		}
	}
	
	/**
	 * Negative codes carry a Company that is saved locally as it is. Code 1 rebuilds the company
	 * from the server record with the server id and ts, and clears the local change marks. Code
	 * -100 attaches the company without saving it.
	 */
	private class QRCodeHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			UserDetailEditActivity.this.dismissProgressDialog();
			switch (msg.what) {
			case -3:
			case -2:
			case -1:
				Company company = (Company)msg.obj;
				saveCompanyToDb(company);
				break;
			case 1:
				CompanyResponse companyResponse = (CompanyResponse)msg.obj;
				company = CompanyHelper.createCompanyByRecord(companyResponse.getRecord());
				company.setCompanyId(companyResponse.getRecord().getCompanyId());
				company.setTs(companyResponse.getRecord().getTs());
				company.setModifyTime(null);
				company.setLocalOperation(null);
				saveCompanyToDb(company);
				break;
			case 0:
				UserDetailEditActivity.this.displayMessage(R.string.client_add_error);
				break;
			case -100:
				company = (Company)msg.obj;
				addCompanyMembersByCompany(company);
			default:
				break;
			}
		}
		
	}
	
	/**
	 * A null company is ignored. Otherwise the memberships are replaced by one membership in this
	 * company, shown in field "-1000111".
	 */
	private void addCompanyMembersByCompany(Company company) {
		if (company == null) return ;
		
		FormFieldLayout fieldLayout = (FormFieldLayout)_detailRecrodViewLayout.findViewWithTag("-1000111");
		List<CompanyMembers> companyMembersList = new ArrayList<CompanyMembers>();
		companyMembersList.add(getCompanyMembers(company));
		_user.setCompanyMembers(companyMembersList);
		fieldLayout.setValue(_user.getRespStr());
	}
	
	/**
	 * Runs the server call away from the main thread. The finally block always posts exactly one
	 * message to the handler, whatever the outcome.
	 */
	private class UserThread extends Thread {
		private Handler _handler;
		private User _user;
		private boolean _isAdd;
		
		public UserThread(Handler handler, User user, boolean isAdd){
			_handler = handler;
			_user = user; 
			_isAdd = isAdd;
		}
		
		@Override
		public void run() {
			Message msg = new Message();
			try {
				// Without a network the code is -1. A NullPointerException during the request or
				// response handling gives -2, and any other exception gives -3.
				if (!hasNetWork()) {
					msg.what = -1;
				} else {
					UserRecord record = new UserRecord();
					UserHelper.copyValue(_user, record);

					UserRequest userRequest = new UserRequest();
					userRequest.setRecord(record);
					
					HttpHeaders requestHeaders = new HttpHeaders();
			    requestHeaders.setContentType(new MediaType("application", "xml"));
			    
			    // A new RestTemplate is built for each call with the application's request
			    // factory, plus converters for XML bodies and UTF-8 strings.
			    RestTemplate restTemplate = new RestTemplate(false,MainApplication.getInstance().getClientHttpRequestFactory());
			    restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
			    restTemplate.getMessageConverters().add(new StringHttpMessageConverter(Charset.forName("utf-8")));
			    
			    HttpEntity<UserRequest> requestEntity = new HttpEntity<UserRequest>(userRequest, requestHeaders);  
			    
			    // _isAdd picks the create or update contact path, which is added to the
			    // application's API base.
			    String apiUrl = MainApplication.getInstance().getApiUrlBase() + (_isAdd ? UserRequest.URL_CREATE_CONTACT:UserRequest.URL_UPDATE_CONTACT);
					ResponseEntity<UserResponse> responseEntity = restTemplate.exchange(apiUrl, HttpMethod.POST, requestEntity, 
							UserResponse.class);  
					UserResponse usrResp = responseEntity.getBody();
					// The status code string becomes msg.what. A value that does not parse ends in
					// the generic catch as -3.
					msg.what = Integer.parseInt(usrResp.getStatus().getStatusCode());
					msg.obj = usrResp;
				}
			} catch(NullPointerException nullException){
				msg.what = -2;
			} catch(Exception e) {
				msg.what = -3;
			} finally {
				_handler.sendMessage(msg);
			}
		}
	}
	
}

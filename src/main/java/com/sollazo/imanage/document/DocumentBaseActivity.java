/*
 * Shows one document's detail screen. A title popup menu switches between five fragments (base
 * info, access privilege, link, version and access log), all created with the same recordId. Base
 * info and access privilege have an edit mode: menuButton1 turns it on, the left button turns it
 * off, and loadBasicFragment reloads the current fragment with the flag. setIsEdit stores whether
 * editing is permitted and controls the edit and delete buttons. Delete posts an XML request, and
 * on success the screen sets result 200 and finishes.
 */
package com.sollazo.imanage.document;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseTitleSelectMenuActivity;
import com.sollazo.imanage.common.runnable.ReplaceFragmentRunnable;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.document.fragment.DocumentAccessLogFragment;
import com.sollazo.imanage.document.fragment.DocumentAccessPrivilegeFragment;
import com.sollazo.imanage.document.fragment.DocumentBaseFragment;
import com.sollazo.imanage.document.fragment.DocumentInfoFragment;
import com.sollazo.imanage.document.fragment.DocumentLinkFragment;
import com.sollazo.imanage.document.fragment.DocumentVersionFragment;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.document.DocumentsRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentBaseActivity extends BaseTitleSelectMenuActivity{
	private static final String _URL_DELETE = "m/mLibrary.do?method=doDeleteeDoc";

	/** 基本信息 */
	private static final String BASE_INFO = "baseInfo";

	/** 访问权 */
	private static final String ACCESS_PRIVILEGE = "accessPrivilege";

	/** 链接 */
	private static final String LINK = "link";

	/** 版本 */
	private static final String VERSION = "version";

	/** 访问记录 */
	private static final String ACCESS_LOG = "accessLog";

	/** 删除 */
	private static final int DEL_ITEM = R.id.deleteItem1;

	/** 是否编辑状态，当此变量为true时基本信息和访问权页面，显示可编辑页面控件 */
	private boolean _basicViewIsEdit = false;

	private FragmentManager _fm;

	private View _deleteView;

	private DocumentBaseFragment _baseInfoFragment;

	private DocumentBaseFragment _linkFragment;

	private DocumentBaseFragment _versionFragment;

	private DocumentBaseFragment _accessLogFragment;

	private DocumentBaseFragment _accessPrivilegeFragment;
	
	private DocumentBaseFragment _currentFragment;

	private String _recordId;

	/** 当前权限是否编辑状态 */
	private boolean _isEdit;

	/**
	 * Fragments must exist before switchFragment is called, because base info is shown first.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this._fm = getSupportFragmentManager();
		this._recordId = getIntent().getStringExtra("recordId");
		this._titleTV.setText(StringUtil.filterNULL(getIntent().getStringExtra("title")));
		createFragments();
		initView();
		switchFragment(_baseInfoFragment);
		
	}

	/**
	 * One Bundle is shared by all five fragments, each receiving the same recordId.
	 */
	private void createFragments(){
		Bundle args = new Bundle();
		args.putString("recordId",_recordId);
		
		_baseInfoFragment = new DocumentInfoFragment();
		_linkFragment = new DocumentLinkFragment();
		_versionFragment = new DocumentVersionFragment();
		_accessLogFragment = new DocumentAccessLogFragment();
		_accessPrivilegeFragment = new DocumentAccessPrivilegeFragment();
		
		_baseInfoFragment.setArguments(args);
		_linkFragment.setArguments(args);
		_versionFragment.setArguments(args);
		_accessLogFragment.setArguments(args);
		_accessPrivilegeFragment.setArguments(args);
	}
	/**
	 * menuButton1 is reused as the edit button. The delete entry is added to the title popup with
	 * id DEL_ITEM so that onClick can route it.
	 */
	private void initView() {
		_menuButton1.setImageResource(R.drawable.icon_titlebar_edit);
		_menuButton2.setVisibility(View.GONE);
		_menuButton3.setVisibility(View.GONE);
		this._titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
		
		_deleteView = _inflater.inflate(R.layout.field_select_menu_delete, null);
		_deleteView.setOnClickListener(this);
		_deleteView.setId(DEL_ITEM);
		_selectTabPP.addView(_deleteView);
	}

	/**
	 * The order added here is the popup order, and the first argument of each item is the value
	 * that change() compares against.
	 */
	protected void initSelectMenuItems(List<TitleSelectMenu.TitleSelectMenuItem> selectMenuItems) {
		TitleSelectMenu.TitleSelectMenuItem baseInfoItem = new TitleSelectMenu.TitleSelectMenuItem(BASE_INFO, getString(R.string.base_info));
		TitleSelectMenu.TitleSelectMenuItem accessPrivilegeItem = new TitleSelectMenu.TitleSelectMenuItem(ACCESS_PRIVILEGE,
				getString(R.string.access_privilege));
		TitleSelectMenu.TitleSelectMenuItem linkItem = new TitleSelectMenu.TitleSelectMenuItem(LINK, getString(R.string.link));
		TitleSelectMenu.TitleSelectMenuItem versionItem = new TitleSelectMenu.TitleSelectMenuItem(VERSION, getString(R.string.version));
		TitleSelectMenu.TitleSelectMenuItem accessLogItem = new TitleSelectMenu.TitleSelectMenuItem(ACCESS_LOG, getString(R.string.access_log));
		selectMenuItems.add(baseInfoItem);
		selectMenuItems.add(accessPrivilegeItem);
		selectMenuItems.add(linkItem);
		selectMenuItems.add(versionItem);
		selectMenuItems.add(accessLogItem);
	}

	/**
	 * Re-selecting the current item returns after super, so the fragment is not reloaded.
	 */
	protected void onTitleSelectMenuClick(TitleSelectMenu.TitleSelectMenuItem item) {
		super.onTitleSelectMenuClick(item);
		if (_currentMenuItem == item) {
			return;
		}
		_currentMenuItem = item;
		change();
	}

	/**
	 * While editing base info or access privilege, back leaves edit mode and reloads read-only.
	 * Otherwise it closes the screen.
	 */
	@Override
	public void onLeftButtonClick(View view) {
		if (_currentMenuItem != null
				&& (BASE_INFO.equalsIgnoreCase(_currentMenuItem._value) || ACCESS_PRIVILEGE
						.equalsIgnoreCase(_currentMenuItem._value)) && _basicViewIsEdit) {
			_basicViewIsEdit = false;
			loadBasicFragment();
		} else {
			finish();
		}
	}

	/**
	 * Reused for every loadBasicFragment call and cleared first, so old keys never carry over.
	 */
	private Map<String, Object> _paramsMap = new HashMap<String, Object>();

	/**
	 * Every tab change resets edit mode. For base info or access privilege, if that fragment is
	 * already current it is reloaded in place instead of being replaced. Example: choosing base
	 * info while it is already shown calls loadBasicFragment with isEdit false.
	 */
	public void change() {
		if(_currentMenuItem == null){
			return;
		}
		_basicViewIsEdit = false;
		_titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
		String value = _currentMenuItem._value;
		setButtonVisibilityByEdit(_isEdit);

		if (BASE_INFO.equalsIgnoreCase(value)) {
			if(_currentFragment != this._baseInfoFragment){
				_currentFragment = this._baseInfoFragment;
				CommonUtil.changeUIByNewThread(this, new ReplaceFragmentRunnable(this._fm,R.id.frameLayout1,_currentFragment));
			}else{
				loadBasicFragment();
			}
		} else if (LINK.equalsIgnoreCase(value)) {
			switchFragment(_linkFragment);
		} else if (VERSION.equalsIgnoreCase(value)) {
			switchFragment(_versionFragment);
		} else if (ACCESS_LOG.equalsIgnoreCase(value)) {
			switchFragment(_accessLogFragment);
		} else if (ACCESS_PRIVILEGE.equalsIgnoreCase(value)) {
			if(_currentFragment != this._accessPrivilegeFragment){
				_currentFragment = this._accessPrivilegeFragment;
				CommonUtil.changeUIByNewThread(this, new ReplaceFragmentRunnable(this._fm,R.id.frameLayout1,_currentFragment));
			}else{
				loadBasicFragment();
			}
		}
	}

	/**
	 * Does nothing if the fragment is already current; otherwise it hands the replacement into
	 * frameLayout1 to changeUIByNewThread.
	 */
	private void switchFragment(DocumentBaseFragment fragment){
		if(_currentFragment != fragment){
			_currentFragment = fragment;
			CommonUtil.changeUIByNewThread(this, new ReplaceFragmentRunnable(this._fm,R.id.frameLayout1,_currentFragment));
		}
	}
	
	/**
	 * Sends the current edit flag and recordId to whichever fragment is current. The shown callers
	 * reach it only when base info or access privilege is selected.
	 */
	private void loadBasicFragment() {
		setButtonVisibilityByEdit(_isEdit);
		_paramsMap.clear();
		_paramsMap.put("isEdit", _basicViewIsEdit);
		_paramsMap.put("recordId", _recordId);
		_currentFragment.load(_paramsMap);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		switch (id) {
		// The request is tagged with DEL_ITEM so the response arrives in onHandlerMessage with
		// requestTag equal to DEL_ITEM.
		case DEL_ITEM:
			_selectTabPP.dismiss();
			showProgressDialog();
			DocumentsRequest request = new DocumentsRequest();
			request.setRecordId(_recordId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), DEL_ITEM, _URL_DELETE, request, XmlResponse.class);
			break;
		// The edit button only enters edit mode on the base info or access privilege tabs.
		case R.id.menuButton1:
			if (_currentMenuItem != null
					&& (BASE_INFO.equalsIgnoreCase(_currentMenuItem._value) || ACCESS_PRIVILEGE
							.equalsIgnoreCase(_currentMenuItem._value))) {
				_basicViewIsEdit = true;
				loadBasicFragment();
			}
			break;
		}
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		// Messages with status of zero or less are ignored after super, so the screen stays open.
		if (status <= 0) {
			return;
		}
		switch (requestTag) {
		case DEL_ITEM:
			displayMessage(R.string.success_operation);
			// Result code 200 tells the caller that the document was deleted.
			setResult(200);
			finish();
			break;
		}
	}

	/**
	 * Stores the permission flag that later change and loadBasicFragment calls reuse.
	 */
	public void setIsEdit(boolean isEdit) {
		this._isEdit = isEdit;
		setButtonVisibilityByEdit(isEdit);
	}

	/**
	 * Requires _currentMenuItem to be non-null. The edit button appears only when editing is
	 * permitted, on base info or access privilege, and not already editing. Delete appears
	 * whenever editing is permitted. Example: permitted on the link tab gives a hidden edit button
	 * and a visible delete entry.
	 */
	private void setButtonVisibilityByEdit(boolean isEdit) {
		String value = _currentMenuItem._value;
		_menuButton1
				.setVisibility(isEdit
						&& (BASE_INFO.equalsIgnoreCase(value) || ACCESS_PRIVILEGE.equalsIgnoreCase(value))
						&& !_basicViewIsEdit ? View.VISIBLE : View.GONE);

		_deleteView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
	}
}

/*
 * Shows one custom form in three tabs (info, extended and approval), each a fragment swapped into
 * a single container, and lets those fragments drive the shared chrome. Fragments call back into
 * the activity to set the title, notes, save and footer visibility, tab visibility and the
 * edit/delete permissions behind the top-right popup menu. Choosing edit sets an edit flag, locks
 * the tabs and forwards the request to the current fragment; the left button then hands the cancel
 * back to that fragment. Choosing delete asks for confirmation, sends a delete request for the
 * form id, and closes the screen when the response status is positive.
 */
package com.sollazo.imanage.customform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.dialog.NoteDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.customform.fragment.CustomFormApprovalFragment;
import com.sollazo.imanage.customform.fragment.CustomFormExtendFragment;
import com.sollazo.imanage.customform.fragment.CustomFormInfoFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormInfoRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.List;

public class CustomFormInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener {

	/**
	 * Created once in initData and reused on every tab switch; switchFragment compares them to
	 * _currentFragment by identity.
	 */
	private BaseApproveFragment _infoFragment,_approvalFragment,_extendFragment;
	/**
	 * _currentTV is the highlighted tab and starts as the info tab, so it must never be null once
	 * initData has run.
	 */
	private TextView _infoTabTV, _extendTabTV, _approvalTabTV,_currentTV;
	private TextView _titleTV;

	/**
	 * Built on the first tap of the reason layout and afterwards only refreshed with the current
	 * notes.
	 */
	private NoteDialog _noteReasonDialog;
	private ViewGroup _reasonLayout,_moreLayout,_footerLayout,_saveLayout;
	private Fragment _currentFragment;
	private FragmentManager _fragmentManager;
	/**
	 * Stays null until a fragment calls setNoteListAndVisible, which is why the click listener
	 * checks for null.
	 */
	private List<Note> _notes;
	/**
	 * Built lazily on the first right-button click or rebuilt by updatePopupwindowMenu; its items
	 * reflect the permission flags at build time.
	 */
	protected PopupwindowMenu _popupwindowMenu;
	public HorizontalScrollView _horizontalScrollView;
	/**
	 * Read from the intent; when empty, setActivityViewVisible hides the tab strip. It is also the
	 * id sent in the delete request.
	 */
	public String _formId;
	public String _formTypeId;
	// 加载顶部右侧菜单
	private boolean _editAllowed = false;
	private boolean _deleteAllowed = false;


	/**
	 * Tag sent with the delete request and checked in onHandlerMessage to close the screen.
	 */
	private static final int METHOD_DELETE = 1;
	private CustomDialogNoTitle _deleteDialog;

	public static final String FORMID = "FormId";
	public static final String FORMTYPEID = "FormTypeId";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customform_info);
		// initView must run first because initData reads _infoTabTV into _currentTV.
		initView();
		initData();
	}

	/**
	 * Shows the reason layout only for a non-empty list; otherwise it stores an empty list, so
	 * tapping the layout opens nothing.
	 */
	public void setNoteListAndVisible(List<Note> notes) {
		if (notes != null && notes.size() > 0) {
			_reasonLayout.setVisibility(View.VISIBLE);
			_notes = notes;
		} else {
			_reasonLayout.setVisibility(View.GONE);
			_notes = new ArrayList<Note>();
		}
	}

	private void initView() {
		_titleTV = (TextView)findViewById(R.id.title);
		_horizontalScrollView = (HorizontalScrollView)findViewById(R.id.title_tab_scrollview);
		_reasonLayout = (ViewGroup) findViewById(R.id.layout_reason);
		// The listener is a field initializer, so it already exists when onCreate runs.
		_reasonLayout.setOnClickListener(_showReasonDialogListener);
		_infoTabTV = (TextView)findViewById(R.id.tab_tv_info);
		_extendTabTV = (TextView)findViewById(R.id.tab_tv_extend);
		_approvalTabTV = (TextView)findViewById(R.id.tab_tv_approval);
		_moreLayout = (ViewGroup) findViewById(R.id.button3);
		_footerLayout = (ViewGroup) findViewById(R.id.footer_layout);
		_saveLayout = (ViewGroup) findViewById(R.id.save_layout);
	}

	private void initData() {
		_fragmentManager = getSupportFragmentManager();

		_infoFragment = new CustomFormInfoFragment();
		_extendFragment = new CustomFormExtendFragment();
		_approvalFragment =new CustomFormApprovalFragment();

		_currentTV = _infoTabTV;
		_formId = getIntent().getStringExtra(FORMID);
		_formTypeId = getIntent().getStringExtra(FORMTYPEID);
		// A null tab view skips both duplicate checks and the highlight swap, so the first
		// fragment is always committed.
		switchFragment(_infoFragment, null);
	}

	/**
	 * Returns early when the tapped tab or its fragment is already current. It highlights the new
	 * tab before committing; if the transaction throws and a fragment was already shown, the catch
	 * block swaps the colors back and leaves state unchanged.
	 */
	public void switchFragment(BaseFragment fragmentName, View tabTV) {
		if (tabTV != null) {
			if (tabTV == _currentTV) {
				return;
			}
			if (fragmentName == _currentFragment) {
				return;
			}
			tabTV.setBackgroundResource(R.drawable.layerlist_down_line);
			((TextView)tabTV).setTextColor(getResources().getColor(R.color.cor11));
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}
		FragmentTransaction fragmentTransaction = _fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		// Every switch gives the fragment a new empty argument bundle.
		Bundle extras = new Bundle();
		try {
			fragmentName.setArguments(extras);
			fragmentTransaction.replace(R.id.linearlayout1, fragmentName);
			fragmentTransaction.commit();

		} catch (Exception e) {
			if (tabTV != null&& _currentFragment != null) {
				_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
				_currentTV.setTextColor(getResources().getColor(R.color.cor11));
				tabTV.setBackgroundDrawable(null);
				((TextView)tabTV).setTextColor(getResources().getColor(R.color.cor2));
			}
			return;
		}
		// Resets the title-bar right icon after each successful switch.
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		// Current fragment and tab are updated only after the commit succeeds, so a failed switch
		// leaves them as before.
		_currentFragment = fragmentName;
		if (tabTV != null) {
			_currentTV = (TextView)tabTV;
		}
	}

	@Override
	public void onHandlerMessage(int tag, int status, Object ob) {
		dismissProgressDialog();
		// Any status of zero or less shows the no-records message; only a positive status with the
		// delete tag closes the screen.
		if (status <= 0) {
			displayMessage(R.string.noRecords);
			return;
		}
		if(tag==METHOD_DELETE){
			finish();
		}
	}

	public void onTabInfoOnClickListener(View view) {
		switchFragment(_infoFragment, view);
	}

	public void onTabExtendOnClickListener(View view) {
		switchFragment(_extendFragment, view);
	}

	public void onTabApprovalOnClickListener(View view) {
		// The approval tab hides the more button before switching; the other tabs leave it as it
		// is.
		setMoreButtonVisible(false, false);
		switchFragment(_approvalFragment, view);
	}

	/**
	 * While editing the more layout is always hidden; otherwise it is shown only for
	 * isOnlyShowSendButton. For example, (false, true) gives VISIBLE and (true, true) gives GONE.
	 */
	private void setMoreButtonVisible(boolean isEditing, boolean isOnlyShowSendButton) {
		if (isEditing) {
			_moreLayout.setVisibility(View.GONE);
		} else {
			_moreLayout.setVisibility(isOnlyShowSendButton ? View.VISIBLE : View.GONE);
		}
	}

	public void setTitleText(String value){
		ViewUtil.setText4TextView(_titleTV, value);
	}

	public void setSaveButtonClickListener(View.OnClickListener listener) {
		_saveLayout.findViewById(R.id.button2).setOnClickListener(listener);
	}

	public void onLeftButtonClick(View view) {
		// _isEdit is set by the edit menu item, so in edit mode the left button asks the current
		// fragment to leave editing instead of closing the screen.
		if(_isEdit){
			_isEdit =false;
			((BaseFragment)_currentFragment).onLeftButtonClick();
		}else{
			finish();
		}
	}

	public void onRightButtonClick(View view) {
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		// Prevents a second show while the menu is already open.
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		// Returns an empty list when neither permission is set.
		ArrayList<TopMenuItem> itemList = new ArrayList<>(0);

		// 编辑权限
		if (_editAllowed) {
			itemList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		}
		// 删除权限
		if (_deleteAllowed) {
			itemList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
		}
		return itemList;
	}


	public void updatePopupwindowMenu(boolean editAllowed, boolean deleteAllowed) {
		_editAllowed = editAllowed;
		_deleteAllowed = deleteAllowed;
		// Rebuilt on every call, so the next right-button click shows the new permissions.
		_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
	}


	/**
	 * Called by fragments. The tab strip depends only on whether _formId is empty, not on the tab
	 * flags.
	 */
	public void setActivityViewVisible(Fragment currentFragment, boolean isEditing, boolean isOnlyShowSendButton, boolean isShowExtendTab, boolean isShowApprovalTab, String moduleTypeId) {
		_saveLayout.setVisibility(isEditing ? View.VISIBLE : View.GONE);
		_extendTabTV.setVisibility(isShowExtendTab ? View.VISIBLE : View.GONE);
		_approvalTabTV.setVisibility(isShowApprovalTab ? View.VISIBLE : View.GONE);
		_horizontalScrollView.setVisibility(StringUtil.isEmpty(_formId)?View.GONE:View.VISIBLE);
		setMoreButtonVisible(isEditing, isOnlyShowSendButton);
		setFooterViewVisible(currentFragment, isEditing, moduleTypeId);
	}

	public void setFooterViewVisible(Fragment currentFragment, boolean isEditting, String moduleTypeId) {
		_footerLayout.setVisibility(isEditting ? View.GONE : View.VISIBLE);
		// Hands the footer, the form id, the module key "CustomForm" and moduleTypeId to the
		// helper, which decides which approval buttons appear.
		CommonApprovalHelper.displayApprovalButton4User(this, currentFragment, _footerLayout, _formId, "CustomForm", moduleTypeId);
	}


	/**
	 * Used both as the menu item keys and as the cases in onMenuItemClickListener.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;

	private boolean _isEdit = false;
	@Override
	public void onMenuItemClickListener(int entry) {
		switch (entry) {
			case KEY_EDIT:
				_isEdit =true;
				// Disables the tabs while editing, then passes 1, the same value as KEY_EDIT, to
				// the current fragment.
				setSelectTitleEnable(false);
				((BaseFragment)_currentFragment).onMenuSelected(1);
				break;
			case KEY_DELETE:
				showErrorDialog();
				break;
			default:
				break;
		}
	}

	public void setSelectTitleEnable(boolean enable){
		_infoTabTV.setEnabled(enable);
		_extendTabTV.setEnabled(enable);
		_approvalTabTV.setEnabled(enable);
	}

	private void showErrorDialog() {
		// The confirmation dialog is built once and reused; confirming sends the delete request.
		if (_deleteDialog == null) {
			_deleteDialog = UIComponentUtil.getDeleteDialog(this,new OnDeleteListener(){
				@Override
				public void onDelete(Object ob) {
					requestByXML(METHOD_DELETE);
				}
			});
		}
		_deleteDialog.show();
	}

	private void requestByXML(int method) {
		// The progress dialog appears for any method but only METHOD_DELETE sends a request;
		// onHandlerMessage dismisses it.
		showProgressDialog();
		if (METHOD_DELETE == method) {
			CustomFormInfoRequest deleteRequest = new CustomFormInfoRequest();
			deleteRequest.setFormId(_formId);
			NetWorkUtil.setCommonArgument4Request(deleteRequest);
			// The response is read as a plain XmlResponse and arrives in onHandlerMessage with the
			// METHOD_DELETE tag.
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mCustomForm.do?method=doDelToApp&isNewInterface=true", deleteRequest, XmlResponse.class);
		}
	}

	// Fixed ids of the fields of a custom form.
	public enum CusFormIds {

		FORMNAME("-1300000"),
		RESPS("-1300001"),
		RESPGROUPS("-1300002"),
		EXPECTFD("-1300003"),
		DEFAULTAPPROVERGROUP("-1300004"),
		APPROVERS("-1300005"),
		STATUS("-1300006"),
		DESCRIPTION("-1300007"),
		ACTUALFD("-1300008"),
		FORMNO("-1300009"),
		LINKEDTYPE("-1300010");

		/**
		 * Each constant keeps its string id unchanged and returns it through getId.
		 */
		private String id;

		CusFormIds(String id) {
			this.id = id;
		}

		public String getId() {
			return this.id;
		}
	}


	private View.OnClickListener _showReasonDialogListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens only when notes exist; a dialog that already exists is refreshed so it shows
			// the latest list.
			if (_notes != null && _notes.size() > 0) {
				if (_noteReasonDialog == null) {
					_noteReasonDialog = new NoteDialog(CustomFormInfoActivity.this, _notes);
				} else {
					_noteReasonDialog.refreshData(_notes);
				}
				_noteReasonDialog.show();
			}
		}
	};
}

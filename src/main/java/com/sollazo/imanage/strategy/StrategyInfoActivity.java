/*
 * Hosts the detail screen of one strategy as four tabs (info, revenue, attachment, approval), each
 * backed by one fragment that is created once and reused. Tab clicks go through switchFragment,
 * which swaps the shown fragment and moves the tab highlight. The fragments report back through
 * setActivityViewVisible, onAttachmentCallBack and onApprovalCallBack, which set the title-bar
 * "more" button, the save bar, the approval footer and the menu permissions. Edit mode is entered
 * from the menu or the right button and disables every tab until the left button cancels it.
 * Delete asks for confirmation, sends one XML request and closes the screen when it succeeds.
 */
package com.sollazo.imanage.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.fragment.CommonApprovalAttachmentFragment;
import com.sollazo.imanage.approval.fragment.CommonApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.listener.ApprovalAttachmentCallBackListener;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.strategy.fragment.StrategyInfoFragment;
import com.sollazo.imanage.strategy.fragment.StrategyRevenueFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.strategy.StrategyDeleteRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.ArrayList;
import java.util.List;

public class StrategyInfoActivity extends AbstractImanageActivity
		implements ApprovalAttachmentCallBackListener, ApprovalCallBackListener,
		PopupwindowMenu.MenuItemClickListener {

	/**
	 * Intent extra keys a caller uses to pass an existing strategy id or a Company to prefill.
	 */
	public final static String STRATEGYID = "strategyId";
	public final static String CUSTOMER = "customer";
	private FragmentManager _fragmentManager;

	/**
	 * Hidden as a whole by setActivityViewVisible when _isNewRecord is true, so a new record shows
	 * no tabs.
	 */
	public HorizontalScrollView _tabScrollView;

	/** 跳转过来的strategyId */
	public String _strategyId;
	/** 是否新建记录 */
	public boolean _isNewRecord = false;

	public TextView _infoTab;
	public TextView _revenueTab;
	public TextView _attachmentTab;
	public TextView _approvalTab;

	private TextView _titleTV;
	/**
	 * Tab that is currently highlighted. switchFragment restyles it when another tab is chosen and
	 * replaces it only after the fragment transaction commits.
	 */
	private TextView _currentTV;

	private ViewGroup _footerView;
	private ViewGroup _moreLayout;
	private ViewGroup _reasonLayout;
	private ViewGroup _saveLayout;

	/**
	 * 传入的客户信息
	 */
	public Company _customer;

	private CommonApprovalFragment _commonApprovalFragment;
	private CommonApprovalAttachmentFragment _commonaAttachmentFragment;
	private StrategyInfoFragment _strategyInfoFragment;
	private StrategyRevenueFragment _strategyRevenueFragment;
	/**
	 * Fragment last committed into the content container. Left-button, right-button, menu and
	 * activity-result events are all forwarded to it.
	 */
	private Fragment _currentFragment;

	/** 编辑状态 */
	private boolean _isEditStatus = false;

	/**
	 * Tags of the popup menu items. KEY_EDIT is also the value passed to a fragment's
	 * onMenuSelected to start editing.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	/**
	 * Method id that tags the delete request, so onHandlerMessage can recognise its response.
	 */
	private static final int METHOD_DELETE = 101;
	/** 菜单 */
	protected PopupwindowMenu _popupwindowMenu;
	/** 动态设置是否可编辑 */
	private boolean _editAllowed = false;
	/** 动态设置是否可删除 */
	private boolean _deleteAllowed = false;

	private CustomDialogNoTitle _deleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_info);
		// The views must be bound first, because initData ends by switching to the info fragment
		// and switchFragment uses the bound views.
		initView();
		initData();

	}

	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		_titleTV.setText("");

		_moreLayout = (ViewGroup) findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);

		_footerView = (ViewGroup) findViewById(R.id.footer_layout);
		_saveLayout = (ViewGroup) findViewById(R.id.savebar_layout);
		_reasonLayout = (ViewGroup) findViewById(R.id.reason_layout);

		_tabScrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);

		_infoTab = (TextView) findViewById(R.id.tab_info_tv);

		_revenueTab = (TextView) findViewById(R.id.tab_revenue_tv);

		_attachmentTab = (TextView) findViewById(R.id.tab_attachment_tv);
		_approvalTab = (TextView) findViewById(R.id.tab_approval_tv);

		// The info tab starts as the highlighted tab to match the fragment that initData shows
		// first.
		_currentTV = _infoTab;
	}

	private void initData() {
		// filterNULL is applied to the extra before it is stored, and the result is handed to the
		// attachment and approval fragments below.
		_strategyId = StringUtil.filterNULL(getIntent().getStringExtra(
				STRATEGYID));
		_customer = (Company) (getIntent()
				.getSerializableExtra(CUSTOMER));

		_fragmentManager = getSupportFragmentManager();

		_strategyInfoFragment = new StrategyInfoFragment();

		_strategyRevenueFragment = new StrategyRevenueFragment();

		// Both fragments receive the id once, at construction. When a record gets an id later,
		// setStrategyId passes it on through setAttachmentApproveObjId.
		_commonaAttachmentFragment = new CommonApprovalAttachmentFragment(
				_strategyId, "Strategy", this);
		_commonApprovalFragment = new CommonApprovalFragment(_strategyId,
				"Strategy", this);

		// A null tab view skips the duplicate check and all tab restyling, and the info fragment
		// is committed as the first content.
		switchFragment(_strategyInfoFragment, null);
	}

	/**
	 * 控制各个标签是否可用
	 */
	public void setSelectTitleEnable(boolean isEdit) {
		// Called with false when editing starts, so the user cannot leave the tab being edited,
		// and with true when editing is cancelled.
		_infoTab.setEnabled(isEdit);
		_revenueTab.setEnabled(isEdit);
		_attachmentTab.setEnabled(isEdit);
		_approvalTab.setEnabled(isEdit);
	}

	private void requestByXML(int methodId) {
		// The progress dialog is shown for every method id, but only METHOD_DELETE sends a
		// request. onHandlerMessage dismisses the dialog when the response arrives.
		showProgressDialog();
		if (METHOD_DELETE == methodId) {
			StrategyDeleteRequest request = new StrategyDeleteRequest();
			request.setStrategyId(_strategyId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
					methodId, "m/mStrategy.do?method=deleteStrategy&objType=Strategy&businessType=Selling", request,
					XmlResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int methodId, int result, Object object) {
		super.onHandlerMessage(methodId, result, object);
		dismissProgressDialog();
		// A failed or empty result only shows a message. The screen stays open, so a failed delete
		// leaves the record displayed.
		if (result <= 0) {
			displayMessage(R.string.noRecords);
			return;
		}

		if (METHOD_DELETE == methodId) {
			// A successful delete closes the detail screen and returns to the caller.
			finish();
		}
	}

	public void switchFragment(BaseFragment targetFragment, View targetTV) {

		if (targetTV != null) {
			// Clicking the tab already shown, or reaching the same fragment from a different view,
			// does nothing. A second commit of the same fragment is skipped.
			if (targetTV == _currentTV || targetFragment == _currentFragment) {
				return;
			}
		}
		if (targetTV != null) {
			// The new tab is highlighted before the commit. If the commit fails, the catch block
			// below swaps the colours back.
			targetTV.setBackgroundResource(R.drawable.layerlist_down_line);
			((TextView) targetTV).setTextColor(getResources().getColor(
					R.color.cor11));
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}
		FragmentTransaction transaction = _fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);

		Bundle bundle = new Bundle();
		// setArguments, replace and commit share one try. If any of them throws, _currentFragment
		// and _currentTV keep their old values. Colours are restored only when a tab was clicked
		// and a fragment was already shown.
		try {
			targetFragment.setArguments(bundle);
			transaction.replace(R.id.linearlayout1, targetFragment);
			transaction.commit();
		} catch (Exception e) {
			if (targetTV != null && _currentFragment != null) {
				_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
				_currentTV.setTextColor(getResources()
						.getColor(R.color.cor11));

				targetTV.setBackgroundDrawable(null);
				((TextView) targetTV).setTextColor(getResources().getColor(
						R.color.cor2));
			}
			return;
		}
		// Reached only after a successful commit, so the recorded fragment and tab always match
		// what is on screen.
		_currentFragment = targetFragment;
		if (targetTV != null) {
			_currentTV = (TextView) targetTV;
		}
	}

	public void setSaveButtonClickListener(android.view.View.OnClickListener lis) {
		// The save button sits inside the save bar. The active fragment supplies the handler,
		// because only it knows what to save.
		_saveLayout.findViewById(R.id.button2).setOnClickListener(lis);
	}

	/**
	 * 设置strategyId
	 * 
	 * @param strategyId
	 */
	public void setStrategyId(String strategyId) {
		_strategyId = strategyId;
		// Keeps the attachment and approval fragments pointing at the same record as the activity,
		// for example after a new record has been saved and received its id.
		setAttachmentApproveObjId(strategyId);
	}

	public void onLeftButtonClick(View view) {
		// While editing, the left button cancels the edit: it re-enables the tabs, shows the more
		// button and footer, and lets the fragment restore its view. Otherwise it closes the
		// screen.
		if (_isEditStatus) {
			setSelectTitleEnable(true);
			_isEditStatus = false;
			setMoreBtnVisible(true);
			_footerView.setVisibility(View.VISIBLE);
			((BaseFragment) _currentFragment).onLeftButtonClick();
		} else {
			finish();
		}

	}

	public void setIsEditStatus(boolean value) {
		_isEditStatus = value;
	}

	public void onRightButtonClick(View view) {

		// The info tab opens a menu, built on first use. The revenue and attachment tabs enter
		// edit mode directly, matching the edit icon their tab handlers set. The approval tab does
		// nothing here.
		if (_currentFragment instanceof StrategyInfoFragment) {
			if (_popupwindowMenu == null) {
				_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
			}
			if (!_popupwindowMenu.isShowing()) {
				_popupwindowMenu.showPopupwindowMenu(view);
			}
		} else if (_currentFragment instanceof CommonApprovalAttachmentFragment) {
			_isEditStatus = true;
			setSelectTitleEnable(false);
			((BaseFragment) _currentFragment).onMenuSelected(KEY_EDIT);
		}
			else if (_currentFragment instanceof StrategyRevenueFragment) {
				_isEditStatus = true;
				setSelectTitleEnable(false);
				((BaseFragment) _currentFragment).onMenuSelected(KEY_EDIT);
			}
	}

	/**
	 * 更新菜单项
	 * @param editAllowed
	 * @param deleteAllowed
	 */
	private void updatePopupwindowMenu(boolean editAllowed,
			boolean deleteAllowed) {
		_editAllowed = editAllowed;
		_deleteAllowed = deleteAllowed;
		// The menu is rebuilt instead of updated, so its items always match the latest
		// permissions. The flags are assigned first because getTopCenterList reads them.
		_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> itemList = new ArrayList<TopMenuItem>();
		// Edit comes before delete. With both flags true the menu holds two items, and with both
		// false it is empty.
		if (_editAllowed) {
			itemList.add(new TopMenuItem(KEY_EDIT,
					R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		}
		if (_deleteAllowed) {
			itemList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
		}
		return itemList;
	}

	@Override
	public void onMenuItemClickListener(int tag) {
		switch (tag) {
		case KEY_EDIT:
			_isEditStatus = true;
			// Tabs are locked for the whole edit, until onLeftButtonClick unlocks them.
			setSelectTitleEnable(false);
			((BaseFragment) _currentFragment).onMenuSelected(KEY_EDIT);
			break;
		case KEY_DELETE:
			showDeleteDialog();
			break;
		default:
			break;
		}
	}

	private void showDeleteDialog() {
		// The dialog is created once with a listener that sends the delete request, and is shown
		// again on later clicks.
		if (_deleteDialog == null) {
			_deleteDialog = UIComponentUtil.getDeleteDialog(this,
					new OnDeleteListener() {

						@Override
						public void onDelete(Object object) {
							requestByXML(METHOD_DELETE);
						}
					});
		}
		_deleteDialog.show();
	}

	public void setBottomFootVisible(String approvalStatus, boolean isEditing) {
		// 进入编辑状态不显示最后审批
		CommonApprovalHelper.displayApprovalButton4User(
				StrategyInfoActivity.this, null, _footerView, _strategyId,
				"Strategy", approvalStatus);
		// The helper sets up the approval buttons first. The whole footer is then hidden while
		// editing, whatever the helper chose.
		_footerView.setVisibility(isEditing ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed only to the fragment currently shown, so the fragment that started a
		// request must still be visible when the result comes back.
		_currentFragment.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Tab按钮标题 信息
	 *
	 * @param v
	 */
	public void onTabInfoOnClickListener(View v) {
			// Sets the "more" icon, because the info tab's right button opens the popup menu and
			// does not start an edit.
			findViewById(R.id.rightButtonImage).setBackgroundResource(
					R.drawable.icon_titlebar_more);
			switchFragment(_strategyInfoFragment, v);

	}

	public void onTabRevenueOnClickListener(View v) {

		// Sets the edit icon, because on this tab the right button goes straight into edit mode.
		findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_edit);

	switchFragment(_strategyRevenueFragment, v);

	}

	/**
	 * Tab按钮标题 附件
	 *
	 * @param v
	 */
	public void onTabAttachmentOnClickListener(View v) {
		findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_edit);
		switchFragment(_commonaAttachmentFragment, v);
	}

	/**
	 * Tab按钮标题 审批
	 *
	 * @param v
	 */
	public void onTabApprovalOnClickListener(View v) {
		// The approval tab has no right-button action, so the more button is hidden. The other tab
		// handlers only change the icon and do not show it again.
		setMoreBtnVisible(false);
		switchFragment(_commonApprovalFragment, v);

	}

	public void setMoreBtnVisible(boolean isVisble) {
		_moreLayout.setVisibility(isVisble ? View.VISIBLE : View.GONE);
	}

	/**
	 *
	 * @param isEditing
	 * @param editAllowed 可编辑
	 */
	private void setMoreButtonVisible(boolean isEditing, boolean editAllowed) {
	// Editing always hides the more button. Otherwise it is visible only if editing is allowed.
	// For example, isEditing=false with editAllowed=false gives GONE.
	if (isEditing) {
		_moreLayout.setVisibility(View.GONE);
	}
	else {
		_moreLayout.setVisibility(editAllowed ? View.VISIBLE : View.GONE);
	}}

	public void setActivityViewVisible(boolean isEditing, boolean canEdit, boolean canDelete,
			boolean isViewApprovalVisible, String approvalStatus) {
		// 设置more fab button是否显示
		setMoreButtonVisible(isEditing, canEdit);
		setBottomFootVisible(approvalStatus, isEditing);
		_saveLayout.setVisibility(isEditing ? View.VISIBLE : View.GONE);
		_approvalTab.setVisibility(isViewApprovalVisible ? View.VISIBLE
				: View.GONE);

		_tabScrollView.setVisibility(_isNewRecord ? View.GONE : View.VISIBLE);
		updatePopupwindowMenu(canEdit, canDelete);
	}

	public void setTitleViewStr(String str) {
		_titleTV.setText(StringUtil.filterNULL(str));
	}

	@Override
	public void onApprovalCallBack(String approvalStatus,
			List<ApprovalPhase> approvalList) {
		/**
		 * 设置底部操作栏
		 */
		setBottomFootVisible(approvalStatus, false);
	}

	private void setAttachmentApproveObjId(String strategyId) {
		if(_commonaAttachmentFragment != null){
			_commonaAttachmentFragment.setApproveObjId(strategyId);
		}
		if(_commonApprovalFragment != null){
			_commonApprovalFragment.setApproveObjId(strategyId);
		}
	}

	/**
	 * 设置撤回原因显示
	 * @param visibility
	 */
	public void setReasonLayoutVisible(int visibility) {
		_reasonLayout.setVisibility(visibility);
	}

	@Override
	public void onAttachmentCallBack(String approvalStatus,
			boolean isAttachmentVisble, boolean isEdit, boolean canEdit) {

			// The save bar is always hidden here, whatever isEdit says.
			_saveLayout.setVisibility(View.GONE);
		setMoreButtonVisible(isEdit, canEdit);
		setBottomFootVisible(approvalStatus, isEdit);
		// The approval tab's visibility changes only outside edit mode, so an attachment edit
		// leaves the tab as it was.
		if (!isEdit) {
			_approvalTab.setVisibility(isAttachmentVisble ? View.VISIBLE
					: View.GONE);
		}
	}

	public void setRevenueTabVisible(int visibility) {
		_revenueTab.setVisibility(visibility);
	}

}

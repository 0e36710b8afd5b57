/*
 * Hosts a document detail screen with three tabs (basic info, product list, approval), swapping
 * one fragment at a time into a single container and tracking which fragment and tab label are
 * current. The hosted fragments call back into the public setters to show or hide the save, more,
 * scan and approval footer areas according to edit, delete and approval rights. Menu actions
 * either go to the current fragment, open a delete confirmation that sends a delete request for
 * _rcvId and _moveId, or launch a scanner whose result is pushed into the product list fragment
 * before switching to it. Results the activity does not handle itself are forwarded to the current
 * fragment, so initData must have loaded a fragment before any result arrives.
 */
package com.sollazo.imanage.inventorytransfer;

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
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.inventorytransfer.fragment.DecrementApprovalFragment;
import com.sollazo.imanage.inventorytransfer.fragment.DecrementInfoFragment;
import com.sollazo.imanage.inventorytransfer.fragment.DecrementProductListFragment;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementDeleteRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementInfoResponse;

import java.util.ArrayList;

/**
 * 更改单详情 Activity
 */
public class DecrementInfoActivity extends AbstractImanageActivity implements
		PopupwindowMenu.MenuItemClickListener {

	/**
	 * Request codes for the item-code and serial-number scans; onActivityResult intercepts these
	 * two values, so a hosted fragment using the same codes would never receive its own results.
	 */
	private static final int SCAN_ITEM_CODE = 301;
	private static final int SCAN_SERIAL_CODE = 302;

	/**
	 * 当前BaseFragment
	 */
	private BaseFragment _currentFragment;

	/**
	 * 基本信息BaseFragment
	 */
	private BaseFragment _infoFragment;

	/**
	 * 产品列表信息BaseFragment
	 */
	private BaseFragment _productFragment;

	/**
	 * 审批BaseFragment
	 */
	private BaseFragment _approvalFragment;

	/**
	 * 当前TextView
	 */
	private TextView _currentTV;

	/**
	 * fragment 管理类
	 */
	private FragmentManager _fragmentManager;

	/**
	 * 单据ID
	 */
	public String _rcvId;
	/**
	 * Sent as the owner id of the delete request; like _rcvId it is read from the launching intent
	 * through StringUtil.filterNULL.
	 */
	public String _moveId;

	/**
	 * 标题TextView
	 */
	private TextView _titleTV;

	/**
	 * 标题scroll View
	 */
	public HorizontalScrollView _horizontalScrollView;

	/**
	 * Tab labels; switchFragment moves the highlight between them and setSelectTitleEnable enables
	 * or disables all three together.
	 */
	private TextView _tabInfoTV;
	private TextView _tabProductTV;
	private TextView _tabApprvoalTV;

	/**
	 * 保存Layout
	 */
	private ViewGroup _saveLayout;

	/**
	 * 更多Layout
	 */
	private ViewGroup _moreLayout;

	/**
	 * 审批Layout
	 */
	private ViewGroup _footerLayout;

	/**
	 * 扫描Layout
	 */
	private ViewGroup _scanLayout;

	/**
	 * 分组按钮PopupwindowMenu
	 */
	protected PopupwindowMenu _popupwindowMenu;
	/**
	 * Both menus are built lazily on first use: _popupwindowMenu holds the edit/delete items,
	 * _popupwindowMenuScan the two scan items, and both report clicks to onMenuItemClickListener.
	 */
	protected PopupwindowMenu _popupwindowMenuScan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decrement_info_tab_layout);
		// Views must be bound before initData, which points _currentTV at _tabInfoTV and loads the
		// first fragment.
		initView();
		initData();
	}

	/**
	 * 初始化画面
	 */
	private void initView() {
		_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);
		_titleTV = (TextView) findViewById(R.id.title);
		// Left blank until a fragment calls setTitleText.
		_titleTV.setText("");
		_scanLayout = (ViewGroup) findViewById(R.id.showSearchButton);
		findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_scan);
		_moreLayout = (ViewGroup) findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		_footerLayout = (ViewGroup) findViewById(R.id.footer_layout);
		_saveLayout = (ViewGroup) findViewById(R.id.save_layout);

		_tabInfoTV = (TextView) findViewById(R.id.tab_tv_info);
		_tabProductTV = (TextView) findViewById(R.id.tab_tv_product_list);
		_tabApprvoalTV = (TextView) findViewById(R.id.tab_tv_approval);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		_rcvId = StringUtil.filterNULL(getIntent().getStringExtra("RcvId"));
		_moveId = StringUtil.filterNULL(getIntent().getStringExtra("MoveId"));
		_fragmentManager = getSupportFragmentManager();
		_infoFragment = new DecrementInfoFragment();
		_productFragment = new DecrementProductListFragment();
		_approvalFragment = new DecrementApprovalFragment();
		_currentTV = _tabInfoTV;
		// A null view loads the info fragment without touching any tab styling and leaves
		// _currentTV as set above.
		switchFragment(_infoFragment, null);
	}

	/**
	 * 切换fragment
	 * @param fragment
	 *            切换到fragment
	 * @param view
	 *            现在的TextView
	 */
	public void switchFragment(BaseFragment fragment, View view) {
		if (null != view) {
			// A tap on the tab already shown, or a switch to the fragment already current, returns
			// early so a fragment is never replaced with itself.
			if (view == _currentTV || fragment == _currentFragment) {
				return;
			}
			// The highlight moves to the new tab before the transaction runs; the catch below
			// moves it back if the switch fails.
			view.setBackgroundResource(R.drawable.layerlist_down_line);
			((TextView) view).setTextColor(getResources().getColor(
					R.color.cor11));
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}
		FragmentTransaction transaction = _fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		Bundle bundle = new Bundle();
		try {
			// Each switch gives the fragment a fresh empty Bundle, dropping earlier arguments;
			// setArguments throws if the fragment is already active and commit can throw after
			// state is saved, and both failures land in the catch.
			fragment.setArguments(bundle);
			transaction.replace(R.id.linearlayout1, fragment);
			transaction.commit();
		}
		catch (Exception e) {
			// Restores the underline and active colour to the old label and clears the new one;
			// _currentFragment and _currentTV stay unchanged, so the UI matches the fragment still
			// shown.
			if (null != view && null != _currentFragment) {
				_currentTV
						.setBackgroundResource(R.drawable.layerlist_down_line);
				_currentTV.setTextColor(getResources().getColor(R.color.cor11));
				view.setBackgroundDrawable(null);
				((TextView) view).setTextColor(getResources().getColor(
						R.color.cor2));
			}
			return;
		}
		// Current fragment and tab are recorded only after a successful commit.
		_currentFragment = fragment;
		if (null != view) {
			_currentTV = (TextView) view;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SCAN_ITEM_CODE && resultCode == RESULT_OK) {
			final QRScan qrScan = (QRScan) data
					.getSerializableExtra("qrScan");
			// With QR_SCAN_TYPE_SINGLE the first entry of the chosen menu data is the scanned item code;
			// it is handed to the product list fragment with _scanBack set and the serial cleared,
			// then that tab is shown with the scan button in place of the more button.
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				String itemCode = qrScan.getUserSelectedMenu().getData()
						.get(0);
				((DecrementProductListFragment) _productFragment)._scanBack = true;
				((DecrementProductListFragment) _productFragment)._barCode = itemCode;
				((DecrementProductListFragment) _productFragment)._itemSerial = "";
				_moreLayout.setVisibility(View.GONE);
				_scanLayout.setVisibility(View.VISIBLE);
				switchFragment(_productFragment, _tabProductTV);
			}
		}
		else if (requestCode == SCAN_SERIAL_CODE && resultCode == RESULT_OK) {
			final QRScan qrScan = (QRScan) data
					.getSerializableExtra("qrScan");
			// Same flow as the item scan, but the value fills _itemSerial and _barCode is cleared,
			// so the fragment can tell which kind of scan came back.
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				String serialNo = qrScan.getUserSelectedMenu().getData()
						.get(0);
				((DecrementProductListFragment) _productFragment)._scanBack = true;
				((DecrementProductListFragment) _productFragment)._itemSerial = serialNo;
				((DecrementProductListFragment) _productFragment)._barCode = "";
				_moreLayout.setVisibility(View.GONE);
				_scanLayout.setVisibility(View.VISIBLE);
				switchFragment(_productFragment, _tabProductTV);
			}
		}
		else {
			// Every other result, including cancelled scans with the codes above, is passed to the
			// fragment currently shown.
			_currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onHandlerMessage(int requestCode, int result, Object obj) {
		this.dismissProgressDialog();
		// Any non-positive result shows the no-records message and returns, so the screen stays
		// open when a delete fails.
		if (result <= 0) {
			displayMessage(R.string.noRecords);
			return;
		}
		// 删除成功后关闭画面
		if (requestCode == 104) {
			finish();
		}
	}

	/**
	 * 标题文本加点击事件监听
	 * @param view
	 *            文本
	 */
	public void onTabInfoOnClickListener(View view) {
		switchFragment(_infoFragment, view);
	}

	public void onTabProductListOnClickListener(View view) {
		// Product list and approval tabs hide the more button and show the scan button; the info
		// tab leaves both as they are.
		_moreLayout.setVisibility(View.GONE);
		_scanLayout.setVisibility(View.VISIBLE);
		switchFragment(_productFragment, view);
	}

	public void onTabApprovalOnClickListener(View view) {
		_moreLayout.setVisibility(View.GONE);
		_scanLayout.setVisibility(View.VISIBLE);
		switchFragment(_approvalFragment, view);
	}

	/**
	 * 更多菜单点击事件
	 * @param parentView
	 */
	public void onRightButtonClick(View parentView) {
		// The menu is created once with the edit/delete items and reused; a tap while it is
		// already open does nothing.
		if (null == _popupwindowMenu) {
			_popupwindowMenu = new PopupwindowMenu(
					getTopCenterList(true),
					this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(parentView);
		}
	}

	/**
	 * 生成菜单项列表（编辑/删除 或 扫描条码/扫描序列号）
	 * @param isEdit
	 */
	private ArrayList<TopMenuItem> getTopCenterList(boolean isEdit) {
		ArrayList<TopMenuItem> topMenuList = new ArrayList<TopMenuItem>();
		if (isEdit) {

			// Action tags 1, 2, 4 and 5 are the values onMenuItemClickListener switches on.
			topMenuList.add(new TopMenuItem(1,
					R.drawable.icon_menu_edit,
					this.getString(R.string.common_menu_edit)));
			topMenuList.add(new TopMenuItem(2,
					R.drawable.icon_menu_delete,
					this.getString(R.string.common_menu_delete)));
		}
		else {
			topMenuList.add(new TopMenuItem(4,
					R.drawable.icon_menu_scan, this
							.getString(R.string.search_barcode_code)));
			topMenuList
					.add(new TopMenuItem(5,
							R.drawable.icon_menu_scan_serial, this
									.getString(R.string.search_serial)));
		}
		return topMenuList;
	}

	/**
	 * 显示扫描菜单
	 * @param parentView
	 */
	public void onShowSearchBarClick(View parentView) {
		if (null == _popupwindowMenuScan) {
			_popupwindowMenuScan = new PopupwindowMenu(getTopCenterList(false),
					this, this);
		}
		if (!_popupwindowMenuScan.isShowing()) {
			_popupwindowMenuScan.showPopupwindowMenu(parentView);
		}
	}

	/**
	 * 左返回按钮单击事件
	 * @param view
	 *            左返回按钮
	 */
	public void onLeftButtonClick(View view) {
		_currentFragment.onLeftButtonClick();

	}

	/**
	 * 为基本信息中的"保存"按钮,添加单击事件
	 * 
	 * @param flyweightListener
	 *          单击事件对象
	 */
	public void setSaveButtonClickListener(View.OnClickListener flyweightListener) {
		_saveLayout.findViewById(R.id.button2).setOnClickListener(flyweightListener);
	}

	/**
	 * 设置标题标签（基本信息,产品列表,审批）是否可用
	 * @param enabled
	 *            是否可用
	 */
	public void setSelectTitleEnable(boolean enabled) {
		_tabInfoTV.setEnabled(enabled);
		_tabProductTV.setEnabled(enabled);
		_tabApprvoalTV.setEnabled(enabled);
	}

	/**
	 * Called by a fragment once the document's rights are known: with canUpdate the save bar shows
	 * while scan, more and the approval footer hide; otherwise scan and footer show and more
	 * depends on canDelete.
	 */
	public void setActivityViewVisible(boolean canUpdate, boolean canDelete,
			boolean canApproval, String rcvStatus, Fragment fragment) {
		_horizontalScrollView.setVisibility(View.VISIBLE);

		_saveLayout.setVisibility(canUpdate ? View.VISIBLE : View.GONE);
		_scanLayout.setVisibility(canUpdate ? View.GONE : View.VISIBLE);

		setMoreLayoutVisible(canUpdate, canDelete);
		setFooterViewVisible(canUpdate, canApproval, fragment, rcvStatus);

	}

	/**
	 * 编辑中隐藏更多按钮，否则按删除权限显示
	 * @param isEdit
	 * @param canDelete
	 */
	public void setMoreLayoutVisible(boolean isEdit, boolean canDelete) {
		if (isEdit) {
			setMoreBtnVisible(false);
		}
		else {
			setMoreBtnVisible(canDelete);
		}
	}

	/**
	 * 设置审批标签及审批按钮区域的显示
	 * @param canUpdate
	 * @param canApproval
	 * @param fragment
	 * @param rcvStatus
	 */
	public void setFooterViewVisible(boolean canUpdate, boolean canApproval,
			Fragment fragment, String rcvStatus) {

		// The approval tab depends only on canApproval, independent of edit mode.
		_tabApprvoalTV.setVisibility(canApproval ? View.VISIBLE : View.GONE);

		// The helper fills _footerLayout with approval buttons for this document id and status;
		// the footer is then hidden while editing regardless of what the helper put in it.
		CommonApprovalHelper.displayApprovalButton4User(
				DecrementInfoActivity.this, fragment, _footerLayout,
				_rcvId, "ProRcvInv",
				rcvStatus);
		_footerLayout.setVisibility(canUpdate ? View.GONE : View.VISIBLE);
	}

	public void setMoreBtnVisible(boolean canDelete) {
		_moreLayout.setVisibility(canDelete ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onMenuItemClickListener(int actionTag) {

		switch (actionTag) {
			case 1: {
				// Edit is handled by whichever fragment is current, as menu code 1.
				_currentFragment.onMenuSelected(1);
				break;
			}
			case 2: {
				// 删除提示
				showDeleteDialog();
				break;
			}
			case 4: {
				// Starts the scanner in item-code mode; its result returns to onActivityResult
				// under SCAN_ITEM_CODE.
				QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
				qrScanIntentForm.setQrScan(new QRScanProductReceive(this, true,
						"NoOrBarCode"));
				startActivityForResult(IntentFormManager.setIntentForm(
						qrScanIntentForm, this, new Intent()), SCAN_ITEM_CODE);
				break;
			}
			case 5: {
				// Same as the item scan but in serial-number mode, returning under
				// SCAN_SERIAL_CODE.
				QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
				qrScanIntentForm.setQrScan(new QRScanProductReceive(this, true,
						"serialNo"));
				startActivityForResult(IntentFormManager.setIntentForm(
						qrScanIntentForm, this, new Intent()), SCAN_SERIAL_CODE);
				break;
			}
			default:
				break;

		}

	}

	private CustomDialogNoTitle _deleteDialog;

	private void showDeleteDialog() {
		// The dialog is built once; confirming it sends delete request 104.
		if (null == _deleteDialog) {

			_deleteDialog = UIComponentUtil.getDeleteDialog(this,
					new OnDeleteListener() {

						@Override
						public void onDelete(Object object) {
							requestByXML(104);// 请求删除单据
						}
					});
		}
		_deleteDialog.show();
	}

	/**
	 * 根据XML请求方式，请求数据
	 * @param requestCode
	 *            网络请求编号
	 */
	private void requestByXML(int requestCode) {
		// The progress dialog opened here is dismissed in onHandlerMessage when the response
		// arrives.
		showProgressDialog();
		if (104 == requestCode) {
			DecrementDeleteRequest receiptDeleteRequest = new DecrementDeleteRequest();
			receiptDeleteRequest.setRcvId(_rcvId);
			receiptDeleteRequest.setOwnerId(_moveId);
			// The owner is typed as a product move with _moveId as its id; the response is parsed
			// as DecrementInfoResponse and handed to onHandlerMessage under code 104.
			receiptDeleteRequest.setOwnerType("ProductMove");
			NetWorkUtil
					.requestByXML(
							DecrementInfoActivity.this,
							getNetWorkRequestHandler(),
							requestCode,
							"m/maintain/product/mProductRcvFromInventory.do?method=doSynDeleteProductRcvFromInventory",
							receiptDeleteRequest, DecrementInfoResponse.class);
		}
	}

	public void setTitleText(String titleText) {
		// Lets fragments set the title, filtered through StringUtil.filterNULL.
		_titleTV.setText(StringUtil.filterNULL(titleText));
	}

}

/*
 * Shows one received record as three tabs (info, detail list and notes), each a fragment swapped
 * into one container by switchFragment, which also tracks the current fragment and the highlighted
 * tab label. The title-bar right button and the popup menus pass the user's choice to the current
 * fragment through onMenuSelected. Delete is the exception: it is confirmed in a dialog, then a
 * delete request is posted, and a successful reply closes the screen. Fragments call the public
 * setters back to set the title and to show or hide the tab strip, save bar, more button and
 * approval footer. initView must run before initData, because the first switchFragment relies on
 * the tab views it finds.
 */
package com.sollazo.imanage.received;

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
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.received.fragment.ReceivedDetailListFragment;
import com.sollazo.imanage.received.fragment.ReceivedInfoFragment;
import com.sollazo.imanage.received.fragment.ReceivedNoteListFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.received.ReceivedDeleteRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.List;

public class ReceivedInfoActivity extends AbstractImanageActivity implements
		PopupwindowMenu.MenuItemClickListener {

	/**
	 * Intent extra keys; initData reads the same literal strings, so these values must stay equal
	 * to them.
	 */
	public static final String RECEIVEDID = "ReceivedId";
	public static final String ORDERID = "orderId";
	public static final String ORDERNAME = "orderName";

	/**
	 * Request code for the approval screen; its result reaches the current fragment through
	 * onActivityResult below.
	 */
	public static final int REQUEST_APPROVAL = 1010;
	private FragmentManager _fragmentManager;
	/**
	 * Null until the first switchFragment commits; left-button clicks, menu dispatch and activity
	 * results are all forwarded to it.
	 */
	private BaseFragment _currentFragment;
	private BaseFragment _infoFragment;
	private BaseFragment _detailFragment;
	private BaseFragment _noteFragment;
	private TextView _titleTV;
	private ViewGroup _footerLayout;
	private ViewGroup _saveLayout;
	/**
	 * Tab label currently drawn as selected; it starts as the info tab and changes only after a
	 * successful switch.
	 */
	private TextView _currentTV;
	private TextView _tabInfoTV;
	private TextView _tabDetailTV;
	private TextView _tabNoteTV;
	public String _receivedId;
	public String _orderId;
	public String _orderName;
	public HorizontalScrollView _horizontalScrollView;
	private ViewGroup _moreLayout;
	private CustomDialogNoTitle _detailDialog;

	/**
	 * Footer buttons handed to CommonApprovalHelper, which decides which of them appear for the
	 * record's status.
	 */
	private ViewGroup _button1, _button2, _button3, _button4;
	/**
	 * Each popup is built on first use and then reused, so its item list is fixed from that point
	 * on.
	 */
	protected PopupwindowMenu _popupwindowMenu;
	protected PopupwindowMenu _popupwindowMenuScan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_received_info_tab_layout);
		initView();
		initData();
	}

	private void initView() {
		_horizontalScrollView = (HorizontalScrollView) this
				.findViewById(R.id.title_tab_scrollview);
		_titleTV = (TextView) this.findViewById(R.id.title);
		_titleTV.setText("");
		_moreLayout = (ViewGroup) this.findViewById(R.id.button3);
		this.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_more);
		_footerLayout = (ViewGroup) this.findViewById(R.id.footer_layout);
		_saveLayout = (ViewGroup) this.findViewById(R.id.save_layout);
		_button1 = (ViewGroup) _footerLayout.findViewById(R.id.button1);
		_button2 = (ViewGroup) _footerLayout.findViewById(R.id.button2);
		_button3 = (ViewGroup) _footerLayout.findViewById(R.id.button3);
		_button4 = (ViewGroup) _footerLayout.findViewById(R.id.button4);
		_tabInfoTV = (TextView) findViewById(R.id.tab_tv_info);
		_tabDetailTV = (TextView) findViewById(R.id.tab_tv_detail_list);
		_tabNoteTV = (TextView) findViewById(R.id.tab_tv_note);
	}

	private void initData() {
		_receivedId = StringUtil.filterNULL(getIntent().getStringExtra(
				"ReceivedId"));
		_orderId = StringUtil.filterNULL(getIntent().getStringExtra("orderId"));
		_orderName = StringUtil.filterNULL(getIntent().getStringExtra(
				"orderName"));
		_fragmentManager = getSupportFragmentManager();
		_infoFragment = new ReceivedInfoFragment();
		_detailFragment = new ReceivedDetailListFragment();
		_noteFragment = new ReceivedNoteListFragment();
		_currentTV = _tabInfoTV;
		// Passing a null view skips the duplicate-tab check and the restyling, so the info
		// fragment is always placed on start.
		switchFragment(_infoFragment, null);
	}

	public void onTabInfoOnClickListener(View view) {
		this.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_more);
		switchFragment(_infoFragment, view);
	}

	public void onTabDetailListOnClickListener(View view) {
		_moreLayout.setVisibility(View.VISIBLE);
		_footerLayout.setVisibility(View.GONE);
		this.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_scan);
		switchFragment(_detailFragment, view);
	}

	public void onTabNoteOnClickListener(View view) {
		_footerLayout.setVisibility(View.GONE);
		this.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_add);
		switchFragment(_noteFragment, view);
	}

	public void onRightButtonClick(View view) {
		// The menu depends on the fragment shown: info gets edit/delete (keys 1, 2), the detail
		// list gets the two scans (keys 4, 5), and notes skip the popup entirely.
		if (_currentFragment instanceof ReceivedInfoFragment) {
			if (_popupwindowMenu == null) {
				_popupwindowMenu = new PopupwindowMenu(getTopCenterList(true),
						this, this);
			}
			if (!_popupwindowMenu.isShowing()) {
				_popupwindowMenu.showPopupwindowMenu(view);
			}
		} else if (_currentFragment instanceof ReceivedDetailListFragment) {
			if (_popupwindowMenuScan == null) {
				_popupwindowMenuScan = new PopupwindowMenu(
						getTopCenterList(false), this, this);
			}
			if (!_popupwindowMenuScan.isShowing()) {
				_popupwindowMenuScan.showPopupwindowMenu(view);
			}
		} else if (_currentFragment instanceof ReceivedNoteListFragment) {
			// Key 3 is in neither popup list, so the note fragment receives it only from here, as
			// its add action.
			_currentFragment.onMenuSelected(3);
		}
	}

	public void onLeftButtonClick(View view) {
		_currentFragment.onLeftButtonClick();
	}

	/**
	 * This button2 is looked up inside the save bar, not the footer, so it is a different view
	 * from _button2.
	 */
	public void setSaveButtonClickListener(android.view.View.OnClickListener lisener) {
		View btnView = _saveLayout.findViewById(R.id.button2);
		btnView.setOnClickListener(lisener);
	}

	/**
	 * The keys chosen here must match the cases in onMenuItemClickListener; true builds the info
	 * menu, false builds the scan menu.
	 */
	private ArrayList<TopMenuItem> getTopCenterList(boolean aisInfo) {
		ArrayList<TopMenuItem> data = new ArrayList<TopMenuItem>();
		if (aisInfo) {
			data.add(new TopMenuItem(1, R.drawable.icon_menu_edit,
					getString(R.string.common_menu_edit)));
			data.add(new TopMenuItem(2, R.drawable.icon_menu_delete,
					getString(R.string.common_menu_delete)));
		} else {
			data.add(new TopMenuItem(4, R.drawable.icon_menu_scan,
					getString(R.string.scan_product_code_and_barcode)));
			data.add(new TopMenuItem(5, R.drawable.icon_menu_scan_serial,
					getString(R.string.scan_sequenc)));
		}
		return data;
	}

	/**
	 * A disabled view does not run its click handler, so this blocks tab switching while a
	 * fragment needs it to.
	 */
	public void setSelectTitleEnable(boolean enable) {
		_tabInfoTV.setEnabled(enable);
		_tabDetailTV.setEnabled(enable);
		_tabNoteTV.setEnabled(enable);
	}

	@Override
	public void onMenuItemClickListener(int menuKey) {
		switch (menuKey) {
		case 1:
			_currentFragment.onMenuSelected(1);
			break;
		// Delete is not forwarded to the fragment; the activity handles it itself after the user
		// confirms.
		case 2:
			showErrorDialog();
			break;
		case 4:
			_currentFragment.onMenuSelected(4);
			break;
		case 5:
			_currentFragment.onMenuSelected(5);
			break;
		default:
			break;
		}
	}

	private void showErrorDialog() {
		// The dialog is created once; confirming it starts request type 104.
		if (_detailDialog == null) {
			_detailDialog = UIComponentUtil.getDeleteDialog(this,
					new OnDeleteListener() {

						@Override
						public void onDelete(Object t) {
							requestByXML(104);
						}
					});
		}
		_detailDialog.show();
	}

	/**
	 * 104 marks the delete request, and onHandlerMessage checks the same number to close the
	 * screen.
	 */
	private void requestByXML(int requestType) {
		showProgressDialog();
		if (104 == requestType) {
			ReceivedDeleteRequest request = new ReceivedDeleteRequest();
			request.setReceivedId(_receivedId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
					requestType, "m/mProductReceived.do?method=doDeleteProductReceived",
					request, XmlResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int requestType, int status, Object response) {
		dismissProgressDialog();
		// A status of zero or less counts as failure: a message is shown and the screen stays open.
		if (status <= 0) {
			displayMessage(R.string.noRecords);
			return;
		}
		if (requestType == 104) {
			finish();
		}
	}

	/**
	 * With a tab view, a click on the already selected tab or on the current fragment does
	 * nothing. The new label is highlighted before the transaction commits, and the change is
	 * rolled back if the commit throws.
	 */
	public void switchFragment(BaseFragment newFragment, View view) {
		if (view != null) {
			if (view == _currentTV || newFragment == _currentFragment)
				return;
			view.setBackgroundResource(R.drawable.layerlist_down_line);
			((TextView) view).setTextColor(getResources().getColor(R.color.cor11));
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}
		FragmentTransaction ft = _fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		// Every switch hands the fragment a fresh empty Bundle; the support library's setArguments
		// can throw for a fragment that is already active, which the catch below absorbs.
		Bundle args = new Bundle();
		try {
			newFragment.setArguments(args);
			ft.replace(R.id.linearlayout1, newFragment);
			ft.commit();
		} catch (Exception e) {
			// The rollback swaps the colours back only when a tab was restyled and an earlier
			// fragment exists; _currentFragment and _currentTV stay unchanged.
			if (view != null && _currentFragment != null) {
				_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
				_currentTV.setTextColor(getResources().getColor(R.color.cor11));
				view.setBackgroundDrawable(null);
				((TextView) view)
						.setTextColor(getResources().getColor(R.color.cor2));
			}
			return;
		}
		_currentFragment = newFragment;
		if (view != null)
			_currentTV = ((TextView) view);
	}

	public void setTitleText(String text) {
		_titleTV.setText(StringUtil.filterNULL(text));
	}

	/**
	 * hideBottomMenu true hides the tab strip; saveLayout true shows the save bar, which in turn
	 * hides the more button and the footer.
	 */
	public void setActivityViewVisible(boolean hideBottomMenu,
			boolean saveLayout, boolean hideMore, String orderStatus,
			Fragment fragment) {
		_horizontalScrollView
				.setVisibility(hideBottomMenu ? View.GONE : View.VISIBLE);
		_saveLayout.setVisibility(saveLayout ? View.VISIBLE : View.GONE);
		setMoreLayoutVisible(saveLayout, hideMore);
		setFooterViewVisible(saveLayout, fragment, orderStatus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		_currentFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Pairs each constant with a fixed id string returned by getId.
	 */
	public enum ReceivedIds {
		RECEIVEDNO("-2500001"), STATUS("-2500003"), ORDERNAME("-2500006"), RELATEDRECEIVEDNAME(
				"-2500007"), SUPERVISIONRESPS("-2500008"), DEPOTCHECKRESPS(
				"-2500009"), STORAGENO("-2500010");

		private String id;

		private ReceivedIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * An open save bar always hides the more button; otherwise the button is visible exactly when
	 * hideMore is true.
	 */
	public void setMoreLayoutVisible(boolean saveLayout, boolean hideMore) {
		if (saveLayout) {
			setMoreBtnVisible(false);
		} else {
			setMoreBtnVisible(hideMore);
		}
	}

	public void setMoreBtnVisible(boolean hideMore) {
		_moreLayout.setVisibility(hideMore ? View.VISIBLE : View.GONE);
	}

	public void setFooterLayoutVisible(boolean hideFooter) {
		_footerLayout.setVisibility(hideFooter ? View.VISIBLE : View.GONE);
	}

	/**
	 * Builds two listeners that both open ReceivedApprovalActivity for _receivedId with result
	 * code REQUEST_APPROVAL. They differ only in OpType (Submit or Withdraw), and the helper shows
	 * them according to orderStatus.
	 */
	public void setFooterViewVisible(boolean saveLayout, Fragment fragment,
			String orderStatus) {
		List<View.OnClickListener> listener = new ArrayList<View.OnClickListener>();
		View.OnClickListener onClickListenerSubmit = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceivedInfoActivity.this,
						ReceivedApprovalActivity.class);
				intent.putExtra("ApprovalId", ReceivedInfoActivity.this._receivedId);
				intent.putExtra("OpType", "Submit");
				intent.putExtra("ObjType", "PurOrder");
				ReceivedInfoActivity.this.startActivityForResult(intent,
						REQUEST_APPROVAL);
			}
		};

		View.OnClickListener onClickListenerWithdraw = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceivedInfoActivity.this,
						ReceivedApprovalActivity.class);
				intent.putExtra("ApprovalId", ReceivedInfoActivity.this._receivedId);
				intent.putExtra("OpType", "Withdraw");
				intent.putExtra("ObjType", "PurOrder");
				ReceivedInfoActivity.this.startActivityForResult(intent,
						REQUEST_APPROVAL);
			}
		};
		// The list holds the submit listener first and the withdraw listener second.
		listener.add(onClickListenerSubmit);
		listener.add(onClickListenerWithdraw);
		CommonApprovalHelper.displayApproveButton4SubmitUser(_button1,
				_button4, _button2, _button3, orderStatus, listener,
				ReceivedInfoActivity.this, null,
				ReceivedInfoActivity.this, null);
		// The footer is visible only when the save bar is not.
		_footerLayout.setVisibility(saveLayout ? View.GONE : View.VISIBLE);
	}

}

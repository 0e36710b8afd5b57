/*
 * Shows a supplier's view of one tender in two tabs, base info and reverse auction, and lets the
 * supplier withdraw from it. The tender id comes from the launching intent and goes into every
 * request. The method constant given to loadViewData travels with the request and comes back in
 * onHandlerMessage, where it picks how the reply is cast. Replies fill the public fields (_info,
 * _reverseAuctionInfo, _totalRound, _reverseAuctionStatus) that reflashViewLayout and the
 * fragments read, so the current fragment is told to update only after they are stored. Switching
 * tabs reloads that tab's data, and the popup menu toggles the auction view mode or opens the
 * history of one round.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.supplier.tender.SupplierTenderCommonRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderInfoResponse;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderReverseAuctionInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderReverseAuctionListResponse;

import java.util.ArrayList;

public class SupplierTenderInfoActivity extends BaseTabActivity {

	/**
	 * Request code used when the history screen for a chosen round is opened.
	 */
	public final static int REQUEST_CODE_OTHER_ACTIVITY = 100;

	/**
	 * Method ids also serve as tab indexes: 0 is the base info tab and 1 the reverse auction tab,
	 * which reflashViewData, initTabHost and reflashViewLayout rely on; withdraw has no tab of its
	 * own.
	 */
	public static final int METHOD_GET_INFO = 0;
	public static final int METHOD_GET_REVERSE_AUCTION = 1;
	public static final int METHOD_WITHDRAW_FROM_TENDER = 2;

	/**
	 * Values of _reverseAuctionType, flipped by the first popup menu item.
	 */
	public static final int TYPE_REVERSE_SHOW_LIST = 0;
	public static final int TYPE_REVERSE_SHOW_INFO = 1;

	private static final String URL_INFO = "m/mRfiAction.do?method=getSupplierTenderInfo";
	private static final String URL_REVERSE_AUCTION_INFO = "m/mRfiAction.do?method=getSupplierTenderInfo&infoType=reverseAuction";
	private static final String URL_WITHDRAW_FROM_TENDER = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=withdrawFromTender";

	private BaseFragment _basicFragment;

	public String _recordId;
	public SupplierTenderInfo _info;
	public SupplierTenderReverseAuctionInfo _reverseAuctionInfo;

	public int _reverseAuctionType = TYPE_REVERSE_SHOW_LIST;
	/**
	 * Round count parsed from the last reverse auction reply; it sizes the history list and hides
	 * the history menu item while it is 0.
	 */
	public int _totalRound = 0;
	public String _reverseAuctionStatus;
	public boolean _isReverseAuctionDeadline;
	public boolean _isTenderDeadline;
	public ImageView _withdrawFromTender;
	private CustomDialogNoTitle _withdrawFromTenderDialog;
	/**
	 * Builds the confirmation dialog on the first click and reuses it afterwards; only the OK
	 * button sends the withdraw request.
	 */
	private View.OnClickListener _withdrawFromTenderListener = new View.OnClickListener() {
		@Override
		public void onClick(View paramView) {
			if (_withdrawFromTenderDialog == null) {
				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(SupplierTenderInfoActivity.this);
				builder.setMessage(R.string.hints_withdraw_from_tender);
				builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int paramInt) {
						dialog.dismiss();
						// The dialog is closed before the request goes out; the withdraw reply is
						// handled like a base info reply, so the screen refreshes with the updated
						// tender.
						loadViewData(METHOD_WITHDRAW_FROM_TENDER);
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int paramInt) {
								dialog.dismiss();
							}
						});
				_withdrawFromTenderDialog = builder.create();
			}
			_withdrawFromTenderDialog.show();
		}
	};

	/**
	 * Re-points _basicFragment at the fragment now shown, so menu actions redraw the visible tab,
	 * then refetches that tab's data on every switch.
	 */
	private TabHost.OnTabChangeListener _tabChangeListener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			_basicFragment = (BaseFragment) _mTabManager.getCurrentFragment();
			if (SupplierTenderInfoFragment.TAG.equalsIgnoreCase(tabId)) {
				loadViewData(METHOD_GET_INFO);
			} else if (SupplierTenderReverseAuctionFragment.TAG.equalsIgnoreCase(tabId)) {
				loadViewData(METHOD_GET_REVERSE_AUCTION);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tender id passed by the list screen under "value".
		this._recordId = this.getIntent().getStringExtra("value");

		_titleTV.setText(R.string.strategy_responseToTender);

		_withdrawFromTender = (ImageView) this.findViewById(R.id.secondButton);
		_withdrawFromTender.setImageResource(R.drawable.icon_titlebar_exit);
		_withdrawFromTender.setOnClickListener(_withdrawFromTenderListener);

		// Tabs must exist before the first load, because the reply handler updates the current
		// fragment.
		initTabHost();
		loadViewData(METHOD_GET_INFO);
	}

	/**
	 * Shows the progress dialog, which onHandlerMessage dismisses. Each method has its own URL and
	 * response class; withdraw reuses SupplierTenderInfoResponse so its reply can refresh base
	 * info.
	 */
	public void loadViewData(int method) {
		showProgressDialog();
		SupplierTenderCommonRequest request = new SupplierTenderCommonRequest();
		request.setTenderId(_recordId);
		switch (method) {
		case METHOD_GET_INFO:
			requestByXML(method, URL_INFO, request, SupplierTenderInfoResponse.class);
			break;
		case METHOD_GET_REVERSE_AUCTION:
			requestByXML(method, URL_REVERSE_AUCTION_INFO, request, SupplierTenderReverseAuctionListResponse.class);
			break;
		case METHOD_WITHDRAW_FROM_TENDER:
			requestByXML(method, URL_WITHDRAW_FROM_TENDER, request, SupplierTenderInfoResponse.class);
			break;
		}
	}

	private void requestByXML(int method, String url, XmlRequest request, Class<? extends XmlResponse> responseClass) {
		// Hands over this screen's handler, so the reply comes back to onHandlerMessage with the
		// same method id.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, url, request, responseClass);
	}

	@Override
	public void reflashViewData() {
		// The current tab index is used as the method id: tab 0 reloads base info, tab 1 reloads
		// the reverse auction.
		loadViewData(_tabHost.getCurrentTab());
	}

	private void initTabHost() {
		View baseInfoIndicator = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		((TextView) baseInfoIndicator.findViewById(R.id.tab_label)).setText(R.string.base_info);
		// Both indicators share one layout and differ only in label and left or right background.
		baseInfoIndicator.findViewById(R.id.relativeLayout1).setBackgroundResource(R.drawable.tabmini_left);

		View reverseAuctionIndicator = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		((TextView) reverseAuctionIndicator.findViewById(R.id.tab_label)).setText(getString(R.string.reverse_auction));
		reverseAuctionIndicator.findViewById(R.id.relativeLayout1).setBackgroundResource(R.drawable.tabmini_right);

		Bundle info = new Bundle();
		info.putSerializable("Info", _info);
		Bundle reverseAuction = new Bundle();
		reverseAuction.putSerializable("ReverseAuction", _reverseAuctionInfo);

		_mTabManager.addTab(_tabHost.newTabSpec(SupplierTenderInfoFragment.TAG).setIndicator(baseInfoIndicator),
				SupplierTenderInfoFragment.class, info);
		_mTabManager.addTab(
				_tabHost.newTabSpec(SupplierTenderReverseAuctionFragment.TAG).setIndicator(reverseAuctionIndicator),
				SupplierTenderReverseAuctionFragment.class, reverseAuction);

		_mTabManager.setOnTabChangedListener(_tabChangeListener);
		// Selects tab 0, the same value as METHOD_GET_INFO, and makes the base info fragment the
		// tab listener.
		_tabHost.setCurrentTab(METHOD_GET_INFO);
		_basicFragment = (BaseFragment) _mTabManager.getFragmentbyTag(SupplierTenderInfoFragment.TAG);
		this._baseTabListener = _basicFragment;
	}

	/**
	 * reflash tab view's layout
	 */
	public void reflashViewLayout() {
		// Nothing changes until base info has loaded, because every visibility rule reads _info.
		if (_info == null) {
			return;
		}
		// Everything is hidden first, so each call works out visibility again from the current
		// state and tab.
		_tabWidgetLayout.setVisibility(View.GONE);
		_withdrawFromTender.setVisibility(View.GONE);
		_button3.setVisibility(View.GONE);

		if (_info.hasReverseAuctionButton()) {
			_tabWidgetLayout.setVisibility(View.VISIBLE);
		}
		// The withdraw button shows only before the tender deadline, when the tender allows it,
		// and on the base info tab.
		if (!_isTenderDeadline && _info.hasWithdrawFromTenderButton() && _tabHost.getCurrentTab() == METHOD_GET_INFO) {
			_withdrawFromTender.setVisibility(View.VISIBLE);
		}
		// On the reverse auction tab _button3 shows once a round exists or the status is "Started"
		// in any case; for example 0 rounds with status "started" still shows it.
		if (_info.hasReverseAuctionButton()
				&& (_totalRound > 0 || "Started".equalsIgnoreCase(_reverseAuctionStatus))
				&& _tabHost.getCurrentTab() == METHOD_GET_REVERSE_AUCTION) {
			_button3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHandlerMessage(int method, int status, Object data) {
		// The progress dialog is dismissed for every reply, including failed ones, which are
		// otherwise ignored.
		dismissProgressDialog();
		if (status > 0) {
			// The fragment is looked up when the reply arrives, so it is whichever tab is showing
			// then.
			BaseFragment fragment = (BaseFragment) _mTabManager.getCurrentFragment();
			switch (method) {
			case METHOD_WITHDRAW_FROM_TENDER:
			case METHOD_GET_INFO:
				SupplierTenderInfoResponse infoResponse = (SupplierTenderInfoResponse) data;
				// The assignment inside the test stores _info; a null reply or a reply without
				// info shows an error message and closes the screen.
				if (infoResponse == null || (_info = infoResponse.getSupplierTenderInfo()) == null) {
					displayMessage(R.string.select_date_error_msg5);
					finish();
					return;
				}
				reflashViewLayout();
				fragment.updateViewData();
				break;
			case METHOD_GET_REVERSE_AUCTION:
				SupplierTenderReverseAuctionListResponse reverseAuctionListResponse = (SupplierTenderReverseAuctionListResponse) data;
				if (reverseAuctionListResponse == null
						|| (_reverseAuctionInfo = reverseAuctionListResponse.getSupplierTenderReverseAuctionInfo()) == null) {
					displayMessage(R.string.select_date_error_msg5);
					finish();
					return;
				}
				_reverseAuctionStatus = _reverseAuctionInfo.getReverseAuctionStatus();
				// A round string of "3" gives 3 rounds in the history list; an unparseable value
				// gives 0.
				_totalRound = StringUtil.toInt(_reverseAuctionInfo.getReverseAuctionRound(), 0);
				reflashViewLayout();
				fragment.updateViewData();
				break;
			}
		}
	}

	@Override
	public void onRightButtonClick(View view) {
		// The menu is rebuilt before each showing, so its item list comes from getTopCenterList at that time.
		if (this._popupwindowMenu == null || !this._popupwindowMenu.isShowing()) {
			this._popupwindowMenu = new PopupwindowMenu(this.getTopCenterList(), this, this);
		}
		if (!(this._popupwindowMenu.isShowing())) {
			this._popupwindowMenu.showPopupwindowMenu(view);
		}
	}

	/**
	 * Ids of the popup menu items, passed back to onMenuItemClickListener.
	 */
	public static final int POP_SHOW_MYSELF_REVERSE_AUCTION = 0;
	public static final int POP_SHOW_HISTROY = 1;

	@Override
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
		// The label depends on the mode now in force in _reverseAuctionType.
		list.add(new TopMenuItem(POP_SHOW_MYSELF_REVERSE_AUCTION, R.drawable.bar_show, getString(_reverseAuctionType == TYPE_REVERSE_SHOW_LIST ? R.string.show_supplier_quote : R.string.show_reverse_auction_info)));
		if (_totalRound > 0) {
			list.add(new TopMenuItem(POP_SHOW_HISTROY, R.drawable.bar_history, getString(R.string.reverse_auction_history)));
		}
		return list;
	}

	@Override
	public void onMenuItemClickListener(int index) {
		switch (index) {
		case POP_SHOW_MYSELF_REVERSE_AUCTION:
			// Flips between list and info mode and redraws the fragment held in _basicFragment.
			_reverseAuctionType = _reverseAuctionType == TYPE_REVERSE_SHOW_LIST ? TYPE_REVERSE_SHOW_INFO : TYPE_REVERSE_SHOW_LIST;
			_basicFragment.updateViewData();
			break;
		case POP_SHOW_HISTROY:
			// One label per round, numbered from 1; with _totalRound 3 the labels come from
			// round_n with 1, 2 and 3.
			String[] roundStrings = new String[_totalRound];
			for (int i = 0; i < roundStrings.length; i++) {
				roundStrings[i] = getString(R.string.round_n, (i + 1));
			}
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
			// At most five rounds are shown at once.
			builder.setMaxDisplayItemCount(5);
			builder.setSingleDisplayItems(roundStrings, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface paramDialogInterface, int which) {
					Intent intent = new Intent(SupplierTenderInfoActivity.this, SupplierTenderHistoryActivity.class);
					intent.putExtra("tenderId", SupplierTenderInfoActivity.this._info.getTenderId());
					// The picked index starts at 0 and the history screen gets the round starting
					// at 1, so picking the first entry sends round 1.
					intent.putExtra("round", which + 1);
					startActivityForResult(intent, REQUEST_CODE_OTHER_ACTIVITY);
				}
			});
			CustomDialogNoTitle dialog =  builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		}
	}
}

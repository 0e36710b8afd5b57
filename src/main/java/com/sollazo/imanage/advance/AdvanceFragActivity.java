/*
 * Hosts a tabbed screen for one advance (apply, items, payment, attachment, approval) in which
 * each tab's fragment is added once into R.id.layout_info and afterwards only hidden or shown.
 * onCreate reads the intent extras, decides between a new and an existing advance, and adds the
 * apply fragment. Tab clicks and the changeTo... methods then hide the current fragment, create or
 * show the target, restyle the tab labels and set the title-bar right button's mode. _curfragment
 * and _basefragListener follow the last fragment passed to changeFragment, so menu edit and
 * delete, the back button and activity results are forwarded to the visible tab. Approval status
 * comes back through onApprovalCallBack, which draws approval buttons into footer1.
 */
package com.sollazo.imanage.advance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.fragment.AdvanceApplyFragment;
import com.sollazo.imanage.advance.fragment.AdvanceAttachmentFragment;
import com.sollazo.imanage.advance.fragment.AdvanceItemsFragment;
import com.sollazo.imanage.advance.fragment.AdvancePaymentFragment;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.fragment.CommonApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.listener.IApprovalActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.advance.AdvanceInfoRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.advance.AdvanceInfo;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.ArrayList;
import java.util.List;

public class AdvanceFragActivity extends AbstractImanageActivity implements View.OnClickListener, ApprovalCallBackListener,
		IApprovalActivity, PopupwindowMenu.MenuItemClickListener {
	public static final String EXPENSE_INTENT_FLAG = "intent_flag";
	public static final String TAG_INFO = "ExpenseInfo";
	/**
	 * Tags of the popup menu items built in getTopCenterList, and the codes passed on to the
	 * current fragment's onMenuSelected.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	/**
	 * Boolean intent extra read in onCreate; when true the screen is in add mode, which also locks
	 * the tabs in onClick.
	 */
	public static final String EXPENSE_NEWITEM = "new_item";
	private TextView _titleTV;
	public String purpose;
	public String currency;
	public String expense_amount;
	protected TextView _frag_apply, _frag_items, _frag_payment, _frag_attachment, _frag_approval;
	private FragmentManager fragmentManager;
	/**
	 * _moreBut starts visible and _saveBut hidden; fragments reach these bars through the getters
	 * below.
	 */
	private ViewGroup _moreBut, _saveBut, footer1, reasonBar, paybutton;
	protected PopupwindowMenu _popupwindowMenu;
	/**
	 * Decides what the right title button does: SelectMenu opens the edit/delete popup, SingleEdit
	 * goes straight to edit.
	 */
	protected MoreButStatus _currentMoreButStatus = MoreButStatus.SelectMenu;
	/**
	 * Tab fragments other than apply are created on first visit; _curfragment is whichever
	 * fragment changeFragment last handled.
	 */
	private BaseFragment _applyfragment, _itemsfragment, _paymentfragment, _attachmentfragment, _approvalfragment,

	_curfragment;
	/**
	 * Receiver of menu edit/delete; changeFragment keeps it equal to _curfragment.
	 */
	private BaseTabActivity.BaseTabListener _basefragListener;
	public boolean _isshowNotes = false;
	private CustomDialogNoTitle _detailDialog;
	protected TextView _rightAddButn;
	/**
	 * While true, tab clicks are ignored and the left button leaves edit mode instead of closing
	 * the screen.
	 */
	public boolean _isEdite = false;
	public boolean _isNewItem = false;// new add or look over
	public boolean _isProSpilt = false;
	public boolean _isNonProSpilt = false;
	private TextView _reason_text;
	/**
	 * Notes shown by the reason-text dialog; filled through setNotelist.
	 */
	private List<Note> notelist;

	public String _buttonKey;
	public String _editallowed;
	public String _advanceId;
	public AdvanceInfoRequest _request = new AdvanceInfoRequest();
	public AdvanceInfo _advanceInfo;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_company_advance_frag);

		// Must run before the branch below, which writes to _titleTV and _frag_approval.
		initView();

		Intent in = getIntent();
		_advanceId = in.getStringExtra("advanceId");
		purpose = in.getStringExtra("purpose");
		expense_amount = in.getStringExtra("expense_amount");
		// New advance: the title comes from a string resource. Existing advance: the approval tab
		// is made visible and the title shows the purpose extra.
		if (in.getBooleanExtra(EXPENSE_NEWITEM, false)) {
			_isNewItem = true;
			_titleTV.setText(R.string.advance_add);
		}else {
			_isNewItem = false;
			_frag_approval.setVisibility(View.VISIBLE);
			_titleTV.setText(purpose);
		}
		// The apply fragment is the starting current fragment and menu receiver; it is added here
		// with operate 1 so later switches only hide or show it.
		_applyfragment = new AdvanceApplyFragment();
		_curfragment = _applyfragment;
		_basefragListener = _applyfragment;

		// Must be set before changeFragment, which opens its transactions on it.
		fragmentManager = getSupportFragmentManager();

		if (savedInstanceState != null && fragmentManager.findFragmentByTag("_applyfragment") != null) {
			// Fragments were restored by the fragment manager; reuse them instead of adding again.
			_applyfragment = (BaseFragment) fragmentManager.findFragmentByTag("_applyfragment");
			_itemsfragment = (BaseFragment) fragmentManager.findFragmentByTag("_itemsfragment");
			_paymentfragment = (BaseFragment) fragmentManager.findFragmentByTag("_paymentfragment");
			_attachmentfragment = (BaseFragment) fragmentManager.findFragmentByTag("_attachmentfragment");
			_approvalfragment = (BaseFragment) fragmentManager.findFragmentByTag("_approvalfragment");
			_curfragment = _applyfragment;
			for (BaseFragment f : new BaseFragment[] { _applyfragment, _itemsfragment, _paymentfragment,
					_attachmentfragment, _approvalfragment }) {
				if (f != null && !f.isHidden()) {
					_curfragment = f;
				}
			}
			_basefragListener = _curfragment;
		} else {
			changeFragment(_applyfragment, 1, "_applyfragment");
		}

	}

	public void initView() {

		_rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
		// The "more" icon matches the SelectMenu default of _currentMoreButStatus.
		_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
		_rightAddButn.setVisibility(View.VISIBLE);

		footer1 = (ViewGroup) findViewById(R.id.footer1);
		paybutton = (ViewGroup) findViewById(R.id.paybutton);
		reasonBar = (ViewGroup) findViewById(R.id.reasonBar);
		_reason_text = (TextView) reasonBar.findViewById(R.id.reason_text);
		// Tapping the reason text opens the notes dialog built by showalert.
		_reason_text.setOnClickListener(showalert);

		_titleTV = (TextView) findViewById(R.id.title);

		_frag_apply = (TextView) findViewById(R.id.tab_menu_advance_apply);
		_frag_apply.setOnClickListener(this);

		_frag_items = (TextView) findViewById(R.id.tab_menu_advance_items);
		_frag_items.setOnClickListener(this);

		_frag_payment = (TextView) findViewById(R.id.tab_menu_advance_payment);
		_frag_payment.setOnClickListener(this);

		_frag_attachment = (TextView) findViewById(R.id.tab_menu_advance_attachment);
		_frag_attachment.setOnClickListener(this);

		_frag_approval = (TextView) findViewById(R.id.tab_menu_advance_approval);
		_frag_approval.setOnClickListener(this);

		_moreBut = (ViewGroup) findViewById(R.id.button3);
		_moreBut.setVisibility(View.VISIBLE);
		_saveBut = (ViewGroup) findViewById(R.id.saveBar);
		_saveBut.setVisibility(View.GONE);
	}

	public void onClick(View v) {
		// tabs are locked while editing or adding a new item
		if (_isEdite || _isNewItem) {
			return;
		}
		// Each case clears all highlights, hides the current fragment, adds the target with a tag
		// on first visit or shows it later, highlights its label and sets the right button mode.
		// Clicking the tab that is already active hides and then shows the same fragment, so it
		// stays visible.
		switch (v.getId()) {

		case R.id.tab_menu_advance_apply:
			clearAllstatus();
			// The apply fragment always exists after onCreate, so it is only shown, never added
			// again.
			changeFragment(_curfragment, 2, "");
			changeFragment(_applyfragment, 3, "");
			_frag_apply.setTextColor(getResources().getColor(R.color.cor11));
			_frag_apply.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
			_currentMoreButStatus = MoreButStatus.SelectMenu;
			ChangeMoreBut(_currentMoreButStatus);
			break;

		case R.id.tab_menu_advance_items:
			clearAllstatus();
			changeFragment(_curfragment, 2, "");
			// Created and added once; later visits only show it, so its views and state survive
			// tab switches.
			if (_itemsfragment == null) {
				_itemsfragment = new AdvanceItemsFragment();

				changeFragment(_itemsfragment, 1, "_itemsfragment");
			} else {

				changeFragment(_itemsfragment, 3, "");
			}
			_frag_items.setTextColor(getResources().getColor(R.color.cor11));
			_frag_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
			_currentMoreButStatus = MoreButStatus.SelectMenu;
			ChangeMoreBut(_currentMoreButStatus);
			break;

		case R.id.tab_menu_advance_payment:
			clearAllstatus();
			changeFragment(_curfragment, 2, "");
			if (_paymentfragment == null) {
				_paymentfragment = new AdvancePaymentFragment();

				changeFragment(_paymentfragment, 1, "_paymentfragment");
			} else {

				changeFragment(_paymentfragment, 3, "");
			}
			_frag_payment.setTextColor(getResources().getColor(R.color.cor11));
			_frag_payment.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
			_currentMoreButStatus = MoreButStatus.SelectMenu;
			ChangeMoreBut(_currentMoreButStatus);
			break;

		case R.id.tab_menu_advance_attachment:
			clearAllstatus();
			changeFragment(_curfragment, 2, "");
			if (_attachmentfragment == null) {
				_attachmentfragment = new AdvanceAttachmentFragment();

				changeFragment(_attachmentfragment, 1, "_attachmentfragment");
			} else {

				changeFragment(_attachmentfragment, 3, "");
			}
			_frag_attachment.setTextColor(getResources().getColor(R.color.cor11));
			_frag_attachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
			// The attachment tab is the only one in SingleEdit mode, where the right button
			// triggers edit directly.
			_currentMoreButStatus = MoreButStatus.SingleEdit;
			ChangeMoreBut(_currentMoreButStatus);
			break;
		case R.id.tab_menu_advance_approval:
			clearAllstatus();

			changeFragment(_curfragment, 2, "");
			if (_approvalfragment == null) {
				// Gets the advance id, the literal "Expense" and this activity as its approval
				// callback; changeFragment makes the more button invisible whenever it handles
				// this fragment.
				_approvalfragment = new CommonApprovalFragment(_advanceId, "Expense", this);

				changeFragment(_approvalfragment, 1, "_approvalfragment");
			} else {

				changeFragment(_approvalfragment, 3, "");
			}
			_frag_approval.setTextColor(getResources().getColor(R.color.cor11));
			_frag_approval.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
			_currentMoreButStatus = MoreButStatus.SelectMenu;
			ChangeMoreBut(_currentMoreButStatus);
			break;

		default:
			break;
		}

	}

	/**
	 * Same steps as the items tab click, but without the _isEdite/_isNewItem lock, so it switches
	 * tabs even during editing or adding.
	 */
	public void changeToAdvanceitemsFragment() {
		clearAllstatus();
		changeFragment(_curfragment, 2, "");
		if (_itemsfragment == null) {
			_itemsfragment = new AdvanceItemsFragment();

			changeFragment(_itemsfragment, 1, "_itemsfragment");
		} else {

			changeFragment(_itemsfragment, 3, "");
		}
		_frag_items.setTextColor(getResources().getColor(R.color.cor11));
		_frag_items.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		_currentMoreButStatus = MoreButStatus.SelectMenu;
		ChangeMoreBut(_currentMoreButStatus);
	}

	/**
	 * Same steps as the payment tab click, without the editing lock.
	 */
	public void changeToAdvancePaymentFragment() {
		clearAllstatus();
		changeFragment(_curfragment, 2, "");
		if (_paymentfragment == null) {
			_paymentfragment = new AdvancePaymentFragment();

			changeFragment(_paymentfragment, 1, "_paymentfragment");
		} else {

			changeFragment(_paymentfragment, 3, "");
		}
		_frag_payment.setTextColor(getResources().getColor(R.color.cor11));
		_frag_payment.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		_currentMoreButStatus = MoreButStatus.SelectMenu;
		ChangeMoreBut(_currentMoreButStatus);
	}

	/**
	 * Same steps as the attachment tab click, without the editing lock, and leaves the right
	 * button in SingleEdit mode.
	 */
	public void changeToAdvanceAttachmentFragment() {
		clearAllstatus();
		changeFragment(_curfragment, 2, "");
		if (_attachmentfragment == null) {
			_attachmentfragment = new AdvanceAttachmentFragment();

			changeFragment(_attachmentfragment, 1, "_attachmentfragment");
		} else {

			changeFragment(_attachmentfragment, 3, "");
		}
		_frag_attachment.setTextColor(getResources().getColor(R.color.cor11));
		_frag_attachment.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		_currentMoreButStatus = MoreButStatus.SingleEdit;
		ChangeMoreBut(_currentMoreButStatus);
	}

	/**
	 * Same steps as the approval tab click, without the editing lock; the fragment is built with
	 * the current _advanceId on first use.
	 */
	public void changeToAdvanceApprovalFragment() {
		clearAllstatus();

		changeFragment(_curfragment, 2, "");
		if (_approvalfragment == null) {
			_approvalfragment = new CommonApprovalFragment(_advanceId, "Expense", this);

			changeFragment(_approvalfragment, 1, "_approvalfragment");
		} else {

			changeFragment(_approvalfragment, 3, "");
		}
		_frag_approval.setTextColor(getResources().getColor(R.color.cor11));
		_frag_approval.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		_currentMoreButStatus = MoreButStatus.SelectMenu;
		ChangeMoreBut(_currentMoreButStatus);
	}

	// operate: 1 adds the fragment, 2 hides it, 3 shows it
	public void changeFragment(BaseFragment fragment, int operate, String tag) {
		// Every call, including a hide, reassigns _curfragment and _basefragListener, so callers
		// hide the old fragment first and add or show the new one last; the final call decides
		// which fragment is current.
		_curfragment = fragment;
		if (_curfragment instanceof CommonApprovalFragment) {
			getMoreBut().setVisibility(View.INVISIBLE);
		}
		_basefragListener = _curfragment;

		// Each call commits its own transaction; an operate value other than 1, 2 or 3 commits an
		// empty one.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (operate) {
		case 3:
			transaction.show(fragment);
			break;

		case 2:
			transaction.hide(fragment);
			break;
		case 1:
			transaction.add(R.id.layout_info, fragment, tag);
			break;
		}
		transaction.commit();
	}

	/**
	 * Edit goes straight to the current fragment; delete first asks for confirmation through
	 * showErrorDialog.
	 */
	public void onMenuItemClickListener(int tag) {
		switch (tag) {
		case KEY_EDIT: {
			if (_basefragListener != null) {
				_basefragListener.onMenuSelected(tag);
			}
		}
			break;
		case KEY_DELETE:
			showErrorDialog();
			break;
		default:
			break;
		}

	}

	/**
	 * The dialog is built once and reused; its listener reads _basefragListener when delete is
	 * confirmed, so it reaches whichever fragment is current then, not the one current when the
	 * dialog was built.
	 */
	private void showErrorDialog() {
		if (_detailDialog == null) {
			_detailDialog = UIComponentUtil.getDeleteDialog(AdvanceFragActivity.this, new OnDeleteListener() {
				public void onDelete(Object item) {
					if (_basefragListener != null) {
						_basefragListener.onMenuSelected(KEY_DELETE);
					}

				}
			});
		}
		_detailDialog.show();

	}

	/**
	 * In edit mode this leaves edit mode and asks the current fragment to refresh its views;
	 * otherwise it closes the activity.
	 */
	public void onLeftButtonClick(View v) {
		if (_isEdite) {

			_isEdite = false;
			_curfragment.updateViewData();
		} else {
			this.finish();
		}

	}

	/**
	 * Resets all five tab labels to the unselected color with no underline; callers then highlight
	 * exactly one.
	 */
	public void clearAllstatus() {

		_frag_apply.setTextColor(getResources().getColor(R.color.cor2));
		_frag_items.setTextColor(getResources().getColor(R.color.cor2));
		_frag_payment.setTextColor(getResources().getColor(R.color.cor2));
		_frag_attachment.setTextColor(getResources().getColor(R.color.cor2));
		_frag_approval.setTextColor(getResources().getColor(R.color.cor2));

		_frag_apply.setBackgroundDrawable(null);
		_frag_items.setBackgroundDrawable(null);
		_frag_payment.setBackgroundDrawable(null);
		_frag_attachment.setBackgroundDrawable(null);
		_frag_approval.setBackgroundDrawable(null);
	}

	/**
	 * The popup is built lazily on first use from getTopCenterList and is not opened again while
	 * it is already showing.
	 */
	public void onRightButtonClick(View v) {
		if (MoreButStatus.SelectMenu == _currentMoreButStatus) {
			if (_popupwindowMenu == null) {
				_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), AdvanceFragActivity.this, this);
			}
			if (!_popupwindowMenu.isShowing()) {
				_popupwindowMenu.showPopupwindowMenu(v);
			}
		} else if (MoreButStatus.SingleEdit == _currentMoreButStatus) {
			onMenuItemClickListener(KEY_EDIT);
		}
	}

	/**
	 * Item tags must match the KEY_EDIT and KEY_DELETE cases in onMenuItemClickListener.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> items = new ArrayList<TopMenuItem>();
		items.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		items.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
		return items;
	}

	protected enum MoreButStatus {
		SelectMenu, SingleEdit
	}

	/**
	 * Results go to the current fragment; _curfragment is set in onCreate, so it is non-null once
	 * the activity exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		_curfragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Swaps only the right button icon to match the mode; a null status leaves it unchanged.
	 */
	private void ChangeMoreBut(MoreButStatus status) {
		if (status == null) {
			return;
		}
		if (MoreButStatus.SelectMenu == status) {
			_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);

		} else if (MoreButStatus.SingleEdit == status) {
			_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_edit);
		}
	}

	public ViewGroup getMoreBut() {
		return _moreBut;
	}

	public ViewGroup getSaveBut() {
		return _saveBut;
	}

	public ViewGroup getFooter1() {
		return footer1;
	}

	public ViewGroup getReasonBar() {

		return reasonBar;
	}

	public TextView getTitleTV() {
		return _titleTV;
	}

	public ViewGroup getPaybutton() {
		return paybutton;
	}

	public TextView getFragapproval() {

		return _frag_approval;
	}

	/**
	 * The dialog gets an empty list when StringUtil.isEmpty reports the notes empty, but it is
	 * only shown when the notes are non-null and have at least one entry, so with no notes nothing
	 * appears.
	 */
	View.OnClickListener showalert = new View.OnClickListener() {
		public void onClick(View v) {
			List<Note> note = StringUtil.isEmpty(AdvanceFragActivity.this.getNotelist()) ? new ArrayList<Note>()
					: AdvanceFragActivity.this.getNotelist();
			AdvanceAlertDialog dialog = new AdvanceAlertDialog(AdvanceFragActivity.this, note);

			dialog.builder();
			if (AdvanceFragActivity.this.getNotelist() != null && AdvanceFragActivity.this.getNotelist().size() > 0) {
				dialog.show();
			}
		}
	};

	public List<Note> getNotelist() {
		return notelist;
	}

	public void setNotelist(List<Note> notelist) {
		this.notelist = notelist;
	}

	/*
	 * ================Approval==================================
	 */

	public void onApprovalCallBack(String approvalStatus, List<ApprovalPhase> phaseList) {
		// phaseList is not used; the helper gets footer1 as the button container, the advance id,
		// the literal "Expense" and the reported status.
		CommonApprovalHelper.displayApprovalButton4User(AdvanceFragActivity.this, null, getFooter1(), _advanceId,
				"Expense", approvalStatus);
	}

	/**
	 * Returns null, so callers of this interface method get no phase list from this activity.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		return null;
	}

	public void goToLookSeason(View v) {
	}
}

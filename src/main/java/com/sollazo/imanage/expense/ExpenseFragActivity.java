/*
 * Hosts one expense record as five tab pages (apply, items, payment, attachment, approval) inside
 * a single fragment container, switching between them by hiding the current fragment and then
 * adding or showing the chosen one. Only the apply page is created in onCreate; the others are
 * built on their first visit and then kept. The current fragment doubles as the target for
 * title-bar actions: edit and delete from the popup menu, the back button's leave-edit step and
 * activity results are all forwarded to it. The public flags and getters expose edit state and
 * footer views on the activity itself.
 */
package com.sollazo.imanage.expense;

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
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.fragment.CommonApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.listener.IApprovalActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.expense.fragment.ExpenseApplyFragment;
import com.sollazo.imanage.expense.fragment.ExpenseAttachmentFragment;
import com.sollazo.imanage.expense.fragment.ExpenseItemsFragment;
import com.sollazo.imanage.expense.fragment.ExpensePaymentFragment;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.expense.ExpenseInfoRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.expense.ExpenseInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpenseFragActivity extends AbstractImanageActivity implements
        View.OnClickListener, ApprovalCallBackListener,IApprovalActivity,
        PopupwindowMenu.MenuItemClickListener {

    private ViewGroup paybutton;
    public static final String EXPENSE_INTENT_FLAG = "intent_flag";
    public static final String EXPENSE_NEWITEM = "new_item";
    /**
     * Keys carried by the popup menu items and passed unchanged to the current fragment's
     * onMenuSelected.
     */
    public static final int KEY_DELETE = 2;
    public static final int KEY_EDIT = 1;
    public static final String TAG_INFO = "ExpenseInfo";
    public boolean _isshowNotes =false ;
    /**
     * While either _isEdite or _isNewItem is true, onClick ignores every tab tap, so the page
     * cannot change during editing or creation; _isEdite also turns the back button into "leave
     * edit mode".
     */
    public boolean _isEdite = false;
    public boolean _isNewItem = false;
    public boolean _isProSpilt = false;
    public boolean _isNonProSpilt = false;

    public ExpenseInfoRequest _request = new ExpenseInfoRequest();
    
    public ExpenseInfo _expenseInfo;

    protected TextView _frag_apply;
    protected TextView _frag_items;
    protected TextView _frag_payment;
    protected TextView _frag_attachment;
    protected TextView _frag_approval;
    private BaseTabActivity.BaseTabListener _basefragListener;
    private BaseFragment _applyfragment;
    private BaseFragment _itemsfragment;
    private BaseFragment _paymentfragment;
    private BaseFragment _attachmentfragment;
    private BaseFragment _approvalfragment;
    /**
     * Always the fragment most recently passed to changeFragment; after each tab switch that is
     * the visible page.
     */
    private BaseFragment _curfragment;
    private FragmentManager fragmentManager;
    private CustomDialogNoTitle _detailDialog;
    protected PopupwindowMenu _popupwindowMenu;
    protected TextView _rightAddButn;
    private ViewGroup _moreBut;
    private ViewGroup _saveBut;
    private ViewGroup footer1;
    private TextView _titleTV;
    private ViewGroup reasonBar;
    private TextView _reason_text;
    private List<Note> notelist ;

    public String _editallowed;
    public String _expenseId;
    public String _buttonKey;
    public String purpose;
    public String currency;

    /**
     * Starts as SelectMenu to match the "more" icon that initView puts on the right title button.
     */
    protected MoreButStatus _currentMoreButStatus = MoreButStatus.SelectMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_expense_frag);
        initView();
        Intent intent = getIntent();
        // The intent extras "expenseId", "purpose" and EXPENSE_NEWITEM decide the title and the id
        // later handed to the approval page; a missing boolean extra counts as an existing record.
        _expenseId = intent.getStringExtra("expenseId");
        purpose = intent.getStringExtra("purpose");
        _isNewItem = intent.getBooleanExtra(EXPENSE_NEWITEM, false);
        if (_isNewItem) {
            this._isNewItem = true;
            _titleTV.setText(R.string.expense_add);
        } else {
            _isNewItem = false;
            _titleTV.setText(purpose);
        }
        // The apply page is the only fragment created up front and is added with its tag, so it is
        // the first current fragment and menu target.
        fragmentManager = this.getSupportFragmentManager();
        _applyfragment = (BaseFragment) fragmentManager.findFragmentByTag("_applyfragment");
        _itemsfragment = (BaseFragment) fragmentManager.findFragmentByTag("_itemsfragment");
        _paymentfragment = (BaseFragment) fragmentManager.findFragmentByTag("_paymentfragment");
        _attachmentfragment = (BaseFragment) fragmentManager.findFragmentByTag("_attachmentfragment");
        _approvalfragment = (BaseFragment) fragmentManager.findFragmentByTag("_approvalfragment");
        if (_applyfragment == null) {
            _applyfragment = new ExpenseApplyFragment();
            _curfragment = _applyfragment;
            _basefragListener = _applyfragment;
            changeFragment(_applyfragment, 1,"_applyfragment");
        } else {
            hideRestoredFragment(_itemsfragment);
            hideRestoredFragment(_paymentfragment);
            hideRestoredFragment(_attachmentfragment);
            hideRestoredFragment(_approvalfragment);
            changeFragment(_applyfragment, 3, "");
        }
    }

    private void hideRestoredFragment(BaseFragment fragment) {
        if (fragment != null) {
            changeFragment(fragment, 2, "");
        }
    }


    /**
     * Looks up every view this activity later reads or hands out, and must run after
     * setContentView and before any tab or title is touched; each tab is wired to onClick.
     */
    public void initView() {
        _rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
        _rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
        _rightAddButn.setVisibility(View.VISIBLE);
        footer1 = (ViewGroup) findViewById(R.id.footer1);
        paybutton=((ViewGroup) findViewById(R.id.paybutton));
        reasonBar = ((ViewGroup) findViewById(R.id.reasonBar));
        _reason_text = ((TextView) reasonBar.findViewById(R.id.reason_text));
        // Tapping the reason text opens the notes dialog built in showalert.
        _reason_text.setOnClickListener(showalert);
        _titleTV = ((TextView) findViewById(R.id.title));
        _frag_apply = ((TextView) findViewById(R.id.tab_menu_expense_apply));
        _frag_apply.setOnClickListener(this);
        _frag_items = ((TextView) findViewById(R.id.tab_menu_expense_items));
        _frag_items.setOnClickListener(this);
        _frag_payment  = ((TextView) findViewById(R.id.tab_menu_expense_payment));
        _frag_payment.setOnClickListener(this);
        _frag_attachment  = ((TextView) findViewById(R.id.tab_menu_expense_attachment));
        _frag_attachment.setOnClickListener(this);
        _frag_approval = ((TextView) findViewById(R.id.tab_menu_expense_approval));
        _frag_approval.setOnClickListener(this);
        _moreBut = ((ViewGroup) findViewById(R.id.button3));
        _moreBut.setVisibility(View.VISIBLE);
        _saveBut = ((ViewGroup) findViewById(R.id.saveBar));
        _saveBut.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (_isEdite) {
            return;
        } else if (_isNewItem) {
            return;
        }
        switch (v.getId()) {
            case R.id.tab_menu_expense_apply:
                clearAllstatus();
                // The apply fragment always exists after onCreate, so it is only ever shown here,
                // never added again.
                changeFragment(_curfragment, 2, "");
                changeFragment(_applyfragment, 3, "");
                _frag_apply.setTextColor(this.getResources().getColor(
                        R.color.cor11));
                _frag_apply.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.layerlist_down_line));
                _currentMoreButStatus = MoreButStatus.SelectMenu;
                ChangeMoreBut(_currentMoreButStatus);
                break;
            case R.id.tab_menu_expense_items:
                clearAllstatus();
                changeFragment(_curfragment, 2, "");
                if (_itemsfragment == null) {
                    _itemsfragment = new ExpenseItemsFragment();
                    changeFragment(_itemsfragment, 1, "_itemsfragment");
                } else {
                    changeFragment(_itemsfragment, 3, "");
                }
                _frag_items.setTextColor(this.getResources().getColor(
                        R.color.cor11));
                _frag_items.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.layerlist_down_line));
                _currentMoreButStatus = MoreButStatus.SelectMenu;
                ChangeMoreBut(_currentMoreButStatus);
                break;
            case R.id.tab_menu_expense_payment:
                clearAllstatus();
                changeFragment(_curfragment, 2, "");
                if (_paymentfragment == null) {
                    _paymentfragment = new ExpensePaymentFragment();
                    changeFragment(_paymentfragment, 1,
                            "_paymentfragment");
                } else {
                    changeFragment(_paymentfragment, 3, "");
                }
                _frag_payment.setTextColor(this.getResources().getColor(
                        R.color.cor11));
                _frag_payment.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.layerlist_down_line));
                _currentMoreButStatus = MoreButStatus.SelectMenu;
                ChangeMoreBut(_currentMoreButStatus);
                break;
            case R.id.tab_menu_expense_attachment:
                clearAllstatus();
                changeFragment(_curfragment, 2, "");
                if (_attachmentfragment == null) {
                    _attachmentfragment = new ExpenseAttachmentFragment();
                    changeFragment(_attachmentfragment, 1,
                            "_attachmentfragment");
                } else {
                    changeFragment(_attachmentfragment, 3, "");
                }
                _frag_attachment.setTextColor(this.getResources().getColor(
                        R.color.cor11));
                _frag_attachment.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.layerlist_down_line));
                // Only the attachment page uses SingleEdit, which makes the right title button
                // start editing directly instead of opening the edit/delete popup.
                _currentMoreButStatus = MoreButStatus.SingleEdit;
                ChangeMoreBut(_currentMoreButStatus);
                break;
            case R.id.tab_menu_expense_approval:
                clearAllstatus();
                changeFragment(_curfragment, 2, "");
                if (_approvalfragment == null) {
                    // Built with the expense id, the "Expense" type and this activity, which
                    // implements ApprovalCallBackListener and IApprovalActivity.
                    _approvalfragment = new CommonApprovalFragment(_expenseId,"Expense",this);
                    changeFragment(_approvalfragment, 1,
                            "_approvalfragment");
                } else {
                    changeFragment(_approvalfragment, 3, "");
                }
                _frag_approval.setTextColor(this.getResources().getColor(
                        R.color.cor11));
                _frag_approval.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.layerlist_down_line));
                _currentMoreButStatus = MoreButStatus.SelectMenu;
                ChangeMoreBut(_currentMoreButStatus);
                break;
            default:

                break;
        }
    }

    /**
     * Same steps as the Items tab in onClick but without the _isEdite and _isNewItem checks, so a
     * caller can switch pages even while editing.
     */
    public void changeToExpenseitemsFragment(){
        clearAllstatus();
        changeFragment(_curfragment, 2, "");
        if (_itemsfragment == null) {
            _itemsfragment = new ExpenseItemsFragment();
            changeFragment(_itemsfragment, 1, "_itemsfragment");
        } else {
            changeFragment(_itemsfragment, 3, "");
        }
        _frag_items.setTextColor(this.getResources().getColor(
                R.color.cor11));
        _frag_items.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.layerlist_down_line));
        _currentMoreButStatus = MoreButStatus.SelectMenu;
        ChangeMoreBut(_currentMoreButStatus);
    }

    /**
     * Opens the payment page using the onClick steps, skipping the edit and new-item checks.
     */
    public void changeToExpensepaymentFragment(){
        clearAllstatus();
        changeFragment(_curfragment, 2, "");
        if (_paymentfragment == null) {
            _paymentfragment = new ExpensePaymentFragment();
            changeFragment(_paymentfragment, 1,
                    "_paymentfragment");
        } else {
            changeFragment(_paymentfragment, 3, "");
        }
        _frag_payment.setTextColor(this.getResources().getColor(
                R.color.cor11));
        _frag_payment.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.layerlist_down_line));
        _currentMoreButStatus = MoreButStatus.SelectMenu;
        ChangeMoreBut(_currentMoreButStatus);
    }

    /**
     * Opens the attachment page and, like its tab, switches the right button to SingleEdit.
     */
    public void changeToExpenseAttachmentFragment(){
        clearAllstatus();
        changeFragment(_curfragment, 2, "");
        if (_attachmentfragment == null) {
            _attachmentfragment = new ExpenseAttachmentFragment();
            changeFragment(_attachmentfragment, 1,
                    "_attachmentfragment");
        } else {
            changeFragment(_attachmentfragment, 3, "");
        }
        _frag_attachment.setTextColor(this.getResources().getColor(
                R.color.cor11));
        _frag_attachment.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.layerlist_down_line));
        _currentMoreButStatus = MoreButStatus.SingleEdit;
        ChangeMoreBut(_currentMoreButStatus);
    }

    /**
     * Opens the approval page, creating it on first use with the same arguments as the tab
     * handler.
     */
    public void changeToExpenseApprovalFragment(){
        clearAllstatus();
        changeFragment(_curfragment, 2, "");
        if (_approvalfragment == null) {
            _approvalfragment = new CommonApprovalFragment(_expenseId,"Expense",this);
            changeFragment(_approvalfragment, 1,
                    "_approvalfragment");
        } else {
            changeFragment(_approvalfragment, 3, "");
        }
        _frag_approval.setTextColor(this.getResources().getColor(
                R.color.cor11));
        _frag_approval.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.layerlist_down_line));
        _currentMoreButStatus = MoreButStatus.SelectMenu;
        ChangeMoreBut(_currentMoreButStatus);
    }

    /**
     * Makes the fragment current; type 1 adds it, 2 hides it, 3 shows it.
     */
    public void changeFragment(BaseFragment _information, int type, String tag) {
        // The fragment is made current even for type 2, so during a switch it briefly points at
        // the page being hidden until the following add or show call replaces it.
        _curfragment = _information;
        // This check runs for add, hide and show alike, whenever the approval fragment is the one
        // passed in.
        if(_curfragment instanceof CommonApprovalFragment){
            getMoreBut().setVisibility(View.INVISIBLE);
        }
        // A BaseFragment is assignable here as the tab listener, so menu selections always reach
        // the fragment that was last made current.
        _basefragListener = _curfragment;
        // Each call commits its own transaction, so a tab switch is two commits: one hide and then
        // one add or show. The tag is only used by add; any other type value commits an empty
        // transaction.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (type) {
            case 1:
                ft.add(R.id.layout_info, _information, tag);
                break;
            case 2:
                ft.hide(_information);
                break;
            case 3:
                ft.show(_information);
                break;
            default:

                break;
        }
        ft.commit();
    }


    @Override
    public void onMenuItemClickListener(int key) {
        switch (key) {
            case KEY_EDIT:
                if (null != _basefragListener) {
                    _basefragListener.onMenuSelected(key);
                }
                break;
            case KEY_DELETE:
                showErrorDialog();
                break;
            default:
                break;
        }
    }

    private void showErrorDialog() {
        // The dialog is built once and reused. Its listener reads _basefragListener only when
        // delete is confirmed, so it targets whichever fragment is current at that moment, not the
        // one current when the dialog was created.
        if (_detailDialog == null) {
            _detailDialog = UIComponentUtil.getDeleteDialog(
                    this, new OnDeleteListener() {
                        @Override
                        public void onDelete(Object obj) {
                            if (null != _basefragListener) {
                                _basefragListener.onMenuSelected(KEY_DELETE);
                            }
                        }
                    });
        }
        _detailDialog.show();
    }

    /**
     * In edit mode the back button leaves edit mode and asks the current fragment to refresh its
     * views instead of closing the activity.
     */
    public void onLeftButtonClick(View view) {
        if (_isEdite) {
            _isEdite = false;
            _curfragment.updateViewData();
        } else {
            this.finish();
        }
    }

    /**
     * Resets all five tabs to the cor2 colour with no underline, so the caller can then highlight
     * exactly one tab.
     */
    public void clearAllstatus() {
        _frag_apply.setTextColor(this.getResources().getColor(R.color.cor2));
        _frag_items.setTextColor(this.getResources().getColor(R.color.cor2));
        _frag_payment.setTextColor(this.getResources().getColor(R.color.cor2));
        _frag_attachment.setTextColor(this.getResources()
                .getColor(R.color.cor2));
        _frag_approval.setTextColor(this.getResources().getColor(R.color.cor2));

        _frag_apply.setBackgroundDrawable(null);
        _frag_items.setBackgroundDrawable(null);
        _frag_payment.setBackgroundDrawable(null);
        _frag_attachment.setBackgroundDrawable(null);
        _frag_approval.setBackgroundDrawable(null);
    }

    /**
     * In SelectMenu mode the popup is created lazily from getTopCenterList and is only shown when
     * not already showing; in SingleEdit mode a tap behaves as choosing Edit from the menu.
     */
    public void onRightButtonClick(View v) {
        if (MoreButStatus.SelectMenu == _currentMoreButStatus) {
            if (_popupwindowMenu == null) {
                _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
                        (PopupwindowMenu.MenuItemClickListener) this);
            }
            if (!_popupwindowMenu.isShowing()) {
                _popupwindowMenu.showPopupwindowMenu(v);
            }
        } else if (MoreButStatus.SingleEdit == _currentMoreButStatus) {
            onMenuItemClickListener(KEY_EDIT);
        }
    }

    /**
     * The item keys come back through onMenuItemClickListener, so they must stay equal to KEY_EDIT
     * and KEY_DELETE.
     */
    protected ArrayList<TopMenuItem> getTopCenterList() {
        ArrayList<TopMenuItem> topMenuItems = new ArrayList<TopMenuItem>();
        topMenuItems.add(new TopMenuItem(KEY_EDIT,
                R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
        topMenuItems.add(new TopMenuItem(KEY_DELETE,
                R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
        return topMenuItems;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the current fragment, so a result from an activity started by a
        // page reaches that page as long as it is still current.
        _curfragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * change More Button
     * @param status
     */
    private void ChangeMoreBut(MoreButStatus status) {
        if (null == status) {
            return;
        }
        if (MoreButStatus.SelectMenu == status) {
            this._rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
        } else if (MoreButStatus.SingleEdit == status) {
            this._rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_edit);
        }
    }

    /**
     * More Button status
     */
    protected enum MoreButStatus {
        SelectMenu, SingleEdit
    }

    /**
     * These accessors hand out views found in initView, so they return null if called before
     * onCreate has run.
     */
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

    public void goToLookSeason(View v) {

    }

    public TextView getFragapproval() {
        return _frag_approval;
    }

    /**
     * Always builds the notes dialog, but shows it only when the note list is non-null and has
     * entries.
     */
    View.OnClickListener showalert = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			 // When StringUtil.isEmpty reports the note list empty, an empty ArrayList is passed
			 // instead of the stored list.
			 ExpenseAlertDialog dialog=new ExpenseAlertDialog(ExpenseFragActivity.this, StringUtil.isEmpty(getNotelist())? new ArrayList():getNotelist());
			 dialog.builder();
			 
			 if(getNotelist()!=null&&getNotelist().size()>0){
				 dialog.show();
			 }
		}
	};

    public List<Note> getNotelist() {
        return notelist;
    }

    /**
     * Stored notes are read only when the reason text is tapped, so a list set later is picked up
     * by the next tap.
     */
    public void setNotelist(List<Note> notelist) {
        this.notelist = notelist;
    }

    @Override
    public void onApprovalCallBack(String approvalStatus, List<ApprovalPhase> approvalPhaseList) {
        CommonApprovalHelper.displayApprovalButton4User(this,null,getFooter1(),this._expenseId,"Expense",approvalStatus);
    }

    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        return null;
    }
}

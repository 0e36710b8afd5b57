/*
 * Shows one inventory transfer, named by the "MoveId" intent extra, as five tabs: info, product
 * list, approval, decrement and increment. Each tab is backed by a fragment that is created once
 * and swapped into the same container by switchFragment. The fragments drive the screen chrome
 * through the public setters: which tabs, footer, save bar and more button show, the title, the
 * approval notes and the save button's listener. Title-bar clicks and activity results go to
 * whichever fragment is current, except that on the info tab the right button opens an edit/delete
 * menu handled here. Delete is the only network call made here, and a successful delete closes the
 * activity.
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
import com.sollazo.framework.dialog.NoteDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.inventorytransfer.fragment.InventoryTransferApprovalFragment;
import com.sollazo.imanage.inventorytransfer.fragment.InventoryTransferDecrementFragment;
import com.sollazo.imanage.inventorytransfer.fragment.InventoryTransferIncrementFragment;
import com.sollazo.imanage.inventorytransfer.fragment.InventoryTransferInfoFragment;
import com.sollazo.imanage.inventorytransfer.fragment.InventoryTransferProductListFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.InventoryTransferDeleteRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class InventoryTransferInfoActivity extends AbstractImanageActivity
        implements PopupwindowMenu.MenuItemClickListener {
    public HorizontalScrollView _horizontalScrollView;

    private ViewGroup _moreLayout;
    private ViewGroup _saveLayout;
    private ViewGroup _footerLayout;
    private ViewGroup _reasonLayout;
    private TextView _titleTV;
    /**
     * Id of the transfer being shown. The list screen's add button starts this activity with no
     * MoveId extra, so a new transfer passes a null extra through StringUtil.filterNULL.
     */
    public String _moveId;

    private TextView _tabInfoTV;
    private TextView _tabProductTV;
    private TextView _tabApprvoalTV;
    private TextView _tabDecrementTV;
    private TextView _tabIncrementTV;

    private BaseFragment _infoFragment;
    private BaseFragment _productFragment;
    private BaseFragment _approvalFragment;
    private BaseFragment _decrementFragment;
    private BaseFragment _incrementFragment;

    private FragmentManager _fragmentManager;
    /**
     * Tab label currently highlighted. It starts as the info label so the first tab click has a
     * label to reset.
     */
    private TextView _currentTV;
    /**
     * Fragment last committed by switchFragment. It receives left/right button actions, menu
     * actions and activity results.
     */
    private BaseFragment _currentFragment;

    private CustomDialogNoTitle _deleteDialog;
    
    protected PopupwindowMenu _popupwindowMenu;
    private NoteDialog _noteReasonDialog;
    /**
     * Approval notes for the reason dialog. After setNoteListAndVisible runs this is never null,
     * only possibly empty.
     */
    private List<Note> _notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_transfer_info_tab_layout);

        initView();
        initData();
    }

    private void initView() {
        _horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);
        _titleTV = (TextView) findViewById(R.id.title);
        _titleTV.setText("");

        _reasonLayout = (ViewGroup) findViewById(R.id.layout_reason);
        _reasonLayout.setOnClickListener(_showReasonDialogListener);

        _moreLayout = (ViewGroup) findViewById(R.id.button3);
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
        
        _footerLayout = (ViewGroup) findViewById(R.id.footer_layout);
        _saveLayout = (ViewGroup) findViewById(R.id.save_layout);

        _tabInfoTV = (TextView) findViewById(R.id.tab_tv_info);
        _tabProductTV = (TextView) findViewById(R.id.tab_tv_product_list);
        _tabApprvoalTV = (TextView) findViewById(R.id.tab_tv_approval);
        _tabDecrementTV = (TextView) findViewById(R.id.tab_tv_decrement);
        _tabIncrementTV = (TextView) findViewById(R.id.tab_tv_increment);
    }

    private void initData() {
        _moveId = StringUtil.filterNULL(getIntent().getStringExtra("MoveId"));
        _fragmentManager = getSupportFragmentManager();

        // All five fragments are built once, and the same instance is replaced back into the
        // container on every later visit to its tab.
        _infoFragment = new InventoryTransferInfoFragment();
        _productFragment = new InventoryTransferProductListFragment();
        _approvalFragment = new InventoryTransferApprovalFragment();
        _decrementFragment = new InventoryTransferDecrementFragment();
        _incrementFragment = new InventoryTransferIncrementFragment();

        _currentTV = _tabInfoTV;

        // A null view skips both the tab highlighting and the repeat-click check, so the info page
        // loads as the first screen.
        switchFragment(_infoFragment, null);
    }

    public void onTabInfoOnClickListener(View v) {
        // Each tab sets the right title-bar icon for its page: more on info, add on the product,
        // decrement and increment tabs.
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
        switchFragment(_infoFragment, v);
    }

    public void onTabProductListOnClickListener(View v) {
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
        switchFragment(_productFragment, v);
    }

    public void onTabApprovalOnClickListener(View v) {
        // The approval tab hides the more button, and switching to another tab does not show it
        // again here.
        _moreLayout.setVisibility(View.GONE);
        switchFragment(_approvalFragment, v);
    }

    public void onTabDecrementOnClickListener(View v) {
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
        // The footer is hidden on both the decrement and increment tabs.
        _footerLayout.setVisibility(View.GONE);
        switchFragment(_decrementFragment, v);
    }

    public void onTabIncrementOnClickListener(View v) {
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
        _footerLayout.setVisibility(View.GONE);
        switchFragment(_incrementFragment, v);
    }

    public void onRightButtonClick(View view) {
        // On the info tab the button opens a popup menu, built lazily on first use and not
        // reopened while it is already showing. On every other tab, action code 3 is passed to the
        // current fragment instead.
        if (_currentFragment instanceof InventoryTransferInfoFragment) {
            if (_popupwindowMenu == null) {
                _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
            }

            if (!_popupwindowMenu.isShowing()) {
                _popupwindowMenu.showPopupwindowMenu(view);
            }
        }
        else {
            _currentFragment.onMenuSelected(3);
        }
    }
    
    private ArrayList<TopMenuItem> getTopCenterList() {
        ArrayList<TopMenuItem> menuList = new ArrayList<TopMenuItem>();
        
        // Menu ids 1 and 2 must match the cases in onMenuItemClickListener, where 1 edits and 2
        // deletes.
        menuList.add(new TopMenuItem(1, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
        menuList.add(new TopMenuItem(2, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
        
        return menuList;
    }

    public void onLeftButtonClick(View view) {
        // The left button is delegated so the current fragment decides what leaving means.
        _currentFragment.onLeftButtonClick();
    }

    public void setSaveButtonClickListener(View.OnClickListener listener) {
        // The listener goes on button2 inside the save bar, which is only visible after
        // setActivityViewVisible is called with hiddenAllLayout true.
        _saveLayout.findViewById(R.id.button2).setOnClickListener(listener);
    }

    public void setSelectTitleEnable(boolean value) {
        // Enables or disables all five tab labels together, so no tab can be clicked while they
        // are disabled.
        _tabInfoTV.setEnabled(value);
        _tabProductTV.setEnabled(value);
        _tabApprvoalTV.setEnabled(value);
        _tabDecrementTV.setEnabled(value);
        _tabIncrementTV.setEnabled(value);
    }

    /**
     * @param hiddenTabView
     *            Is Hidden titleTab?
     * @param hiddenAllLayout
     *            Is have 　Footer & Top Footer & More Button?
     * @param moreBtnEnable
     *            Have more button?
     * @param approvalTabEnable
     *            Is show approval tab?
     * @param transferTabEnable
     *            Is show Decrement & Increment tab?
     */
    public void setActivityViewVisible(boolean hiddenTabView, boolean hiddenAllLayout, boolean moreBtnEnable,
            boolean approvalTabEnable, boolean transferTabEnable, String status, Fragment relatedFragment) {
        // For the save bar, hiddenAllLayout true means shown, while the footer and more button are
        // hidden. Example: (false, true, true, ...) keeps the tabs, shows the save bar and hides
        // the more button even though moreBtnEnable is true.
        _horizontalScrollView.setVisibility(hiddenTabView ? View.GONE : View.VISIBLE);
        _saveLayout.setVisibility(hiddenAllLayout ? View.VISIBLE : View.GONE);

        setMoreLayoutVisible(hiddenAllLayout, moreBtnEnable);
        setFooterViewVisible(hiddenAllLayout, approvalTabEnable, transferTabEnable, relatedFragment, status);
    }

    public void setMoreLayoutVisible(boolean hiddenAllLayout, boolean moreBtnEnable) {
        // The more button is forced hidden whenever the save bar is shown.
        if (hiddenAllLayout) {
            setMoreBtnVisible(false);
        }
        else {
            setMoreBtnVisible(moreBtnEnable);
        }
    }

    public void setMoreBtnVisible(boolean moreBtnEnable) {
        _moreLayout.setVisibility(moreBtnEnable ? View.VISIBLE : View.GONE);
    }

    public void setFooterViewVisible(boolean hiddenAllLayout, boolean approvalTabEnable, boolean transferTabEnable,
            Fragment relatedFragment, String status) {
        // The approval and transfer flags only show or hide the tab labels; they never switch
        // fragments.
        _tabApprvoalTV.setVisibility(approvalTabEnable ? View.VISIBLE : View.GONE);
        _tabDecrementTV.setVisibility(transferTabEnable ? View.VISIBLE : View.GONE);
        _tabIncrementTV.setVisibility(transferTabEnable ? View.VISIBLE : View.GONE);

        _footerLayout.setVisibility(hiddenAllLayout ? View.GONE : View.VISIBLE);
        // After the footer's visibility is set, the approval helper decides which approval buttons
        // to place in it for this transfer id, the "ProductMove" business type and the given
        // status.
        CommonApprovalHelper.displayApprovalButton4User(this, relatedFragment, _footerLayout, _moveId, "ProductMove",
                status);
    }

    public void switchFragment(BaseFragment newFragment, View v) {
        // A click on the already-current label or fragment is ignored, so repeated taps do not run
        // the transaction again.
        if (v != null) {
            if (v == _currentTV || newFragment == _currentFragment) {
                return;
            }
            // The new label is highlighted and the old one reset before committing, so the catch
            // block can undo both.
            v.setBackgroundResource(R.drawable.layerlist_down_line);
            ((TextView) v).setTextColor(getResources().getColor(R.color.cor11));
            _currentTV.setBackgroundDrawable(null);
            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        }

        FragmentTransaction transaction = _fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        // Every switch gives the fragment a fresh, empty Bundle as its arguments.
        Bundle bundle = new Bundle();
        try {
            newFragment.setArguments(bundle);
            // replace removes whatever fragment is in linearlayout1, so only one tab page is
            // attached at a time.
            transaction.replace(R.id.linearlayout1, newFragment);
            transaction.commit();
        }
        catch (Exception e) {
            // If setArguments, replace or commit throws, the highlight swap is reversed and the
            // current tab and fragment stay as they were. The reversal is skipped for the initial
            // null-view load.
            if (v != null && _currentFragment != null) {
                _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _currentTV.setTextColor(getResources().getColor(R.color.cor11));
                v.setBackgroundDrawable(null);
                ((TextView) v).setTextColor(getResources().getColor(R.color.cor2));
            }
            return;
        }
        // Only updated after a successful commit. _currentTV changes only on tab clicks, since
        // initData already pointed it at the info label.
        _currentFragment = newFragment;
        if (v != null) {
            _currentTV = (TextView) v;
        }
    }

    @Override
    public void onMenuItemClickListener(int action) {
        // Edit is handed to the current fragment, which is the info fragment because the menu is
        // only opened there. Delete is confirmed in a dialog first.
        switch (action) {
            case 1:
                _currentFragment.onMenuSelected(1);
                break;
            case 2:
                showDeleteDialog();
                break;

            default:
                break;
        }
    }

    private void showDeleteDialog() {
        // The confirmation dialog is built once, and confirming it sends request type 104.
        if (_deleteDialog == null) {
            _deleteDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {

                @Override
                public void onDelete(Object obj) {
                    requestByXML(104);
                }
            });
        }

        _deleteDialog.show();
    }

    private void requestByXML(int requestType) {
        showProgressDialog();
        // Type 104 is the delete. The same code comes back in onHandlerMessage, which is how the
        // reply is matched to it.
        if (104 == requestType) { // 删除
            InventoryTransferDeleteRequest request = new InventoryTransferDeleteRequest();
            request.setMoveId(_moveId);
            // Posts the move id to the delete endpoint and parses the reply as
            // InventoryTransferInfoResponse.
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType,
                    "m/maintain/product/mProductMove.do?method=doSyncDeleteProductMove", request,
                    InventoryTransferInfoResponse.class);
        }

    }

    @Override
    public void onHandlerMessage(int requestType, int what, Object object) {
        dismissProgressDialog();

        // A what value of zero or less is treated as a failed or empty reply. It only shows the
        // no-records message and leaves the screen open.
        if (what <= 0) {
            displayMessage(R.string.noRecords);
            return;
        }

        if (requestType == 104) { // 删除
            // A successful delete closes the screen. The list activity reloads in onResume, so the
            // deleted transfer drops out of it.
            finish();
        }
    }

    public void setTitleText(String title) {
        _titleTV.setText(StringUtil.filterNULL(title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever fragment is current when they arrive.
        _currentFragment.onActivityResult(requestCode, resultCode, data);
    }
    
    private View.OnClickListener _showReasonDialogListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Tapping the reason row does nothing when there are no notes.
            if (_notes == null || _notes.size() <= 0) {
                return;
            }
            
            // The dialog is created on the first tap and afterwards refreshed with the latest
            // notes rather than rebuilt.
            if (_noteReasonDialog == null) {
                _noteReasonDialog = new NoteDialog(InventoryTransferInfoActivity.this, _notes);
            }
            else {
                _noteReasonDialog.refreshData(_notes);
            }
            
            _noteReasonDialog.show();
        }
    };

    public void setNoteListAndVisible(List<Note> approvals) {
        // A non-empty list shows the reason row and is stored as it is. Null or empty hides the
        // row and stores an empty list, so the click listener returns early.
        if (approvals != null && approvals.size() > 0) {
            _reasonLayout.setVisibility(View.VISIBLE);
            _notes = approvals;
        }
        else {
            _reasonLayout.setVisibility(View.GONE);
            _notes = new ArrayList<Note>();
        }
    }
    
}

/*
 * Shows one increment record, keyed by the MoveId, ItemId and ReceivedId intent extras, as three
 * tabs (info, detail list, notes). Each tab swaps a fragment into a single container.
 * switchFragment keeps _currentFragment and the highlighted tab text (_currentTV) in step, and
 * title-bar and popup menu actions are passed to _currentFragment.onMenuSelected as numeric ids.
 * Delete (id 2) is the exception: it is confirmed in a dialog, sent as request 104, and closes the
 * screen on a positive result. The public setters let other code change the title, reason row,
 * save bar and approval footer. Approval buttons start ReceivedApprovalActivity for a result,
 * which goes back to the current fragment.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.sollazo.imanage.inventorytransfer.fragment.IncrementDetailListFragment;
import com.sollazo.imanage.inventorytransfer.fragment.IncrementInfoFragment;
import com.sollazo.imanage.inventorytransfer.fragment.IncrementNoteListFragment;
import com.sollazo.imanage.received.ReceivedApprovalActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.received.ReceivedDeleteRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.List;

public class IncrementInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener {
	private BaseFragment _infoFragment;
	private BaseFragment _detailFragment;
	private BaseFragment _noteFragment;
	private BaseFragment _currentFragment;
	private FragmentManager _fragmentManager;

	public static final String   RECEIVEDID = "ReceivedId";
	public HorizontalScrollView  _horizontalScrollView;
	private ViewGroup            _reasonLayout;
	private ViewGroup            _moreLayout ;
	private ViewGroup            _footerLayout;
	private ViewGroup            _saveLayout;
	
	private TextView _titleTV;
	private TextView _tabInfoTV;
	private TextView _tabDetailTV;
	private TextView _tabNoteTV;
	private TextView _currentTV;	

	public String _receivedId;
	public String _itemId;
	public String _moveId;
	
	protected PopupwindowMenu _popupwindowMenu;
	protected PopupwindowMenu _popupwindowMenuScan;
	private CustomDialogNoTitle    _detailDialog;

    private NoteDialog _noteReasonDialog;
    private List<Note> _notes;
    public static final int REQUEST_APPROVAL = 1010;
    private ViewGroup _button1;
	private ViewGroup _button2;
	private ViewGroup _button3;
	private ViewGroup _button4;
    
    /**
     * The dialog opens only when notes exist. It is built once, and later clicks refresh it with
     * the latest _notes, so it never shows an older list.
     */
    private OnClickListener _showReasonDialogListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(_notes != null && _notes.size() > 0){
				if(_noteReasonDialog == null){
					_noteReasonDialog = new NoteDialog(IncrementInfoActivity.this, _notes);
				}else{
					_noteReasonDialog.refreshData(_notes);
				}
				_noteReasonDialog.show();
			}
			
		}
	};
    
    /**
     * A null or empty list hides the reason row and stores an empty list rather than null, so the
     * click listener's size check simply skips the dialog.
     */
    public void setNoteListAndVisible(List<Note> notes){
    	if(notes != null && notes.size() > 0){
    		_reasonLayout.setVisibility(View.VISIBLE);
    		this._notes = notes;
    	}else{
    		_reasonLayout.setVisibility(View.GONE);
    		this._notes = new ArrayList<Note>();
    	}
    }

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_received_info_tab_layout);
		// initView must run first: initData sets _currentTV from _tabInfoTV and switchFragment
		// then touches the found views.
		initView();
		initData();
	}

	private void initView() {
		_horizontalScrollView = (HorizontalScrollView)findViewById(R.id.title_tab_scrollview);
		_titleTV = (TextView)findViewById(R.id.title);
		// The title stays blank until setTitleText is called; that method falls back to a default
		// string for empty input.
		_titleTV.setText("");
    	_reasonLayout = (ViewGroup)findViewById(R.id.layout_reason);
    	_reasonLayout.setOnClickListener(_showReasonDialogListener);
		// This button3 is looked up from the activity root, while _button3 below is searched only
		// inside _footerLayout.
		_moreLayout   = (ViewGroup)findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		_footerLayout = (ViewGroup)findViewById(R.id.footer_layout);
		_saveLayout   = (ViewGroup)findViewById(R.id.save_layout);
		_button1 = (ViewGroup)_footerLayout.findViewById(R.id.button1);
		_button2 = (ViewGroup)_footerLayout.findViewById(R.id.button2);
		_button3 = (ViewGroup)_footerLayout.findViewById(R.id.button3);
		_button4 = (ViewGroup)_footerLayout.findViewById(R.id.button4);
		_tabInfoTV  = (TextView)findViewById(R.id.tab_tv_info);
		_tabDetailTV = (TextView)findViewById(R.id.tab_tv_detail_list);
		_tabNoteTV  = (TextView)findViewById(R.id.tab_tv_note);
	}

	private void initData() {
		// Each extra is passed through StringUtil.filterNULL before being stored.
		_moveId  = StringUtil.filterNULL(getIntent().getStringExtra("MoveId"));
		_itemId   = StringUtil.filterNULL(getIntent().getStringExtra("ItemId"));
		_receivedId=StringUtil.filterNULL(getIntent().getStringExtra(RECEIVEDID));
		_fragmentManager = getSupportFragmentManager();
		// The three fragments are created once and reused, which lets switchFragment detect the
		// current one by identity.
		_infoFragment    = new IncrementInfoFragment();
		_detailFragment  = new IncrementDetailListFragment();
		_noteFragment    = new IncrementNoteListFragment();
		// The info tab starts as the highlighted tab, and the null view below skips the highlight
		// swap on first load.
		_currentTV = _tabInfoTV;
		switchFragment(_infoFragment, null);
	}
	
	public void onTabInfoOnClickListener(View v){
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		// Unlike the other tabs, this one changes neither the more button nor the footer, only the
		// right button icon.
		switchFragment(this._infoFragment, v);
	}

	public void onTabDetailListOnClickListener(View v){
		_moreLayout.setVisibility(View.VISIBLE);
		_footerLayout.setVisibility(View.GONE);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_scan);
		switchFragment(this._detailFragment, v);
	}
	
	public void onTabNoteOnClickListener(View v){
		_footerLayout.setVisibility(View.GONE);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
		switchFragment(this._noteFragment, v);
	}
	
	/**
	 * On the info and detail tabs the right button opens the popup, whose item ids come back
	 * through onMenuItemClickListener. On the notes tab it sends id 3 straight to the fragment.
	 */
	public void onRightButtonClick(View v){
		if(_currentFragment instanceof IncrementInfoFragment){
			if(this._popupwindowMenu == null){
				this._popupwindowMenu = new PopupwindowMenu(getTopCenterList(true),this,this);
			}
			if(!this._popupwindowMenu.isShowing()){
				this._popupwindowMenu.showPopupwindowMenu(v);
			}
		}else if(_currentFragment instanceof IncrementDetailListFragment){
			if(this._popupwindowMenuScan == null){
				this._popupwindowMenuScan = new PopupwindowMenu(getTopCenterList(false),this,this);
			}
			if(!this._popupwindowMenuScan.isShowing()){
				this._popupwindowMenuScan.showPopupwindowMenu(v);
			}
		}else if(_currentFragment instanceof IncrementNoteListFragment){
			_currentFragment.onMenuSelected(3);
		}
	}

	public void onLeftButtonClick(View v){
		// _currentFragment is set by the first switchFragment call in initData, so it is non-null
		// once onCreate has finished.
		_currentFragment.onLeftButtonClick();
	}

	public void setSaveButtonClickListener(OnClickListener saveClickListener){
		// The save click goes to button2 inside _saveLayout, not to the approval footer's
		// _button2.
		View saveHolder=_saveLayout.findViewById(R.id.button2);
		saveHolder.setOnClickListener(saveClickListener);
	}

    /**
     * Ids 1 and 2 (edit, delete) are for the info tab, and 4 and 5 (barcode, serial) for the
     * detail tab. They must match the cases in onMenuItemClickListener, and 3 is left for the
     * notes tab's direct call.
     */
    private ArrayList<TopMenuItem> getTopCenterList(boolean isInfo){
		ArrayList<TopMenuItem>  popupList =  new ArrayList<TopMenuItem>();
		if(isInfo){
			popupList.add(new TopMenuItem(1, R.drawable.icon_menu_edit,getString(R.string.common_menu_edit)));
			popupList.add(new TopMenuItem(2,      R.drawable.icon_menu_delete ,getString(R.string.common_menu_delete)));
		}else{
			popupList.add(new TopMenuItem(4,       R.drawable.icon_menu_scan ,getString(R.string.search_barcode_code)));
			popupList.add(new TopMenuItem(5, R.drawable.icon_menu_scan_serial,getString(R.string.search_serial)));

		}
		return popupList;
	}

	public void setSelectTitleEnable(boolean isEnable){
		_tabInfoTV.setEnabled(isEnable);
		_tabDetailTV.setEnabled(isEnable);
		_tabNoteTV.setEnabled(isEnable);
	}

	@Override
	public void onMenuItemClickListener(int menuItemId) {
		// Ids 1, 4 and 5 go to the fragment unchanged, id 2 opens the delete confirmation instead,
		// and any other id is ignored.
		switch(menuItemId){
		case 1:
			_currentFragment.onMenuSelected(1);
			break;
		case 2:
			showErrorDialog();
			break;
		case 4:
			_currentFragment.onMenuSelected(4);
			break;
		case 5:
			_currentFragment.onMenuSelected(5);
			break;
		}
		
	}

    private void showErrorDialog(){
		// The confirmation dialog is built on first use and reused. Confirming calls
		// requestByXML(104).
		if(_detailDialog == null){
			_detailDialog= UIComponentUtil.getDeleteDialog(IncrementInfoActivity.this, new OnDeleteListener(){
				@Override
				public void onDelete(Object object) {
					requestByXML(104);
				}
			});
		}
		_detailDialog.show(); 
	}
    
    // 104 is the delete request id
    private void requestByXML(int requestType) {
		// The progress dialog shown here is dismissed first thing in onHandlerMessage.
		showProgressDialog();
		if(104 == requestType){
			ReceivedDeleteRequest request = new ReceivedDeleteRequest();
			request.setReceivedId(_receivedId);
			// The relative URL targets the delete method with ownerType=ProductMove, and the body
			// carries only _receivedId.
			String url="m/mProductReceivedInfo.do?method=doDeleteProductReceived&ownerType=ProductMove";
			NetWorkUtil.requestByXML(IncrementInfoActivity.this, getNetWorkRequestHandler(), requestType, url , request, XmlResponse.class);
		}
	}
	
	@Override
	public void onHandlerMessage(int messageId, int result, Object attached) {
        dismissProgressDialog();
		
		// Any result of zero or less shows the no-records message and leaves the screen open. Only
		// a positive result for message 104 closes it.
		if(result <= 0){
			displayMessage(R.string.noRecords);
			return;
		}
		
        if(messageId == 104){ 
        	finish();
        }
	}

	public void switchFragment( BaseFragment newFragment,View view){
		// A null view means a programmatic switch, such as the first load, so the tab highlight is
		// left alone.
		if(view != null){
			// Clicking the already highlighted tab, or asking for the fragment already shown, does
			// nothing, so the same fragment is not replaced and re-animated.
			if(view == _currentTV){
				return;
			}
			
			if(newFragment == _currentFragment){
				return;
			}
			// The new tab is highlighted and the old one cleared before the transaction, and the
			// catch block below swaps the styles back if the commit throws.
			view.setBackgroundResource(R.drawable.layerlist_down_line);
			((TextView)view).setTextColor(getResources().getColor(R.color.cor11));
			
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}
		FragmentTransaction transaction = _fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		// Each switch gives the fragment a new, empty arguments bundle.
		Bundle bundle = new Bundle();
		try{
			newFragment.setArguments(bundle);
			transaction.replace(R.id.linearlayout1, newFragment);
			transaction.commit();
		}catch(Exception e){
			// On failure the highlight is restored, and _currentFragment and _currentTV keep their
			// old values.
			if(view != null && _currentFragment != null){
				_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
				_currentTV.setTextColor(getResources().getColor(R.color.cor11));
				
				view.setBackgroundDrawable(null);
				((TextView)view).setTextColor(getResources().getColor(R.color.cor2));
			}
			return;
		}
		// State is updated only after a successful commit, so _currentFragment always matches what
		// the container was last given.
		this._currentFragment = newFragment;
		if(view != null){
			_currentTV = (TextView)view;
		}
	}
	
	public void setTitleText(String title){
		if(StringUtil.isEmpty(title)){
			_titleTV.setText(R.string.inventory_transfer_increment);
			return;
		}
		_titleTV.setText(StringUtil.filterNULL(title));
	}

	/**
	 * inVisbleScrollView=true hides the tab strip, and isVisbleFooterLayout=true shows the save
	 * bar. The same flag also drives the more button and the approval footer.
	 */
	public void setActivityViewVisible(boolean inVisbleScrollView,boolean isVisbleFooterLayout,boolean hasNOScanFunction,String editStatus, Fragment fragment){
		this._horizontalScrollView.setVisibility(inVisbleScrollView ? View.GONE : View.VISIBLE);
		_saveLayout.setVisibility(isVisbleFooterLayout  ?  View.VISIBLE : View.GONE);
		setMoreLayoutVisible(isVisbleFooterLayout,hasNOScanFunction);
		setFooterViewVisible(isVisbleFooterLayout,fragment,editStatus);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results, including REQUEST_APPROVAL from the approval screen, are forwarded to whichever
		// fragment is current.
		_currentFragment.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * While the save bar is shown the more button is always hidden. For example, (true, true)
	 * hides it, and (false, true) shows it.
	 */
	public void setMoreLayoutVisible(boolean isVisbleFooterLayout,boolean hasNOScanFunction){
		if(isVisbleFooterLayout){
			setMoreBtnVisible(false);
		}else{
			setMoreBtnVisible(hasNOScanFunction);
		}
	}
	
	public void setMoreBtnVisible(boolean isShow){
		_moreLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

    public void setFooterLayoutVisible(boolean isShow){
    	_footerLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    
    
    /**
     * Both listeners open ReceivedApprovalActivity for the same record with REQUEST_APPROVAL and
     * differ only in OpType (Submit or Withdraw).
     */
    public void setFooterViewVisible(boolean isFooterVisble,Fragment notPassFraget,String editStatus){
    	ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
    	OnClickListener submitListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent approveIntent = new Intent(IncrementInfoActivity.this, ReceivedApprovalActivity.class);
	    		approveIntent.putExtra("ObjType","ProductMove");
				approveIntent.putExtra("ApprovalId",_receivedId);
				approveIntent.putExtra("OpType","Submit");
	    		IncrementInfoActivity.this.startActivityForResult(approveIntent,REQUEST_APPROVAL);
			}
		};
		
		OnClickListener withDrawListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent approveIntent = new Intent(IncrementInfoActivity.this, ReceivedApprovalActivity.class);
				approveIntent.putExtra("ObjType","ProductMove");
				approveIntent.putExtra("ApprovalId",_receivedId);
				approveIntent.putExtra("OpType","Withdraw");
	    		IncrementInfoActivity.this.startActivityForResult(approveIntent,REQUEST_APPROVAL);
			}
		};
		
		listeners.add(submitListener);
		listeners.add(withDrawListener);
		// The listeners are passed in submit-then-withdraw order, together with the four footer
		// buttons (given in 1, 4, 2, 3 order) and editStatus.
		CommonApprovalHelper.displayApproveButton4SubmitUser(this._button1, this._button4, this._button2, this._button3, editStatus,listeners, this, null, this, null);
    	// The flag works the other way round here: true hides the approval footer. With
    	// setActivityViewVisible this means the save bar and the approval footer are never shown
    	// together.
    	_footerLayout.setVisibility(isFooterVisble  ?  View.GONE : View.VISIBLE);
    }
}

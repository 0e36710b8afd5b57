/*
 * Shows one purchase order as a screen with five tabs that share one fragment container. It also
 * lends the title-bar menus, the save bar and the approval bar to whichever tab fragment is
 * showing. On start it reads an order id from the launching intent, and an empty id means a new
 * order, which hides the tab strip and leaves only the info tab. Each tab click builds its
 * fragment on first use and hands it to showFragment, which clears the edit mode, buttons and
 * menus before swapping the container content. The current fragment, held in iTabFragment, gets
 * forwarded activity results and the left-button press while editing, and it calls back through
 * the IPurchaseOrderTabActvity methods to set menus, edit mode and approval buttons.
 */
package com.sollazo.imanage.purchaseordernew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.purchaseordernew.fragment.PurchaseOrderApprovalFragment;
import com.sollazo.imanage.purchaseordernew.fragment.PurchaseOrderInfoFragment;
import com.sollazo.imanage.purchaseordernew.fragment.PurchaseOrderPayTermListFragment;
import com.sollazo.imanage.purchaseordernew.fragment.PurchaseOrderProductListFragment;
import com.sollazo.imanage.purchaseordernew.fragment.PurchaseOrderReceivedListFragment;
import com.sollazo.imanage.purchaseordernew.intent.PurchaseOrderIntentForm;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabActvity;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabFragment;
import com.sollazo.imanage.purchaseordernew.model.PurchaseOrderParamData;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseOrderInfoActivity extends AbstractImanageActivity implements View.OnClickListener,IPurchaseOrderTabActvity<PurchaseOrderParamData>{
	protected PopupwindowMenu _popupwindowMenu;
	private TextView tab_info,tab_product,tab_payterm,tab_received,tab_approval;
	private BaseFragment curfragment;
	/**
	 * Maps each fragment shown so far to its tab label so showFragment can highlight the selected
	 * tab and reset the others; the loop matches keys by identity, so each tab must keep reusing
	 * the same fragment instance.
	 */
	private Map<Object, TextView> fragmentMap;
	/**
	 * The fragment currently in the container, set only in showFragment; activity results and the
	 * left button are routed to it.
	 */
	private IPurchaseOrderTabFragment iTabFragment;
	private FragmentManager fragmentManager;
	private BaseFragment infoFragment,productFragment,paytermFragment,receivedFragment,approvalFragment;
	private PurchaseOrderParamData paramData;
	/**
	 * True while the current fragment is editing: tabs stop taking clicks, a repeat tab click does
	 * nothing, and the left button goes to the fragment instead of closing the screen.
	 */
	private boolean isEditing = false;
	private boolean isAdd = false;
	private View menuBtn1, menuBtn2;
	private View _saveBtnView;
	private ViewGroup _approvalBottomLayout;
	private View tabLayout;
	private View RecordView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_po_info);
		initView();
		// initData must follow initView, because setAdd and showFragment use the tab strip, tab
		// labels and bars looked up there.
		initData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the fragment now showing receives the result; tabs switched away from do not.
		if (null != iTabFragment) {
			iTabFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void initView(){
		tabLayout = this.findViewById(R.id.ScrollView_menu);
		tab_info = (TextView)this.findViewById(R.id.tab_info);
		tab_info.setOnClickListener(this);
		tab_product = (TextView)this.findViewById(R.id.tab_product);
		tab_product.setOnClickListener(this);
		tab_payterm = (TextView)this.findViewById(R.id.tab_payterm);
		tab_payterm.setOnClickListener(this);
		tab_approval = (TextView)this.findViewById(R.id.tab_approval);
		tab_approval.setOnClickListener(this);
		tab_received = (TextView)this.findViewById(R.id.tab_received);
		tab_received.setOnClickListener(this);
		
		tab_info.setVisibility(View.VISIBLE);
		tab_product.setVisibility(View.VISIBLE);
		tab_payterm.setVisibility(View.VISIBLE);
		// The approval tab starts hidden and appears only when a fragment calls
		// onApprovalTabChange(true).
		tab_approval.setVisibility(View.GONE);
		tab_received.setVisibility(View.VISIBLE);
		
		_saveBtnView = this.findViewById(R.id.saveBar);
		_approvalBottomLayout = (ViewGroup) this.findViewById(R.id.footer_layout);
		_saveBtnView.setVisibility(View.GONE);
		_approvalBottomLayout.setVisibility(View.GONE);
		menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);// 图片布局
		menuBtn2 = findViewById(R.id.relativeLayout1).findViewById(R.id.button_3);// 图片布局
		RecordView = findViewById(R.id.record_view);
	}
	
	private void initData(){
		paramData = new PurchaseOrderParamData();
		// With no intent form the id becomes an empty string, so the screen opens as a new order.
		IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<PurchaseOrderIntentForm>(){
			@Override
			public void OnIntentFormNull() {
				paramData.orderId = "";
			}
			@Override
			public void OnIntentFormNotNull(PurchaseOrderIntentForm intentForm) {
				paramData.orderId = intentForm.getOrderId();
			}
		});
		// An empty orderId switches on add mode, which hides the tab strip and shows the add
		// title.
		this.setAdd(StringUtil.isEmpty(paramData.orderId));
		if(isAdd()){
			setTitle(this.getString(R.string.po_info_title_add));
		}
		fragmentMap = new HashMap<Object, TextView>();
		fragmentManager = getSupportFragmentManager();
		infoFragment = new PurchaseOrderInfoFragment();
		// The info tab is always shown first, and in add mode it is the only one reachable.
		showFragment(infoFragment, tab_info);
	}

	@SuppressWarnings("unchecked")
	public < C extends BaseFragment> void showFragment(C fragment,TextView tv) {
		if(fragment == null){
			return;
		}
		iTabFragment = (IPurchaseOrderTabFragment)fragment;
		// A click on the tab already showing does not reload it: in add or edit mode nothing
		// happens, otherwise the fragment is asked to refresh itself in place.
		if (curfragment == fragment && iTabFragment != null) {
			if (isAdd() || isEditing()) {
				return;
			} else {
				iTabFragment.onTabClickToRefresh();
				return;
			}
		}
		curfragment = fragment;
		// Clears what the previous fragment set up so the new one starts bare; setEdit(false)
		// shows the approval layout, and setButtonKey(null) then hides it again, so the order
		// matters.
		this.setEdit(false);
		setButtonKey(null);
		this.setMenu1(null);
		this.setMenu2(null);
		this.setNoRecord(false);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		boolean isChangeBg = true;
		// On a fragment's first showing it is registered with its tab and highlighted here, and
		// isChangeBg is cleared so the loop below does not highlight it twice; on later showings
		// the loop does it.
		if (!fragmentMap.containsKey(fragment) && !fragment.isAdded()) {
			isChangeBg = false;
			fragmentMap.put(fragment, tv);
			tv.setTextColor(getResources().getColor(R.color.cor11));
			tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		}
		ft.replace(R.id.layout_info, fragment);
		for (Map.Entry<Object, TextView> entry : fragmentMap.entrySet()) {
			if (fragment == entry.getKey()) {
				if (isChangeBg) {
					entry.getValue().setTextColor(getResources().getColor(R.color.cor11));
					entry.getValue().setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
				}
			} else {
				// Every other registered tab gets the normal colour and loses its underline.
				entry.getValue().setTextColor(getResources().getColor(R.color.cor2));
				entry.getValue().setBackgroundDrawable(null);
			}
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state is
		// saved, and executePendingTransactions runs the replace at once, so the fragment is
		// attached when this method returns.
		ft.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	public void onLeftButtonClick(View v){
		// While editing, the left button is left to the fragment, which can end the edit;
		// otherwise it closes the screen.
		if(isEditing){
			if(iTabFragment != null){
				iTabFragment.onLeftButtonClick(v);
			}
		}else{
			this.finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_info:
				// Each fragment is created on first click and then reused, which keeps the
				// fragmentMap keys stable.
				if(infoFragment == null){
					infoFragment = new PurchaseOrderInfoFragment();
				}
				showFragment(infoFragment,tab_info);
				break;
			case R.id.tab_product:
				if(productFragment == null){
					productFragment = new PurchaseOrderProductListFragment();
				}
				showFragment(productFragment,tab_product);
				break;
			case R.id.tab_payterm:
				if(paytermFragment == null){
					paytermFragment = new PurchaseOrderPayTermListFragment();
				}
				showFragment(paytermFragment,tab_payterm);
				break;
			case R.id.tab_approval:
				if(approvalFragment == null){
					approvalFragment = new PurchaseOrderApprovalFragment();
				}
				showFragment(approvalFragment,tab_approval);
				break;
			case R.id.tab_received:
				if(receivedFragment == null){
					receivedFragment = new PurchaseOrderReceivedListFragment();
				}
				showFragment(receivedFragment,tab_received);
				break;
		}
	}

	@Override
	public void setTitle(String str) {
		((TextView) findViewById(R.id.title)).setText(StringUtil.toString(str));
    }
	
	@Override
	public void setEdit(boolean isEditing) {
		this.isEditing = isEditing;
		boolean enable = !isEditing;
		tab_info.setClickable(enable);
		tab_product.setClickable(enable);
		tab_payterm.setClickable(enable);
		tab_approval.setClickable(enable);
		tab_received.setClickable(enable);
		getSaveView().setVisibility(isEditing ? View.VISIBLE : View.GONE);
		_approvalBottomLayout.setVisibility(isEditing ? View.GONE : View.VISIBLE);
		if(isEditing){
			setMenu1(null);
			setMenu2(null);
		}else{
			setSaveListenter(null);
		}
    }
	
	@Override
	public void setSaveListenter(View.OnClickListener listener) {
		getSaveView().findViewById(R.id.button2).setOnClickListener(listener);
	}

	@Override
    public boolean isEditing() {
	    return isEditing;
    }
	
	/***
	 * 底部保存bar
	 */
	public View getSaveView() {
		return _saveBtnView;
	}

	/**
	 * Uses each action's list index as the menu item id, so the clicked position in setMenu1 and
	 * setMenu2 points back to the same child action.
	 */
	private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> actionList) {
		ArrayList<TopMenuItem> menuItemLists = new ArrayList<TopMenuItem>();
		for (int i = 0; i < actionList.size(); i++) {
			TitleBarAction action = actionList.get(i);
			menuItemLists.add(new TopMenuItem(i, action.getListBarImage().getImageDrawableResources(), action.getTitle()));
		}
		return menuItemLists;
	}

	@Override
    public boolean isAdd() {
	    return isAdd;
    }

	@Override
    public Intent getIntentDate() {
	    return this.getIntent();
    }

	@Override
    public PurchaseOrderParamData getParamData() {
	    return paramData;
    }
	
	@Override
	public void setButtonKey(String buttonKey) {
		// Approval buttons never show while editing, because the key is forced to empty, which
		// hides the layout.
		if (isEditing()) {
			buttonKey = "";
		}
		if (StringUtil.isEmpty(buttonKey)) {
			_approvalBottomLayout.setVisibility(View.GONE);
		} else {
			_approvalBottomLayout.setVisibility(View.VISIBLE);
		}
		// The helper is called even when the key is empty, with the current order id and the fixed
		// type string.
		CommonApprovalHelper.displayApprovalButton4User(this, null, _approvalBottomLayout, paramData.orderId, "PurOrder", buttonKey);
	}
	
	@Override
	public void onApprovalTabChange(boolean isVisibility) {
		tab_approval.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}
	
	@Override
    public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
		// Add mode hides the whole tab strip, so no other tab can be opened until the order
		// exists.
		tabLayout.setVisibility(isAdd ? View.GONE : View.VISIBLE);
    }

	@Override
	public void setMenu1(final TitleBarAction action) {
		if (action == null) { // 菜单为空，去掉显示
			menuBtn1.setVisibility(View.GONE);
		} else {
			menuBtn1.setVisibility(View.VISIBLE);
			(menuBtn1.findViewById(R.id.rightButtonImage)).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (action.getChildActions() != null) {
						_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), PurchaseOrderInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
							@Override
							public void onMenuItemClickListener(int position) {
								// The popup position indexes the child action list directly,
								// matching the ids given in getMenuList; null entries or listeners
								// are skipped.
								if (action.getChildActions().get(position) != null && action.getChildActions().get(position).getIActionClickListener() != null) {
									action.getChildActions().get(position).getIActionClickListener().OnActionClick();
								}
							}
						});
						if (!_popupwindowMenu.isShowing()) {
							_popupwindowMenu.showPopupwindowMenu(menuBtn1);
						}
					} else {
						if (action.getIActionClickListener() != null) {
							action.getIActionClickListener().OnActionClick();
						}
					}
				}
			});
		}
	}

	@Override
	public void setMenu2(final TitleBarAction action) {
		if (action == null) { // 菜单为空，去掉显示
			menuBtn2.setVisibility(View.GONE);
		} else {
			menuBtn2.setVisibility(View.VISIBLE);
			(menuBtn2.findViewById(R.id.rightButtonImage2)).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (action.getChildActions() != null) {
						_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), PurchaseOrderInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
							@Override
							public void onMenuItemClickListener(int position) {
								if (action.getChildActions().get(position) != null && action.getChildActions().get(position).getIActionClickListener() != null) {
									action.getChildActions().get(position).getIActionClickListener().OnActionClick();
								}
							}
						});
						if (!_popupwindowMenu.isShowing()) {
							_popupwindowMenu.showPopupwindowMenu(menuBtn2);
						}
					} else {
						if (action.getIActionClickListener() != null) {
							action.getIActionClickListener().OnActionClick();
						}
					}
				}
			});
		}
	}
	
	@Override
	public void setNoRecord(boolean visibility) {
		// The flag works in reverse: true hides the record view and false shows it, so
		// showFragment's setNoRecord(false) makes it visible.
		RecordView.setVisibility(visibility?View.GONE:View.VISIBLE);
    }
	
	@Override
	public void saveRecentVisit(RecentVisit recentVisit) {
		// A null visit is ignored.
		if (recentVisit != null) {
			saveRecentVisitMessage(recentVisit);
		}
	}
	
	@Override
    public Activity getContext() {
	    return this;
    }
}

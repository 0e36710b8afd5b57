/*
 * Hosts a resource-allocation detail screen with two tabbed fragments, a table view and a list
 * view, and acts as the host those fragments call back into. onCreate binds the views, then reads
 * the launch intent into a shared ResourcesAllocateOtherParamData, which decides add mode (empty
 * allocationId) versus view mode and sets the title. showFragment swaps the visible fragment,
 * highlights its tab and resets the title-bar buttons, save bar and record view. The fragment then
 * drives the screen through setEdit, setMenu1, setMenu2 and setNoRecord. Back presses and activity
 * results are forwarded to it through iTabFragment.
 */
package com.sollazo.imanage.resourcesallocate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.PopupwindowMenu.MenuItemClickListener;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.resourcesallocate.fragment.ResourcesAllocateOtherListFragment;
import com.sollazo.imanage.resourcesallocate.fragment.ResourcesAllocateOtherTableFragment;
import com.sollazo.imanage.resourcesallocate.intent.ResourcesAllocateOtherIntentForm;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateOtherTabActvity;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateOtherTabFragment;
import com.sollazo.imanage.resourcesallocate.model.ResourcesAllocateOtherParamData;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Implements the host interface that the tab fragments use to read paramData and to control the
 * edit state, the menus and the save bar of this screen.
 */
public class ResourcesAllocateOtherInfoActivity extends AbstractImanageActivity implements
		View.OnClickListener,ApprovalCallBackListener,IResourcesAllocateOtherTabActvity<ResourcesAllocateOtherParamData>{
	private TextView tab_table, tab_list;
	/**
	 * tabLayout holds both tabs and is hidden in add mode; RecordView is toggled by setNoRecord.
	 */
	private View tabLayout, RecordView;
	private View menuBtn1, menuBtn2;
	protected PopupwindowMenu _popupwindowMenu;
	private View _saveBtnView; // 保存按钮
	/**
	 * While true the tabs cannot be clicked, the save bar is shown and the left button is routed
	 * to the current fragment instead of closing the screen.
	 */
	private boolean isEditing = false;
	/**
	 * True when the intent carried no allocationId, meaning a new record is being created.
	 */
	private boolean isAdd = false;
	private ResourcesAllocateOtherParamData paramData;
	
	
	private FragmentManager fragmentManager;
	/**
	 * Keys are fragment instances and values are their tab TextViews; an entry is added the first
	 * time a fragment is shown, and showFragment uses the map to recolour every known tab.
	 */
	private Map<Object, TextView> fragmentMap;
	private BaseFragment curfragment,tableFragment,listFragment;
	/**
	 * The current fragment cast to the tab interface, or null if it does not implement it; every
	 * forwarding call checks it for null.
	 */
	private IResourcesAllocateOtherTabFragment iTabFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_res_alc_other_info);
		initView();
		initData();
	}

	private void initView() {
		tabLayout = this.findViewById(R.id.ScrollView_menu);
		this.tab_table = (TextView) this.findViewById(R.id.tab_table);
		this.tab_table.setOnClickListener(this);
		this.tab_list = (TextView) this.findViewById(R.id.tab_list);
		this.tab_list.setOnClickListener(this);
		this.tab_table.setVisibility(View.VISIBLE);
		this.tab_list.setVisibility(View.VISIBLE);

		this._saveBtnView = (ViewGroup) this.findViewById(R.id.saveBar);
		this._saveBtnView.setVisibility(View.GONE);
		
		this.menuBtn1 = this.findViewById(R.id.relativeLayout1)
				.findViewById(R.id.button3);
		this.menuBtn2 = this.findViewById(R.id.relativeLayout1)
				.findViewById(R.id.button_3);
		this.RecordView = this.findViewById(R.id.record_view);
	}

	private void initData() {
		this.paramData = new ResourcesAllocateOtherParamData();
		// With no intent form, allocationId and resName become empty strings and fromDate keeps
		// its default, so the screen opens in add mode.
		IntentFormManager.getIntentForm(this.getIntent(),new IntentFormCheckCallBack<ResourcesAllocateOtherIntentForm>(){
			@Override
			public void OnIntentFormNull() {
				paramData.allocationId="";
				paramData.resName="";
			}

			@Override
			public void OnIntentFormNotNull(ResourcesAllocateOtherIntentForm intentForm) {
				paramData.allocationId=intentForm.allocationId;
				paramData.resName = intentForm.resName;
				paramData.fromDate = intentForm.fromDate;
			}
		});
		//1. 初始化参数
		this.setAdd(StringUtil.isEmpty(this.paramData.allocationId));
		this.tabLayout.setVisibility(View.GONE);
		if(this.isAdd()){
			this.setTitle("");
		}else{
			// In view mode the resource name is formatted into the title string; filterNULL is
			// applied so a missing name still yields a title.
			this.setTitle(String.format(this.getString(R.string.res_alc_info_other_title), StringUtil.filterNULL(this.paramData.resName)));
		}
		//2. 初始化fragment
		this.fragmentMap = new HashMap<>();
		// initView must run before this method, because setAdd and showFragment use tabLayout and
		// tab_table.
		this.fragmentManager = this.getSupportFragmentManager();
		this.tableFragment = new ResourcesAllocateOtherTableFragment();
		this.showFragment(tableFragment, tab_table);
	}
	/**
     * Shows the given fragment and highlights its tab.
     */
    public <C extends BaseFragment> void showFragment(C fragment, TextView contentView) {
		// A failed cast below is caught, so a fragment that does not implement the tab interface
		// is still shown but gets no forwarded events.
		if (fragment == null) {
			return;
		}
		try {
			this.iTabFragment = (IResourcesAllocateOtherTabFragment) fragment;
		} catch (Exception e) {
			e.printStackTrace();
			this.iTabFragment = null;
		}
		// Showing the current fragment again only refreshes it in view mode; in add or edit mode
		// it does nothing, so unsaved input is not replaced.
		if (curfragment == fragment && this.iTabFragment!=null) {
			if(!isAdd() && !isEditing()){
				this.iTabFragment.onTabClickToRefresh();
				return;
			}
			if(isAdd() || isEditing()){
				return;
			}
		}
		// Each switch starts from a clean state: edit mode is left, both title menus are hidden
		// and the record view is shown, and the new fragment sets what it needs.
		this.curfragment = fragment;
		this.setEdit(false);
		this.setButtonKey(null);
		this.setMenu1(null);
		this.setMenu2(null);
		this.setNoRecord(false);

		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		boolean isNew = false;
		// First showing: register the tab and highlight it at once, so the loop below only has to
		// highlight fragments that are already known.
		if (!fragmentMap.containsKey(fragment)&& !fragment.isAdded()) {
			isNew = true;
			fragmentMap.put(fragment, contentView);
			contentView.setTextColor(getResources().getColor(R.color.cor11));
			contentView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.layerlist_down_line));
		}
		ft.replace(R.id.layout_info, fragment);
		Iterator<Entry<Object, TextView>> i = fragmentMap.entrySet().iterator();

		// For example, with both tabs known and listFragment shown, tab_list gets the highlight
		// colour and underline, and tab_table gets the other colour and no background.
		while (i.hasNext()) {
			Entry<Object, TextView> entry = i.next();
			if (fragment == entry.getKey()) {
				if (!isNew) {
					entry.getValue().setTextColor(getResources()
							.getColor(R.color.cor11));
					entry.getValue()
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.layerlist_down_line));
				}
			} else {
				entry.getValue().setTextColor(getResources().getColor(R.color.cor2));
				entry.getValue().setBackgroundDrawable(null);
			}
		}
		ft.commitAllowingStateLoss();
		// Runs the replace at once instead of queueing it, so the fragment is attached before this
		// method returns.
		fragmentManager.executePendingTransactions();
	}

	/**
	 * While editing, the back action goes to the fragment, which can leave edit mode; otherwise it
	 * closes the activity.
	 */
	public void onLeftButtonClick(View view) {
		if(this.isEditing){
			if(this.iTabFragment!=null){
				this.iTabFragment.onLeftButtonClick(view);
			}
			return;
		}
		this.finish();
	}
	/**
	 * 响应界面元素事件
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		// Fragments are created lazily and kept in fields, so returning to a tab reuses the same
		// instance and its map entry.
		switch (v.getId()) {
		case R.id.tab_table:
			if (tableFragment == null) {
				tableFragment = new ResourcesAllocateOtherTableFragment();
			}
			this.showFragment(tableFragment, tab_table);
			break;
		case R.id.tab_list:
			if (listFragment == null) {
				listFragment = new ResourcesAllocateOtherListFragment();
			} 
			this.showFragment(listFragment, tab_list);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed to whichever fragment is current at the time the result arrives.
		if(this.iTabFragment!=null){
			this.iTabFragment.onActivityResult(requestCode, resultCode, data);		
		}
	}
	@Override
	public void setTitle(String title) {
		TextView titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(StringUtil.toString(title));
	}
	@Override
	public void setSaveListenter(OnClickListener l) {
		View v = this.getSaveView().findViewById(
				R.id.button2);
		v.setOnClickListener(l);
	}

	public View getSaveView() {
		return this._saveBtnView;
	}

	@Override
	public void setEdit(boolean isEdit) {
		this.isEditing = isEdit;
		this.tab_table.setClickable(!isEditing);
		this.tab_list.setClickable(!isEditing);
		this.getSaveView().setVisibility(isEditing ? View.VISIBLE : View.GONE);
		if(isEditing){
			setMenu1(null);
			setMenu2(null);
		}else{
			this.setSaveListenter(null);
		}
	}

	public void onApprovalTabChange(boolean isRefresh) {

	}

	@Override
	public boolean isEditing() {
		return this.isEditing;
	}

	@Override
	public boolean isAdd() {
		return this.isAdd;
	}

	@Override
	public Intent getIntentDate() {
		return this.getIntent();
	}

	@Override
	public ResourcesAllocateOtherParamData getParamData() {
		return this.paramData;
	}

	@Override
	public void setAdd(boolean isAdd) {
		this.isAdd=isAdd;
		this.tabLayout.setVisibility(isAdd?View.GONE:View.VISIBLE);
	}

	public void setButtonKey(String buttonKey){
	}
	
	@Override
	public void setMenu1(final TitleBarAction action) {
		if(action == null){
			menuBtn1.setVisibility(View.GONE);
		}else{
			menuBtn1.setVisibility(View.VISIBLE);
			menuBtn1.findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(action.getChildActions()!=null){
						// The popup is built again on each click from the current child list, so
						// list items and child actions share the same index.
						_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), ResourcesAllocateOtherInfoActivity.this, new MenuItemClickListener() {
							@Override
							public void onMenuItemClickListener(int index) {
								// The menu index is used directly as a position in
								// getChildActions, which holds because getMenuList assigns ids
								// 0..n-1 in list order.
								if(action.getChildActions().get(index)!=null && action.getChildActions().get(index).getIActionClickListener()!=null){
									action.getChildActions().get(index).getIActionClickListener().OnActionClick();
								}
							}
						});
						if(!_popupwindowMenu.isShowing()){
							_popupwindowMenu.showPopupwindowMenu(menuBtn1);
						}
					}else if(action.getIActionClickListener()!=null){
						action.getIActionClickListener().OnActionClick();
					}
				}
			});
		}
	}
	/**
	 * Each item gets its list position as id, its list-bar image and its title; an empty list
	 * gives an empty menu.
	 */
	private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> list){
		ArrayList<TopMenuItem> menuList = new ArrayList<TopMenuItem>();
		for (int i = 0; i < list.size(); i++) {
			TitleBarAction item = list.get(i);
			menuList.add(new TopMenuItem(i, item.getListBarImage().getImageDrawableResources(), item.getTitle()));
		}
		return menuList;
	}
	@Override
	public void setMenu2(final TitleBarAction action) {
		if(action == null){
			menuBtn2.setVisibility(View.GONE);
		}else{
			menuBtn2.setVisibility(View.VISIBLE);
			menuBtn2.findViewById(R.id.rightButtonImage2).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(action.getChildActions()!=null){
						_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), ResourcesAllocateOtherInfoActivity.this, new MenuItemClickListener() {
							@Override
							public void onMenuItemClickListener(int index) {
								if(action.getChildActions().get(index)!=null && action.getChildActions().get(index).getIActionClickListener()!=null){
									action.getChildActions().get(index).getIActionClickListener().OnActionClick();
								}
							}
						});
						if(!_popupwindowMenu.isShowing()){
							_popupwindowMenu.showPopupwindowMenu(menuBtn2);
						}
					}else if(action.getIActionClickListener()!=null){
						action.getIActionClickListener().OnActionClick();
					}
				}
			});
		}
	}
	@Override
	public void setNoRecord(boolean isNoRecord) {
		RecordView.setVisibility(isNoRecord?View.GONE:View.VISIBLE);
	}
	@Override
	public void saveRecentVisit(RecentVisit recentVisit) {
		// A null visit is ignored, so fragments may pass null without checking first.
		if(recentVisit != null){
			this.saveRecentVisitMessage(recentVisit);
		}
	}
	@Override
	public Activity getContext() {
		return this;
	}

	@Override
	public void onApprovalCallBack(String buttonkey,List<ApprovalPhase> approvalPhaseList) {
		this.setButtonKey(buttonkey);
	}
	@Override
	public void showTab(String tabName) {
		if (ResourcesAllocateOtherTableFragment.class.getSimpleName().equalsIgnoreCase(tabName)) {
			this.onClick(tab_table);
		}else if (ResourcesAllocateOtherListFragment.class.getSimpleName().equalsIgnoreCase(tabName)) {
			this.onClick(tab_list);
		}
	}
}

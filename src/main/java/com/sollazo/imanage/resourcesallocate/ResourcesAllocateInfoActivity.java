/*
 * Hosts the screen for one resource allocation record and swaps its info, adjustment and approval
 * tab fragments in and out of a single container. The allocation id comes from the launching
 * intent into paramData, and an empty id puts the screen in add mode, which hides the tab bar.
 * showFragment records the fragment now shown and casts it to IResourcesAllocateTabFragment. Back
 * clicks and activity results are then forwarded to that fragment. Through the
 * IResourcesAllocateTabActvity methods the fragment drives edit mode, the two title-bar menu
 * buttons, the save bar, the approval footer and which tabs are visible. initView must run before
 * initData, because setAdd and showFragment use the views it looks up.
 */
package com.sollazo.imanage.resourcesallocate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.resourcesallocate.fragment.ResourcesAllocateAdjustmentFragment;
import com.sollazo.imanage.resourcesallocate.fragment.ResourcesAllocateApprovalFragment;
import com.sollazo.imanage.resourcesallocate.fragment.ResourcesAllocateInfoFragment;
import com.sollazo.imanage.resourcesallocate.intent.ResourcesAllocateIntentForm;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateTabActvity;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateTabFragment;
import com.sollazo.imanage.resourcesallocate.model.ResourcesAllocateParamData;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourcesAllocateInfoActivity extends AbstractImanageActivity implements View.OnClickListener,ApprovalCallBackListener,IResourcesAllocateTabActvity<ResourcesAllocateParamData>{
	
	private View tabLayout;
	private TextView tab_info;
	private TextView tab_adjustment;
	private TextView tab_approval;
	
	private FragmentManager fragmentManager;
	/**
	 * Maps each fragment that has been shown to its tab label, so the selected tab can be
	 * highlighted and the others dimmed. Entries are added on a fragment's first showing and are
	 * never removed.
	 */
	private Map<Object,TextView> fragmentMap;
	private View _saveBtnView;
	
	private BaseFragment infoFragment;
	private BaseFragment adjustmentFragment;
	private BaseFragment approvalFragment;
	private View RecordView;
	
	/**
	 * curfragment is the fragment now in layout_info. iTabFragment is the same object cast to the
	 * tab interface, or null if the cast failed.
	 */
	private BaseFragment curfragment;
	private IResourcesAllocateTabFragment iTabFragment;
	private View menuBtn1;
	private View menuBtn2;
	private boolean isEditing = false;
	private ViewGroup _approvalBottomLayout;
	protected PopupwindowMenu _popupwindowMenu;
	private ResourcesAllocateParamData paramData;
	/**
	 * True when the intent gave no allocation id. setAdd also hides the tab bar in that case.
	 */
	private boolean isAdd = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_res_alc_info);
		initView();
		initData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the current tab's fragment receives the result; hidden tabs get nothing.
		if(iTabFragment != null){
			iTabFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void initView() {
		tabLayout = findViewById(R.id.ScrollView_menu);
		tab_info = (TextView)findViewById(R.id.tab_info);
		tab_info.setOnClickListener(this);
		
		tab_adjustment = (TextView)findViewById(R.id.tab_adjustment);
		tab_adjustment.setOnClickListener(this);
		
		tab_approval = (TextView)findViewById(R.id.tab_approval);
		tab_approval.setOnClickListener(this);
		// Only the info tab starts visible. The fragments reveal the other two later through
		// onAdjustmentTabChange and onApprovalTabChange.
		tab_info.setVisibility(View.VISIBLE);
		tab_adjustment.setVisibility(View.GONE);
		tab_approval.setVisibility(View.GONE);
		
		_saveBtnView = findViewById(R.id.saveBar);
		_approvalBottomLayout = (ViewGroup)findViewById(R.id.footer_layout);
		_saveBtnView.setVisibility(View.GONE);
		_approvalBottomLayout.setVisibility(View.GONE);
		menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
		menuBtn2 = findViewById(R.id.relativeLayout1).findViewById(R.id.button_3);
		
		RecordView = findViewById(R.id.record_view);
	}

	private void initData() {
		paramData = new ResourcesAllocateParamData();
		// A missing form yields "" rather than null, so allocationId is never null and the
		// StringUtil.isEmpty check below sees both cases the same way.
		IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<ResourcesAllocateIntentForm>() {
			
			@Override
			public void OnIntentFormNull() {
				paramData.allocationId = "";
			}
			
			@Override
			public void OnIntentFormNotNull(ResourcesAllocateIntentForm form) {
				paramData.allocationId = form.allocationId;
			}
		});
		// For example, an intent with no form gives allocationId "", so isAdd becomes true, the
		// tab bar is hidden and the title is replaced with the add title.
		setAdd(StringUtil.isEmpty(paramData.allocationId));
		if(isAdd()){
			setTitle(getString(R.string.res_alc_info_title_add));
		}
		//初始化tab
		fragmentMap = new HashMap<Object, TextView>();
		// fragmentMap and fragmentManager must exist before the first showFragment call below.
		fragmentManager = getSupportFragmentManager();
		infoFragment = new ResourcesAllocateInfoFragment();
		showFragment(infoFragment, tab_info);
	}
				
	public <C extends BaseFragment> void showFragment(C baseFragment, TextView textView){
		if(baseFragment == null){
			return;
		}
		try {
			// A fragment that does not implement the interface throws ClassCastException here.
			// That leaves iTabFragment null, so back clicks and activity results are not forwarded
			// to it.
			iTabFragment = (IResourcesAllocateTabFragment) baseFragment;
		} catch (Exception e) {
			e.printStackTrace();
			iTabFragment = null;
		}
		//如果切换的Tab相同
		if(curfragment == baseFragment && iTabFragment != null){
			//如果是新增或编辑中跳过
			if(isAdd() || isEditing()){
				return;
			}
			//否则刷新当前Tab
			iTabFragment.onTabClickToRefresh();
			return;
		}
		// Switching tabs resets the shared chrome: edit mode off, no approval buttons, no menus
		// and record_view visible. The newly shown fragment is expected to set its own state
		// again.
		curfragment = baseFragment;
		setEdit(false);
		setButtonKey(null);
		setMenu1(null);
		setMenu2(null);
		setNoRecord(false);
		FragmentTransaction fTransaction = fragmentManager.beginTransaction();
		fTransaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		// This local shadows the isAdd field and only means this fragment is being shown for the
		// first time.
		boolean isAdd = false;
		// On a first showing the tab is highlighted here, and the loop below skips re-highlighting
		// it. All other mapped tabs are always reset to the plain colour with no underline.
		if(!fragmentMap.containsKey(baseFragment) && !baseFragment.isAdded()){
			isAdd = true;
			fragmentMap.put(baseFragment, textView);
			textView.setTextColor(getResources().getColor(R.color.cor11));
			textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		}
		fTransaction.replace(R.id.layout_info, baseFragment);
		for(Map.Entry<Object, TextView> entry : fragmentMap.entrySet()) { 
			if(baseFragment == entry.getKey()){
				if(!isAdd){
					entry.getValue().setTextColor(getResources().getColor(R.color.cor11));
					entry.getValue().setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
				}
			}else{
				entry.getValue().setTextColor(getResources().getColor(R.color.cor2));
				entry.getValue().setBackgroundDrawable(null);
			}
		} 
		// executePendingTransactions runs the replace right away, so the fragment is attached
		// before showFragment returns.
		fTransaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	/**
	 * While editing, the back button is handed to the fragment. Otherwise it closes the screen.
	 */
	public void onLeftButtonClick(View v) {
		if(isEditing){
			if(iTabFragment != null){
				iTabFragment.onLeftButtonClick(v);
			}
		}else{
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each fragment is created once and then reused, so the same object keeps matching its
		// fragmentMap key and the curfragment identity check.
		switch (v.getId()) {
		case R.id.tab_info:
			if(infoFragment == null){
				infoFragment = new ResourcesAllocateInfoFragment();
			}
			showFragment(infoFragment, tab_info);
			break;
		case R.id.tab_adjustment:
			if(adjustmentFragment == null){
				adjustmentFragment = new ResourcesAllocateAdjustmentFragment();
			}
			showFragment(adjustmentFragment, tab_adjustment);
			break;
		case R.id.tab_approval:
			if(approvalFragment == null){
				approvalFragment = new ResourcesAllocateApprovalFragment();
			}
			showFragment(approvalFragment, tab_approval);
			break;
		default:break;
		}
	}

	@Override
	public void setTitle(String title) {
		TextView _titleTextView = (TextView) findViewById(R.id.title);
		_titleTextView.setText(StringUtil.toString(title));
	}
	
	@Override
	public void setEdit(boolean isEdit) {
		// Edit mode locks every tab, shows the save bar and hides the approval footer. The footer
		// is shown again on leaving edit mode, but setButtonKey can hide it again, as showFragment
		// does right after.
		this.isEditing = isEdit;
		tab_info.setClickable(!isEdit);
		tab_adjustment.setClickable(!isEdit);
		tab_approval.setClickable(!isEdit);
		getSaveView().setVisibility(isEdit ? View.VISIBLE : View.GONE);
		_approvalBottomLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
		if(isEdit){
			setMenu1(null);
			setMenu2(null);
		}else{
			// Leaving edit mode detaches the save handler, so button2 does nothing until a
			// fragment sets a new one.
			setSaveListenter(null);
		}
		
	}
	
	@Override
	public void setSaveListenter(View.OnClickListener clickListenter){
		getSaveView().findViewById(R.id.button2).setOnClickListener(clickListenter);
	}
	
	@Override
	public boolean isEditing() {
		return isEditing;
	}
	
	public View getSaveView(){
		return _saveBtnView;
	}

	/**
	 * Each menu item's id is its list index, which is the position the popup click listeners below
	 * use to look up the child action.
	 */
	private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> actions) {
		ArrayList<TopMenuItem> topMenuItems = new ArrayList<TopMenuItem>();
		for(int i = 0;i<actions.size();i++) {
			TitleBarAction titleBarAction = actions.get(i);
			TopMenuItem item = new TopMenuItem(i,titleBarAction.getListBarImage().getImageDrawableResources(), titleBarAction.getTitle());
			topMenuItems.add(item);
		}
		return topMenuItems;
	}

	@Override
	public void onApprovalCallBack(String buttonKey, List<ApprovalPhase> phases) {
		setButtonKey(buttonKey);
	}

	@Override
	public boolean isAdd() {
		return isAdd;
	}
	
	@Override
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
		tabLayout.setVisibility(isAdd ? View.GONE : View.VISIBLE);
	}


	@Override
	public Intent getIntentDate() {
		return getIntent();
	}

	@Override
	public ResourcesAllocateParamData getParamData() {
		return paramData;
	}

	@Override
	public void setButtonKey(String buttonKey) {
		// While editing, any key is treated as empty, so the approval footer stays hidden.
		buttonKey = isEditing() ? "" : buttonKey;
		if(StringUtil.isEmpty(buttonKey)) {
			_approvalBottomLayout.setVisibility(View.GONE);
		}else{
			_approvalBottomLayout.setVisibility(View.VISIBLE);
		}
		// This is called even with an empty key, passing the allocation id and the "ResAlc" tag
		// along with the footer layout.
		CommonApprovalHelper.displayApprovalButton4User(getContext(), null,
				_approvalBottomLayout, paramData.allocationId, "ResAlc",
				buttonKey);
	}
	
	@Override
	public void onApprovalTabChange(boolean show) {
		// Only internal users ever see the approval tab. If it is hidden while it is the current
		// tab, the screen falls back to the info tab.
		if(MainApplication.getInstance().getAccount().isInternalUser()){
			tab_approval.setVisibility(show ? View.VISIBLE : View.GONE);
			if(!show && curfragment instanceof ResourcesAllocateApprovalFragment)
				onClick(tab_info);
		}
	}
	

	@Override
	public void onAdjustmentTabChange(boolean show) {
		tab_adjustment.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public Activity getContext() {
		return this;
	}

	@Override
	public void setMenu1(final TitleBarAction action) {
		// A null action hides the button. Otherwise the button shows the action's single-bar
		// image. A click opens a popup of the child actions if there are any, or else runs the
		// action's own listener.
		if(action == null) {
			menuBtn1.setVisibility(View.GONE);
		}else{
			menuBtn1.setVisibility(View.VISIBLE);
			View iv = menuBtn1.findViewById(R.id.rightButtonImage);
			iv.setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(action.getChildActions() != null) {
						// A new popup is built on every click and stored in _popupwindowMenu,
						// which setMenu2 also writes to.
						_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), ResourcesAllocateInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
							@Override
							public void onMenuItemClickListener(int position) {
								// Child entries or listeners that are null are skipped without
								// error.
								if(action.getChildActions().get(position)!=null&&action.getChildActions().get(position).getIActionClickListener() != null){
									action.getChildActions().get(position).getIActionClickListener().OnActionClick();
								}
							}
						});
						if (!_popupwindowMenu.isShowing()) {
							_popupwindowMenu.showPopupwindowMenu(menuBtn1);
						}
					}else{
						if(action.getIActionClickListener() != null) {
							action.getIActionClickListener().OnActionClick();
						}
					}
				}
			});
		}
	}

	@Override
	public void setMenu2(final TitleBarAction action) {
		// Same behaviour as setMenu1, for the second title-bar button and its rightButtonImage2
		// icon.
		if(action == null) {
			menuBtn2.setVisibility(View.GONE);
		}else{
			menuBtn2.setVisibility(View.VISIBLE);
			View iv = menuBtn2.findViewById(R.id.rightButtonImage2);
			iv.setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(action.getChildActions() != null) {
						_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), ResourcesAllocateInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
							@Override
							public void onMenuItemClickListener(int position) {
								if(action.getChildActions().get(position)!=null&&action.getChildActions().get(position).getIActionClickListener() != null){
									action.getChildActions().get(position).getIActionClickListener().OnActionClick();
								}
							}
						});
						if (!_popupwindowMenu.isShowing()) {
							_popupwindowMenu.showPopupwindowMenu(menuBtn2);
						}
					}else{
						if(action.getIActionClickListener() != null) {
							action.getIActionClickListener().OnActionClick();
						}
					}
				}
			});
		}
	}

	@Override
	public void setNoRecord(boolean isNoRecord) {
		// Passing true hides record_view; passing false shows it.
		RecordView.setVisibility(isNoRecord ? View.GONE : View.VISIBLE);
	}

	@Override
	public void saveRecentVisit(RecentVisit visit) {
		// A null visit is ignored rather than passed on.
		if(visit != null){
			saveRecentVisitMessage(visit);
		}
	}

}

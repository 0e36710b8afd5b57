/*
 * Shows one payroll payout in up to two tabs, a payout info tab and a sales commission target tab,
 * which share one content area, one title bar, one save bar and one no-record view. initData reads
 * the launching intent into paramData and showScTarge, then opens the first tab; when showScTarge
 * is false the tab strip is hidden and only the info fragment is shown. Fragments drive the shared
 * views back through the IPayrollTabActvity calls (setEdit, setMenu1, setNoRecord,
 * setSaveListenter, getParamData). The activity forwards left-button clicks made in edit mode, and
 * all activity results, to the current fragment through iTabFragment.
 */
package com.sollazo.imanage.payroll;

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
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.payroll.fragment.PayrollInfoFragment;
import com.sollazo.imanage.payroll.fragment.SalesCommissionTargetFragment;
import com.sollazo.imanage.payroll.intent.PayrollIntentForm;
import com.sollazo.imanage.payroll.interfaces.IPayrollTabActvity;
import com.sollazo.imanage.payroll.interfaces.IPayrollTabFragment;
import com.sollazo.imanage.payroll.model.PayrollParamData;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PayrollInfoActivity extends AbstractImanageActivity implements OnClickListener,IPayrollTabActvity<PayrollParamData>{
	private TextView tab_info,tab_sales_commission;
	private BaseFragment infoFragment,curfragment,salesCommissionTargetFragment;
	private FragmentManager fragmentManager;

	/**
	 * Maps each fragment instance shown at least once to its tab label, so showFragment can mark
	 * the chosen tab with cor11 and an underline and reset every other tab to cor2 with no
	 * background.
	 */
	private Map<Object,TextView> fragmentMap;
	private View _saveBtnView;
	private View noRecordView;
	protected PopupwindowMenu _popupwindowMenu;
	private PayrollParamData paramData;
	/**
	 * Always the same object as curfragment, cast to the tab interface when it is shown.
	 */
	private IPayrollTabFragment iTabFragment;
	/**
	 * Changed only through setEdit; while true the tabs are not clickable and the left button goes
	 * to the fragment.
	 */
	private boolean isEditing=false;
	/**
	 * Holds whichever title-bar button setMenu1 last showed (button4 or button3), so a later null
	 * action can hide it.
	 */
	private View menuBtn1;
	private boolean showScTarge;
	private View tabMenuView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payroll_info);
		// initView must run first, because initData calls showFragment, which uses the tab views
		// and the save bar found there.
		initView();
		initData();
	}

	private void initView() {
		tabMenuView=findViewById(R.id.ScrollView_menu);
		tab_info=(TextView) findViewById(R.id.tab_info);
		tab_info.setOnClickListener(this);
		tab_sales_commission=(TextView) findViewById(R.id.tab_sales_commission_target);
		tab_sales_commission.setOnClickListener(this);
		
		tab_info.setVisibility(View.VISIBLE);
		tab_sales_commission.setVisibility(View.VISIBLE);
		
		_saveBtnView = (ViewGroup) findViewById(R.id.saveBar);
		_saveBtnView.setVisibility(View.GONE);
		noRecordView =findViewById(R.id.norecord_view);
	}
	
	private void initData(){
		paramData=new PayrollParamData();
		// showScTarge starts false and only OnIntentFormNotNull sets it from the form, so the
		// check after this call opens the info tab unless the form asked for the target tab.
		IntentFormManager.getIntentForm(this.getIntent(),
				new IntentFormCheckCallBack<PayrollIntentForm>(){
					@Override
					public void OnIntentFormNull() {
						paramData.payoutId="";
						paramData.scTargetId="";
						PayrollInfoActivity.this.showScTarge=false;
						PayrollInfoActivity.this.setTitle(PayrollInfoActivity.this.getString(R.string.payroll_info_title));
					}
					@Override
					public void OnIntentFormNotNull(PayrollIntentForm intentForm) {
						paramData.payoutId=intentForm.getPayoutId();
						paramData.scTargetId=intentForm.getScTargetId();
						PayrollInfoActivity.this.showScTarge=intentForm.getShowScTarge();
						PayrollInfoActivity.this.setTitle(intentForm.getPayoutName());
						// A recent visit is stored only when a form is present, with the payout
						// name (never null after StringUtil.toString) and the launching intent.
						saveRecentVisit(new RecentVisit(
								StringUtil.toString(intentForm.getPayoutName()),
								"Payroll",
								PayrollInfoActivity.this.getString(R.string.module_name_payroll), 
								PayrollInfoActivity.this.getIntentDate(),
								null));
					}
				});
		fragmentMap = new HashMap<Object,TextView>();
		fragmentManager = getSupportFragmentManager();
		// When the target tab is allowed it opens first and infoFragment is created only when its
		// tab is tapped; otherwise the strip is hidden and the info tab is the only view.
		if(showScTarge){
			tabMenuView.setVisibility(View.VISIBLE);
			this.salesCommissionTargetFragment=new SalesCommissionTargetFragment();
			showFragment(this.salesCommissionTargetFragment, tab_sales_commission);
		}else{
			tabMenuView.setVisibility(View.GONE);
			infoFragment=new PayrollInfoFragment();
			showFragment(infoFragment, tab_info);
		}
	}
	/**
	 * Ignores a null fragment, and throws ClassCastException for one that is not an
	 * IPayrollTabFragment. Edit mode, menu button and no-record view are reset before the swap, so
	 * each tab starts with clean shared views and must set its own.
	 */
	public <C extends BaseFragment> void showFragment(C fragment, TextView title){
        if (fragment == null) return;
        this.curfragment=fragment;
        this.iTabFragment=(IPayrollTabFragment) fragment;
		setEdit(false);
		setMenu1(null);
		setNoRecord(false);
		setNoRecordPrompt(null);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		boolean isAdd=false;
		// On first display the fragment is registered and its tab highlighted here; isAdd stops
		// the loop below from styling it twice. For example, with the target tab shown first and
		// info then tapped, info is added and highlighted here and the loop greys
		// tab_sales_commission.
		if (!fragmentMap.containsKey(fragment) && !fragment.isAdded()) {
			isAdd=true;
			fragmentMap.put(fragment, title);
			title.setTextColor(getResources().getColor(R.color.cor11));
			title.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
		}
		// replace detaches whatever fragment filled layout_info; the instances stay in fields and
		// in fragmentMap, so tapping a tab again reuses the same object.
		transaction.replace(R.id.layout_info, fragment);
		for (Iterator<?> iterator = fragmentMap.entrySet().iterator(); iterator.hasNext();) {
			@SuppressWarnings("unchecked")
			Map.Entry<Object, TextView> objectTextViewEntry = (Map.Entry<Object, TextView>) iterator.next();
			if (fragment == objectTextViewEntry.getKey()) {
				if(!isAdd){
					objectTextViewEntry.getValue().setTextColor(getResources().getColor(R.color.cor11));
					objectTextViewEntry.getValue().setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
				}
			}else{
				objectTextViewEntry.getValue().setTextColor(getResources().getColor(R.color.cor2));
				objectTextViewEntry.getValue().setBackgroundDrawable(null);
			}
		}
		// The commit goes through even after the state is saved, and executePendingTransactions
		// applies it at once so the fragment is attached when this method returns.
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}
	/**
	 * In edit mode the left title button goes to the current fragment instead of closing the
	 * screen.
	 */
	public void onLeftButtonClick(View v) {
		if(isEditing){
			if(iTabFragment!=null)iTabFragment.onLeftButtonClick(v);
		}else{
			finish();
		}
	}
	
	/**
	 * Tabs only respond outside edit mode, because setEdit(true) makes them unclickable; each
	 * fragment is created on its first tap and reused after that.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_info:{
				if(infoFragment==null)infoFragment=new PayrollInfoFragment();
				showFragment(infoFragment,tab_info);
				break;
			}
			case R.id.tab_sales_commission_target:{
				if(salesCommissionTargetFragment==null)salesCommissionTargetFragment=new SalesCommissionTargetFragment();
				showFragment(salesCommissionTargetFragment,tab_sales_commission);
				break;
			}
		}
	}
	
	/**
	 * Results go only to the current tab's fragment, never to the hidden one.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(iTabFragment!=null) iTabFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void setTitle(String title) {
		((TextView)findViewById(R.id.title)).setText(StringUtil.toString(title));
	}

	@Override
	public void setSaveListenter(OnClickListener listener) {
		getSaveView().findViewById(R.id.button2).setOnClickListener(listener);
	}
	
	public View getSaveView(){
		return this._saveBtnView;
	}

	/**
	 * Entering edit mode shows the save bar, locks the tabs and hides the menu button; leaving it
	 * hides the save bar and drops its click listener.
	 */
	@Override
	public void setEdit(boolean enable) {
		isEditing=enable;
		boolean btnEnable=!enable;
		tab_info.setClickable(btnEnable);
		tab_sales_commission.setClickable(btnEnable);
		getSaveView().setVisibility(enable ? View.VISIBLE : View.GONE );
		if(enable){
			setMenu1(null);
		}else{
			setSaveListenter(null);
		}
	}
	@Override
	public boolean isEditing() {
		return isEditing;
	}
	@Override
	public Intent getIntentDate() {
		return this.getIntent();
	}

	@Override
	public PayrollParamData getParamData() {
		return paramData;
	}
	
	/**
	 * A null action hides the last shown button. A non-empty title uses button4 with text and an
	 * icon, and an empty title uses the icon-only button3. In both cases a click opens a popup
	 * built from the child actions when there are any, and otherwise runs the action's own
	 * listener.
	 */
	@Override
	public void setMenu1(final TitleBarAction action) {
		if(action == null){
			if(menuBtn1!=null)menuBtn1.setVisibility(View.GONE);
		}else{
			if(!StringUtil.isEmpty(action.getTitle())){
				menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button4);
				menuBtn1.setVisibility(View.VISIBLE);
				((TextView)menuBtn1.findViewById(R.id.title_textview1)).setText(action.getTitle());
				menuBtn1.findViewById(R.id.imageView1).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
				menuBtn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The child list is read at click time and the popup is rebuilt on every
						// click.
						if (action.getChildActions() != null) {
							_popupwindowMenu = new PopupwindowMenu(
									getMenuList(action.getChildActions()),
									PayrollInfoActivity.this,
									new PopupwindowMenu.MenuItemClickListener() {
										@Override
										public void onMenuItemClickListener(int position) {
											// position indexes the same child list getMenuList was
											// built from, so menu row i runs child i.
											if (action.getChildActions().get(position) != null
													&& action.getChildActions().get(position).getIActionClickListener() != null) {
												action.getChildActions().get(position) .getIActionClickListener().OnActionClick();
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
			}else{
				menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
				menuBtn1.setVisibility(View.VISIBLE);
				menuBtn1.findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
				menuBtn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (action.getChildActions() != null) {
							_popupwindowMenu = new PopupwindowMenu(
									getMenuList(action.getChildActions()),
									PayrollInfoActivity.this,
									new PopupwindowMenu.MenuItemClickListener() {
										@Override
										public void onMenuItemClickListener(int position) {
											if (action.getChildActions().get(position) != null
													&& action.getChildActions().get(position).getIActionClickListener() != null) {
												action.getChildActions().get(position) .getIActionClickListener().OnActionClick();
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
	}
	/**
	 * Each TopMenuItem takes its list index as id, plus the child's list-bar image and title; a
	 * null list throws NullPointerException.
	 */
	private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> a) {
		ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
		for (int i = 0; i < a.size(); i++) {
			TitleBarAction e = a.get(i);
			list.add(new TopMenuItem(i, e.getListBarImage()
					.getImageDrawableResources(), e.getTitle()));
		}
		return list;
	}
	
	@Override
	public void setNoRecord(boolean visible) {
		noRecordView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * showFragment passes null here, which hands StringUtil.toString the noRecords string as its
	 * fallback.
	 */
	@Override
	public void setNoRecordPrompt(String msg) {
		((TextView)noRecordView.findViewById(R.id.commonview_tv_norecord)).setText(StringUtil.toString(msg,getString(R.string.noRecords)));
	}
	@Override
	public void saveRecentVisit(RecentVisit recentVisit) {
		// Null visits are dropped without saving.
		if(recentVisit!=null)saveRecentVisitMessage(recentVisit);
	}

	@Override
	public Activity getContext() {
		return this;
	}
}

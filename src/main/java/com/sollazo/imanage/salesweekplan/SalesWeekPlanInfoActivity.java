/*
 * Screen for creating or viewing one weekly sales plan, using a basic-info tab and an approval
 * tab. onCreate picks new or existing mode from the plan id extra, then always fetches the plan
 * record from the server. onHandlerMessage stores the record in _info, sets the more button and,
 * for a new plan, builds the subject label before calling updateView. updateView builds the two
 * tabs once through initTabHost, which passes _info to both fragments in one shared bundle. After
 * that it only toggles the info fragment's edit flag and the tab strip.
 */
package com.sollazo.imanage.salesweekplan;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.salesweekplan.fragment.SalesWeekPlanApprovalFragment;
import com.sollazo.imanage.salesweekplan.fragment.SalesWeekPlanInfoFragment;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.salesweekplan.SalesWeekPlanInfoRequest;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanInfo;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SalesWeekPlanInfoActivity extends BaseTabActivity{

	public static final String TAG_INFO="SalesWeekPlanInfo";
	
	public static final String TAG_PLAN_ID="planId";
	
	private static final int METHOD_GET_INFO=100;
	
	public ViewGroup _approvalBottomLayout;
	
	/**
	 * Read and cleared by fragments and the back button; true while the info tab accepts input.
	 */
	public boolean _isEditNow=false;
	
	/**
	 * True when no plan id was passed, meaning the screen builds a new plan rather than showing a
	 * stored one.
	 */
	public boolean _isNweRecord=true;
	
	private Bundle _bundle;
	private BaseFragment _basicFragment;
	
	public SalesWeekPlanInfo _info;
	
	private SalesWeekPlanInfoRequest _request=new SalesWeekPlanInfoRequest();
	
	private ViewGroup _moreBut;
	private ViewGroup _saveBut;
	
	/**
	 * Guards initTabHost so the two tabs are added only once; updateView branches on it.
	 */
	private boolean isInitTab=false;
	
	/**
	 * Set once the server reply has filled _info, so onResume can build tabs that were skipped.
	 */
	private boolean isInfoLoaded=false;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_approvalBottomLayout=(ViewGroup) findViewById(R.id.footer_layout);
		_moreBut=(ViewGroup) findViewById(R.id.button3);
		// The save bar and the tab strip are also hidden at first, until the server reply decides
		// what to show.
		_moreBut.setVisibility(View.GONE);//默认加载时不显示更多图标
		_saveBut=(ViewGroup) findViewById(R.id.saveBar);
		_saveBut.setVisibility(View.GONE);
		_tabWidgetLayout.setVisibility(View.GONE);
		
		_bundle=new Bundle();
		_info=new SalesWeekPlanInfo();
		String planId=getIntent().getStringExtra(TAG_PLAN_ID);
		// An absent id becomes whatever StringUtil.toString yields; the fetch still runs, so the
		// server's reply seeds the defaults for a new plan.
		_request.setPlanId(StringUtil.toString(planId));
		
		if(StringUtil.isEmpty(planId)){
			_isNweRecord=true;
			_isEditNow=true;
			
			setTitle(getResources().getString(R.string.sales_week_plan_info_add_title));
			requestByXML(METHOD_GET_INFO);
		}else{
			_isNweRecord=false;
			_isEditNow=false;
			
			// An existing plan starts with an empty title, since nothing here sets one for it.
			_titleTV.setText("");
			requestByXML(METHOD_GET_INFO);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A reply that arrived while the screen was in the background builds the tabs now.
		if(isInfoLoaded&&!isInitTab){
			initTabHost();
			if(_isNweRecord){
				updateView(true);
			}
		}
	}

	/**
	 * Builds a short month-day label with leading zeros dropped, using the localized month and day
	 * suffixes. For example, March 7 formats as "03" and "07", which become "3" and "7" followed
	 * by those suffixes. A two-digit value that starts with zero has only that one zero, so
	 * replace removes just the leading digit. A null date returns an empty string.
	 */
	public  static String getDateMonthDayStringFromDate(Date d){
		String result="";
		if(d!=null){
			SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
			SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
			String month=monthFormat.format(d);
			String day=dayFormat.format(d);
			if(month.startsWith("0")){
				month=month.replace("0", "");
			}
			if(day.startsWith("0")){
				day=day.replace("0", "");
			}
			result=month+MainApplication.getInstance().getString(R.string.month)+day+MainApplication.getInstance().getString(R.string.day);
		}
		return result;
	}
	
	@Override
	public void onHandlerMessage(int requestId, int responseCode,
			Object obj) {
		// Runs for every reply, including failures; when responseCode is zero or below, nothing
		// else happens.
		dismissProgressDialog();
		if(responseCode > 0){
			SalesWeekPlanInfoResponse response=(SalesWeekPlanInfoResponse) obj;
			// The condition also assigns _info, so a reply without a record leaves _info null
			// before the message shows.
			if(null==response||null==(_info=response.getRecord())){
				displayMessage(R.string.noRecords);
				return ;
			}
			
			switch (requestId) {
			case METHOD_GET_INFO:
				
				_info=response.getRecord();
				isInfoLoaded=true;
				
				// The more button is shown only for an existing plan the server marks as editable;
				// a missing flag counts as false.
				if(_isNweRecord){
					_moreBut.setVisibility(View.INVISIBLE);
				}else if(StringUtil.toBoolean(_info.getEditAllowed(), false)){
					_moreBut.setVisibility(View.VISIBLE);
				}else{
					_moreBut.setVisibility(View.INVISIBLE);
				}
				
				if(_isNweRecord){
					// The subject label for a new plan reads like "3月7日~3月13日" plus the module
					// name, using whatever the month and day strings hold, and adds the
					// responsible names in parentheses when present.
					String labelTemplate=SalesWeekPlanInfoActivity.getDateMonthDayStringFromDate(DateUtil.getDateFromString(_info.getStartDate()))+"~"
							+SalesWeekPlanInfoActivity.getDateMonthDayStringFromDate(DateUtil.getDateFromString(_info.getEndDate()))
							+this.getString(R.string.module_name_sales_weekly_plan);
					if(!StringUtil.isEmpty(_info.getResps())){
						labelTemplate=labelTemplate+"("+StringUtil.toString(_info.getResps())+")";
					}
					_info.setPlanSubjectLabel(labelTemplate);
					updateView(true);
				}else{
					updateView(false);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onLeftButtonClick(View pView) {
		
		// On the info tab of an existing plan that is being edited, back leaves edit mode and
		// redraws the fragment. In every other case it closes the screen.
		if(_mTabManager.getCurrentFragment() instanceof SalesWeekPlanInfoFragment&&!_isNweRecord
				&&((SalesWeekPlanInfoFragment) _mTabManager.getCurrentFragment())._isEdite){
			_isEditNow=false;
			((SalesWeekPlanInfoFragment) _mTabManager.getCurrentFragment())._isEdite=false;
			((SalesWeekPlanInfoFragment) _mTabManager.getCurrentFragment()).updateViewData();
		}else{			
			finish();
		}
	}
	
	public void setTitle(String title){
		try {
			_titleTV.setText(StringUtil.toString(title));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both new and existing plans hit the same action; _request carries the plan id.
	 */
	private void requestByXML(int requestId) {
		showProgressDialog();
		
		String url="m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek";
		
		NetWorkUtil.requestByXML(SalesWeekPlanInfoActivity.this,getNetWorkRequestHandler(),requestId, url, _request,SalesWeekPlanInfoResponse.class);
	}
	
	/**
	 * pIsEdite is pushed into the info fragment's _isEdite flag. The tab strip stays hidden only
	 * while a new plan is edited, because the approval tab means nothing before the plan exists.
	 * The fragment redraws only while it is visible.
	 */
	public void updateView(boolean pIsEdite){
		
		if(isInitTab){
			if(_mTabManager.getCurrentFragment() instanceof SalesWeekPlanInfoFragment){
				_basicFragment=(BaseFragment) _mTabManager.getFragmentbyTag(SalesWeekPlanInfoFragment.TAG);
				((SalesWeekPlanInfoFragment)_basicFragment)._isEdite=pIsEdite;
				
				if(pIsEdite){
					if(_isNweRecord){
						_tabWidgetLayout.setVisibility(View.GONE);
					}else{
						_tabWidgetLayout.setVisibility(View.VISIBLE);
					}
				}else{
					_tabWidgetLayout.setVisibility(View.VISIBLE);
				}
				if(((SalesWeekPlanInfoFragment)_basicFragment).isVisible()){
					((SalesWeekPlanInfoFragment)_basicFragment).updateViewData();
				}
			}
		}else{
			if(_isNweRecord){
				// Tabs are built only while the activity is in the foreground. Otherwise isInitTab
				// stays false, and onResume builds them later.
				if(CommonUtil.isForeground(SalesWeekPlanInfoActivity.this)){
					initTabHost();
					// Re-entering with isInitTab now set applies edit mode to the freshly built info
					// tab.
					updateView(true);
				}
			}else{
				if(CommonUtil.isForeground(SalesWeekPlanInfoActivity.this)){
					initTabHost();
				}
			}
		}
	}
	
	private void initTabHost() {
		View _basicInfoTab = LayoutInflater.from(this).inflate(
				R.layout.tabmini, null);
		TextView _basicInfoTV = (TextView) _basicInfoTab
				.findViewById(R.id.tab_label);
		_basicInfoTV.setText(R.string.base_info);
		View _basicInfoTabHost = _basicInfoTab
				.findViewById(R.id.relativeLayout1);
		_basicInfoTabHost
				.setBackgroundResource(R.drawable.tabmini_left);
		
		View _approvalInfoTab=LayoutInflater.from(this).inflate(
				R.layout.tabmini, null);
		TextView _approvalInfoTV=(TextView) _approvalInfoTab.findViewById(R.id.tab_label);
		_approvalInfoTV.setText(R.string.approvalInfo);
		View _approvalInfoTabHost=_approvalInfoTab.findViewById(R.id.relativeLayout1);
		_approvalInfoTabHost.setBackgroundResource(R.drawable.tabmini_right);
		
		// _info is serialized into the single bundle that both tabs receive, so it must be filled
		// in before this runs.
		_bundle.putSerializable(TAG_INFO, _info);
		
		_mTabManager.addTab(_tabHost.newTabSpec(SalesWeekPlanInfoFragment.TAG).setIndicator(
						_basicInfoTab), SalesWeekPlanInfoFragment.class,_bundle);
		_mTabManager
				.addTab(_tabHost.newTabSpec(SalesWeekPlanApprovalFragment.TAG).setIndicator(
						_approvalInfoTab), SalesWeekPlanApprovalFragment.class, _bundle);
		// Selects the basic-info tab and makes its fragment the listener for base tab events.
		_tabHost.setCurrentTab(0);
		_basicFragment=(BaseFragment) _mTabManager.getFragmentbyTag(SalesWeekPlanInfoFragment.TAG);
		_baseTabListener=_basicFragment;
		isInitTab=true;
	}

	public ViewGroup getMoreBut() {
		return _moreBut;
	}

	public ViewGroup getSaveBut() {
		return _saveBut;
	}

	public View geTabWidgetLayout(){
		return _tabWidgetLayout;
	}
}

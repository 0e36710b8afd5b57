/*
 * Hosts one project's screen as a row of tabs: basic info, cost, gantt, dashboard, deliverables,
 * milestones, issues, risk, evaluation and comments. onCreate picks create mode when the intent
 * has no extras, or detail mode with the job id taken from the extras, then opens tab 0. Every tab
 * change goes through switchFragment. It first resets the title bar buttons with setMenu, then
 * calls changeFragment, which swaps the fragment into R.id.contentview and records the tab in
 * _currentTV. The right button, search, back key and web view lookup all branch on _currentTV. Web
 * tabs call show() and hide() to slide the title bar and tab strip in and out, and a milestone
 * pick goes out to SelectObjectOnLineInfoActivity and comes back into the current web view as a
 * JavaScript call.
 */
package com.sollazo.imanage.newproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.comment.CommentInfoActivity;
import com.sollazo.imanage.comment.fragment.CommonCommentListFragment;
import com.sollazo.imanage.common.listener.CommonCommentCallBackListener;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.newproject.fragment.DeliverablesProjectListFragment;
import com.sollazo.imanage.newproject.fragment.NewProjectGantWebViewFragment;
import com.sollazo.imanage.newproject.fragment.NewProjectProInfoFragment;
import com.sollazo.imanage.newproject.fragment.NewProjectTotalWebViewFragment;
import com.sollazo.imanage.newproject.fragment.NewProjectWebViewFragment;
import com.sollazo.imanage.newproject.fragment.NewprojectCostFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the popup menu callback, the activity takes the form callbacks (milestone select, jumps
 * to risk, issue, milestone or charter) and the show/hide calls that the web tabs make.
 */
public class NewProjectProInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener,CustomFormListener,ShowOrHideTtitleBar {
	/**
	 * 最外层
	 */
	public RelativeLayout _titleBar; 
	public TextView _title;
	/**
	 * This is the R.id.button3 view, so setMenu's changes to button3 also change this field's
	 * visibility.
	 */
	public ViewGroup _moreBut;
	/**
	 * 详情导航
	 */
	private HorizontalScrollView scrollView;
	/**
	 * The save bar. Besides holding the save button, its visibility acts as the "editing" flag
	 * that onKeyDown reads.
	 */
	private ViewGroup _ButtomView;
	private TextView tv_productinfo;
	private TextView tv_gantt;
	private TextView tv_totalview;
	private TextView tv_deliverable;
	private TextView tv_milestone;
	private TextView tv_question;
	private TextView tv_cost;
	private TextView tv_risk;
	private TextView tv_evaluation;
	private TextView tv_comment;
	
	/**
	 * Created once in onCreate and reused for tab 0; edit, save and delete from the menu are all
	 * forwarded to it.
	 */
	private NewProjectProInfoFragment _newProjectInfoFragment;
	private NewprojectCostFragment _costfragment;
	
	private NewProjectWebViewFragment _riskfragment;
	private NewProjectWebViewFragment _questionfragment;
	
	private NewProjectGantWebViewFragment _gantt_webfragment;
	private CommonCommentListFragment _commentfragment;
	private NewProjectTotalWebViewFragment _totalview_webfragment;
	private NewProjectWebViewFragment _evalutionfragment;
	private DeliverablesProjectListFragment _deliverablesprojectlistfragment;
	/**
	 * Same class as the deliverables list, but switched to milestone mode by setMilestone(true),
	 * so two separate instances exist.
	 */
	private DeliverablesProjectListFragment _milestonelistfragment;
	
	/**
	 * The tab view of the last fragment committed without error. It is null until the first
	 * successful changeFragment and is always compared by identity.
	 */
	private TextView _currentTV;
	private FragmentTransaction _fragmentTransaction;
	private FragmentManager _fragmentManager;

	public static final String FLAG_DETAIL = "detail";
	public static final String FLAG_JOBID = "JobId";
	public static final String FLAG_JOBRESPON = "JobRespon";
	public static final String _URL_SHOW = "m/mProject.do?method=doShowProjectToApp&isNewInterface=true";
	/**
	 * Sent by startMilestoneSelect and checked in onActivityResult to recognise the milestone pick
	 * result.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	
	/**项目id*/
	public String _JobId;
	/**
	 * Read from the extras only in detail mode; in create mode it stays null, like _JobId.
	 */
	public String _JobRespon;
	
	/**
	 * The last relative URL built by switchFragment; it is overwritten on each visit to a web tab.
	 */
	private String url;
	
	private Intent intent;
	
	protected PopupwindowMenu _popupwindowMenu;
	
	/**
	 * Keys of the popup menu items; onMenuItemClickListener switches on them.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newproject_info);
		// initView assigns the intent field, so it must run before the extras check below.
		initView();

		_newProjectInfoFragment = new NewProjectProInfoFragment();
		// 判断是否有Intent
		if (intent.getExtras() == null) {
			_title.setText(R.string.CreateProject);
			_moreBut.setVisibility(View.GONE);
			_ButtomView.setVisibility(View.VISIBLE);
		} else {
			_title.setText(R.string.detailProject);
			_moreBut.setVisibility(View.VISIBLE);
			_JobId = (String) intent.getSerializableExtra(FLAG_JOBID);
			_JobRespon = (String) intent.getSerializableExtra(FLAG_JOBRESPON);
			_ButtomView.setVisibility(View.GONE);
		}
		// Opens the basic info tab; this also sets _currentTV, so a tap on that tab right away is
		// ignored.
		switchFragment(0);
		// The evaluation tab is always hidden after onCreate, although switchFragment still
		// handles index 8.
		tv_evaluation.setVisibility(View.GONE);
	}

	private void initView() {
		intent = getIntent();
		// 获取titleBar
		_titleBar = (RelativeLayout) findViewById(R.id.relativeLayout1);
		_title = (TextView) _titleBar.findViewById(R.id.title);
		// 顶部栏右上角more
		_moreBut = (ViewGroup) _titleBar.findViewById(R.id.button3);
		_moreBut.findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_more));

		_ButtomView = (ViewGroup) findViewById(R.id.savebottombar);
		tv_productinfo = (TextView) findViewById(R.id.tv_productinfo);
		tv_gantt = (TextView) findViewById(R.id.tv_gantt);
		tv_totalview = (TextView) findViewById(R.id.tv_totalview);
		
		tv_deliverable = (TextView) findViewById(R.id.tv_deliverable);
		tv_milestone = (TextView) findViewById(R.id.tv_milestone);
		// Deliverable and milestone tabs are shown only when the account's icon list has an entry
		// named DeliverableModule; the list is scanned once per call.
		tv_deliverable.setVisibility(isShowDeliverableTab()?View.VISIBLE:View.GONE);
		tv_milestone.setVisibility(isShowDeliverableTab()?View.VISIBLE:View.GONE);
		tv_question = (TextView) findViewById(R.id.tv_question);
		tv_cost = (TextView) findViewById(R.id.tv_cost);
		tv_risk = (TextView) findViewById(R.id.tv_risk);
		tv_evaluation = (TextView) findViewById(R.id.tv_evaluation);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		scrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);
		// Gantt and dashboard fragments are created here in advance, unlike the other tabs, which
		// are created on first visit; switchFragment still sets their URL on every visit.
		_gantt_webfragment = NewProjectGantWebViewFragment.newInstance(_JobId);
		_totalview_webfragment = NewProjectTotalWebViewFragment.newInstance(_JobId);
	}
	
	/**
	 * Only read the first time onRightButtonClick builds the popup; later changes to the menu come
	 * from onHideDeletePreject.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> topCenterList = new ArrayList<TopMenuItem>();
		topCenterList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		topCenterList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
		return topCenterList;
	}
	@Override
	public void onMenuItemClickListener(int key) {
		// Edit puts the info fragment into edit mode through updateView; Delete hands the deletion
		// to the fragment; any other key does nothing.
		switch (key) {
		case KEY_EDIT:
			updateView(true);
			break;
		case KEY_DELETE:
			_newProjectInfoFragment.DeleteProject();
			break ;
		default:
			break;
		}
	}
	
	/**
	 * Only true does anything. Leaving edit mode is handled in onKeyDown, which calls
	 * updateViewData(false) directly.
	 */
	public void updateView(boolean isUpdate)
	{
		if(isUpdate){
		_newProjectInfoFragment.updateViewData(isUpdate);
		_moreBut.setVisibility(View.GONE);
		_ButtomView.setVisibility(View.VISIBLE);
		}
	}
	
	public void onSaveButtonClick(View v)
	{
		_newProjectInfoFragment.clickSave();
	}
	
	public ViewGroup getSaveButton()
	{
		return _ButtomView;
	}
	
	public ViewGroup getMoreButton()
	{
		return _moreBut;
	}
	
	/**
	 * On the cost tab the right button runs the cost fragment's menu action 0 instead of the
	 * popup. Elsewhere the popup is built once, cached, and shown only if it isn't already
	 * showing.
	 */
	public void onRightButtonClick(View v)
	{
		if(_currentTV==tv_cost && _costfragment!=null){
			_costfragment.onMenuSelected(0);
			return ;
		}
		
		if(_popupwindowMenu==null)
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,this);
		if (!_popupwindowMenu.isShowing())
			_popupwindowMenu.showPopupwindowMenu(v);
		
	}
	
	/**
	 * Replaces the cached popup with an edit-only menu. onRightButtonClick builds a popup only
	 * when the field is null, so Delete stays gone for the rest of this activity.
	 */
	public void onHideDeletePreject()
	{
		ArrayList<TopMenuItem> topCenterList = new ArrayList<TopMenuItem>();
		topCenterList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		_popupwindowMenu = new PopupwindowMenu(topCenterList,this,this);
	}
	
	public void onLeftButtonClick(View v)
	{
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is handled in priority order: leave edit mode first, then, on web tabs,
		// bring the bars back and step back in the page history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Runs only while the save bar is showing and the info fragment is in detail mode.
			if (_ButtomView.isShown()&&_newProjectInfoFragment._isDetial) {
				_newProjectInfoFragment.updateViewData(false);
				_ButtomView.setVisibility(View.GONE);
				_moreBut.setVisibility(View.VISIBLE);
				return true;
			}
			else if (_currentTV == tv_gantt || _currentTV == tv_totalview || _currentTV == tv_evaluation || _currentTV == tv_risk || _currentTV == tv_question || _currentTV == tv_comment) {
				show();
				getCurrentWebView();
				if (null != currentWebView && _titleBar.getVisibility() == View.GONE) {
					boolean canGoBack = currentWebView.canGoBack(); // 获取这个WebView是否可以后退
					currentWebView.getUrl();
					if (canGoBack) {
						currentWebView.goBack(); // 调用后退
						return true;
					} else
						return super.onKeyDown(keyCode, event);

				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 对应项目基本信息
	 * @param v
	 */
	public void onproductinfoOnClick(View v) {
		// Tapping the current tab does nothing; without this check the same fragment would be
		// replaced again and setMenu rerun. Every tab handler below makes the same check.
		if (v == _currentTV)
			return;
		switchFragment(0);
	}
	
	/**
	 * 对应项目甘特
	 * @param v
	 */
	public void onganttOnClick(View v) {
		if (v == _currentTV)
			return;
		// Gantt is index 2. Indexes are the case labels shared by switchFragment and setMenu, not
		// the tabs' order on screen.
		switchFragment(2);
	}
	
	/**
	 * 对应项目看板
	 * @param v
	 */
	public void ontotalviewOnClick(View v) {
		if (v == _currentTV)
			return;
		// Dashboard is index 5, and the handlers below likewise map cost to 1, deliverables to 3,
		// milestones to 4, issues to 6, risk to 7, evaluation to 8 and comments to 9.
		switchFragment(5);
	}
	
	/**
	 * 对应项目交付件
	 * @param v
	 */
	public void ondeliverablesClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(3);
	}
	
	/**
	 * 对应项目里程碑
	 * @param v
	 */
	public void onmilestoneClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(4);
	}
	
	/**
	 * 对应项目成本
	 * @param v
	 */
	public void oncostClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(1);
	}
	
	/**
	 * 对应项目风险
	 * @param v
	 */
	public void onriskClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(7);
	}
	
	/**
	 * 对应项目问题
	 * @param v
	 */
	public void onquestionClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(6);
	}
	/**
	 * 对应项目评价
	 * @param v
	 */
	public void onevaluationClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(8);
	}
	/**
	 * 对应项目评论
	 * @param v
	 */
	public void commentClick(View v) {
		if (v == _currentTV)
			return;
		switchFragment(9);
	}

	private void switchFragment(int pos) {
		// setMenu runs before changeFragment, so the title bar buttons change even when the
		// transaction fails and the tab highlight is rolled back.
		setMenu(pos);
		// A new Bundle on each call; only the comment tab puts values in it, and setArguments
		// gives each visit this fresh bundle.
		Bundle mbundle = new Bundle();
		switch (pos) {
		case 0: // 基本信息
			changeFragment(_newProjectInfoFragment, mbundle,tv_productinfo);
			break;
			
		case 1: // 成本
			if(_costfragment==null)
				_costfragment = new NewprojectCostFragment();
			changeFragment(_costfragment, mbundle,tv_cost);
			break;
			
		case 7: // 风险
			 // The URLs are relative paths with _JobId appended as is. Risk, issue and evaluation
			 // take it as projectId; gantt and dashboard take it as jobId.
			 url = "m/projectManagement/Risk/risk.do?method=doShowListForApp&projectId=" + _JobId;
			 if(_riskfragment==null)
				 _riskfragment = new NewProjectWebViewFragment();
			 // setUrl is called on every visit, so a reused fragment always carries the URL built
			 // from the current _JobId.
			 _riskfragment.setUrl(url);
			changeFragment(_riskfragment, mbundle,tv_risk);
			break;
		case 6: // 问题
			url = "m/projectManagement/issue/mIssue.do?method=issueListForApp&projectId=" + this._JobId;
			if(_questionfragment==null)
			_questionfragment = new NewProjectWebViewFragment();
			_questionfragment.setUrl(url);
			changeFragment(_questionfragment, mbundle,tv_question);
			break;
		case 2: // 甘特
			url = "m/projectManagement/mJobChart.do?method=doShowGanttGraphForH5&jobId=" + _JobId;
			_gantt_webfragment.setUrl(url);
			changeFragment(_gantt_webfragment, mbundle,tv_gantt);
			break;
		case 5: // 看板
			url = "m/project/mProject.do?method=doShowDashboard&jobId=" + _JobId + "&isDialog=true";
			_totalview_webfragment.setUrl(url);
			changeFragment(_totalview_webfragment, mbundle,tv_totalview);
			break;
		case 8: // 评价
			url = "projectManagement/performance.do?method=doShowPerformanceInMobile&searchIn=Proj&performanceType=ScoreLevel&projectId=" + _JobId;
			if(_evalutionfragment==null)
				_evalutionfragment = new NewProjectWebViewFragment();
			_evalutionfragment.setUrl(url);
			changeFragment(_evalutionfragment, mbundle,tv_evaluation);
			break;
		case 9: // 评论
			if(_commentfragment==null){
				_commentfragment = new CommonCommentListFragment();
				// setMenu hides button3 for index 9, so the add-comment button stays hidden until
				// this callback reports the comment view as visible.
				_commentfragment.setCommonCommentCallBackListener(new CommonCommentCallBackListener() {
				
					@Override
					public void commentVisibleCallBack(boolean isVisible) {
						_titleBar.findViewById(R.id.button3).setVisibility(isVisible?View.VISIBLE:View.GONE);
					}
				});
			}
			// The same OwnerType and OwnerId pair is sent by the new-comment button that setMenu
			// sets up for index 9.
			mbundle.putString("OwnerType", "Job");
			mbundle.putString("OwnerId", _JobId);
			changeFragment(_commentfragment, mbundle,tv_comment);
			break;
		case 3: // 交付件
			if(_deliverablesprojectlistfragment==null)
				_deliverablesprojectlistfragment = new DeliverablesProjectListFragment();
			changeFragment(_deliverablesprojectlistfragment, mbundle,tv_deliverable);
			break;
		case 4: // 里程碑
			if(_milestonelistfragment==null)
				_milestonelistfragment = new DeliverablesProjectListFragment();
			// Set on every visit. The instance is reused, so the flag stays true from the first
			// visit on.
			_milestonelistfragment.setMilestone(true);
			changeFragment(_milestonelistfragment, mbundle,tv_milestone);
			break;	
		default:
			break;
		}
	}
	
	private void setMenu(int index)
	{
		// Hides every title bar button first, so each tab starts from a bare bar. This also hides
		// the more button that onCreate made visible, since both are R.id.button3.
		_moreBut.setVisibility(View.GONE);
		_titleBar.findViewById(R.id.button4).setVisibility(View.GONE);
		_titleBar.findViewById(R.id.showSearchButton).setVisibility(View.GONE);
		_titleBar.findViewById(R.id.button3).setVisibility(View.GONE);
		switch (index)
		{
		case 0:
			// Tabs 3, 4 and 9 replace button3's icon and listener: give back the more menu's own.
			_moreBut.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
			_moreBut.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onRightButtonClick(v);
				}
			});
			break;
			
		case 1:
			// The cost tab shows button4 with a "details" label in addition to the bare bar.
			_titleBar.findViewById(R.id.button4).setVisibility(View.VISIBLE);
			_titleBar.findViewById(R.id.imageView1).setBackgroundResource(R.drawable.icon_titlebar_2_detailinfo);
			_titleBar.findViewById(R.id.title_textview1).setVisibility(View.VISIBLE);
			((TextView) _titleBar.findViewById(R.id.title_textview1)).setText(R.string.details);
			break;
			
			
			// Deliverables and milestones share the same search and add buttons; their click
			// listeners are set again on each visit and route by _currentTV.
			case 3:
			case 4:
			_titleBar.findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
			_titleBar.findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_search);
			_titleBar.findViewById(R.id.showSearchButton).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					clickSearchButton();
				}
			});
			
			_titleBar.findViewById(R.id.button3).setVisibility(View.VISIBLE);
			_titleBar.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
			_titleBar.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					clickAddButton();
				}
			});
			break;
		// For comments, the add button gets its icon and listener here but stays hidden;
		// commentVisibleCallBack decides when it appears.
		case 9:
			_titleBar.findViewById(R.id.showSearchButton).setVisibility(View.GONE);
			_titleBar.findViewById(R.id.button3).setVisibility(View.GONE);
			_titleBar.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
			//跳转新建评论
			_titleBar.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens CommentInfoActivity for this job, using the same owner pair the
					// comment fragment receives.
					Intent intent = new Intent(NewProjectProInfoActivity.this, CommentInfoActivity.class);
					intent.putExtra("OwnerType", "Job");
					intent.putExtra("OwnerId", _JobId);
					startActivity(intent);
				}
			});
			break;
			default:
				break;
		}
	}
	
	public void onSearchButtonClick(View v)
	{
		// Each list fragment exists whenever its tab is current, because switchFragment creates it
		// before making it current. On other tabs this call does nothing.
		if(_currentTV==tv_deliverable)
			_deliverablesprojectlistfragment.onSearchButtonClick(v);
		
		if(_currentTV==tv_milestone)
			_milestonelistfragment.onSearchButtonClick(v);
	}
	private void clickSearchButton() {
		// Opens the search popup of whichever list tab is current, and does nothing on other tabs.
		if(_currentTV==tv_deliverable)
			_deliverablesprojectlistfragment.showSearchPopupWindow();
		
		if(_currentTV==tv_milestone)
			_milestonelistfragment.showSearchPopupWindow();

    }
	
	public void goToAdvanceSearchPage(View v)
	{
		// Same routing as the search button, for the advanced search page.
		if(_currentTV==tv_deliverable)
			_deliverablesprojectlistfragment.goToAdvanceSearchPage(v);
		
		if(_currentTV==tv_milestone)
			_milestonelistfragment.goToAdvanceSearchPage(v);
	}
	
	private void clickAddButton() {
		// Opens DeliverableInfoActivity with no extras, on both the deliverable and the milestone
		// tab.
		startActivity(new Intent(this, DeliverableInfoActivity.class));

    }
	
	/**
	 * Highlights the target tab first, then commits. executePendingTransactions runs the replace
	 * at once, so a failure surfaces inside this try block. On failure the highlight goes back to
	 * the previous tab and _currentTV keeps its old value. If no tab was current yet, all tabs
	 * stay cleared.
	 */
	private void changeFragment(Fragment fragment, Bundle mbundle,TextView value) {
		
		clearSelect();
		
		value.setBackgroundResource(R.drawable.layerlist_down_line);
		value.setTextColor(getResources().getColor(R.color.cor11));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Enter and exit animations for the replace; the same pair is used for every tab.
		fragmentTransaction.setCustomAnimations(R.anim.left_in,R.anim.left_out);
		try{
			fragment.setArguments(mbundle);
			fragmentTransaction.replace(R.id.contentview, fragment);
			// commitAllowingStateLoss lets a switch happen after the activity's state was saved
			// without an IllegalStateException, at the cost of the change possibly not being
			// restored later.
			fragmentTransaction.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}catch(Exception e)
		{
			if(value!=null && _currentTV!=null){
			_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
			_currentTV.setTextColor(getResources().getColor(R.color.cor11));
			value.setBackgroundDrawable(null);
			value.setTextColor(getResources().getColor(R.color.cor2));
			}
			return;
		}
		
		_currentTV = value;
	}
	
	private void clearSelect()
	{
		// Resets all ten tabs, hidden ones included, to the plain colour cor2 with no underline
		// background.
		tv_productinfo.setBackgroundDrawable(null);
		tv_productinfo.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_gantt.setBackgroundDrawable(null);
		tv_gantt.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_totalview.setBackgroundDrawable(null);
		tv_totalview.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_deliverable.setBackgroundDrawable(null);
		tv_deliverable.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_milestone.setBackgroundDrawable(null);
		tv_milestone.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_question.setBackgroundDrawable(null);
		tv_question.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_cost.setBackgroundDrawable(null);
		tv_cost.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_risk.setBackgroundDrawable(null);
		tv_risk.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_evaluation.setBackgroundDrawable(null);
		tv_evaluation.setTextColor(getResources().getColor(R.color.cor2));
		
		tv_comment.setBackgroundDrawable(null);
		tv_comment.setTextColor(getResources().getColor(R.color.cor2));
	}
	
	/**
	 * 延迟100毫秒后启动Y方向平移动画
	 * @param view 控件
	 * @param fromY 开始Y
	 * @param toY 结束Y
	 * @param duration 时长
	 * @param listener 动画监听(可为null,不设监听)
	 */
	public void setTransYObjectAnimator(final View view, final float fromY, final float toY, final long duration, final AnimationListener listener) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(duration);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
					}
				});
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						if(listener != null){
							listener.onAnimationEnd();
						}
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				animator.start();
			}
		},100);
	}
	
	//当前网页
	private WebView currentWebView;
	/** True from hide() until its slide ends, unless show() runs in between. */
	private boolean _hiding;
	/**
	 * Maps the current tab to its fragment's WebView. Comments and the non-web tabs leave the
	 * previous value untouched.
	 */
	private void getCurrentWebView()
	{
		if(_currentTV == tv_gantt){
			currentWebView = _gantt_webfragment.getWebView();
		}else if(_currentTV == tv_totalview){
			currentWebView = _totalview_webfragment.getWebView();
		}else if(_currentTV == tv_evaluation){
			currentWebView = _evalutionfragment.getWebView();
		}else if(_currentTV == tv_risk){
			currentWebView = _riskfragment.getWebView();
		}else if(_currentTV == tv_question){
			currentWebView = _questionfragment.getWebView();
		}
	}
	@Override
	public void show() {
		// Returns early when already visible. During a running hide() the bar is still VISIBLE, so
		// a show() in that window goes on and keeps the bars from being set GONE.
		if(_titleBar.getVisibility() == View.VISIBLE && !_hiding)
			return;
		_hiding = false;
		
		getCurrentWebView();
		currentWebView.post(new Runnable() {
			@Override
			public void run() {
				_titleBar.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.VISIBLE);
				_titleBar.getParent().requestLayout();
				// Makes both views visible and then slides them down from above. The strip starts
				// above the bar by its own height: with a 48 px bar and a 40 px strip, the bar
				// starts at -48 and the strip at -88.
				setTransYObjectAnimator(_titleBar, -_titleBar.getMeasuredHeight(), 0, 200, null);
				setTransYObjectAnimator(scrollView, -(scrollView.getMeasuredHeight()+_titleBar.getMeasuredHeight()), 0, 200, null);
			}
		});
	}

	@Override
	public void hide() {
		// The mirror of show(). The views are set GONE only when the strip's slide ends, so they
		// keep their layout space while moving out.
		if(_titleBar.getVisibility() == View.GONE)
			return;
		_hiding = true;
		
		getCurrentWebView();
		currentWebView.post(new Runnable() {
			@Override
			public void run() {
				setTransYObjectAnimator(_titleBar, 0, -_titleBar.getMeasuredHeight(), 200, null);
				setTransYObjectAnimator(scrollView, 0, -(scrollView.getMeasuredHeight()+_titleBar.getMeasuredHeight()), 200, new AnimationListener() {
					
					@Override
					public void onAnimationEnd() {
						if(!_hiding)
							return;
						_hiding = false;
						_titleBar.setVisibility(View.GONE);
						scrollView.setVisibility(View.GONE);
					}
				});
			}
		});
	}
	
	/**
	 *动画监听 
	 */
	public interface AnimationListener{
		public void onAnimationEnd();
	}

	/**
	 * 转义单引号字符串中的反斜杠和单引号，null原样返回
	 */
	private static String escapeJsString(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on the milestone request code and a result code equal to 200; other results
		// are ignored.
		if(requestCode == REQUESTCODE_ONLINEACTIVITY){
			if(200 == resultCode){
				@SuppressWarnings("unchecked")
				HashMap<String, String> requstTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
				final String fieldId = requstTag.get("fieldId");
				final String selectName = data.getStringExtra("selectName");
				final String selectNameId = data.getStringExtra("selectNameId");
				getCurrentWebView();
				final WebView webView = currentWebView;
				if (webView != null) webView.post(new Runnable() {
					@Override
					public void run() {
						// Builds setMilestone('name|id') with both parts escaped, so a quote in
						// the name can't end the JS literal. Example: O'Neil and 7 give
						// setMilestone('O\'Neil|7'). A null value is concatenated as the text
						// null.
						String js = "javascript:setMilestone('"+ escapeJsString(selectName) +"|"+ escapeJsString(selectNameId) +"')";
						// Runs in whichever WebView getCurrentWebView cached last, posted to that
						// view's queue.
						webView.loadUrl(js);
					}
				});
			}
		}
	}

	@Override
	public void startCustomFormActivity(String pobApiname) {
	}

	@Override
	public void startMilestoneSelect(String fieldId, String objectId) {
		// objectId is sent as the "selectName" extra with object type "Mileston". The result comes
		// back to onActivityResult under REQUESTCODE_ONLINEACTIVITY.
		HashMap<String, String> requstTag = new HashMap<String, String>();
		requstTag.put("milestoneparam", fieldId);
		Intent intent = new Intent(this, SelectObjectOnLineInfoActivity.class);
		intent.putExtra("requestTag", requstTag);
		intent.putExtra("selectName", objectId);
		intent.putExtra("objectType","Mileston");
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}
	
	/**
	 * 判断底下是否显示交付件导航
	 * @return
	 */
	private boolean isShowDeliverableTab()
	{
		// Looks for an icon whose module name is DeliverableModule and stops at the first match;
		// an empty list gives false.
		List<BaseIcon> icons = MainApplication.getInstance().getAccount().getBaseIconsNOAttention(this);
		for(int i = 0; i < icons.size(); i++){
			if(icons.get(i).getModuleName().equals("DeliverableModule")){
				return true;
			}
		}
		return false;
	}
	
	public String getTitleValue()
	{
		// Returns the trimmed title text, which onCreate sets to the create or detail string
		// depending on the mode.
		return _title.getText().toString().trim();
	}
	
	@Override
	public void startGoRisk() {
		// runOnUiThread makes switchFragment, which touches views and fragments, run on the UI
		// thread whichever thread calls this; from the UI thread it runs at once.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//跳转到风险相关tab	
				switchFragment(7);
			}
		});
	}

	@Override
	public void startGoQuestion() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//跳转到问题相关tab	
				switchFragment(6);
			}
		});
		
	}

	@Override
	public void startGoProjectChart() {
		//跳转到项目章程
		Intent intent = new Intent(this, ProjectCharterInfoActivity.class);
		// Unlike the other start methods, this one starts the charter screen directly without
		// runOnUiThread, passing _JobId as "ProjectId".
		intent.putExtra("ProjectId", _JobId);
		this.startActivity(intent);
	}
	
	@Override
	public void startGoMilestone() {
		// Switches to the milestone tab, index 4, on the UI thread, in the same way as startGoRisk
		// and startGoQuestion.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//跳转到里程碑相关tab	
				switchFragment(4);
			}
		});

	}

}

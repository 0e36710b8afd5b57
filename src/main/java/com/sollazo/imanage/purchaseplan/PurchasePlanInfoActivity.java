/*
 * Hosts one purchase plan on three tabs (basic info, product lines and approval) and swaps the
 * matching fragment into a single container when a tab title is clicked. The plan id comes in the
 * intent under PLANID and is kept in _planId. That id is used to delete the plan, to create a
 * product line and to submit the plan for approval. Fragments report their state back through
 * setActivityViewVisible, which decides whether the save bar, the more button, the approval tab
 * and the footer approval buttons are shown. The title-bar right button opens a popup menu that
 * depends on the type of the fragment on screen, and the item keys route to edit, delete, add or
 * scan. Delete first asks for confirmation, then sends a network request, and a successful reply
 * closes the activity.
 */
package com.sollazo.imanage.purchaseplan;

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
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.listener.IApprovalCustomButtonKey;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.SelectorImageView;
import com.sollazo.imanage.purchaseplan.fragment.PurchasePlanApprovalFragment;
import com.sollazo.imanage.purchaseplan.fragment.PurchasePlanInfoFragment;
import com.sollazo.imanage.purchaseplan.fragment.PurchasePlanProductListFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanInfoDeleteRequest;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanInfoResponse;

import java.util.ArrayList;

/**
 * TabActivity：采购申请单的基本信息、产品明细、审批界面，都在这里切换
 */
public class PurchasePlanInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener {

	/**
	 * Request code for the delete call. onHandlerMessage checks for it and closes the screen after
	 * a successful delete.
	 */
	private static final int METHOD_DELETE = 101;
	/**
	 * Keys given to each TopMenuItem and matched in onMenuItemClickListener. Edit and scan are
	 * passed on to the current fragment as onMenuSelected(KEY_EDIT) and onMenuSelected(KEY_SCAN).
	 */
	private static final int KEY_EDIT = 1, KEY_DELETE = 2, KEY_ADD = 3;
	public static final int KEY_SCAN = 4;
    /**
     * Chooses which items getTopCenterList builds: 1 gives edit and delete, 2 gives add and scan.
     */
    private static final int TYPE_POPUPWINDOW_INFO = 1;  
    private static final int TYPE_POPUPWINDOW_PRODUCT = 2;  
    public static final String FORMID = "formId";
    public static final String FORMTYPEID = "formTypeId";
	/**
	 * Intent extra key for the plan id. The list screen, this activity and the new product line
	 * intent all use it.
	 */
	public static final String PLANID = "PlanId";
	//顶部的Title信息
	private TextView _tabInfoTV, _tabProductTV, _tabApprovalTV,_titleTV;
	//当前的TextView
	private TextView _currentTV;
	public HorizontalScrollView _horizontalScrollView;
	//更多的ImageView
	private ViewGroup _moreLayout;
	protected PopupwindowMenu _popupwindowMenuInfo;  //弹出的更多选项
	protected PopupwindowMenu _popupwindowMenuProduct;  //弹出的更多选项
	
	//各Tab对应的Fragment
	private BaseApproveFragment _infoFragment;
	private BaseApproveFragment _productFragment;
	private BaseApproveFragment _approvalFragment;
	// Fragment
	private BaseFragment _currentFragment;
	private FragmentManager _fragmentManager;
	//申请单的ID
	public String _planId;
	//删除确认框
	private CustomDialogNoTitle _detailDialog;
	/**
	 * Plan field ids, each holding a fixed id string that getId returns.
	 */
	public static enum PlanIds{
		STATUS("-2400002"),PLANNO("-2400003"), TYPE("-2400004"),
		CURRENCY("-2400005"), REQUESTOR("-2400006"), COMPANYGROUPS("-2400007"),
		RESPONSIBLE("-2400008"), RESPGROUPS("-2400009"), ENABLECOMPARE("-2400013"),
		DEFAULTAPPROVERGROUP ("-2400014"), APPROVERS ("-2400015");
		private PlanIds(String id){
			this.id = id;
		}
		private String id;
		public String getId(){
			return id;
		}
	}
    /**
     * Footer that holds the approval buttons. setFooterViewVisible fills it through
     * CommonApprovalHelper and shows it only when the plan is not in save mode.
     */
    private ViewGroup _footerLayout;
    /**
     * Save bar. Its button2 gets a click handler from setSaveButtonClickListener.
     */
    private ViewGroup _saveLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaseplan_info_tab_layout);
		// initView must come before initData, because initData makes _tabInfoTV the current tab
		// title.
		initView();
		initData();
	}

	/** 界面UI初始化控件 */
	private void initView() {
		_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);
		//顶部的相关信息
		_tabInfoTV=(TextView) findViewById(R.id.tab_tv_info);
		_tabProductTV=(TextView) findViewById(R.id.tab_tv_product);
		_tabApprovalTV=(TextView) findViewById(R.id.tab_tv_approval);
		_titleTV = (TextView) findViewById(R.id.title);
		_moreLayout = (ViewGroup) findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		//最下面显示出更多的布局信息
		_footerLayout = (ViewGroup) findViewById(R.id.footer_layout);
        //保存的标题也在这里
        _saveLayout = (ViewGroup) findViewById(R.id.save_layout);;
	}

	/** 初始化数据信息 */
	private void initData() {
		// This is null when the screen is opened from the list's new-plan button, which sends no
		// PLANID extra.
		_planId = getIntent().getStringExtra(PurchasePlanInfoActivity.PLANID);
		_fragmentManager = getSupportFragmentManager();
		//动态添加
		_infoFragment = new PurchasePlanInfoFragment();
		_productFragment = new PurchasePlanProductListFragment();
		_approvalFragment = new PurchasePlanApprovalFragment();
		//默认显示的界面
		_currentTV = _tabInfoTV;
		switchFragment(_infoFragment, null);
	}
	/**
	 * 切换Fragment时是动态创建，并替换到linearlayout的framelayout中去的
	 * */
	public void switchFragment(BaseFragment targetFragment,View tv) {
		if (null != tv) {// 设置标题的Title
			if (tv == _currentTV)
				return;
			if (targetFragment == _currentFragment) {
				return;
			}
			//设置第一个点击按钮的背景信息
			tv.setBackgroundResource(R.drawable.layerlist_down_line);
			((TextView) tv).setTextColor(getResources().getColor(R.color.cor11));
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}
		FragmentTransaction transaction = _fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		// A new empty Bundle is set on every switch, so a fragment never receives arguments from
		// this activity.
		Bundle bundle = new Bundle();
        try {
		    targetFragment.setArguments(bundle);
            transaction.replace(R.id.linearlayout1, targetFragment);
            transaction.commit();
        }catch (Exception e){
            //切换失败时恢复原来的标题样式
            if (tv!=null&&_currentFragment!=null) {
                _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _currentTV.setTextColor(getResources().getColor(R.color.cor11));
                tv.setBackgroundDrawable(null);
                ((TextView) tv).setTextColor(getResources().getColor(R.color.cor2));
            }
            return;
        }
		// Reached only when commit did not throw. commit is asynchronous, so the new fragment's
		// views may not exist yet when _currentFragment is assigned.
		_currentFragment = targetFragment;
		if (null != tv) {
			_currentTV = (TextView) tv;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当前的Fragment通知给它
        _currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onHandlerMessage(int method, int failure, Object obj) {
		dismissProgressDialog();
		// A failure value of zero or less counts as an error and shows the no-records message. A
		// positive value after METHOD_DELETE means the plan was removed, so the screen closes.
		if (failure <= 0) {
			displayMessage(R.string.noRecords);
		} else {
			if(method==METHOD_DELETE){
				finish();
			}
		}
	}

	/** 订单单信息：点击订单信息 */
	public void onTabInfoOnClickListener(View tv) {
		// Puts the more icon back, because the product tab replaces it with the add icon.
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		setMoreBtnVisible(false);
		switchFragment(_infoFragment, tv);
	}
	//设置更多按钮的可见性
	public void setMoreBtnVisible(boolean visible){
		_moreLayout.setVisibility(visible?View.VISIBLE:View.GONE);
	}
	/** 产品明细：点击订单明细 */
	public void onTabProductOnClickListener(View tv) {
		// The icon shows add, but onRightButtonClick still opens the product popup with both add
		// and scan.
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
		setMoreBtnVisible(false);
		switchFragment(_productFragment, tv);
	}

	/** 订单审批：点击采购审批 */
	public void onTabApprovalOnClickListener(View tv) {
		// onRightButtonClick has no branch for the approval fragment, so the right button does
		// nothing on this tab.
		setMoreBtnVisible(false);
		switchFragment(_approvalFragment, tv);
		
	}

    //设置Title显示的文字
    public void setTitleText(String title){
        ViewUtil.setText4TextView(_titleTV,title);
    }

    public void setSaveButtonClickListener(View.OnClickListener presenter){
        View btn_save = _saveLayout.findViewById(R.id.button2);
        btn_save.setOnClickListener(presenter);
    }
	/**
	 * Picks the popup by the type of the fragment on screen. Each popup is built on first use, and
	 * it is not shown again while it is already showing.
	 */
	public void onRightButtonClick(View view) {
        if (_currentFragment instanceof PurchasePlanInfoFragment){
            if(_popupwindowMenuInfo == null){
                _popupwindowMenuInfo = new PopupwindowMenu(getTopCenterList(TYPE_POPUPWINDOW_INFO), this, this);
            }
            if(!_popupwindowMenuInfo.isShowing()){
                _popupwindowMenuInfo.showPopupwindowMenu(view);
            }
        }else if (_currentFragment instanceof PurchasePlanProductListFragment){
            if(_popupwindowMenuProduct == null){
                _popupwindowMenuProduct = new PopupwindowMenu(getTopCenterList(TYPE_POPUPWINDOW_PRODUCT), this, this);
            }
            if(!_popupwindowMenuProduct.isShowing()){
                _popupwindowMenuProduct.showPopupwindowMenu(view);
            }
        }
	}

    //基本信息下，底部弹出菜单
    protected ArrayList<TopMenuItem> getTopCenterList(int type) {
        // A type other than the two popup types returns an empty list.
        ArrayList<TopMenuItem> menuItems = new ArrayList<TopMenuItem>();
        if (type ==TYPE_POPUPWINDOW_INFO){
            menuItems.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
            menuItems.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
        }else if (type ==TYPE_POPUPWINDOW_PRODUCT){
            menuItems.add(new TopMenuItem(KEY_ADD, R.drawable.icon_menu_add, getString(R.string.product_info_menu_add)));
            menuItems.add(new TopMenuItem(KEY_SCAN, R.drawable.icon_menu_scan, getString(R.string.product_info_menu_scan)));
        }
        return menuItems;
    }
	/**
	 * Shows the progress dialog before sending; onHandlerMessage dismisses it when the reply
	 * arrives. Only METHOD_DELETE builds a request, and it sends _planId as the plan to delete.
	 */
	private void requestByXML(int requestWhat) {
		showProgressDialog();
		if(METHOD_DELETE == requestWhat){
			PurchasePlanInfoDeleteRequest request = new PurchasePlanInfoDeleteRequest();
			request.setPlanId(_planId);
			// requestWhat is passed along so that onHandlerMessage can recognise the delete reply.
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestWhat, "m/projectManagement/mPurchasePlan.do?method=doDelToApp", request, PurchasePlanInfoResponse.class);	
		}
		
	}
	//点击弹出来的item设置项
	@Override
	public void onMenuItemClickListener(int position) {
		// 点击设置不同的item点击样式
		switch (position) {
		// The cases match the TopMenuItem keys built in getTopCenterList.
		case KEY_EDIT :		//编辑
			_currentFragment.onMenuSelected(KEY_EDIT);
			break;
		case KEY_DELETE :		//删除
			// Delete does not send anything yet; it opens a confirmation dialog first.
			showErrorDialog();
			break;
		case KEY_ADD :		//新建产品明细
			//新建采购申请单订单明细
			Intent detailIntent = new Intent(PurchasePlanInfoActivity.this, PurchasePlanProductInfoActivity.class);
			// The new line screen receives _planId, which is null if this screen was opened
			// without a plan id.
			detailIntent.putExtra(PurchasePlanInfoActivity.PLANID, _planId);
			startActivity(detailIntent);
			break;
		case KEY_SCAN://扫描二维码
			_currentFragment.onMenuSelected(KEY_SCAN);
			break;
		default :
			break;
		}
	}
	//删除前提示的Dialog框
	private void showErrorDialog() {
		// The dialog and its listener are built once and reused. Confirming sends the delete
		// request.
		if (_detailDialog == null) {
			_detailDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
				@Override
				public void onDelete(Object object) {
					requestByXML(METHOD_DELETE);
				}
			});
		}
		_detailDialog.show();
	}
	class QRCodeBean{
		String id;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		
	}
	/**
	 * 设置Title是否可以点击，在保存时，如果没点击保存是不允许点击Title切换界面的
	 * @param clickable
	 */
	public void setSelectTitleEnable(boolean clickable){
		// A disabled title view ignores clicks, so the tab switch cannot be reached from the
		// titles while they are off.
		_tabInfoTV.setEnabled(clickable);
		_tabProductTV.setEnabled(clickable);
		_tabApprovalTV.setEnabled(clickable);
	}

    /**
     * 界面展示控制：在Fragment中接收初始化后设置到这里
     * @param gone 是否隐藏顶部的Tab标题
     * @param saveVisible 保存按钮是否显示
     * @param moreVisible 更多按钮是否显示
     * @param approvalTVVisible 审批Tab是否显示
     * @param haveProduct 是否有产品明细
     * @param status 当前单据的状态
     * @param fragment 当前的Fragment
     */
    public void setActivityViewVisible(boolean gone,boolean saveVisible,boolean moreVisible, boolean approvalTVVisible,boolean haveProduct
            ,String status, Fragment fragment){

        // saveVisible controls the save bar and gone hides the whole tab strip. The approval tab's
        // visibility is set on its own.
        _saveLayout.setVisibility(saveVisible ? View.VISIBLE : View.GONE);
        _tabApprovalTV.setVisibility(approvalTVVisible ? View.VISIBLE : View.GONE);
        _horizontalScrollView.setVisibility(gone?View.GONE:View.VISIBLE);
        // saveVisible is passed as isPending, so the more button is hidden whenever the save bar
        // shows.
        setMoreLayoutVisible(saveVisible,moreVisible);
        // saveVisible becomes canSave, which hides the footer in save mode. haveProduct decides
        // whether Submit can go ahead.
        setFooterViewVisible(saveVisible, haveProduct,fragment, status);
    }


    /**
     * 是否显示更多按钮
     * @param isPending 为true时不显示更多按钮
     * @param visible 更多按钮是否显示
     */
    public void setMoreLayoutVisible(boolean isPending ,boolean visible){
        // Example: isPending true with visible true gives a hidden more button; isPending false
        // passes visible through unchanged.
        if (isPending){
            setMoreBtnVisible(false);
        }else {
            setMoreBtnVisible(visible);
        }
    }
    /**
     * @param canSave 是否编辑
     * @param visible 是否有产品明细
     */
    public void setFooterViewVisible(boolean canSave, boolean visible, Fragment currentF, String status){
        //状态包含Submit时，自定义提交按钮
        IApprovalCustomButtonKey customButtonKey = null;
        // If the status is empty or lacks "Submit", customButtonKey stays null and null goes to
        // the helper. Example: "Pending" stays null, while any status containing "Submit" gets the
        // custom submit button.
        if (StringUtil.isEmpty(status)||!status.contains("Submit")){

        }else {
            // The listener restyles the button as submit and returns true. It captures visible
            // from this call, so the product check uses the value from when the footer was set up.
            customButtonKey = new IApprovalCustomButtonKey() {
                @Override
                public boolean customButtonKeyListener(String key, View buttonLayout, TextView buttonnameTV, SelectorImageView buttonIV) {
                    buttonIV.setSelectorDrawable(getResources().getDrawable(R.drawable.icon_submit_key));
                    buttonnameTV.setText(R.string.approval_submimt);
                    buttonLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!visible){ //如果没有产品明细，显示提示信息
                                displayMessage(R.string.purchase_plan_not_submit_no_product);
                            }else {
                                // 跳转到审批阶段处理页面
                                Intent intent = new Intent(PurchasePlanInfoActivity.this, CommonApprovalStageActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("approveObjId",_planId);
                                mBundle.putString("approveObjType","PurPlan");
                                intent.putExtras(mBundle);
                                // Request code 10001 brings the result back to onActivityResult,
                                // which hands it on to the current fragment.
                                startActivityForResult(intent, 10001);
                            }
                        }
                    });
                    return true;
                }
            };
        }

        // Fills the footer for this plan with object type PurPlan, the same type sent to the
        // approval stage screen.
        CommonApprovalHelper.displayApprovalButton4User(this,currentF,_footerLayout,_planId,"PurPlan",status,customButtonKey);
        // The footer shows only when canSave is false, whatever buttons the helper added.
        _footerLayout.setVisibility(canSave ? View.GONE : View.VISIBLE);
    }
    //设置底部是否显示
    public void setFooterLayoutVisible(boolean visible){
        // Overrides the visibility that setFooterViewVisible set last.
        _footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onLeftButtonClick(View view) {
        // The left title button is handled by the fragment on screen.
        _currentFragment.onLeftButtonClick();
    }
}

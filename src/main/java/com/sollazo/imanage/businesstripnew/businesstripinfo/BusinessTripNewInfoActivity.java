/*
 * Hosts a business-trip record as four tabs (info, detail list, approval, sign), each a fragment
 * swapped into one container, and acts as the callback object those fragments use through
 * BusinesstripTabInterface. showFragment records the visible fragment in fragmentInterface;
 * activity results, the left title button in edit mode and location fixes are all forwarded to
 * that fragment. Shared state is paramData, whose agendaId from the launching intent decides add
 * mode, plus the editing flag that locks the tabs and swaps the footer for a save bar. Location is
 * started lazily by a fragment calling startLocation, and one fix per request is passed back.
 */
package com.sollazo.imanage.businesstripnew.businesstripinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewDetailListFragment;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewInfoApprovalFragment;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewInfoFragment;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewInfoSignFragment;
import com.sollazo.imanage.businesstripnew.intent.BusinessTripNewInfoIntentForm;
import com.sollazo.imanage.businesstripnew.interfaces.BusinessTripNewFragmentInterface;
import com.sollazo.imanage.businesstripnew.interfaces.BusinesstripTabInterface;
import com.sollazo.imanage.businesstripnew.model.BusinessTripParamData;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Fragments drive the title bar menus, footer approval buttons, save bar and record view through
 * the interface methods below; every tab switch resets them first.
 */
public class BusinessTripNewInfoActivity extends AbstractImanageActivity implements
        OnClickListener, BusinesstripTabInterface<BusinessTripParamData> {

    private TextView tab_info, tab_detail, tab_approval, tab_sign;
    private View _saveBtnView;
    private ViewGroup _approvalBottomLayout;
    /**
     * Tab fragments are created lazily on first click and then kept, so returning to a tab reuses
     * the same instance; curfragment is the one currently in the container.
     */
    private BaseFragment infoFragment, detailFragment, approvalFragment, signFragment, curfragment;
    private FragmentManager fragmentManager;
    /**
     * Keys are fragments that have been shown at least once, values are their tab views;
     * showFragment walks it to highlight the selected tab and clear the rest.
     */
    private Map<Object, TextView> fragmentMap;
    /**
     * While true, the tabs are not clickable and the left button is handed to the fragment instead
     * of closing the activity.
     */
    private boolean isEditing = false;// 是否正在编辑
    private boolean isAdd = false; // 是否为添加状态
    /**
     * Shared with the fragments through getParamData; agendaId is "" when the intent carries no
     * form.
     */
    private BusinessTripParamData paramData;
    /**
     * Always the fragment last passed to showFragment, set even when that call returns early.
     */
    private BusinessTripNewFragmentInterface fragmentInterface;
    private View tabLayout;
    protected PopupwindowMenu _popupwindowMenu;
    private View menuBtn1;
    private View menuBtn2;

    public MyLocationListenner mlocationListener;

    /**
     * Only the info, detail-list and sign fragments receive locations; when the approval fragment
     * is current a fix is consumed and dropped.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Returning here leaves isStartLocation true, so the request stays pending and the
            // next periodic callback can still deliver it.
            if (location == null || fragmentInterface == null) {
                return;
            }
            if (isStartLocation) {
                //初始化定位是isStartLocation=true
                if (fragmentInterface instanceof BusinessTripNewInfoFragment) {
                    ((BusinessTripNewInfoFragment) fragmentInterface).onReceiveLocationListener(location);
                }
                if (fragmentInterface instanceof BusinessTripNewDetailListFragment) {
                    ((BusinessTripNewDetailListFragment) fragmentInterface).onReceiveLocationListener(location);
                }
                if (fragmentInterface instanceof BusinessTripNewInfoSignFragment) {
                    ((BusinessTripNewInfoSignFragment) fragmentInterface).onReceiveLocationListener(location);
                }
            }
            // Clearing the flag makes every later callback from the repeating scan a no-op until
            // startLocation is called again, so each request yields exactly one delivered fix.
            isStartLocation = false;
        }
    }

    private boolean isFirstInit = true;
    /**
     * True from a startLocation call until the first non-null fix with a fragment present; while
     * true, further startLocation calls do nothing.
     */
    private boolean isStartLocation = false;//是否已定位
    LocationClient mLocClient;

    /**
     * Stops periodic scanning when the activity leaves the screen; the client object is kept and
     * restarted by startLocation if it is not running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLocClient != null && isStartLocation) {
            if (!mLocClient.isStarted()) {
                mLocClient.start();
            }
            mLocClient.requestLocation();
        }
    }

    /**
     * Runs only once, from the first startLocation call, so mLocClient is null until a fragment
     * requests a location.
     */
    private void initLocationOption() {
        //定位初始化
        mLocClient = new LocationClient(this);
        BDLocationListener myListener = mlocationListener = new MyLocationListenner();


        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 设置百度坐标类型
        // The client keeps reporting every 1000 ms while started; the isStartLocation gate keeps
        // only the first of these.
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(myListener); // 注册监听函数
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData shows the first fragment and
        // showFragment touches the tab, footer and menu views.
        setContentView(R.layout.activity_businesstrip_info);
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the currently shown fragment, so a tab switch before the
        // result arrives sends it to the new fragment.
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentInterface != null) {
            fragmentInterface.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startLocation() {
        // Guarantees mLocClient exists before the isStarted and requestLocation calls below.
        if (isFirstInit) {
            isFirstInit = false;
            initLocationOption();
        }
        if (!isStartLocation) {
            isStartLocation = true;
            // 开启定位
            if (!mLocClient.isStarted()) {
                mLocClient.start();
            }
            mLocClient.requestLocation(); // 定位一次
        }
    }

    private void initView() {
        // Approval starts hidden and is shown only when a fragment calls
        // onApprovalTabChange(true).
        tabLayout = findViewById(R.id.ScrollView_menu);

        tab_info = (TextView) findViewById(R.id.tab_info);
        tab_info.setOnClickListener(this);
        tab_detail = (TextView) findViewById(R.id.tab_detail);
        tab_detail.setOnClickListener(this);
        tab_approval = (TextView) findViewById(R.id.tab_approval);
        tab_approval.setOnClickListener(this);
        tab_sign = (TextView) findViewById(R.id.tab_sign);
        tab_sign.setOnClickListener(this);
        tab_info.setVisibility(View.VISIBLE);
        tab_detail.setVisibility(View.VISIBLE);
        tab_approval.setVisibility(View.GONE);
        tab_sign.setVisibility(View.VISIBLE);

        _saveBtnView = findViewById(R.id.saveBar);

        // 初始按钮不可见
        _approvalBottomLayout = (ViewGroup) findViewById(R.id.footer_layout);
        _saveBtnView.setVisibility(View.GONE);
        _approvalBottomLayout.setVisibility(View.GONE);

        menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
        menuBtn2 = findViewById(R.id.relativeLayout1).findViewById(R.id.button_3);
        // Must be assigned before the first showFragment, which calls setNoRecord on it.
        RecordView = findViewById(R.id.record_view);
    }

    /**
     * For example, a launch with no intent form gives agendaId "", StringUtil.isEmpty is true, add
     * mode is set and the "new" title is shown; a non-empty agendaId leaves the title untouched
     * here.
     */
    private void initData() {
        paramData = new BusinessTripParamData();

        IntentFormManager.getIntentForm(getIntent(),
                new IntentFormCheckCallBack<BusinessTripNewInfoIntentForm>() {

                    @Override
                    public void OnIntentFormNull() {
                        paramData.agendaId = "";
                    }

                    @Override
                    public void OnIntentFormNotNull(BusinessTripNewInfoIntentForm intentForm) {
                        paramData.agendaId = intentForm.getAgendaId();
                    }
                });

        setAdd(StringUtil.isEmpty(paramData.agendaId));
        if (isAdd()) {
            setTitle(getString(R.string.businesstrip_new));
        }
        fragmentMap = new HashMap<>();
        fragmentManager = getSupportFragmentManager();

        if (infoFragment == null) {
            infoFragment = new BusinessTripNewInfoFragment();
        }
        // The info tab is always the first one shown, which also sets fragmentInterface for later
        // callbacks.
        showFragment(infoFragment, tab_info);
    }


    /**
     * Re-tapping the current tab refreshes it in view mode and is ignored in add or edit mode;
     * switching tabs resets the shared chrome, replaces the container contents and restyles the
     * tabs.
     */
    public <C extends BaseFragment> void showFragment(C fragment, TextView tab) {
        if (fragment == null) {
            return;
        }
        fragmentInterface = ((BusinessTripNewFragmentInterface) fragment);
        // The else-if below always holds when the first test fails, so in add or edit mode a tap
        // on the current tab only updates fragmentInterface.
        if (curfragment == fragment && fragmentInterface != null) {
            if (!isAdd() && !isEditing()) {
                //重新点击当前tab时刷新数据
                fragmentInterface.onTabClickToRefresh();
                return;
            } else if (isAdd() || isEditing()) {
                //添加状态或编辑状态，tab点击无效果
                return;
            }
        }
        curfragment = fragment;
        boolean refreshed = false;
        // Order matters: setEdit(false) makes the approval footer visible, then setButtonKey(null)
        // hides it again, so a new tab starts with no footer, no menus and the record view visible
        // until the fragment sets its own.
        setEdit(false);
        setButtonKey(null);
        setMenu1(null);
        setMenu2(null);
        setNoRecord(false);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        // refreshed marks that the tab was styled here, so the loop below does not style it a
        // second time.
        if (!fragmentMap.containsKey(fragment) && !fragment.isAdded()) {
            refreshed = true;
            fragmentMap.put(fragment, tab);
            tab.setTextColor(getResources().getColor(
                    R.color.cor11));
            tab.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.layerlist_down_line));
        }
        ft.replace(R.id.layout_info, fragment);
        // Only tabs whose fragments have been shown are in the map, so a tab never opened keeps
        // its layout styling.
        for (Entry<Object, TextView> f : fragmentMap.entrySet()) {
            if (fragment == f.getKey()) {
                if (!refreshed) {
                    f.getValue().setTextColor(getResources().getColor(
                            R.color.cor11));
                    f.getValue().setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.layerlist_down_line));
                }
            } else {
                f.getValue().setTextColor(getResources().getColor(
                        R.color.cor2));
                f.getValue().setBackgroundDrawable(null);
            }
        }
        ft.commitAllowingStateLoss();
        // Runs the replace immediately, so the new fragment is attached before showFragment
        // returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * In edit mode the fragment decides what "back" means, such as cancelling the edit; otherwise
     * the activity closes.
     */
    public void onLeftButtonClick(View view) {
        if (isEditing) {
            if (fragmentInterface != null) {
                fragmentInterface.onLeftButtonClick(view);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs are made unclickable by setEdit(true), so these cases run only outside edit mode.
        switch (view.getId()) {
            case R.id.tab_approval:
                if (approvalFragment == null) {
                    approvalFragment = new BusinessTripNewInfoApprovalFragment();
                }
                showFragment(approvalFragment, tab_approval);
                break;
            case R.id.tab_detail:
                if (detailFragment == null) {
                    detailFragment = new BusinessTripNewDetailListFragment();
                }
                showFragment(detailFragment, tab_detail);
                break;
            case R.id.tab_info:
                if (infoFragment == null) {
                    infoFragment = new BusinessTripNewInfoFragment();
                }
                showFragment(infoFragment, tab_info);
                break;
            case R.id.tab_sign:
                if (signFragment == null) {
                    signFragment = new BusinessTripNewInfoSignFragment();
                }
                showFragment(signFragment, tab_sign);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(StringUtil.toString(title));
    }

    /**
     * Entering edit mode locks all four tabs, shows the save bar, hides the approval footer and
     * both menus; leaving it removes the save button listener, so a fragment must set it again on
     * each edit.
     */
    @Override
    public void setEdit(boolean isEdit) {
        isEditing = isEdit;
        boolean isClick = !isEdit;
        tab_info.setClickable(isClick);
        tab_detail.setClickable(isClick);
        tab_approval.setClickable(isClick);
        tab_sign.setClickable(isClick);
        getSaveView().setVisibility(isEdit ? View.VISIBLE : View.GONE);
        _approvalBottomLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (isEdit) {
            setMenu1(null);
            setMenu2(null);
        }else{
            setSaveListenter(null);
        }
    }

    @Override
    public boolean isEditing() {
        return isEditing;
    }

    public View getSaveView() {
        return _saveBtnView;
    }

    /**
     * The listener goes on the button2 child of the save bar rather than on the bar itself.
     */
    @Override
    public void setSaveListenter(OnClickListener listener) {
        getSaveView().findViewById(R.id.button2).setOnClickListener(listener);
    }

    @Override
    public boolean isAdd() {
        return isAdd;
    }

    @Override
    public Intent getIntentDate() {
        return getIntent();
    }

    @Override
    public BusinessTripParamData getParamData() {
        return paramData;
    }

    /**
     * While editing the keys are forced to "", so the footer stays hidden whatever the fragment
     * passes; e.g. setButtonKey("x") during editing still hides it.
     */
    @Override
    public void setButtonKey(String buttonKey) {
        String keys = isEditing() ? "" : buttonKey;
        if (StringUtil.isEmpty(keys)) {
            _approvalBottomLayout.setVisibility(View.GONE);
        } else {
            _approvalBottomLayout.setVisibility(View.VISIBLE);
        }
        // Called even with empty keys, with the current agendaId and the fixed "Agenda" type.
        CommonApprovalHelper.displayApprovalButton4User(this, null, _approvalBottomLayout,
                paramData.agendaId, "Agenda", keys);
    }

    @Override
    public void onApprovalTabChange(boolean isVisible) {
        tab_approval.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * A null action hides the button; otherwise its image comes from the action and a click either
     * opens a popup of its child actions or runs the action's own listener.
     */
    @Override
    public void setMenu1(TitleBarAction action) {
        if (action == null) {
            menuBtn1.setVisibility(View.GONE);
        } else {
            menuBtn1.setVisibility(View.VISIBLE);
            menuBtn1.findViewById(R.id.rightButtonImage)
                    .setBackgroundDrawable(getResources()
                            .getDrawable(action.getSingleBarImage().getImageDrawableResources()));
            menuBtn1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.getChildActions() != null) {
                        // A new popup is built on every click, listing the child actions in order.
                        _popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), BusinessTripNewInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
                            @Override
                            public void onMenuItemClickListener(int position) {
                                // The clicked position is used directly as an index into the child
                                // actions, which matches the ids given by getMenuList.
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

    /**
     * Each item's id is its index i, e.g. the third child action gets id 2, which the popup click
     * handlers use to look the action up again.
     */
    private ArrayList<TopMenuItem> getMenuList(
            java.util.List<TitleBarAction> childActions) {
        ArrayList<TopMenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < childActions.size(); i++) {
            TitleBarAction action = childActions.get(i);
            menuItems.add(new TopMenuItem(i, action.getListBarImage().getImageDrawableResources(), action.getTitle()));
        }
        return menuItems;
    }

    /**
     * Showing this button turns menuBtn1 INVISIBLE, keeping its space; passing null hides only
     * menuBtn2 and leaves menuBtn1 as it was.
     */
    @Override
    public void setMenu2(TitleBarAction action) {
        if (action == null) {
            menuBtn2.setVisibility(View.GONE);
        } else {
            menuBtn1.setVisibility(View.INVISIBLE);
            menuBtn2.setVisibility(View.VISIBLE);
            menuBtn2.findViewById(R.id.rightButtonImage2)
                    .setBackgroundDrawable(getResources()
                            .getDrawable(action.getSingleBarImage().getImageDrawableResources()));
            menuBtn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.getChildActions() != null) {
                        // Same popup handling as setMenu1, anchored on menuBtn2.
                        _popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), BusinessTripNewInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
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

    private View RecordView;

    /**
     * The flag works inverted: true hides RecordView and false shows it.
     */
    @Override
    public void setNoRecord(boolean isVisible) {
        RecordView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void saveRecentVisit(RecentVisit recentVisit) {
        // A null visit is ignored rather than passed on.
        if (recentVisit != null) {
            saveRecentVisitMessage(recentVisit);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}

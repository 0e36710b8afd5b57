/*
 * Hosts a stock check record as three switchable tab fragments (details, items and approval).
 * Through IStockCheckTabActvity it lets those fragments drive the title, save bar, approval footer
 * and two menu buttons. The record ID comes from the intent form, and an empty ID means add mode,
 * which hides the tab bar. showFragment swaps a fragment into layout_info, resets all shared
 * controls so the incoming fragment starts clean, and keeps it as iTabFragment, which receives
 * activity results and, during editing, back presses. initView must run before initData, because
 * setAdd and showFragment use the views it finds.
 */
package com.sollazo.imanage.stockcheck;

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
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.stockcheck.fragment.StockCheckApprovalFragment;
import com.sollazo.imanage.stockcheck.fragment.StockCheckInfoFragment;
import com.sollazo.imanage.stockcheck.fragment.StockCheckItemFragment;
import com.sollazo.imanage.stockcheck.intent.StockCheckIntentForm;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabActvity;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabFragment;
import com.sollazo.imanage.stockcheck.model.StockCheckParamData;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockCheckInfoActivity extends AbstractImanageActivity implements OnClickListener, IStockCheckTabActvity<StockCheckParamData> {

    /**
     * Every fragment shown so far, keyed by instance and mapped to its tab label; showFragment
     * walks it to highlight one tab and dim the others.
     */
    private Map<Object, TextView> fragmentMap;

    private View _saveBtnView;
    private ViewGroup _approvalBottomLayout;
    protected PopupwindowMenu _popupwindowMenu;

    private View menuBtn1;
    private View menuBtn2;
    private View tabLayout;
    private View RecordView;
    private StockCheckParamData paramData;

    private BaseFragment infoFragment;
    private BaseFragment itemFragment;
    private BaseFragment approvalFragment;


    private TextView tab_info;
    private TextView tab_item;
    private TextView tab_approval;

    /**
     * Fragment currently placed in layout_info; comparing against it turns a repeated tab tap into
     * a refresh instead of a reload.
     */
    private BaseFragment curfragment;
    private FragmentManager fragmentManager;
    /**
     * The same fragment as curfragment, seen through the tab interface, or null when it does not
     * implement that interface.
     */
    private IStockCheckTabFragment iTabFragment;

    /**
     * True while a fragment has put the screen into edit mode through setEdit; tabs are locked and
     * the back button goes to the fragment.
     */
    private boolean isEditing = false;

    private boolean isAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_check_info);
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach only the fragment currently shown; other tabs never see them.
        if (iTabFragment != null) {
            iTabFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initView() {
        tabLayout = findViewById(R.id.ScrollView_menu);
        tab_info = (TextView) findViewById(R.id.tab_info);
        tab_info.setOnClickListener(this);
        tab_item = (TextView) findViewById(R.id.tab_item);
        tab_item.setOnClickListener(this);
        tab_approval = (TextView) findViewById(R.id.tab_approval);
        tab_approval.setOnClickListener(this);

        tab_info.setVisibility(View.VISIBLE);
        tab_item.setVisibility(View.VISIBLE);
        // The approval tab stays hidden until a fragment calls onApprovalTabChange(true).
        tab_approval.setVisibility(View.GONE);

        // 保存栏和审批按钮栏默认隐藏
        _saveBtnView = findViewById(R.id.saveBar);
        _approvalBottomLayout = (ViewGroup) findViewById(R.id.footer_layout);
        _saveBtnView.setVisibility(View.GONE);
        _approvalBottomLayout.setVisibility(View.GONE);

        menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
        menuBtn2 = findViewById(R.id.relativeLayout1).findViewById(R.id.button_3);
        RecordView = findViewById(R.id.record_view);

    }

    private void initData() {

        paramData = new StockCheckParamData();

        // setAdd below reads the ID this callback stores; without an intent form the ID is an
        // empty string, which means add mode.
        IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<StockCheckIntentForm>() {

            @Override
            public void OnIntentFormNull() {
                paramData.stockCheckId = "";
            }

            @Override
            public void OnIntentFormNotNull(StockCheckIntentForm form) {
                paramData.stockCheckId = form.getStockCheckId();
            }
        });

        setAdd(StringUtil.isEmpty(paramData.stockCheckId));

        // Only add mode sets a title here; in other cases the title is left to setTitle calls from
        // the fragments.
        if (isAdd()) {
            setTitle(getString(R.string.stock_check_info_title_add));
        }

        fragmentMap = new HashMap<Object, TextView>();
        fragmentManager = getSupportFragmentManager();
        infoFragment = new StockCheckInfoFragment();
        // The info tab opens first; fragmentMap and fragmentManager must be assigned before this
        // call.
        showFragment(infoFragment, tab_info);
    }

    /**
     * 切换到指定的fragment并更新tab样式
     */
    public <C extends BaseFragment> void showFragment(C curfragment, TextView tab) {
        if (curfragment == null) {
            // 没有要显示的fragment时直接返回
            return;
        }

        // A fragment that does not implement IStockCheckTabFragment throws ClassCastException
        // here, which leaves iTabFragment null, so result forwarding and the repeat-tap refresh
        // are skipped.
        try {
            iTabFragment = (IStockCheckTabFragment) curfragment;
        } catch (Exception e) {
            e.printStackTrace();
            iTabFragment = null;
        }

        // Tapping the tab already shown reloads its data through onTabClickToRefresh, but in add
        // or edit mode it leaves the fragment untouched.
        if (this.curfragment == curfragment && iTabFragment != null) {
            if (isAdd() || isEditing()) {
                return;
            } else {
                iTabFragment.onTabClickToRefresh();
                return;
            }
        }
        this.curfragment = curfragment;

        boolean Cflag = false;
        // The order matters. setEdit(false) makes the approval footer visible, then
        // setButtonKey(null) hides it again because the key is empty. So a new tab starts with the
        // footer, the save bar and both menus hidden and the record view showing.
        setEdit(false);
        setButtonKey(null);
        setMenu1(null);
        setMenu2(null);
        setNoRecord(false);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in,
                R.anim.left_out);

        // 判断当前切换的Fragment是否已添加
        if (fragmentMap.containsKey(curfragment) || curfragment.isAdded()) {
            Cflag = false;
        } else {
            Cflag = true;
            fragmentMap.put(curfragment, tab);
            tab.setTextColor(getResources().getColor(
                    R.color.cor11));
            tab.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.layerlist_down_line));
        }

        // 切换对应的fragment
        transaction
                .replace(R.id.layout_info, curfragment);

        // 改变tab样式
        Iterator<Map.Entry<Object, TextView>> it = fragmentMap
                .entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, TextView> entry = it.next();
            if (curfragment == entry.getKey()) {
                if (!Cflag) {
                    entry.getValue().setTextColor(
                            getResources().getColor(
                                    R.color.cor11));
                    entry.getValue()
                            .setBackgroundDrawable(
                                    getResources()
                                            .getDrawable(
                                                    R.drawable.layerlist_down_line));
                }
            } else {

                // Every other tab already visited gets the inactive colour and loses its
                // underline; tabs never visited are not in the map and keep their layout style.
                entry.getValue().setTextColor(
                        getResources().getColor(
                                R.color.cor2));
                entry.getValue().setBackgroundDrawable(
                        null);

            }
        }
        // 事务提交
        transaction.commitAllowingStateLoss();
        // The commit does not throw if state was already saved, and executePendingTransactions
        // runs the replace at once, so the fragment is attached before showFragment returns.
        fragmentManager.executePendingTransactions();
    }

    public void onLeftButtonClick(View v) {
        // In edit mode, back goes to the fragment, which decides whether to leave editing; with no
        // fragment interface, back does nothing.
        if (isEditing) {
            if (iTabFragment != null) {
                iTabFragment.onLeftButtonClick(v);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab's fragment is created on its first tap and reused, so later taps pass the same
        // instance and showFragment's repeat-tap check can match it.
        switch (v.getId()) {
            case R.id.tab_info:
                if (infoFragment == null) {
                    infoFragment = new StockCheckInfoFragment();
                }
                showFragment(infoFragment, tab_info);
                break;
            case R.id.tab_item:
                if (itemFragment == null) {
                    itemFragment = new StockCheckItemFragment();
                }
                showFragment(itemFragment, tab_item);
                break;
            case R.id.tab_approval:
                if (approvalFragment == null) {
                    approvalFragment = new StockCheckApprovalFragment();
                }
                showFragment(approvalFragment, tab_approval);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(StringUtil
                .toString(title));
    }

    /**
     * Tabs stop responding to clicks while editing, and the save bar and approval footer swap
     * visibility. Entering edit mode hides both menus, and leaving it detaches the save listener.
     */
    @Override
    public void setEdit(boolean isEdit) {
        isEditing = isEdit;
        boolean tabEnabled = !isEdit;
        tab_info.setClickable(tabEnabled);
        tab_item.setClickable(tabEnabled);
        tab_approval.setClickable(tabEnabled);
        getSaveView().setVisibility(isEdit ? View.VISIBLE : View.GONE);
        _approvalBottomLayout.setVisibility(!isEdit ? View.VISIBLE : View.GONE);

        if (isEdit) {
            setMenu1(null);
            setMenu2(null);
        } else {
            setSaveListenter(null);
        }
    }

    @Override
    public void setSaveListenter(OnClickListener onClickListener) {
        // Passing null removes the save button's listener, which setEdit(false) relies on.
        getSaveView().findViewById(R.id.button2).setOnClickListener(onClickListener);
    }

    @Override
    public boolean isEditing() {
        return isEditing;
    }

    public View getSaveView() {
        return _saveBtnView;
    }

    /**
     * 将titleAction转化成需要的menuitem
     */
    private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> list) {
        // Each TopMenuItem's id is its index, which matches the position the popup reports back,
        // so position 1 fires the listener of list.get(1).
        ArrayList<TopMenuItem> menuItemlist = new ArrayList<TopMenuItem>();
        for (int i = 0; i < list.size(); i++) {
            TitleBarAction titleBarAction = list.get(i);
            menuItemlist.add(new TopMenuItem(i, titleBarAction.getListBarImage()
                    .getImageDrawableResources(), titleBarAction.getTitle()));
        }
        return menuItemlist;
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
    public StockCheckParamData getParamData() {
        return paramData;
    }

    @Override
    public void setButtonKey(String buttonKey) {
        // While editing, the key is forced to empty, so the footer stays hidden whatever a
        // fragment passes; outside editing, a null or empty key also hides it.
        buttonKey = isEditing() ? "" : buttonKey;
        _approvalBottomLayout.setVisibility(StringUtil.isEmpty(buttonKey) ? View.GONE : View.VISIBLE);
        // The helper receives the footer to fill, the record ID, the module key "StockCheck" and
        // the button key.
        CommonApprovalHelper.displayApprovalButton4User(this, null, _approvalBottomLayout, paramData.stockCheckId, "StockCheck", buttonKey);
    }

    @Override
    public void onApprovalTabChange(boolean visible) {
        tab_approval.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
        // In add mode the whole tab bar is hidden, so tapping cannot move away from the info
        // fragment shown by initData.
        tabLayout.setVisibility(isAdd ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setMenu1(final TitleBarAction action) {
        // Null hides the button; showFragment passes null, so each fragment must set its own menus
        // again.
        if (action == null) {
            menuBtn1.setVisibility(View.GONE);
        } else {
            menuBtn1.setVisibility(View.VISIBLE);
            menuBtn1.findViewById(R.id.rightButtonImage).setBackgroundDrawable(
                    getResources().getDrawable(
                            action.getSingleBarImage().getImageDrawableResources()));

            menuBtn1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An action with child actions opens a popup listing them, built anew on every
                    // tap; an action without children calls its own listener.
                    if (action.getChildActions() != null) {
                        // 弹出下拉窗口
                        _popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), StockCheckInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
                            @Override
                            public void onMenuItemClickListener(int position) {
                                // Null entries and children without a listener are ignored.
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
        // Works like setMenu1, for the second button and its rightButtonImage2 icon.
        if (action == null) {
            menuBtn2.setVisibility(View.GONE);
        } else {
            menuBtn2.setVisibility(View.VISIBLE);
            menuBtn2.findViewById(R.id.rightButtonImage2).setBackgroundDrawable(
                    getResources().getDrawable(
                            action.getSingleBarImage().getImageDrawableResources()));
            menuBtn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.getChildActions() != null) {
                        // 弹出下拉窗口
                        _popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), StockCheckInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {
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
    public void saveRecentVisit(RecentVisit recentVisit) {
        // Null visits are dropped before reaching saveRecentVisitMessage.
        if (recentVisit != null) {
            this.saveRecentVisitMessage(recentVisit);
        }
    }

    @Override
    public void setNoRecord(boolean noRecord) {
        // True hides the record view; showFragment resets it to visible on every tab switch.
        RecordView.setVisibility(noRecord ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTab(String tabName) {
        // Only the item fragment's simple class name is recognised, compared case-insensitively,
        // and it goes through onClick so the fragment is created lazily just as on a tap; other
        // names do nothing.
        if (StockCheckItemFragment.class.getSimpleName().equalsIgnoreCase(tabName)) {
            onClick(tab_item);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}

/*
 * Hosts the sales order screen as tabs that swap fragments inside one container. Intent data is
 * read into a shared SalesOrderParamData, and an empty quotation id puts the screen in add mode.
 * Fragments then drive the activity through ISalesOrderTabActvity, switching edit mode, title-bar
 * menus, the save bar and the bottom button. showFragment does every tab switch: it resets those
 * controls, replaces the fragment and restyles the tab labels, while edit mode makes the labels
 * unclickable.
 */
package com.sollazo.imanage.salesorder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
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
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.salesorder.fragment.SalesOrderInfoFragment;
import com.sollazo.imanage.salesorder.fragment.SalesOrderItemFragment;
import com.sollazo.imanage.salesorder.intent.SalesOrderIntentForm;
import com.sollazo.imanage.salesorder.interfaces.ISalesOrderTabActvity;
import com.sollazo.imanage.salesorder.interfaces.ISalesOrderTabFragment;
import com.sollazo.imanage.salesorder.model.SalesOrderParamData;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名称:SalesOrderInfoActivity
 * @类描述：销售订单——信息
 * @see：com.sollazo.imanage.salesorder
 */
public class SalesOrderInfoActivity extends AbstractImanageActivity implements View.OnClickListener,
    ISalesOrderTabActvity<SalesOrderParamData> {

  /**
   * Rebuilt from the action's child actions each time a title-bar menu button with children is
   * clicked.
   */
  protected PopupwindowMenu _popupwindowMenu;

  private BaseFragment infoFragment;//信息
  private TextView tab_info;
  private BaseFragment itemFragment;//物品
  private TextView tab_item;
  private BaseFragment approvalFragment;//审批
  private TextView tab_approval;
  /**
   * Fragment currently shown; showFragment compares it by reference to detect a click on the tab
   * already open.
   */
  private BaseFragment curfragment;
  /**
   * Current fragment seen through the tab-fragment interface, or null if it does not implement it;
   * receives refreshes, activity results and left-button clicks.
   */
  private ISalesOrderTabFragment iTabFragment;
  private FragmentManager fragmentManager;
  /**
   * Every fragment shown so far, keyed by instance and mapped to its tab label, so showFragment
   * can restyle all tabs it has opened.
   */
  private Map<Object, TextView> fragmentMap;

  private View tabLayout;
  private View _saveBtnView;
  private View _approvalBtnView;
  /**
   * Button inside the approval footer, shown only when setButtonKey receives "Submit".
   */
  private ViewGroup button1;
  private View RecordView;
  /** 右键菜单 */
  private View menuBtn1, menuBtn2;
  /**是否编辑模式*/
  private boolean isEditing = false;
  /**是否新建模式*/
  private boolean isAdd = false;

  private SalesOrderParamData paramData;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sales_order_info);
    // initView must run first, because initData calls showFragment, which touches the tab labels,
    // bars and menu buttons found there.
    initView();
    initData();
  }

  private void initView() {
    tabLayout = findViewById(R.id.ScrollView_menu);
    tab_info = (TextView) findViewById(R.id.tab_info);
    tab_info.setOnClickListener(this);
    tab_item = (TextView) findViewById(R.id.tab_item);
    tab_item.setOnClickListener(this);
    tab_approval = (TextView) findViewById(R.id.tab_approval);
    tab_approval.setOnClickListener(this);
    tabLayout.setVisibility(View.VISIBLE);
    tab_info.setVisibility(View.VISIBLE);
    tab_item.setVisibility(View.VISIBLE);
    // The approval tab stays hidden, and onClick has no case for it.
    tab_approval.setVisibility(View.GONE);
    _saveBtnView = (ViewGroup) findViewById(R.id.saveBar);
    _approvalBtnView = (ViewGroup) findViewById(R.id.footer1);
    _saveBtnView.setVisibility(View.GONE);
    // Both bottom bars start hidden until a fragment calls setEdit or setButtonKey.
    _approvalBtnView.setVisibility(View.GONE);
    button1 = (ViewGroup) _approvalBtnView.findViewById(R.id.button1);
    menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
    menuBtn2 = findViewById(R.id.relativeLayout1).findViewById(R.id.button_3);
    RecordView = findViewById(R.id.record_view);
  }

  private void initData() {
    paramData = new SalesOrderParamData();
    // setAdd below reads quotationId set in these callbacks, so it relies on one of them having
    // run before getIntentForm returns.
    IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<SalesOrderIntentForm>() {
      @Override
      public void OnIntentFormNull() {
        paramData.quotationId = "";
        paramData.isSerialNoEnable = false;
      }

      @Override
      public void OnIntentFormNotNull(SalesOrderIntentForm form) {
        paramData.quotationId = form.getQuotationId();
        paramData.isSerialNoEnable = form.isSerialNoEnable();
        paramData.scanItemList = form.getScanItemList();
        paramData.currencyId = form.getCurrencyId();
        paramData.currencyName = form.getCurrencyName();
      }
    });
    // Example: a missing form sets quotationId to "", so isAdd becomes true and the add title is
    // shown; a non-empty id leaves the title to the fragment.
    this.setAdd(StringUtil.isEmpty(paramData.quotationId));
    if (this.isAdd()) {
      this.setTitle(this.getString(R.string.sales_order_info_title_add));
    }
    fragmentMap = new HashMap<Object, TextView>();
    fragmentManager = getSupportFragmentManager();
    //模拟开启详情界面
    if(this.isAdd() && paramData.scanItemList != null && paramData.scanItemList.size()>0){
      //如果是扫描新建，显示Item页。
      itemFragment = new SalesOrderItemFragment();
      // A new order created from a scan with at least one scanned item opens on the item tab; any
      // other case opens the info tab.
      showFragment(itemFragment, tab_item);
    }else{
      infoFragment = new SalesOrderInfoFragment();
      showFragment(infoFragment, tab_info);
    }
  }

  /**
   * Does nothing for a null fragment. A click on the tab already shown never rebuilds it when the
   * fragment implements the interface: in view mode it asks that fragment to refresh, and in add
   * or edit mode it ignores the click.
   */
  public <C extends BaseFragment> void showFragment(C curfragment, TextView tabView) {
    if (null == curfragment) {
      return;
    }
    // A fragment that does not implement the interface fails the cast, is still shown, but gets no
    // forwarded callbacks.
    try {
      //判断当前界面 如果超出了我定义的接口 则设置为空
      this.iTabFragment = (ISalesOrderTabFragment) curfragment;
    } catch (Exception e) {
      e.printStackTrace();
      this.iTabFragment = null;
    }

    if (this.curfragment == curfragment && this.iTabFragment != null) {//当前显示界面 如果是同一个fragment 那么触发更新事件
      if (!isAdd() && !isEditing()) {
        //如果不是添加也不是编辑 触发更新数据事件
        this.iTabFragment.onTabClickToRefresh();
        return;
      }

      // This is the complement of the test above, so a repeated click always returns here.
      if (isAdd() || isEditing()) {
        return;
      }

    }
    this.curfragment = curfragment;
    //初始化参数
    boolean isExit = false;
    // Clears state left by the previous fragment. setEdit(false) shows the approval footer, and
    // setButtonKey(null, null) then hides it along with button1, so both bars end hidden until the
    // new fragment sets them.
    setEdit(false);
    setButtonKey(null, null);
    setMenu1(null);
    setMenu2(null);
    setNoRecord(false);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    //飞入飞出
    transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
    // A fragment seen for the first time is registered and its tab styled at once; isExit true
    // then tells the loop below not to style it again.
    if (fragmentMap.containsKey(curfragment) || curfragment.isAdded()) {
      //已显示过的页面
    } else {
      //首次显示的页面
      isExit = true;
      fragmentMap.put(curfragment, tabView);
      //修改当前点击的Tab样式
      tabView.setTextColor(getResources().getColor(R.color.cor11));
      tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
    }
    //显示选择的Fragment
    transaction.replace(R.id.layout_info, curfragment);
    // 将其它tab恢复为初始状态
    for (Map.Entry<Object, TextView> entry : fragmentMap.entrySet()) {
      if (curfragment == entry.getKey()) { // 如果是当前fagment
        //设置Tab字体 颜色
        if (!isExit) {
          //设置为选中的颜色
          entry.getValue().setTextColor(getResources().getColor(R.color.cor11));
          entry.getValue().setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
        }
      } else {
        // Every other registered tab goes back to the unselected colour with no underline.
        entry.getValue().setTextColor(getResources().getColor(R.color.cor2));
        entry.getValue().setBackgroundDrawable(null);
      }
    }
    // commitAllowingStateLoss still commits if the activity state is already saved, accepting that
    // the change can be lost. executePendingTransactions runs it immediately, so the fragment is
    // attached before this method returns.
    transaction.commitAllowingStateLoss();
    fragmentManager.executePendingTransactions();
  }

  /**
   * In edit mode the left title button is passed to the current fragment; otherwise it closes the
   * activity.
   */
  public void onLeftButtonClick(View v) {
      boolean isEdit = isEditing();
      if (isEdit) {
        if (this.iTabFragment != null) {
          this.iTabFragment.onLeftButtonClick(v);
        }
      } else {
        finish();
      }
  }

  @Override
  public void onClick(View v) {
    // Fragments are created lazily and then reused, so later clicks hit the same-instance checks
    // in showFragment. setEdit(true) makes these labels unclickable.
    switch (v.getId()) {
      case R.id.tab_info: //信息
      {
        if(infoFragment ==null){
          infoFragment = new SalesOrderInfoFragment();
        }
        this.showFragment(infoFragment, tab_info);
      }
      break;
      case R.id.tab_item: //物品
      {
        if(itemFragment ==null){
				itemFragment = new SalesOrderItemFragment();
				}
        this.showFragment(itemFragment, tab_item);
      }
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go only to the fragment currently shown.
    if (iTabFragment != null) {
      iTabFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void setTitle(String title) {
    ((TextView) this.findViewById(R.id.title)).setText(StringUtil.toString(title));
  }

  @Override
  public void setSaveListenter(View.OnClickListener onSave) {
    // The listener goes on button2 inside the save bar; null removes it, which setEdit(false)
    // relies on.
    this.getSaveView().findViewById(R.id.button2).setOnClickListener(onSave);
  }

  public View getSaveView() {
    return this._saveBtnView;
  }

  public View getApprovalView() {
    return this._approvalBtnView;
  }

  @Override
  public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
    super.setTaskDescription(taskDescription);
  }

  /**
   * Edit mode locks tab switching, shows the save bar, hides the approval footer and removes both
   * menus. Leaving edit mode reverses the bars and clears the save listener.
   */
  @Override
  public void setEdit(boolean isEdit) {
    this.isEditing = isEdit;
    //失能 tab切换按钮
    tab_info.setClickable(!isEdit);
    tab_item.setClickable(!isEdit);
    tab_approval.setClickable(!isEdit);
    getSaveView().setVisibility(isEdit ? View.VISIBLE : View.GONE);
    getApprovalView().setVisibility(isEdit ? View.GONE : View.VISIBLE);
    if (isEdit) {
      setMenu1(null);
      setMenu2(null);
    } else {
      setSaveListenter(null);
    }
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
    return getIntent();
  }

  @Override
  public SalesOrderParamData getParamData() {
    return paramData;
  }

  public ViewGroup getButton1() {
    return this.button1;
  }

  @Override
  public void setButtonKey(String buttonText, View.OnClickListener onClickListener) {
    if (this.isEditing()) {
      buttonText = "";
    }
    if (StringUtil.isEmpty(buttonText)) {
      getApprovalView().setVisibility(View.GONE);
    } else {
      getApprovalView().setVisibility(View.VISIBLE);
    }
    button1.setVisibility(View.GONE);
    if ("Submit".equalsIgnoreCase(buttonText)) {
      button1.setVisibility(View.VISIBLE);
      button1.setOnClickListener(onClickListener);
    }
  }

  @Override
  public void setAdd(boolean isAdd) {
    this.isAdd = isAdd;
  }

  /**
   * Null hides the first menu button. Otherwise its icon comes from the action's single-bar image.
   * A click opens a popup when the action has child actions, where each index maps back to that
   * child's listener; without children it runs the action's own listener if set.
   */
  @Override
  public void setMenu1(final TitleBarAction action) {
    if (action == null) {
      menuBtn1.setVisibility(View.GONE);
    } else {
      menuBtn1.setVisibility(View.VISIBLE);
      menuBtn1.findViewById(R.id.rightButtonImage)
          .setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
      menuBtn1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (action.getChildActions() != null) {
            _popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()),
                SalesOrderInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {

              @Override
              public void onMenuItemClickListener(int index) {
                if (action.getChildActions().get(index) != null && action.getChildActions().get(index)
                    .getIActionClickListener() != null) {
                  action.getChildActions().get(index).getIActionClickListener().OnActionClick();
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
   * Uses the list position as the item id, matching the index the popup passes back to
   * childActions.get.
   */
  private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> childActions) {
    ArrayList<TopMenuItem> menulist = new ArrayList<TopMenuItem>();
    for (int i = 0; i < childActions.size(); i++) {
      TitleBarAction child = childActions.get(i);
      menulist.add(new TopMenuItem(i, child.getListBarImage().getImageDrawableResources(), child.getTitle()));
    }
    return menulist;
  }

  /**
   * Same behaviour as setMenu1, but for the second menu button and its rightButtonImage2 icon.
   */
  @Override
  public void setMenu2(final TitleBarAction action) {
    if (action == null) {
      menuBtn2.setVisibility(View.GONE);
    } else {
      menuBtn2.setVisibility(View.VISIBLE);
      menuBtn2.findViewById(R.id.rightButtonImage2)
          .setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
      menuBtn2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (action.getChildActions() != null) {
            _popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()),
                SalesOrderInfoActivity.this, new PopupwindowMenu.MenuItemClickListener() {

              @Override
              public void onMenuItemClickListener(int index) {
                if (action.getChildActions().get(index) != null && action.getChildActions().get(index)
                    .getIActionClickListener() != null) {
                  action.getChildActions().get(index).getIActionClickListener().OnActionClick();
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
  public void setNoRecord(boolean norecord) {
    // true hides the record view and false shows it; showFragment resets it to visible on every
    // switch.
    RecordView.setVisibility(norecord ? View.GONE : View.VISIBLE);
  }

  @Override
  public void saveRecentVisit(RecentVisit record) {
    // A null record is ignored; anything else goes to the inherited saveRecentVisitMessage.
    if (record != null) {
      saveRecentVisitMessage(record);
    }
  }

  @Override
  public void setTab(String className) {
    // Matches a fragment's simple class name, ignoring case, and switches through onClick so lazy
    // creation applies; unknown names do nothing.
    if (SalesOrderInfoFragment.class.getSimpleName().equalsIgnoreCase(className)) {
      onClick(tab_info);
    } else if (SalesOrderItemFragment.class.getSimpleName().equalsIgnoreCase(className)) {
      onClick(tab_item);
    }
  }

  @Override
  public Activity getContext() {
    return this;
  }

  /**
   * Left empty; the approval tab is never shown on this screen.
   */
  @Override
  public void onApprovalTabChange(boolean approvtab) {
  }


}

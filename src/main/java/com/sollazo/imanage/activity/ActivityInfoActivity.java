/*
 * Hosts three tabs for one activity record, info, deliverables and comments, and swaps their
 * fragments into one container. It tracks a single current fragment and highlighted tab label. The
 * title bar's left and right buttons, menu picks and activity results are all passed to the
 * current fragment, and the right button's icon and action change with the tab. Project, parent
 * activity and activity ids come from the launching intent and are exposed to fragments through
 * public fields and getters. Deleting goes through a confirm dialog and then a network request
 * whose response closes the screen.
 */
package com.sollazo.imanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.fragment.ActivityDeliverableListFragment;
import com.sollazo.imanage.activity.fragment.ActivityInfoFragment;
import com.sollazo.imanage.comment.CommentInfoActivity;
import com.sollazo.imanage.comment.fragment.CommonCommentListFragment;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.CommonCommentCallBackListener;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.activity.ActivityDeleteRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener{
    
    private FragmentManager _fragmentManager;
    
    private ActivityInfoFragment _infoFragment;
    private ActivityDeliverableListFragment _deliverableListFragment;
    private CommonCommentListFragment _commentFragment;
    
    /**
     * Starts as the info fragment; every delegated button, menu and result call goes to whatever
     * this holds.
     */
    private BaseApproveFragment _currentFragment;
    /**
     * Set to the info tab in initView so the first tab click has a label to compare against and
     * un-highlight.
     */
    private TextView _currentTV;
    
    public HorizontalScrollView _scrollView;

    private TextView _infoTabTV;
    private TextView _deliverableTabTV;
    private TextView _commentTabTV;
    public TextView _titleTV;

    protected PopupwindowMenu _popupwindowMenu;

    public ViewGroup _moreLayout;
    public ViewGroup _saveLayout;
    
    /**
     * Intent extra keys read in initData; absent extras become filtered values rather than null.
     */
    public static final String PROJECTID = "ProjectId";
    public static final String PARENTACTIVITYID = "ParentActivityId";
    public static final String ACTIVITYID = "ActivityId";
    public String _projectId;
    public String _parentActivityId; 
    public String _activityId;
    
    /**
     * 页面标识key
     */
    public static final int KEY_EDIT = 1;
    public static final int KEY_DELETE = 2;

    /**
     * 请求标识method
     */
    public static final int METHOD_DELETE = 101;

    /**
     * Created on first use and reused for later deletes.
     */
    private CustomDialogNoTitle _deleteDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_info_tab_layout);
        initView();
        initData();
    }

    private void initView(){
        _scrollView = (HorizontalScrollView)findViewById(R.id.id_hsv_title_tab);
        _titleTV = (TextView) findViewById(R.id.title);
        _infoTabTV = (TextView)findViewById(R.id.id_tv_info);
        _deliverableTabTV = (TextView)findViewById(R.id.id_tv_deliverable);
        _commentTabTV = (TextView)findViewById(R.id.id_tv_comment);
        _currentTV = _infoTabTV;
        _moreLayout = (ViewGroup) findViewById(R.id.button3);
        _saveLayout = (ViewGroup) findViewById(R.id.id_layout_save);
        // Replaced right away by switchFragment, which sets the icon for the info tab.
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);
        
        // 设置deliverable页签是否存在
        _deliverableTabTV.setVisibility(this.isShowDeliverableTab()? View.VISIBLE : View.GONE);
    }
    
    private void initData(){
        _fragmentManager = getSupportFragmentManager();
        _infoFragment = new ActivityInfoFragment();
        _deliverableListFragment = new ActivityDeliverableListFragment();
        _commentFragment = new CommonCommentListFragment();
        _currentFragment = _infoFragment;
        
        Intent intent = getIntent();
        _projectId = StringUtil.filterNULL(intent.getStringExtra(PROJECTID));
        _parentActivityId = StringUtil.filterNULL(intent.getStringExtra(PARENTACTIVITYID));
        _activityId = StringUtil.filterNULL(intent.getStringExtra(ACTIVITYID));
        
        // With a null tab view the early-return check is skipped, so the info fragment is attached
        // even though it is already current.
        switchFragment(_infoFragment, null);
    }
    
    public void onTabInfoOnClickListener(View currentTV){
        switchFragment(_infoFragment, currentTV);
    }
    
    public void onTabDeliverablesOnClickListener(View currentTV){
        switchFragment(_deliverableListFragment, currentTV);
    }
    
    public void onTabCommentOnClickListener(View currentTV){
        switchFragment(_commentFragment, currentTV);
    }
    
    public void onLeftButtonClick(View v){
        _currentFragment.onLeftButtonClick();
    }
    
    public void setSaveButtonClickListener(View.OnClickListener listener) {
        _saveLayout.findViewById(R.id.button2).setOnClickListener(listener);
    }
    
    /**
     * 设置tab的点击状态
     * @param b
     */
    public void setSelectTitleEnable(boolean b){
        this._infoTabTV.setEnabled(b);
        this._deliverableTabTV.setEnabled(b);
        this._commentTabTV.setEnabled(b);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the current fragment must filter
        // its own codes.
        _currentFragment.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Given a tab view, returns early when that tab or fragment is already current; otherwise it
     * highlights the new tab before the transaction. Each call builds a fresh bundle, and only the
     * comments tab gets OwnerType "Job" and the activity id as OwnerId.
     */
    private void switchFragment(BaseApproveFragment currentFragment, View currentTV){
        if(null != currentTV){
            if(currentTV == _currentTV || currentFragment == _currentFragment)
                return;
            currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
            ((TextView)currentTV).setTextColor(getResources().getColor(R.color.cor11));
            _currentTV.setBackgroundDrawable(null);
            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        }
        FragmentTransaction fragmentTransaction = _fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        
        Bundle bundle = new Bundle();
        if(currentFragment == _commentFragment) {
            bundle.putString("OwnerType", "Job");
            bundle.putString("OwnerId", _activityId);
            // 设置comment页签回调
            _commentFragment.setCommonCommentCallBackListener(new CommonCommentCallBackListener() {
                
                @Override
                public void commentVisibleCallBack(boolean isDetail) {
                    _moreLayout.setVisibility(isDetail ? View.VISIBLE : View.GONE);
                    
                }
            });
        }
        
        try {
            currentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.linearlayout1, currentFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            if(null != currentTV && null != this._currentFragment){
                _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _currentTV.setTextColor(getResources().getColor(R.color.cor11));
                currentTV.setBackgroundDrawable(null);
                ((TextView)currentTV).setTextColor(getResources().getColor(R.color.cor2));
            }
            return;
        }
        
        // The right button becomes more, search or add depending on the tab.
        if(currentFragment == _infoFragment){
            findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
        }else if(currentFragment == _deliverableListFragment){
            findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_search);
        }else if(currentFragment == _commentFragment){
            findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
        }
        // Current fragment and tab are updated only after a successful commit.
        _currentFragment = currentFragment;
        if(null != currentTV)
            _currentTV = (TextView)currentTV;
    }
    
    /**
     * Info opens a popup menu built once and not re-shown while visible; deliverables open their
     * search popup; comments open CommentInfoActivity for owner type "Job" and this activity id.
     */
    public void onRightButtonClick(View v){
        if(_currentFragment instanceof ActivityInfoFragment) {
            if (null == this._popupwindowMenu) {
                this._popupwindowMenu = new PopupwindowMenu(this.getTopCenterList(),this,this);
            }
            if(!_popupwindowMenu.isShowing()){
                this._popupwindowMenu.showPopupwindowMenu(v);
            } 
        }
        if(_currentFragment instanceof ActivityDeliverableListFragment)
            ((ActivityDeliverableListFragment)_currentFragment).showSearchPopupWindow();
        if(_currentFragment instanceof CommonCommentListFragment) {
            Intent intent = new Intent(this,CommentInfoActivity.class);
            intent.putExtra("OwnerType", "Job");
            intent.putExtra("OwnerId", _activityId);
            startActivity(intent);
        }
    }
    
    /**
     * Only valid while the deliverable tab is current, since the current fragment is cast to that
     * type.
     */
    public void goToAdvanceSearchPage(View v){
        ((ActivityDeliverableListFragment)_currentFragment).goToAdvanceSearchPage(v);
    }
    
    public void onSearchButtonClick(View v) {
        ((ActivityDeliverableListFragment)_currentFragment).onSearchButtonClick(v);
    }
    
    /**
     * Holds the edit entry (id 1) and the delete entry (KEY_DELETE).
     */
    protected ArrayList<TopMenuItem> getTopCenterList(){
        ArrayList<TopMenuItem> centerItem = new ArrayList<TopMenuItem>();
        centerItem.add(new TopMenuItem(Integer.valueOf(1),
                Integer.valueOf(R.drawable.icon_menu_edit), getString(R.string.common_menu_edit)));
        centerItem.add(new TopMenuItem(Integer.valueOf(KEY_DELETE),
                Integer.valueOf(R.drawable.icon_menu_delete), getString(R.string.common_menu_delete)));
        return centerItem;
    }
    
    public ViewGroup getSaveButton() {
        return this._saveLayout;
    }
    
    public ViewGroup getEditBut() {
        return this._moreLayout;
    }
    
    public String getProjectId(){
        return this._projectId;
    }
    
    @Override
    public void onMenuItemClickListener(int menuItemIndex) {
        switch (menuItemIndex) {
        case KEY_EDIT:
            this._currentFragment.onMenuSelected(KEY_EDIT);
            break;
        case KEY_DELETE:
            showDeleteDialog();
            break;
        default:
            break;
        }
    }
    
    private void showDeleteDialog(){
        if(null == _deleteDialog){
            _deleteDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
                
                @Override
                public void onDelete(Object paramObject) {
                    // Confirming the dialog sends the request with METHOD_DELETE.
                    requestByXML(METHOD_DELETE);
                }
            });
        }
        _deleteDialog.show();
    }

    private void requestByXML(int method) {
        // The progress dialog shown here is dismissed in onHandlerMessage when a response arrives.
        this.showProgressDialog();
        // METHOD_DELETE sends an ActivityDeleteRequest with this activity id to the project endpoint
        // and parses the reply as XmlResponse.
        if(METHOD_DELETE == method){
            ActivityDeleteRequest request = new ActivityDeleteRequest();
            request.setActivityId(this._activityId);
            NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), method, 
                    "m/mProject.do?method=doDelActivityToApp&isNewInterface=true", request, XmlResponse.class);
        }
    }
    
    @Override
    public void onHandlerMessage(int method, int count, Object result) {
        this.dismissProgressDialog();
        // A count of zero or less shows the no-records message and keeps the screen open.
        if(count <= 0){
            displayMessage(R.string.noRecords);
            return ;
        }
        // After a positive count, the delete reply closes the screen.
        if (method == METHOD_DELETE) {
            this.finish();
        }
    }
    
    public void setTitleText(String title) {
        this._titleTV.setText(StringUtil.filterNULL(title));
    }
    
    /**
     * 判断是否显示Deliverable列表
     * 
     * @return true 显示 false 不显示.
     */
    private boolean isShowDeliverableTab() {
        // The deliverable tab shows only when the account's icon list has a module named
        // "DeliverableModule"; the scan stops at the first match.
        boolean isShowDeliverableTab = false;
        List<BaseIcon> iconList = MainApplication.getInstance().getAccount().getBaseIconsNOAttention(this);
        
        for (int index = 0; index < iconList.size(); index++) {
            if (iconList.get(index).getModuleName().equals("DeliverableModule")) {
                isShowDeliverableTab = true;
                break;
            }
        }
        return isShowDeliverableTab;
    }
}

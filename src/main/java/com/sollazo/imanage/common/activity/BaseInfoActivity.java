/*
 * Base for single-record view and edit screens. onCreate reads the record id, where an empty id
 * means a new record, and creates an async query handler bound to ApprovalProcess. It starts in
 * Edit for a new record and in View otherwise. A subclass calls queryLayout with its model class;
 * when the layout list arrives, its field ids are collected and ViewUtil rebuilds the page for the
 * current status, provided _responseInfo is already set. _editable and _currentStatus together
 * decide whether the bottom bar and the top-right menu button show, and the left button steps back
 * from Edit to View before it closes the screen.
 */
package com.sollazo.imanage.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 通用的简单信息的Activity的基类(update/insert)
 * 
 * 
 */
public abstract class BaseInfoActivity extends AbstractImanageActivity
        implements PopupwindowMenu.MenuItemClickListener, ValueChangeListener {

    /**
     * Items for the top-right popup menu. Their keys, KEY_EDIT and KEY_DELETE, are what subclasses
     * receive through the menu-item listener.
     */
    protected ArrayList<TopMenuItem> getTopCenterList() {
        ArrayList<TopMenuItem> itemList = new ArrayList<TopMenuItem>();
        itemList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
                getString(R.string.common_menu_edit)));
        itemList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
                getString(R.string.common_menu_delete)));
        return itemList;
    }

    // 从外部传入 :记录ID
    public static final String INTENT_KEY_RECORD_ID = "recordId";

    // 编辑按钮
    public static final int KEY_EDIT = 1;
    // 删除按钮
    public static final int KEY_DELETE = 2;

    // 获取数据 以及模板
    public static final int METHOD_KEY_LOAD = 1;
    // 数据的新增绑定
    public static final int METHOD_KEY_ADD = 2;
    // 数据的更新绑定
    public static final int METHOD_KEY_UPDATE = 3;
    // 数据的删除绑定
    public static final int METHOD_KEY_DEL = 4;

    /**
     * Created on the first right-button click and reused after that.
     */
    protected PopupwindowMenu _popupwindowMenu;

    // activity 状态集合 查看、编辑
    protected enum ViewStatus {
        /**
         * Edit shows the bottom bar and hides the action button. View hides the bar and shows the
         * action button only for editable records.
         */
        Edit, View
    }

    // 活动当前状态
    protected ViewStatus _currentStatus;
    // 异步活动处理，业务相关的基本请求
    protected ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    // 该模块客户端xml模板内容
    protected List _layOutList;
    // 业务相关的bean引用
    protected BusinessBaseModel _responseInfo;
    // 带入的recordId或是新记录的tab
    protected String _recordId = null;
    // 是否是新记录
    protected boolean _isNew = false;
    // 模块是否可编辑
    protected boolean _editable = false;
    // viewLayout
    protected ViewGroup _detailRecrodViewLayout;
    // 底部编辑完成菜单 button按钮，cancel、完成按钮
    protected View _bottomBar;
    // 右上角的编辑删除按钮
    protected View _actionButton;
    // title text
    protected TextView _titelTV;
    // xml模板内中和的所有的fieldid的id集合
    protected Vector<String> _allFiledIdList = new Vector<String>();

    // 需要隐藏的字段的集合
    protected String[] _hideIds = null;

    // 选择参照列表回调
    protected View.OnClickListener _refreenceFieldListener4Parent = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_simple_info);
        // initData must run before initView, because initView picks the starting status from
        // _isNew.
        initData();
        initView();
    }

    /**
     * 
     * Method:初始化数据
     */
    private void initData() {
        _recordId = getIntent().getStringExtra(INTENT_KEY_RECORD_ID);
        // When isEmpty1 judges the id empty, the screen works on a new record and opens in Edit.
        if (StringUtil.isEmpty1(_recordId)) {
            _isNew = true;
        }
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
                ApprovalProcess.getInstance(), this);
    }

    /**
     * Method:初始化组件
     */
    private void initView() {
        // 主layout
        _detailRecrodViewLayout = (ViewGroup) findViewById(R.id.detailslistlayout);
        // bar
        _bottomBar = findViewById(R.id.bottombar);
        // action button
        _actionButton = findViewById(R.id.relativeLayout1).findViewById(
                R.id.button3);
        // The action button's image becomes the "more" icon that opens the popup menu.
        _actionButton.findViewById(R.id.rightButtonImage).setBackgroundResource(
                R.drawable.icon_titlebar_more);
        // title
        _titelTV = (TextView) findViewById(R.id.title);
        // 初始化状态
        setViewStatus(_isNew ? ViewStatus.Edit : ViewStatus.View);
    }

    /**
     * Method:设置是否可编辑 若不可编辑。 参数:
     * 
     * @param editable
     *            void
     */
    protected void setEditable(boolean editable) {
        // The current status is applied again so the action button follows the new flag at once.
        // This needs initView to have run, since it reads _currentStatus and the views.
        this._editable = editable;
        // 显示隐藏编辑按钮
        this.setViewStatus(this._currentStatus);
    }

    /**
     * Method:设置界面当前处于view或者edit状态 参数:
     * 
     * @param status
     */
    protected void setViewStatus(ViewStatus status) {
        this._currentStatus = status;
        switch (this._currentStatus) {
        case Edit:
            // Entering Edit on an existing record that is not editable returns before touching any
            // view, though the status field is already set to Edit. A new record always gets the
            // edit bar.
            if (!_isNew && !_editable) {
                return;
            }
            // Visibility is changed only when it differs, which avoids redundant layout passes.
            if (this._bottomBar.getVisibility() != View.VISIBLE) {
                this._bottomBar.setVisibility(View.VISIBLE);
            }
            if (this._actionButton.getVisibility() != View.INVISIBLE) {
                this._actionButton.setVisibility(View.INVISIBLE);
            }
            break;
        case View:
            if (this._bottomBar.getVisibility() != View.GONE) {
                this._bottomBar.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the button's space in the title bar, so the title does not shift
            // between the two cases.
            if (this._editable) {
                if (this._actionButton.getVisibility() != View.VISIBLE) {
                    this._actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (this._actionButton.getVisibility() != View.INVISIBLE) {
                    this._actionButton.setVisibility(View.INVISIBLE);
                }
            }

            break;
        }
    }

    /**
     * Method:根据各个activity传的模板类查询模板
     * 
     * @param modelName
     */
    protected void queryLayout(Class modelName) {
        // The token METHOD_KEY_LOAD and the operation name "queryLayOut" identify the reply in
        // onQueryComplete. The model class is passed as the query argument.
        _asyncQueryHandler.startQuery(METHOD_KEY_LOAD, null, "queryLayOut",
                modelName);
    }

    public void onQueryComplete(int token, Object cookie, String operation,
            List result) {
        // Only the layout reply is handled here. A null or empty layout leaves the previous layout
        // and the screen unchanged.
        if (operation.equals("queryLayOut")) {
            if (result == null || result.isEmpty()) {
                return;
            }
            this._layOutList = result;
            setAllFiledId(result);
            this.updateViewData();
        }
    }

    /**
     * Method:更新当前UI中数据响应
     */
    public void updateViewData() {
        // Nothing is drawn until _responseInfo is set, so a subclass that loads its data after the
        // layout must call this again.
        if (_responseInfo == null) {
            return;
        }
        // 清空界面的旧的信息
        this._detailRecrodViewLayout.removeAllViews();
        switch (this._currentStatus) {
        case Edit:
            // Edit builds input fields wired to the reference-field listener. View renders
            // read-only values with "-" passed to ViewUtil. Both skip the fields in _hideIds.
            ViewUtil.getContentpage4Edit(null, this._detailRecrodViewLayout,
                    this._layOutList, this._responseInfo, this, null, this,
                    this._refreenceFieldListener4Parent, this._hideIds);
            break;
        case View:
            ViewUtil.getPageContent4View(null, this._detailRecrodViewLayout,
                    this._layOutList, this._responseInfo, this, this._hideIds,
                    "-");
            break;
        }
    }

    /**
     * Method:保存当前模板中fieldid的id到this._allFiledIdList中
     */
    protected void setAllFiledId(List<CommonLayOut> result) {
        if (result == null || result.size() <= 0) {
            return;
        }
        // Ids are appended to the shared Vector, which is never cleared in this class.
        for (CommonLayOut model : result) {
            _allFiledIdList.add(model.getFieldId());
        }
    }

    /**
     * Method:参照选择的监听中转器 参数:
     * 
     * @param refreenceFieldListener
     */
    protected void setRefreenceFieldListener(
            View.OnClickListener refreenceFieldListener) {
        this._refreenceFieldListener4Parent = refreenceFieldListener;
    }

    public void onRightButtonClick(View v) {
        if (null == _popupwindowMenu) {
            _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
                    this);
        }
        if (!_popupwindowMenu.isShowing()) {
            _popupwindowMenu.showPopupwindowMenu(v);
        }
    }

    public void onLeftButtonClick(View v) {
        // For an existing record in Edit, back cancels the edit: it switches to View and redraws
        // from _responseInfo. A new record, or a record already in View, closes the screen.
        if (!_isNew && _currentStatus != ViewStatus.View) {
            this.setViewStatus(ViewStatus.View);
            this.updateViewData();
        } else {
            finish();
        }
    }

    /**
     * Method:当前是否为编辑状态
     */
    public boolean isCurrentStatusEdit() {
        return _currentStatus == ViewStatus.Edit ? true : false;
    }

    @Override
    public void onValueChanged(String accurateFieldId, boolean showFilldSearch) {

    }
}

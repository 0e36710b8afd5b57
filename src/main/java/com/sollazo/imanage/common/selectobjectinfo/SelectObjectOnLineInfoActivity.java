/*
 * Lets the user pick one or several records of a given object type from a paged online list and
 * hands the choice back to the calling screen as the activity result. onCreate reads the launch
 * extras and gets a BaseSyncData for the object type. That object decides the title, search, add
 * and paging options, and onCreate seeds any preselection before onRefresh starts the first load.
 * Each load runs syncDate on a new background thread and posts a Message to a fresh Handler, which
 * updates the page counters, replaces or extends the MyAdapter list and turns pull-to-load on or
 * off. Selection lives in _selectName/_selectNameId for single mode and in _selectedRecords, keyed
 * by name, for multi mode. MyAdapter.getView reads that state to draw radio or checkbox icons, and
 * a tap either returns at once (single) or toggles the map until confirm joins names and ids with
 * commas.
 */
package com.sollazo.imanage.common.selectobjectinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.common.selectobjectinfo.sync.SyncDataFactory;
import com.sollazo.imanage.common.view.AllShowNotScrollGridView;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as its own list item click listener, popup menu listener and XListView refresh/load
 * listener, so all list events route back into this activity's state.
 */
public class SelectObjectOnLineInfoActivity extends AbstractImanageActivity
        implements AdapterView.OnItemClickListener, PopupwindowMenu.MenuItemClickListener,
        XListView.IXListViewListener {
    /**
     * These keys name both the launch extras read in onCreate and the result extras; RESULTS
     * carries the ArrayList of records in multi mode, RESULT the single chosen record.
     */
    public static final String RESULTS = "results";
    public static final String RESULT = "result";
    /**
     * Extra holding a serialized BaseIntentForm; without it the add button does nothing.
     */
    public static final String ADDINENTFORM = "AddInentForm";
    public static final String OBJECT_TYPE = "objectType";
    public static final String SELECT_NAME_ID = "selectNameId";
    public static final String SELECT_NAME = "selectName";
    public static final String REQUEST_TAG = "requestTag";
    public static final String SINGLE_SELECTION = "singleSelection";
    public static final String NEED_SHOW_OTHERS = "showOther";
    /**
     * Read as a string, not a boolean, so that a missing or empty value falls back to the sync
     * data's own default in initSyncData.
     */
    public static final String CANSELECTEMPTY = "canSelectEmpty";
    public static final String CANADDENABLE = "canAdd";
    public static final String CUSTOM_TITLE = "customTitle";

    /**
     * 刷新
     */
    private static final int REFLASH = 201;
    /**
     * 加载更多
     */
    private static final int LOADMORE = 202;
    /**
     * Any return from the add screen triggers a reload, whatever its result code.
     */
    private static final int REQUEST_CODE_ADD = 203;
    /**
     * Only handled in onActivityResult when the advanced search returns RESULT_OK.
     */
    public static final int ADVANCE_SEARCH_REQEUST_CODE = 0x1;

    protected TextView _advanceSearchTv;
    // 是否为精确选择
    private boolean isSelectByNameAndId = false;
    /**
     * 0 pages and index -1 mean nothing is loaded yet; the handler compares _totalPage - 1 with
     * _currentPage, treating the page index as counting from 0.
     */
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;
    private XListView _xListView;
    private MyAdapter _adapter;
    /**
     * Opaque caller value, passed to every syncDate call and returned unchanged in every result
     * intent.
     */
    private Serializable _tag;
    private TextView _titleView;
    private String _objectType;

    private TitleSelectMenu _selectTabPP;
    public static final String MENU_TYPE = "menuType";
    public static final String DISPLAYMENUITEMS = "displayMenuItems";
    private String _menuType;
    private String _selectName;
    private String _selectNameId;
    private boolean _isSingleSelection;
    private boolean _needShowOther;
    /**
     * Pull flags come from the current sync data; _pullLoadEnable only allows loading more, and
     * the handler turns it on in the list only while pages remain.
     */
    private boolean _pullRefreshEnable;
    private boolean _pullLoadEnable;
    protected Drawable _downArrowDrawable;
    protected Drawable _upArrowDrawable;
    /**
     * Adds a "select empty" header row, and only in single selection mode.
     */
    private boolean _canSelectEmpty;
    /**
     * Preference key under which the default title menu item value is stored.
     */
    public static String NAMEKEY = "namekey";
    private boolean _searchEnable;
    private boolean _searchAdvanceEnable;
    public static final String SEARCH_HINT = "searchHint";
    private String _searchHint;
    private boolean _canAddEnable;
    /**
     * sync data object
     */
    private BaseSyncData _syncData;
    /**
     * temp key word for search
     */
    private String _keyWord;
    /**
     * Number of the latest request; only its response is applied to the list.
     */
    private int _requestSerial = 0;

    /**
     * Multi mode only, null in single mode; keyed by trimmed name, so two records with the same
     * name share one entry.
     */
    private HashMap<String, ObjectRecord> _selectedRecords;
    private List<TitleSelectMenu.TitleSelectMenuItem> _selectMenuItems = new ArrayList<TitleSelectMenu.TitleSelectMenuItem>();
    private List<String> _displayMenuItems;
    private RelativeLayout _relativeLayout1;
    private EditText _searchText;
    protected PopupWindow _searchBarPP;
    /**
     * Non-null only when the empty-selection header was added; onItemClick compares against it to
     * tell the header row from data rows.
     */
    private View _headView;
    private CompelShowSoftInputRunnable _showSoftInputRunnable;
    private String _customTitle;
    /**
     * Name of the private SharedPreferences file written in initSelectTabPopupWindow.
     */
    public static String SELECTOBJECTONLINESHAREDPREFERENCES = "selectObjectOnLineSharedPreferences";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectobj_online_layout);
        // Both buttons start hidden; initSyncData, called a few lines below, shows them again if
        // the sync data enables add or search.
        findViewById(R.id.addButton).setVisibility(View.GONE);
        findViewById(R.id.showSearchButton).setVisibility(View.GONE);
        _relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
        _tag = getIntent().getSerializableExtra(REQUEST_TAG);
        _objectType = getIntent().getStringExtra(OBJECT_TYPE);
        _menuType = getIntent().getStringExtra(MENU_TYPE);
        _selectName = getIntent().getStringExtra(SELECT_NAME);
        _selectNameId = getIntent().getStringExtra(SELECT_NAME_ID);
        _isSingleSelection = getIntent().getBooleanExtra(SINGLE_SELECTION, false);
        _needShowOther = getIntent().getBooleanExtra(NEED_SHOW_OTHERS, true);
        _customTitle = getIntent().getStringExtra(CUSTOM_TITLE);
        _displayMenuItems = getIntent().getStringArrayListExtra(DISPLAYMENUITEMS);
        _searchHint = getIntent().getStringExtra(SEARCH_HINT);
        // May yield null, in which case initSyncData does nothing and onRefresh just shows an
        // empty list.
        _syncData = SyncDataFactory.getSyncData(_objectType);
        // Must run before the list is configured, because it sets _pullRefreshEnable and
        // _canSelectEmpty used below, and it builds the search popup.
        initSyncData();
        _titleView = (TextView) this.findViewById(R.id.title);
        if (_syncData != null) {
            // getTitle is passed to setText as a string resource id; values of 0 or less leave the
            // layout's title in place.
            if (_syncData.getTitle() > 0) {
                _titleView.setText(_syncData.getTitle());
            }
        }

        // A custom title wins over the sync data title, though initSelectTabPopupWindow then
        // replaces both with the first menu item's label when a menu exists.
        if (!StringUtil.isEmpty1(_customTitle)) {
            _titleView.setText(_customTitle);
        }
        // add tab view to title
        initSelectTabPopupWindow();

        // Single mode has no bottom bar; exact name-and-id matching is used whenever any id was
        // passed.
        if (_isSingleSelection) {
            // 为单选
            if (!StringUtil.isEmpty(_selectNameId)) {
                // 包含名字和ID
                isSelectByNameAndId = true;
            } else {
                // 只包含名字
                isSelectByNameAndId = false;
            }
            findViewById(R.id.bottombar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
            findViewById(R.id.button3).setVisibility(View.VISIBLE);
            _selectedRecords = new HashMap<String, ObjectRecord>();

            // Example: names "A, B" with ids "1,2" give two stub records A/1 and B/2 and exact
            // matching; with ids "1" only the counts differ, so matching falls back to names
            // alone.
            if (!StringUtil.isEmpty1(_selectName)) {
                String[] names = _selectName.split(",");
                String[] ids = new String[names.length];
                // id不为空
                if (!StringUtil.isEmpty(_selectNameId)) {
                    ids = _selectNameId.split(",");
                    // 个数相等，通过名字和id确定
                    if (names.length == ids.length) {
                        isSelectByNameAndId = true;
                        // 有名字和id
                        for (int i = 0; i < names.length; i++) {
                            String name = names[i].trim();
                            String id = ids[i].trim();
                            ObjectRecord record = new ObjectRecord();
                            record.setName(name);
                            record.setId(id);
                            // A repeated name overwrites the earlier stub, so only its last id is
                            // kept.
                            _selectedRecords.put(name, record);
                        }
                    } else { // 只通过名字确定
                        isSelectByNameAndId = false;
                        for (int i = 0; i < names.length; i++) {
                            String name = names[i].trim();
                            ObjectRecord record = new ObjectRecord();
                            record.setName(name);
                            _selectedRecords.put(name, record);
                        }
                    }
                } else {
                    isSelectByNameAndId = false;
                    for (int i = 0; i < names.length; i++) {
                        String name = names[i].trim();
                        ObjectRecord record = new ObjectRecord();
                        record.setName(name);
                        _selectedRecords.put(name, record);
                    }
                }
            }
        }
        _xListView = ((XListView) this.findViewById(R.id.recordlistviewdisplay));
        _xListView.setOnItemClickListener(this);
        // Loading more stays off until the first response shows that further pages exist.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(_pullRefreshEnable);
        _xListView.setXListViewListener(this);
        // Must follow the findViewById above because the header is added to _xListView, and it
        // runs before setAdapter, which older ListView versions need for header views.
        setCanSelectEmpty();
        _adapter = new MyAdapter(this, new ArrayList<ObjectRecord>());
        _xListView.setAdapter(_adapter);
        this._xListView.setVisibility(View.VISIBLE);
        // Starts the first page load; the list stays empty until the handler receives the
        // response.
        onRefresh();
    }

    private void initSelectTabPopupWindow() {
        // Bounds are set by hand because setCompoundDrawables draws a drawable only within its own
        // bounds; without them the arrows would not show.
        _downArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_down);
        _downArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_11),
                getResources().getDimensionPixelOffset(R.dimen.dp_6));
        _upArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_up);
        _upArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_11),
                getResources().getDimensionPixelOffset(R.dimen.dp_6));

        // A list of display items filters which menu items are built; without it the full list for
        // _menuType is used.
        if (_displayMenuItems != null) {
            _selectMenuItems = SyncDataFactory.getTitleSelectMenuItemList(_menuType, _displayMenuItems);
        } else {
            _selectMenuItems = SyncDataFactory.getTitleSelectMenuItemList(_menuType);
        }
        // With no menu the title gets no arrow and no click listener, and _selectTabPP stays null.
        if (_selectMenuItems == null) {
            return;
        }
        _titleView.setCompoundDrawables(null, null, _downArrowDrawable, null);
        findViewById(R.id.button3).setVisibility(View.VISIBLE);

        // Picking an item relabels the title and swaps in that item's sync data, reloading the
        // list.
        _selectTabPP = new TitleSelectMenu(this, _selectMenuItems, new OnClickListener() {
            public void onClick(View v) {
                TitleSelectMenu.TitleSelectMenuItem selectedItem = (TitleSelectMenu.TitleSelectMenuItem) v.getTag();
                _titleView.setText(selectedItem._displayValue);
                onTitleSelectMenuClick(selectedItem);
            }

        });
        // The first item is only marked and stored in preferences; _syncData is not switched to
        // it, so the first load still uses the sync data from the object type.
        if (_selectMenuItems.size() > 0) {
            TitleSelectMenu.TitleSelectMenuItem defaultSelectItem = _selectMenuItems.get(0);
            this._titleView.setText(defaultSelectItem._displayValue);
            this._selectTabPP.setSelectItem(defaultSelectItem);
            // 将 选中 的item 保存到sharedpreferences中去
            SharedPreferences share = getSharedPreferences(SELECTOBJECTONLINESHAREDPREFERENCES, Activity.MODE_PRIVATE);
            Editor edit = share.edit();
            edit.putString(NAMEKEY, defaultSelectItem._value);
            // commit writes the value synchronously before the method goes on.
            edit.commit();
        }
        // Restores the down arrow however the menu was closed, including taps outside it.
        _selectTabPP.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                _titleView.setCompoundDrawables(null, null, _downArrowDrawable, null);

            }
        });

        _titleView.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // The menu drops below the title bar layout, and the arrow flips up while it is
                // open.
                _selectTabPP.showAsDropDown(_relativeLayout1);
                // 改变图标箭头的方向
                _titleView.setCompoundDrawables(null, null, _upArrowDrawable, null);
            }
        });
    }

    private void setCanSelectEmpty() {
        if (_canSelectEmpty && _isSingleSelection) {
            try {
                _xListView.removeHeaderView(_headView);
            } catch (Exception ex) {
            }
            // Header row labelled "select empty"; tapping it returns a new, empty ObjectRecord
            // through onItemClick.
            _headView = LayoutInflater.from(this).inflate(R.layout.lookuplistview, null);
            TextView firstName = (((TextView) _headView.findViewById(R.id.firstName)));
            firstName.setTextColor(this.getResources().getColor(R.color.cor6));
            firstName.setText(this.getResources().getString(R.string.select_empty));
            _headView.findViewById(R.id.line).setVisibility(View.VISIBLE);

            // Its radio starts selected when the caller passed no current name.
            if (StringUtil.isEmpty(_selectName)) {
                _headView.findViewById(R.id.button1).setBackgroundResource(R.drawable.icon_field_radio_select);
            }
            _xListView.addHeaderView(_headView);
            _xListView.setHeaderDividersEnabled(true);
        }
    }

    /**
     * Runs again after every title menu switch so that all flags follow the current sync data;
     * with null sync data the flags keep their earlier values (false on first run).
     */
    private void initSyncData() {
        if (_syncData != null) {
            _searchEnable = this._syncData.searchEnable();
            _pullLoadEnable = this._syncData.pullLoadEnable();
            _pullRefreshEnable = this._syncData.pullRefreshEnable();
            String canSelectEmpty = getIntent().getStringExtra(CANSELECTEMPTY);
            // A non-empty extra overrides the sync data default, parsed with false as fallback;
            // e.g. "true" enables it even if the sync data says no.
            _canSelectEmpty = StringUtil.isEmpty(canSelectEmpty) ? _syncData.canSelectEmpty()
                    : StringUtil.toBoolean(canSelectEmpty, false);
            _canAddEnable = getIntent().getBooleanExtra(CANADDENABLE, false);
            // Adding needs both the caller's permission and the sync data's; the handler narrows
            // this further with each response's addAllowed value.
            _canAddEnable = _canAddEnable && _syncData.AddEnable();
            setAddView(_canAddEnable);
            _searchEnable = this._syncData.searchEnable();
            _searchAdvanceEnable = this._syncData.searchAdvanceEnable();
            // Builds a new popup and EditText on every call, so a keyword typed before a menu
            // switch is not carried into the next load.
            initSearchPopupWindow(_searchEnable, _searchAdvanceEnable);
            setSearchView(_searchEnable, _searchAdvanceEnable);
        }
    }

    private void setAddView(boolean enable) {
        if (enable) {
            findViewById(R.id.addButton).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.addButton).setVisibility(View.GONE);
        }
    }

    /**
     * search button on signal layout control
     *
     * @param searchEnabled        enables simple search
     * @param searchAdvanceEnabled enables advanced search
     */
    private void setSearchView(boolean searchEnabled, boolean searchAdvanceEnabled) {
        // The search button appears if either kind of search is enabled; with only advanced search
        // it opens that page directly.
        if (searchEnabled | searchAdvanceEnabled) {
            findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.showSearchButton).setVisibility(View.GONE);
        }
    }

    /**
     * 分页同步数据
     */
    public void syncPageDate(final Handler handler, final Map<String, ?> params, final int method) {
        // A new thread per request; the message is always sent from finally, so the handler always
        // runs and stops the progress indicators. what is -1 for no network, -2 for a
        // NullPointerException, -3 for any other failure (including a non-numeric status code),
        // and otherwise the parsed status code.
        final BaseSyncData syncData = _syncData;
        final int serial = ++_requestSerial;
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.arg2 = serial;
                try {
                    if (NetWorkUtil.isNetWorkConnected(SelectObjectOnLineInfoActivity.this)) {
                        XmlListResponse obj = syncData.syncDate(params, _tag);
                        // arg1 records whether this was a refresh or a load-more; it is only set
                        // on success, which is the only case where the handler reads it.
                        msg.arg1 = method;
                        msg.what = Integer.parseInt(obj.getStatus().getStatusCode());
                        msg.obj = obj;
                    } else {
                        msg.what = -1;
                    }

                } catch (NullPointerException exception) {
                    Log.w(TAG, exception);
                    msg.what = -2;
                } catch (Exception exception) {
                    Log.w(TAG, exception);
                    msg.what = -3;
                } finally {
                    handler.sendMessage(msg);
                }

            }
        };
        thread.start();
    }

    /**
     * 返回处理Handler
     *
     * @return Handler
     */
    private Handler getHandler() {
        // A fresh Handler for each request, bound to the looper of the calling thread; onRefresh
        // and onLoadMore run on the UI thread, so handleMessage can touch views.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 != _requestSerial) {
                    return;
                }
                // Indicators are stopped and the dialog dismissed before any branch, so they end
                // even on error.
                _xListView.setOnHandlerTag(msg.what);
                _xListView.StopRefreshAndLoad();
                dismissProgressDialog();
                disposeSyncDataMsg(SHOW_MSG, msg);
                // Zero and the negative local failure codes clear the list and disable loading
                // more; any positive status code is treated as success.
                if (msg.what <= 0) {
                    if (_canSelectEmpty) {

                    }
                    _adapter.refresh(new ArrayList());
                    _xListView.setPullLoadEnable(false);
                    return;
                }
                XmlListResponse responseTemp = (XmlListResponse) msg.obj;

                try {
                    // Unparsable page numbers reset to the nothing-loaded state, which the check
                    // at the end turns into loading more being disabled.
                    _totalPage = Integer.parseInt(responseTemp.getStatus().getTotalPage());
                    _currentPage = Integer.parseInt(responseTemp.getStatus().getReqPageNo());
                } catch (Exception ex) {
                    _totalPage = 0;
                    _currentPage = -1;
                }

                int method = msg.arg1;
                if (responseTemp instanceof ObjectListRespone) {
                    // The add button is shown only if allowed both up front and by this response's
                    // addAllowed flag, which defaults to false.
                    boolean canAdd = _canAddEnable
                            && StringUtil.toBoolean(((ObjectListRespone) responseTemp).getAddAllowed(), false);
                    setAddView(canAdd);
                }

                // A refresh replaces the whole list; an empty or missing record list shows an
                // empty list and switches off loading more.
                if (REFLASH == method) {
                    List result;
                    if (responseTemp.getRecords() != null && responseTemp.getRecords().size() > 0) {
                        _xListView.setVisibility(View.VISIBLE);
                        result = responseTemp.getRecords();
                    } else {
                        result = new ArrayList<ObjectRecord>();
                        if (_canSelectEmpty) {

                        }
                        if (_xListView.getPullLoadEnable()) {
                            _xListView.setPullLoadEnable(false);
                        }
                    }
                    _adapter.refresh(result);
                } else if (LOADMORE == method) {
                    // A load-more appends the new page to the records already shown.
                    if (responseTemp.getRecords() != null) {
                        _adapter.addMoredate(responseTemp.getRecords());
                    }
                }

                // Example: totalPage 3 and currentPage 1 give 2 <= 1, false, so loading more is
                // enabled if the sync data allows it; at currentPage 2, 2 <= 2 turns it off.
                if ((_totalPage - 1) <= _currentPage) {
                    if (_xListView.getPullLoadEnable()) {
                        _xListView.setPullLoadEnable(false);
                    }
                } else {
                    if (_pullLoadEnable && !_xListView.getPullLoadEnable()) {
                        _xListView.setPullLoadEnable(true);
                    }
                }
            }
        };
    }

    /**
     * refresh keeps the given list object itself, so later addMoredate calls append into that same
     * list.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater _listContainer;// 视图容器
        private List<ObjectRecord> _listItem;// 存放数据
        private Context _context;

        public MyAdapter(Context context, List<ObjectRecord> list) {
            this._context = context;
            this._listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
            this._listItem = list;
        }

        public int getCount() {
            return _listItem.size();
        }

        public Object getItem(int position) {
            return _listItem.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            // Rows are recycled through a ViewHolder; the grid of extra fields is made
            // non-interactive here, and ItemOtherAdapter gives each cell its own click listener
            // that selects the owning record instead.
            if (convertView == null) {
                convertView = _listContainer.inflate(R.layout.common_object_select_list_item, null);
                viewHolder = new ViewHolder();
                /* 获取控件对象 */
                viewHolder._textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
                viewHolder._button = convertView.findViewById(R.id.button1);
                viewHolder._gridView = (AllShowNotScrollGridView) convertView.findViewById(R.id.allshow_gv);
                viewHolder._gridView.setClickable(false);
                viewHolder._gridView.setEnabled(false);
                viewHolder._gridView.setPressed(false);
                viewHolder._gridView.setOnItemClickListener(null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ObjectRecord record = this._listItem.get(position);
            // Name and id are trimmed, matching the trimming applied to the preselection in
            // onCreate.
            String name = StringUtil.toString(record.getName()).trim();
            String id = StringUtil.toString(record.getId()).trim();
            viewHolder._textinfo1.setText(StringUtil.filterNULL(name));
            if (_isSingleSelection) {
                // single select
                if (isSelectByNameAndId) {
                    if (!(_selectName == null || !_selectName.equals(name))
                            && !StringUtil.isEmpty(name)) {
                        if (!(_selectNameId == null || !_selectNameId.equals(id)) && !StringUtil.isEmpty(id)) {
                            viewHolder._button.setBackgroundResource(R.drawable.icon_field_radio_select);
                        } else {
                            viewHolder._button.setBackgroundResource(R.drawable.icon_field_radio_unselect);
                        }
                    } else {
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_radio_unselect);
                    }
                } else {
                    // Name-only single match: any row whose non-empty name equals _selectName is
                    // marked, so rows sharing that name are all marked.
                    if (!(_selectName == null || !_selectName.equals(name))
                            && !StringUtil.isEmpty(name)) {
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_radio_select);
                    } else {
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_radio_unselect);
                    }

                }
            } else {
                // Exact multi match: an entry with the same name and an equal, non-empty id
                // counts; the stub from onCreate is then replaced by the full record, so confirm
                // returns complete records for rows that have been drawn.
                if (isSelectByNameAndId) {
                    if (!(_selectedRecords.get(name) == null || !_selectedRecords.get(name).getId().equals(id))
                            && !StringUtil.isEmpty(id)) {
                        _selectedRecords.put(name, record);
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_checkbox_select);
                    } else {
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
                    }
                } else {
                    // Name-only multi match: any entry with this name counts and is likewise
                    // replaced by the full list record.
                    if (!(_selectedRecords.get(name) == null)) {
                        _selectedRecords.put(name, record);
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_checkbox_select);
                    } else {
                        viewHolder._button.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
                    }

                }
            }

            // Only extra fields whose isShow parses as true are shown; if none are, the grid is
            // hidden.
            if (record.getOthers() != null && record.getOthers().size() > 0) {
                List<Other> others = new ArrayList<Other>();
                for (Other other : record.getOthers()) {
                    boolean isShow = StringUtil.toBoolean(other.getIsShow(), false);
                    if (isShow) {
                        others.add(other);
                    }
                }
                if (others.size() > 0) {
                    viewHolder._gridView.setVisibility(View.VISIBLE);
                    viewHolder._gridView.setAdapter(new ItemOtherAdapter(_context, others, record));
                } else {
                    viewHolder._gridView.setVisibility(View.GONE);
                }
            } else {
                viewHolder._gridView.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void refresh(List<ObjectRecord> data) {
            this._listItem = data;
            notifyDataSetChanged();
        }

        public void addMoredate(List data) {
            this._listItem.addAll(data);
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public View _button;
            public TextView _textinfo1;
            public AllShowNotScrollGridView _gridView;
        }
    }

    /**
     * Draws the visible extra fields of one record as grid cells, each holding an icon and value
     * or a "label: value" text.
     */
    class ItemOtherAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Other> mList;
        private ObjectRecord _objectRecord;

        public ItemOtherAdapter(Context context, List<Other> others, ObjectRecord record) {
            mInflater = LayoutInflater.from(context);
            mList = others;
            _objectRecord = record;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.select_object_other_item_layout, null);
                vh = new ViewHolder();
                vh._valueTV = (TextView) convertView.findViewById(R.id.lable_value_tv);
                vh._iconIV = (ImageView) convertView.findViewById(R.id.lable_icon_iv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Other other = mList.get(position);
            // The icon is looked up by field name; 0 means none, and then the label is written out
            // in the text instead.
            int icon_id = IconHelper.getInstance(SelectObjectOnLineInfoActivity.this)
                    .getIconForSelectOtherMap(other.getName());
            // Passing 0 here clears any background left on a recycled cell.
            vh._iconIV.setBackgroundResource(icon_id);

            if (icon_id != 0) {
                vh._iconIV.setVisibility(View.VISIBLE);
                // "-" is passed as the fallback text for the value.
                vh._valueTV.setText(StringUtil.toString(other.getValue(), "-"));
            } else {
                vh._iconIV.setVisibility(View.GONE);
                vh._valueTV.setText(other.getDisplayName(getResources()) + ": "
                        + StringUtil.toString(other.getValue(), "-"));
            }

            // Tapping a cell acts like tapping its row, because the grid itself is disabled.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClickChangeDataAndView(_objectRecord);
                }
            });

            // A long click exposes the full "label: value" text even when only an icon and value
            // are shown.
            UIComponentManager.setViewLongClick(convertView,
                    other.getDisplayName(getResources()) + ": " + StringUtil.toString(other.getValue(), "-"));
            return convertView;
        }

        public class ViewHolder {
            public TextView _valueTV;
            public ImageView _iconIV;
        }
    }

    // 返回
    public void onLeftButtonClick(View view) {
        this.finish();
    }

    // 清空
    public void onClearButtonClick(View view) {
        // Only multi mode has a map to clear; the screen stays open and every row redraws
        // unchecked.
        if (_selectedRecords != null && _adapter != null) {
            _selectedRecords.clear();
            _adapter.notifyDataSetChanged();
        }
    }

    // 新增
    public void onRightButtonClick(View view) {
        // Opens the add screen built from the caller's form; its return triggers a reload in
        // onActivityResult.
        BaseIntentForm form = (BaseIntentForm) this.getIntent().getSerializableExtra(ADDINENTFORM);
        if (form != null) {
            Intent buider = IntentFormManager.setIntentForm(form, this, new Intent());
            startActivityForResult(buider, REQUEST_CODE_ADD);
        }
    }

    /**
     * 点击放大镜显示搜索框
     *
     * @param view view
     */
    public void onShowSearchBarClick(View view) {
        // With simple search the popup opens, the cursor goes to the end of the text and the
        // keyboard is forced up 100 ms later, once the popup is showing; with only advanced search
        // it goes straight to that page.
        if (_searchEnable) {
            _advanceSearchTv.setVisibility(_searchAdvanceEnable ? View.VISIBLE : View.GONE);
            this._searchBarPP.showAsDropDown(_relativeLayout1);
            _searchText.setSelection(_searchText.getText().length());
            _searchText.requestFocus();
            _searchText.postDelayed(_showSoftInputRunnable, 100);

        } else {
            if (_searchAdvanceEnable) {
                View view1 = _searchBarPP.getContentView();
                goToAdvanceSearchPage(view1.findViewById(R.id.advanceSearch));
            }
        }
    }

    /**
     * 搜索按钮
     *
     * @param view view
     */
    public void onSearchButtonClick(View view) {
        // The keyword is not read here; onRefresh takes it from _searchText.
        dismissSearchBarPP();
        if (!_searchEnable) {
            return;
        }
        onRefresh();
    }

    /**
     * 进入高级搜索界面
     *
     * @param view view
     */
    public void goToAdvanceSearchPage(View view) {
        dismissSearchBarPP();
        if (!_searchAdvanceEnable) {
            return;
        }
        // Without a request or a fragment class for it there is no advanced page to open, so
        // nothing happens.
        if (_syncData == null || _syncData.getRequest() == null
                || _syncData.getAdvanceSearchFragmentClass(this._syncData.getRequest()) == null) {
            return;
        }
        Intent intent = new Intent(this, BaseAdvanceSearchActivity.class);
        intent.putExtra("fragmentCalss",
                _syncData.getAdvanceSearchFragmentClass(_syncData.getRequest()));
        intent.putExtra("request", _syncData.getRequest());
        // The optional argument bundle is merged into the intent's extras next to the fragment
        // class and request.
        if (_syncData.getAdvanceSearchFragmentArgumentBundle(_syncData.getRequest()) != null) {
            intent.putExtras(_syncData.getAdvanceSearchFragmentArgumentBundle(_syncData.getRequest()));
        }
        startActivityForResult(intent, ADVANCE_SEARCH_REQEUST_CODE);
    }

    private void initSearchPopupWindow(boolean searchEnable, boolean advanceSearchEnable) {
        View searchBarView = LayoutInflater.from(this).inflate(R.layout.layout_common_simple_search, null);
        // Focusable plus outside-touchable plus the background set below lets a tap outside close
        // the popup, as the comments note.
        _searchBarPP = new PopupWindow(searchBarView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        _searchBarPP.setFocusable(true);
        // 设置点击窗口外边窗口消失
        _searchBarPP.setOutsideTouchable(true);

        this._searchText = (EditText) searchBarView.findViewById(R.id.lookupsearchfield);
        this._advanceSearchTv = (TextView) searchBarView.findViewById(R.id.advanceSearch);
        _showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchText);
        this._searchText.setHint(StringUtil.isEmpty(_searchHint) ? getString(R.string.search) : _searchHint);
        _advanceSearchTv.setVisibility(advanceSearchEnable ? View.VISIBLE : View.GONE);
        _searchBarPP.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                // Closing the popup always hides the keyboard that onShowSearchBarClick forced
                // open.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
        _searchBarPP.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        _searchBarPP.setAnimationStyle(R.style.anim_slide_down);
    }

    private void dismissSearchBarPP() {
        if (_searchBarPP != null && _searchBarPP.isShowing()) {
            _searchBarPP.dismiss();
        }
    }

    /**
     * 单击事件监听器
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        ListView listView = (ListView) parent;
        ObjectRecord objectRecord;
        // The header row maps to a new, empty record; getItemAtPosition returns null for other
        // non-data rows, which the null check then ignores.
        if (_headView != null && _headView.equals(view)) {
            objectRecord = new ObjectRecord();
        } else {
            objectRecord = (ObjectRecord) listView.getItemAtPosition(position);
        }
        if (objectRecord != null) {
            onItemClickChangeDataAndView(objectRecord);
        }
    }

    private void onItemClickChangeDataAndView(ObjectRecord objectRecord) {
        // Single mode returns the record and closes at once; multi mode toggles the entry for the
        // record's name and stays open.
        if (_isSingleSelection) {
            // single select
            _selectName = objectRecord.getName();
            _selectNameId = objectRecord.getId();

            sendSelectResult(objectRecord);
        } else {
            // multiple select
            String name = objectRecord.getName();
            // Toggling is by name, so two records with the same name select and deselect together.
            if (_selectedRecords.get(name) == null) {
                _selectedRecords.put(name, objectRecord);
            } else {
                _selectedRecords.remove(name);
            }
        }
        _adapter.notifyDataSetChanged();
    }

    private void sendSelectResult(ObjectRecord objectRecord) {
        Intent intent = new Intent();
        intent.putExtra(REQUEST_TAG, this._tag);
        intent.putExtra(RESULT, objectRecord);
        intent.putExtra(SELECT_NAME, objectRecord.getName());
        intent.putExtra(SELECT_NAME_ID, objectRecord.getId());
        intent.putExtra(SINGLE_SELECTION, _isSingleSelection);
        // The result code is 200 rather than RESULT_OK, so callers must check for 200.
        setResult(200, intent);
        finish();
        return;
    }

    /**
     * 确定按钮事件监听器
     *
     * @param view view
     */
    public void onConfirmBtnClick(View view) {
        if (_isSingleSelection) {

        } else {
            // Example: entries A/1 and B/2 give "A,B" and "1,2"; order follows HashMap iteration,
            // not list order, and a null id is appended as the text null.
            StringBuffer selectedName = new StringBuffer();
            StringBuffer selectedNameId = new StringBuffer();
            ArrayList<ObjectRecord> objectRecordArrayList = new ArrayList<ObjectRecord>();
            if (_selectedRecords != null && !_selectedRecords.isEmpty()) {
                Set<String> set = _selectedRecords.keySet();
                Iterator<String> it = set.iterator();
                while (it.hasNext()) {
                    ObjectRecord key = _selectedRecords.get(it.next());
                    selectedName.append(key.getName());
                    selectedName.append(",");
                    selectedNameId.append(key.getId());
                    selectedNameId.append(",");
                    objectRecordArrayList.add(key);
                }
            }

            Intent intent = new Intent();
            intent.putExtra(REQUEST_TAG, this._tag);
            intent.putExtra(RESULTS, objectRecordArrayList);
            intent.putExtra(SINGLE_SELECTION, _isSingleSelection);
            // The trailing comma is cut off; with nothing selected the name and id extras are left
            // out, but an empty RESULTS list is still sent.
            if (selectedName.length() > 0) {
                intent.putExtra(SELECT_NAME, selectedName.substring(0, selectedName.length() - 1));
            }
            if (selectedNameId.length() > 0) {
                intent.putExtra(SELECT_NAME_ID, selectedNameId.substring(0, selectedNameId.length() - 1));
            }

            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void onMenuItemClickListener(int arg0) {
    }

    @Override
    public void onRefresh() {
        // Without sync data there is nothing to load, so the indicators are stopped and the list
        // emptied.
        if (_syncData == null) {
            _xListView.setOnHandlerTag(0);
            _xListView.StopRefreshAndLoad();
            _xListView.setPullLoadEnable(false);
            _adapter.refresh(new ArrayList<ObjectRecord>());
            return;
        }
        showProgressDialog();
        if (_searchText != null) {
            _keyWord = _searchText.getText().toString().trim();
        }
        // The counters are reset so that the request starts from the first page; the sync data
        // receives them through the params map.
        _totalPage = 0;
        _currentPage = -1;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("totalPage", _totalPage);
        params.put("currentPage", _currentPage);
        params.put("keyWord", StringUtil.toString(_keyWord));
        // The sync data gets the same keyword, so that getSimpleSearchStr reflects the last
        // search.
        _syncData.setSimpleSearchStr(_keyWord);
        syncPageDate(getHandler(), params, REFLASH);
    }

    @Override
    public void onLoadMore() {
        if (_syncData == null) {
            _xListView.setOnHandlerTag(0);
            _xListView.StopRefreshAndLoad();
            _xListView.setPullLoadEnable(false);
            _adapter.refresh(new ArrayList<ObjectRecord>());
            return;
        }
        if (_searchText != null) {
            _keyWord = _searchText.getText().toString().trim();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the current counters so that the sync data can ask for the page after
        // _currentPage; unlike a refresh, no progress dialog is shown.
        params.put("totalPage", _totalPage);
        params.put("currentPage", _currentPage);
        params.put("keyWord", StringUtil.toString(_keyWord));
        _syncData.setSimpleSearchStr(_keyWord);
        syncPageDate(getHandler(), params, LOADMORE);
    }

    @Override
    public void onClearAdapterData() {
        _adapter.refresh(new ArrayList<ObjectRecord>());
    }

    // 下拉标签
    protected void onTitleSelectMenuClick(TitleSelectMenu.TitleSelectMenuItem selectedItem) {
        // Swaps to the chosen item's sync data, then reapplies its flags, search popup and header
        // before reloading.
        this._syncData = SyncDataFactory.getBaseSyncData(selectedItem._value, this);
        initSyncData();
        setCanSelectEmpty();
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add screen reloads, whatever the result code.
        if (requestCode == REQUEST_CODE_ADD) {
            // 添加
            onRefresh();
        } else if (requestCode == ADVANCE_SEARCH_REQEUST_CODE && resultCode == Activity.RESULT_OK) {
            // 重置搜索条件
            this._syncData.setOnActivityResultRequest(data);
            // The search box is updated before onRefresh because onRefresh reads the keyword from
            // it and pushes it back into the sync data; without this the old text would overwrite
            // the advanced search's simple string.
            _searchText.setText(StringUtil.toString(_syncData.getSimpleSearchStr(), ""));
            onRefresh();
        }
    }
}

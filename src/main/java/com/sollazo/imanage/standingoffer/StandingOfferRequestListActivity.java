/*
 * Shows a paged, pull-to-refresh list of standing offer records fetched as XML from the server,
 * with an optional search filter. Every resume and every search restarts paging through onRefresh,
 * which asks for page 0. requestByXML sends the shared _request, and onHandlerMessage receives the
 * reply: a refresh replaces the list and a load-more extends it, and either way the result is
 * pushed into StandingOfferAdapter. Tapping a row opens StandingOfferListItemActivity with that
 * record's ID and supplier ID.
 */
package com.sollazo.imanage.standingoffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.standingoffer.StandingOfferListRequest;
import com.sollazo.imanage.xml.response.standingoffer.StandingOfferListRecord;
import com.sollazo.imanage.xml.response.standingoffer.StandingOfferListResponse;

import java.util.ArrayList;
import java.util.List;

public class StandingOfferRequestListActivity extends AbstractImanageActivity
        implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private static final String TAG = "StandingOfferRequestListActivity"; // 标记
    /**
     * Relative path of the list endpoint; NetWorkUtil receives it together with the request and
     * the response class to parse into.
     */
    private static final String URL = "m/mStandingOfferRequest.do?method=doShowStandingOfferRequestListForApp";
    /**
     * Request tags come back unchanged in onHandlerMessage, where they decide whether the reply
     * replaces or extends the list.
     */
    private final static int REFLASH = 1;
    private final static int LOADMORE = 2;
    private XListView _xListView;
    private RelativeLayout _searchBar;
    /**
     * The adapter gets this list at construction. After a refresh, the field points to the
     * response list and the adapter is given that same list, so both always hold one shared
     * instance.
     */
    private List<StandingOfferListRecord> _recordList = new ArrayList<StandingOfferListRecord>();
    private StandingOfferAdapter _sAdapter;
    private StandingOfferListRequest _request;
    /**
     * Last page number the server reported; -1 means nothing is loaded yet, so the next request
     * asks for page 0.
     */
    private Integer _currentPage = -1;
    /**
     * Total page count from the last reply, sent back with each request and reset to 0 on refresh.
     */
    private Integer _totalPage = 0;
    private String _searchStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_list);
        findViewById(R.id.recordlistviewdisplay).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lookupHeaderInfo))
                .setText(getString(R.string.module_name_standingoffer));
        _xListView = (XListView) findViewById(R.id.xlist_view);
        _xListView.setVisibility(View.VISIBLE);
        _xListView.setOnItemClickListener(this);
        // Load-more starts off; after each reply, setJudgeLoadMore receives the page counts.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);

        StandingOfferAdapter s = new StandingOfferAdapter(this, _recordList,
                R.layout.summary_listview_listitem_standingoffer);
        _xListView.setAdapter(s);
        _sAdapter = s;
        _searchBar = (RelativeLayout) findViewById(R.id.searchOption);
        final Button searchBtn = (Button) findViewById(R.id.search);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSearchButtonClick();
            }
        });
        // One request object serves every call, so search criteria set on it stay in force for
        // later refreshes and load-mores until the next search.
        _request = new StandingOfferListRequest();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so every return to this screen reloads from the first page,
        // including the first start after onCreate.
        onRefresh();
        super.onResume();
    }

    public void onSearchButtonClick() {
        EditText mySearch = (EditText) this
                .findViewById(R.id.lookupsearchfield);
        // An empty field sets the criteria to an empty string; either way the list reloads from
        // page 0 instead of filtering the rows already shown.
        _searchStr = mySearch.getText().toString();
        _request.setSearchCriteria(_searchStr);
        onRefresh();
    }

    public void onDisplaySearchBtnClick(View view) {
        if (_searchBar.isShown()) {
            _searchBar.setVisibility(View.GONE);
        } else {
            _searchBar.setVisibility(View.VISIBLE);
            EditText searchTxt = (EditText) findViewById(R.id.lookupsearchfield);
            searchTxt.requestFocus();
        }
    }

    public void onLeftButtonClick(View arg0) {
        finish();
    }

    /**
     * Resetting both counters makes requestByXML send totalPage "0" and reqPageNo "0".
     */
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    /**
     * Clears the list the adapter currently holds, which is the same instance as _recordList.
     */
    public void onClearAdapterData() {
        _recordList.clear();
        _sAdapter.refresh(_recordList);
    }

    private void requestByXML(int tag) {

        // 发送请求
        showProgressDialog();
        // Page numbers go out as strings. With _currentPage at 2 the request asks for page 3;
        // after onRefresh it asks for page 0.
        _request.setTotalPage(String.valueOf(_totalPage));
        _request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(_request);
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), tag, URL,
                _request, StandingOfferListResponse.class);
    }

    @Override
    public void onHandlerMessage(int tag, int status, Object obj) {
        super.onHandlerMessage(tag, status, obj);
        // Indicators stop and the progress dialog closes for every reply, success or failure,
        // before the data is inspected.
        _xListView.setOnHandlerTag(status);
        _xListView.StopRefreshAndLoad();
        dismissProgressDialog();
        if (status > 0) {
            StandingOfferListResponse response = (StandingOfferListResponse) obj;
            // Unparsable page fields fall back to -1 and 0, the same values onRefresh sets, so the
            // next load-more would request page 0 again.
            _currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(),
                    -1);
            _totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
            _xListView.setJudgeLoadMore(_totalPage, _currentPage);

            switch (tag) {
                case REFLASH:
                    if (response.getRecord() != null
                            && response.getRecord().size() > 0) {
                        // The response list itself becomes the backing list, so later load-more
                        // replies are appended to it.
                        _recordList = response.getRecord();

                    } else {
                        _recordList = new ArrayList<StandingOfferListRecord>();
                    }

                    _sAdapter.refresh(_recordList);
                    break;
                case LOADMORE:
                    // Any non-null record list is appended, even an empty one; a null list leaves
                    // the rows as they are.
                    if (response.getRecord() != null
                            && response.getRecord().size() >= 0) {
                        _recordList.addAll(response.getRecord());
                        _sAdapter.refresh(_recordList);
                    }
                    break;
            }
        } else {
            // A failed refresh empties the list; a failed load-more keeps the pages already shown
            // and the page counters, so the next load-more asks for the same page again.
            if (tag == REFLASH) {
                _recordList.clear();
                _sAdapter.refresh(_recordList);
            }
        }
    }

    /**
     * Binds StandingOfferListRecord rows into the given item layout; refresh swaps the list
     * reference rather than copying it.
     */
    public class StandingOfferAdapter extends BaseAdapter {

        private int _itemViewResource;
        private List<StandingOfferListRecord> _data;
        private LayoutInflater _listContainer; // 视图容器

        private Context _context;
        // 图标帮助类
        private IconHelper iconHelper;

        public StandingOfferAdapter(Context context,
                                    List<StandingOfferListRecord> data, int resource) {
            this._context = context;
            this._listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
            this._itemViewResource = resource;
            this._data = data;
            iconHelper = IconHelper.getInstance(context);
        }

        //获取item个数
        public int getCount() {
            return _data.size();
        }

        //获取item对象
        public Object getItem(int position) {
            return _data.get(position);
        }

        //获取item的id
        public long getItemId(int position) {
            // The row position doubles as the item ID, so an ID refers to a different record after
            // a refresh reorders the data.
            return position;
        }

        //根据数据源中的位置获取绑定数据的视图对象
        public View getView(int position, View convertView, ViewGroup parent) {

            ListItemView listItemView = null;
            // Recycled rows carry their ListItemView in the tag, so the findViewById lookups run
            // only once per inflated row.
            if (convertView == null) {
                //获取list_item布局文件的视图
                convertView = _listContainer.inflate(_itemViewResource, null);
                listItemView = new ListItemView();
                //获取控件对象
                listItemView._recordID = (TextView) convertView
                        .findViewById(R.id.recordId);
                listItemView._supplierID = (TextView) convertView
                        .findViewById(R.id.recordId2);
                listItemView._itemname = (TextView) convertView
                        .findViewById(R.id.list_item_name);
                listItemView._abstract = (TextView) convertView
                        .findViewById(R.id.list_abstract);
                listItemView._listdate = (TextView) convertView
                        .findViewById(R.id.list_date);
                listItemView._closedate = (TextView) convertView
                        .findViewById(R.id.datatime);
                listItemView._leftImageview = (ImageView) convertView
                        .findViewById(R.id.leftimageview);
                listItemView._newIcon = (ImageView) convertView
                        .findViewById(R.id.new_icon);
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }

            // 设置背景颜色
            ViewUtil.setBackgroundColor4List(_context, position, convertView);
            StandingOfferListRecord _standingOffer = _data.get(position);
            listItemView._recordID.setText(_standingOffer.getStandingOfferID());
            listItemView._supplierID.setText(_standingOffer
                    .getStandingOfferSupplierID());
            listItemView._itemname.setText(_standingOffer
                    .getStandingOfferName());
            listItemView._abstract.setText(_standingOffer
                    .getStandingOfferAbstract());
            listItemView._listdate.setText(DateUtil
                    .getSystemFormatDateRangeString(
                            _standingOffer.getStandingOfferDeadline(), true,
                            true, ""));
            listItemView._closedate.setText(DateUtil.getSystemFromatString(
                    _standingOffer.getStandingOfferClosingDate(), true, false));
            listItemView._leftImageview.setBackgroundResource(iconHelper
                    .getListItemIcon("StandingOffer"));
            // 设置new图标显示
            if (!Boolean.parseBoolean(_standingOffer.getIsRead())) {
                // Boolean.parseBoolean is true only for "true" in any letter case, so a null or
                // any other isRead value shows the new icon.
                listItemView._newIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so read and unread rows line
                // up the same.
                listItemView._newIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        //更新数据
        public void refresh(List<StandingOfferListRecord> list) {
            // notifyDataSetChanged makes the list call getCount and getView again against the new
            // list.
            _data = list;
            notifyDataSetChanged();
        }

        public class ListItemView { //自定义控件集合
            public TextView _recordID;
            public TextView _supplierID;
            public TextView _itemname;
            public TextView _abstract;
            public TextView _listdate;
            public TextView _closedate;
            public ImageView _newIcon;
            public ImageView _leftImageview;

        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is looked up through the list view rather than _recordList, so the list view
        // itself resolves the position it reported.
        ListView listView = (ListView) parent;
        StandingOfferListRecord map = (StandingOfferListRecord) listView
                .getItemAtPosition(position);
        if (!StringUtil.isEmpty(map)) {
            Intent intent = new Intent(this,
                    StandingOfferListItemActivity.class);
            // The detail screen receives the IDs under the keys "itemID" and "supplierID".
            intent.putExtra("itemID", map.getStandingOfferID());
            intent.putExtra("supplierID", map.getStandingOfferSupplierID());
            startActivity(intent);
        }
    }
}

/*
 * Shows the user's reports as an expandable list grouped by widget, fetched as XML from the server
 * every time the screen resumes. onResume triggers requestByXML, and the response comes back
 * through onHandlerMessage. That method rebuilds the shared group id list, the title map and the
 * children map, which the ReportListAdapter holds by reference, and then reopens every group the
 * user hasn't collapsed. Clicking a child opens ReportWebViewPageActivity with the report's URL,
 * name and view id. Clicking a group records or clears its collapsed state in _closeGroupMap so
 * the state survives refreshes.
 */
package com.sollazo.imanage.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshExpandableListView;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.report.ReportListItem;
import com.sollazo.imanage.xml.response.report.ReportListResponse;
import com.sollazo.imanage.xml.response.report.ReportWidgetListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Desc:report list,the realization of three-dimensional list
 * <p>
 */
public class ReportListActivity extends AbstractImanageActivity implements
        AdapterView.OnItemClickListener,  XListView.IXListViewListener {

    private PullToRefreshExpandableListView _mPullRefreshListView;

    private RelativeLayout _noRecordInfo;

    private ExpandableListView _expandableListView;

    /**
     * Only ever cleared or replaced here and never filled.
     */
    private List<ReportWidgetListItem> _itemList = new ArrayList<ReportWidgetListItem>();

    /**
     * Group order: index i is the view id of response item i, and the adapter reads groups from
     * this same list.
     */
    private ArrayList<String> _vieidList = new ArrayList<String>();

    /**
     * View id to widget name, used by the adapter as each group's title.
     */
    private Map<String, String> _titleMap = new HashMap<String, String>();

    /**
     * View id to that group's reports, read by the adapter and by the child click handler.
     */
    private Map<String, List<ReportListItem>> _childrenList = new HashMap<String, List<ReportListItem>>();

    /**
     * Relative path that NetWorkUtil sends the XML request to.
     */
    private String _URL = "m/psa/revenue.do?method=syncReportList";

    private ReportListResponse _reportResponse;

    private ReportListAdapter _reportAdapter;

    /**
     * Keys are widget name plus view id. A key is present while the user has that group collapsed,
     * and the stored value is the group position as text.
     */
    private Map<String, String> _closeGroupMap = new HashMap<String, String>();

    /**
     * Request codes passed through the network handler and returned as requestType in
     * onHandlerMessage.
     */
    private static final int REFLASH = 1;

    private static final int LOADMORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_list);
        ((TextView) findViewById(R.id.title))
                .setText(R.string.module_name_report);
        this._noRecordInfo = ((RelativeLayout) findViewById(R.id.noRecordInfo));
        this._mPullRefreshListView = ((PullToRefreshExpandableListView) findViewById(R.id.listview));
        // disable pull to refresh
        this._mPullRefreshListView.setPullToRefreshEnabled(false);
        this._expandableListView = this._mPullRefreshListView
                .getRefreshableView();
        // The adapter and listeners are attached here when a connection exists at creation,
        // otherwise when the first response with groups arrives.
        if(NetWorkUtil.isNetWorkConnected(this))
        {
            setUpAdapter();
        }
    }

    private void setUpAdapter()
    {
        // Fills the shared report-id-to-icon map before the adapter receives it.
        ReportListImageHelper.init();
        this._reportAdapter = new ReportListAdapter(this, _vieidList, _titleMap,
                _childrenList, ReportListImageHelper.getImageMap());
        this._expandableListView.setAdapter(_reportAdapter);
        // Removes the default group arrow, since the group layout draws its own arrow image.
        this._expandableListView.setGroupIndicator(null);
        this._expandableListView
                .setOnChildClickListener(_childClickListener);
        this._expandableListView.setOnGroupClickListener(_onGroupClickListener);
    }

    @Override
    protected void onResume() {
        // load data from server when resume
        showProgressDialog();
        // Refreshes on every resume, so returning from a report reloads the list. The progress
        // dialog is closed in onHandlerMessage.
        onRefresh();
        super.onResume();
    }



    /**
     * refresh to load data ,get latest data
     */
    @Override
    public void onRefresh() {
        requestByXML(REFLASH);
    }

    /**
     * load list data ,load more while list scroll bottom
     * @category override the super abstract method: XListView..IXListViewListener.onLoadMore()
     */
    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    /**
     * requestType fresh list: REFLASH loadmore：LOADMORE
     *
     * @param requestType request type
     * url: the server request address.
     * request: request parameter
     * ReportListResponse : server response data must annotation conversion to resultClazz
     * @category request the report list by httpPost with xml
     */
    private void requestByXML(int requestType) {
        XmlListRequest request = new XmlListRequest();

        // Request carries the first letter of the account's user name and the device MAC address
        // from the certificate.
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        // Sends the request asynchronously. The parsed ReportListResponse comes back through the
        // base class handler as onHandlerMessage with the same requestType.
        NetWorkUtil.requestByXML(this, super.getNetWorkRequestHandler(), requestType, _URL, request, ReportListResponse.class);
    }

    /**
     * override the android handler method
     * @param requestType fresh list: REFLASH loadmore：LOADMORE
     * @param connectionType
     * @param responseObj response Object
     * @category render the response data to the List
     */
    @Override
    public void onHandlerMessage(int requestType, int connectionType,
                                 Object responseObj) {
        // The shared collections are cleared for every response, before the result is checked, and
        // only a REFLASH response with items fills them again.
        dismissProgressDialog();
        this._itemList.clear();
        this._vieidList.clear();
        this._titleMap.clear();
        this._childrenList.clear();
        // Zero or negative means the request failed, so the empty-state view replaces the list.
        if (connectionType <= 0) {
            _noRecordInfo.setVisibility(View.VISIBLE);
            this._mPullRefreshListView.setVisibility(View.GONE);
        } else {
            _reportResponse = ((ReportListResponse) responseObj);

            if (requestType == REFLASH) {
                if ((_reportResponse.getItems() != null)
                        && (_reportResponse.getItems().size() > 0)) {
                    this._noRecordInfo.setVisibility(View.GONE);
                    this._mPullRefreshListView.setVisibility(View.VISIBLE);

                    // Group i is built from response item i, which keeps group positions aligned
                    // with _reportResponse.getItems() for the expand loop and onGroupClick.
                    for (ReportWidgetListItem item : _reportResponse
                            .getItems()) {
                        this._titleMap.put(item.getViewId(),
                                item.getWidgetName());
                        this._vieidList.add(item.getViewId());
                        this._childrenList.put(item.getViewId(),
                                item.getReports());
                    }

                    if (_reportAdapter == null) {
                        setUpAdapter();
                    }

                    // The adapter holds these same collections, so this notification is all it
                    // needs to show the new groups.
                    _reportAdapter.notifyDataSetChanged();

                    // Expands each group whose key isn't in _closeGroupMap. For example, a group
                    // the user collapsed earlier keeps its key and stays closed after a refresh.
                    for (int i = 0; i < _reportAdapter.getGroupCount(); i++) {
                        // 默认柄开分类列表
                        if (this._closeGroupMap.get(_reportResponse.getItems()
                                .get(i).getWidgetName()
                                + _reportResponse.getItems().get(i).getViewId()) == null) {
                            this._expandableListView.expandGroup(i);
                        }
                    }

                } else {
                    // A response with a null or empty item list shows the empty-state view.
                    this._itemList = new ArrayList<ReportWidgetListItem>();
                    this._noRecordInfo.setVisibility(View.VISIBLE);
                    this._mPullRefreshListView.setVisibility(View.GONE);
                }
            }
        }
    }

    private ExpandableListView.OnChildClickListener _childClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            Log.d(TAG, "------OnChildClickListener-------");
            Log.d(TAG, "---groupPosition---" + groupPosition);
            Log.d(TAG, "---childPosition---" + childPosition);
            Intent intent = new Intent(ReportListActivity.this,
                    ReportWebViewPageActivity.class);
            // Finds the clicked report through the group's view id in _vieidList and then the
            // child index in that group's list.
            String url = _childrenList.get(_vieidList.get(groupPosition))
                    .get(childPosition).getReportURL();
            String name = _childrenList.get(_vieidList.get(groupPosition))
                    .get(childPosition).getReportName();
            String viewid = _childrenList.get(_vieidList.get(groupPosition))
                    .get(childPosition).getViewId();
            intent.putExtra(ReportWebViewPageActivity.URL, url);
            intent.putExtra(ReportWebViewPageActivity.REPORTNAME, name);
            intent.putExtra(ReportWebViewPageActivity.VIEWID, viewid);
            startActivity(intent);
            // Returning true marks the click as handled.
            return true;
        }
    };

    private ExpandableListView.OnGroupClickListener _onGroupClickListener = new ExpandableListView.OnGroupClickListener()
    {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            // Builds the same widget name plus view id key used in the expand loop. It relies on
            // _reportResponse being set by an earlier successful response.
            String key = _reportResponse.getItems().get(groupPosition).getWidgetName()
                    + _reportResponse.getItems().get(groupPosition).getViewId();
            // 判断该分类是否展开
            if (_closeGroupMap.get(key) == null) {
                // The group is expanded when clicked, so this click collapses it and its key is
                // recorded. A later click expands it and removes the key.
                _closeGroupMap.put(key, groupPosition + "");
            } else {
                // 移除掉
                _closeGroupMap.remove(key);
            }

            // Returning false lets the list perform the default expand or collapse.
            return false;
        }
    };
    /**
     * item onClick callback event
     *
     * @param parent the list view
     * @param paramView the clicked view
     * @param position position of the clicked item
     * @param paramLong
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View paramView, int position,
                            long paramLong)
    {
        // Expects the parent to be a ListView whose items are ReportListItem. Unlike the child
        // click, no VIEWID extra is sent.
        ReportListItem item = (ReportListItem) ((ListView) parent).getItemAtPosition(position);
        String url = item.getReportURL();
        String name = item.getReportName();
        Intent intent = new Intent(ReportListActivity.this,ReportWebViewPageActivity.class);
        intent.putExtra(ReportWebViewPageActivity.URL, url);
        intent.putExtra(ReportWebViewPageActivity.REPORTNAME, name);
        startActivity(intent);
    }

    public void onLeftButtonClick(View paramView)
    {
        finish();
    }

    @Override
    public void onClearAdapterData() {

    }



}

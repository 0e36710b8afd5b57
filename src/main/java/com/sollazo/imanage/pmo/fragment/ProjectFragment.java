/*
 * Shows a paged, pull-to-refresh list of the projects under one PMO record, and lets the user add
 * projects through another screen or delete one by sliding a row open. Every list request goes
 * through requestByXML, which asks for page _currentPage + 1. The reply arrives in
 * onHandlerMessage, which updates the paging counters and then either replaces the adapter's rows
 * (refresh) or appends to them (load more). onRefresh resets the counters first, so the next
 * request fetches the first page. The add button and every row's delete button share this
 * fragment's onClick, and the inner adapter tracks the one row whose delete button is revealed.
 */
package com.sollazo.imanage.pmo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.SlideHiddenRelativeLayout;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.pmo.SelectProjectActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.pmo.PMOParamRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.pmo.PMOProject;
import com.sollazo.imanage.xml.response.pmo.PMOProjectInfo;
import com.sollazo.imanage.xml.response.pmo.PMOProjectResponse;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Request codes sent with each network call and handed back as requestTag in onHandlerMessage, so a
     * reply can be told apart by the call that caused it.
     */
    private final static int REFLASH = 1;
    private final static int LOADMORE = 2;
    private final static int DELETE_PROJECT = 3;
    private XListView _mPullRefreshListView;
    private MyAdapter _adapter;
    private PMOInfoActivity _context;
    private View _adddisplay;
    /**
     * Endpoint paths for listing and deleting, chosen in onCreate from the PMO type; each instance
     * of this fragment keeps its own.
     */
    private String _URL = "";
    private String _URL_DELETE_PROJECT = "";
    //分页处理
    private Integer _totalPage = 0;
    /**
     * Number of the last loaded page; -1 means nothing is loaded yet, so the next request asks for
     * page 0 (_currentPage + 1).
     */
    private Integer _currentPage = -1;
    private String _recordid;
    private View _rootView;
    private String _pmoType;

    /**
     * Stores the record id and PMO type as arguments; onCreate reads both back and expects them to
     * be present.
     */
    public static ProjectFragment newInstance(String recordid, String pmoType) {
        ProjectFragment pf = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recordid", recordid);
        bundle.putString("pmoType", pmoType);
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity to be a PMOInfoActivity, which supplies the
        // progress dialog, messages and the request context.
        _context = (PMOInfoActivity) getActivity();
        _recordid = getArguments().getString("recordid");
        _pmoType = getArguments().getString("pmoType");
        // "PORTFOLIO" in any letter case selects the portfolio endpoints; any other value,
        // including null, selects the plain PMO endpoints.
        if ("PORTFOLIO".equalsIgnoreCase(_pmoType)) {
            _URL = "m/mPortfolio.do?method=getPMOJobList";
            _URL_DELETE_PROJECT = "m/mPortfolio.do?method=doDelPMOJob";
        } else {
            _URL = "m/mPmo.do?method=getPMOJobList";
            _URL_DELETE_PROJECT = "m/mPmo.do?method=doDelPMOJob";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //需要先判断是否已存在！
        if (_rootView == null) {
            // The view is built once and kept in _rootView, so the list, adapter and loaded rows
            // survive the fragment's view being destroyed and recreated.
            _rootView = inflater.inflate(R.layout.pmo_project_list_layout, container, false);
            _mPullRefreshListView = (XListView) (_rootView.findViewById(R.id.listview));
            // Load-more starts disabled; after each reply, setJudgeLoadMore is given the page
            // counters.
            _mPullRefreshListView.setPullLoadEnable(false);
            _mPullRefreshListView.setPullRefreshEnable(true);
            _mPullRefreshListView.setXListViewListener(this);
            _adapter = new MyAdapter();
            _mPullRefreshListView.setAdapter(_adapter);
            _mPullRefreshListView.setVisibility(View.VISIBLE);
            _adddisplay = _rootView.findViewById(R.id.adddisplay);
            _adddisplay.setOnClickListener(this);
        } else {
            // When the cached view is reused, it is first detached from its previous parent,
            // because a view that still has a parent can't be added to a new container.
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        // This runs on every view creation, including reuse, so coming back to this page always
        // reloads from the first page.
        onRefresh();
        return _rootView;
    }

    /**
     * Shows the progress dialog and sends the list request; NetWorkUtil delivers the reply to
     * _handler with the given what code. Example: after onRefresh, _totalPage is 0 and
     * _currentPage is -1, so reqPageNo is "0"; after a reply reporting page 2, the next load-more
     * asks for page 3.
     */
    private void requestByXML(int what) {
        _context.showProgressDialog();
        PMOParamRequest nr = new PMOParamRequest();
        NetWorkUtil.setCommonArgument4Request(nr);
        nr.setPmoId(_recordid);
        nr.setPmoType(_pmoType);
        nr.setTotalPage(String.valueOf(_totalPage));
        nr.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.requestByXML(_context, _handler, what, _URL, nr, PMOProjectResponse.class);
    }

    @Override
    public void onHandlerMessage(int requestTag, int statusCode, Object obj) {
        super.onHandlerMessage(requestTag, statusCode, obj);
        // Every reply, successful or not, first stops the list's refresh and load indicators and
        // closes the progress dialog, so the screen never stays busy after a reply.
        _mPullRefreshListView.setOnHandlerTag(statusCode);
        _mPullRefreshListView.StopRefreshAndLoad();
        _context.dismissProgressDialog();
        if (requestTag == DELETE_PROJECT) {//删除计划
            // A non-positive statusCode counts as a failed call. A failed delete does nothing more; a
            // successful one shows a message and reloads from the first page.
            if (statusCode <= 0) {
                return;
            }
            _context.displayMessage(R.string.success_operation);
            onRefresh();
            return;
        }
        // A failed list call hides the add button, which stays hidden until a successful reply
        // reports the record as editable.
        if (statusCode <= 0) {
            _adddisplay.setVisibility(View.GONE);
            return;
        }
        PMOProjectResponse status = (PMOProjectResponse) obj;
        // The paging counters come from the reply status, with defaults of 0 pages and page -1,
        // which make the next request ask for page 0 again.
        _totalPage = StringUtil.toInt(status.getStatus().getTotalPage(), 0);
        _currentPage = StringUtil.toInt(status.getStatus().getReqPageNo(), -1);
        _mPullRefreshListView.setJudgeLoadMore(_totalPage, _currentPage);
        PMOProjectInfo record = status.getRecord();
        List<PMOProject> data = null;
        // Without a record, the add button keeps its current visibility and data stays null.
        if (record != null) {
            _adddisplay.setVisibility(record.isEditable() ? View.VISIBLE : View.GONE);
            data = record.getProjects();
        }
        if (requestTag == REFLASH) {
            // An empty or missing page clears the list instead of keeping the old rows.
            if (data == null || data.size() <= 0) {
                data = new ArrayList<>();
            }
            _adapter.refresh(data);
        } else if (requestTag == LOADMORE) {
            // addMoredate ignores a null page but still notifies the list.
            _adapter.addMoredate(data);
        }
    }

    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    /**
     * Empties the list by giving the adapter a new empty list.
     */
    public void onClearAdapterData() {
        _adapter.refresh(new ArrayList<PMOProject>());
    }

    /**
     * Adapter over the loaded projects. It is also the slide listener for each row, tracking in
     * _hasShowView the single delete button currently revealed.
     */
    public class MyAdapter extends BaseAdapter implements SlideHiddenRelativeLayout.SlideHiddenListener {
        private LayoutInflater _listContainer;
        private List<PMOProject> _listItems = new ArrayList<>();
        private View _hasShowView;

        /**
         * Holder stored as the row's tag, so recycled rows skip the findViewById lookups.
         */
        public class ListItemView { //自定义控件集合
            public TextView _name;
            public TextView _id;
            public TextView _projectType;
            public TextView _date;
            public TextView _status;
            public TextView _projectManager;
            public View _deleteBtn;
        }

        public MyAdapter() {
            _listContainer = LayoutInflater.from(_context);
        }

        @Override
        public int getCount() {
            return _listItems.size();
        }

        @Override
        public Object getItem(int position) {
            return _listItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemView listItemView;
            if (convertView == null) {
                // Rows are inflated without a parent. Only a SlideHiddenRelativeLayout root gets
                // slide-to-reveal, wired to this adapter and told about the enclosing list.
                convertView = _listContainer.inflate(R.layout.pmo_project_item_layout, null);
                if (convertView instanceof SlideHiddenRelativeLayout) {
                    SlideHiddenRelativeLayout slideView = (SlideHiddenRelativeLayout) convertView;
                    slideView.setParentScrollView(_mPullRefreshListView);
                    slideView.setSlideHiddenListener(this);
                    slideView.setSlideHiddenAble(true);
                }
                listItemView = new ListItemView();
                listItemView._name = (TextView) convertView.findViewById(R.id.textinfo1);
                listItemView._id = (TextView) convertView.findViewById(R.id.textinfo2);
                listItemView._projectType = (TextView) convertView.findViewById(R.id.textinfo3);
                listItemView._date = (TextView) convertView.findViewById(R.id.textinfo4);
                listItemView._status = (TextView) convertView.findViewById(R.id.textinfo5);
                listItemView._projectManager = (TextView) convertView.findViewById(R.id.textinfo6);
                listItemView._deleteBtn = convertView.findViewById(R.id.hidden_field);
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }
            PMOProject item = _listItems.get(position);
            listItemView._name.setText(item.getName());
            listItemView._id.setText("ID：" + item.getRecordId());
            listItemView._projectType.setText(item.getProjectType());
            // The date line joins the scheduled start and finish dates into one range string after
            // the label.
            listItemView._date.setText(getString(R.string.project_time) + "：" + DateUtil.getDateRangeStringFromTwoDate(item.getScheduledSD(), item.getScheduledFD(), true, true));
            listItemView._status.setText(StringUtil.filterNULL(item.getStatus()));
            listItemView._projectManager.setText(getString(R.string.project_manager) + "：" + StringUtil.filterNULL(item.getProjectManager()));
            //绑定点击事件
            if (listItemView._deleteBtn != null) {
                // Each bind tags the delete button with the current item again, so a recycled row
                // deletes the project it now shows, not the one it showed before.
                listItemView._deleteBtn.setOnClickListener(ProjectFragment.this);
                listItemView._deleteBtn.setTag(item);
            }
            return convertView;
        }

        public void refresh(List<PMOProject> list) {
            // Keeps the passed list object itself, so later addMoredate calls append to that same
            // list.
            _listItems = list;
            this.notifyDataSetChanged();
        }

        public void addMoredate(List<PMOProject> list) {
            if (list != null) {
                _listItems.addAll(list);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public void showView(RelativeLayout mView) {
            // Reveals this row's delete button and hides the one revealed earlier in another row,
            // so at most one is visible at a time.
            View item = mView.findViewById(R.id.hidden_field);
            if (_hasShowView != null && !_hasShowView.equals(item)) {
                _hasShowView.setVisibility(View.GONE);
            }
            if (item != null && item.getVisibility() == View.GONE) {
                item.setVisibility(View.VISIBLE);
            }
            _hasShowView = item;
        }

        @Override
        public void hideView(RelativeLayout mView) {
            // Hides only this row's delete button; _hasShowView is left pointing at it.
            View item = mView.findViewById(R.id.hidden_field);
            if (item != null && item.getVisibility() == View.VISIBLE) {
                item.setVisibility(View.GONE);
            }
        }

        /**
         * Returns true after hiding the tracked delete button if it is still visible; returns
         * false if none is tracked or it is already hidden.
         */
        public boolean hadShowView() {
            if (_hasShowView != null) {
                if (_hasShowView.getVisibility() == View.VISIBLE) {
                    _hasShowView.setVisibility(View.GONE);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the add button and every row's delete button, which all use this fragment
        // as their listener.
        switch (v.getId()) {
            case R.id.adddisplay://添加项目计划
                Intent intent = new Intent(_context, SelectProjectActivity.class);
                intent.putExtra("PMOID", _recordid);
                intent.putExtra("PMOTYPE", _pmoType);
                // The same request code is checked in onActivityResult to reload the list after
                // the selection screen returns.
                startActivityForResult(intent, 200);
                break;
            case R.id.hidden_field://删除项目计划
                // The project was attached as the tag in getView; an untagged button does nothing.
                PMOProject data = (PMOProject) v.getTag();
                if (data == null) {
                    return;
                }
                _context.showProgressDialog();
                PMOParamRequest nr = new PMOParamRequest();
                // Unlike requestByXML, this request fills the device and user fields itself
                // instead of calling setCommonArgument4Request, and it names the project by its
                // project id, not its record id.
                nr.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
                nr.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
                nr.setPmoId(_recordid);
                nr.setPmoType(_pmoType);
                nr.setProjectId(data.getProjectId());
                // The reply comes back with DELETE_PROJECT, which onHandlerMessage handles before
                // any list parsing.
                NetWorkUtil.requestByXML(_context, _handler, DELETE_PROJECT, _URL_DELETE_PROJECT, nr, XmlResponse.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when both the request code and the result code are 200; a
        // cancelled selection leaves the list as it is.
        if (200 == requestCode && 200 == resultCode) {
            onRefresh();
        }
    }
}

/*
 * Shows one category of the user's attention list, such as pending approvals or overdue work, and
 * opens the matching detail screen when an entry is tapped. requestDate sends an XML request.
 * onHandlerMessage keeps only the returned categories whose name equals CATEGORY, stores them in
 * _records and expands every group. ExAdapter draws each category as an empty header, with one row
 * per record; each row holds a collapsible panel listing that record's items. _openChildViewMap
 * remembers which panels are open so they stay open after a rebuild. Taps on an item go to
 * _onChildClickListener, which picks the activity and its extras from the item's object type. The
 * view model comes from the parent fragment in onAttach and must exist before initView registers
 * its observer.
 */
package com.sollazo.imanage.attention.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.approval.ApprovalMainPageActivity;
import com.sollazo.imanage.businesstripnew.intent.BusinessTripNewInfoIntentForm;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshBase;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshExpandableListView;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.ClnClaimAllocTabActivity;
import com.sollazo.imanage.contract.ContractDetailActivity;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.customform.CustomFormWebViewActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.main.attention.vm.MainAttentionVM;
import com.sollazo.imanage.material.BillMaterialInfoActivity;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.purchaseordernew.intent.PurchaseOrderIntentForm;
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity;
import com.sollazo.imanage.quoteapproval.QuoteApprovalInfoActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.resourcesallocate.intent.ResourcesAllocateIntentForm;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoActivity;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoItemInfoActivity;
import com.sollazo.imanage.stockcheck.intent.StockCheckIntentForm;
import com.sollazo.imanage.strategy.StrategyInfoActivity;
import com.sollazo.imanage.timesheet.TimeSheetMainPageActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.attention.AttentionCategory;
import com.sollazo.imanage.xml.response.attention.AttentionItem;
import com.sollazo.imanage.xml.response.attention.AttentionListResponse;
import com.sollazo.imanage.xml.response.attention.AttentionRecord;
import com.sollazo.imanage.xml.response.attention.DashUserListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公用Fragment
 *
 */
@SuppressLint("ValidFragment")
public class AttentionCommonFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Taken from the parent fragment's ViewModel scope, so every tab under the same parent shares
     * this instance and the user selection and new-message flag it carries.
     */
    private MainAttentionVM mVm;
    /**
     * The host activity, cast once in onAttach. It serves as the Context for the adapter, the
     * layout inflation, the connectivity checks and every Intent built below.
     */
    AbstractImanageActivity _context;
    /**
     * Cached across onCreateView calls so the list, adapter and listeners are built only once per
     * fragment instance.
     */
    private View _rootView;
    /**
     * 列表
     */
    private PullToRefreshExpandableListView _mPullRefreshListView;
    /**
     * The list inside the pull-to-refresh wrapper. The adapter, the click listeners and group
     * expansion are all set on this view.
     */
    private ExpandableListView _expandableListView;
    private ExAdapter _adapter;
    /**
     * Categories currently on screen. ExAdapter reads this field directly, so it must be updated
     * before notifyDataSetChanged is called.
     */
    private List<AttentionCategory> _records;
    private boolean _isShowChildren;
    /**
     * Fade from 10% to full opacity over 500 ms. One instance is shared by every panel that opens.
     */
    private AlphaAnimation _alphaAnimation;
    /**
     * Keys are a record's type name (the text of its imagetitle view) and values are its child
     * position. getChildView reopens any record whose name is a key. The map is cleared whenever a
     * load fails or returns nothing.
     */
    public Map<String, Integer> _openChildViewMap = new HashMap<String, Integer>();//存储打开的item
    /**
     * 没有更多
     */
    private LinearLayout noRecordView;
    /**
     * Latest selection pushed through the shared view model. When it is set, requestDate adds its
     * id and type to the query.
     */
    public DashUserListItem dashItem;
    /**
     * Category key for this tab, "action" unless the arguments override it. It filters the server
     * response, decides whether this tab publishes the new-message flag, and gates several
     * branches of the item click handler.
     */
    private String CATEGORY = "action";//标记加载哪个数据
    /**
     * Relative request path. requestDate appends its parameters to it, each joined with "&&".
     */
    private String _URL = "m/home/mDash.do?method=doSyncMyAttencionList";

    /**
     * 説明　　　　　　　
     *
     * @param category 标记传入各item的Category
     * @return 类对象
     */
    public static AttentionCommonFragment newInstance(String category) {
        // Stores the category under the "CATEGORY" key, which onCreate reads back. A fragment
        // built without these arguments keeps the default "action".
        AttentionCommonFragment fragment = new AttentionCommonFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("CATEGORY", category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreateView, because initView registers an observer on mVm. The
        // Fragment lifecycle calls onAttach first, so this order holds.
        mVm = ViewModelProviders.of(getParentFragment()).get(MainAttentionVM.class);
        _context = (AbstractImanageActivity) getActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String category = getArguments().getString("CATEGORY");
            // An argument that StringUtil.isEmpty1 reports as empty sets CATEGORY to "" instead of
            // keeping "action". After that, only categories whose name equals "" survive the
            // response filter.
            if (StringUtil.isEmpty1(category)) {
                CATEGORY = "";
            } else {
                CATEGORY = category;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout and wires the views. Later calls return the cached
        // root after detaching it from its old parent, because a View can have only one parent and
        // adding it again would throw IllegalStateException.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_attention_common_toptab,
                    container, false);
            initView();

        } else {
            ViewGroup viewGroup = (ViewGroup) _rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(_rootView);
            }
        }

        return _rootView;
    }

    @Override
    public void onClearAdapterData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume unless a refresh is already running, which prevents a second
        // request from overlapping the first. setRefreshing shows the indicator, and
        // onHandlerMessage stops it with onRefreshComplete.
        if (!_mPullRefreshListView.isRefreshing()) {
            _mPullRefreshListView.setRefreshing();
            requestDate();

        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        _alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        _alphaAnimation.setDuration(500);
        _mPullRefreshListView = _rootView.findViewById(R.id.listview);
        noRecordView = _rootView.findViewById(R.id.noRecordInfo);
        // Kept hidden here; empty results are shown through setEmptyView in onHandlerMessage
        // instead.
        noRecordView.setVisibility(View.GONE);
        _expandableListView = _mPullRefreshListView.getRefreshableView();
        // A pull gesture sends the same request as onResume. Its result also arrives in
        // onHandlerMessage.
        _mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestDate();
            }
        });

        // Created before the adapter, because every adapter method reads _records.
        _records = new ArrayList<AttentionCategory>();
        _adapter = new ExAdapter(_context);
        _expandableListView.setAdapter(_adapter);
        // Removes the default group arrow. Each record row draws its own arrow in imageView1
        // instead.
        _expandableListView.setGroupIndicator(null);
        _expandableListView.setOnChildClickListener(_childClickListener);
        // Returning true consumes group clicks, so tapping a header never collapses it. Together
        // with the expandGroup loop after each load, this keeps every group open.
        _expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // The observer copies each new selection into dashItem. A change in selection sends no
        // request by itself; the next requestDate picks it up.
        mVm.ldDashUserListItem.observe(this, new Observer<DashUserListItem>() {
            @Override
            public void onChanged(DashUserListItem item) {
                dashItem = item;
            }
        });
    }


    /**
     * 请求网络
     */
    private void requestDate() {
        // With a selection, the query carries the category, user id and user type. For example,
        // category "Overdue", id "5" and type "U" give _URL +
        // "&&category=Overdue&&selectedUserId=5&&selectedDashUserType=U". The reply is parsed as
        // AttentionListResponse and handled by onHandlerMessage with what 0.
        if (dashItem != null) {

            NetWorkUtil.requestByXML(getActivity(),
                    _handler, 0, _URL
                    + "&&category=" + CATEGORY + "&&selectedUserId=" + dashItem.getId()
                    + "&&selectedDashUserType=" + dashItem.getType(), null,
                    AttentionListResponse.class);
        } else {
            // Without a selection, only the category parameter is appended.
            NetWorkUtil.requestByXML(getActivity(),
                    _handler, 0, _URL
                    + "&&category=" + CATEGORY, null,
                    AttentionListResponse.class);
        }
    }

    /**
     * 处理handler 接收的消息
     *
     * @param what : 区别该消息与其他消息的标志
     * @param type : 消息的类型
     * @param obj  ：消息的内容
     */
    @Override
    public void onHandlerMessage(int what, int type, Object obj) {
        // Stops the refresh indicator first, so it ends on both the failure path and the success
        // path.
        _mPullRefreshListView.onRefreshComplete();
        // 如果发生错误
        if (type <= 0) {
            // A type of zero or less is the failure path. The empty view tells "no records" apart
            // from "no connection" by checking connectivity, the new-message flag is switched off,
            // and the remembered open panels are forgotten.
            _mPullRefreshListView.setVisibility(View.VISIBLE);
            if (NetWorkUtil.isNetWorkConnected(_context)) {
                _mPullRefreshListView.setEmptyView(LayoutInflater.from(_context).inflate(R.layout.common_view_norecord, null));
            } else if (!NetWorkUtil.isNetWorkConnected(_context)) {
                _mPullRefreshListView.setEmptyView(
                        LayoutInflater.from(_context).inflate(R.layout.common_view_noconnect, null));
            }
            setAttentionTabNewMessageView(false);
            _openChildViewMap.clear();
        } else if (type >= 0) {
            // A positive type carries the parsed response in obj.
            AttentionListResponse response = (AttentionListResponse) obj;
            _records.clear();

            List<AttentionCategory> catList = new ArrayList<AttentionCategory>();
            // Keeps only categories whose name equals CATEGORY exactly, with case counting. For
            // example, with CATEGORY "Overdue", a category named "overdue" is dropped.
            for (AttentionCategory c : response.getRecords()) {
                if (c.getCategory().equals(CATEGORY)) {
                    catList.add(c);
                }
            }

            if (response != null && catList != null
                    && catList.size() > 0) {
                // At least one category matched: it replaces the old contents, the list is shown,
                // and the new-message flag is raised.
                _records.addAll(catList);
                _mPullRefreshListView.setVisibility(View.VISIBLE);
                setAttentionTabNewMessageView(true);
            } else {
                // No category matched: the list is replaced by a new empty one, the no-record
                // empty view is set, the flag is cleared and the remembered open panels are
                // dropped.
                _records = new ArrayList<AttentionCategory>();
                _mPullRefreshListView.setVisibility(View.VISIBLE);
                _mPullRefreshListView.setEmptyView(LayoutInflater.from(_context).inflate(R.layout.common_view_norecord, null));
                setAttentionTabNewMessageView(false);
                _openChildViewMap.clear();
            }

            for (int i = 0; i < _records.size(); i++) {
                AttentionCategory category = _records.get(i);
                List<AttentionRecord> recordItems = category.getCategoryObjs();//一个category里的项目
                for (int ii = 0; ii < recordItems.size(); ii++) {
                    int itemNum = StringUtil.toInteger(recordItems.get(ii).getCount(), 0);

                }
            }
            _isShowChildren = false;
            // Called after _records changes so the adapter redraws from it. Expanding every group
            // next is what makes the records visible, because group clicks are consumed and cannot
            // open them.
            _adapter.notifyDataSetChanged();
            for (int i = 0; i < _adapter.getGroupCount(); i++) {
                _expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * Only the "action" tab publishes its result to the shared view model, so loads on other tabs
     * never change this flag.
     */
    public void setAttentionTabNewMessageView(boolean hasNewMessage) {
        if (CATEGORY.equals("action")) {
            mVm.ldhasAttentionMessage.setValue(hasNewMessage);
        }
    }


    /**
     * A tap on a record row toggles that row's item panel (linearLayout1) instead of navigating.
     * It returns true so the list takes no further action.
     */
    private ExpandableListView.OnChildClickListener _childClickListener = new ExpandableListView.OnChildClickListener() {
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {

            LinearLayout ll = v.findViewById(R.id.linearLayout1);
            try {

                String imagetitle = ((TextView) v.findViewById(R.id.imagetitle)).getText().toString();
                // Visibility is read before the toggle, so GONE means the panel is about to open
                // and VISIBLE means it is about to close. The map is updated to match, keyed by
                // the row's title. An exception while reading the title leaves the map unchanged,
                // but the panel still toggles.
                if (!StringUtil.isEmpty(_openChildViewMap) && ll.getVisibility() == View.GONE) {
                    _openChildViewMap.put(imagetitle, childPosition);

                } else if (ll.getVisibility() == View.VISIBLE) {
                    _openChildViewMap.remove(imagetitle);
                }
            } catch (Exception e) {
            }
            // True when the panel is hidden now and should therefore be shown.
            boolean isVisible = ll.getVisibility() == View.GONE;
            showChildItemsView(isVisible, ll, v);
            return true;
        }
    };

    /**
     * 给每个item设置动画
     *
     * @param isVisible
     * @param ll
     * @param v
     */
    private void showChildItemsView(boolean isVisible, LinearLayout ll, View v) {

        // Opening shows the panel and both separator lines, switches the arrow to point down and
        // fades the panel in. Closing hides all three and points the arrow right, with no
        // animation.
        if (isVisible) {
            ll.setVisibility(View.VISIBLE);
            ll.startAnimation(_alphaAnimation);
            View line1 = v.findViewById(R.id.line1);
            line1.setVisibility(View.VISIBLE);
            View line2 = v.findViewById(R.id.line2);
            line2.setVisibility(View.VISIBLE);
            v.findViewById(R.id.imageView1).setBackgroundResource(R.drawable.icon_field_arrow_down);
        } else {
            ll.setVisibility(View.GONE);
            View line1 = v.findViewById(R.id.line1);
            line1.setVisibility(View.GONE);
            View line2 = v.findViewById(R.id.line2);
            line2.setVisibility(View.GONE);
            v.findViewById(R.id.imageView1).setBackgroundResource(R.drawable.icon_field_arrow_right);
        }
    }

    /**
     * The XListView refresh callback sends the same request as a pull gesture.
     */
    @Override
    public void onRefresh() {
        requestDate();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Adapter over the outer _records. Groups are categories, children are AttentionRecords, and
     * each child view builds one nested view per AttentionItem. No view is recycled.
     */
    private class ExAdapter extends BaseExpandableListAdapter {
        private Context _context;
        private LayoutInflater _inflater;

        public ExAdapter(Context context) {
            super();
            _context = context;
            _inflater = LayoutInflater.from(_context);
        }

        /**
         * 设置父项的数量
         */
        @Override
        public int getGroupCount() {
            // Falls back to 0 if reading _records throws.
            try {
                return _records.size();
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * 获取子项数量的数量
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // A category's record count. Returns 0 when the index or the category's list cannot be
            // read.
            try {
                AttentionCategory obj = _records
                        .get(groupPosition);
                return obj.getCategoryObjs().size();
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * 获取父项对象
         */
        @Override
        public Object getGroup(int groupPosition) {
            try {
                // Returns null instead of throwing when the position is out of range.
                return _records.get(groupPosition);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 获取子项对象
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            try {
                AttentionCategory obj = _records
                        .get(groupPosition);
                // Returns null for an invalid group or child position.
                return obj.getCategoryObjs().get(childPosition);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 设置父项数据
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View v, ViewGroup parent) {
            // Headers are inflated fresh from an empty-category layout each time. They ignore both
            // the group data and the recycled view.
            return _inflater.inflate(R.layout.attention_list_category_empty, null);
        }

        /**
         * 设置子项数据
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View v, ViewGroup parent) {
            // Fills the record row with an icon chosen by objType, the count and the type name. It
            // then rebuilds the item panel from record.getItems().
            final AttentionCategory group = (AttentionCategory) this.getGroup(groupPosition);
            final AttentionRecord record = group.getCategoryObjs().get(childPosition);

            // A new row is inflated on every call and the recycled view is ignored. A panel's open
            // state therefore comes only from _openChildViewMap, never from an earlier view.
            v = _inflater.inflate(R.layout.attention_list_record, null);

            ImageView imageView = v.findViewById(R.id.imageview);
            TextView imageTitle = v.findViewById(R.id.imagetitle);
            TextView number = v.findViewById(R.id.textView1);

            imageView.setBackgroundResource(IconHelper.getInstance(_context)
                    .getListIcon(record.getObjType()));
            number.setText(record.getCount());

            imageTitle.setText(record.getTypeName());

            final LinearLayout ll = v.findViewById(R.id.linearLayout1);

            // Records listed in the map are opened before their items are added. All other panels
            // keep the layout's default visibility.
            if (_openChildViewMap != null && _openChildViewMap.get(record.getTypeName()) != null) {
                showChildItemsView(true, ll, v);
            }
            // Clears the panel before adding this record's items, so it holds only the views added
            // below.
            ll.removeAllViews();
            ArrayList<AttentionItem> items = record.getItems();
            if (items != null) {

                int count = items.size();
                for (int i = 0; i < count; i++) {
                    final AttentionItem item = items.get(i);
                    String parentType = item.getParentType();
                    String parentName = item.getParentName();
                    // An item with no object type takes its record's type, and every item is
                    // stamped with its group's category. The click handler depends on both fields
                    // to choose a screen and fill the "category" extra. This changes the item
                    // objects themselves, once per bind.
                    if (StringUtil.isEmpty(item.getObjType())) {
                        item.setObjType(record.getObjType());
                    }
                    item.setParentCategory(group.getCategory());
                    View item_view = _inflater.inflate(
                            R.layout.attention_list_item, null);
                    TextView text = item_view.findViewById(R.id.textView1);
                    ViewUtil.setText4TextView(text, item.getObjName());

                    // When both parent type and parent name are present, textView2 shows them
                    // joined by a full-width colon and the pending text moves to textView3.
                    // Otherwise the pending text goes in textView2. The pending text is the
                    // category prefix from getPending followed by item.getPending(), so in an
                    // "Overdue" group it starts with the overdue_day string.
                    if (!StringUtil.isEmpty(parentType)
                            && !StringUtil.isEmpty(parentName)) {
                        TextView tv = item_view.findViewById(R.id.textView2);
                        tv.setText(parentType + "\uff1a"
                                + parentName);
                        TextView tv1 = item_view.findViewById(R.id.textView3);
                        tv1.setText(getPending(group.getCategory()) + item.getPending());
                    } else {
                        TextView tv1 = item_view.findViewById(R.id.textView2);
                        tv1.setText(getPending(group.getCategory()) + item.getPending());
                    }
                    // Every item except the last shows a separator. With 3 items, indexes 0 and 1
                    // show one and index 2 hides it.
                    if (i + 1 < count) {
                        View v5 = item_view.findViewById(R.id.lineseparator);
                        v5.setVisibility(View.VISIBLE);
                    } else {
                        View v4 = item_view.findViewById(R.id.lineseparator);
                        v4.setVisibility(View.GONE);
                    }
                    // The tag carries the item to _onChildClickListener, which reads it back with
                    // getTag.
                    item_view.setTag(item);
                    item_view.setOnClickListener(_onChildClickListener);
                    ll.addView(item_view);
                }
            }

            return v;
        }

        /**
         * 判断子项是否可以点击
         */
        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            // Must return true, or the list would not deliver child clicks to _childClickListener.
            return true;
        }

        /**
         * ID是否稳定
         */
        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they are not stable across reloads.
            return false;
        }

        /**
         * 获取子对象的ID
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * 获取分组ID
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
    }


    /**
     * Chooses the target screen from the item's objType, and the first matching branch wins, so
     * order matters. Some branches also test this tab's CATEGORY rather than the item's own
     * category; when that test fails, the item falls through to later branches and in the end to
     * the generic approval page.
     */
    private View.OnClickListener _onChildClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AttentionItem item = (AttentionItem) v.getTag();
            // "TimeSheet" must match in exact case, while the other two types match in any case.
            // The id extra is chosen in order: an "Overdue" category sends periodId,
            // "PendingRequest" sends submitId, otherwise a TimeSheetSubmit type sends submitId,
            // and anything else sends periodId. For example, a TimeSheet item from a
            // PendingRequest group sends submitId.
            if ("TimeSheet".equals(item.getObjType())
                    || "TimeSheetSubmit".equalsIgnoreCase(item.getObjType())
                    || "TimeSheetPeriod".equalsIgnoreCase(item.getObjType())) {
                Intent intent = new Intent(_context, TimeSheetMainPageActivity.class);
                intent.putExtra("recordName", item.getObjName());
                intent.putExtra("category", item.getParentCategory());
                if ("Overdue".equals(item.getParentCategory())) {
                    intent.putExtra("periodId", item.getObjId());// 期间Id
                } else if ("PendingRequest".equals(item.getParentCategory())) {
                    intent.putExtra("submitId", item.getObjId());// 提交Id
                } else if ("TimeSheetSubmit".equalsIgnoreCase(item.getObjType())) {
                    intent.putExtra("submitId", item.getObjId());// 提交Id
                } else {
                    intent.putExtra("periodId", item.getObjId());// 期间Id
                }
                startActivity(intent);
            } else if ("PMO".equals(item.getObjType())) {// 项目管理办公室
                // The "PMO" value of pmoType is fixed here for every item in this branch.
                Intent _it = new Intent(_context, PMOInfoActivity.class);
                _it.putExtra("recordId", item.getObjId());
                _it.putExtra("title", item.getObjName());
                _it.putExtra("pmoType", "PMO");
                _it.putExtra("category", item.getParentCategory());
                startActivity(_it);
            } else if ("Leave".equals(item.getObjType())) {// 休假
                Intent intent = new Intent(_context,
                        LeaveTabActivity.class);
                intent.putExtra("leaveId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                intent.putExtra("fragmentTag",
                        "leave_info_tag");
                startActivity(intent);
            } else if ("Report".equals(item.getObjType())
                    || "ExpenseReport".equals(item.getObjType())) {// 费用
                Intent intent = new Intent(_context, ExpenseFragActivity.class);
                intent.putExtra("expenseId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);
            } else if ("Advance".equals(item.getObjType())) {// 预支金
                Intent intent = new Intent(_context, AdvanceFragActivity.class);
                intent.putExtra("advanceId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);
            } else if ("CustomForm".equals(item.getObjType())) {
                Intent intent = new Intent(_context,
                        CustomFormInfoActivity.class);
                intent.putExtra("FormId",
                        item.getObjId());
                intent.putExtra("category",
                        item.getParentCategory());
                startActivity(intent);
            } else if ("FieldAppr".equals(item.getObjType())) {// 公司索赔分担
                // Only the claim allocation id is passed; no category extra is added.
                Intent intent = new Intent(_context, ClnClaimAllocTabActivity.class);
                intent.putExtra("claimAllocationId", item.getObjId());
                startActivity(intent);
            } else if (CATEGORY.equalsIgnoreCase("UnreadItem")
                    && ("Bulletin".equals(item.getObjType()) || "BulletinOfCompany".equals(item.getObjType()))) {//布告板
                // Bulletins open in a web view only on the UnreadItem tab. The page address is
                // built from the API base with the bulletin id appended, and the title comes from
                // the item name. On any other tab, bulletins fall through to the default branch.
                HashMap<String, String> _hashMap = new HashMap<String, String>();
                String url = MainApplication.getInstance().getApiUrlBase()
                        + "popup/saveAndClosePopup.do?pageURL=/8thManage005/projectManagement/bulletin.do%3Fmethod%3DpreviewBulletin%26bulletinId%3D" + item.getObjId();
                Intent intent = new Intent(_context, CustomFormWebViewActivity.class);
                _hashMap.put(CustomFormWebViewActivity.TITLE_CONTENT, item.getObjName());
                _hashMap.put(CustomFormWebViewActivity.WEBVIEW_URL, url);
                intent.putExtra(CustomFormWebViewActivity.PARAMS, _hashMap);
                startActivity(intent);
            } else if ("SalesWeek".equals(item.getObjType())) {// 销售员周报
                // No category extra is passed for either sales week type.
                Intent _it = new Intent(_context, SalesWeekPlanInfoActivity.class);
                _it.putExtra("planId", item.getObjId());
                startActivity(_it);
            } else if ("SalesWeekItem".equals(item.getObjType())) {// 销售员周报行
                Intent _it = new Intent(_context, SalesWeekPlanInfoItemInfoActivity.class);
                _it.putExtra("planItemId", item.getObjId());
                startActivity(_it);
            } else if ((CATEGORY.equalsIgnoreCase("Overdue")
                    || CATEGORY.equalsIgnoreCase("DueNext")
                    || CATEGORY.equalsIgnoreCase("UnreadItem"))
                    && ("Act".equalsIgnoreCase(item.getObjType()) || "SubActivity"
                    .equalsIgnoreCase(item.getObjType()))) {// 超期活动
                // Activities open their detail page only on the Overdue, DueNext and UnreadItem
                // tabs. On other tabs, "Act" and "SubActivity" items reach the default approval
                // branch.
                Intent intent = new Intent(_context, ActivityInfoActivity.class);
                intent.putExtra("ActivityId", item.getObjId());
                startActivity(intent);
            } else if ((CATEGORY.equalsIgnoreCase("Overdue")
                    || CATEGORY.equalsIgnoreCase("DueNext")
                    || CATEGORY.equalsIgnoreCase("UnreadItem"))
                    && ("Approval".equalsIgnoreCase(item.getObjType()) || "Proj"
                    .equalsIgnoreCase(item.getObjType()))) {// 项目
                // Same tab restriction as the activity branch. On the "action" tab, an "Approval"
                // item therefore goes to ApprovalMainPageActivity with approvalType "Approval".
                Intent intent = new Intent(_context, NewProjectProInfoActivity.class);
                intent.putExtra("JobId", item.getObjId());
                startActivity(intent);
            } else if ("PrjCht".equals(item.getObjType())) {// 项目章程
                Intent intent = new Intent(_context, ProjectCharterInfoActivity.class);
                intent.putExtra("CharterId",
                        item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                _context.startActivity(intent);
            } else if ((CATEGORY.equalsIgnoreCase("Overdue")
                    || CATEGORY.equalsIgnoreCase("DueNext")
                    || CATEGORY.equalsIgnoreCase("UnreadItem"))
                    && ("Del".equalsIgnoreCase(item.getObjType()) || "DelOfSubAct"
                    .equalsIgnoreCase(item.getObjType()))) {// 交付物
                // Same tab restriction as above for deliverables. The two later deliverable
                // branches below apply on every tab and also pass the category.
                Intent intent = new Intent(_context, DeliverableInfoActivity.class);
                intent.putExtra("DeliverableId", item.getObjId());
                startActivity(intent);

            } else if ("Del_Accept".equals(item.getObjType())) {// 交付物
                Intent intent = new Intent(_context,
                        DeliverableInfoActivity.class);
                intent.putExtra("DeliverableId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);

            } else if ("Del_InteralReview".equals(item.getObjType())) {// 交付物

                Intent intent = new Intent(_context,
                        DeliverableInfoActivity.class);
                intent.putExtra("DeliverableId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);

            } else if ("Strategy".equals(item.getObjType())) {// 策略
                Intent intent = new Intent(_context, StrategyInfoActivity.class);
                intent.putExtra("strategyId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                _context.startActivity(intent);
            } else if ("Deal".equals(item.getObjType())) {// 交易
                // Deal and DealQuo both open ContractDetailActivity with the id under
                // "strategyId". Only menuType tells the two apart.
                Intent intent = new Intent(_context, ContractDetailActivity.class);
                intent.putExtra("strategyId", item.getObjId());
                intent.putExtra("menuType", "Deal");
                intent.putExtra("category", item.getParentCategory());
                _context.startActivity(intent);
            } else if ("DealQuo".equals(item.getObjType())) {// 报价
                Intent intent = new Intent(_context,
                        ContractDetailActivity.class);
                intent.putExtra("strategyId", item.getObjId());
                intent.putExtra("menuType", "DealQuo");
                intent.putExtra("category", item.getParentCategory());
                _context.startActivity(intent);
            } else if ("PurOrder".equalsIgnoreCase(item.getObjType())) {// 采购订单
                // The category extra is added first, then the Intent returned by
                // IntentFormManager.setIntentForm for the order form is the one started.
                Intent intent = new Intent();
                intent.putExtra("category", item.getParentCategory());
                PurchaseOrderIntentForm intentForm = new PurchaseOrderIntentForm(null);
                intentForm.setOrderId(item.getObjId());
                intent = IntentFormManager.setIntentForm(intentForm, _context, intent);
                startActivity(intent);

            } else if ("SalesShipment".equalsIgnoreCase(item.getObjType())) {// 发货通知
                // Opens a web page built from the API base and the delivery note path, with the
                // item id at the end.
                Intent intent = new Intent(_context,
                        CustomFormBackWebViewActivity.class);
                intent.putExtra("category", item.getParentCategory());
                intent.putExtra(CustomFormBackWebViewActivity.WEBVIEW_URL,
                        MainApplication.getInstance().getApiUrlBase()
                                + "h5/deliveryNote/DeliveryNoteApp.jsp#/info/" + item.getObjId());
                startActivity(intent);

            } else if ("PurPlan".equalsIgnoreCase(item.getObjType())) {// 购货
                Intent intent = new Intent(_context,
                        PurchasePlanInfoActivity.class);
                intent.putExtra("PlanId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);

            } else if ("ProductReceived".equalsIgnoreCase(item.getObjType())) {// 收货
                Intent intent = new Intent(_context,
                        ReceivedInfoActivity.class);
                intent.putExtra("ReceivedId", item.getObjId());
                // ObjectType is always "PurOrder" for received goods.
                intent.putExtra("ObjectType",
                        "PurOrder");
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);
            } else if ("ProductMove".equalsIgnoreCase(item.getObjType())) {// 库存调拨
                Intent intent = new Intent(_context,
                        InventoryTransferInfoActivity.class);
                intent.putExtra("MoveId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);
            } else if ("ProRcvInv".equalsIgnoreCase(item.getObjType())) {// 盘点(减值)
                Intent intent = new Intent(_context,
                        DecrementInfoActivity.class);
                intent.putExtra("RcvId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);
            } else if ("ProRecFromInv".equalsIgnoreCase(item.getObjType())) {// 盘点(增值)
                Intent intent = new Intent(_context,
                        IncrementInfoActivity.class);
                intent.putExtra("ReceivedId", item.getObjId());
                intent.putExtra("category", item.getParentCategory());
                startActivity(intent);
            } else if ("StockCheck".equalsIgnoreCase(item.getObjType())) {// 核对

                // Same pattern as the purchase order branch: the category goes in first, then the
                // Intent returned for the stock check form is started.
                Intent intent = new Intent();
                intent.putExtra("category", item.getParentCategory());
                StockCheckIntentForm intentForm = new StockCheckIntentForm(null);
                intentForm.setStockCheckId(item.getObjId());
                intent = IntentFormManager.setIntentForm(intentForm, _context, intent);
                startActivity(intent);

            } else if ("Travel".equals(item.getObjType())) {// 出差行程

                // Starts the Intent returned for the trip form. No category extra is added.
                BusinessTripNewInfoIntentForm intentForm = new BusinessTripNewInfoIntentForm(null);
                intentForm.setAgendaId(item.getObjId());
                _context.startActivity(IntentFormManager.setIntentForm(intentForm, _context, new Intent()));
            } else if ("ResAlc".equals(item.getObjType())) {// 资源分配

                Intent intent = new Intent();
                intent.putExtra("category", item.getParentCategory());
                ResourcesAllocateIntentForm intentForm = new ResourcesAllocateIntentForm(null);
                intentForm.allocationId = item.getObjId();
                IntentFormManager.setIntentForm(intentForm, _context, intent);
                startActivity(intent);
            } else if ("BillMater".equals(item.getObjType())) {// 物料清单
                // The item id goes under the key "recordId".
                Intent _it = new Intent(_context, BillMaterialInfoActivity.class);
                _it.putExtra("recordId", item.getObjId());
                _it.putExtra("category", item.getParentCategory());
                startActivity(_it);
            } else if ("PurPlanCom".equals(item.getObjType())) {
                // Passes both the comparison id and its name along with the category.
                Intent intent = new Intent(_context, QuoteApprovalInfoActivity.class);
                intent.putExtra("CompareId", item.getObjId());
                intent.putExtra("CompareName", item.getObjName());
                intent.putExtra("category", item.getParentCategory());
                _context.startActivity(intent);
            } else {

                // The fallback for every type not matched above. approvalType is the objType, or
                // the item's parentType when StringUtil.isEmpty1 reports objType empty.
                Intent it = new Intent(_context, ApprovalMainPageActivity.class);
                it.putExtra("approvalType", StringUtil.isEmpty1(item.getObjType()) ? item.getParentType() : item.getObjType());
                it.putExtra("id", item.getObjId());
                it.putExtra("name", item.getObjName());
                it.putExtra("category", item.getParentCategory());
                startActivity(it);
            }

        }
    };

    /**
     * category中文
     */
    private String getPending(String category) {
        // Matches the category in any case and returns the localized label placed before an item's
        // pending value. Any other category gets "", so the pending value is shown with no label.
        if ("action".equalsIgnoreCase(category)) {
            return getString(R.string.common_approval_daies);
        }
        if ("PendingRequest".equalsIgnoreCase(category)) {
            return getString(R.string.request_pending);
        }
        if ("Overdue".equalsIgnoreCase(category)) {
            return getString(R.string.overdue_day);
        }
        if ("DueNext".equalsIgnoreCase(category)) {
            return getString(R.string.duenext_day);
        }
        return "";

    }


}

/*
 * Lets the user browse a tree of cost budget records one level at a time, for the owner id taken
 * from the host activity. Each level is fetched through NetWorkUtil and answered in
 * onHandlerMessage. It is then cached in _dataMap by record id and shown as a root total, a year
 * label, a list of child items and a new tab in a horizontal breadcrumb bar. Tapping a non-leaf
 * item opens its level, from the cache or by a new request. Tapping a tab trims the tabs after it
 * and redraws that level from the cache. The menu action opens CostDetailActivity for the node in
 * _costId.
 */
package com.sollazo.imanage.newproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.cost.CostDetailActivity;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.cost.CostRequest;
import com.sollazo.imanage.xml.response.cost.CostListItemRecord;
import com.sollazo.imanage.xml.response.cost.CostListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewprojectCostFragment extends BaseFragment{

	/**
	 * 详细信息
	 */
	public final static int METHOD_INFO = 101;
	
	/**
	 * Intent extra keys filled by onMenuSelected.
	 */
	public final static String OWNER_ID = "ownerId";
	public final static String COST_ID = "costId";
	public final static String TITLE_NAME = "titleName";
	private NewProjectProInfoActivity _context;
	private LayoutInflater _inflater = null;
	/**
	 * Used only to post _tabRunnable, which queues the scroll to run after the tab changes made in
	 * setTab.
	 */
	private Handler _mhandler = new Handler();
	public static final String URL = "projectManagement/budget.do?method=doSyncInfo&&isTemplate=false";
	
	private HorizontalScrollView _horizontalscrollview;
	private LinearLayout _tabLayout;
	private TextView _rootTabTV;
	private TextView _rootCostTV;
	private TextView _yearTV;
	private ListView _listView;
	private RelativeLayout _titleLayout;
	
	private CostListAdapter _adapter;
	/**
	 * Layout for appended tabs: as wide as their content and as tall as the tab bar.
	 */
	private LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
	// Scrolls the tab bar so the newest tab is visible
	private Runnable _tabRunnable = new Runnable() {
		
		@Override
		public void run() {
			// The offset is content width minus visible width, clamped at 0. For example, 900px of
			// tabs in a 600px view scroll to 300, while 400px of tabs stay at 0.
			int left = _tabLayout.getMeasuredWidth() - _horizontalscrollview.getWidth();
			left = left < 0 ? 0 : left;
			_horizontalscrollview.scrollTo(left, 0);
		}
	};
	
	/**
	 * Tab views in display order. A tab's index here equals the _position in its TabHolder, which
	 * the tab click listener relies on when trimming.
	 */
	private List<View> _tabList=new ArrayList<View>();
	
	private String _unit;
	private String _year;
	
	private View _rootView;
	private String _ownerId;
	private String _costId;
	
	/**
	 * Holds every fetched level, keyed by record id. Entries are never removed, so revisiting a
	 * level through a tab or an item click needs no new request.
	 */
	private Map<String,CostListResponse> _dataMap=new HashMap<String, CostListResponse>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (NewProjectProInfoActivity)getActivity();
		// The host must be NewProjectProInfoActivity. The owner id is read once here and used for
		// every request and for the detail screen.
		_ownerId = _context._JobId;
		_inflater = LayoutInflater.from(_context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused; on later calls it is detached from its old parent
		// before being returned again.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.cost_list, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView(View view) {
		_tabLayout=(LinearLayout) view.findViewById(R.id.linearLayout1);
		_rootTabTV=(TextView) view.findViewById(R.id.textView1);
		_rootCostTV=(TextView) view.findViewById(R.id.textView2);
		_yearTV=(TextView) view.findViewById(R.id.textView3);
		_listView=(ListView) view.findViewById(R.id.listview);
		_titleLayout=(RelativeLayout) view.findViewById(R.id.rl_title_layout);
		_titleLayout.setVisibility(View.GONE);
		_horizontalscrollview=(HorizontalScrollView) view.findViewById(R.id.horizontalscrollview);
		
		// _unit is still null at this point, so the adapter starts with an empty unit;
		// refreshListView passes the real unit once data arrives.
		_adapter=new CostListAdapter(_context,new ArrayList<CostListItemRecord>(), _unit);
		_listView.setAdapter(_adapter);
		
		_listView.setOnItemClickListener(_itemClickListener);
		refresh();
	}

	public void refresh() {
		requestByXML(METHOD_INFO, "");
	}
	
	/**
	 * Shows the progress dialog and sends a CostRequest for the given node id. refresh passes an
	 * empty id, and item clicks pass the child's record id. The answer comes back asynchronously
	 * through _handler to onHandlerMessage.
	 */
	public void requestByXML(int requestCode,String id) {
		_context.showProgressDialog();
		if (requestCode == METHOD_INFO) {
			CostRequest request = new CostRequest();
			request.setOwnerId(_ownerId);
			request.setId(id);
			request.setViewFrom("Module");
			NetWorkUtil.requestByXML(getActivity(), _handler, requestCode, URL, request, CostListResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		// The dialog is dismissed for every message, success or not; only a positive status together
		// with METHOD_INFO updates the screen.
		_context.dismissProgressDialog();
		if (status > 0) {
			if (requestTag == METHOD_INFO) {
				CostListResponse response = (CostListResponse) obj;
				// disposeData must run first, because setTab checks the map size it changes and
				// setRootCost and refreshListView use the _unit it sets.
				disposeData(requestTag,response);
				displayData(response);
			}
		}
	}
	
	private void disposeData(int what,CostListResponse response){
		if (response == null){
			return;
		}
		// A response for an id already in the map replaces the old entry and leaves the map size
		// unchanged.
		_dataMap.put(response.getRecord().getId(), response);
		_unit=response.getRecord().getUnit()==null?"":response.getRecord().getUnit();
		// _year becomes the year value followed by the year_simple string, or empty when the
		// record has no year.
		_year=response.getRecord().getYear()==null?"":(response.getRecord().getYear()+_context.getResources().getString(R.string.year_simple));
	}
	
	private void displayData(CostListResponse response){
		if (response == null){
			return;
		}
		setTab(response);
		setDisplayYear();
		setRootCost(response.getRecord().getData()==null?"":response.getRecord().getData());
		refreshListView(response);
		_context.dismissProgressDialog();
	}
	
	private void setDisplayYear(){
		_yearTV.setText(_year==null?"":_year);
	}

	private void setTab(CostListResponse response){
		// A map size of 1 means the first level: the tab list and bar are reset and the fixed root
		// tab view is reused. Every later level, fetched or cached, appends a newly inflated tab.
		// For example: root loaded; child A fetched (size 2, tab at position 1); root tab clicked;
		// A clicked again from the cache. The size stays 2, and a fresh A tab is appended at
		// position 1.
		if (_dataMap.size()==1) {
			_tabList=new ArrayList<View>();
			_tabLayout.removeAllViews();
			setTabData(_rootTabTV,response);
		} else {
			View view=_inflater.inflate(R.layout.cost_list_tab, null);
			setTabData(view,response);
			_tabLayout.addView(view, _params);
		}
		_mhandler.post(_tabRunnable);
	}
	
	private void setTabData(View view,CostListResponse response){
		TextView nameView=(TextView) view.findViewById(R.id.textView1);
		// A record id of "0" shows the cost_classification label instead of the record name.
		if (response.getRecord().getId()!=null&&"0".equals(response.getRecord().getId())) {
			nameView.setText(_context.getResources().getString(R.string.cost_classification));
        }else{
        	nameView.setText(response.getRecord().getName()==null?"":response.getRecord().getName());
        }
        
        TabHolder holder = new TabHolder();
        holder._id = response.getRecord().getId();
        // _costId always follows the newest tab, so the menu action opens the level displayed
        // last.
        _costId=response.getRecord().getId();
        // The position is taken before the view is added to _tabList, so it equals the tab's own
        // index there.
        holder._position = _tabList.size();
        // The holder and the click listener sit on the name TextView, which is the view the tab
        // listener receives and reads the tag from.
        nameView.setTag(holder);
        nameView.setOnClickListener(_tabClickListener);
        _tabList.add(view);
	}
	
	private void setRootCost(String cost){
		// An empty cost shows nothing; otherwise the unit is added in parentheses, e.g. cost 1200
		// with unit k shows 1200(k).
		_rootCostTV.setText("".equals(cost)?"":cost+"("+_unit+")");
	}
	
	private void refreshListView(CostListResponse response){
		// When there are no items, the adapter is left untouched and keeps the previous level's
		// rows.
		if ((response.getRecord()==null)||(response.getRecord().getItems()==null)) {
            return ;
        }
        _adapter.setCostItemList(response.getRecord().getItems(),_unit);
        _adapter.notifyDataSetChanged();
	}
	
	/**
	 * Row holder; _id and _child are rewritten in every getView, so the item click listener reads
	 * the record currently bound to that row.
	 */
	private static class CostItemHolder {
        TextView _name;
        TextView _cost;
        ImageView _img;
        String _id;
        String _child;
    }
	
	private static class TabHolder {
        String _id;
        int _position;
    }

	private static class CostListAdapter extends BaseAdapter {
        private LayoutInflater _inflater = null;
        private List<CostListItemRecord> _costItemList;
        private Context _context;
        private String _unit;

        public CostListAdapter(Context context,List<CostListItemRecord> list,String unit) {
            _context = context;
            _inflater = LayoutInflater.from(context);
            _costItemList = list;
            _unit=unit==null?"":unit;
        }

        public int getCount() {
            return _costItemList.size();
        }

        public Object getItem(int position) {
            return _costItemList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its stored holder when one is given, and inflates a new row only
         * when there is none.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            CostItemHolder holder;
            View view = convertView;
            if (view == null) {
                view = _inflater.inflate(R.layout.cost_list_item, null);
                holder = new CostItemHolder();
                holder._name = (TextView) view.findViewById(R.id.textView1);
                holder._cost = (TextView) view.findViewById(R.id.textView2);
                holder._img=(ImageView) view.findViewById(R.id.imageView1);
                view.setTag(holder);
            } else {
                holder = (CostItemHolder) view.getTag();

            }
            CostListItemRecord record = (CostListItemRecord) getItem(position);
            holder._name.setText(record.getName());
            // Null data shows an empty cost; otherwise the data and unit are formatted as in
            // setRootCost.
            holder._cost.setText(record.getData()==null?"":record.getData()+"("+_unit+")");
            holder._id=record.getId();
            holder._child=record.getChild();
            // A child value of "0" marks a leaf and gets the point icon; any other value, null
            // included, gets the arrow icon.
            if (!"0".equals(record.getChild())) {
            	holder._img.setBackgroundResource(R.drawable.right_arrow_tree);
            }else {
            	holder._img.setBackgroundResource(R.drawable.navigation_point02);
			}
            return view;
        }
        public void setCostItemList(List<CostListItemRecord> list,String unit) {
            _costItemList = list;
            _unit=unit;
        }
    }

	@Override
	public void onMenuSelected(int menuId) {
		// Opens the detail screen for the current _costId. The activity's title is passed through
		// StringUtil.filterNULL, and the comFormModule flag is set.
		Intent intent = new Intent(_context, CostDetailActivity.class);
		intent.putExtra(TITLE_NAME,
				StringUtil.filterNULL(_context.getTitleValue()));
		intent.putExtra(OWNER_ID, _ownerId);
		intent.putExtra(COST_ID, _costId);
		intent.putExtra("comFormModule", true);
		startActivity(intent);
	}
	
	// Opens a child cost item, from cache if already loaded
	private AdapterView.OnItemClickListener _itemClickListener=new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CostItemHolder holder = (CostItemHolder) view.getTag();
            // Rows without a holder, and leaf rows whose child is null or "0", are ignored.
            if ((holder == null)||(holder._child==null)||"0".equals(holder._child)) {
                return ;
            }
            if (_dataMap.get(holder._id)!=null) {
            	// The cached path skips disposeData, so the unit and year are restored here before
            	// displayData shows the year and formats the total and the rows with the unit.
            	_unit=_dataMap.get(holder._id).getRecord().getUnit()==null?"":_dataMap.get(holder._id).getRecord().getUnit();
            	_year=_dataMap.get(holder._id).getRecord().getYear()==null?"":(_dataMap.get(holder._id).getRecord().getYear()+_context.getResources().getString(R.string.year_simple));
            	displayData(_dataMap.get(holder._id));
			}else{
				requestByXML(METHOD_INFO, holder._id);
			}
		}
	};
	
	// Navigates back to a tab, removing all tabs after it
	private View.OnClickListener _tabClickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TabHolder holder = (TabHolder) v.getTag();
			// Walks from the last tab down to the one after the clicked tab, removing each view
			// and its list entry. For example, with four tabs, clicking position 1 removes index 3
			// and then index 2. No request is made; the level is redrawn from _dataMap.
			for (int i = _tabList.size()-1; i>holder._position ; i--) {
				_tabLayout.removeView(_tabList.get(i));
				_tabList.remove(i);
				
			}
			// _costId follows the clicked tab, so the menu action then opens that level.
			_costId=holder._id;
			_unit=_dataMap.get(_costId).getRecord().getUnit()==null?"":_dataMap.get(_costId).getRecord().getUnit();
			_year=_dataMap.get(_costId).getRecord().getYear()==null?"":(_dataMap.get(_costId).getRecord().getYear()+_context.getResources().getString(R.string.year_simple));
			setDisplayYear();
			setRootCost(_dataMap.get(_costId).getRecord().getData()==null?"":_dataMap.get(_costId).getRecord().getData());
			_adapter.setCostItemList(_dataMap.get(holder._id).getRecord().getItems()==null?new ArrayList<CostListItemRecord>():_dataMap.get(holder._id).getRecord().getItems(),_unit);
			_adapter.notifyDataSetChanged();
		}
		
	};
}

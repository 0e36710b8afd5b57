/*
 * Shows the purchase-plan quick-quote requests fetched from the server in an XListView, filtered
 * by the name typed in a search bar that can be shown or hidden. Every load goes through
 * requestByObject, which runs on resume, on pull-to-refresh and when the search button is pressed.
 * The reply comes back through onHandlerMessage, which stores the records and hands them to
 * MyAdapter. After each refresh the activity's _records and the adapter's list are the same
 * object. Tapping a row opens QuoteItemListActivity with that row's key, name and isShowTime flag.
 */
package com.sollazo.imanage.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshListView;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteRequestListXmlResponse;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteRequestRecord;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;

/**
 * 
 * 			采购计划信息列表
 */
public class QuoteRequestListActivity extends AbstractImanageActivity implements XListView.IXListViewListener
{
	private RelativeLayout _progressiveLayout;
	private PullToRefreshListView _pullToRefreshListView;
	private List<QuoteRequestRecord> _records;// 采购计划详细列表
	private QuoteRequestListXmlResponse _response;
	private MyAdapter _adapter;
	/**
	 * The {quickQuoteName} variable takes the trimmed search text, encoded, on each request: a
	 * search for " pump " yields quickQuoteName=pump, one for "R&D" quickQuoteName=R%26D, and an
	 * empty box leaves the parameter with no value.
	 */
	private static final String _URL_GETINFO = "m/projectManagement/mPurchasePlan.do?method=doSyncQuoteRequestList&quickQuoteName={quickQuoteName}";
	/**
	 * Passed to NetWorkUtil as the urlType of this request; onHandlerMessage does not branch on
	 * it.
	 */
	private static final int METHOD_GETINFO = 6;
	private static final String TAG = "QuoteRequestListActivity";
	private IconHelper iconHelper;
	private RelativeLayout _searchBar;
	private EditText _searchText;
	private XListView _xListView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.summary_list);
		iconHelper = IconHelper.getInstance(this);
		// get view resource
		this._progressiveLayout = (RelativeLayout) this
				.findViewById(R.id.progressiveLayout);
		// Only the XListView shows the list; the progress layout and the PullToRefreshListView
		// from the summary_list layout stay hidden.
		this._progressiveLayout.setVisibility(View.GONE);

		// pulltorefresh
		_pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.recordlistviewdisplay);
		_pullToRefreshListView.setVisibility(View.GONE);
		_searchBar = (RelativeLayout) this.findViewById(R.id.searchOption);
		_searchText = (EditText) this.findViewById(R.id.lookupsearchfield);
		_xListView = (XListView) this.findViewById(R.id.xlist_view);
		_xListView.setVisibility(View.VISIBLE);
		_xListView.setPullRefreshEnable(true);
		// Load-more is switched off, which matches the empty onLoadMore: every reload replaces the
		// whole list.
		_xListView.setPullLoadEnable(false);
		_xListView.setOnItemClickListener(_listItemClickListener);
		_xListView.setXListViewListener(this);
		TextView title = (TextView) findViewById(R.id.lookupHeaderInfo);
		title.setText(this.getString(R.string.module_name_purchaseplan));
	}
	@Override
	public void onHandlerMessage(int urlType, int message, Object obj)
	{
		super.onHandlerMessage(urlType, message, obj);
		// The message code reaches the list view before any branching, so the list view sees
		// failed replies as well as successful ones.
		this._xListView.setOnHandlerTag(message);
		// The refresh header and the progress dialog are closed on every reply, so a failed
		// request does not leave the loading indicators showing.
		this.stopLoad();
		this.dismissProgressDialog();
		// Only a positive message is treated as a reply whose obj is a
		// QuoteRequestListXmlResponse; any other value just ends the loading state.
		if (message > 0)
		{
			_response = (QuoteRequestListXmlResponse) obj;
			if (_response.getRecords() != null && _response.getRecords().size() > 0)
			{
				// A null or empty record list becomes a new empty list, so the adapter never holds
				// null and getCount returns 0.
				_records = _response.getRecords();
			}
			else
			{
				// 将空数组的list装入
				_records = new ArrayList<>();
			}
			// The adapter is created once, on the first successful reply; later replies only swap
			// its list through refresh.
			if (_adapter == null)
			{
				_adapter = new MyAdapter(this, _records);
				this._xListView.setAdapter(_adapter);
			}
			_adapter.refresh(_records);
		}
	}

	// 从ListView中根据位置获取询价信息，列表头占一个位置
	private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The key is read from the hidden recordId TextView, which getView fills with the
			// QuickQuoteKey.
			String recordId = ((TextView) view.findViewById(R.id.recordId)).getText()
					.toString();
			String name = ((TextView) (view.findViewById(R.id.list_item_name))).getText()
					.toString();
			final Intent intent = new Intent(QuoteRequestListActivity.this, QuoteItemListActivity.class);
			intent.putExtra("recordId", recordId);
			intent.putExtra("name", name.trim());
			// The record index is one less than the tapped position: tapping the first data row
			// gives position 1 and reads _records.get(0).
			intent.putExtra("isShowTime", _records.get(position - 1).getIsShowTime());
			startActivity(intent);
		}
	};

	private void requestByObject()
	{
		// The map is sent empty; the search term reaches the server only through the URL's query,
		// where the request fills in {quickQuoteName} and encodes it once.
		LinkedMultiValueMap<String, Object> requestParams = new LinkedMultiValueMap<>();
		// The dialog shown here is dismissed in onHandlerMessage when the reply arrives.
		this.showProgressDialog();
		NetWorkUtil.requestByObject(this, this.getNetWorkRequestHandler(),
				METHOD_GETINFO, _URL_GETINFO, requestParams, QuoteRequestListXmlResponse.class,
				this._searchText.getText().toString().trim());
	}

	public void onSearchButtonClick(View searchBtn)
	{
		requestByObject();
	}

	public void onDisplaySearchBtnClick(View searchBtn)
	{
		// isShown also checks ancestor views, so a bar inside a hidden parent counts as hidden and
		// is made visible.
		if (_searchBar.isShown())
		{
			_searchBar.setVisibility(View.GONE);
		}
		else
		{
			_searchBar.setVisibility(View.VISIBLE);
			_searchText.requestFocus();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading on every resume refreshes the list, including its unread marks, after
		// returning from the detail screen.
		this.requestByObject();
	}

	public void onLeftButtonClick(View v)
	{
		this.finish();
	}

	/**
	 * Binds each QuoteRequestRecord to a summary_listview row and keeps a reference to the list it
	 * is given, not a copy.
	 */
	class MyAdapter extends BaseAdapter
	{
		private LayoutInflater _inflater;
		private Context _context;
		private List<QuoteRequestRecord> _records;

		public MyAdapter(Context context, List<QuoteRequestRecord> records)
		{
			_inflater = LayoutInflater.from(context);
			_context = context;
			_records = records;
		}

		@Override
		public int getCount()
		{
			return _records.size();
		}

		@Override
		public Object getItem(int position)
		{
			return _records.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// Recycled rows reuse the holder stored in the view tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null)
			{
				convertView = _inflater.inflate(R.layout.summary_listview, null);
				holder = new ViewHolder();
				holder.textinfo1 = (TextView) convertView
						.findViewById(R.id.list_item_name);
				holder.textinfo2 = (TextView) convertView
						.findViewById(R.id.list_abstract);
				holder.textinfo3 = (TextView) convertView.findViewById(R.id.list_date);
				holder.textinfo4 = (TextView) convertView.findViewById(R.id.recordId);
				holder.newIcon = (ImageView) convertView.findViewById(R.id.new_icon);
				holder.leftImageview = (ImageView) convertView
						.findViewById(R.id.leftimageview);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon and the position-dependent background are set on every bind because a
			// recycled row may still carry another position's state.
			holder.leftImageview.setBackgroundResource(iconHelper
					.getListItemIcon("PurchasePlan"));
			
			ViewUtil.setBackgroundColor4List( _context,  position,  convertView);
			QuoteRequestRecord record = _records.get(position);
			holder.textinfo1.setText(record.getQuickQuoteName());
			holder.textinfo2.setText(record.getProducts());
			// A deadline that StringUtil.isEmpty1 treats as empty shows a blank date; any other
			// deadline is formatted by DateUtil.
			String date = StringUtil.isEmpty1(record.getQuoteDeadline()) ? ""
					: DateUtil.getSystemFromatString(record.getQuoteDeadline(),true);
			holder.textinfo3.setText(date);
			holder.textinfo4.setText(record.getQuickQuoteKey());
			// 未读时显示新标记
			if (!Boolean.parseBoolean(record.getIsRead()))
			{
				holder.newIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				// INVISIBLE rather than GONE keeps the icon's space, so row text lines up the same
				// on read and unread rows.
				holder.newIcon.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		public class ViewHolder
		{
			public TextView textinfo4;
			public TextView textinfo1;
			public TextView textinfo2;
			public TextView textinfo3;
			public ImageView newIcon;
			public ImageView leftImageview;
		}

		public void refresh(List<QuoteRequestRecord> records)
		{
			// Stores the reference itself, so later changes to the passed list appear after the
			// next notify.
			_records = records;
			notifyDataSetChanged();
		}

		public void addMoredate(List<QuoteRequestRecord> records)
		{
			// Appends into the current list, which is also the activity's _records, so both see
			// the added rows.
			_records.addAll(records);
			notifyDataSetChanged();
		}
	}
	@Override
	public void onRefresh() {
		requestByObject();
	}
	@Override
	public void onLoadMore() {
		
	}
	public void stopLoad()
	{
		
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
		
	}
	@Override
	public void onClearAdapterData()
	{
		
	}

}

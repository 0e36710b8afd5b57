/*
 * Lists the supplier's tenders in a pull-to-refresh list and opens SupplierTenderInfoActivity with
 * the tapped tender's id. Paging state (_currentPage, _totalPage) goes into each request and is
 * replaced from the status of each reply. onRefresh resets it so the request asks for page 0, and
 * load-more asks for the page after the last one received. The method id that comes back with the
 * reply, REFLASH or LOADMORE, decides whether the records replace or extend _records. Refresh runs
 * on every resume, so coming back from the detail screen reloads from the first page.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderListResponse;

import java.util.ArrayList;
import java.util.List;

public class SupplierTenderListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	/**
	 * Method ids sent with the request and returned to onHandlerMessage to choose replace or
	 * append.
	 */
	private static final int LOADMORE = 2;
	private static final int REFLASH = 1;

	private static final String URL_LOAD_DATA = "m/mRfiAction.do?method=searchSupplierTender";

	private XListView _xListView;
	private XmlListRequest _request;

	/**
	 * Last page number reported by the server, -1 before any reply, so the next request asks for
	 * page _currentPage + 1.
	 */
	private int _currentPage;
	private int _totalPage;

	private SupplierTenderListItemAdapter _adapter;
	private List<SupplierTenderInfo> _records = new ArrayList<SupplierTenderInfo>();

	/**
	 * Caches the row's views and the record it shows; onItemClick reads the tender id from it
	 * through the row's tag.
	 */
	private static class SupplierTenderListItemHolder {
		ImageView _leftimageView;
		TextView _titleView;
		TextView _displayRequestForView;
		TextView _submissionDeadlineView;

		SupplierTenderInfo _record;
	}

	/************************************* LifeCycle *********************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_xlistview);
		((TextView) this.findViewById(R.id.title)).setText(getString(R.string.strategy_responseToTender));

		this._request = new XmlListRequest();
		initListView();
	}

	@Override
	protected void onResume() {
		onRefresh();
		super.onResume();
	};

	/************************************* Inner methods *********************************************/
	/**
	 * initial layout, set event callbacks
	 */
	private void initListView() {
		_xListView = (XListView) findViewById(R.id.recordlistviewdisplay);
		_xListView.setOnItemClickListener(this);
		// Load more starts off; after each reply the page counts are passed to setJudgeLoadMore.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_adapter = new SupplierTenderListItemAdapter(this, _records);
		_xListView.setAdapter(_adapter);
	}

	/************************************* OnItemClickListener *********************************************/
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Relies on getView having stored the bound record in the row's holder.
		SupplierTenderListItemHolder holder = (SupplierTenderListItemHolder) itemView.getTag();
		Intent intent = new Intent(this, SupplierTenderInfoActivity.class);
		intent.putExtra("value", holder._record.getTenderId());
		startActivity(intent);
	}

	/************************************* IXListViewListener *********************************************/
	@Override
	public void onRefresh() {
		// Resets paging so the refresh request asks for page 0 with an unknown total of 0.
		_totalPage = 0;
		_currentPage = -1;

		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	/************************************* UI Event and other Callback methods *********************************************/
	@Override
	public void onClearAdapterData() {
		_records.clear();
		_adapter.refresh(_records);
	}

	/************************************* Request and Response *********************************************/
	private void requestByXML(int type) {
		showProgressDialog();
		this._request.setTotalPage(String.valueOf(_totalPage));
		// Page numbers go out as strings; after a reply for page 2 of 5, load more asks for page 3
		// with total 5.
		this._request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(this._request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), type, URL_LOAD_DATA, this._request,
				SupplierTenderListResponse.class);
	}

	@Override
	public void onHandlerMessage(int method, int status, Object data) {
		super.onHandlerMessage(method, status, data);
		// The list gets the status and stops its refresh or load animation before the reply is
		// checked.
		_xListView.setOnHandlerTag(status);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A failed refresh empties the list; a failed load more keeps it.
		if (status <= 0) {
			if (method == REFLASH) {
				_records.clear();
				_adapter.refresh(_records);
			}
			return;
		}
		SupplierTenderListResponse response = (SupplierTenderListResponse) data;
		// Unparseable page values fall back to -1 and 0, the same as after onRefresh.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (method) {
		case REFLASH:
			// Refresh replaces the whole list; a null or empty reply gives a new empty list.
			if (response.getRecords() != null && response.getRecords().size() > 0) {
				_records = response.getRecords();
			} else {
				_records = new ArrayList<SupplierTenderInfo>();
			}
			_adapter.refresh(_records);
			break;
		case LOADMORE:
			// Load more adds the reply's records to the end of the current list.
			if (response.getRecords() != null && response.getRecords().size() >= 0) {
				_records.addAll(response.getRecords());
				// The adapter is given the list again so it holds the same instance as _records.
				_adapter.refresh(_records);
			}
			break;
		}
	}

	/****************************** TOP BAR BUTTON EVENT ********************************************************/
	public void onLeftButtonClick(View paramView) {
		finish();
	}

	/**
	 * Keeps its own reference to the record list; refresh swaps it and redraws.
	 */
	private class SupplierTenderListItemAdapter extends BaseAdapter {
		private Context context;
		private List<SupplierTenderInfo> records;
		private LayoutInflater inflater;
		private Resources resources;
		private IconHelper inconHelper;

		public SupplierTenderListItemAdapter(Context ctx, List<SupplierTenderInfo> records) {
			this.context = ctx;
			this.records = records;
			this.inflater = LayoutInflater.from(ctx);
			this.resources = ctx.getResources();
			this.inconHelper = IconHelper.getInstance(context);
		}

		@Override
		public int getCount() {
			// The count is 0 when StringUtil.isEmpty reports the list empty.
			return StringUtil.isEmpty(this.records) ? 0 : this.records.size();
		}

		@Override
		public Object getItem(int position) {
			return this.records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SupplierTenderListItemHolder holder;
			// New rows are inflated only when there is no view to recycle; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_suppier_tender, null);
				holder = new SupplierTenderListItemHolder();
				holder._leftimageView = (ImageView) convertView.findViewById(R.id.leftimageView);
				holder._titleView = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._displayRequestForView = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._submissionDeadlineView = (TextView) convertView.findViewById(R.id.textinfo3);
				convertView.setTag(holder);
			} else {
				holder = (SupplierTenderListItemHolder) convertView.getTag();
			}
			// The background is set from the position, because a recycled row may have been used
			// at another position.
			ViewUtil.setBackgroundColor4List(this.context, position, convertView);

			SupplierTenderInfo record = this.records.get(position);
			holder._leftimageView.setBackgroundResource(inconHelper.getListItemIcon("SupplierTenderModule"));
			holder._titleView.setText(record.getTenderName());
			holder._displayRequestForView.setText(record.getDisplayRequestFor());
			// The deadline is shown in the format given by DateUtil.getSystemFromatString.
			holder._submissionDeadlineView.setText(DateUtil.getSystemFromatString(record.getSubmissionDeadline(), true, true));

			// The record is stored again at every bind, since a recycled row may now show a
			// different tender.
			holder._record = record;
			return convertView;
		}

		public void refresh(List<SupplierTenderInfo> records) {
			this.records = records;
			this.notifyDataSetChanged();
		}
	}
}

/*
 * Lists travel agendas page by page in a pull-to-refresh XListView, with keyword and advanced
 * search provided by BaseSimpleSearchActivity. All loading goes through requestByXML, which stamps
 * the paging, account and device fields onto the shared _listRequest and sends it with a tag.
 * onHandlerMessage receives the tag back as `what` and either replaces the list (refresh) or
 * appends to it (load more). It also stores the server's page counters for the next request.
 * Search actions edit or replace _listRequest and then refresh, and every onResume triggers a full
 * refresh.
 */
package com.sollazo.imanage.businesstripnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.adpter.BusinessTripNewListAdapter;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewAdvanceSearchFragment;
import com.sollazo.imanage.businesstripnew.intent.BusinessTripNewInfoIntentForm;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewListRequest;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessTripNewListActivity extends BaseSimpleSearchActivity
		implements
			AdapterView.OnItemClickListener,
			XListView.IXListViewListener
{
	/**
	 * Request tags that come back as `what` in onHandlerMessage to pick replace or append.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private XListView _xListView;
	private List<BusinessTripNewItem> _listItems;
	private BusinessTripNewListAdapter _adapter;
	private Integer _totalPage = 0;
	/**
	 * Starts at -1 because requests ask for _currentPage + 1, so a fresh load asks for page 0.
	 */
	private Integer _currentPage = -1;
	private BusinessTripNewListRequest _listRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.businesstrip_list));
		setTitleSearchVisibleState(View.VISIBLE);
		_xListView = new XListView(this);
		_addViewLayout.addView(_xListView,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
		_xListView.setOnItemClickListener(this);
		// Starts disabled; setJudgeLoadMore later decides from the page counters whether more can
		// be loaded.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_listItems = new ArrayList<BusinessTripNewItem>();
		_adapter = new BusinessTripNewListAdapter(this, _listItems,
				R.layout.businesstripnew_listview_item);
		_xListView.setAdapter(_adapter);
		setEditable(true);
	}

	@Override
	protected void onResume()
	{
		// Reloads from page 0 on every resume, so returning from a detail or creation screen shows
		// current data.
		onRefresh();
		super.onResume();
	}

	@Override
	protected Serializable getRequest()
	{
		return _listRequest;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass()
	{
		return BusinessTripNewAdvanceSearchFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data)
	{
		// Android delivers activity results before onResume, so the refresh in onResume runs with
		// this replaced request.
		_listRequest = (BusinessTripNewListRequest) data.getSerializableExtra("request");
	}

	@Override
	protected void searchButtonClick(EditText editText)
	{
		// Keeps the advanced-search filters already on _listRequest and changes only the topic
		// before reloading from page 0.
		_listRequest.setTopic(editText.getText().toString());
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText editText)
	{
		editText.setText(_listRequest.getTopic());
	}

	@Override
	protected void initRequest(String token)
	{
		_listRequest = new BusinessTripNewListRequest();
		NetWorkUtil.setCommonArgument4Request(_listRequest);
		// Fixed filters: only agendas of type Travel with one of these six statuses are requested.
		_listRequest.setAgendaType("Travel");
		_listRequest.setStatus("Adjusted,Approved,Pending,Rejected,Resubmitted,Submitted");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		BusinessTripNewItem item = (BusinessTripNewItem) ((ListView) parent)
				.getItemAtPosition(position);
		// A form carrying only the agenda id opens the detail screen for that item.
		BusinessTripNewInfoIntentForm infoIntentForm = new BusinessTripNewInfoIntentForm(null);
		infoIntentForm.setAgendaId(item.getAgendaId());
		startActivity(IntentFormManager.setIntentForm(infoIntentForm, this, new Intent()));
	}

	@Override
	public void onRightButtonClick(View v)
	{
		// A form with no agenda id opens the same screen for a new entry.
		startActivity(IntentFormManager.setIntentForm(new BusinessTripNewInfoIntentForm(null), this,
				new Intent()));
	}

	@Override
	public void onLoadMore()
	{
		requestByXML(LOADMORE);
	}

	@Override
	public void onRefresh()
	{
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData()
	{
		_listItems.clear();
		_adapter.refresh(_listItems);
	}

	private void requestByXML(int tag)
	{
		showProgressDialog();
		// 发送请求
		_listRequest.setTotalPage(String.valueOf(_totalPage));
		// Example: after a response with ReqPageNo 2 and TotalPage 5, load more sends TotalPage 5
		// and ReqPageNo 3.
		_listRequest.setReqPageNo(String.valueOf(_currentPage + 1));

		NetWorkUtil.setCommonArgument4Request(_listRequest);
		// User and device fields are refreshed on every request, not only in initRequest.
		_listRequest.setUserFirstWord(StringUtil
				.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		_listRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());

		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), tag,
				"m/mAgenda.do?method=doGetAgendaListToApp", _listRequest,
				BusinessTripNewListResponse.class);
	}

	@Override
	public void onHandlerMessage(int what, int resultCode, Object object)
	{
		super.onHandlerMessage(what, resultCode, object);
		_xListView.setOnHandlerTag(resultCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// On failure or an empty result a refresh empties the list, a load more keeps the shown
		// items, and the page counters keep their previous values.
		if (resultCode <= 0)
		{
			if (what == REFLASH)
			{
				_listItems.clear();
				_adapter.refresh(_listItems);
			}
			return;
		}
		BusinessTripNewListResponse response = (BusinessTripNewListResponse) object;
		_listRequest.setApproveAllowed(StringUtil.toBoolean(response.getApproveAllowed(), false));
		// An unparsable page number falls back to -1, so the next request asks for page 0 again.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (what)
		{
			case REFLASH :
				// 刷新
				if (response.getRecords() != null && response.getRecords().size() > 0)
				{
					// The adapter now works on the response's own list, and later load-more
					// results are appended to it.
					_listItems = response.getRecords();
				}
				else
				{
					_listItems = new ArrayList<BusinessTripNewItem>();
				}
				_adapter.setAllowedApprove(StringUtil.toBoolean(response.getApproveAllowed(), false));
				_adapter.refresh(_listItems);
				break;
			case LOADMORE :
				// 更多
				if (response.getRecords() != null && response.getRecords().size() > 0)
				{
					// An empty load-more page leaves the list and adapter unchanged, although the
					// page counters above are still updated.
					_listItems.addAll(response.getRecords());
					_adapter.setAllowedApprove(StringUtil.toBoolean(
							response.getApproveAllowed(), false));
					_adapter.refresh(_listItems);
				}
				break;
			default :
				break;
		}
	}
}

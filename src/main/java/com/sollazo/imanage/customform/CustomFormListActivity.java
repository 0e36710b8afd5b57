/*
 * Lists the custom forms of one category in a pull-to-refresh list with paging, keyword search and
 * an advanced-search fragment. The category comes from the "transtrcateinfo" extra, or from a
 * built-in sales-performance category when that extra is absent. A refresh resets paging and asks
 * for page 0, and load-more asks for the next page. onHandlerMessage replaces or appends rows and
 * turns load-more on while pages remain. Tapping a row opens CustomFormInfoActivity for that form,
 * the right button opens it without a form id, and a confirmed long press sends a delete request
 * and refreshes.
 */
package com.sollazo.imanage.customform;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.customform.adapter.CustomFormListAdapter;
import com.sollazo.imanage.customform.fragment.CustomFormListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormInfoRequest;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormListRequest;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormCateRecord;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormListRecord;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormListResponse;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomFormListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener ,XListView.IXListViewListener {

	/**
	 * Request tags passed back to onHandlerMessage to tell a replacing load from an appending one.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private Integer _totalPage = 0;
	/**
	 * Starts at -1 so the first request asks for page 0, because requests send _currentPage + 1.
	 */
	private Integer _currentPage = -1;
	private List<CustomFormListRecord> _itemList =  new ArrayList<CustomFormListRecord>();
	private XListView _xListView;
	private CustomFormCateRecord _customFormItem;
	private CustomFormListRequest _request;
	private CustomFormListAdapter _formListAdapter;
	/**
	 * Distinguishes delete responses from list responses in onHandlerMessage.
	 */
	private static final int METHOD_DELETE = 11112;

	private static final int METHOD_INFO = 11111;
	public static final String SALESPERFORMANCETYPEID = "-101660001";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a category extra, the screen falls back to the sales-performance category and
		// marks it as active.
		if (getIntent().getSerializableExtra("transtrcateinfo") == null) {
			_customFormItem = new CustomFormCateRecord();
			_customFormItem.setId(SALESPERFORMANCETYPEID);
			_customFormItem.setName(getString(R.string.module_name_salesperformance));
			_customFormItem.setStatus(true);
			_customFormItem.setSalesPerformance(true);
		} else {
			_customFormItem = (CustomFormCateRecord)getIntent().getSerializableExtra("transtrcateinfo");
		}
		_titleTV.setText(_customFormItem.getName());
		//添加搜索
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		findViewById(R.id.bottombar).setVisibility(View.GONE);
		// The list is created in code and added to the base layout's container.
		_xListView = new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, layoutParams);
		_formListAdapter = new CustomFormListAdapter(this, _customFormItem, _itemList);
		_xListView.setOnItemClickListener(this);
		_xListView.setOnItemLongClickListener(this);
		// Load-more starts off; onHandlerMessage turns it on only when more pages remain.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_formListAdapter);
		onRefreshshowProgressDialog();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads whenever the user comes back, so changes made in the detail screen appear.
		onRefreshshowProgressDialog();
	}

	public void onRefreshshowProgressDialog(){
		showProgressDialog();
		onRefresh();

	}

	@Override
	public void onHandlerMessage(int method, int status, Object object) {
		super.onHandlerMessage(method, status, object);
		_xListView.setOnHandlerTag(status);
		dismissProgressDialog();
		if(method==METHOD_DELETE){
			// Only status 1 counts as a successful delete, which then triggers a refresh; anything
			// else shows the error toast.
			if (status == 1) {
				Toast.makeText(this, getResources().getString(R.string.success_operation), Toast.LENGTH_LONG).show();
				onRefresh();
			} else {
				Toast.makeText(this, getResources().getString(R.string.error_operation), Toast.LENGTH_LONG).show();
			}
		}else{
			// Ends both the refresh and the load-more animations whichever tag replied.
			stopLoad();
			if (status <= 0) {
				// A failed list load clears the list and stops.
				_xListView.doFaileAndClearAdapter();
				return;
			}
			CustomFormListResponse response = (CustomFormListResponse)object;

			if(response != null){
				// The add button is shown only when editAllowed parses as true; a missing or
				// unparsable value defaults to false.
				if (StringUtil.toBoolean(response.getEditAllowed(), false)) {
					findViewById(R.id.button3).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.button3).setVisibility(View.GONE);
				}
			}


			// Every request after the first successful response is sent with isFirst "false".
			_request.setIsFirst("false");
			// Missing page fields default to 0 total pages and page -1.
			_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
			_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
			List<CustomFormListRecord> itemList = response.getFormRecord();
			// A refresh replaces all rows; an empty result shows the no-records message and turns
			// load-more off.
			if (method == REFLASH) {
				if(itemList!=null&&itemList.size()>0){
					_xListView.setVisibility(View.VISIBLE);
					_itemList=itemList;
				} else{
					_itemList = new ArrayList<CustomFormListRecord>();
					if (_xListView.getPullLoadEnable()){
						_xListView.setPullLoadEnable(false);
					}
					displayMessage(R.string.noRecords);
				}
				_formListAdapter.refresh(_itemList);

			} else if (method == LOADMORE) {
				// Load-more appends the new page to the rows already shown.
				_formListAdapter.addMoredate(itemList);
			}
			// With 3 total pages, after page 0 the check 2 <= 0 fails and load-more stays on;
			// after page 2 the check 2 <= 2 holds and load-more is turned off.
			if (_totalPage - 1 <= _currentPage) {
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			} else {
				if (!_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(true);
				}
			}
		}
	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	protected Serializable getRequest() {
		return _request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return CustomFormListAdvanceFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Null data keeps the current request unchanged.
		if (data == null) {
			return;
		}
		// Advanced search returns a whole request object, which replaces the current one before
		// reloading.
		_request = (CustomFormListRequest)data.getSerializableExtra("request");
		//重新加载等待。

		onRefreshshowProgressDialog();
	}

	@Override
	protected void searchButtonClick(EditText searchET) {
		// Keyword search changes only the form name on the current request, so advanced conditions
		// stay in place.
		_request.setFormName(searchET.getText().toString());
		showProgressDialog();
		onRefresh();
	}
	@Override
	protected void doSomethingAfterSelectCondition(int method) {

	}

	@Override
	protected void setSearchInputWhenItShow(EditText searchET) {
		searchET.setText(_request.getFormName());
	}

	@Override
	protected void initRequest(String formName) {
		// The formName argument is ignored; a new request gets only the common arguments.
		_request = new CustomFormListRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are one ahead of adapter indexes, so row n reads item n - 1.
		CustomFormListRecord item = (CustomFormListRecord)_formListAdapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.putExtra(CustomFormInfoActivity.FORMID, item.getFormId());
		// The category id is passed as the form type id.
		intent.putExtra(CustomFormInfoActivity.FORMTYPEID,_customFormItem.getId());
		intent.setClass(this, CustomFormInfoActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Resets paging so the refresh asks for page 0.
		_totalPage=0;
		_currentPage=-1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		// Paging is not reset, so this asks for _currentPage + 1; after page 0 it asks for "1".
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		_formListAdapter.refresh(new ArrayList<CustomFormListRecord>());
	}

	@Override
	public void onRightButtonClick(View v){
		Intent intent = new Intent();
		// No FORMID is passed, so the detail screen opens with an empty form id and hides its
		// tabs.
		intent.putExtra(CustomFormInfoActivity.FORMTYPEID,_customFormItem.getId());
		intent.setClass(this, CustomFormInfoActivity.class);
		startActivity(intent);
	}
	private void requestByXML(int method) {
		// Only the two list tags send a request. Each request repeats the known total pages and
		// the category id.
		if (method == REFLASH || method == LOADMORE) {
			_request.setTotalPage(String.valueOf(_totalPage));
			_request.setReqPageNo(String.valueOf(_currentPage + 1));
			_request.setFormTypeId(_customFormItem.getId());
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mCustomForm.do?method=doShowListToApp&isNewInterface=true", _request, CustomFormListResponse.class);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Captured as final so the confirm listener can send it.
		final String formId = ((CustomFormListRecord) (_formListAdapter.getItem(position - 1))).getFormId();
		com.sollazo.framework.dialog.CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
		View view = new ErrorMsgBuilder(this, null).getView();
		builder.setCustomView(view);
		builder.setMessage(getResources().getString(R.string.deleteCustomFlow));
		builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
				// Closes the dialog before showing progress; the result arrives with the
				// METHOD_DELETE tag.
				dialog.dismiss();
				showProgressDialog();
				CustomFormInfoRequest request = new CustomFormInfoRequest();
				request.setFormId(formId);
				NetWorkUtil.setCommonArgument4Request(request);
				NetWorkUtil.requestByXML(CustomFormListActivity.this, getNetWorkRequestHandler(), METHOD_DELETE, "m/mCustomForm.do?method=doDelToApp&isNewInterface=true", request, XmlResponse.class);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
				dialog.dismiss();
			}
		});
		CustomDialogNoTitle dialog = builder.create();
		// Only the two buttons close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}

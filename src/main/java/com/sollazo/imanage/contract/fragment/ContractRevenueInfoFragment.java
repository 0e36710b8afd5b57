/*
 * Shows a contract's revenue summary and its list of revenue items, and hides the approval tab
 * unless the server asks for it. Each onResume sends a revenue-list request for the host
 * activity's contract id. The reply arrives in onHandlerMessage as type 5, which stores the
 * server's display flags and then calls updateView and setApprovalView. Those two methods rebuild
 * the totals fields and one row per item from that reply. Tapping a row or the add button opens
 * ContractRevenueItemActivity. When that activity closes, the next onResume sends the request
 * again and the list is refreshed.
 */
package com.sollazo.imanage.contract.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.contract.ContractDetailActivity;
import com.sollazo.imanage.contract.ContractRevenueItemActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.contract.ContractRevenueListRequest;
import com.sollazo.imanage.xml.response.contract.ContractRevenueListResponse;
import com.sollazo.imanage.xml.response.contract.RevenueItem;

import java.util.ArrayList;
import java.util.List;

public class ContractRevenueInfoFragment extends BaseApproveFragment {
	/**
	 * Set in onCreate by casting the host activity, so this fragment can only be hosted by
	 * ContractDetailActivity; it supplies the contract id, the progress dialog and the approval
	 * tab.
	 */
	private ContractDetailActivity _context;
	/**
	 * Created in init, so requestByXML must not run before onCreateView has built the root view.
	 */
	public ContractRevenueListRequest _infoRequest;
	private ContractRevenueListResponse _infoResponse;

	private List<CommonLayOut> _layoutList;
	/**
	 * Used both as the view tags for the three summary fields (total amount, cost, tax, in that
	 * order) and as the ids passed in the exclusion list.
	 */
	private static final String[] _fieldIds = { "-100000", "-100001",
			"-100002",};

	private View _rootView;
	private LinearLayout _contentLayout;

	/**
	 * All three stay false until a response is received, so cost and product details start hidden.
	 */
	private boolean _isShowProduct,_isShowProductCost,_isShowTax;
	private LinearLayout _revenueItemsLayout;
	private LinearLayout _revenueTitleLayout;
	private LinearLayout _addRevenueLayout;
	private ImageView _revenueTitleIV;
	private LayoutInflater _inflater;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (ContractDetailActivity) getActivity();
		_inflater = LayoutInflater.from(_context);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including after returning from the item screen, so edits made
		// there show up here.
		requestByXML(5);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so init runs only once per fragment instance. A view can
		// have only one parent, so a reused view is detached from its old container before it is
		// returned.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_contract_revenue_info,
					container, false);
			init(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void init(View v) {
		_contentLayout = (LinearLayout) v.findViewById(R.id.infoLayout);
		_revenueItemsLayout = (LinearLayout) v.findViewById(R.id.linearLayout1);
		_revenueTitleLayout = (LinearLayout) v.findViewById(R.id.revenue_title_layout);
		_revenueTitleLayout.setOnClickListener(_revenueTitleListener);	
		_revenueTitleIV = (ImageView) v.findViewById(R.id.revenue_title_iv);
		_revenueTitleLayout.setVisibility(View.VISIBLE);	
		_revenueTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
		_addRevenueLayout = (LinearLayout) v.findViewById(R.id.add_revenue_item_layout);
		_addRevenueLayout.setOnClickListener(_addRevenueListener);
		_infoRequest = new ContractRevenueListRequest();
		_infoResponse = new ContractRevenueListResponse();

		// The summary layout definitions are built once and then reused for every redraw.
		if (_layoutList == null) {
			_layoutList = new ArrayList<CommonLayOut>();
			
			_layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0],
					"TEXT", "totalAmount",
					R.string.simple_layout_contract_info_revenue_1, "1"));
			_layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1],
					"TEXT", "totalCost",
					R.string.simple_layout_contract_info_revenue_2, "1"));
			_layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2],
					"TEXT", "totalTax",
					R.string.simple_layout_contract_info_revenue_3, "1"));
		}
	}

	public void requestByXML(int type) {
		// The dialog shown here is dismissed in onHandlerMessage, which receives `type` back as
		// its message type.
		_context.showProgressDialog();
		_infoRequest.setStrategyId(_context._contractId);
		NetWorkUtil.setCommonArgument4Request(_infoRequest);
		NetWorkUtil.requestByXML(_context, _handler, type,
				"m/mDeal.do?method=listStrategyRevenue&objType=Deal&businessType=Selling", _infoRequest,
				ContractRevenueListResponse.class);
	}

	@Override
	public void onHandlerMessage(int type, int status, Object obj) {
		super.onHandlerMessage(type, status, obj);
		// Dismissed before the status check, so a failed request also clears the dialog.
		_context.dismissProgressDialog();

		if (status > 0) {
			switch (type) {
			case 5:
				_infoResponse = (ContractRevenueListResponse) obj;
				// A null reply or null record leaves the previous views as they are.
				if (_infoResponse == null || _infoResponse.getRecord() == null) {
					return;
				}
				_isShowProduct = StringUtil.toBoolean(_infoResponse.getRecord().getIsShowProduct(), false);
				_isShowProductCost = StringUtil.toBoolean(_infoResponse.getRecord().getIsShowProductCost(), false);
				_isShowTax = StringUtil.toBoolean(_infoResponse.getRecord().getIsShowTax(), false);				
				updateView();
				setApprovalView();
				break;
			}
		}
	}

	private void updateView() {
		_contentLayout.removeAllViews();
		
		// fields hidden according to the server's display flags
		List<String> exclusive = new ArrayList<String>();
		// Example: if cost is hidden and tax is shown, exclusive is ["-100001"], so only the total
		// amount and tax fields are rendered.
		if(!_isShowProductCost){
			exclusive.add(_fieldIds[1]);
		}
		if(!_isShowTax){
			exclusive.add(_fieldIds[2]);
		}
		
		String[] _exclusive = exclusive.toArray(new String[exclusive.size()]);		
		ViewUtil.getPageContent4View(null, _contentLayout, _layoutList,
				_infoResponse.getRecord(), _context, _exclusive);
		// findViewWithTag returns null for a field that was not rendered, so every lookup below is
		// guarded.
		ViewFormField f = (ViewFormField) _contentLayout.findViewWithTag(_fieldIds[0]);
		if(f != null){
			TextView tv = f.getUnitLabel();
			tv.setVisibility(View.VISIBLE);
			tv.setText(StringUtil.filterNULL(_infoResponse.getRecord().getCurrency()));	
			// A value that cannot be parsed counts as 0, so only a real negative number such as
			// "-250.5" turns the amount red.
			double totalAmount = StringUtil.toDouble(_infoResponse.getRecord().getTotalAmount(), 0);
			if(totalAmount < 0 ){
				View valueField = f.getValueField();
				if(valueField != null && valueField instanceof TextView){
					TextView valueTv = (TextView)valueField;
					valueTv.setTextColor(_context.getResources().getColor(R.color.cor20));
				}		
			}		
		}

		f = (ViewFormField) _contentLayout.findViewWithTag(_fieldIds[1]);
		if(f != null){
			TextView tv = f.getUnitLabel();
			tv.setVisibility(View.VISIBLE);
			tv.setText(StringUtil.filterNULL(_infoResponse.getRecord().getCurrency()));

		}	
		
		f = (ViewFormField) _contentLayout.findViewWithTag(_fieldIds[2]);
		if(f != null){
			TextView tv = f.getUnitLabel();
			tv.setVisibility(View.VISIBLE);
			tv.setText(StringUtil.filterNULL(_infoResponse.getRecord().getCurrency()));

		}			
		// Rows are cleared and rebuilt from the latest reply, so repeated refreshes never
		// duplicate items.
		_revenueItemsLayout.removeAllViews();
		
		if (_infoResponse.getRecord().getRevenueItems() != null) {
			for (int i = 0; i < _infoResponse.getRecord().getRevenueItems()
					.size(); i++) {
				RevenueItem _revenueItem = _infoResponse.getRecord().getRevenueItems()
						.get(i);

				_revenueItemsLayout.addView(getRevenueItemLayout(_revenueItem));
			}
		}
		if(StringUtil.toBoolean(_infoResponse.getRecord().getAddAllowed(), false)){
			_addRevenueLayout.setVisibility(View.VISIBLE);
		}
		else{
			// INVISIBLE rather than GONE, so the add button still takes up its space in the
			// layout.
			_addRevenueLayout.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * The tab stays hidden unless the record carries approval information whose flag parses as
	 * true. The bottom approval button is set only when that information is present.
	 */
	private void setApprovalView(){
		boolean isShowApprovalTab = false;
		if(_infoResponse != null && _infoResponse.getRecord() != null){
			if(_infoResponse.getRecord().getApprovalAboutInformation() != null){
				isShowApprovalTab = StringUtil.toBoolean(_infoResponse.getRecord().getApprovalAboutInformation().getIsShowApprovalTag(), false);
				_context.setBottomApprovalButton(_infoResponse.getRecord()
						.getApprovalAboutInformation().getButtonKey());				
			}
		}	
		_context._approvalTab.setVisibility(isShowApprovalTab ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Builds one tappable row for an item. Product name and available inventory share the
	 * _isShowProduct flag, and cost uses _isShowProductCost.
	 */
	private View getRevenueItemLayout(RevenueItem item){
		View v = _inflater.inflate(R.layout.item_revenue_item_list, null);
		TextView desTV = (TextView)v.findViewById(R.id.description_tv);
		TextView prdTV = (TextView)v.findViewById(R.id.product_tv);
		TextView invRV = (TextView)v.findViewById(R.id.availableinventory_tv);
		TextView amtTV = (TextView)v.findViewById(R.id.totalamount_tv);
		TextView costTV = (TextView)v.findViewById(R.id.totalcost_tv);
		prdTV.setVisibility(_isShowProduct?View.VISIBLE:View.GONE);
		invRV.setVisibility(_isShowProduct?View.VISIBLE:View.GONE);
		costTV.setVisibility(_isShowProductCost?View.VISIBLE:View.GONE);

		desTV.setText(StringUtil.transformNULLToLine(item.getDescription()));
		prdTV.setText(getString(R.string.product) +" "+ StringUtil.transformNULLToLine(item.getProductName()));
		invRV.setText(getString(R.string.riAvailInv) +" "+ StringUtil.transformNULLToLine(item.getAvailableInventory()));
		// Missing currency or cost is filtered out here, while description, product and inventory
		// go through transformNULLToLine.
		costTV.setText(getString(R.string.riTotalCost) +" "+ StringUtil.filterNULL(item.getCurrency()) +" "+ StringUtil.filterNULL(item.getTotalCost()));
		String tmpAmt = item.getTotalAmount();
       	double totalAmount = StringUtil.toDouble(tmpAmt, 0);
		// For a negative amount such as "-30", getMinorChangeTextString styles the raw amount text
		// inside the full label with red_text.
		if(totalAmount < 0){
			// negative amounts are highlighted in red
			amtTV.setText(StringUtil.getMinorChangeTextString(getString(R.string.riTotalAmount) +" "+ StringUtil.filterNULL(item.getCurrency()) +" "+ tmpAmt,tmpAmt, R.style.red_text),TextView.BufferType.NORMAL);
		}
		else{
			amtTV.setText(getString(R.string.riTotalAmount) +" "+ StringUtil.filterNULL(item.getCurrency()) +" "+ StringUtil.filterNULL(item.getTotalAmount()));
		}
		// The revenue id is stored on the row, so the click handler reads it from the clicked
		// view.
		v.setTag(item.getRevenueId());
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the existing item by passing both the revenue id and the contract id, with
				// request code 100.
				Intent intent = new Intent(_context,ContractRevenueItemActivity.class);
				intent.putExtra("revenue_id", StringUtil.toString(v.getTag()));
				intent.putExtra("strategy_id", _context._contractId);
				startActivityForResult(intent, 100);
			}
		});
		return v;
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			android.content.Intent data) {
		
	}
	
	private View.OnClickListener _addRevenueListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// No revenue_id extra is sent, unlike a row tap, so the item screen opens for a new
			// item.
			Intent intent = new Intent(_context,ContractRevenueItemActivity.class);
			intent.putExtra("strategy_id", _context._contractId);
			startActivityForResult(intent,100);			
		}
	};
	/**
	 * Toggles the item list. Collapsed shows the up arrow and expanded shows the down arrow, and
	 * init starts the list expanded.
	 */
	private View.OnClickListener _revenueTitleListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(_revenueItemsLayout.getVisibility() == View.VISIBLE){
				_revenueItemsLayout.setVisibility(View.GONE);
				_revenueTitleIV.setBackgroundResource(R.drawable.up_arrow_blue);
			}
			else {
				_revenueItemsLayout.setVisibility(View.VISIBLE);
				_revenueTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
			}
		}
	};
}

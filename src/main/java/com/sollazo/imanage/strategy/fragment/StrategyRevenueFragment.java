/*
 * Shows a strategy's revenue tab. It fetches the revenue record from the server, then draws a
 * discount-rate and total-amount form and one row for each revenue item, in either view or edit
 * mode. onCreateView builds the view once and sends an info request on every call, and
 * onHandlerMessage stores the returned record and redraws everything. Saving reads the
 * discount-rate field and sends an update. A successful update, a return from the item detail
 * screen and an approval action each trigger a fresh info request. The host must be a
 * StrategyInfoActivity, which supplies the strategy id, the progress dialog and the toolbar
 * buttons.
 */
package com.sollazo.imanage.strategy.fragment;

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
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.strategy.StrategyInfoActivity;
import com.sollazo.imanage.strategy.StrategyRevenueInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.strategy.StrategyRevenueListRequest;
import com.sollazo.imanage.xml.request.strategy.StrategyRevenueListUpdateRequest;
import com.sollazo.imanage.xml.response.strategy.StrategyRevenueDiscountRateResponse;
import com.sollazo.imanage.xml.response.strategy.StrategyRevenueItem;
import com.sollazo.imanage.xml.response.strategy.StrategyRevenueListRecord;
import com.sollazo.imanage.xml.response.strategy.StrategyRevenueListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 战略-收益TAB
 */
public class StrategyRevenueFragment extends BaseApproveFragment {
	/**
	 * Request codes passed to NetWorkUtil and handed back as the method argument of
	 * onHandlerMessage.
	 */
	private static final int METHOD_INFO = 101;
	private static final int METHOD_UPDATE = 102;
	private StrategyInfoActivity _context;
	private View _contentView;
	private LinearLayout _revenueAddLayout;
	private LinearLayout _revenueListLayout;
	private LinearLayout _revenueInfoLayout;
	private LinearLayout _reverueTitleLayout;
	private ImageView _revenueTitleIV;
	private LayoutInflater _inflater;
	private StrategyRevenueListRecord _listRecord;
	/**
	 * View tags of the two generated form fields; setUnitLabel and the save listener find the
	 * fields by these values, so they must match the ids given in initData.
	 */
	private final String[] _fieldIds = new String[] { "-100000", "-100001" };
	private List<CommonLayOut> _layoutList;
	/**
	 * Set from each info response and false until the first one arrives, so the add row stays
	 * hidden until the server allows editing.
	 */
	private boolean _editAllowed = false;
	/**
	 * Filled by the save listener just before the update request reads it.
	 */
	private String _dealDiscountRate;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the fragment is attached to any other activity type.
		_context = (StrategyInfoActivity) this.getActivity();
		_inflater = LayoutInflater.from(_context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so initView and initData run only once per
		// fragment instance.
		if (_contentView == null) {
			_contentView = inflater.inflate(R.layout.strategy_revenue_fragment_layout,
					container, false);
			initView();
			initData();
		} else {
			// 缓存的rootView需要判断是否已经被加过parent，
			// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
			final ViewGroup parent = (ViewGroup) _contentView.getParent();
			if (parent != null) {
				parent.removeView(_contentView);
			}
		}
		// Runs on both first creation and reuse, so the data is reloaded each time the tab's view
		// is created.
		requestByXML(METHOD_INFO);
		return _contentView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		_reverueTitleLayout = (LinearLayout) _contentView.findViewById(R.id.revenue_title_layout);
		_revenueAddLayout = (LinearLayout) _contentView.findViewById(R.id.add_revenue_item_layout);
		_revenueListLayout = (LinearLayout) _contentView.findViewById(R.id.revenue_list_layout);
		_revenueInfoLayout = (LinearLayout) _contentView.findViewById(R.id.info_layout);
		_revenueTitleIV = (ImageView)_contentView.findViewById(R.id.revenue_title_iv);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		_reverueTitleLayout.setOnClickListener(this);
		_revenueAddLayout.setOnClickListener(this);

		_layoutList = new ArrayList<CommonLayOut>();
		// This list drives both edit and view rendering in setRevenueInfoLayout, and its order
		// sets the display order: discount rate first, then total amount.
		CommonLayOut layout1 = ViewUtil.createSimpleLayout(_fieldIds[0], "DYNAMICFLOAT", "dealDiscountRate",
				R.string.simple_layout_strategy_other_revenue_info_1, "1");
		layout1.setValidatePattern("null|rupto=true|idigits=2|ddigits=2");
		CommonLayOut layout2 = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "totalAmount",
				R.string.simple_layout_strategy_other_revenue_info_2, "1");
		// The total stays read-only even in edit mode, so only the discount rate can be changed
		// from this form.
		layout2.setIsReadOnly("true");
		_layoutList.add(layout1);
		_layoutList.add(layout2);
	}
	
	/**
	 * 请求收益数据或保存折扣率
	 * 
	 * @param method
	 */
	public void requestByXML(int method) {
		// 请求网络
		_context.showProgressDialog();
		if (method == METHOD_INFO) {
			StrategyRevenueListRequest request = new StrategyRevenueListRequest();
			request.setStrategyId(_context._strategyId);
			// 设置公用参数
			NetWorkUtil.setCommonArgument4Request(request);
			NetWorkUtil.requestByXML(_context, _handler, method,
					"m/mStrategy.do?method=listOpprRevenue&objType=Strategy&businessType=Selling", request,
					StrategyRevenueListResponse.class);
		} else if (method == METHOD_UPDATE) {
			StrategyRevenueListUpdateRequest request = new StrategyRevenueListUpdateRequest();
			request.setStrategyId(_context._strategyId);
			request.setDealDiscountRate(_dealDiscountRate);
			NetWorkUtil.requestByXML(_context, _handler, method,
					"m/mStrategy.do?method=saveOpprRevenueList&objType=Strategy&businessType=Selling", request,
					StrategyRevenueDiscountRateResponse.class);
		}

	}
	
	@Override
	public void onHandlerMessage(int method, int result, Object obj) {
		super.onHandlerMessage(method, result, obj);
		// The dialog is dismissed before the result check, so failed requests also clear it.
		_context.dismissProgressDialog();
		// A result of zero or below is treated as failure, and the screen keeps its current
		// contents.
		if (result <= 0)
			return;
		switch (method) {
		case METHOD_INFO:
			StrategyRevenueListResponse response = (StrategyRevenueListResponse) obj;
			if (response == null || response.getRecord() == null) {
				return;
			}
			// A freshly loaded record always returns the activity to non-edit status.
			_context.setIsEditStatus(false);
			_context.setSelectTitleEnable(true);
			_listRecord = response.getRecord();
			// Passes false as the default, so a missing edit flag keeps editing off.
			_editAllowed = StringUtil.toBoolean(_listRecord.getEditAllowed(),false);
			// 更新UI
			updateViewData(false);
			break;	
		case METHOD_UPDATE:
			// After a save, the record is reloaded rather than patched locally, so the screen
			// shows the server's values.
			requestByXML(METHOD_INFO);
			break;
		}
	}

	/**
	 * Rebuilds the info form, the toolbar state and the item list from _listRecord. The menu calls
	 * it with true to enter edit mode, and the info response and left button call it with false.
	 */
	private void updateViewData(boolean isEdit) {
		if (_listRecord == null)
			return;
		String buttonKey="";
		boolean isAllowApprove=false;
		// Without approval information, buttonKey stays empty and the approval tag is hidden.
		if (_listRecord.getApprovalAboutInformation() != null) {
			buttonKey=_listRecord.getApprovalAboutInformation().getButtonKey();
			isAllowApprove=StringUtil.toBoolean(_listRecord.getApprovalAboutInformation().getIsShowApprovalTag(),false);
		}
		_context.setActivityViewVisible(isEdit, _editAllowed, false,isAllowApprove,buttonKey);
		_context.setSaveButtonClickListener(_saveOnClickListener);
		setRevenueInfoLayout(isEdit);
		_revenueTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
		_revenueListLayout.setVisibility(View.VISIBLE);
		// The add row appears only when the screen is in edit mode and the server allows editing.
		_revenueAddLayout.setVisibility(isEdit && _editAllowed?View.VISIBLE:View.GONE);
		// The list is cleared before it is refilled, so a redraw never duplicates rows; a null or
		// empty item list leaves it empty but visible.
		_revenueListLayout.removeAllViews();
		if (_listRecord.getRevenueItems()==null || _listRecord.getRevenueItems().size() <= 0) {
			return;
		}
		for (StrategyRevenueItem opportunityRevenueItem : _listRecord.getRevenueItems()) {
			_revenueListLayout.addView(getRevenueItemLayout(opportunityRevenueItem));
		}
	}

	
	@Override
	public void onMenuSelected(int action) {
		// Every menu action, whatever its value, switches to edit mode.
		updateViewData(true);

	}
	
	@Override
	public boolean onLeftButtonClick() {
		// Leaving edit mode rebuilds the form from the stored record, so any discount rate typed
		// but not saved is discarded.
		updateViewData(false);
		return super.onLeftButtonClick();
	}
	
	// 收益基本信息布局
	private void setRevenueInfoLayout(boolean isEdit) {
		if (_listRecord == null) {
			return;
		}
		// The form is cleared before it is rebuilt, so switching modes replaces the fields instead
		// of adding to them.
		_revenueInfoLayout.removeAllViews();
		if (isEdit) {
			ViewUtil.getContentpage4Edit(null, _revenueInfoLayout, _layoutList, _listRecord, _context, null, null,
					null, "");
		} else {
			ViewUtil.getPageContent4View(null, _revenueInfoLayout, _layoutList, _listRecord, _context);
		}
		// Units are set after the fields are built, because setUnitLabel looks the fields up by
		// tag in the freshly filled layout.
		this.setUnitLabel(_fieldIds[0], "%");
		this.setUnitLabel(_fieldIds[1], _listRecord.getCurrency());
	}
	
	/**
	 * 收益列表的单个Item
	 * 
	 * @param item
	 * @return
	 */
	private View getRevenueItemLayout(StrategyRevenueItem item) {
		View view = _inflater.inflate(R.layout.strategy_revenue_list_item_layout, null);
		// The revenue id is stored in the tag so the click listener can read it back from the
		// clicked view.
		view.setTag(item.getRevenueId());
		TextView descriptionTV = (TextView) view.findViewById(R.id.description_tv);
		TextView amountTV = (TextView) view.findViewById(R.id.amount_tv);
		TextView periodsTV = (TextView) view.findViewById(R.id.periods_tv);
		TextView discountTV = (TextView) view.findViewById(R.id.discount_tv);
		TextView totalAmountTV = (TextView) view.findViewById(R.id.totalamount_tv);

		descriptionTV.setText(StringUtil.filterNULL(item.getDescription()));
		periodsTV.setText(getResources().getString(R.string.revenue_quantity) + ":" + " "
				+ StringUtil.filterNULL(item.getPeriods()));
		discountTV.setText(getResources().getString(R.string.revenue_discount) + ":" + " "
				+ StringUtil.filterNULL(item.getDiscountRate()));
		amountTV.setText(getResources().getString(R.string.revenue_unit_list_price) + ":" + " "
				+ StringUtil.filterNULL(item.getCurrency()) + " " + StringUtil.filterNULL(item.getAmount()));
		totalAmountTV.setText(getResources().getString(R.string.revenue_total_amount) + ":" + " "
				+ StringUtil.filterNULL(item.getCurrency()) + " " + StringUtil.filterNULL(item.getTotalAmount()));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				String revenueId = (String) clickedView.getTag();
				// 跳转至详情界面
				Intent intent = new Intent(_context, StrategyRevenueInfoActivity.class);
				intent.putExtra("strategyId", _context._strategyId);
				intent.putExtra("revenueId", revenueId);
				// Request code 4 is the value onActivityResult checks before reloading the list.
				startActivityForResult(intent, 4);
			}
		});
		return view;
	}
	
	private void setUnitLabel(String fieldId, String unit) {
		if (StringUtil.isEmpty(fieldId))
			return;
		View view = _revenueInfoLayout.findViewWithTag(fieldId);
		if (view == null)
			return;
		TextView tv = null;
		// Only these two field types expose a unit label, and any other view with the tag is left
		// unchanged.
		if (view instanceof FormFieldLayout) {
			tv = ((FormFieldLayout) view).getUnitLabel();
		} else if (view instanceof ViewFormField) {
			tv = ((ViewFormField) view).getUnitLabel();
		} else {
			return;
		}
		if (tv == null)
			return;
		tv.setVisibility(View.VISIBLE);
		tv.setText(StringUtil.filterNULL(unit));
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.add_revenue_item_layout:
			// 跳转至收益详情编辑界面
			Intent intent = new Intent(getActivity(), StrategyRevenueInfoActivity.class);
			intent.putExtra("strategyId", _context._strategyId);
			startActivityForResult(intent, 4);
			break;
		case R.id.revenue_title_layout:
			// Tapping the title collapses or expands the item list, and the arrow image follows
			// the new state.
			if (_revenueListLayout.getVisibility() == View.VISIBLE) {
				_revenueListLayout.setVisibility(View.GONE);
				_revenueTitleIV.setBackgroundResource(R.drawable.up_arrow_blue);
			} else {
				_revenueListLayout.setVisibility(View.VISIBLE);
				_revenueTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The record is reloaded whatever the resultCode is, so returning without changes also
		// refreshes the data.
		if (requestCode == 4) {
			//刷新
			requestByXML(METHOD_INFO);
		}
	}
	
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// If no field carries the discount-rate tag, the click does nothing and no update is
			// sent.
			FormFieldLayout layout1 = (FormFieldLayout) _revenueInfoLayout.findViewWithTag(_fieldIds[0]);
			if(layout1!=null){
				_dealDiscountRate = layout1.getValue();
				requestByXML(METHOD_UPDATE);
			}
		}
	};

	@Override
	protected void approvedUpdateView(int action, int operateResult, Intent data) {
		// Any approval outcome reloads the record so that the approval state and edit rights are
		// refreshed.
		requestByXML(METHOD_INFO);
	}
}

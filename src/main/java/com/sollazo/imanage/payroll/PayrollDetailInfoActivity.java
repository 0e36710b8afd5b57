/*
 * Shows the payroll details of one payout. onCreate reads the payoutId extra and sends one XML
 * request. onHandlerMessage takes the response record and runs initData and then showData, in that
 * order. initData sorts the items into net-pay, wages, deduction and other lists by itemType, puts
 * totals first in each, and builds seven profile rows. showData prepends the profile rows to the
 * other list and inflates every list into its own section.
 */
package com.sollazo.imanage.payroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.payroll.PayrollInfoRequest;
import com.sollazo.imanage.xml.response.payroll.PayrollDetailInfo;
import com.sollazo.imanage.xml.response.payroll.PayrollDetailInfoItem;
import com.sollazo.imanage.xml.response.payroll.PayrollDetailInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class PayrollDetailInfoActivity extends AbstractImanageActivity{
	
	public static final String TYPE_NETPAY = "NetPay";
	public static final String TYPE_WAGES = "Wages";
	public static final String TYPE_DEDUCTION = "Deduction";

	/**
	 * Buckets filled by initData from the response items. Each is replaced by a sorted copy before
	 * showData reads it.
	 */
	List<PayrollDetailInfoItem> _headDataList = new ArrayList<PayrollDetailInfoItem>();
	List<PayrollDetailInfoItem> _wagesDataList = new ArrayList<PayrollDetailInfoItem>();
	List<PayrollDetailInfoItem> _deductionDataList = new ArrayList<PayrollDetailInfoItem>();
	/**
	 * The seven profile rows (name, number, currency, cycle, department, title, employment date)
	 * that showData puts at the top of the other section.
	 */
	List<PayrollDetailInfoItem> _baseDataList = new ArrayList<PayrollDetailInfoItem>();
	List<PayrollDetailInfoItem> _otherDataList = new ArrayList<PayrollDetailInfoItem>();
	private PayrollInfoRequest request;
	private PayrollDetailInfo _info;
	/**
	 * Handler code that routes the response back to the GET_INFO case in onHandlerMessage.
	 */
	private final static int GET_INFO = 1;
	private ViewGroup netPayVG;
	/**
	 * Placeholder views shown when the wages or deduction list is empty, or when the request
	 * fails.
	 */
	private View norerord1;
	private View norerord2;
	private ViewGroup wagesVG;
	private ViewGroup deductionVG;
	private ViewGroup otherVG;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payroll_detail_info);
		
		initView();

		// When payoutId is empty, no request is sent and no progress dialog appears, so the
		// sections stay empty.
		String payoutId = this.getIntent().getStringExtra("payoutId");
		
		request = new PayrollInfoRequest();
		if (!StringUtil.isEmpty1(payoutId)) {
			request.setPayoutId(payoutId);
			requestByXML(GET_INFO);
			showProgressDialog();
		}
	}
	
	private void initView() {
		netPayVG = (ViewGroup) findViewById(R.id.payroll_layout_netpay);
		wagesVG = (ViewGroup) findViewById(R.id.payroll_layout_wages);
		deductionVG = (ViewGroup) findViewById(R.id.payroll_layout_deduction);
		otherVG = (ViewGroup) findViewById(R.id.payroll_layout_others);
		norerord1 = findViewById(R.id.payroll_tv_norecord1);
		norerord2 = findViewById(R.id.payroll_tv_norecord2);
		
	}
	
	private void requestByXML(int handlerCode) {
		// The shared request arguments are filled in before sending. The response class tells the
		// utility how to parse the reply, which comes back through onHandlerMessage with GET_INFO.
		NetWorkUtil.setCommonArgument4Request(request);

		NetWorkUtil.requestByXML(
				this,
				getNetWorkRequestHandler(),
				handlerCode,
				"m/mPayrollPayoutAction.do?method=doShowPayrollDetailInfo4Mobile",
				request, PayrollDetailInfoResponse.class);		
	}

	@Override
	public void onHandlerMessage(int handlerCode, int resultCode, Object obj) {
		// A resultCode of zero or less shows both placeholders and leaves the other sections
		// empty.
		if (resultCode > 0) {
			switch (handlerCode) {
			case GET_INFO:
				PayrollDetailInfoResponse response = (PayrollDetailInfoResponse) obj;
				// A null response or null record leaves the screen as it is.
				if (response != null) {
					if (response.getRecord() != null ) {
						_info = response.getRecord();
						initData();
						showData();
						dismissProgressDialog();
					}
				}
				break;
			default:
				break;
			}
		} else {
			norerord1.setVisibility(View.VISIBLE);
			norerord2.setVisibility(View.VISIBLE);
		}
	}
	
	private void initData() {
		
		List<PayrollDetailInfoItem> items = _info.getItems();
		// Types are compared with the constant on the left, so a null itemType falls into the
		// other bucket. For example, types "Wages", "Bonus" and null give one wages item and two
		// other items.
		for (PayrollDetailInfoItem item: items){
			String itemType = item.getItemType();
			if (TYPE_NETPAY.equals(itemType)) {
				_headDataList.add(item);
			} else if (TYPE_WAGES.equals(itemType)) {
				_wagesDataList.add(item);
			} else if (TYPE_DEDUCTION.equals(itemType)) {
				_deductionDataList.add(item);
			} else {
				_otherDataList.add(item);
			}
		}
		// sortList returns new lists, so the fields are reassigned rather than sorted in place.
		_headDataList = sortList(_headDataList);
		_wagesDataList = sortList(_wagesDataList);
		_deductionDataList = sortList(_deductionDataList);
		_otherDataList = sortList(_otherDataList);
		
		// The profile rows have an empty type and isTotalItem "0". That keeps them out of the
		// total highlighting in getDataView.
		PayrollDetailInfoItem info1 = new PayrollDetailInfoItem();
		info1.setItemName(getString(R.string.payroll_info_detailinfo_name));
		info1.setItemValue(_info.getUserName());
		info1.setItemType("");
		info1.setIsTotalItem("0");
		_baseDataList.add(info1);
		
		PayrollDetailInfoItem info2 = new PayrollDetailInfoItem();
		info2.setItemName(getString(R.string.payroll_info_detailinfo_no));
		info2.setItemValue(_info.getEmploymentNo());
		info2.setItemType("");
		info2.setIsTotalItem("0");
		_baseDataList.add(info2);
		
		PayrollDetailInfoItem info3 = new PayrollDetailInfoItem();
		info3.setItemName(getString(R.string.payroll_info_detailinfo_currency));
		info3.setItemValue(_info.getCurrency());
		info3.setItemType("");
		info3.setIsTotalItem("0");
		_baseDataList.add(info3);
		
		PayrollDetailInfoItem info4 = new PayrollDetailInfoItem();
		info4.setItemName(getString(R.string.payroll_info_detailinfo_paycycle));
		info4.setItemValue(_info.getCycleType());
		info4.setItemType("");
		info4.setIsTotalItem("0");
		_baseDataList.add(info4);
		
		PayrollDetailInfoItem info5 = new PayrollDetailInfoItem();
		info5.setItemName(getString(R.string.payroll_info_detailinfo_department));
		info5.setItemValue(_info.getGroup());
		info5.setItemType("");
		info5.setIsTotalItem("0");
		_baseDataList.add(info5);
		
		PayrollDetailInfoItem info6 = new PayrollDetailInfoItem();
		info6.setItemName(getString(R.string.payroll_info_detailinfo_jobtitle));
		info6.setItemValue(_info.getTitle());
		info6.setItemType("");
		info6.setIsTotalItem("0");
		_baseDataList.add(info6);
		
		PayrollDetailInfoItem info7 = new PayrollDetailInfoItem();
		info7.setItemName(getString(R.string.payroll_info_detailinfo_employmentdate));
		info7.setItemValue(_info.getEmploymentDate());
		info7.setItemType("");
		info7.setIsTotalItem("0");
		_baseDataList.add(info7);

	}
	
	
	private void showData() {
		// An empty net-pay section is hidden entirely. The wages and deduction containers stay
		// visible and only their placeholder is toggled.
		if (_headDataList.size() >0 ) {
			netPayVG.setVisibility(View.VISIBLE);
			List<View> views = getDataView(_headDataList, false, false);
			for (View v : views) {
				netPayVG.addView(v);
			}
		} else {
			netPayVG.setVisibility(View.GONE);
		}
		
		if (_wagesDataList.size() >0 ) {
			norerord1.setVisibility(View.GONE);
			List<View> views = getDataView(_wagesDataList, false, false);
			for (View v : views) {
				wagesVG.addView(v);
			}
		} else {
			norerord1.setVisibility(View.VISIBLE);
		}
		
		if (_deductionDataList.size() >0 ) {
			norerord2.setVisibility(View.GONE);
			List<View> views = getDataView(_deductionDataList, false, false);
			for (View v : views) {
				deductionVG.addView(v);
			}
		} else {
			norerord2.setVisibility(View.VISIBLE);
		}
		// The base rows go in at index 0, so the other section always starts with the seven
		// profile rows, followed by the sorted other items.
		_otherDataList.addAll(0, _baseDataList);
		if (_otherDataList.size() >0 ) {
			List<View> views = getDataView(_otherDataList, false, false);
			for (View v : views) {
				otherVG.addView(v);
			}
		}
		

	}
	
	/**
	 * Builds one row per item, with a separator after every row but the last. Three items give
	 * row, line, row, line, row: five views. The top and bottom flags add a leading or trailing
	 * separator; every caller here passes false.
	 */
	private List<View> getDataView(List<PayrollDetailInfoItem> dataList,
			boolean top, boolean bottom) {

		List<View> dataView = new ArrayList<View>();
		if (dataList.size() == 0)
			return dataView;

		for (int i = 0; i < dataList.size(); i++) {
			PayrollDetailInfoItem data = new PayrollDetailInfoItem();
			data = dataList.get(i);

			View dataInfo = null;
			// The cn row layout is used when the current language matches either the TW or the CN
			// server-language constant, ignoring case; any other language gets the en layout.
			if (ImanageConstants.SERVER_LANGUAGE_TW
					.equalsIgnoreCase(MainApplication.getInstance()
							.getCurrentLanguage())
					|| ImanageConstants.SERVER_LANGUAGE_CN
							.equalsIgnoreCase(MainApplication.getInstance()
									.getCurrentLanguage())) {
				dataInfo = LayoutInflater.from(this).inflate(
						R.layout.payroll_detail_info_item_cn, null);
			}else{
				dataInfo = LayoutInflater.from(this).inflate(
						R.layout.payroll_detail_info_item_en, null); 
			}
			TextView dataInfo_title = (TextView) dataInfo
					.findViewById(R.id.textinfo1);
			TextView dataInfo_content = (TextView) dataInfo
					.findViewById(R.id.textinfo2);
			
			// Both text views share the long-click listener inherited from the base activity.
			dataInfo_title.setOnLongClickListener(_showDetialLongClickListener);
			dataInfo_content.setOnLongClickListener(_showDetialLongClickListener);

			// filterNULL runs before the emptiness check, so a null or empty name or value is
			// shown as "-".
			dataInfo_title
					.setText((StringUtil.isEmpty(StringUtil.filterNULL(data
							.getItemName()))) ? "-"
							: (StringUtil.filterNULL(data.getItemName())));

			dataInfo_content
					.setText((StringUtil.isEmpty(StringUtil.filterNULL(data
							.getItemValue()))) ? "-"
							: StringUtil.filterNULL(data.getItemValue()));

			// Only items whose isTotalItem is exactly "1" get the cor10 value colour.
			if ("1".equals(data.getIsTotalItem())) {
				dataInfo_content.setTextColor(getResources().getColor(
						R.color.cor10));
			}
			// The last row gets no separator, which also covers a one-item list.
			if (dataList.size() == 1 || i == dataList.size() - 1)
				dataView.add(dataInfo);
			else {
				View line = LayoutInflater.from(this).inflate(
						R.layout.payroll_detail_info_item_line, null);
				dataView.add(dataInfo);
				dataView.add(line);
			}
		}
		if (top) {
			View line = LayoutInflater.from(this).inflate(
					R.layout.payroll_detail_info_item_line, null);
			dataView.add(0, line);
		}

		if (bottom) {
			View line = LayoutInflater.from(this).inflate(
					R.layout.payroll_detail_info_item_line, null);
			dataView.add(line);
		}
		return dataView;
	}
	
	
	/**
	 * Stable partition: items with isTotalItem "1" come first, then the rest, each group keeping
	 * its original order. For example, [A:0, B:1, C:0, D:1] becomes [B, D, A, C]. The input list
	 * is left unchanged.
	 */
	private List<PayrollDetailInfoItem> sortList(List<PayrollDetailInfoItem> olist) {
		List<PayrollDetailInfoItem> _totalList = new ArrayList<PayrollDetailInfoItem>();
		List<PayrollDetailInfoItem> _notTotalList = new ArrayList<PayrollDetailInfoItem>();

		for (PayrollDetailInfoItem item : olist) {
			if ("1".equals(item.getIsTotalItem()))
				_totalList.add(item);
			else
				_notTotalList.add(item);
		}
		_totalList.addAll(_notTotalList);
		return _totalList;
	}
	
	
	/**
	 * The left header button closes the screen.
	 */
	public void onLeftButtonClick(View v) {
		finish();
	}
	

}

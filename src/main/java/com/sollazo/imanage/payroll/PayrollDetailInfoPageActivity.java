/*
 * Lists the wage or deduction items of one payout. onCreate sets the title from an extra and reads
 * payoutId and itemType. It then sends one XML request whose handler code depends on the type. The
 * returned item list is sorted with totals first and inflated as rows, with separators, into one
 * container. An itemType other than Wages or Deduction sends no request, so the page stays empty.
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
import com.sollazo.imanage.xml.response.payroll.PayrollDetailInfoItem;
import com.sollazo.imanage.xml.response.payroll.PayrollDetailInfoPageResponse;

import java.util.ArrayList;
import java.util.List;

public class PayrollDetailInfoPageActivity extends AbstractImanageActivity
		implements View.OnClickListener {

	private ViewGroup _contentView;// 主体
	
	
	/**
	 * Holds the response record list; initData replaces it with a sorted copy before showData
	 * renders it.
	 */
	private List<PayrollDetailInfoItem> _dataList; 
	
	private PayrollInfoRequest request;
	
	public static final String TYPE_WAGES = "Wages";
	public static final String TYPE_DEDUCTION = "Deduction";
	/**
	 * Both codes hit the same endpoint, and the request's itemType decides what the server
	 * returns. The code only picks the case in onHandlerMessage.
	 */
	private final static int GET_WAGES_INFO = 1;
	private final static int GET_DEDUCTION_INFO = 2;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payroll_detail_info_page);
		request = new PayrollInfoRequest();

		// The title is replaced only when the extra is non-empty. Any exception is printed and
		// ignored, so the rest of onCreate still runs.
		try {
			if (!StringUtil.isEmpty(this.getIntent().getStringExtra("title")))
				((TextView) findViewById(R.id.title)).setText(StringUtil
						.toString(this.getIntent().getStringExtra("title")));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		_contentView = (ViewGroup) findViewById(R.id.linearLayout1);

		String payoutId =this.getIntent().getStringExtra("payoutId");
		String itemType =this.getIntent().getStringExtra("itemType");
		// The request is skipped only when payoutId equals the empty string.
		if(!"".equals(payoutId)){
			request.setPayoutId(payoutId);
			request.setItemType(itemType);
			if(TYPE_WAGES.equals(itemType)){
				requestByXML(GET_WAGES_INFO);
			}else if(TYPE_DEDUCTION.equals(itemType)){
				requestByXML(GET_DEDUCTION_INFO);
			}
		}
	}
	
	private void requestByXML(int handlerCode) {
		// The progress dialog is shown here, before each request, and dismissed only after a
		// successful response with a record.
		showProgressDialog();
		
		NetWorkUtil.setCommonArgument4Request(request);

		NetWorkUtil.requestByXML(
				this,
				getNetWorkRequestHandler(),
				handlerCode,
				"m/mPayrollPayoutAction.do?method=doShowPayrollItemTypeInfo4Mobile",
				request, PayrollDetailInfoPageResponse.class);		
	}

	@Override
	public void onHandlerMessage(int handlerCode, int resultCode, Object obj) {
		// Both cases run the same steps; a resultCode of zero or less returns without changing the
		// screen.
		if (resultCode > 0) {
			switch (handlerCode) {
			case GET_WAGES_INFO:
				PayrollDetailInfoPageResponse response = (PayrollDetailInfoPageResponse) obj;
				if (response != null) {
					if (response.getRecord() != null) {
						_dataList = response.getRecord();
						initData();
						showData();
						dismissProgressDialog();
					}
				}
				break;
			case GET_DEDUCTION_INFO:
				PayrollDetailInfoPageResponse response1 = (PayrollDetailInfoPageResponse) obj;
				if (response1 != null) {
					if (response1.getRecord() != null) {
						_dataList = response1.getRecord();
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
			return;
		}
	}
	
	private void initData() {
		_dataList = sortList(_dataList);
	}
	
	
	/**
	 * An empty list adds no views to the container.
	 */
	private void showData() {
		if (_dataList.size() >0 ) {
			List<View> views = getDataView(_dataList, false, false);
			for (View v : views) {
				_contentView.addView(v);
			}
		} 

	}
	
	/**
	 * Same row building as the detail screen: one row per item, a separator between rows and none
	 * after the last. Three items give five views.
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
			// The cn layout is used when the current language matches either the TW or the CN
			// constant, ignoring case; otherwise the en layout is used.
			if (ImanageConstants.SERVER_LANGUAGE_TW
					.equalsIgnoreCase(MainApplication.getInstance()
							.getCurrentLanguage())
					|| ImanageConstants.SERVER_LANGUAGE_CN
							.equalsIgnoreCase(MainApplication.getInstance()
									.getCurrentLanguage())) { 
				dataInfo = LayoutInflater.from(this).inflate(
						R.layout.payroll_detail_info_item_cn, null);
			} else {
				dataInfo = LayoutInflater.from(this).inflate(
						R.layout.payroll_detail_info_item_en, null); 
			}
			TextView dataInfo_title = (TextView) dataInfo
					.findViewById(R.id.textinfo1);
			TextView dataInfo_content = (TextView) dataInfo
					.findViewById(R.id.textinfo2);
			
			dataInfo_title.setOnLongClickListener(_showDetialLongClickListener);
			dataInfo_content.setOnLongClickListener(_showDetialLongClickListener);



			// A null or empty name or value is shown as "-".
			dataInfo_title
					.setText((StringUtil.isEmpty(StringUtil.filterNULL(data
							.getItemName()))) ? "-"
							: (StringUtil.filterNULL(data.getItemName())));

			dataInfo_content
					.setText((StringUtil.isEmpty(StringUtil.filterNULL(data
							.getItemValue()))) ? "-"
							: StringUtil.filterNULL(data.getItemValue()));

			// Items whose isTotalItem is "1" get the cor10 value colour.
			if ("1".equals(data.getIsTotalItem())) {
				dataInfo_content.setTextColor(getResources().getColor(
						R.color.cor10));
			}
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
	 * Totals first, then the other items, each group in its original order, returned as a new
	 * list.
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
	


	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * No view ids are handled, so every click reaches the default case and does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		default:
			break;
		}
	}

}

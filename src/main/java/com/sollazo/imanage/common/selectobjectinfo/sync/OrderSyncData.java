/*
 * Loads the paged, searchable list of quotations for an order picker, optionally scoped to one
 * company. syncDate fills a SelectOrderRequest with the device and account identity, the caller's
 * paging and keyword, and the CompanyId from extras. It then forwards the request with the
 * endpoint path to the inherited syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.SelectOrderRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *描述      同步订单
 * */ 
public class OrderSyncData extends BaseSyncData {
	
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.select_order;
	private static final String URL = "m/mQuotationAction.do?method=doSelectQuotation4Mobile";
	private static final boolean CANSELECTEMPTY = false;
	
	/**
	 * 公司Id
	 * */
	public static final String COMPANYID = "CompanyId";

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public XmlListResponse syncDate(Map<String, ?> params, Object extras) {
		SelectOrderRequest request = new SelectOrderRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(params.get("totalPage")));
		// params must hold currentPage as an Integer. The caller counts from zero, so 4 is sent as
		// page "5", and a missing keyWord goes out as the text "null".
		request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(params.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		// Any non-null extras is cast to HashMap, so callers must pass a HashMap. A missing
		// CompanyId entry sets a null company id on the request.
		if(extras != null){
			HashMap<String, String> extraMap = (HashMap<String, String>)extras;
			Log.e("TAG","companyId"+extraMap.get(COMPANYID));
			request.setCompanyId(extraMap.get(COMPANYID));
		}
		return super.syncDate(URL, request,ObjectListRespone.class);
	}

}

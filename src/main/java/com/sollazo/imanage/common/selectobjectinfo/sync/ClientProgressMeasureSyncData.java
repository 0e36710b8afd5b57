/*
 * Loads one page of client progress measures into a selection list, using a fixed page size of 20
 * rather than the base class default. syncDate fills a BaseObjectListRequest from the app session
 * and the caller's paging map, then returns the base class's syncDate result.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ClientProgressMeasureSyncData extends BaseSyncData {

	private static final int TITLE = R.string.client_progress_measure;


	/*
	 * 是否可以查询
	 */
	private static final boolean SEARCHENABLE = false;
	/*
	 * 是否下拉刷新
	 */
	private static final boolean PULLREFRESHENABLE = true;
	/*
	 * 是否上拉加载
	 */
	private static final boolean PULLLOADENABLE = true;
	/*
	 * 是否可以选择空数据
	 */
	private static final boolean CANSELECTEMPTY = false;
	/*
	 * 连接路径
	 */
	private static final String URL = "m/mStrategy.do?method=doShowClientNonTenderPMListForApp";
	/*
	 * Page_Size
	 */
	private static final String PAGESIZE = "20"; 
	
	/**
	 * param must hold currentPage as an Integer; totalPage and keyWord are turned into text, so
	 * missing ones become "null".
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		// The user's name is reduced by StringUtil.getFirstLetter before it is sent.
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// The next page is requested, so currentPage 1 becomes "2".
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		// Page size is this class's own "20", so changing BASE_PAGESIZE does not affect this list.
		requesst.setPageSize(PAGESIZE);
		return super.syncDate(URL, requesst, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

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
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}

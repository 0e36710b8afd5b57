/*
 * Supplies the comment types for supplier tenders, one page at a time, to a selection list without
 * search. syncDate builds a BaseObjectListRequest from the app session and the caller's paging
 * map. It passes that request with the commentType list URL to the base class's syncDate, and the
 * getters report the fixed title and list flags.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 供应商投标 评论类型
 *
 */
public class CommentType extends BaseSyncData {

	private static final int TITLE = R.string.comment_type;
	// 是否上拉，下拉刷新
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/mRfiAction.do?method=searchSupplierTender&listType=commentType";

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// The page sent is one past currentPage: 0 sends "1", and 1 sends "2".
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		// Search is off for this list, but keyWord is still sent, as "null" when absent.
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		requesst.setPageSize(BASE_PAGESIZE);

		// The ObjectListRespone-typed result of the base call is returned unchanged.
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

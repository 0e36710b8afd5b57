/*
 * Builds the training-course request used by the expense picker and hands it to BaseSyncData,
 * which posts it and parses an ObjectListRespone. The picker for this list reports no
 * pull-to-refresh, no loading on scroll and no search. canSelectEmpty reports false.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.expense.TrainingRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class TrainingSyncData extends BaseSyncData {

	public static final String URL = "/maintain/usersGroups/training.do?method=doShowSelectForApp";

	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String PAGESIZE = "20";
	private static final boolean CANSELECTEMPTY = false;

	@Override
	public XmlListResponse syncDate(Map<String, ?> baseListParam, Object otherParams) {

		TrainingRequest listRequest = new TrainingRequest();

		listRequest.setTotalPage(String.valueOf(baseListParam.get("totalPage")));
		// currentPage in the map must be an Integer, and it is zero-based, so 0 is sent as page 1.
		listRequest.setReqPageNo(String.valueOf(((Integer) baseListParam.get("currentPage")).intValue() + 1));
		listRequest.setPageSize(PAGESIZE);
		listRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		listRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		// The request always marks isElearning false and isExpenseIncurred true, and it sends the
		// account's user name as the user id.
		listRequest.setIsElearning("false");
		listRequest.setIsExpenseIncurred("true");
		listRequest.setUserId(MainApplication.getInstance().getAccount().getUserName());

		return super.syncDate(URL, listRequest, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {
		return R.string.expense_training;
	}

	@Override
	public boolean pullRefreshEnable() {
		return false;
	}

	@Override
	public boolean pullLoadEnable() {
		return false;
	}

	@Override
	public boolean searchEnable() {
		return false;
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}

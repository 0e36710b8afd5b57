/*
 * Shared request logic for agenda selection lists: subclasses name the agenda type and supply the
 * list-screen switches, while syncDate builds the paged request and the query string. User info,
 * paging and keyword travel in the XML body, while agenda type and the expense-related filters
 * travel as URL parameters.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public abstract class AgendaSyncData extends BaseSyncData {

	private final static String URL = "m/mAgenda.do?method=doShowSelectToApp";
	public final static String AGENDATYPE = "agendaType";
	public final static String ISAPPROVED = "isApproved";
    public final static String ISFROMEXPENSE = "isFromExpense";
    public final static String ISFILTEREXPENSE = "isFilterExpense";
    public final static String EXPENSETYPE = "expenseType";
    public final static String EXPENSEID = "expenseId";
	/**
	 * Possible values for getAgendaType; the string is placed unchanged after agendaType= in the
	 * URL.
	 */
	public final static String AGENDATYPE_MEETING = "Meeting";
	public final static String AGENDATYPE_VACATION = "Vacation";
	public final static String AGENDATYPE_TRAVEL = "Travel";

	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs) {
		BaseObjectListRequest xmlObjectListRequest = new BaseObjectListRequest();
		//set UserInfoRequestObj
		xmlObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));


		//set PageObjRequestObj
		xmlObjectListRequest.setTotalPage(String.valueOf(paraMap.get("totalPage")));
		xmlObjectListRequest.setReqPageNo(String.valueOf(((Integer) paraMap.get("currentPage")).intValue() + 1));
		// keyWord is sent as text, so when paraMap has no keyWord the search name is the text
		// "null".
		xmlObjectListRequest.setSearchName(String.valueOf(paraMap.get("keyWord")));
		xmlObjectListRequest.setPageSize(BASE_PAGESIZE);

		String agendaType = StringUtil.toString(getAgendaType(), "");
		// Defaults used when no advance arguments are given or reading them fails: the flags are
		// false, and the expense type and id are null.
		boolean isApproved = false;
        boolean isFromExpense = false;
        boolean isFilterExpense = false;
        String expenseType = null;
        String expenseId =null;
		if (advanceSearchArgs != null) {
			// Any exception while casting or reading the map is printed and swallowed. Values
			// already read keep their new value and the rest keep their defaults.
			try {
				@SuppressWarnings("unchecked")
				Map<String, Object> argsMap = (Map<String, Object>) advanceSearchArgs;
				isApproved = StringUtil.toBoolean(argsMap.get(ISAPPROVED), false);
                isFromExpense = StringUtil.toBoolean(argsMap.get(ISFROMEXPENSE), false);
                isFilterExpense = StringUtil.toBoolean(argsMap.get(ISFILTEREXPENSE), false);
                expenseType = StringUtil.toString(argsMap.get(EXPENSETYPE));
                expenseId = StringUtil.toString(argsMap.get(EXPENSEID));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Example with agenda type Meeting and no advance arguments:
		// &agendaType=Meeting&isApproved=false&isFromExpense=false&isFilterExpense=false&expenseType=null&expenseId=null.
		return super.syncDate(URL + "&" + AGENDATYPE + "=" + agendaType + "&" + ISAPPROVED + "=" + isApproved + "&" + ISFROMEXPENSE +
                "=" + isFromExpense + "&" + ISFILTEREXPENSE + "=" + isFilterExpense + "&" + EXPENSETYPE + "=" + expenseType + "&" + EXPENSEID + "=" + expenseId,
                xmlObjectListRequest, ObjectListRespone.class);
	}

	/**
	 * 获得活动类型的KEY
	 */
	public abstract String getAgendaType();

}

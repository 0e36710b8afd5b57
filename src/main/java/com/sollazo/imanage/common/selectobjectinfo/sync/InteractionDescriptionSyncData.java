/*
 * Supplies the interaction-result descriptions as a paged, searchable list. syncDate copies page
 * counters and the keyword from the pointer map into a BaseObjectListRequest, adds the device id
 * and the user-name initial, and delegates the call to BaseSyncData with the endpoint and
 * ObjectListRespone. The remaining methods return the title resource and fixed flags.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class InteractionDescriptionSyncData extends BaseSyncData {
	/**
	 * Empty selection is refused, while refresh, paging and search all stay on.
	 */
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String URL = "m/mCompanyInteraction.do?method=showInteractionResultForApp";
    /**
     * Throws if pointer lacks an Integer under currentPage, because the value is cast and unboxed.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        BaseObjectListRequest baseObjectListRequest = new BaseObjectListRequest();
        baseObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        baseObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        baseObjectListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Requests the page after the current one: currentPage 0 sends "1", and currentPage 2
        // sends "3".
        baseObjectListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage")+1));
        // String.valueOf sends the text "null" when no keyWord key is present.
        baseObjectListRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        baseObjectListRequest.setPageSize(BASE_PAGESIZE);
        // The BaseSyncData overload performs the call and produces the returned XmlListResponse.
        return super.syncDate(URL, baseObjectListRequest, ObjectListRespone.class);
    }

    @Override
	public int getTitle() {
		return R.string.description;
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

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

}

/*
 * Fetches the expense-type list in a single unpaged call, filtered only by an optional keyword.
 * syncDate lets NetWorkUtil fill the common request arguments, then adds the search name taken
 * from the pointer map. The flags turn paged loading off but keep refresh and search.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class ExpenseTypeSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * Paged loading is off, which matches syncDate never setting page numbers or page size.
	 */
	private static final boolean PULLLOADENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String URL = "m/mExpense.do?method=getExpTypeSelectXML";
	/**
	 * Public key under which callers put the search text in the pointer map.
	 */
	public static final String KEYWORD = "keyWord";
	public static final String SEARCH_TYPE_AVAILABLE="available";

    /**
     * Unlike the paged pickers, this method accepts a null pointer and then sends no search name.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        HashMap<String, String> otherHashMap = (HashMap<String, String>) other;
        BaseObjectListRequest baseObjectListRequest = new BaseObjectListRequest();
        // Common fields are set in one place here rather than with the individual setters used by
        // the other pickers.
        NetWorkUtil.setCommonArgument4Request(baseObjectListRequest);
        if(pointer != null){
            // StringUtil.toString converts the keyword, instead of String.valueOf.
            baseObjectListRequest.setSearchName(StringUtil.toString(pointer.get(KEYWORD)));
        }
        return super.syncDate(URL, baseObjectListRequest, ObjectListRespone.class);
    }
	@Override
	public int getTitle() {
		return R.string.expense_type;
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

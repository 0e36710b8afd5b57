/*
 * Builds a fixed list of four status choices for the selection screen locally, with no server
 * call, and turns stored comma-separated status keys back into display names. Both syncDate and
 * getNames(String) read the same parallel arrays: each _KEY entry pairs with the name at the same
 * index in whichever name array getNames() picks for the current language. Search, pull refresh,
 * pull load and empty selection are all switched off, because the list is the same on every call.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PMOStatusSyncData extends BaseSyncData {
	private static final int TITLE = R.string.strategy_status;
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = false;
	private static final boolean PULLLOADENABLE = false;
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * The three name arrays must keep the same length and order as _KEY, because both syncDate and
	 * getNames(String) index them by the key's position.
	 */
	private static final String _KEY[] = new String[] { "Pending", "Submit", "Approve", "Reject" };
	private static final String _NAME_CN[] = new String[] { "尚未提交审批", "已提交审批", "已审批", "已否决" };
	private static final String _NAME_TW[] = new String[] { "尚未提交核准", "已提交核准", "已核准", "已否決" };
	private static final String _NAME_EN[] = new String[] { "Not Yet Submitted", "Submitted", "Approved", "Rejected" };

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

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		ObjectListRespone response = new ObjectListRespone();
		List<ObjectRecord> list = new ArrayList<ObjectRecord>();
		Status status = new Status();
		status.setStatusCode("1");
		// The list is attached before it is filled, so the records added in the loop below end up
		// in the returned response.
		response.setRecords(list);
		response.setStatus(status);
		String[] names = getNames();
		for (int i = 0; i < _KEY.length; i++) {
			ObjectRecord record = new ObjectRecord();
			record.setId(_KEY[i]);
			record.setName(names[i]);
			list.add(record);
		}
		return response;
	}

	private static String[] getNames() {
		String lang = MainApplication.getInstance().getCurrentLanguage();
		// Any language other than the CN and TW constants, including null, falls back to the
		// English names.
		return ImanageConstants.SERVER_LANGUAGE_CN.equals(lang) ? _NAME_CN : ImanageConstants.SERVER_LANGUAGE_TW.equals(lang) ? _NAME_TW : _NAME_EN;
	}

	public static String getNames(String values) {
		if (!StringUtil.isEmpty1(values)) {
			StringBuffer sb = new StringBuffer();
			String[] strs = values.split(",");
			String[] names = getNames();
			for (int i = 0; i < strs.length; i++) {
				// Each trimmed token is matched against every key. Unknown tokens are dropped and
				// repeats are kept, so with English names "Submit, Reject,Foo" gives
				// "Submitted,Rejected".
				String str = strs[i].trim();
				for (int j = 0; j < _KEY.length; j++) {
					if (_KEY[j].equals(str)) {
						sb.append(names[j]);
						sb.append(",");
					}
				}
			}
			if (sb.length() > 0) {
				// Cuts the comma left after the last name. If no token matched, the method falls
				// through and returns an empty string.
				return sb.substring(0, sb.length() - 1);
			}
		}
		return "";
	}

}

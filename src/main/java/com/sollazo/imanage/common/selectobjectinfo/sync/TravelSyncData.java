/*
 * Reuses AgendaSyncData for all fetching and changes only what it reports. It supplies the title,
 * a travel search hint, the agenda type "Travel", and flags that allow search and refresh but not
 * paging or an empty choice.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;

public class TravelSyncData extends AgendaSyncData {
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = false;
	private static final boolean SEARCHENABLE = true;
	private static final int TITLE = R.string.select_travel;
	private static final int SEARCHHINT = R.string.select_search_hint_travel;

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

	@Override
	public int getSearchHint() {
		return SEARCHHINT;
	}

	/**
	 * Returned in place of the inherited agenda type; it is the one override here that is not a
	 * display setting.
	 */
	@Override
	public String getAgendaType() {
		return "Travel";
	}
	
}

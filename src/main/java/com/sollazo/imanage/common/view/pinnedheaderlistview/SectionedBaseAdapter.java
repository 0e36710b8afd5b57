/*
 * A list adapter for data in sections: each section is one header row (getSectionHeaderView)
 * followed by its item rows (getItemView). It maps flat list positions to (section, position in
 * section); header rows and item rows are recycled separately (two view types).
 * PinnedHeaderListView asks it which section a row belongs to.
 */
package com.sollazo.imanage.common.view.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {
	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	/**
	 * The section of a flat position, or -1 past the end.
	 */
	public final int getSectionForPosition(int position) {
		for (int i = 0; i < getSectionCount(); i++) {
			int size = getCountForSection(i) + 1;
			if (position < size) {
				return i;
			}
			position -= size;
		}
		return -1;
	}

	/**
	 * The item index within its section; -1 for a section header row.
	 */
	public int getPositionInSectionForPosition(int position) {
		for (int i = 0; i < getSectionCount(); i++) {
			int size = getCountForSection(i) + 1;
			if (position < size) {
				return position - 1;
			}
			position -= size;
		}
		return -1;
	}

	public final boolean isSectionHeader(int position) {
		return getSectionForPosition(position) >= 0 && getPositionInSectionForPosition(position) == -1;
	}

	@Override
	public final Object getItem(int position) {
		return isSectionHeader(position) ? null
				: getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public final long getItemId(int position) {
		return isSectionHeader(position) ? -1
				: getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}
}

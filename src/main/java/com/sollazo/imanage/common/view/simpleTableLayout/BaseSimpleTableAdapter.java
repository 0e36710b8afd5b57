/*
 * Builds a simple table into a SimpleTableLayout: a header row of labels (setRowDataList) over the
 * content ListView, whose every row is the column adapter's cell for that position (the left
 * title column, setTitleWidth wide) followed by the subclass's content row for the same
 * position. Keeping both in one list row keeps the title column aligned with the content while
 * scrolling. The top-left corner cell takes the title colour, the header row the row colour and
 * the title column the column colour. A change announced by either adapter, or by
 * notifyDataSetChanged, redraws the table.
 */
package com.sollazo.imanage.common.view.simpleTableLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSimpleTableAdapter {
	private Context _context;
	private SimpleTableLayout _tableLayout;
	private ListView _contentListView;
	private BaseAdapter _columnAdapter;
	private List<String> _rowDataList = new ArrayList<String>();
	private int _columnColor, _rowColor, _titleColor;
	private int _titleWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private Drawable _columnDivider;

	public BaseSimpleTableAdapter(Context context, SimpleTableLayout tableLayout, ListView contentListView) {
		_context = context;
		_tableLayout = tableLayout;
		_contentListView = contentListView;
	}

	/**
	 * The adapter of the content rows, one row per title-column cell.
	 */
	protected abstract BaseAdapter getContentAdapter();

	public ListView getContentListView() {
		return _contentListView;
	}

	public void setColumnColor(int color) {
		_columnColor = color;
	}

	public void setRowColor(int color) {
		_rowColor = color;
	}

	public void setTitleColor(int color) {
		_titleColor = color;
	}

	public void setRowDataList(List<String> rowDataList) {
		_rowDataList = rowDataList;
	}

	public void setTitleWidth(int titleWidth) {
		_titleWidth = titleWidth;
	}

	public void setColumnAdapter(BaseAdapter columnAdapter) {
		_columnAdapter = columnAdapter;
	}

	public void setColumnDivider(Drawable columnDivider) {
		_columnDivider = columnDivider;
	}

	public void notifyDataSetChanged() {
		_tableAdapter.notifyDataSetChanged();
	}

	/**
	 * Lays out the header row and the content list in the table layout; called by
	 * SimpleTableLayout.setAdapter once the setters are done.
	 */
	public void initAdapter() {
		LinearLayout table = new LinearLayout(_context);
		table.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = newRow();
		header.setBackgroundColor(_rowColor);
		View corner = new View(_context);
		corner.setBackgroundColor(_titleColor);
		header.addView(corner, new LinearLayout.LayoutParams(_titleWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		for (String label : _rowDataList) {
			TextView cell = new TextView(_context);
			cell.setText(label);
			cell.setGravity(Gravity.CENTER);
			int padding = (int) (8 * _context.getResources().getDisplayMetrics().density);
			cell.setPadding(0, padding, 0, padding);
			header.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		table.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		table.addView(_contentListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		_tableLayout.removeAllViews();
		_tableLayout.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				_tableAdapter.notifyDataSetChanged();
			}
		};
		getContentAdapter().registerDataSetObserver(observer);
		if (_columnAdapter != null) {
			_columnAdapter.registerDataSetObserver(observer);
		}
		_contentListView.setAdapter(_tableAdapter);
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(_context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		if (_columnDivider != null) {
			row.setDividerDrawable(_columnDivider);
			row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		}
		return row;
	}

	/**
	 * One list row per content row: the title-column cell, then the content row. A recycled row
	 * hands its content child back to the content adapter as its convert view.
	 */
	private BaseAdapter _tableAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return getContentAdapter().getCount();
		}

		@Override
		public Object getItem(int position) {
			return getContentAdapter().getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			View oldContent = null;
			if (row == null) {
				row = newRow();
			} else {
				oldContent = row.getChildAt(1);
				row.removeAllViews();
			}
			View title;
			if (_columnAdapter != null && position < _columnAdapter.getCount()) {
				title = _columnAdapter.getView(position, null, row);
			} else {
				title = new TextView(_context);
			}
			title.setBackgroundColor(_columnColor);
			row.addView(title, new LinearLayout.LayoutParams(_titleWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			View content = getContentAdapter().getView(position, oldContent, row);
			row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			return row;
		}
	};
}

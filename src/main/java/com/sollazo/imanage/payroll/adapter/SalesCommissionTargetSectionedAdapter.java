/*
 * Feeds a pinned-header sectioned list of sales commission target records. Each section gives one
 * header showing its name and one row per record showing the formatted commission date, the amount
 * and the status. All lookups go through _sectionList, by section index and then by position
 * within the section. The inflater is taken from the parent's context the first time a row or a
 * header is built, because the constructor does not create one. Rows and headers each cache their
 * child views in a holder stored as the view's tag. refresh replaces the sections and redraws.
 */
package com.sollazo.imanage.payroll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.pinnedheaderlistview.SectionedBaseAdapter;
import com.sollazo.imanage.payroll.model.SalesCommissionTargetSection;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.payroll.SalesCommissionTargetRecord;

import java.util.List;

public class SalesCommissionTargetSectionedAdapter extends SectionedBaseAdapter {

	/**
	 * Null until the first row or header is built; then shared by both view kinds.
	 */
	private LayoutInflater _listContainer;
	private List<SalesCommissionTargetSection> _sectionList;
	private IconHelper _iconHelper;

	public SalesCommissionTargetSectionedAdapter(Context context,
			List<SalesCommissionTargetSection> sectionList) {
		super();
		this._sectionList = sectionList;
		this._iconHelper = IconHelper.getInstance(context);
	}

	@Override
	public Object getItem(int section, int position) {
		// A null section list, a null section or a null record list returns null instead of
		// throwing. getItemView checks for that null before filling the row.
		if(_sectionList==null || _sectionList.get(section)==null || _sectionList.get(section).getRecords() == null){
			return null;
		}else{
			return _sectionList.get(section).getRecords().get(position);
		}
	}

	@Override
	public long getItemId(int section, int position) {
		// Every item reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public int getSectionCount() {
		return _sectionList == null ? 0 : _sectionList.size();
	}

	@Override
	public int getCountForSection(int section) {

		// A null section list, a null section or a null record list counts as zero rows, so that
		// section shows only its header.
		return _sectionList == null || _sectionList.get(section)==null || _sectionList.get(section).getRecords() == null ? 0
				: _sectionList.get(section).getRecords().size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {

		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			if (_listContainer == null) {
				// Lazy setup: whichever of getItemView or getSectionHeaderView runs first creates
				// the inflater, and the other one reuses it.
				_listContainer = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			convertView = _listContainer.inflate(
					R.layout.view_sales_com_target_section_itemview, null);
			// 获取控件对象
			listItemView.textinfo1 = (TextView) convertView
					.findViewById(R.id.textinfo1);
			listItemView.textinfo2 = (TextView) convertView
					.findViewById(R.id.textinfo2);
			listItemView.textinfo3 = (TextView) convertView
					.findViewById(R.id.textinfo3);
			listItemView.leftimageview = (ImageView)convertView
					.findViewById(R.id.leftimageview);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			// Recycled row views carry the ListItemView holder set at inflation. Header views
			// carry a different holder type and are built by getSectionHeaderView.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置文字和图片
		SalesCommissionTargetRecord scModel = (SalesCommissionTargetRecord)getItem(section,  position);
		// The background colour depends on the position within the section, which starts again at
		// 0 for each section. It is applied before the null check, so even a row with no record
		// gets its colour.
		ViewUtil.setBackgroundColor4List(parent.getContext(), position, convertView);
		if(scModel!=null){
			// The raw commission date goes through filterNULL and then
			// DateUtil.getSystemFromatString with the flags true, true, false before display.
			listItemView.textinfo1.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(scModel.getComDate()),true,true,false));
			listItemView.textinfo2.setText(StringUtil.filterNULL(scModel.getComAmount()));
			listItemView.textinfo3.setText(StringUtil.filterNULL(scModel.getStatus()));
			// Every record row uses the icon chosen by the fixed key "SalesComTargetModule".
			listItemView.leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("SalesComTargetModule"));
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		ListItemHeaderView listItemHeaderView = null;
		if (convertView == null) {
			listItemHeaderView = new ListItemHeaderView();
			// 获取list_item布局文件的视图
			if (_listContainer == null) {
				_listContainer = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			convertView = _listContainer.inflate(
					R.layout.view_sales_com_target_section_item_headerview,
					null);
			// 获取控件对象
			listItemHeaderView.textinfo1 = (TextView) convertView
					.findViewById(R.id.textview1);
			
			// 设置控件集到convertView
			convertView.setTag(listItemHeaderView);
		} else {
			listItemHeaderView = (ListItemHeaderView) convertView.getTag();
		}

		// The header reads the section straight from _sectionList. Only a null section object is
		// skipped, and the header then keeps its earlier text.
		SalesCommissionTargetSection item = _sectionList.get(section);
		if(item!=null){
			listItemHeaderView.textinfo1.setText(item.getSectionName1());
		}
		return convertView;
	}

	public void refresh(List<SalesCommissionTargetSection> listitems) {
		// The new list replaces the reference; notifyDataSetChanged makes the list query the
		// section counts and views again.
		this._sectionList = listitems;
		notifyDataSetChanged();
	}

	public class ListItemView { // 自定义控件集合
		public TextView textinfo1;
		public TextView textinfo2;
		public TextView textinfo3;
		public ImageView leftimageview;

	}
	
	/**
	 * Holder for a header view. Only textinfo1 is looked up and filled.
	 */
	public class ListItemHeaderView { // 自定义控件集合
		public TextView textinfo1;
		public TextView textinfo2;

	}

}

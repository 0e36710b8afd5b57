/*
 * Binds each day-title item into a grid cell: the image area is tinted by the item's title type
 * through ResAlcHelper, the title text is passed through StringUtil.filterNULL and shown, and a
 * long-click listener is attached to the title. One listener instance, built in the constructor,
 * is shared by every cell this adapter binds.
 */
package com.sollazo.imanage.resourcesallocate.adapter;

import android.content.Context;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.component.listener.ShowDetialLongClickListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarItemDay;

import java.util.List;

public class ResAlcGridTitleAdapter extends CommonAdapter<ResourcesAllocateCalendarItemDay>
{
	protected View.OnLongClickListener _showDetialLongClickListener;
    public ResAlcGridTitleAdapter(Context context, List<ResourcesAllocateCalendarItemDay> datas)
	{
		// Falls back to res_alc_other_table_title_item_view when no layout is given.
		this(context,R.layout.res_alc_other_table_title_item_view, datas);
	}
	public ResAlcGridTitleAdapter(Context context, int layoutId, List<ResourcesAllocateCalendarItemDay> datas)
    {
		super(context,layoutId,datas);
    	_showDetialLongClickListener = new ShowDetialLongClickListener(context);
	}


	@Override
	protected void convert(ViewHolder holder, ResourcesAllocateCalendarItemDay item, int position) {
		
		holder.setBackgroundColor(R.id.image, ResAlcHelper.getColorByType(item.getTitleType()));
		holder.setText(R.id.title, StringUtil.filterNULL(item.getTitle()));
		holder.setOnLongClickListener(R.id.title, _showDetialLongClickListener);
	}
}

/*
 * Binds the header cell of each week row, showing the first entry of the week's day-string array
 * in textinfo1.
 */
package com.sollazo.imanage.resourcesallocate.adapter;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.resourcesallocate.model.ResAlcWeek;

import java.util.List;

public class ResAlcWeekTableColumnAdapter extends CommonAdapter<ResAlcWeek>
{
	
	public ResAlcWeekTableColumnAdapter(Context context, int layoutId, List<ResAlcWeek> datas)
    {
		super(context,layoutId,datas);
	}
	public ResAlcWeekTableColumnAdapter(Context context, List<ResAlcWeek> datas)
    {
    	this(context,R.layout.res_alc_week_column_item_view, datas);
	}
	@Override
	protected void convert(ViewHolder holder, ResAlcWeek item, int position)
	{
		// Needs a non-empty day array; an empty one throws ArrayIndexOutOfBoundsException.
		holder.setText(R.id.textinfo1, item.getDayOfThisWeekStr()[0]);
	}
}

/*
 * Binds one calendar day row per item: the date number and label, then a strip of allocation
 * cells, one per key in supportType, each coloured by its key. onViewHolderCreated sizes the cells
 * and stores the size in drawWidth and drawHeight, which convert reads when building cells. While
 * supportType is null or empty the strip is hidden.
 */
package com.sollazo.imanage.resourcesallocate.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarItem;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarItemDay;

import java.util.List;

public class ResAlcOtherTableAdapter extends CommonAdapter<ResourcesAllocateCalendarItem>
{
	/**
	 * Type keys in column order; each key both fetches the day's entry and picks its text colour.
	 */
	private String[] supportType = null;

	private static final String DEFAULT_VALUE = "0%";
	private int drawWidth;
	private int drawHeight;
	public ResAlcOtherTableAdapter(Context context, int layoutId, List<ResourcesAllocateCalendarItem> datas)
    {
		super(context,layoutId,datas);
	}
	
    public ResAlcOtherTableAdapter(Context context, List<ResourcesAllocateCalendarItem> datas)
    {
    	this(context,R.layout.res_alc_other_table_item_view, datas);
	}

	@Override
	public void onViewHolderCreated(ViewHolder holder, View convertView){
		super.onViewHolderCreated(holder,convertView);
		Resources r=convertView.getResources();
		int minWhpx=r.getDimensionPixelOffset(R.dimen.dp_43);
		int pWidthpx=DisplayUtil.getWindowWidth(mContext)-r.getDimensionPixelOffset(R.dimen.dp_16)*2;
		// Usable width is the window minus two dp_16 margins, split into seven; e.g. a 1080px
		// window with 48px margins gives (1080-96)/7 = 140px, used only if not below the dp_43
		// minimum. Height always stays at that minimum.
		int tempwpx=pWidthpx/7;
		drawWidth=minWhpx;
		drawHeight=minWhpx;
		if(tempwpx>=minWhpx)
			drawWidth=tempwpx;
		LinearLayout.LayoutParams param1=(LinearLayout.LayoutParams)convertView.findViewById(R.id.textinfo1).getLayoutParams();
		LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)convertView.findViewById(R.id.textinfo2).getLayoutParams();
		param1.width=drawWidth;
		param2.width=drawWidth;
		convertView.findViewById(R.id.textinfo1).setLayoutParams(param1);
		convertView.findViewById(R.id.textinfo2).setLayoutParams(param2);
	}
	@Override
	protected void convert(ViewHolder holder, ResourcesAllocateCalendarItem item, int position)
	{
		final Resources r=holder.getConvertView().getResources();
		if (StringUtil.toBoolean(item.getIsHoliday(),false))
            holder.setBackgroundColor(R.id.layoutall, r.getColor(R.color.cor7));
		else
            holder.setBackgroundColor(R.id.layoutall, r.getColor(R.color.cor1));
		holder.setText(R.id.textinfo1, item.getDateNumStr());
		holder.setText(R.id.textinfo2, item.getDateStr());
		LinearLayout mLineType = (LinearLayout) holder.getView(R.id.layout_types);
        if (supportType != null && supportType.length != 0)
		{
			// Cells are rebuilt only when their count differs from the key count, so a recycled
			// row with a matching count keeps its views and only gets new text and style below.
			if(mLineType.getChildCount()!=supportType.length)
			{
				mLineType.removeAllViews();
				LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(drawWidth,drawHeight);
				for (int i = 0;i<supportType.length; i++)
				{
					final TextView tv=new TextView(holder.getConvertView().getContext());
					tv.setMaxLines(1);
					tv.setMinWidth(drawWidth);
					tv.setMinHeight(drawHeight);
					tv.setGravity(Gravity.CENTER);
					// The sp_14 pixel size is converted back to sp because single-argument
					// setTextSize takes sp.
					tv.setTextSize(DisplayUtil.px2sp(holder.getConvertView().getContext(), holder.getConvertView().getResources().getDimensionPixelOffset(R.dimen.sp_14)));
					mLineType.addView(tv,param);
				}
			}
            for (int i = 0; i < supportType.length; i++)
			{
				String key = supportType[i];
                ResourcesAllocateCalendarItemDay itemDay = item.getItemByKey(key);
                TextView tv = (TextView) ((ViewGroup)holder.getView(R.id.layout_types)).getChildAt(i);
				if (itemDay != null)
				{
					tv.setText(itemDay.getAllocation());
					tv.setTextColor(ResAlcHelper.getColorByType(key));
                    checkOverload(itemDay.getIsOverload(),tv);
				}
                else
				{
					// A key with no entry for this day shows 0% in the key's colour with normal
					// weight.
					tv.setText(DEFAULT_VALUE);
					tv.setTextColor(ResAlcHelper.getColorByType(key));
                    checkOverload("false",tv);
				}
			}
            mLineType.setVisibility(View.VISIBLE);
        }
		else
			mLineType.setVisibility(View.GONE);
	}
    /**
     * Bold marks an overloaded day; a value not read as true gives normal weight, which also
     * resets cells reused from an overloaded row.
     */
    private void checkOverload(String isOverload, TextView tv)
    {
        tv.setTypeface(StringUtil.toBoolean(isOverload,false) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);


    }
	
	public void setSupportType(String[] supportType)
	{
		this.supportType = supportType;
	}

}

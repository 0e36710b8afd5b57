/*
 * Renders one week row as up to seven day cells: each day string looks up its entry in the item's
 * map, filled days get one colour and either daily hours or an allocation percentage, empty days
 * another colour and blank text. The display mode comes from isHourInPolicy, which
 * ResAlcWeekTableAdapter forwards.
 */
package com.sollazo.imanage.resourcesallocate.adapter;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.resourcesallocate.model.ResAlcWeek;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateDateItem;

import java.util.List;

public class ResAlcWeekTableContentAdapter extends CommonAdapter<ResAlcWeek> {
    private boolean isHourInPolicy = false;
    public ResAlcWeekTableContentAdapter(Context context, int layoutId, List<ResAlcWeek> datas)
    {
        super(context,layoutId,datas);
    }

    public ResAlcWeekTableContentAdapter(Context context, List<ResAlcWeek> datas)
    {
        this(context,R.layout.res_alc_week_item_view, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ResAlcWeek item, int position) {
        int id;
        // Day i goes to the i-th text view; the loop stops at the first index getTextId cannot
        // map, so days beyond the seventh are never shown.
        for (int i = 0; i < item.getDayOfThisWeekStr().length; i++)
        {
            id = getTextId(i);
            if (id == 0)
                return;

            ResourcesAllocateDateItem itemday = item.getItemMap().get(
                    item.getDayOfThisWeekStr()[i]);
            if (itemday != null)
            {
                holder.setBackgroundColor(id, holder.getConvertView().getResources().getColor(R.color.cor10));
                if (isHourInPolicy)
                    holder.setText(id, itemday.getDailyHours());
                else
                    holder.setText(id, itemday.getAllocation() + "%");
            }
            else
            {
                holder.setBackgroundColor(id, holder.getConvertView().getResources().getColor(R.color.cor9));
                // Blank text is set explicitly so a recycled view keeps no previous week's value.
                holder.setText(id, "");
            }
        }
    }
    public boolean isHourInPolicy() {
        return isHourInPolicy;
    }

    public void setHourInPolicy(boolean hourInPolicy) {
        isHourInPolicy = hourInPolicy;
    }

    /**
     * Maps positions 0 to 6 onto textinfo1 to textinfo7; any other position returns 0, which
     * convert treats as the end of the row.
     */
    private int getTextId(int pos)
    {
        int id=0;
        switch (pos)
        {
            case 0:
                id = R.id.textinfo1;
                break;
            case 1:
                id = R.id.textinfo2;
                break;
            case 2:
                id = R.id.textinfo3;
                break;
            case 3:
                id = R.id.textinfo4;
                break;
            case 4:
                id = R.id.textinfo5;
                break;
            case 5:
                id = R.id.textinfo6;
                break;
            case 6:
                id = R.id.textinfo7;
                break;
        }
        return id;
    }
}

/*
 * Feeds a week list to a SimpleTableLayout, supplying its content cells through a lazily created
 * ResAlcWeekTableContentAdapter and forwarding the hour-display flag to it. The flag accessors
 * reach that adapter only after getContentAdapter has built it; before then the flag reads false
 * and setting it is ignored, and refresh dereferences it without a check.
 */
package com.sollazo.imanage.resourcesallocate.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sollazo.imanage.common.view.simpleTableLayout.BaseSimpleTableAdapter;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableLayout;
import com.sollazo.imanage.resourcesallocate.model.ResAlcWeek;

import java.util.ArrayList;
import java.util.List;

public class ResAlcWeekTableAdapter extends BaseSimpleTableAdapter {
	private Context mContext;
	private List<ResAlcWeek> mDatas;
	ResAlcWeekTableContentAdapter resAlcWeekTableContentAdapter;
	public ResAlcWeekTableAdapter(Context context, SimpleTableLayout mSimpleTableLayout, ListView mListView, List<ResAlcWeek> datas) {
		super(context, mSimpleTableLayout, mListView);
		this.mContext = context;
		this.mDatas = datas;
	}

	@Override
	protected BaseAdapter getContentAdapter() {
		
		// Created once and reused, so later calls return the same adapter that refresh updates.
		if (resAlcWeekTableContentAdapter == null)
        {
			resAlcWeekTableContentAdapter = new ResAlcWeekTableContentAdapter(this.mContext,mDatas);
        }
		return resAlcWeekTableContentAdapter;
	}
	public void refresh(List<ResAlcWeek> datas){
		// A null list becomes an empty one, so the content adapter never receives null.
		if(datas!=null)
			this.mDatas=datas;
		else
			this.mDatas=new ArrayList<>();
		resAlcWeekTableContentAdapter.setDatas(mDatas, false);
		notifyDataSetChanged();
	}

	public boolean isHourInPolicy() {
		if(resAlcWeekTableContentAdapter!=null)
			return resAlcWeekTableContentAdapter.isHourInPolicy();
		return false;
	}

	public void setHourInPolicy(boolean hourInPolicy) {
		if(resAlcWeekTableContentAdapter!=null)
			resAlcWeekTableContentAdapter.setHourInPolicy(hourInPolicy);
	}
}

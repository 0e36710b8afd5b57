/*
 * Binds a list of project activities to rows for the activity-list screen. Each row shows an icon
 * chosen by lifecycle model, the name, optional fields hidden when empty, and a coloured status. A
 * nested grid shows the managers' avatars. Tapping the drill-down icon on a non-leaf row pushes
 * that activity's id onto the host screen's stack and asks it to refresh, so the host context must
 * be a NewProjectActListActivity. refresh swaps in a new list, while addMoredate appends to the
 * list the adapter currently holds.
 */
package com.sollazo.imanage.newproject.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.newproject.NewProjectActListActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.newproject.NewProjectActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class NewProjectActListAdapter extends BaseAdapter {

	/**
	 * This is the caller's list object, not a copy. addMoredate adds into it directly.
	 */
	private List<NewProjectActivity> activitys;
	private LayoutInflater inflater;
	private DisplayImageOptions option;
	private Context context;

	public NewProjectActListAdapter(Context context, List<NewProjectActivity> activitys) {
		this.activitys = activitys;
		this.context = context;

		// The image options are built once and shared by every row's icon load.
		option = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return activitys.size();
	}

	@Override
	public Object getItem(int position) {
		return activitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the reference, so later addMoredate calls append to this new list.
	 */
	public void refresh(List<NewProjectActivity> activitys) {
		this.activitys = activitys;
		notifyDataSetChanged();
	}

	/**
	 * Appends the next page in place and redraws. An empty page just triggers a redraw.
	 */
	public void addMoredate(List<NewProjectActivity> activitys) {
		this.activitys.addAll(activitys);
		notifyDataSetChanged();
	}

	/**
	 * Uses the holder pattern: a row is inflated and its views looked up only when no recycled
	 * view is given. Every section below sets visibility on both branches, because a recycled row
	 * may still carry the state of whichever item it showed last.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Compnent compnent;
		if (convertView == null) {

			compnent = new Compnent();
			convertView = inflater.inflate(R.layout.newproject_act_list_item, null);
			compnent.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			compnent.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
			compnent.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			compnent.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			compnent.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			compnent.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			compnent.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			compnent.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			compnent.tv7 = (TextView) convertView.findViewById(R.id.tv7);
			compnent.tv8 = (TextView) convertView.findViewById(R.id.tv8);
			compnent.gv = (GridView) convertView.findViewById(R.id.gv);
			compnent.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			compnent.ll3 = (LinearLayout) convertView.findViewById(R.id.ll3);
			compnent.ll4 = (LinearLayout) convertView.findViewById(R.id.ll4);
			compnent.ll5 = (LinearLayout) convertView.findViewById(R.id.ll5);
			compnent.ll6 = (LinearLayout) convertView.findViewById(R.id.ll6);
			compnent.ll7 = (LinearLayout) convertView.findViewById(R.id.ll7);
			compnent.ll8 = (LinearLayout) convertView.findViewById(R.id.ll8);

			convertView.setTag(compnent);
		} else {
			compnent = (Compnent) convertView.getTag();
		}

		/** id 和 图标 类型 *************************************************************************************/
		if (activitys.get(position).getProductLifeCycleModel().equals("AgileSprint")) {
			// AgileSprint items load their iteration image from the server base address plus the
			// item's relative path. Other models get the fixed punch-in drawable.
			ImageLoaderUtil.getInstance().getImageLoader().displayImage(MainApplication.getInstance().getApiUrlBaseIp() + activitys.get(position).getIterationImage(), compnent.iv1, option);
			if (activitys.get(position).isStoryPointShowable()) {
				compnent.ll5.setVisibility(View.VISIBLE);
			} else {
				compnent.ll5.setVisibility(View.GONE);
			}
		} else {
			compnent.iv1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_grid_punch_in));
			compnent.ll5.setVisibility(View.GONE);
		}
		// The drill-down arrow is re-decoded for every bind. Whether it shows is decided later by
		// the leaf flag.
		compnent.iv2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.newproject_list));

		/** 活动名称 **************************************************************************************/
		compnent.tv1.setText(StringUtil.isEmpty(activitys.get(position).getActivityName()) ? "-" : activitys.get(position).getActivityName());

		/** 活动编号 *****************************************************************************************/
		if (StringUtil.isEmpty(activitys.get(position).getActivityNo())) {
			compnent.ll2.setVisibility(View.GONE);
		} else {
			compnent.ll2.setVisibility(View.VISIBLE);
			compnent.tv2.setText(StringUtil.isEmpty(activitys.get(position).getActivityNo()) ? "-" : activitys.get(position).getActivityNo());
		}

		/** 计划进行时间 ********************************************************************************/

		if (StringUtil.isEmpty(activitys.get(position).getPlanStartDate()) || StringUtil.isEmpty(activitys.get(position).getPlanEndDate())) {
			compnent.ll3.setVisibility(View.GONE);
		} else {
			compnent.ll3.setVisibility(View.VISIBLE);
			String date = StringUtil.isEmpty(activitys.get(position).getPlanStartDate()) ? "-" : DateUtil.getSystemFromatString(activitys.get(position).getPlanStartDate(), true) + " ~ "
					+ (StringUtil.isEmpty(activitys.get(position).getPlanEndDate()) ? "-" : DateUtil.getSystemFromatString(activitys.get(position).getPlanEndDate(), true));
			compnent.tv3.setText(date);
		}

		/** 持续天数 ********************************************************************************/
		if (StringUtil.isEmpty(activitys.get(position).getDuration())) {
			compnent.ll4.setVisibility(View.GONE);
		} else {
			compnent.ll4.setVisibility(View.VISIBLE);
			compnent.tv4.setText(activitys.get(position).getDuration());
		}
		
		/** Story Point ********************************************************************************/
		compnent.ll5.setVisibility(View.GONE);

		/** 前置活动 ********************************************************************************/
		if (StringUtil.isEmpty(activitys.get(position).getPreActivity())) {
			compnent.ll6.setVisibility(View.GONE);
		} else {
			compnent.ll6.setVisibility(View.VISIBLE);
			compnent.tv6.setText(StringUtil.isEmpty(activitys.get(position).getPreActivity()) ? "-" : activitys.get(position).getPreActivity());
		}

		/** 完成百分比 ********************************************************************************/
		if (StringUtil.isEmpty(activitys.get(position).getWorkComplete())) {
			compnent.ll7.setVisibility(View.GONE);
		} else {
			compnent.ll7.setVisibility(View.VISIBLE);
			compnent.tv7.setText(StringUtil.isEmpty(activitys.get(position).getWorkComplete()) ? "-" : activitys.get(position).getWorkComplete() + " %");
		}

		/** 状态 ********************************************************************************/
		if (StringUtil.isEmpty(activitys.get(position).getDisplayStatus())) {
			compnent.ll8.setVisibility(View.GONE);
		} else {
			compnent.ll8.setVisibility(View.VISIBLE);
			compnent.tv8.setText(StringUtil.isEmpty(activitys.get(position).getDisplayStatus()) ? "-" : activitys.get(position).getDisplayStatus());
			// 根据状态设置颜色
			if (!StringUtil.isEmpty(activitys.get(position).getDisplayStatus())) {
				// Overdue is tested before finished, so a status text containing both words gets
				// the overdue colour. Anything matching neither falls back to cor3. Matching uses
				// contains against localized strings, so the status must include the resource
				// text.
				if (activitys.get(position).getDisplayStatus().contains(context.getResources().getString(R.string.activity_status_overdue))) {
					compnent.tv8.setTextColor(context.getResources().getColor(R.color.cor20));
				} else if (activitys.get(position).getDisplayStatus().contains(context.getResources().getString(R.string.activity_status_finished))) {
					compnent.tv8.setTextColor(context.getResources().getColor(R.color.cor24));
				} else {
					compnent.tv8.setTextColor(context.getResources().getColor(R.color.cor3));
				}
			}
		}

		// 根据是否是最下级 设置隐藏iv2
		if (StringUtil.toBoolean(activitys.get(position).getIsLeafJob(), false)) {
			compnent.iv2.setVisibility(View.GONE);
		} else {
			compnent.iv2.setVisibility(View.VISIBLE);
		}
		/** list条跳转 ****************************************************************************************************/
		// 如果不是最下级 点击图标进入下一级
		compnent.iv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click looks up the item through the host's own _activityListAdapter at the
				// captured position, then pushes its activity id and calls onRefresh so the host
				// reloads one level deeper.
				if (context != null) {
					NewProjectActListActivity context2 = (NewProjectActListActivity) context;
					NewProjectActivity newActivity = (NewProjectActivity) context2._activityListAdapter.getItem(position);
					newActivity.getActivityId();
					context2.stack.push(newActivity.getActivityId());
					context2.onRefresh();
				}
			}
		});

		/** gridview显示 ************************************************************************************************/
		int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_37);
		int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
		NewProjectGridViewAdapter adapter = new NewProjectGridViewAdapter(context, activitys.get(position).getActivityManagersImage(),
				activitys.get(position).getActivityManagers());
		compnent.gv.setAdapter(adapter);
		// The grid is sized to fit exactly one row: with 3 managers it is 3 × (dp_37 column +
		// dp_10 spacing) wide. Combined with NO_STRETCH and numColumns equal to the count, each
		// avatar keeps its fixed width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * adapter.getCount() + space * adapter.getCount(), LinearLayout.LayoutParams.FILL_PARENT);
		compnent.gv.setGravity(Gravity.CENTER_VERTICAL);
		compnent.gv.setLayoutParams(params);// 设置gridview的大小
		compnent.gv.setColumnWidth(width);// 设置gv的列宽,视情况定；
		compnent.gv.setHorizontalSpacing(space);// 列间距大小
		compnent.gv.setStretchMode(GridView.NO_STRETCH);
		compnent.gv.setNumColumns(adapter.getCount());
		compnent.gv.setHorizontalScrollBarEnabled(false);
		compnent.gv.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉点击背景

		return convertView;
	}

	/**
	 * A holder cached in the row's tag, so findViewById runs only when a row is first inflated.
	 */
	class Compnent {

		private LinearLayout ll2;
		private LinearLayout ll3;
		private LinearLayout ll4;
		private LinearLayout ll5;
		private LinearLayout ll6;
		private LinearLayout ll7;
		private LinearLayout ll8;

		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private TextView tv5;
		private TextView tv6;
		private TextView tv7;
		private TextView tv8;

		private ImageView iv1;
		private ImageView iv2;

		private GridView gv;
	}
}

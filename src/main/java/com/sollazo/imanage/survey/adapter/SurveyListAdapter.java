/*
 * Renders survey records as list rows, one per record. getView reuses or inflates the row layout,
 * fills the name, description, end time and survey id, and toggles the unread icon. It also asks
 * the shared ImageLoader to fetch the logo. The busy flag set through setMbusy is read on every
 * getView call, so a change applies to the rows bound after it.
 */
package com.sollazo.imanage.survey.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.survey.SurveyRecord;

import java.util.List;

/**
 *   @FileName :com.sollazo.imanage.survey.adapter.SurveyListAdapter.java  
 *   @Description: 调研适配器
 */
public class SurveyListAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context _context;

	/** 视图容器 **/
	private LayoutInflater _listContainer;
	/** 自定义项视图源 **/
	private int _itemViewResource;
	/** 适配器的数据源 **/
	private List<SurveyRecord> _listItems;

	/**
	 * Passed as the last argument of every DisplayImage call; false until setMbusy changes it.
	 */
	private boolean _mbusy = false;
	private ImageLoader _imageloader;

	/**
	 * The list is kept by reference, so the row count and contents follow later changes to that
	 * same list; one ImageLoader is created per adapter.
	 */
	public SurveyListAdapter(Context context, List<SurveyRecord> listItems, int itemViewResource) {
		this._context = context;
		this._listContainer = LayoutInflater.from(context);
		this._itemViewResource = itemViewResource;
		this._listItems = listItems;
		this._imageloader = new ImageLoader(context);
	}

	public void setMbusy(boolean mbusy) {
		this._mbusy = mbusy;
	}

	@Override
	public int getCount() {
		return _listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so a new row is built only when the list has no recycled
			// view to hand back.
			convertView = _listContainer.inflate(_itemViewResource, null);
		}
		SurveyRecord vo = _listItems.get(position);
		// 调研名称
		TextView surveyName = (TextView) convertView.findViewById(R.id.survey_name);
		surveyName.setText(vo.getSurveyName());
		// 调研LOGO
		ImageView surveyLogo = (ImageView) convertView.findViewById(R.id.survey_img);
		// A null or empty image path skips the loader entirely and clears the logo a recycled row
		// showed before.
		if (vo.getImgUrl() != null && !"".equals(vo.getImgUrl())) {
			if (!_mbusy) {
				Log.d("####Load Img false####", vo.getImgUrl());
				// The full image address is the API base address plus the record's relative path.
				// Both branches build the same address and differ only in passing the busy flag.
				_imageloader.DisplayImage((MainApplication.getInstance().getApiUrlBaseIp() + vo.getImgUrl()), surveyLogo, false);
			} else {
				Log.d("####Load Img false####", vo.getImgUrl());
				_imageloader.DisplayImage((MainApplication.getInstance().getApiUrlBaseIp() + vo.getImgUrl()), surveyLogo, true);
			}
		} else {
			surveyLogo.setImageDrawable(null);
		}

		// 未读
		ImageView newRecord = (ImageView) convertView.findViewById(R.id.new_icon);
		// parseBoolean is true only for "true" in any case: "TRUE" hides the new icon, while "1",
		// "yes" or null leave it visible.
		if (Boolean.parseBoolean(vo.getIsRead())) {
			newRecord.setVisibility(View.INVISIBLE);
		} else {
			newRecord.setVisibility(View.VISIBLE);
		}
		// 描述
		TextView description = (TextView) convertView.findViewById(R.id.description);
		description.setText(vo.getDescrption());
		// 结束日期
		TextView endDate = (TextView) convertView.findViewById(R.id.complaint_date);
		endDate.setText(vo.getEndTime());
		// 调研ID
		TextView recordId = (TextView) convertView.findViewById(R.id.recordId);
		// The survey id is written into the row's own view alongside the displayed fields.
		recordId.setText(vo.getSurveyId());
		return convertView;
	}
}

/*
 * Binds ActivityListRecord items to recycled list rows in one of two modes fixed at construction.
 * With _isShowPhoto the row shows a remote picture loaded through ImageLoader and a take-photo
 * button; otherwise it shows a static list icon. Tapping the take-photo button hands the row's
 * record to the ITakePhotoBackListener, and tapping the picture opens PunchInListActivity for that
 * record. refresh swaps in a new list and redraws.
 */
package com.sollazo.imanage.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.PunchInListActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.activity.ActivityListRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Activity List Adapter
 */
public class ActivityListAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getView, so it must be non-null.
     */
    private List<ActivityListRecord> _list;
    private LayoutInflater _inflater;
    private IconHelper _iconHelper;
    private Context _context;
    private boolean _isShowPhoto;
    private ITakePhotoBackListener _takePhotoBackListener;
    private ImageLoader _imageloader;
    private DisplayImageOptions _option;

    public ActivityListAdapter(Context context, boolean isShowPhoto, List<ActivityListRecord> list,
            ITakePhotoBackListener takePhotoBackListener, ImageLoader imageloader, DisplayImageOptions option) {
        _context = context;
        _isShowPhoto = isShowPhoto;
        _list = list;
        _inflater = LayoutInflater.from(context);
        _iconHelper = IconHelper.getInstance(context);
        _imageloader = imageloader;
        _option = option;
        _takePhotoBackListener = takePhotoBackListener;
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public Object getItem(int position) {
        return _list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order and change after refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up only when a row is first inflated, then reused through the
        // row's tag.
        if (convertView == null) {
            convertView = _inflater.inflate(R.layout.activity_list_item_layout, null);
            vh = new ViewHolder();
            vh._pictureIV = (ImageView) convertView.findViewById(R.id.id_iv_pic);
            vh._iconIV = (ImageView) convertView.findViewById(R.id.id_riv_icon);
            vh._takePhotoIV = (ImageView) convertView.findViewById(R.id.id_iv_takephoto);
            vh._nameTV = (TextView) convertView.findViewById(R.id.id_tv_name);
            vh._personTV = (TextView) convertView.findViewById(R.id.id_tv_person);
            vh._dateTV = (TextView) convertView.findViewById(R.id.id_tv_plandate);
            vh._statusTV = (TextView) convertView.findViewById(R.id.id_tv_status);
            vh._durationTV = (TextView) convertView.findViewById(R.id.id_tv_duration);
            vh._projectTV = (TextView) convertView.findViewById(R.id.id_tv_project);
            vh._workCompleteTV = (TextView) convertView.findViewById(R.id.id_tv_workcomplete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Reapplied on every bind because a recycled row may have been drawn for another position.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);
        final ActivityListRecord record = _list.get(position);
        vh._nameTV.setText(StringUtil.filterNULL(record.getActivityName()));
        vh._personTV.setText(StringUtil.filterNULL(record.getResponsiblePerson()));
        vh._dateTV.setText(DateUtil.getSystemFromatString(record.getPlanEndDate(), true));
        vh._durationTV.setText(StringUtil.filterNULL(record.getDurationStr()));
        vh._projectTV.setText(StringUtil.filterNULL(record.getRootName()));
        // The percent sign is added even when the value is empty.
        vh._workCompleteTV.setText(StringUtil.filterNULL(record.getWorkComplete()) + " %");
        // Not passed through filterNULL, so it must be non-null for the contains checks below.
        String statusName = record.getDisplayStatus();
        vh._statusTV.setText(statusName);
        // The color is chosen by substring match against resource strings; overdue is tested
        // first, so a status containing both words gets the overdue color.
        if (statusName.contains(_context.getResources().getString(R.string.activity_status_overdue))){
        	vh._statusTV.setTextColor(_context.getResources().getColor(R.color.cor20));
        } else if (statusName.contains(_context.getResources().getString(R.string.activity_status_finished))) {
        	vh._statusTV.setTextColor(_context.getResources().getColor(R.color.cor43));
        } else {
        	vh._statusTV.setTextColor(_context.getResources().getColor(R.color.cor3));
        }
        
        // Photo mode shows the picture and take-photo button and hides the icon; the other mode
        // does the reverse.
        vh._pictureIV.setVisibility(_isShowPhoto ? View.VISIBLE : View.GONE);
        vh._takePhotoIV.setVisibility(_isShowPhoto ? View.VISIBLE : View.GONE);
        vh._iconIV.setVisibility(_isShowPhoto ? View.GONE : View.VISIBLE);

        if (_isShowPhoto) {
            // Listeners are replaced on each bind so they capture this position's record, not one
            // left over from a recycled row.
            vh._takePhotoIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (_takePhotoBackListener != null) {
                        _takePhotoBackListener.takePhotoBack(record);
                    }
                }
            });

            vh._pictureIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	Intent tmpIntent = new Intent(_context, PunchInListActivity.class); 
                	Bundle bundle = new Bundle();
                	// "recordId" and "titleName" are the keys the opened activity receives.
                	bundle.putString("recordId", record.getActivityId());
                	bundle.putString("titleName", record.getActivityName());
                	tmpIntent.putExtras(bundle);
                	_context.startActivity(tmpIntent);
                }
            });
            // The URL is the application's API base joined directly to the record's link, with no
            // separator added.
            _imageloader.displayImage(MainApplication.getInstance().getApiUrlBaseIp()+record.getPicLink(), vh._pictureIV, _option);
        }else{
        	vh._iconIV.setBackgroundResource(_iconHelper.getListItemIcon("Activity"));
        }
        return convertView;
    }

    /**
     * Replaces the list reference outright instead of merging.
     */
    public void refresh(List<ActivityListRecord> list) {
        this._list = list;
        this.notifyDataSetChanged();

    }

    class ViewHolder {
        public ImageView _pictureIV;
        public ImageView _iconIV;
        public ImageView _takePhotoIV;
        public TextView _nameTV;
        public TextView _personTV;
        public TextView _dateTV;
        public TextView _statusTV;
        public TextView _durationTV;
        public TextView _projectTV;
        public TextView _workCompleteTV;
    }

    /**
     * take photo listener
     */
    public interface ITakePhotoBackListener {
        /**
         * Called with the tapped row's record when its take-photo button is pressed in photo mode.
         */
        public void takePhotoBack(ActivityListRecord record);
    }
}

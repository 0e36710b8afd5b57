/*
 * Binds a list of comment records to list rows that show the creator's avatar, name, formatted
 * creation time and comment text. The constructor and refresh both turn a null list into an empty
 * one, so the count is never read from null. refresh swaps in a new list, while addMoredate
 * appends to whichever list is current, and both tell the list view to redraw. Rows are recycled
 * through a ViewHolder kept in each row's tag, so the child views are looked up only once per
 * inflated row.
 */
package com.sollazo.imanage.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.comment.CommentListRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonCommentListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: after refresh the adapter and the caller share this list
     * object, so addMoredate also grows the caller's list.
     */
    private List<CommentListRecord> _list;
    private LayoutInflater _inflater;
	private Context _context;
	private ImageLoader _imageLoader;
	private DisplayImageOptions _option;

    /**
     * 评论列表
     *
     * @param context 上下文
     * @param list 评论数据，可为 null
     */
    public CommonCommentListAdapter(Context context, List<CommentListRecord> list) {
		this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._list = (list == null ? new ArrayList<CommentListRecord>() : list);
		// The loader and display options are built once per adapter and reused for every row's
		// avatar; the options are built with the no-user icon drawable.
		_imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
		_option =ImageLoaderUtil.getInstance().getOptioin(true,true,R.drawable.user_nouser_icon,R.drawable.user_nouser_icon,0,0);
    }

    @Override
    public int getCount() {
        return this._list.size();
    }

    @Override
    public Object getItem(int position) {
        return this._list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id refers to a different record after a
        // refresh or reorder.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.common_comment_list_item_layout, null);
			holder.userIV = (ImageView) convertView.findViewById(R.id.leftimageview);
			holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeTV = (TextView) convertView.findViewById(R.id.tv_time);
			holder.commentTV = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		// Runs on every bind, not only on inflate, because a recycled row still carries the
		// background set for its previous position.
		ViewUtil.setBackgroundColor4List(_context,position,convertView);
		CommentListRecord record = _list.get(position);
		holder.nameTV.setText(StringUtil.filterNULL(record.getCreator()));
		holder.timeTV.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getCreateDate()),true,true));
		holder.commentTV.setText(StringUtil.filterNULL(record.getUserComment()));
		// The avatar URL is the application's API base followed directly by the record's creator
		// path; no separator is added here.
		_imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp()+record.getCreatorUrl(), holder.userIV,_option);

        return convertView;
    }

	public void refresh(List<CommentListRecord> dataList){
		this._list = dataList == null ? new ArrayList<CommentListRecord>() : dataList;
		this.notifyDataSetChanged();
	}

	public void addMoredate(List<CommentListRecord> dataList){
		// dataList must not be null, since addAll would throw; the fragment checks this before
		// calling.
		this._list.addAll(dataList);
		this.notifyDataSetChanged();
	}

    class ViewHolder {
        TextView nameTV;
		TextView timeTV;
		TextView commentTV;
		ImageView userIV;
	}

}

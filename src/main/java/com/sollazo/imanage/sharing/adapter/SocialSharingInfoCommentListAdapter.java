/*
 * Builds the rows of a comment list for a shared post, showing each SharingCommentBean's avatar,
 * author, time and text. Each row's child views are looked up once and reused through a ViewHolder
 * kept in the view's tag. When editing is allowed, every row shows reply and delete icons. The
 * reply icon opens an input dialog through CommentFun, and both actions hand the row's comment id
 * to the CommentAndDeleteListener, which decides what happens next. refreshData swaps in a new
 * list and redraws.
 */
package com.sollazo.imanage.sharing.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.AutoLinkStyleTextView;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.sharing.CommentFun;
import com.sollazo.imanage.sharing.bean.SharingCommentBean;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SocialSharingInfoCommentListAdapter extends BaseAdapter {
    private List<SharingCommentBean> _list;
    private LayoutInflater _inflater;

    private Context _context;

    private DisplayImageOptions _options;
    private ImageLoader _imageLoader;

    private CommentAndDeleteListener _commentAndDeleteListener;

    /**
     * When false, the reply and delete icons are hidden, so rows cannot trigger any listener
     * callback.
     */
    private boolean _editAllowed;

    /**
     * Callbacks to the owner. onClickPush receives the id of the comment being replied to and the
     * typed text; onDeleteComment receives the id of the comment to remove.
     */
    public interface CommentAndDeleteListener {
        void onClickPush(String id, String content);

        void onDeleteComment(String id);
    }

    public SocialSharingInfoCommentListAdapter(Context context, boolean isEditAllowed, List<SharingCommentBean> data, CommentAndDeleteListener listener) {
        this._context = context;
        this._editAllowed = isEditAllowed;
        this._commentAndDeleteListener = listener;

        // A null list becomes an empty one, so getCount and getItem can use _list without null
        // checks.
        if (data == null) {
            _list = new ArrayList<SharingCommentBean>();
        } else {
            _list = data;
        }
        _inflater = LayoutInflater.from(context);

        // Display options and the loader are fetched once and shared by every row.
        _options = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
        _imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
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
        // The position doubles as the id, so ids follow list order rather than comment identity.
        return position;
    }

    public void refreshData(List<SharingCommentBean> data) {
        // The given list replaces the current one as is.
        _list = data;
        notifyDataSetChanged();
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        android.view.View view = null;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once. Recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            view = _inflater.inflate(R.layout.social_sharing_info_comment_list_item_layout,
                    null);

            holder._userRIV = (RoundAngleImageView) view.findViewById(R.id.riv_comment_user);
            holder._nameTV = (TextView) view.findViewById(R.id.tv_comment_name);
            holder._timeTV = (TextView) view.findViewById(R.id.tv_comment_time);
            holder._commentIV = (ImageView) view.findViewById(R.id.iv_comment);
            holder._deleteIV = (ImageView) view.findViewById(R.id.iv_delete);
            holder._contentAUTV = (AutoLinkStyleTextView) view.findViewById(R.id.autv_comment_content);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Declared final so the click listeners below capture this position's comment. The
        // listeners are set again on every bind because a recycled row may have shown another
        // comment before.
        final SharingCommentBean record = _list.get(position);

        // The avatar path is appended to the server base address from MainApplication.
        _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + record.getCommentUserImageUrl(),
                holder._userRIV,
                _options);
        holder._nameTV.setText(StringUtil.filterNULL(record.getCommentUser()));
        // If formatting yields an empty string, the raw comment time is shown instead.
        String time = DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getCommentTime()), true);
        holder._timeTV.setText(StringUtil.isEmpty(time) ? StringUtil.filterNULL(record.getCommentTime()) : time);

        holder._commentIV.setVisibility(_editAllowed ? android.view.View.VISIBLE : android.view.View.GONE);
        holder._commentIV.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                CommentFun.showInputComment(_context, new CommentFun.CommentDialogListener() {

                    @Override
                    public void onClickPublish(Dialog dialog, EditText editContent, TextView tvPush) {
                        if (_commentAndDeleteListener != null) {
                            _commentAndDeleteListener.onClickPush(record.getCommentId(), editContent.getText().toString());
                        }
                    }
                });
            }
        });
        holder._deleteIV.setVisibility(_editAllowed ? android.view.View.VISIBLE : android.view.View.GONE);
        holder._deleteIV.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                if (_commentAndDeleteListener != null) {
                    _commentAndDeleteListener.onDeleteComment(record.getCommentId());
                }
            }
        });

        // Without a reply target, only the content is shown. Otherwise a fixed reply prefix and
        // "@user" come before the content, and the "@user" part is handed to setStyleTextValue so
        // the view can style it.
        if (StringUtil.isEmpty(record.getReplyUser())) {
            holder._contentAUTV.setText(record.getCommentContent());
        } else {
            holder._contentAUTV.setText("回复" + "@" + record.getReplyUser() + ": " + record.getCommentContent());
            holder._contentAUTV.setStyleTextValue("@" + record.getReplyUser());
        }

        return view;
    }

    class ViewHolder {
        RoundAngleImageView _userRIV;
        TextView _nameTV;
        TextView _timeTV;
        ImageView _commentIV;
        ImageView _deleteIV;
        AutoLinkStyleTextView _contentAUTV;
    }
}

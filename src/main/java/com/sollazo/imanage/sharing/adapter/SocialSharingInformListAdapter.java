/*
 * Builds a draggable list of sharing notifications, each about a comment on, or a like of, a
 * shared post. Every row shows who acted and when, plus a preview of the post; tapping the preview
 * opens SocialSharingInfoActivity for that post. ItemData pairs a record with a type string. Only
 * the "CommentList" type shows the comment text and a reply icon, whose click passes the comment
 * id to ICommentListener. Every other type shows a fixed like message instead.
 */
package com.sollazo.imanage.sharing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.AutoLinkStyleTextView;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.sharing.SocialSharingInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.sharing.SocialSharingInformRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SocialSharingInformListAdapter extends BaseItemDraggableAdapter<SocialSharingInformListAdapter.ItemData, BaseViewHolder> {

    Context _context;
    /**
     * Receives reply requests. It may be null, in which case tapping the reply icon does nothing.
     */
    ICommentListener _ICommentListener;
    DisplayImageOptions _options;
    ImageLoader _imageLoader;

    public SocialSharingInformListAdapter(Context context, List<ItemData> list, ICommentListener listener) {
        super(R.layout.social_sharing_inform_list_item_layout, list);
        _context = context;
        _ICommentListener = listener;

        // Display options and the loader are fetched once and shared by every row.
        _options = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
        _imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemData data) {
        SocialSharingInformRecord record = data.getRecord();

        RoundAngleImageView rivUser = (RoundAngleImageView) helper.getView(R.id.riv_comment_user);
        TextView tvName = (TextView) helper.getView(R.id.tv_comment_name);
        TextView tvTime = (TextView) helper.getView(R.id.tv_comment_time);
        ImageView ivComment = (ImageView) helper.getView(R.id.iv_comment);
        AutoLinkStyleTextView tvCommentContent = (AutoLinkStyleTextView) helper.getView(R.id.tv_comment_content);

        RelativeLayout rlSharing = (RelativeLayout) helper.getView(R.id.rl_sharing);

        TextView tvPostUserName = (TextView) helper.getView(R.id.tv_post_user_name);
        TextView tvPostUserContent = (TextView) helper.getView(R.id.tv_post_user_content);
        ImageView ivPostImage = (ImageView) helper.getView(R.id.iv_post);

        // Avatar and post image paths are relative, so each is prefixed with the server base
        // address.
        _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + record.getCommentUserImageUrl(),
                rivUser,
                _options);
        tvName.setText(StringUtil.filterNULL(record.getCommentUser()));
        String time = DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getCommentTime()), true);
        tvTime.setText(StringUtil.isEmpty(time) ? StringUtil.filterNULL(record.getCommentTime()) : time);

        // The listener is set on every bind because a recycled row may have held another record.
        // It passes the post's share id under the "recordId" extra.
        rlSharing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, SocialSharingInfoActivity.class);
                intent.putExtra("recordId", record.getShareId());
                _context.startActivity(intent);
            }
        });

        // A post without an image shows a bundled default drawable, and nothing is loaded.
        if (StringUtil.isEmpty(record.getShareImageUrl())) {
            ivPostImage.setImageDrawable(_context.getResources().getDrawable(R.drawable.icon_sharing_inform_default));
        } else {
            _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + record.getShareImageUrl(),
                    ivPostImage,
                    _options);
        }
        tvPostUserName.setText(StringUtil.filterNULL(record.getPostUser()));
        tvPostUserContent.setText(StringUtil.filterNULL(record.getShareContent()));

        // The comparison is exact and case-sensitive, so any other type value takes the else
        // branch and is shown as a like.
        if (data.getType().equals("CommentList")) {
            if (StringUtil.isEmpty(record.getReplyUser())) {
                tvCommentContent.setText(record.getCommentContent());
            } else {
                // A reply reads as the localized reply prefix, "@", the reply user, then the
                // content, with null fields passed through filterNULL. Only the "@user" part is
                // handed over for styling.
                tvCommentContent.setText(_context.getString(R.string.social_reply) + "@" + StringUtil.filterNULL(record.getReplyUser()) + "：" + StringUtil.filterNULL(record.getCommentContent()));
                tvCommentContent.setStyleTextValue("@" + StringUtil.filterNULL(record.getReplyUser()));
            }

            ivComment.setVisibility(View.VISIBLE);
            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_ICommentListener != null) {
                        _ICommentListener.ShowCommentDialog(record.getCommentId());
                    }
                }
            });
        } else {
            // Hiding the icon and replacing the text ensures a recycled comment row leaves no
            // reply icon or old comment text visible.
            ivComment.setVisibility(View.GONE);

            tvCommentContent.setText(_context.getString(R.string.social_like_for_sharing));
        }
    }

    /**
     * Implemented by the owner to open a reply dialog for the given comment id.
     */
    public interface ICommentListener {
        void ShowCommentDialog(String id);
    }

    /**
     * Row model whose type chooses between the comment and like presentations in convert.
     */
    public static final class ItemData {

        private String _type;
        private SocialSharingInformRecord _record;

        public ItemData(String type, SocialSharingInformRecord record) {

            this._type = type;
            this._record = record;
        }

        public String getType() {
            return _type;
        }

        public void setType(String type) {
            this._type = type;
        }

        public SocialSharingInformRecord getRecord() {
            return _record;
        }

        public void setRecord(SocialSharingInformRecord record) {
            this._record = record;
        }
    }
}

/*
 * Binds each social-sharing post record into a list row showing the poster's avatar and name, the
 * formatted post time, the validity date range, a share-type badge, content capped at five lines,
 * comment and star counts, a nested picture wall, and lines of attachment and linked client,
 * strategy and project names. The picture wall's cells come from getItemDataMaxSix, which caps the
 * pictures at the wall adapter's MAXPICTURENUM and pads with blank cells so the count fills whole
 * rows of three. Clicks on the wall launch activities through the owning fragment, so their
 * results return to that fragment with REQUEST_CODE_PICTURE. Because rows are recycled, each
 * optional section is shown or hidden again on every bind.
 */
package com.sollazo.imanage.sharing.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.showphoto.CommomShowAllAttachmentPhotoWallActivity;
import com.sollazo.imanage.common.showphoto.CommonShowAttachmentPhotoActivity;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.sharing.SocialSharingInfoActivity;
import com.sollazo.imanage.sharing.bean.SharingLinkBean;
import com.sollazo.imanage.sharing.bean.SharingLinkRecord;
import com.sollazo.imanage.sharing.fragment.SocialSharingMainFragment;
import com.sollazo.imanage.sharing.manager.CustomStaggeredGridLayoutManager;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.sharing.SocialSharingRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for the main sharing list; each SocialSharingRecord becomes one item built from the
 * social_sharing_list_item_layout layout.
 */
public class SocialSharingListAdapter extends BaseQuickAdapter<SocialSharingRecord,BaseViewHolder> {

    /**
     * The owning fragment, used both for its activity as an Intent context and as the starter of
     * activities, so that onActivityResult is delivered to the fragment.
     */
    SocialSharingMainFragment _context;
    DisplayImageOptions _options;
    ImageLoader _imageLoader;

    public SocialSharingListAdapter(SocialSharingMainFragment context, List<SocialSharingRecord> dataList) {
        super(R.layout.social_sharing_list_item_layout,dataList);
        _context = context;
        // One set of display options and one loader are fetched when the adapter is built and
        // reused for the avatars of every row.
        _options = ImageLoaderUtil.getInstance().getOptioin(true, true, null,
                null, 0, 0);
        _imageLoader =  ImageLoaderUtil.getInstance().getImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, final SocialSharingRecord record) {
        RoundAngleImageView iv_user = holder.getView(R.id.iv_user);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_post_time = holder.getView(R.id.tv_post_time);
        ImageView iv_time_range = holder.getView(R.id.iv_time_range);
        final LinearLayout _timeRangeLL = holder.getView(R.id.ll_time_popup);
        TextView tv_time_range = holder.getView(R.id.tv_time_range);
        TextView tv_time_disappeared = holder.getView(R.id.tv_time_disappeared);
        LinearLayout ll_type = holder.getView(R.id.ll_type);
        ImageView iv_type = holder.getView(R.id.iv_type);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_content = holder.getView(R.id.tv_content);
        RecyclerView rv_picture = holder.getView(R.id.rv_picture);
        TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
        TextView tv_stars_num = holder.getView(R.id.tv_stars_num);
        ImageView iv_stars = holder.getView(R.id.iv_stars);
        LinearLayout ll_link_client = holder.getView(R.id.ll_link_client);
        TextView tv_content_client = holder.getView(R.id.tv_content_client);
        LinearLayout ll_link_strategy = holder.getView(R.id.ll_link_strategy);
        TextView tv_content_strategy = holder.getView(R.id.tv_content_strategy);
        LinearLayout ll_link_project = holder.getView(R.id.ll_link_project);
        TextView tv_content_project = holder.getView(R.id.tv_content_project);
        LinearLayout ll_link_attanment = holder.getView(R.id.ll_link_attachment);
        TextView tv_content_attanment = holder.getView(R.id.tv_content_attachment);

        // The avatar URL is the application's base address plus the record's relative image path;
        // the image loads asynchronously into the recycled view.
        _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp()+record.getPostUserImageUrl(), iv_user, _options);
        tv_user_name.setText(StringUtil.filterNULL(record.getPostUser()));
        tv_content.setText(StringUtil.filterNULL(record.getShareContent()));
        tv_content.setMaxLines(5);
        tv_comment_num.setText(StringUtil.filterNULL(record.getCommentNum()));
        tv_stars_num.setText(StringUtil.filterNULL(record.getStarsNum()));
        // The star flag is parsed with false as the fallback, so the lit icon appears only when
        // the record's flag converts to true.
        iv_stars.setBackgroundResource(StringUtil.toBoolean(record.getIsStars(),false)?R.drawable.icon_sharing_stars_light:R.drawable.icon_sharing_stars);
        //posttime
        String postTimeStr = DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getPostTime()),true);
        // If formatting produces an empty string, the raw post time text is shown instead, so the
        // field is never blank while the record has a time.
        tv_post_time.setText(StringUtil.isEmpty(postTimeStr)?StringUtil.filterNULL(record.getPostTime()):postTimeStr);
        //set time range
        String startTimStr = DateUtil.getSystemFromatString(record.getStartDate(),true);
        String endTimeStr = DateUtil.getSystemFromatString(record.getEndDate(),true);
        // Start and end dates are formatted the same way and joined with " ~ " into the text of
        // the popup that the time-range icon reveals.
        tv_time_range.setText(startTimStr+ " ~ "+endTimeStr);
        tv_time_disappeared.setVisibility(StringUtil.toBoolean(record.getIsDisappeared(),false)? View.VISIBLE : View.GONE);
        //show time range icon
        iv_time_range.setVisibility(StringUtil.toBoolean(record.getIsShowTimeRange(), false)? View.VISIBLE : View.GONE);
        // Each click shows the popup and schedules its own hide 3000 ms later on a new Handler for
        // the clicking thread, so every click gets its own timer.
        iv_time_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _timeRangeLL.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _timeRangeLL.setVisibility(View.GONE);
                    }
                },3000);
            }
        });
        ll_type.setVisibility(StringUtil.toBoolean(record.getIsShowShareType(), false)? View.VISIBLE : View.GONE);
        String shareType = StringUtil.filterNULL(record.getShareType());
        // Only the exact, case-sensitive values Public, Friend and Group set a label and icon.
        if(shareType.equals("Public")){
            tv_type.setText(R.string.social_type_public);
            iv_type.setBackgroundResource(R.drawable.icon_sharing_type_public);
        }else if(shareType.equals("Friend")){
            tv_type.setText(R.string.social_type_friend);
            iv_type.setBackgroundResource(R.drawable.icon_sharing_type_friend);
        }else if(shareType.equals("Group")){
            // Group posts show the team's name rather than a fixed string resource.
            tv_type.setText(StringUtil.filterNULL(record.getShareTeamName()));
            iv_type.setBackgroundResource(R.drawable.icon_sharing_type_team);
        }
        //set picture
        if(record.getPictures() != null && record.getPictures().size() > 0){
            rv_picture.setVisibility(View.VISIBLE);
            // A new wall adapter and layout manager are created on every bind, so the wall always
            // reflects the current record rather than a recycled one.
            final SocialSharingListPictureWallAdapter pictureWallAdapter = new SocialSharingListPictureWallAdapter(getItemDataMaxSix(record.getPictures()));
            // Three columns laid out vertically; with vertical scrolling and nested scrolling
            // turned off, the wall does not scroll on its own inside the outer list.
            CustomStaggeredGridLayoutManager manager = new CustomStaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
            manager.setVerticallyScrollEnabled(false);
            rv_picture.setNestedScrollingEnabled(false);
            rv_picture.setLayoutManager(manager);
            rv_picture.setAdapter(pictureWallAdapter);
            pictureWallAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SocialSharingListPictureWallAdapter.ItemData data = (SocialSharingListPictureWallAdapter.ItemData)adapter.getData().get(position);
                    // Padding cells carry no picture, so tapping one opens the post's detail page
                    // using the share id.
                    if(data.isFillTheBlank()){
                        Intent infoIntent = new Intent(_context.getActivity(),SocialSharingInfoActivity.class);
                        infoIntent.putExtra("recordId",record.getShareId());
                        _context.startActivity(infoIntent);
                    }else{
                        // Position 5 is the sixth cell, which the wall adapter darkens when it
                        // holds a real picture; it opens a wall of all pictures, not only the six
                        // shown. For example, a post with 9 pictures shows 6, and tapping the
                        // sixth shows all 9.
                        if(position == 5){ //显示全部图片
                            Intent showIntent = new Intent(_context.getActivity(), CommomShowAllAttachmentPhotoWallActivity.class);
                            List<Attachment> attachments = record.getPictures();
                            showIntent.putExtra("Attachments", (Serializable) attachments);
                            _context.startActivityForResult(showIntent, SocialSharingMainFragment.REQUEST_CODE_PICTURE);
                        }else{
                            // Real cells 0 to 4 map in order to the first pictures of the list, so
                            // the tapped position is also the index of the picture to open in the
                            // single-photo viewer.
                            Intent showIntent = new Intent(_context.getActivity(), CommonShowAttachmentPhotoActivity.class);
                            List<Attachment> attachments = record.getPictures();
                            showIntent.putExtra("Attachments", (Serializable) attachments);
                            showIntent.putExtra("currentItem", position);
                            _context.startActivityForResult(showIntent, SocialSharingMainFragment.REQUEST_CODE_PICTURE);
                        }
                    }
                }
            });
        }else{
            rv_picture.setVisibility(View.GONE);
        }

        //attachments
        List<Attachment> attachments = record.getAttachments();
        // Hidden first so that a recycled row whose record has no attachment list does not keep
        // the previous row's visibility.
        ll_link_attanment.setVisibility(View.GONE);
        if(attachments != null) {
            ll_link_attanment.setVisibility(attachments.size() > 0 ? View.VISIBLE : View.GONE);
            // Names are joined with two spaces and no trailing separator; for example, "a.doc" and
            // "b.pdf" become "a.doc  b.pdf". A missing name adds an empty entry.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (i == attachments.size() - 1)
                    sb.append(StringUtil.filterNULL(attachment.getAttachmentName()));
                else
                    sb.append(StringUtil.filterNULL(attachment.getAttachmentName()) + "  ");
            }
            tv_content_attanment.setText(sb.toString());
        }
        //link
        List<SharingLinkRecord> linkRecords = record.getLinkRecords();
        // All three link sections start hidden, and only sections with at least one link are shown
        // again below.
        ll_link_client.setVisibility(View.GONE);
        ll_link_strategy.setVisibility(View.GONE);
        ll_link_project.setVisibility(View.GONE);
        List<SharingLinkBean> clientLinks = null;
        List<SharingLinkBean> strategyLinks = null;
        List<SharingLinkBean> projectLinks = null;
        if(linkRecords != null){
            // Each record is sorted into a bucket by its link type; if two records share a type,
            // the later one replaces the earlier. Other types are ignored.
            for (int i = 0; i < linkRecords.size(); i++) {
                SharingLinkRecord linkRecord = linkRecords.get(i);
                String linkType = linkRecord.getLinkType();
                if(linkType.equals("Client")){
                    clientLinks = linkRecord.getLinks();
                }else if(linkType.equals("Strategy")){
                    strategyLinks = linkRecord.getLinks();
                }else if(linkType.equals("Project")){
                    projectLinks = linkRecord.getLinks();
                }
            }
            //client
            if(clientLinks != null && clientLinks.size() > 0) {
                ll_link_client.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < clientLinks.size(); i++) {
                    SharingLinkBean linkBean = clientLinks.get(i);
                    if (i == clientLinks.size() - 1)
                        sb.append(StringUtil.filterNULL(linkBean.getName()));
                    else
                        sb.append(StringUtil.filterNULL(linkBean.getName()) + "  ");
                }
                tv_content_client.setText(sb.toString());
            }
            //strategy
            if(strategyLinks != null && strategyLinks.size() > 0) {
                ll_link_strategy.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < strategyLinks.size(); i++) {
                    SharingLinkBean linkBean = strategyLinks.get(i);
                    if (i == strategyLinks.size() - 1)
                        sb.append(StringUtil.filterNULL(linkBean.getName()));
                    else
                        sb.append(StringUtil.filterNULL(linkBean.getName()) + "  ");
                }
                tv_content_strategy.setText(sb.toString());
            }
            //project
            if(projectLinks != null && projectLinks.size() > 0) {
                ll_link_project.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < projectLinks.size(); i++) {
                    SharingLinkBean linkBean = projectLinks.get(i);
                    if (i == projectLinks.size() - 1)
                        sb.append(StringUtil.filterNULL(linkBean.getName()));
                    else
                        sb.append(StringUtil.filterNULL(linkBean.getName()) + "  ");
                }
                tv_content_project.setText(sb.toString());
            }
        }
    }

    /**
     * Builds the wall's cells: up to MAXPICTURENUM real pictures in their original order, then
     * blank cells so the count is a multiple of three. For example, 1 picture gives 3 cells, 2
     * gives 3, 4 gives 6, and 5 gives 6; 3 and 6 stay unchanged, and 8 pictures are cut to 6. A
     * null or empty list gives an empty list.
     */
    private List<SocialSharingListPictureWallAdapter.ItemData> getItemDataMaxSix(List<Attachment> pictures) {
        if(pictures == null || pictures.size() == 0)
            return new ArrayList<SocialSharingListPictureWallAdapter.ItemData>();
        List<SocialSharingListPictureWallAdapter.ItemData> picDataList = new ArrayList<>();
        // The smaller of the picture count and the cap.
        int maxLength = pictures.size() > SocialSharingListPictureWallAdapter.MAXPICTURENUM?SocialSharingListPictureWallAdapter.MAXPICTURENUM:pictures.size();
        for (int i = 0; i < maxLength; i++) {
            Attachment ti = pictures.get(i);
            picDataList.add(new SocialSharingListPictureWallAdapter.ItemData(ti,false));
        }
        // Pads to the next multiple of three; each blank cell carries a new empty Attachment
        // instead of null.
        switch (picDataList.size()){
            case 1:
            case 4:
                picDataList.add(new SocialSharingListPictureWallAdapter.ItemData(new Attachment(),true));
                picDataList.add(new SocialSharingListPictureWallAdapter.ItemData(new Attachment(),true));
                break;
            case 2:
            case 5:
                picDataList.add(new SocialSharingListPictureWallAdapter.ItemData(new Attachment(),true));
                break;
            default: break;
        }
        return picDataList;
    }
}

/*
 * Renders the cells of the picture wall nested in each sharing-list row. Each ItemData is either a
 * real attachment, loaded from the base address plus its download link, or a blank padding cell
 * painted in a plain colour. The cell at adapter position 5 gets a shadow overlay when it holds a
 * real picture, marking the last visible picture; SocialSharingListAdapter checks the same
 * position to open the full photo wall.
 */
package com.sollazo.imanage.sharing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 社交分享首页 图片墙 adapter
 */
public class SocialSharingListPictureWallAdapter extends BaseQuickAdapter<SocialSharingListPictureWallAdapter.ItemData,BaseViewHolder> {
    /**
     * Maximum number of real pictures one wall shows; getItemDataMaxSix in
     * SocialSharingListAdapter both truncates to it and pads up to it.
     */
    public static final int MAXPICTURENUM = 6;

    DisplayImageOptions _options;
    ImageLoader _imageLoader;

    public SocialSharingListPictureWallAdapter(List<ItemData> dataList) {
        this(R.layout.social_sharing_post_picture_item_layout,dataList);
    }

    public SocialSharingListPictureWallAdapter(int layoutResId, List<ItemData> dataList) {
        super(layoutResId, dataList);
        // Loader and options are fetched after the superclass constructor, before any cell can be
        // bound.
        initData();
    }

    private void initData() {
        _options = ImageLoaderUtil.getInstance().getOptioin(true, true, null,
                null, 0, 0);
        _imageLoader =  ImageLoaderUtil.getInstance().getImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, SocialSharingListPictureWallAdapter.ItemData data) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        if(data.isFillTheBlank()) {
            // A blank cell only gets a background colour; no image request is made for it.
            iv_image.setBackgroundResource(R.color.cor1);
        }else{
            _imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp()+data.getAttachment().getDownloadLink(), (ImageView) holder.getView(R.id.iv_image), _options);
        }
        // The shadow is set or cleared on every bind because views are recycled; a padding cell at
        // position 5, as with 4 or 5 pictures padded to 6, never gets it.
        if(holder.getAdapterPosition() == 5 && !data.isFillTheBlank()){ //第6张图片 灰色蒙板的处理
            holder.getView(R.id.tv_shadow).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_shadow).setVisibility(View.GONE);
        }
    }

    /**
     * 数据类
     */
    public static final class ItemData{
        private Attachment _attachment;
        private boolean _isFillTheBlank; //是否为填充图片  补齐每行3张时生成

        public ItemData(Attachment attachment , boolean isFillTheBlank){
            _attachment = attachment;
            _isFillTheBlank = isFillTheBlank;
        }

        public Attachment getAttachment() {
            return _attachment;
        }

        public void setAttachment(Attachment attachment) {
            _attachment = attachment;
        }

        public boolean isFillTheBlank() {
            return _isFillTheBlank;
        }

        public void setFillTheBlank(boolean fillTheBlank) {
            _isFillTheBlank = fillTheBlank;
        }
    }
}

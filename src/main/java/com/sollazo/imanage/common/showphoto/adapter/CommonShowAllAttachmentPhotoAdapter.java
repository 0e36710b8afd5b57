/*
 * Grid adapter that fills each cell's image view with that row's attachment photo. The image
 * options and loader are fetched once at construction and reused for every cell. The one-argument
 * constructor supplies the default cell layout.
 */
package com.sollazo.imanage.common.showphoto.adapter;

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

public class CommonShowAllAttachmentPhotoAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {
	DisplayImageOptions _options;
	ImageLoader _imageLoader;

	public CommonShowAllAttachmentPhotoAdapter(List<Attachment> data) {
	
		this(R.layout.commom_attachment_photo_item_layout, data);
	}

	/**
	 * A custom layout may be passed here, but it must contain an ImageView with id iv_image.
	 */
	public CommonShowAllAttachmentPhotoAdapter(int layoutResId, List<Attachment> data) {
		super(layoutResId, data);
		initData();
	}

	private void initData() {
		_options =  ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
		 _imageLoader =   ImageLoaderUtil.getInstance().getImageLoader();
	}

	@Override
	protected void convert(BaseViewHolder helper, Attachment item) {
		// 加载图片
		if (item.getDownloadLink() == null) {
			_imageLoader.displayImage(null, (ImageView) helper.getView(R.id.iv_image), _options);
		} else if (item.getDownloadLink().endsWith(item.getFileName())) {
			_imageLoader.displayImage("file:///"+item.getDownloadLink(), (ImageView) helper.getView(R.id.iv_image), _options);
		}else {
			_imageLoader.displayImage( MainApplication.getInstance().getApiUrlBaseIp()+item.getDownloadLink(), (ImageView) helper.getView(R.id.iv_image), _options);
		}
	}
}

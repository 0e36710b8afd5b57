/*
 * Pager adapter that turns each pre-inflated page view into a zoomable photo of the attachment at
 * the same position. Views and attachments are paired by index, so both lists must be the same
 * length. Images load through the shared loader, using options built once in the constructor.
 */
package com.sollazo.imanage.common.showphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.TouchImageView;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommomShowAttachmentViewPagerAdapter extends PagerAdapter {
	private List<View> _views;
	private List<Attachment> _attachments;
	DisplayImageOptions _options;
	ImageLoader _imageLoader;
	DownloadUtil _downloadUtil;
	private Context _context ;

	public CommomShowAttachmentViewPagerAdapter(Context context, List<View> views, List<Attachment> attachments) {
		super();
		_views = views;
		_attachments = attachments;
		this._context=context;
		_downloadUtil = new DownloadUtil(context);
		// The options are built once here and reused for every page.
		_options =ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
		_imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
	}
	@Override
	public int getCount() {
		// The page count follows the view list, not the attachment list.
		return _views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the stored view for this position; the view stays in _views and is added again
		// if the page returns.
		container.removeView(_views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = _views.get(position);
		Attachment attachment = _attachments.get(position);
		TouchImageView imageView=(TouchImageView)view.findViewById(R.id.iv_content);
		// Tapping the photo finishes the host, so the context passed to the constructor must be an
		// Activity.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity)_context).finish();
			}
		});
		if (attachment.getDownloadLink()!=null&&attachment.getDownloadLink().endsWith(attachment.getFileName())) {
			_imageLoader.displayImage("file:///"+attachment.getDownloadLink(), imageView, _options);
		}else {
			_imageLoader.displayImage( MainApplication.getInstance().getApiUrlBaseIp()+attachment.getDownloadLink(), imageView, _options);
		}
		container.addView(view);
		return view;
	}

}

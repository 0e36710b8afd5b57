/*
 * Older picture loader API of the lists and detail screens, backed by the shared Universal Image
 * Loader (ImageLoaderUtil). While a list is flinging (isBusy) only a picture already in memory is
 * shown and nothing is downloaded; the list binds its rows again when it comes to rest.
 * isOriginalSize keeps the picture at full resolution (for zooming) instead of scaling it down to
 * the view.
 */
package com.sollazo.framework.common.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;

import java.util.List;

public class ImageLoader {
	private final DisplayImageOptions _scaledOptions;
	private final DisplayImageOptions _originalOptions;

	public ImageLoader(Context context) {
		DisplayImageOptions base = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
		_scaledOptions = base;
		_originalOptions = new DisplayImageOptions.Builder().cloneFrom(base)
				.imageScaleType(ImageScaleType.NONE).build();
	}

	public void DisplayImage(String url, ImageView imageView, boolean isBusy) {
		DisplayImage(url, imageView, isBusy, false);
	}

	public void DisplayImage(String url, ImageView imageView, boolean isBusy, boolean isOriginalSize) {
		com.nostra13.universalimageloader.core.ImageLoader loader = ImageLoaderUtil.getInstance().getImageLoader();
		if (isBusy) {
			loader.cancelDisplayTask(imageView);
			List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
			if (!cached.isEmpty()) {
				imageView.setImageBitmap(cached.get(0));
			}
			return;
		}
		loader.displayImage(url, imageView, isOriginalSize ? _originalOptions : _scaledOptions);
	}
}

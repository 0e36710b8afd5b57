/*
 * Gives the app's one Universal Image Loader, set up on first use with a memory and a disk cache
 * and a downloader that sends the session and client cookies of the current cert, so pictures the
 * server serves only to a logged-in client load too. getOptioin builds display options; the
 * remove methods drop one picture from the caches so it is fetched again.
 */
package com.sollazo.framework.common.imagecache.newimageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sollazo.framework.connect.ImanageCert;
import com.sollazo.imanage.MainApplication;

import java.io.IOException;
import java.net.HttpURLConnection;

public class ImageLoaderUtil {
	private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

	private static ImageLoaderUtil instance;

	private ImageLoaderUtil() {
		Context context = MainApplication.getInstance().getApplicationContext();
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.diskCacheSize(DISK_CACHE_SIZE)
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.imageDownloader(new CertImageDownloader(context))
					.build();
			imageLoader.init(config);
		}
	}

	public static synchronized ImageLoaderUtil getInstance() {
		if (instance == null) {
			instance = new ImageLoaderUtil();
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * @param cacheInMemory keep the picture in the memory cache
	 * @param cacheOnDisk keep the picture in the disk cache
	 * @param loadingImage drawable shown while loading, or null
	 * @param failImage drawable shown when the address is empty or loading fails, or null
	 * @param roundPixels corner radius in pixels, 0 for square corners
	 * @param fadeInMillis fade-in time in milliseconds, 0 for none
	 */
	public DisplayImageOptions getOptioin(boolean cacheInMemory, boolean cacheOnDisk, Integer loadingImage,
			Integer failImage, int roundPixels, int fadeInMillis) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisk)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
		if (loadingImage != null) {
			builder.showImageOnLoading(loadingImage);
		}
		if (failImage != null) {
			builder.showImageForEmptyUri(failImage).showImageOnFail(failImage);
		}
		if (roundPixels > 0) {
			builder.displayer(new RoundedBitmapDisplayer(roundPixels));
		} else if (fadeInMillis > 0) {
			builder.displayer(new FadeInBitmapDisplayer(fadeInMillis));
		}
		return builder.build();
	}

	public void removeFromDiskCache(String url) {
		DiskCacheUtils.removeFromCache(url, getImageLoader().getDiskCache());
	}

	public void removeFromMemoryCache(String url) {
		MemoryCacheUtils.removeFromCache(url, getImageLoader().getMemoryCache());
	}

	/**
	 * Adds the cert's cookies (session id, client id and secret) to every picture request.
	 */
	private static class CertImageDownloader extends BaseImageDownloader {
		CertImageDownloader(Context context) {
			super(context);
		}

		@Override
		protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
			HttpURLConnection connection = super.createConnection(url, extra);
			ImanageCert cert = MainApplication.getInstance().getImanageCert();
			if (cert != null) {
				StringBuilder cookies = new StringBuilder();
				if (cert.getJessionId() != null && !"".equals(cert.getJessionId())) {
					cookies.append("JSESSIONID=").append(cert.getJessionId()).append(";");
				}
				cookies.append("client_id=").append(cert.getClientId()).append(";");
				cookies.append("client_secret=").append(cert.getSecret());
				connection.addRequestProperty("Cookie", cookies.toString());
			}
			return connection;
		}
	}
}

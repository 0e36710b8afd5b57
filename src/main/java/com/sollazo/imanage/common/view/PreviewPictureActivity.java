/*
 * Shows one picture in a zoomable TouchImageView, taking either a local file path or a server path
 * from the intent. A local path wins when both are present. A server path is appended to the API
 * base URL and loaded through ImageLoader. Leaving the screen clears the shared image loader's
 * memory cache.
 */
package com.sollazo.imanage.common.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.PhotoUtil;

import java.io.File;

public class PreviewPictureActivity extends AbstractImanageActivity {

	public static final String PIC_LOCAL_PATH = "localPath";
	public static final String PIC_URL_PATH = "urlPath";

	private Button btnreturn;
	private TouchImageView _imageview;
	private Bitmap _picture;
	private ImageLoader _imageloader;
	private String _localImagePath;
	private String _urlImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_picture);

		_localImagePath = getIntent().getStringExtra(PIC_LOCAL_PATH);
		_urlImagePath = getIntent().getStringExtra(PIC_URL_PATH);

		_imageview = (TouchImageView) findViewById(R.id.imageView1);
		// Lets the user zoom out to half size.
		_imageview.setMinZoom(0.5f);
		if (_localImagePath != null) {
			_picture = getDiskBitmap(_localImagePath);
			_imageview.setImageBitmap(_picture);
		} else if (_urlImagePath != null) {
			_imageloader=new ImageLoader(this);
			_imageloader.DisplayImage(
					MainApplication.getInstance().getApiUrlBaseIp()
							+ _urlImagePath, _imageview, false);
		}
	}

	/**
	 * 从磁盘中获取图片
	 * 
	 * @param pathString 图片的本地路径
	 * @return 图片，文件不存在或读取失败时为null
	 */
	private Bitmap getDiskBitmap(String pathString) {
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			// A missing file, or any failure while decoding, gives null, and that null is passed
			// on to the image view.
			if (file.exists()) {
				bitmap = PhotoUtil.getimage(pathString, 800.0f, 480.0f);
			}
		} catch (Exception e) {
		}

		return bitmap;
	}

	/**
	 * Takes a View so it can be bound as an onClick handler in the layout XML.
	 */
	public void finishthis(View s) {
		finish();
	}

	@Override
	// 当界面关闭时，清除内存缓存
	protected void onDestroy() {
		ImageLoaderUtil.getInstance().getImageLoader().clearMemoryCache();
		super.onDestroy();
	}
}

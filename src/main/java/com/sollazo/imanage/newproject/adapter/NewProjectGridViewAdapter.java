/*
 * Feeds a strip of manager avatars from two parallel comma-separated strings, one of image paths
 * and one of names. Each cell loads the image for its index. Tapping a cell shows a centred toast
 * with the larger image and the name. A single toast is created lazily per adapter and reused on
 * later taps.
 */
package com.sollazo.imanage.newproject.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class NewProjectGridViewAdapter extends BaseAdapter {

	private String[] names;// 图片名字
	private String[] urls;// 图片URL
	private LayoutInflater inflater;
	private DisplayImageOptions option;
	private Context context;
	private Toast toast;

	/**
	 * The cell count follows the names. A null or comma-free names string still yields one cell,
	 * and urls is padded so every name index has a slot.
	 */
	public NewProjectGridViewAdapter(Context context, String imageUrls, String names) {
		this.context = context;

		option = ImageLoaderUtil.getInstance().getOptioin(true, true, null, R.drawable.user_nouser_icon, 0, 0);
		inflater = LayoutInflater.from(context);
		// url 和 name 并行一维数组

		if (names != null && names.indexOf(",") >= 0) {
			this.names = names.split(",");
		} else {
			this.names = new String[] { names };
		}
		String[] _urls = null;
		if (imageUrls != null && imageUrls.indexOf(",") >= 0) {
			_urls = imageUrls.split(",");
		} else {
			_urls = new String[] { imageUrls };
		}

		// For example, names "A,B,C" with urls "x,y" gives urls {x, y, null}. With more urls than
		// names, the extras are kept but never reached, because getCount uses names.
		if (this.names.length > _urls.length) {
			this.urls = new String[this.names.length];
			for (int i = 0; i < _urls.length; i++) {
				urls[i] = _urls[i];
			}
		} else {
			this.urls = _urls;
		}
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RoundAngleImageView riv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_gridview_item, null);
			riv = (RoundAngleImageView) convertView.findViewById(R.id.rv);
			convertView.setTag(riv);
		} else {
			riv = (RoundAngleImageView) convertView.getTag();
		}

		// 设置图像
		ImageLoaderUtil.getInstance().getImageLoader().displayImage(MainApplication.getInstance().getApiUrlBaseIp() + urls[position], riv, option);
		// 点击图片放大
		riv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RoundAngleImageView riv;
				TextView tv;
				View view;
				// The first tap inflates the toast layout. Later taps reuse the view already
				// attached to the toast, so quick successive taps refill one toast instead of
				// stacking new ones.
				if (toast == null) {
					toast = new Toast(context);
					// 设置布局
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);

					view = inflater.inflate(R.layout.common_toast_view, null);
					riv = (RoundAngleImageView) view.findViewById(R.id.rv);
					tv = (TextView) view.findViewById(R.id.tv1);
				} else {
					view = toast.getView();
					riv = (RoundAngleImageView) view.findViewById(R.id.rv);
					tv = (TextView) view.findViewById(R.id.tv1);
				}

				// 填充数据
				ImageLoaderUtil.getInstance().getImageLoader().displayImage(MainApplication.getInstance().getApiUrlBaseIp() + urls[position], riv, option);
				tv.setText(names[position]);

				// 显示 Toast
				toast.setView(view);
				toast.show();
			}
		});

		return convertView;
	}
}

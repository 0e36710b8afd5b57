/*
 * Shows one punch-in record passed in the intent: the photo loaded from the server, plus comment,
 * address, formatted time and person, each with the inherited long-click listener. Tapping the
 * photo opens a preview with the record's picture link. Tapping the map icon passes the whole
 * record to ActivityLocationActivity, which centres on the record's stored coordinates.
 */
package com.sollazo.imanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.PreviewPictureActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.punchin.PunchInRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 打卡明细
 * 
 */
public class PunchInDetailActivity extends AbstractImanageActivity {

	private DisplayImageOptions option;
	private ImageView _punchinPhoto;
	private PunchInRecord _punchinRecord;

	public static final String PUNCHINRECORD = "PunchInRecord";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_punchin_detail);

		option = ImageLoaderUtil.getInstance().getOptioin(false, true, null, null, 0, 0);
		findViewById(R.id.button3).setVisibility(View.GONE);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_delete);
		_punchinPhoto = (ImageView) findViewById(R.id.punchin_photo);

		// Fields are filled only when a record is present; a null record leaves the layout's
		// default text.
		_punchinRecord = (PunchInRecord) getIntent().getExtras().get(PUNCHINRECORD);
		if(_punchinRecord != null){
			setViewValue();
		}
	}

	private void setViewValue() {
		// The image URL is the base address followed directly by the picture link, with no
		// separator added between them.
		StringBuffer url2 = new StringBuffer();
		url2.append(MainApplication.getInstance().getApiUrlBaseIp());
		url2.append(_punchinRecord.getPicLink());
		ImageLoaderUtil.getInstance().getImageLoader().displayImage(url2.toString(), _punchinPhoto, option);

		_punchinPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PunchInDetailActivity.this, PreviewPictureActivity.class);
				// The preview receives only the relative picture link, not the full URL built
				// above.
				intent.putExtra("urlPath", _punchinRecord.getPicLink());
				startActivity(intent);
			}
		});

		/**
		 * 查看地图
		 */
		findViewById(R.id.location_map_img).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PunchInDetailActivity.this, ActivityLocationActivity.class);
				Bundle _data = new Bundle();
				// 把整个dto传过去
				_data.putSerializable(ActivityLocationActivity.PUNCHINRECORD,
						_punchinRecord);
				intent.putExtras(_data);
				startActivity(intent);
			}
		});

		TextView info1 = (TextView) findViewById(R.id.textinfo1);// 打卡描述
		info1.setText(StringUtil.filterBlankSpace(_punchinRecord.getPunchInComment()));
		info1.setOnLongClickListener(_showDetialLongClickListener);

		TextView info2 = (TextView) findViewById(R.id.textinfo2);// 打卡地址
		// A null address is shown through transformNULLToLine rather than as empty text.
		info2.setText(StringUtil.transformNULLToLine(_punchinRecord.getAddress()));
		info2.setOnLongClickListener(_showDetialLongClickListener);

		TextView info3 = (TextView) findViewById(R.id.textinfo3);// 打卡时间
		// A null time is filtered first, then formatted by DateUtil with all three flags on.
		info3.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(_punchinRecord.getPunchInTime()), true, true, true));
		info3.setOnLongClickListener(_showDetialLongClickListener);

		TextView info4 = (TextView) findViewById(R.id.textinfo4);// 打卡人员
		info4.setText(StringUtil.filterNULL(_punchinRecord.getRespPerson()));
		info4.setOnLongClickListener(_showDetialLongClickListener);
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	public void onRightButtonClick(View v) {
	}

	@Override
	protected void onDestroy() {
		// Clears the shared image loader's memory cache when this screen closes.
		ImageLoaderUtil.getInstance().getImageLoader().clearMemoryCache();
		super.onDestroy();
	}

}

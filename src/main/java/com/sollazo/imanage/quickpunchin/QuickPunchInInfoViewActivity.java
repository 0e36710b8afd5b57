/*
 * Read-only screen showing one punch-in record passed as the "value" extra, closing at once if it
 * is missing. It first stores a recent-visit entry for the record. It then builds the same three
 * tagged fields as the edit form, marked read-only, fills them and the disabled description box,
 * and loads the photo from the API base URL joined with the record's image path. It reuses the
 * edit screen's layout, so the same view ids apply.
 */
package com.sollazo.imanage.quickpunchin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.TouchImageView;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.quickpunchin.QuickPunchinListRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickPunchInInfoViewActivity extends AbstractImanageActivity {

	private ViewGroup _itemBackgroundView;

	private ViewFormField _typeTV;

	private ViewFormField _clientTV;

	private EditText _contextTV;

	private QuickPunchinListRecord _record;

	private ViewFormField _addressTV;

	private TouchImageView _addressIV;

	private ImageLoader _imageloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_punchin_info);

		// Without a record the screen finishes before any view lookup or recent-visit entry, so
		// later code can assume _record is non-null.
		_record = (QuickPunchinListRecord) getIntent().getSerializableExtra("value");

		if (_record == null) {
			this.finish();
			return;
		}
		
		// The recent-visit entry keeps this intent and the record, so the same screen can be
		// reopened from the recent list.
		saveRecentVisit();

		((TextView) this.findViewById(R.id.title)).setText(R.string.punchin_info);

		_contextTV = (EditText) findViewById(R.id.textinfo1);
		_itemBackgroundView = (ViewGroup) findViewById(R.id.linearLayout1);
		_imageloader = new ImageLoader(this);
		List<LayOut> layoutList = createLayout();
		// The read-only fields are created here, so the tag lookups below depend on the tags used
		// in createLayout.
		ViewUtil.getPageContent4View(null, _itemBackgroundView, layoutList,null, this);

		_contextTV.setMaxEms(256);
		// Disabled so the shared layout's description box shows the stored text without allowing
		// edits.
		_contextTV.setEnabled(false);
		_contextTV.setText(_record.getPunchInContext());
		
		_typeTV = (ViewFormField) _itemBackgroundView.findViewWithTag("-100001");
		_typeTV.setValue(_record.getPunchInTypeName());

		_addressTV = (ViewFormField) _itemBackgroundView.findViewWithTag("-100002");
		_addressTV.setValue(_record.getPunchInAddress());

		_clientTV = (ViewFormField) _itemBackgroundView.findViewWithTag("-100003");
		_clientTV.setValue(_record.getClientName());

		initImageView(_record.getImgUrl());

	} 
	
	/**
	 * Same sizing as the edit form, full window width by half of it; the URL is a plain
	 * concatenation of the base and imgUrl, so the two parts must join without a separator being
	 * added.
	 */
	private void initImageView(String imgUrl) {
		_addressIV = (TouchImageView) findViewById(R.id.img1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DisplayUtil.getWindowWidth(this), DisplayUtil.getWindowWidth(this) / 2);
		param.addRule(RelativeLayout.BELOW, R.id.relativeLayout1); 
		_addressIV.setLayoutParams(param);
		_addressIV.setVisibility(View.VISIBLE);
		_addressIV.setmActivity(this);
		_addressIV.setScaleMode(TouchImageView.ScaleModel.SCALE_BY_WIDTH);
		_addressIV.setMaxZoom(3f);
		_addressIV.setMinZoom(0.5f);
		if (imgUrl == null || imgUrl.trim().length() == 0) {
			_addressIV.setVisibility(View.GONE);
			return;
		}
		String imageUrl = MainApplication.getInstance().getApiUrlBase() + imgUrl;
		_imageloader.DisplayImage(imageUrl, _addressIV, false, true);
	}

	/**
	 * Mirrors the edit form's tags -100001 to -100003, with every field read-only and no
	 * validation pattern.
	 */
	private List<LayOut> createLayout() {
		List<LayOut> layoutList = new ArrayList<LayOut>();

		CommonLayOut layOut1 = ViewUtil.createSimpleLayout("-100001", "REFREENCE", "PunchinType",
				R.string.simple_layout_quick_punchin_info_view_1, "1");
		layOut1.setIsReadOnly("true");
		layoutList.add(layOut1);

		CommonLayOut layOut2 = ViewUtil.createSimpleLayout("-100002", "REFREENCE", "PunchinAddress",
				R.string.simple_layout_quick_punchin_info_view_2, "1");
		layOut2.setIsReadOnly("true");
		layoutList.add(layOut2);

		CommonLayOut layOut3 = ViewUtil.createSimpleLayout("-100003", "REFREENCE", "AssociatedClient",
				R.string.simple_layout_quick_punchin_info_view_3, "1");
		layOut3.setIsReadOnly("true");
		layoutList.add(layOut3);

		return layoutList;
	}

	public void onLeftButtonClick(View view) {
		this.finish();
	}
	
	/**
	 * The entry is titled with the punch-in address and labelled "QuickPunchIn" with the
	 * quick_punchin string; the params map holds the record under "value", the same key onCreate
	 * reads.
	 */
	private void saveRecentVisit() {
		HashMap<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("value", _record);
		RecentVisit rv = new RecentVisit(_record.getPunchInAddress(),  
				"QuickPunchIn",
				getString(R.string.quick_punchin),
				this.getIntent(), params);
		saveRecentVisitMessage(rv);
	}
}

/*
 * Shows a full-screen popup listing a survey's details: origin, start and end dates, participants,
 * anonymity and, if present, its description. The constructor inflates the container and stores
 * the response. It then builds the row definitions in createLayout and hands them with the
 * response to ViewUtil, which fills the info area. Tapping the clickable background area dismisses
 * the popup.
 */
package com.sollazo.imanage.survey.identityView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.DetailLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.survey.SurveyPageResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class SurveyPopWindow extends PopupWindow implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private View view;
	private LinearLayout onUndisplayPreactivityClick;
	private LinearLayout infoLayout;
	private List<LayOut> layoutList;
	/**
	 * Must be assigned before createLayout runs, because the row definitions read the origin type
	 * and description from it.
	 */
	SurveyPageResponse response;
	private DisplayImageOptions option;
	WindowManager.LayoutParams lp;

	public SurveyPopWindow(Context context, SurveyPageResponse response) {
		super(context);
		this.context = context;
		this.option = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.survey_descrip, null);
		// The area whose click closes the popup; it is forced visible and wired to onClick.
		onUndisplayPreactivityClick = (LinearLayout) view.findViewById(R.id.onUndisplayPreactivityClick);
		infoLayout = (LinearLayout) view.findViewById(R.id.lin1);
		onUndisplayPreactivityClick.setVisibility(View.VISIBLE);
		onUndisplayPreactivityClick.setOnClickListener(this);
		this.response = response;
		// createLayout has to come before initView, since initView renders this list.
		layoutList = createLayout();
		initView();
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.anim_slide_down);
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// PopupWindow needs a background drawable, together with the outside-touchable setting,
		// for outside taps to dismiss it on older Android releases.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setContentView(view);
	}

	/**
	 * Fixed ids given to each generated row, one per detail field shown in the popup.
	 */
	public enum InfoIds {
		SURVEY_ORIGIN("-100001"), START_DATE("-100003"), END_DATE("-100004"), PARTICIPANT("-100005"), ANONYMOUS("-100006"), DESCRIPTION("-100007");
		private String id;

		private InfoIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

	}

	private void initView() {
		ViewUtil.getPageContent4View(null, infoLayout, layoutList, response, context, null, null);
		// Assumes ViewUtil put a DetailLayout as the first child, whose own first child is a
		// LinearLayout laid out in a LinearLayout. Any other structure throws a ClassCastException
		// or NullPointerException here.
		LinearLayout.LayoutParams tempLp = (LinearLayout.LayoutParams) ((LinearLayout) ((DetailLayout) infoLayout.getChildAt(0)).getChildAt(0)).getLayoutParams();
		// Clears that first row's top margin and the container padding so the details start flush
		// at the top.
		tempLp.topMargin = 0;
		infoLayout.setPadding(0, 0, 0, 0);
	}

	private List<LayOut> createLayout() {
		List<LayOut> layoutList = new ArrayList<LayOut>();
		// The origin row takes its label and values from the response's origin type. The other
		// rows take their labels from string resources.
		layoutList.add(ViewUtil.createSimpleLayout(InfoIds.SURVEY_ORIGIN.getId(), "TEXT", "surveyOrigin", response.getSurveyOriginType(), response.getSurveyOriginType(), response.getSurveyOriginType(), "1"));
		layoutList.add(ViewUtil.createSimpleLayout(InfoIds.START_DATE.getId(), "DATERANGE", "startDate", R.string.simple_layout_survey_other_pop_info_1, "1"));
		layoutList.add(ViewUtil.createSimpleLayout(InfoIds.END_DATE.getId(), "DATE", "endDate", R.string.simple_layout_survey_other_pop_info_2, "1"));
		layoutList.add(ViewUtil.createSimpleLayout(InfoIds.PARTICIPANT.getId(), "TEXT", "participant", R.string.simple_layout_survey_other_pop_info_3, "1"));
		layoutList.add(ViewUtil.createSimpleLayout(InfoIds.ANONYMOUS.getId(), "BOOLEAN", "anonymous", R.string.simple_layout_survey_other_pop_info_4, "1"));
		// The description row is only added when the response has a non-empty description, so the
		// list holds five or six rows.
		if (!StringUtil.isEmpty(response.getDescription())) {
			layoutList.add(ViewUtil.createSimpleLayout(InfoIds.DESCRIPTION.getId(), "TEXT", "description", R.string.simple_layout_survey_other_pop_info_5, "1"));
		}
		return layoutList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 空白点击未激活事项关闭POP框
		case R.id.onUndisplayPreactivityClick:
			dismiss();
			break;
		default:
			break;
		}

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}

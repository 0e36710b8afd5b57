/*
 * Configures the survey tile with a single fixed drawable and no list image. It opens
 * SurveyListActivity under the module name "RealityCheck".
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.survey.SurveyListActivity;

public class SurveyIcon extends BaseIcon {
	public SurveyIcon(Context ctx) {
		this.setImanage(R.drawable.survey);
		this.setText(ctx.getString(R.string.module_name_survey));
		this.setActivity(SurveyListActivity.class);
		this.setModuleName("RealityCheck");
	}
}

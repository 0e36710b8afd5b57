/*
 * Builds an advanced search form for activities from six generated field layouts and fills it from
 * the request passed in as an argument. When asked, it writes the edited values back into that
 * same request object. onCreateView must run first, because it stores the content view and request
 * that getRequest, clearSearchCondition and the result handler all read. Clicks on the two
 * reference fields open picker screens. Their results come back in onActivityResult and are
 * written into the field whose tag matches the returned id.
 */
package com.sollazo.imanage.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.activity.ActivityListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityAdvanceSearchFragment extends BaseAdvanceFragment implements
		View.OnClickListener {

	/**
	 * Root of the generated form; every field is found inside it by its tag, which is the matching
	 * entry of _fieldIds.
	 */
	private ViewGroup _contentView;

	/**
	 * Request taken from the fragment arguments; getRequest changes and returns this same instance
	 * rather than a new one.
	 */
	private ActivityListRequest _request;

	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	private static final int SELECT_PROJECT = 6;

	/**
	 * Tags of the six form fields. Their index order matches both createLayout and getRequest, so
	 * reordering them would move values into the wrong request properties.
	 */
	private static final String[] _fieldIds = { "-100001", "-100002",
			"-100003", "-100004", "-100005", "-100006" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		_request = (ActivityListRequest) this.getArgumentRequest();
		// This fragment is passed as the click listener, so taps on the generated reference fields
		// arrive in onClick.
		List<LayOut> simpleLayoutList = createLayout();
		ViewUtil.getContentpage4Edit(null, _contentView, simpleLayoutList,
				_request, getActivity(), null, null, this, true);
		return _contentView;
	}
	
	
	private List<LayOut> createLayout() {
		List<LayOut> layouts = new ArrayList<LayOut>();

		layouts.add(ViewUtil.createSimpleLayout(_fieldIds[0],
				"TEXT", "activityName",
				R.string.simple_layout_activity_adv_1, "1"));

		layouts.add(ViewUtil.createSimpleLayout(_fieldIds[1],
				"REFREENCE", "rootName",
				R.string.simple_layout_activity_adv_2, "2"));
		layouts.add(ViewUtil.createSimpleLayout(_fieldIds[2],
				"REFREENCE", "responsiblePerson",
				R.string.simple_layout_activity_adv_3, "2"));
		layouts.add(ViewUtil.createSimpleLayout(_fieldIds[3],
				"DATE", "planStarDate",
				R.string.simple_layout_activity_adv_4, "2"));
		layouts.add(ViewUtil.createSimpleLayout(_fieldIds[4],
				"DATE", "planEndDate",
				R.string.simple_layout_activity_adv_5, "2"));

		// The status field keeps the returned CommonLayOut so it can be tied to "ActivityStatus"
		// in the public code table before being added last, as index 5.
		CommonLayOut layOut = ViewUtil.createSimpleLayout(_fieldIds[5],
				"MUTILIST", "displayStatus",
				R.string.simple_layout_activity_adv_6, "3");
		layOut.setRefObjName("ActivityStatus");
		layOut.setIsFromPublicCodeTable("true");

		layouts.add(layOut);

		return layouts;

	}

	@Override
	public void clearSearchCondition() {
		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * A null array does nothing; otherwise each listed field is set to the empty string.
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}

		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {

		// Every property is overwritten from the form on each call, so a cleared field also clears
		// the matching criterion in the returned request.
		FormFieldLayout name = (FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[0]);
		_request.setActivityName(name.getValue());

		FormFieldLayout belongto = (FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[1]);
		_request.setRootName(belongto.getValue());

		FormFieldLayout principal = (FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[2]);
		_request.setResponsiblePerson(principal.getValue());

		FormFieldLayout startTime = (FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[3]);
		_request.setPlanStarDate(startTime.getValue());

		FormFieldLayout completiontime = (FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[4]);
		_request.setPlanEndDate(completiontime.getValue());

		FormFieldLayout displayStatus = (FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[5]);
		_request.setDisplayStatus(displayStatus.getValue());

		return _request;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The clicked view's tag names the field; the same tag is used to read that field's
		// current value for the picker.
		String requestTag = (String) v.getTag();

		FormFieldLayout layout = (FormFieldLayout) _contentView
				.findViewWithTag(requestTag);
		String selectName = layout.getValue();

		intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
		intent.putExtra("requestTag", requestTag);
		intent.putExtra("selectName", selectName);
		// Index 1 opens the online list for "Project" and passes its own field id so the reply can
		// find the field. Index 2 opens the object picker for "InternalUser". Any other tag starts
		// nothing.
		if (_fieldIds[1].equals(requestTag)) {
			Intent listIntent = new Intent(getActivity(), ShowListOnLineActivity.class);
			listIntent.putExtra("refObjName", "Project");
			listIntent.putExtra("fieldId", _fieldIds[1]);
			startActivityForResult(listIntent, SELECT_PROJECT);
		}else if (_fieldIds[2].equals(requestTag)) {
			intent.putExtra("objectType", "InternalUser");
			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 is applied. The user picker returns the target under "requestTag",
		// while the project list returns it under "fieldId", with the text under "value".
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200) {
			String requestTag = data.getStringExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			ViewUtil.setValueByFieldId(_contentView, requestTag, selectName);
		}else if(requestCode == SELECT_PROJECT && resultCode == 200) {
			String fieldId = data.getStringExtra("fieldId");
			String value = data.getStringExtra("value");
			ViewUtil.setValueByFieldId(_contentView, fieldId, value);
		}
	}

}

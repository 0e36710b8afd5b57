/*
 * Advanced contact search form with two fields, contact name and phone, copied to and from the
 * UserSearchRequest passed as the fragment's argument (UserProcess matches the name against the
 * name columns and the phone against the phone columns of the local users table).
 */
package com.sollazo.imanage.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.user.UserSearchRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Advance Search Fragment for searching contacts
 */
public class UserAdvanceSearchFragment extends BaseAdvanceFragment {

	/** Field Ids, also the view tags of the fields */
	private static final String[] FIELD_IDS = { "-100001", "-100002" };

	/** Content View*/
	private ViewGroup _contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		List<LayOut> editLayOuts = new ArrayList<LayOut>();
		editLayOuts.add(ViewUtil.createSimpleLayout(FIELD_IDS[0], "TEXT", "UserName", R.string.simple_layout_user_adv_1, "1"));
		editLayOuts.add(ViewUtil.createSimpleLayout(FIELD_IDS[1], "TEXT", "UserPhone", R.string.simple_layout_user_adv_2, "1"));
		ViewUtil.getContentpage4Edit(null, _contentView, editLayOuts, (UserSearchRequest) getArgumentRequest(),
				getActivity(), null, null, null, true);
		return _contentView;
	}

	@Override
	public void clearSearchCondition() {
		((UserSearchRequest) getArgumentRequest()).clearData();
		for (String fieldId : FIELD_IDS) {
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		UserSearchRequest request = (UserSearchRequest) getArgumentRequest();
		request.setUserName(((FormFieldLayout) _contentView.findViewWithTag(FIELD_IDS[0])).getValue());
		request.setUserPhone(((FormFieldLayout) _contentView.findViewWithTag(FIELD_IDS[1])).getValue());
		return request;
	}
}

/*
 * Base for the document fragments. On attach it keeps the activity and an inflater built from it,
 * and it gives no-op hooks for loading, clearing, reading and setting a request, with getRequest
 * returning null.
 */
package com.sollazo.imanage.document.fragment;

import android.app.Activity;
import android.view.LayoutInflater;

import com.sollazo.imanage.common.activity.BaseFragment;

import java.io.Serializable;
import java.util.Map;

public class DocumentBaseFragment extends BaseFragment {
	
	protected Activity _parentActivity;

	protected LayoutInflater _inflater;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_parentActivity = activity;
		_inflater = LayoutInflater.from(activity);
	}
	
	public void load(Map<String, Object>data) {
	};
	
	public void clearRequest() {
	}

	public Serializable getRequest() {
		return null;
	}

	public void setReqeust(Serializable request) {
	}
}

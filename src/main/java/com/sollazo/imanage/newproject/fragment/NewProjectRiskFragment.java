/*
 * A risk tab fragment with no behaviour of its own: its view is whatever BaseFragment creates,
 * with no extra state or requests.
 */
package com.sollazo.imanage.newproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.common.activity.BaseFragment;

public class NewProjectRiskFragment extends BaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}

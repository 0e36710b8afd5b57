/*
 * Shows the eligible-leave list. onCreate sets the title-bar layout, builds a
 * LeaveEligibleListFragment from four Intent extras and places it in the layout's container, and
 * the left title-bar button closes the screen.
 */
package com.sollazo.imanage.leave;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.leave.fragment.LeaveEligibleListFragment;

public class LeaveEligibleInfoActivity extends AbstractImanageActivity {


	private LeaveEligibleListFragment _leaveEligibleListFragment;

	private FragmentManager _fragmentManager;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_nothing_with_titlebar);
		((TextView) findViewById(R.id.title)).setText(R.string.leave_eligible_title);
		_fragmentManager = getSupportFragmentManager();
		// The extras versionId, leaveTypeId, fromDate and toDate are passed in that order, and a
		// missing extra arrives as null.
		_leaveEligibleListFragment = LeaveEligibleListFragment.newInstance(getIntent().getStringExtra("versionId"),getIntent().getStringExtra("leaveTypeId"),getIntent().getStringExtra("fromDate"),getIntent().getStringExtra("toDate"));

		switchFragment(_leaveEligibleListFragment);
		
	}

	private void switchFragment(android.support.v4.app.Fragment fragment) {
		try {
			FragmentTransaction transaction = _fragmentManager.beginTransaction();
			// replace swaps out whatever the linearLayout1 container holds; an exception is only
			// printed, which leaves it empty.
			transaction.replace(R.id.linearLayout1, fragment);
			transaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 左边按钮返回点击事件
	 * @param view
	 */
	public void onLeftButtonClick(View view) {
		finish();
	}

	
}

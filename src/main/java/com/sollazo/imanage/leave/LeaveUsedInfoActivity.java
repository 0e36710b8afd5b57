/*
 * Hosts a single LeaveUsedListFragment below a title bar. It passes four string extras from the
 * launching intent (versionId, leaveTypeId, fromDate, toDate) to the fragment's factory method and
 * places the fragment in the layout's container.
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
import com.sollazo.imanage.leave.fragment.LeaveUsedListFragment;

public class LeaveUsedInfoActivity extends AbstractImanageActivity{
	private FragmentManager _fragmentManager;
	private LeaveUsedListFragment _leaveUsedListFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_common_nothing_with_titlebar);
		TextView titleTV = (TextView) this.findViewById(R.id.title);
		titleTV.setText(R.string.leave_used_title);
		
		_fragmentManager = this.getSupportFragmentManager();
		// Any extra missing from the intent reaches the fragment as null.
		_leaveUsedListFragment = LeaveUsedListFragment.newInstance(this.getIntent().getStringExtra("versionId"),this.getIntent().getStringExtra("leaveTypeId"),this.getIntent().getStringExtra("fromDate"),this.getIntent().getStringExtra("toDate"));
		switchFragment(_leaveUsedListFragment);	
	}
	
	/**
	 * 切换Fragment
	 * 
	 * @param fragment
	 */
	private void switchFragment(Fragment fragment) {
		// An exception from the transaction is printed and otherwise ignored, leaving the
		// container as it was.
		try {
			FragmentTransaction fragmentTransaction = _fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.linearLayout1, fragment);
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 返回
	 */
	public void onLeftButtonClick(View view) {
		this.finish();
	}
}

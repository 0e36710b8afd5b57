/*
 * Shows one leave adjustment: onCreate sets the title-bar layout, builds a LeaveAdjustInfoFragment
 * from the adjust id and leave type id in the launching Intent, and puts it in the layout's
 * container. The fragment casts its host to this class, so it can only be shown here.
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

public class LeaveAdjustInfoActivity extends AbstractImanageActivity {
	
	
	private LeaveAdjustInfoFragment _leaveAdjustInfoFragment;

	private FragmentManager _fragmentManager;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_nothing_with_titlebar);
		((TextView) findViewById(R.id.title)).setText(R.string.leave_adjust_title);
		_fragmentManager = getSupportFragmentManager();
		 // A missing extra arrives as null, and a null or empty adjust id makes the fragment show
		 // the no-records message instead of querying.
		 _leaveAdjustInfoFragment = LeaveAdjustInfoFragment.newInstance(getIntent().getStringExtra(LeaveAdjustInfoFragment.TAG_ADJUST_ID),getIntent().getStringExtra(LeaveAdjustInfoFragment.TAG_LEAVETYPE_ID));

		switchFragment(_leaveAdjustInfoFragment);
		
	}

	private void switchFragment(android.support.v4.app.Fragment fragment) {
		try {
			FragmentTransaction transaction = _fragmentManager.beginTransaction();
			// Any exception from the transaction is only printed, which leaves the container
			// empty.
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

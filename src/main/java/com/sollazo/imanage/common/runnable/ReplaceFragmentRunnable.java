/*
 * Holds one fragment swap so it can be posted and run later: the manager, container layout id and
 * fragment are kept until run hands them to FragmentUtil.replaceFragment.
 */
package com.sollazo.imanage.common.runnable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sollazo.imanage.util.FragmentUtil;

public class ReplaceFragmentRunnable implements Runnable{
	private Fragment _fragment;
	private FragmentManager _fm;
	private int _fragmentId;
	/**
	 * 
	 * 
	 * 
	 * @param fm 管理器
	 * @param fragmentId Fragment所在Layout的id
	 * @param fragment 更换的Fragment
	 */
	public ReplaceFragmentRunnable(FragmentManager fm,int fragmentId, Fragment fragment){
		_fragment = fragment;
		_fm = fm;
		_fragmentId = fragmentId;
	}

	@Override
	public void run() {
		FragmentUtil.replaceFragment(_fm, _fragmentId, _fragment);
	}

}

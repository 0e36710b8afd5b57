/*
 * Base for advanced-search form fragments: it keeps the search condition passed in the "request"
 * argument, lets subclasses read or replace it, and tells the hosting activity whether to show the
 * clear button.
 */
package com.sollazo.imanage.common.search;

import android.os.Bundle;

import com.sollazo.imanage.common.activity.BaseFragment;

import java.io.Serializable;

public abstract  class BaseAdvanceFragment extends BaseFragment implements IAdvanceFragment{
	
	protected String TAG = BaseAdvanceFragment.class.getSimpleName();

	private Serializable _request;
	private boolean _showCleanAllBtn = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取得搜索条件
		_request = getArguments().getSerializable("request");

	}
	
	protected Serializable getArgumentRequest(){
		return _request;
	}

	protected void setReqeust(Serializable request){
		_request = request;
	}
	
	/**
	 * 判断表单输入项是否满足条件
	 * @return
	 */
	@Override
	public boolean validateFormValues(){
		// The activity returns the search only when this is false, so by default every form is
		// accepted.
		return false;
	}
	
	/**
	 * 是否显示清空按钮
	 * @return
	 */
	public boolean isShowCleanAllBtn(){
		return _showCleanAllBtn;
	}


}
